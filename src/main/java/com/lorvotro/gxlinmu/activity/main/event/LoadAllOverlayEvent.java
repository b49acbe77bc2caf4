package com.lorvotro.gxlinmu.activity.main.event;

/**
 * Asks the task map to reload every overlay of the given task.
 */
public class LoadAllOverlayEvent {
    private final String taskId;

    public LoadAllOverlayEvent(String taskId) {
        this.taskId = taskId;
    }

    public String getTaskId() {
        return taskId;
    }
}
