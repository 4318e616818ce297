/*
 * Gson model for one house entry: each JSON key maps to a field through @SerializedName, and the
 * getters and setters read and write the fields with no checks or conversion. Fields absent from
 * the JSON stay null, or 0 for gatewayStatus.
 */
package com.dorrovo.argracesdk.family.entity;

import com.google.gson.annotations.SerializedName;

public class ArgHouseInfo {

    @SerializedName("multilayer")
    private String multilayer;

    @SerializedName("name")
    private String name;

    /**
     * Deserialization accepts either "id" or "houseId" for this field; serialization writes it as
     * "id".
     */
    @SerializedName(value = "id", alternate = {"houseId"})
    private String houseId;

    /**
     * Declared as Object[], so Gson gives the elements no model type: JSON objects arrive as maps
     * and numbers as Double.
     */
    @SerializedName("gatewayList")
    private Object[] gatewayList;

    @SerializedName("sceneTypeStatus")
    private String sceneTypeStatus;

    /**
     * A primitive int, so a missing key or a JSON null leaves it at 0.
     */
    @SerializedName("gatewayStatus")
    private int gatewayStatus;

    @SerializedName("status")
    private String status;

    public String getMultilayer() {
        return multilayer;
    }

    public void setMultilayer(String multilayer) {
        this.multilayer = multilayer;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHouseId() {
        return houseId;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public Object[] getGatewayList() {
        return gatewayList;
    }

    public void setGatewayList(Object[] gatewayList) {
        this.gatewayList = gatewayList;
    }

    public String getSceneTypeStatus() {
        return sceneTypeStatus;
    }

    public void setSceneTypeStatus(String sceneTypeStatus) {
        this.sceneTypeStatus = sceneTypeStatus;
    }

    public int getGatewayStatus() {
        return gatewayStatus;
    }

    public void setGatewayStatus(int gatewayStatus) {
        this.gatewayStatus = gatewayStatus;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
