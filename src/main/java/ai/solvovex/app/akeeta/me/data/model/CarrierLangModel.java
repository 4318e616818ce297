/*
 * Holds a display name, a summary and a Locale that the constructor sets; the class has no setters
 * and only reads the fields back, so any null passed in is returned unchanged by the matching
 * getter.
 */
package ai.solvovex.app.akeeta.me.data.model;

import java.util.Locale;

/**
 * =========================================================================================
 *
 * 描    述：Language model
 * =========================================================================================
 */
public class CarrierLangModel {
    private String name;
    private String summary;
    private Locale locale;

    public CarrierLangModel(String name, String summary, Locale locale) {
        this.name = name;
        this.summary = summary;
        this.locale = locale;
    }

    public String getName() {
        return name;
    }

    public String getSummary() {
        return summary;
    }

    public Locale getLocale() {
        return locale;
    }
}
