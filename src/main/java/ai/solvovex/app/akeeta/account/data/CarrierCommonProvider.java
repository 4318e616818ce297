package ai.solvovex.app.akeeta.account.data;

import com.dorrovo.argracesdk.network.callback.ArgHttpCallback;

/**
 * Contract for requesting a registration code by phone and zone, and for checking a code; both
 * report through the SDK callback.
 */
public interface CarrierCommonProvider {

    /**
     * 获取注册验证码
     * @param phoneNumber
     * @param zone
     * @param callback
     */
    void fetchRegisterCode(String phoneNumber, int zone, ArgHttpCallback<Object> callback);

    /**
     * 校验验证码
     * @param code
     * @param phoneNumber
     * @param callback
     */
    void verificationCode(String code, String phoneNumber, ArgHttpCallback<Object> callback);

}
