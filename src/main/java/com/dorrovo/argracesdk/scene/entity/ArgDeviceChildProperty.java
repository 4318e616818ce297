/*
 * Holds one device property as read from JSON through Gson, where several JSON keys are mapped
 * onto differently named fields by @SerializedName. It has no logic. Each field is reached only
 * through its plain getter and setter. A field keeps its Java default (0 or null) when its key is
 * absent from the input.
 */
package com.dorrovo.argracesdk.scene.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 设备的具体属性
 */
public class ArgDeviceChildProperty {

    private int productPropertyId;
    @SerializedName("function")
    private String propertyNameLabel;
    @SerializedName("propertyName")
    private String propertyName;
    @SerializedName("valueRange")
    private String propertyValueRange;
    /**
     * The JSON key "propertyType" is stored here as an int. The field named propertyType below
     * takes the "dataType" key, so getPropertyType returns the "dataType" value, not this one.
     */
    @SerializedName("propertyType")
    private int propertyChannel;

    @SerializedName("dataType")
    private String propertyType;

    /**
     * Kept as the raw "dataJson" text; nothing in this class parses it.
     */
    @SerializedName("dataJson")
    private String propertyValues;

    /**
     * linkEnable and actionEnable are strings, not booleans, and have no annotation, so Gson reads
     * them from keys with the same names.
     */
    private String linkEnable;
    private String actionEnable;

    public int getProductPropertyId() {
        return productPropertyId;
    }

    public void setProductPropertyId(int productPropertyId) {
        this.productPropertyId = productPropertyId;
    }

    public String getPropertyName() {
        return propertyName;
    }

    public void setPropertyName(String propertyName) {
        this.propertyName = propertyName;
    }

    public String getPropertyNameLabel() {
        return propertyNameLabel;
    }

    public void setPropertyNameLabel(String propertyNameLabel) {
        this.propertyNameLabel = propertyNameLabel;
    }

    public String getPropertyValueRange() {
        return propertyValueRange;
    }

    public void setPropertyValueRange(String propertyValueRange) {
        this.propertyValueRange = propertyValueRange;
    }

    public int getPropertyChannel() {
        return propertyChannel;
    }

    public void setPropertyChannel(int propertyChannel) {
        this.propertyChannel = propertyChannel;
    }

    public String getPropertyValues() {
        return propertyValues;
    }

    public void setPropertyValues(String propertyValues) {
        this.propertyValues = propertyValues;
    }

    public String getPropertyType() {
        return propertyType;
    }

    public void setPropertyType(String propertyType) {
        this.propertyType = propertyType;
    }

    public String getLinkEnable() {
        return linkEnable;
    }

    public void setLinkEnable(String linkEnable) {
        this.linkEnable = linkEnable;
    }

    public String getActionEnable() {
        return actionEnable;
    }

    public void setActionEnable(String actionEnable) {
        this.actionEnable = actionEnable;
    }



}
