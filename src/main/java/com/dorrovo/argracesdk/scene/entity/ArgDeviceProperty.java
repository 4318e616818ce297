/*
 * Groups a device property's id, name and function string with the list of its child properties,
 * as a plain bean with no logic or validation.
 */
package com.dorrovo.argracesdk.scene.entity;

import java.util.List;

public class ArgDeviceProperty {

    private int productPropertyId;
    private String propertyName;
    private String function;
    /**
     * The list is stored and returned as the same reference, so changes made through
     * getChildPropertyList show up in this object. It is null until set.
     */
    private List<ArgDeviceChildProperty> childPropertyList;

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

    public String getFunction() {
        return function;
    }

    public void setFunction(String function) {
        this.function = function;
    }

    public List<ArgDeviceChildProperty> getChildPropertyList() {
        return childPropertyList;
    }

    public void setChildPropertyList(List<ArgDeviceChildProperty> childPropertyList) {
        this.childPropertyList = childPropertyList;
    }


}
