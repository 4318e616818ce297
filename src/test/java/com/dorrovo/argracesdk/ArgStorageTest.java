/*
 * Saves an ArgAuthorization as Gson JSON through ArgStorage under the STORAGE_LOGIN_USER key,
 * reads it back through a separate ArgStorage instance, then deletes it. System settings carrying
 * the application context are put into ArgSessionManager before any storage call. The plain-text
 * check scans every value in the argrace_storage preferences file for the token string.
 */
package com.dorrovo.argracesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Context;

import com.dorrovo.argracesdk.login.ArgAuthorization;
import com.google.gson.Gson;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The encrypted store the app keeps its login in (STORAGE_LOGIN_USER): read back whole, not kept readable. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ArgStorageTest {

    @Test
    public void aSavedLoginReadsBackUntilDeletedAndIsNotStoredInPlainText() {
        ArgSystemSettings settings = new ArgSystemSettings().defaultSystemSettings();
        settings.context = RuntimeEnvironment.getApplication();
        ArgSessionManager.sharedInstance().configSystemSetting(settings);
        ArgAuthorization authorization = new ArgAuthorization();
        authorization.setAccessToken("token-123");
        authorization.setExpirePeriod("7");
        // A fixed millisecond time lets the round trip be checked for an exact Date match.
        authorization.setUpdateAt(new Date(1700000000000L));

        new ArgStorage().saveEncryptData("STORAGE_LOGIN_USER", new Gson().toJson(authorization));
        // Read through a fresh ArgStorage instance and decoded with Gson back into an
        // ArgAuthorization.
        ArgAuthorization read = new Gson().fromJson(new ArgStorage().getDecrytData("STORAGE_LOGIN_USER"), ArgAuthorization.class);
        assertEquals("token-123", read.getAccessToken());
        assertEquals(authorization.getUpdateAt(), read.getUpdateAt());
        // Every stored value, under any key, is turned into a string and must not contain the
        // token.
        for (Object stored : settings.context.getSharedPreferences("argrace_storage", Context.MODE_PRIVATE).getAll().values()) {
            assertFalse(String.valueOf(stored).contains("token-123"));
        }

        new ArgStorage().deleteEncryptData("STORAGE_LOGIN_USER");
        // After deletion, reading the key gives null.
        assertNull(new ArgStorage().getDecrytData("STORAGE_LOGIN_USER"));
    }
}
