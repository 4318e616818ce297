package ai.solvovex.app.akeeta.utils;

import com.blankj.utilcode.util.RegexUtils;

public class RegexUtil {

    private static final String REGEX_EMAIL = "^[\\w.+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$";

    // 手机号：6 到 15 位数字（国际号码不含区号）
    private static final String REGEX_PHONE = "^\\d{6,15}$";

    // 密码：6 到 20 位，须同时包含字母和数字，不能有空白字符
    private static final String REGEX_PASSWORD = "^(?=.*[A-Za-z])(?=.*\\d)\\S{6,20}$";

    // 设备热点（AP 配网）：以 Macro 开头，不区分大小写
    private static final String REGEX_MACRO_WIFI_NAME = "^(?i)macro.*$";

    public static boolean isEmail(CharSequence input) {
        return RegexUtils.isMatch(REGEX_EMAIL, input);
    }

    /**
     * A user name is a phone number or an email address.
     */
    public static boolean isValidPhoneUserName(CharSequence input) {
        // An address with "@" never matches the phone pattern, so both checks together accept
        // either form.
        return RegexUtils.isMatch(REGEX_PHONE, input) || isEmail(input);
    }

    public static boolean isValidPassword(CharSequence input) {
        return RegexUtils.isMatch(REGEX_PASSWORD, input);
    }

    public static boolean isMacroWifiName(CharSequence input) {
        return RegexUtils.isMatch(REGEX_MACRO_WIFI_NAME, input);
    }
}
