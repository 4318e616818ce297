package ai.solvovex.app.akeeta.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;

import java.util.Locale;

public class ResUtil {

    /**
     * The language the app's resources are shown in now (the applied language, else the system's).
     */
    public static Locale getCurrentLanguage(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From Android 7.0 the configuration holds a locale list, and the first entry is the
            // one resources use.
            return configuration.getLocales().get(0);
        }
        return configuration.locale;
    }

    /**
     * Same language and same country, e.g. zh_CN equals Locale.SIMPLIFIED_CHINESE, zh_TW does not.
     */
    public static boolean equalsLocale(Locale locale, Locale other) {
        if (locale == null || other == null) {
            // Two nulls are equal. A null and a locale are not.
            return locale == other;
        }
        return locale.getLanguage().equals(other.getLanguage())
                && locale.getCountry().equals(other.getCountry());
    }

    /**
     * The message for a server error code: the string resource named "code_" + code (e.g. code_2010),
     * or the default resource when there is none for the code.
     */
    public static String getErrorMessageByCode(Context context, int code, int defRes) {
        // getIdentifier returns 0 when no such string exists, for example "code_-1", and that
        // selects defRes.
        int resId = context.getResources().getIdentifier("code_" + code, "string", context.getPackageName());
        return context.getString(resId != 0 ? resId : defRes);
    }
}
