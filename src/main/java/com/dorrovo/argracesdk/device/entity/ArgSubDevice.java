package com.dorrovo.argracesdk.device.entity;

/**
 * An entry of a device's sub-device list; nothing reads its fields.
 */
public class ArgSubDevice {
}
