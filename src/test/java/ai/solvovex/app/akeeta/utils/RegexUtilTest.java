/*
 * Checks RegexUtil's account-form rules by asserting its verdict on sample strings picked on both
 * sides of each boundary. The tests are independent and need no Android runtime, so they run under
 * the plain JUnit runner.
 */
package ai.solvovex.app.akeeta.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The account form rules: which accounts are mail, which user names and passwords are accepted. */
public class RegexUtilTest {

    @Test
    public void mailAccountsGoToMailAndTheRestToPhone() {
        assertTrue(RegexUtil.isEmail("li.ming+home@mail.example.com"));
        assertFalse(RegexUtil.isEmail("13800138000"));
        // A domain with no dot after the @ is expected to fail, and the empty string on the next
        // line must also return false.
        assertFalse(RegexUtil.isEmail("li@ming"));
        assertFalse(RegexUtil.isEmail(""));
    }

    @Test
    public void userNameIsAPhoneNumberOrAMailAddress() {
        assertTrue(RegexUtil.isValidPhoneUserName("13800138000"));
        assertTrue(RegexUtil.isValidPhoneUserName("li@mail.example.com"));
        assertFalse(RegexUtil.isValidPhoneUserName("12345"));
        assertFalse(RegexUtil.isValidPhoneUserName("1380013800a"));
        // A null user name must return false rather than throw.
        assertFalse(RegexUtil.isValidPhoneUserName(null));
    }

    @Test
    public void passwordHasSixToTwentyCharactersWithLettersAndDigits() {
        assertTrue(RegexUtil.isValidPassword("abc123"));
        // Exactly twenty characters, the upper limit, mixing an underscore and punctuation with
        // letters and digits; the last case below has twenty-one and fails.
        assertTrue(RegexUtil.isValidPassword("Abc_12345678901234!x"));
        assertFalse(RegexUtil.isValidPassword("ab12"));
        assertFalse(RegexUtil.isValidPassword("abcdefgh"));
        assertFalse(RegexUtil.isValidPassword("12345678"));
        // Eight characters with both letters and digits, rejected only because of the space.
        assertFalse(RegexUtil.isValidPassword("abc 1234"));
        assertFalse(RegexUtil.isValidPassword("abc123456789012345678"));
    }

    @Test
    public void deviceHotspotNamesStartWithMacro() {
        assertTrue(RegexUtil.isMacroWifiName("Macro-3F2A"));
        // Mixed case and all upper case are both expected to pass, so the prefix check must ignore
        // case.
        assertTrue(RegexUtil.isMacroWifiName("MACRO_AP"));
        assertFalse(RegexUtil.isMacroWifiName("HomeWifi"));
    }
}
