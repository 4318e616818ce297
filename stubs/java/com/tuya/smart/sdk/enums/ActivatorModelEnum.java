// Stand-in for the Tuya home SDK's pairing modes (com.tuya.smart.sdk.enums.ActivatorModelEnum):
// TY_EZ, the phone broadcasts the Wi-Fi credentials; TY_AP, the phone joins the device's own hotspot.
package com.tuya.smart.sdk.enums;

/**
 * Only two of the SDK's pairing modes exist here.
 */
public enum ActivatorModelEnum {
    TY_EZ,
    TY_AP
}
