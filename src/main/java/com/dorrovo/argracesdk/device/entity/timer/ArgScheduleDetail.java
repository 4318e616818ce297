/*
 * Read-only view of a stored timer; with no setters, each field keeps its default (0 for id, null
 * otherwise) until filled from outside. getCmd and getTimer return the held objects themselves.
 */
package com.dorrovo.argracesdk.device.entity.timer;

import java.util.Map;

/**
 * A device timer as the cloud holds it.
 */
public class ArgScheduleDetail {
    private int id;
    private String type;
    private String enable;
    private Map<String, String> cmd;
    private ArgScheduleTimer timer;

    public int getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getEnable() {
        return enable;
    }

    public Map<String, String> getCmd() {
        return cmd;
    }

    public ArgScheduleTimer getTimer() {
        return timer;
    }
}
