package com.dorrovo.argracesdk.push.entity;

/**
 * Payload of a "thing.service.device.upgrade.report" push.
 */
public class ArgDeviceUpgradeInfo {
}
