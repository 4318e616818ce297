/*
 * Drives the SDK login flow end to end against a CloudStandIn started for each test, with SdkCloud
 * registering accounts. Each SDK call reports into a Reply, read with get() on success or error()
 * on failure. A successful login must install its ArgAuthorization in the ArgSessionManager
 * singleton, which later calls then sign with, and a failed one must leave the session empty. The
 * token test moves the update stamp to choose between keeping and refreshing, then shows the
 * replaced token rejected.
 */
package com.dorrovo.argracesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;

import com.dorrovo.argracesdk.SdkCloud.Reply;
import com.dorrovo.argracesdk.login.ArgAuthorization;
import com.dorrovo.argracesdk.login.ArgBaseAuthProvider;
import com.dorrovo.argracesdk.login.ArgPhoneAuthProvider;
import com.dorrovo.argracesdk.login.ArgPhoneCodeAuthProvider;
import com.dorrovo.argracesdk.network.ArgHTTPError;

import java.util.Date;

import cloud.CloudStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Logging in through ArgLoginManager and its providers against the cloud stand-in, and keeping the token fresh. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ArgLoginManagerTest {

    private CloudStandIn cloud;

    @Before
    public void setUp() {
        // Each test starts its own server, stopped again in tearDown.
        cloud = SdkCloud.start();
    }

    @After
    public void tearDown() {
        cloud.stop();
    }

    @Test
    public void passwordLoginOpensTheSessionAndAWrongPasswordDoesNot() throws Exception {
        ArgAuthorization auth = SdkCloud.registerAndLogin(cloud, "13800000001", "secret1");
        // The session holds the very object the login returned, not an equal copy.
        assertSame(auth, ArgSessionManager.sharedInstance().getAuthorization());
        assertEquals("13800000001", auth.getUserName());

        // the session's token signs the next call
        Reply<ArgUser> profile = new Reply<>();
        // fetchUserProfile is given no token and takes the session's, so its success shows the
        // login's token works.
        new ArgBaseAuthProvider().fetchUserProfile(profile);
        assertEquals("13800000001", profile.get().getAccountName());

        // The session is emptied first so the assertNull below shows the failed login installed
        // nothing, rather than finding the earlier token.
        ArgSessionManager.sharedInstance().configAuthorization(null);
        Reply<ArgAuthorization> wrong = new Reply<>();
        ArgLoginManager.initialize().login(new ArgPhoneAuthProvider("13800000001", "guess", null), wrong);
        assertEquals(ArgHTTPError.ErrorType.PASSWORD_ERROR.getErrorCode(), wrong.error().getErrorCode());
        assertNull(ArgSessionManager.sharedInstance().getAuthorization());
    }

    @Test
    public void codeLoginLogsInOnlyAfterTheCodeChecksOut() throws Exception {
        SdkCloud.registerAndLogin(cloud, "13800000002", "secret2");
        // Logged out again so that only the code login can fill the session.
        ArgSessionManager.sharedInstance().configAuthorization(null);

        Reply<Object> sent = new Reply<>();
        // This provider serves only to request the code, so its own code is left empty.
        new ArgPhoneCodeAuthProvider("13800000002", "").fetchCode("13800000002", 1, sent);
        sent.get();
        // The code the server issued is read back from the server itself.
        String code = SdkCloud.authCode(cloud, "13800000002");

        Reply<ArgAuthorization> wrong = new Reply<>();
        // The wrong code is chosen to differ from the real one: if the real code is 000000, 111111
        // is sent instead.
        ArgLoginManager.initialize().login(new ArgPhoneCodeAuthProvider("13800000002", code.equals("000000") ? "111111" : "000000"), wrong);
        assertEquals(ArgHTTPError.ErrorType.AUTH_CODE_ERROR.getErrorCode(), wrong.error().getErrorCode());
        assertNull(ArgSessionManager.sharedInstance().getAuthorization());

        Reply<ArgAuthorization> right = new Reply<>();
        ArgLoginManager.initialize().login(new ArgPhoneCodeAuthProvider("13800000002", code), right);
        // The authorization delivered to the callback must be the one now in the session.
        assertSame(right.get(), ArgSessionManager.sharedInstance().getAuthorization());
    }

    @Test
    public void anOutdatedTokenIsRefreshedAndAFreshOneKept() throws Exception {
        ArgAuthorization old = SdkCloud.registerAndLogin(cloud, "13800000003", "secret3");

        // stamped today with 7 days to go: kept, no call
        old.setUpdateAt(new Date());
        Reply<ArgAuthorization> kept = new Reply<>();
        new ArgBaseAuthProvider().refreshUserToken(old, kept);
        assertSame(old, kept.get());

        // never stamped: refreshed, and the new token is the session's and works
        old.setUpdateAt(null);
        Reply<ArgAuthorization> refreshed = new Reply<>();
        new ArgBaseAuthProvider().refreshUserToken(old, refreshed);
        ArgAuthorization fresh = refreshed.get();
        // The refresh yields a different token, and that new authorization replaces the old one in
        // the session.
        assertNotEquals(old.getAccessToken(), fresh.getAccessToken());
        assertSame(fresh, ArgSessionManager.sharedInstance().getAuthorization());
        Reply<ArgUser> profile = new Reply<>();
        new ArgBaseAuthProvider().fetchUserProfile(profile);
        assertEquals("13800000003", profile.get().getAccountName());

        // the replaced token no longer opens the cloud
        ArgSessionManager.sharedInstance().configAuthorization(old);
        Reply<ArgUser> stale = new Reply<>();
        new ArgBaseAuthProvider().fetchUserProfile(stale);
        // With the old authorization put back, the server rejects its token with TOKEN_INVALID.
        assertEquals(ArgHTTPError.ErrorType.TOKEN_INVALID.getErrorCode(), stale.error().getErrorCode());
    }
}
