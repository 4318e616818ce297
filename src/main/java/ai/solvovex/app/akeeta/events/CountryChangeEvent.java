/*
 * Carries a selected country and its phone code as public fields.
 */
package ai.solvovex.app.akeeta.events;

public class CountryChangeEvent {
    public String phoneCode;
    public String country;

    public CountryChangeEvent(String phoneCode, String country) {
        this.phoneCode = phoneCode;
        this.country = country;
    }
}
