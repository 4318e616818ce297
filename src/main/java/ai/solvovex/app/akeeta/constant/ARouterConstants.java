/*
 * Route paths for the app's screens. Each path is a group segment followed by a page segment, and
 * as interface fields they are implicitly public, static and final. Navigation code passes these
 * constants to open a screen, so a page and its callers must agree on the exact string.
 */
package ai.solvovex.app.akeeta.constant;

public interface ARouterConstants {
    String SPLASH_GUIDE = "/splash/guide";
    String LOGIN = "/login/login";
    String REGISTER = "/register/register";
    String ACCOUNT_MODIFY_NICK = "/account/modify_nick";
    String ACCOUNT_FORGET_PWD = "/account/forget_pwd";
    String ACCOUNT_DESTROY = "/account/destroy";

    /**
     * Group prefixes differ in small ways. GATEWAY_DETAIL sits under /devices, not /device, and
     * ZIGBEE_SCAN sits under /configuration. Use the constants instead of writing paths by hand.
     */
    String DEVICE_LIST = "/device/list";
    String DEVICE_MODE = "/device/mode";

    String DEVICE_CONFIGURATION = "/device/configuration";
    String DEVICE_PROGRESS = "/device/progress";
    String DEVICE_SHARE = "/device/share";
    String DEVICE_UPDATE = "/device/update";
    String SET_DEVICE_NAME = "/device/setName";
    String DEVICE_SELECT_ROOM = "/device/selectRoom";
    String DEVICE_ABOUT = "/device/about";
    String DEVICE_DETAIL= "/device/detail";
    String SCAN_QR = "/scan/qr";
    String DEVICE_VIRTUAL = "/device/virtual";
    String DEVICE_SLOW_FLASH = "/device/slow_flash";
    String DEVICE_WIFI_SETTING = "/device/wifiSetting";
    String DEVICE_MODIFY = "/device/modify";
    String ZIGBEE_SCAN = "/configuration/zigbee";
    String TIMER = "/timer/index";
    String TIMER_LIST = "/timer/list";

    /**
     * OPEN_H5 and OPEN_RN are generic entry routes. The page to show is supplied separately by the
     * caller, not by the path.
     */
    String OPEN_H5 = "/hybrid/h5";
    String OPEN_RN = "/rn/open";

    String FAMILY_INVITE = "/family/inviteDialog";
    String FAMILY_ADDRESS = "/family/updateAddress";
    String INVITED_MEMBER = "/family/InvitedMember";

    String CREATE_FAMILY = "/family/create";
    String CREATE_ROOM = "/room/create";
    String MESSAGE_CENTER = "/message/center";
    /**
     * MESSAGE_CENTER_V1 is its own path, separate from MESSAGE_CENTER, so each message screen is
     * reached on its own.
     */
    String MESSAGE_CENTER_V1 = "/message/center_v1";

    String SETTINGS = "/settings/index";

    String GATEWAY_DETAIL = "/devices/gateway";
    String WEATHER_DETAIL = "/weather/detail";

}
