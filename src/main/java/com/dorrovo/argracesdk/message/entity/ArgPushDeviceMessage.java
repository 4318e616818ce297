/*
 * One page of a device's messages: the record count and page size kept as text, plus the list of
 * entries on this page.
 */
package com.dorrovo.argracesdk.message.entity;

import java.util.List;

/**
 * One page of a device's message history.
 */
public class ArgPushDeviceMessage {

    /**
     * Kept as a String, so a caller computing the page count must parse it; for example "45"
     * records with pageSize "20" gives three pages when rounding up.
     */
    private String totalRecords;

    private String pageSize;

    private List<ArgPushDeviceMessageDetail> data;

    public String getTotalRecords() {
        return totalRecords;
    }

    public void setTotalRecords(String totalRecords) {
        this.totalRecords = totalRecords;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public List<ArgPushDeviceMessageDetail> getData() {
        return data;
    }

    public void setData(List<ArgPushDeviceMessageDetail> data) {
        this.data = data;
    }
}
