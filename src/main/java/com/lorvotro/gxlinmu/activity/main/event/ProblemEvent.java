package com.lorvotro.gxlinmu.activity.main.event;

/**
 * Posted after a FAQ entry was added, changed or deleted; subscribers reload the FAQ list.
 */
public class ProblemEvent {
    private final int type;

    public ProblemEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
