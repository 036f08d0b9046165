package com.mm.michat.chat.event;

/**
 * The state of a welfare-centre task changed (the data of a "welfare_center" notice).
 */
public class WelfareCenterEvent {
    private String taskid;
    private String status;
    private String text;

    public String getTaskid() {
        return taskid;
    }

    public String getStatus() {
        return status;
    }

    public String getText() {
        return text;
    }

    @Override
    public String toString() {
        return "WelfareCenterEvent{taskid='" + taskid + "', status='" + status + "', text='" + text + "'}";
    }
}
