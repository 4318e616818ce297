package com.dorrovo.argracesdk.device.entity;

/**
 * Reply of create_single_device; callers only pass it on.
 */
public class ArgSingleCreateDeviceInfo {
}
