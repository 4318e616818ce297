/*
 * Holds shared string constants for storage file names and keys, a country code, a room id and two
 * member-type codes. The class is abstract and has only static final fields, so it carries no
 * state. Data already written is looked up by these exact strings, so changing a value makes older
 * stored entries unreachable under the new key.
 */
package ai.solvovex.app.akeeta.common;

/**
 * @description: 全局配置
 */
public abstract class GlobalConfig {

    /**
     * 应用配置
     */
    public static final String SP_APP_INFO = "APP_INFO";
    /**
     * Key used together with the SP_APP_INFO name above.
     */
    public static final String KEY_CURRENT_VERSION = "CURRENT_VERSION";

    /**
     * 用户相关配置
     */
    public static final String SP_NAME_LOGIN_USER = "LOGIN_USER_CONFIG"; //登录用户信息sp name
    /**
     * The SP_KEY_ constants below are keys; SP_NAME_ constants name the store they belong to.
     */
    public static final String SP_KEY_LOGIN_USER_TOKEN = "LOGIN_USER_TOKEN"; //token
    public static final String SP_KEY_LOGIN_USER_NAME = "LOGIN_USER_NAME";
    public static final String SP_KEY_LOGIN_USER_PWD = "LOGIN_USER_PWD";
    public static final String SP_KEY_IS_SELF_OWNER = "IS_SELF_OWNER"; //当前登录用户是否为业主
    public static final String SP_NAME_HOME_CONFIG = "HOME_CONFIG"; //登录用户家庭信息sp name
    public static final String SP_KEY_CURRENT_HOUSE_ID = "CURRENT_HOUSE_ID"; //当前家庭
    public static final String SP_WIFI_PASSWORD = "WIFI_PASSWORD"; //wifi 密码

    public static final String NOTIFICAION_PERMISSION_PROMPT = "notification_prompt";//有没有弹出过通知提示框

    /**
     * 消息
     */
    public static final String SP_NAME_MESSAGE_COUNT = "sp_name_message_count";
    public static final String SP_KEY_MESSAGE = "sp_key_message_exist";

    public static final String STORAGE_KEY_LOGIN_USER = "STORAGE_LOGIN_USER"; //登录用户信息storage key
    public static final String STORAGE_KEY_COUNTRY = "STORAGE_USER_COUNTRY";
    public static final String STORAGE_KEY_COUNTRY_CODE = "STORAGE_USER_COUNTRY_CODE";
    /**
     * Kept with the leading plus sign, so comparisons must use the same form.
     */
    public static final String CN_COUNTRY_CODE = "+86";
    /**
     * A string rather than an int, so it must be compared as text.
     */
    public static final String ROOM_ID_UNASSIGNED = "99";

    /**
     * The two member types are 0 and 1; any other value matches neither constant.
     */
    public static final int SOLVOVEX_HOUSE_MEMBER_TYPE_ADMINISTRATOR = 0;
    public static final int SOLVOVEX_HOUSE_MEMBER_TYPE_OTHER = 1;
}
