/*
 * Wraps a list of ArgHouseInfo entries; the list stays null until it is set or deserialized.
 */
package com.dorrovo.argracesdk.family.entity;

import java.util.List;

public class ArgHouseListInfo {

    private List<ArgHouseInfo> houseList;

    public List<ArgHouseInfo> getHouseList() {
        return houseList;
    }

    public void setHouseList(List<ArgHouseInfo> houseList) {
        this.houseList = houseList;
    }
}
