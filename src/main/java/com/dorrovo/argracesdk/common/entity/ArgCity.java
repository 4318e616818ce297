package com.dorrovo.argracesdk.common.entity;

/**
 * A province or city of the weather service's area list.
 */
public class ArgCity {
}
