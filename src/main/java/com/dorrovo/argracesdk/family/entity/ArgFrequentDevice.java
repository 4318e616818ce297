package com.dorrovo.argracesdk.family.entity;

/**
 * A device on a house's frequently-used list.
 */
public class ArgFrequentDevice {
}
