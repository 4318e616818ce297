/*
 * Checks whether the app may post notifications and opens the system page for changing that.
 * Neither method keeps any state.
 */
package ai.solvovex.app.akeeta.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

import com.blankj.utilcode.util.Utils;

public class NotificationsUtils {

    /**
     * Uses the application context from Utils.getApp, so it needs no activity. It reflects the
     * app-wide switch only.
     */
    public static boolean isNotificationEnabled() {
        return NotificationManagerCompat.from(Utils.getApp()).areNotificationsEnabled();
    }

    /**
     * Opens the system page where the user turns this app's notifications on.
     */
    public static void openPush(Activity activity) {
        Intent intent;
        // Android 8.0 and later have a page just for one app's notifications, chosen by the
        // package extra. Older versions open the app's details page, addressed by a package: URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        }
        activity.startActivity(intent);
    }
}
