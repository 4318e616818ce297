/*
 * Category node nested in ArgProductInfo, holding its products; the setter lets callers replace
 * that list after parsing.
 */
package com.dorrovo.argracesdk.product.entity;

import java.util.List;

/**
 * A product category and its products.
 */
public class ArgParentProduct {
    private String label;
    private List<ArgChildProduct> categoryDtoList;

    public String getLabel() {
        return label;
    }

    public List<ArgChildProduct> getCategoryDtoList() {
        return categoryDtoList;
    }

    public void setCategoryDtoList(List<ArgChildProduct> categoryDtoList) {
        this.categoryDtoList = categoryDtoList;
    }
}
