/*
 * Declares two callback-based calls: asking whether the account may be destroyed, then destroying
 * it.
 */
package com.dorrovo.argracesdk.account.remove;

import com.dorrovo.argracesdk.network.callback.ArgHttpCallback;

/**
 * 注销账号provider
 */
public interface ArgAccountDestroyProvider {
    void reqHasPermissionDestroy(ArgHttpCallback<Object> argHttpCallback);

    void destroy(ArgHttpCallback<Object> argHttpCallback);

}
