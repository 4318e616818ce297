/*
 * Checks ArgApplication's push calls through ArgAliPushHandler's shared instance. With pushService
 * cleared, bindAccount fails with error code -1. After registerPushService, the reply carries the
 * service's device id and binding returns the account.
 */
package com.dorrovo.argracesdk.push;

import static org.junit.Assert.assertEquals;

import com.dorrovo.argracesdk.ArgApplication;
import com.dorrovo.argracesdk.SdkCloud.Reply;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Push registration at start, then binding the logged-in account; binding before registering fails. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ArgApplication.class)
public class ArgAliPushHandlerTest {

    @Test
    public void anAccountBindsOnceThePushServiceIsRegistered() throws Exception {
        ArgApplication app = (ArgApplication) RuntimeEnvironment.getApplication();
        // Clears the shared handler's service so that the first bind runs with no registered
        // service, whatever state application start left behind.
        ArgAliPushHandler.sharedInstance().pushService = null;
        Reply<String> early = new Reply<>();
        app.bindAccount("13600000001", early);
        assertEquals(-1, early.error().getErrorCode());

        Reply<String> registered = new Reply<>();
        app.registerPushService(registered);
        // Registering succeeds with the device id of the service now held by the shared handler.
        assertEquals(ArgAliPushHandler.sharedInstance().pushService.getDeviceId(), registered.get());
        Reply<String> bound = new Reply<>();
        app.bindAccount("13600000001", bound);
        assertEquals("13600000001", bound.get());
    }
}
