package com.dorrovo.argracesdk.login;

import com.dorrovo.argracesdk.ArgLoginManager;
import com.dorrovo.argracesdk.ArgUser;
import com.dorrovo.argracesdk.account.ArgCommonProvider;
import com.dorrovo.argracesdk.network.callback.ArgHttpCallback;

/**
 *Solvovex 账户认证协议
 */

public interface ArgAuthProvider extends ArgCommonProvider {

    /**
     * 验证并登陆认证
     *
     * @param loginManager     loginManager
     * @param argHttpCallback
     */
    void authenticate(ArgLoginManager loginManager, ArgHttpCallback<ArgAuthorization> argHttpCallback);

    /**
     * 用户登出
     *
     * @param argHttpCallback
     */
    void signOut(ArgHttpCallback<Object> argHttpCallback);

    /**
     * 删除用户账户
     *
     * @param argHttpCallback
     */
    void deleteAccount(ArgHttpCallback<Object> argHttpCallback);

    /**
     * 刷新用户token
     *
     * @param argHttpCallback
     */
    void refreshUserToken(ArgAuthorization authorization, ArgHttpCallback<ArgAuthorization> argHttpCallback);

    /**
     * 获取用户信息
     *
     * @param argHttpCallback
     */
    void fetchUserProfile(ArgHttpCallback<ArgUser> argHttpCallback);

    /**
     * 修改用户昵称
     *
     * @param argHttpCallback
     * @param nickName
     */
    void updateUserNickName(String nickName, ArgHttpCallback<ArgUser> argHttpCallback);

    /**
     * 更新用户头像
     *
     * @param argHttpCallback
     * @param argAvatarUrl
     */
    void updateUserAvatar(String argAvatarUrl, ArgHttpCallback<ArgUser> argHttpCallback);

    /**
     * 获取阿里云OSS Token
     *
     * @param argHttpCallback
     */
    void fetchOssToken(ArgHttpCallback<ArgOSSConfig> argHttpCallback);
}
