/*
 * Holds a timer's firing moment as separate text parts that are set one by one. second can be set
 * but has no getter, so readers of this class see only date, hour, minute and week.
 */
package com.dorrovo.argracesdk.device.entity.timer;

/**
 * When a device timer fires.
 */
public class ArgScheduleTimer {
    private String date;
    private String hour;
    private String minute;
    private String second;
    private String week;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getHour() {
        return hour;
    }

    public void setHour(String hour) {
        this.hour = hour;
    }

    public String getMinute() {
        return minute;
    }

    public void setMinute(String minute) {
        this.minute = minute;
    }

    public void setSecond(String second) {
        this.second = second;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }
}
