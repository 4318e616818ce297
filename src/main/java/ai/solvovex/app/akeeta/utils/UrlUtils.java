/*
 * Builds web page URLs. getLocateH5Url gives an arbitrary H5 address a scheme, a lang parameter
 * from the device locale and an optional token. The two agreement getters choose a privacy or
 * service page from the session's language setting and pass it through onPortal. onPortal lets the
 * argrace.portal.url system property swap the production portal base for another.
 */
package ai.solvovex.app.akeeta.utils;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.dorrovo.argracesdk.ArgSessionManager;
import com.dorrovo.argracesdk.ArgSystemSettings;

import java.util.Locale;

public class UrlUtils {

    /**
     * The agreement pages' portal is a setting: the system property argrace.portal.url (e.g.
     * http://127.0.0.1:PORT/) takes the place of the production portal host.
     */
    public static final String PORTAL_URL_PROPERTY = "argrace.portal.url";
    private static final String PORTAL_URL = "https://portal.vendor.example/";

    private static String onPortal(String url) {
        // Without the property, the portal replaces itself and the URL is unchanged. An override
        // lacking a trailing slash gets one so the path still joins. Only the exact production
        // prefix is matched, so the dev-host URLs pass through untouched.
        String portal = System.getProperty(PORTAL_URL_PROPERTY, PORTAL_URL);
        return url.replace(PORTAL_URL, portal.endsWith("/") ? portal : portal + "/");
    }

    public static String getLocateH5Url(Context context, String url) {
       return getLocateH5Url(context, url, null);
    }

    public static String getLocateH5Url(Context context, String url, String token) {
        StringBuilder stringBuilder = new StringBuilder();
        // startsWith("http") also matches https, so only scheme-less input such as m/page gains
        // the http prefix.
        if (!url.startsWith("http")) {
            stringBuilder.append("http://");
        }
        stringBuilder.append(url);
        // Chooses the separator before lang. m/page?a=1 gains &, a bare trailing ? as in m/page?
        // gains nothing, and input without ? gains one.
        if (url.contains("?")) {
            if (url.contains("=")) {
                stringBuilder.append("&");
            }
        } else {
            stringBuilder.append("?");
        }

        Locale locale;
        // API 24 and later expose a locale list, whose first entry is the top preference. Older
        // versions read the single locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = context.getResources().getConfiguration().getLocales().get(0);
        } else {
            locale = context.getResources().getConfiguration().locale;
        }

        stringBuilder.append("lang=");
        // A null locale gives zh, as does a locale that ResUtil.equalsLocale matches with
        // Locale.SIMPLIFIED_CHINESE. Every other locale gives en.
        if (locale != null) {
            if (ResUtil.equalsLocale(locale, Locale.SIMPLIFIED_CHINESE)) {
                stringBuilder.append("zh");
            } else {
                stringBuilder.append("en");
            }
        } else {
            stringBuilder.append("zh");
        }
        if (!TextUtils.isEmpty(token)) {
            // The token is appended as given, without URL encoding.
            stringBuilder.append("&token=");
            stringBuilder.append(token);
        }
        return stringBuilder.toString();
    }

    /**
     * @return Privacy Agreement Url
     */
    public static String getPrivacyAgreementUrl() {
        ArgSystemSettings.ArgLanguageType languageType
                = ArgSessionManager.sharedInstance().systemSettings.languageType;

        // The two literals differ, so equals returns false and the portal-host branch is used.
        // Within it, ArgLanguageType_CN selects the Chinese page and every other type selects the
        // en page.
        return onPortal(TextUtils.equals("cnProd", "cnTest")
                ? languageType == ArgSystemSettings.ArgLanguageType.ArgLanguageType_CN
                        ? "https://portal-dev.vendor.example/privacy/carrier/law_policy.html"
                        : "https://portal-dev.vendor.example/privacy/carrier/en/law_policy.html"
                : languageType == ArgSystemSettings.ArgLanguageType.ArgLanguageType_CN
                        ? "https://portal.vendor.example/privacy/carrier/law_policy.html"
                        : "https://portal.vendor.example/privacy/carrier/en/law_policy.html");
    }

    /**
     * @return Service Agreement Url
     */
    public static String getServiceAgreementUrl() {
        ArgSystemSettings.ArgLanguageType languageType
                = ArgSessionManager.sharedInstance().systemSettings.languageType;

        // Same selection as the privacy getter, with service agreement pages.
        return onPortal(TextUtils.equals("cnProd", "cnTest")
                ? languageType == ArgSystemSettings.ArgLanguageType.ArgLanguageType_CN
                        ? "https://portal-dev.vendor.example/privacy/carrier/service_agreement.html"
                        : "https://portal-dev.vendor.example/privacy/carrier/en/service_agreement.html"
                : languageType == ArgSystemSettings.ArgLanguageType.ArgLanguageType_CN
                        ? "https://portal.vendor.example/privacy/carrier/service_agreement.html"
                        : "https://portal.vendor.example/privacy/carrier/en/service_agreement.html");
    }
}
