/*
 * Catalogue entry with getters only, so its fields are filled when a reply is turned into objects;
 * an absent templateId reads as 0 and absent strings as null.
 */
package com.dorrovo.argracesdk.product.entity;

/**
 * A product (device template) of the catalogue.
 */
public class ArgChildProduct {
    private String name;
    private String nodeType;
    private String picUrl;
    private String platform;
    private String protocolType;
    private int templateId;

    public String getName() {
        return name;
    }

    public String getNodeType() {
        return nodeType;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getPlatform() {
        return platform;
    }

    public String getProtocolType() {
        return protocolType;
    }

    public int getTemplateId() {
        return templateId;
    }
}
