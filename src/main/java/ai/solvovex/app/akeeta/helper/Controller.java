/*
 * Stores user settings in the default SharedPreferences store through SPUtils: the selected
 * country as a CountryModel JSON string, its phone code, and a flag for the notification prompt.
 * The name getters parse the stored JSON and return the localized name, and the DefaultChina
 * variants also write a China default when nothing is stored, so later plain getters find it.
 */
package ai.solvovex.app.akeeta.helper;

import ai.solvovex.app.akeeta.account.ui.login.data.model.CountryModel;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;

public class Controller {
    /**
     * The value must be a CountryModel JSON string, because both name getters parse it with Gson.
     */
    public static void saveCountryName(String country) {
        SPUtils.getInstance().put("STORAGE_USER_COUNTRY", country);
    }


    public static void saveCountryCode(String country) {
        SPUtils.getInstance().put("STORAGE_USER_COUNTRY_CODE", country);
    }

    public static String getCountryName() {
        String country = SPUtils.getInstance().getString("STORAGE_USER_COUNTRY", "");
        // An empty or missing entry is returned as the empty string without parsing.
        if (!TextUtils.isEmpty(country)) {
            return GsonUtils.fromJson(country, CountryModel.class).getI18NName();
        } else {
            return country;
        }
    }

    public static String getCountryNameDefaultChina() {
        String country = SPUtils.getInstance().getString("STORAGE_USER_COUNTRY", "");
        if (!TextUtils.isEmpty(country)) {
            return GsonUtils.fromJson(country, CountryModel.class).getI18NName();
        } else {

            country = "{\n" +
                    "  \"chinese_tw_name\": \"中國大陸\",\n" +
                    "  \"french_name\": \"Chine\",\n" +
                    "  \"german_name\": \"China\",\n" +
                    "  \"italy_name\": \"Cina\",\n" +
                    "  \"spanish_name\": \"China\",\n" +
                    "  \"english_name\": \"China\",\n" +
                    "  \"chinese_name\": \"中国大陆\",\n" +
                    "  \"country_code\": \"42\",\n" +
                    "  \"phone_code\": \"+86\",\n" +
                    "  \"server_type\": \"SUNSEA\"\n" +
                    "}";
            CountryModel countryModel = GsonUtils.fromJson(country, CountryModel.class);
            // Persisting the default means the next call parses stored JSON instead of taking this
            // branch.
            SPUtils.getInstance().put("STORAGE_USER_COUNTRY", country);
            return countryModel.getI18NName();
        }
    }

    public static String getCountryCodeDefaultChina() {
        String country = SPUtils.getInstance().getString("STORAGE_USER_COUNTRY_CODE", "");

        if (TextUtils.isEmpty(country)) {
            // Matches the phone_code of the default country JSON above; it is stored so
            // getCountryCode returns it later too.
            country = "+86";
            SPUtils.getInstance().put("STORAGE_USER_COUNTRY_CODE", country);
        }


        return country;
    }

    public static String getCountryCode() {
        return SPUtils.getInstance().getString("STORAGE_USER_COUNTRY_CODE", "");
    }


    public static void saveForbidNotificationPrompt(boolean isForbid) {
        SPUtils.getInstance().put("notification_prompt", isForbid);
    }


    public static boolean getForbidNotificationPrompt() {
        // false when the flag was never saved.
        return SPUtils.getInstance().getBoolean("notification_prompt", false);
    }
}
