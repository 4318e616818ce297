/*
 * Plain holder of a house: five text fields for its name and address parts, plus a list of rooms
 * and a list of members. Every getter and setter passes its value through unchanged.
 */
package com.dorrovo.argracesdk.family.entity;

import java.util.List;

/**
 * A house with its address, rooms and members.
 */
public class ArgHouseDetail {

    private String name;

    private String address;

    private String city;

    private String country;

    private String province;

    /**
     * Stored and returned by reference, so changes a caller makes to the returned list alter this
     * house's rooms; it is null until set.
     */
    private List<ArgRoomInfo> roomList;

    /**
     * Like roomList, held by reference and null until set, so callers must check for null before
     * iterating the members.
     */
    private List<ArgHouseMember> userList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public List<ArgRoomInfo> getRoomList() {
        return roomList;
    }

    public void setRoomList(List<ArgRoomInfo> roomList) {
        this.roomList = roomList;
    }

    public List<ArgHouseMember> getUserList() {
        return userList;
    }

    public void setUserList(List<ArgHouseMember> userList) {
        this.userList = userList;
    }
}
