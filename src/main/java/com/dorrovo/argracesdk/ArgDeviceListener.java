package com.dorrovo.argracesdk;

import com.dorrovo.argracesdk.device.entity.ArgDevice;
import com.dorrovo.argracesdk.device.entity.ArgDeviceAlarm;
import com.dorrovo.argracesdk.device.entity.ArgDeviceChange;
import com.dorrovo.argracesdk.push.entity.ArgDeviceUpgradeInfo;

/**
 * Receives device events from the session's device manager; only one listener is held at a time
 * through ArgSessionManager.addDeviceListener.
 */
public interface ArgDeviceListener {

    /// Device status changed.
    ///
    /// - parameter online: Device status.
    /// - parameter device: The device that generated this event.
    void onDeviceStatusChange(boolean online, ArgDevice device);


    /// Device property changed.
    ///
    /// - parameter device: The device that generated this event.
    /// - parameter change: The device change object.
    void onDevicePropertyChange(ArgDevice device, ArgDeviceChange change);


    /// Device was removed.
    ///
    /// - parameter device: The device that generated this event.
    void onDeviceRemoveChange(ArgDevice device);

    /// Device was add.
    ///
    /// - parameter device: The device that generated this event.
    void onDeviceAddChange(ArgDevice device);


    /// Device alarm.
    ///
    /// - parameter device: The device that generated this event.
    /// - parameter alarm: The device alarm object.
    void onDeviceAlarm(ArgDevice device, ArgDeviceAlarm alarm);


    /// Device upgrade report.
    ///
    /// - parameter upgradeReport: The device upgrade info object.
    void onDeviceUpgradeReport(ArgDeviceUpgradeInfo upgradeReport);
}
