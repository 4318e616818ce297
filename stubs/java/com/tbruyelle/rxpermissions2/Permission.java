// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2.Permission): one permission's answer.
package com.tbruyelle.rxpermissions2;

/**
 * Compares by identity here, unlike RxPermissions.
 */
public class Permission {
    public final String name;
    public final boolean granted;
    /** Denied, and the platform would still show the request again (the user has not said "don't ask again"). */
    public final boolean shouldShowRequestPermissionRationale;

    public Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }
}
