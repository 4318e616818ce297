package com.dorrovo.argracesdk.product.entity;

import java.util.List;

/**
 * The product catalogue as the cloud sends it.
 */
public class ArgCoverProductInfo {
    private List<ArgProductInfo> data;

    /**
     * Returns the list itself, not a copy; null until set.
     */
    public List<ArgProductInfo> getData() {
        return data;
    }
}
