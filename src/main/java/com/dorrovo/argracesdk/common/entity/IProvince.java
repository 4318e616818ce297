/*
 * Exposes a name and a current id for items implemented elsewhere.
 */
package com.dorrovo.argracesdk.common.entity;

public interface IProvince {

    String getName();

    String getCurrentId();

}
