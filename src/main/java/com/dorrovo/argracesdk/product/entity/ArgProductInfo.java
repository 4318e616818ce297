package com.dorrovo.argracesdk.product.entity;

import java.util.List;

/**
 * A top-level group of the product catalogue and its categories.
 */
public class ArgProductInfo {
    private String id;
    private String label;
    /**
     * Categories, each with its own categoryDtoList of products; the same key name is used at both
     * levels.
     */
    private List<ArgParentProduct> categoryDtoList;

    public String getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public List<ArgParentProduct> getCategoryDtoList() {
        return categoryDtoList;
    }
}
