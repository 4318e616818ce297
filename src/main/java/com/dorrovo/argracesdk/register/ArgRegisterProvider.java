package com.dorrovo.argracesdk.register;

import com.dorrovo.argracesdk.network.callback.ArgHttpCallback;

/**
 * 注册协议: one implementation per kind of account (phone, email, phone code).
 */
public interface ArgRegisterProvider {

    /**
     * 获取注册验证码
     */
    void fetchRegisterCode(String account, ArgHttpCallback<Object> argHttpCallback);

    /**
     * 注册新用户
     */
    void registerNewer(String authCode, String account, String password, ArgHttpCallback<Object> argHttpCallback);

    /**
     * 获取邮箱注册验证码
     */
    void fetchEmailRegisterAuthCode(String email, ArgHttpCallback<Object> argHttpCallback);

    /**
     * 邮箱注册确认
     */
    void confirmAccount(String email, String nickName, String password, String authCode, ArgHttpCallback<Object> argHttpCallback);
}
