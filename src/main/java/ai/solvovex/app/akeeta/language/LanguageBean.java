/*
 * Holds one entry of the translation table: a resource name plus that entry's text in seven
 * languages, filled by Gson from language.json in LanguageUtil. The name decides whether the entry
 * is written as a single string or as one item of a string array.
 */
package ai.solvovex.app.akeeta.language;

import java.util.Arrays;
import java.util.List;

public class LanguageBean {
    /**
     * Names whose entries become string-array items; the match is exact and case-sensitive.
     */
    private static final List<String> STRING_ARRAY = Arrays.asList(
            "new_room_recommend_names",
            "array_scene_trigger_mode",
            "array_condition_type",
            "array_week",
            "language_category"
    );

    /**
     * True only when name equals one of the five listed names; a null name gives false.
     */
    public boolean isStringArray() {
        return STRING_ARRAY.contains(name);
    }

    /**
     * Gson fills fields by matching JSON keys to field names, so the JSON keys must spell these
     * names exactly, including the non-Latin ones.
     */
    private String name;
    private String 中文;
    private String 繁体;
    private String 英文;

    private String 西班牙文;
    private String 意大利文;
    private String 德文;
    private String 法文;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void set中文(String 中文) {
        this.中文 = 中文;
    }

    public String get中文() {
        return 中文;
    }

    public void set繁体(String 繁体) {
        this.繁体 = 繁体;
    }

    public String get繁体() {
        return 繁体;
    }

    public void set英文(String 英文) {
        this.英文 = 英文;
    }

    public String get英文() {
        return 英文;
    }

    public void set西班牙文(String 西班牙文) {
        this.西班牙文 = 西班牙文;
    }

    public String get西班牙文() {
        return 西班牙文;
    }

    public void set意大利文(String 意大利文) {
        this.意大利文 = 意大利文;
    }

    public String get意大利文() {
        return 意大利文;
    }

    public void set德文(String 德文) {
        this.德文 = 德文;
    }

    public String get德文() {
        return 德文;
    }

    public void set法文(String 法文) {
        this.法文 = 法文;
    }

    public String get法文() {
        return 法文;
    }
}
