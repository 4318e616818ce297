/*
 * One page of the user's pushed messages: the total as text and the list for this page, both with
 * getters and setters and both null until set.
 */
package com.dorrovo.argracesdk.message.entity;

import java.util.List;

/**
 * One page of the user's push message history.
 */
public class ArgPushMessage {

    private String totalRecords;

    private List<ArgPushMessageDetail> data;

    public String getTotalRecords() {
        return totalRecords;
    }

    public void setTotalRecords(String totalRecords) {
        this.totalRecords = totalRecords;
    }

    public List<ArgPushMessageDetail> getData() {
        return data;
    }

    public void setData(List<ArgPushMessageDetail> data) {
        this.data = data;
    }
}
