/*
 * Process-wide session store: a lazily created shared instance holds the system settings, the auth
 * provider and the authorization saved by login, plus a device manager that each session object
 * creates and owns. Device queries and listener registration are delegated to that manager, so
 * callers reach devices only through the session.
 */
package com.dorrovo.argracesdk;

import com.dorrovo.argracesdk.device.ArgDeviceManager;
import com.dorrovo.argracesdk.device.entity.ArgDevice;
import com.dorrovo.argracesdk.login.ArgAuthProvider;
import com.dorrovo.argracesdk.login.ArgAuthorization;

import java.util.List;
import java.util.Map;

public class ArgSessionManager {

    private static final String LOG_TAG = "ArgSessionManager";

    /**
     * Created once per session object in the constructor and never replaced.
     */
    private ArgDeviceManager argDeviceManager;

    private static ArgSessionManager _argSessionManager;

    public ArgDeviceListener  deviceCallback;

    private ArgAuthProvider authProvider;

    public ArgSystemSettings systemSettings;

    private ArgAuthorization authorization;

    public ArgSessionManager() {

        argDeviceManager = new ArgDeviceManager();
    }

    /**
     * Creates the instance on the first call and returns that same object afterwards; the public
     * constructor can still make separate instances that this method does not track.
     */
    public static ArgSessionManager sharedInstance() {
        if (_argSessionManager == null) {
            _argSessionManager = new ArgSessionManager();
        }
        return _argSessionManager;
    }

    public void configSystemSetting(ArgSystemSettings systemSettings) {
        // Writes to the shared instance rather than to this object, and does nothing if
        // sharedInstance has not run yet.
        ArgSessionManager sessionManager = _argSessionManager;

        if (sessionManager != null) {
            sessionManager.systemSettings = systemSettings;
        }
    }

    public void configUserAuthProvider(ArgAuthProvider authProvider) {

        this.authProvider = authProvider;
    }

    public void configAuthorization(ArgAuthorization authorization) {

        this.authorization = authorization;
    }

    public void configMutableDevices(Map<String, ArgDevice> mutableDevices) {

        argDeviceManager.configMutableDevices(mutableDevices);
    }

    public ArgSystemSettings getSystemSettings() {
        return systemSettings;
    }

    public ArgAuthProvider getAuthProvider() {
        return authProvider;
    }

    public ArgAuthorization getAuthorization() {
        return authorization;
    }

    public List<ArgDevice> getDevices() {
        return argDeviceManager.getDevices();
    }

    public ArgDevice getDevice(String uuid) {
        return argDeviceManager.getDevice(uuid);
    }

    public ArgDeviceManager getArgDeviceManager() {
        return argDeviceManager;
    }

    public void addDeviceListener(ArgDeviceListener deviceCallback) {
        // Keeps the latest listener here and also passes it to the device manager.
        this.deviceCallback = deviceCallback;
        argDeviceManager.addDeviceListener(deviceCallback);
    }
}
