package com.dorrovo.argracesdk.network;

/**
 * Error handed to every ArgHttpCallback failure: the cloud's code and message, or one of the local
 * codes in ErrorType. Unchecked, so it can also be thrown from inside an Rx stream.
 */
public class ArgHTTPError extends RuntimeException {

    private int errorCode;

    private String errorMsg;

    /**
     * super(errorMsg) makes getMessage() return the same text as getErrorMsg(). errorMsg may be
     * null, as OssConfigObserver passes when no reply came.
     */
    public ArgHTTPError(int errorCode, String errorMsg) {
        super(errorMsg);
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    /**
     * Codes the cloud answers with (and the local ones the SDK raises itself).
     */
    public enum ErrorType {
        /**
         * 400 is also the code the observers give an UnknownHostException, with the same text.
         * Changing one without the other splits them.
         */
        NET_WORK_ERROR(400, "网络异常，请重试"),
        /**
         * Negative codes are local. The observers also use -1, which has no entry here, for any
         * other throwable.
         */
        DATA_ERROR(-2, "数据错误"),
        TOKEN_INVALID(401, "token失效"),
        NO_REGISTER(1004, "用户未注册"),
        MOBILE_REGISTED(1005, "手机号已注册"),
        REGISTED(1006, "账号已注册"),
        AUTH_CODE_ERROR(1016, "验证码错误"),
        AUTH_CODE_INVALID(1017, "验证码失效"),
        PASSWORD_ERROR(1032, "账号或密码错误"),
        USER_LOCK(1037, "账号已锁定"),
        CODE_SMS_LIMIT_DAY(2009, "今日验证码次数已达上限"),
        CODE_SMS_LIMIT_MINTER(2010, "验证码获取太频繁"),
        ALREADY_IN_THE_HOUSE(16012, "已在家庭中"),
        ROOM_EXIST_DEVICE(16020, "房间下存在设备"),
        HOUSE_EXIST_MEMBERS(16021, "家庭存在成员"),
        MORE_HOUSE_EXIST_MEMBERS(16022, "多个家庭存在成员"),
        GATEWAY_EXISTS_DEVICE(17001, "网关下存在子设备");

        private int errorCode;

        private String errorMsg;

        ErrorType(int errorCode, String errorMsg) {
            this.errorCode = errorCode;
            this.errorMsg = errorMsg;
        }

        public int getErrorCode() {
            return errorCode;
        }

        public String getErrorMsg() {
            return errorMsg;
        }
    }
}
