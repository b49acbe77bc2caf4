package com.lorvotro.gxlinmu.activity.main.event;

/**
 * Posted when the IME "next" action is pressed in a filled-list row; carries that row's data index.
 */
public class AdapterChangeEvent {
    private final int position;

    public AdapterChangeEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
