/*
 * Checks a name against a pattern of word characters, the 4E00–9FA5 ideograph range and
 * whitespace. Empty input matches.
 */
package ai.solvovex.app.akeeta.utils;

import com.blankj.utilcode.util.RegexUtils;

public class VerifyUtil {

    // 只能包含中文，英文，数字，下滑线，空格
    private static final String REGEX_NAME = "^[\\w\\u4e00-\\u9fa5\\s]*$";

    public static boolean isName(String input) {
        return RegexUtils.isMatch(REGEX_NAME, input);
    }

}
