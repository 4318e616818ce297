/*
 * Gson-mapped record of one country entry: its code, phone code, server type and names in several
 * languages, plus a few fields the app sets itself (name, pinyin, checked). getI18NName picks the
 * name that matches the app's current language. It reads that language from ResUtil using the
 * application context, so the result changes when the app language changes. It returns an empty
 * string when no language matches.
 */
package ai.solvovex.app.akeeta.account.ui.login.data.model;

import ai.solvovex.app.akeeta.MainApplication;
import ai.solvovex.app.akeeta.utils.ResUtil;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.Locale;

/**
 * 国家信息
 */
public class CountryModel {

    @SerializedName("country_code")
    public String code;
    @SerializedName("chinese_name")
    public String chineseName;

    public String name; // 内部自己定义的

    @SerializedName("phone_code")
    public String phoneCode;

    public String pinyin;

    /**
     * Selection flag for the list; it is mutable and not tied to any renamed JSON key.
     */
    public boolean checked;

    @SerializedName("english_name")
    public String englishName;

    @SerializedName("server_type")
    public String serverType;

    @SerializedName("chinese_tw_name")
    public String chineseTwName;

    @SerializedName("french_name")
    public String frenchName;

    @SerializedName("german_name")
    public String germanName;

    @SerializedName("italy_name")
    public String italyName;

    @SerializedName("spanish_name")
    public String spanishName;

    /**
     * Compares only the language part of the locale, so any region of a language picks the same
     * field: "en-US" returns englishName, and "fr-CA" returns frenchName.
     */
    public String getI18NName() {
        Locale locale = ResUtil.getCurrentLanguage(MainApplication.getAppContext());
        if (TextUtils.equals(locale.getLanguage(), Locale.SIMPLIFIED_CHINESE.getLanguage())) {
            return chineseName;
        }
        if (TextUtils.equals(locale.getLanguage(), Locale.TRADITIONAL_CHINESE.getLanguage())) {
            return chineseTwName;
        }
        // Each check compares against a constant's language code ("fr", "de", "it", "en", "es").
        // The country part of those constants plays no role.
        if (TextUtils.equals(locale.getLanguage(), Locale.FRANCE.getLanguage())) {
            return frenchName;
        }
        if (TextUtils.equals(locale.getLanguage(), Locale.GERMANY.getLanguage())) {
            return germanName;
        }
        if (TextUtils.equals(locale.getLanguage(), Locale.ITALY.getLanguage())) {
            return italyName;
        }
        if (TextUtils.equals(locale.getLanguage(), Locale.UK.getLanguage())) {
            return englishName;
        }
        if (TextUtils.equals(locale.getLanguage(), new Locale("es").getLanguage())) {
            return spanishName;
        }
        // Any other language, such as "ja", falls through to an empty string, never null. A
        // matching branch can still return null if that field was absent from the JSON.
        return "";
    }

}
