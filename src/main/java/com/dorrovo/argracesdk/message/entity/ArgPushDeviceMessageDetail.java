/*
 * Holds one message's content and time, both as text set through setters and null until set; time
 * is not parsed into a date here.
 */
package com.dorrovo.argracesdk.message.entity;

/**
 * One message of a device's history.
 */
public class ArgPushDeviceMessageDetail {

    private String content;

    private String time;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
