/*
 * No-op implementation of the destroy contract: both methods ignore the callback and never invoke
 * it, so subclasses override what they need.
 */
package com.dorrovo.argracesdk.account.remove;

import com.dorrovo.argracesdk.network.callback.ArgHttpCallback;

public class ArgBaseAccountDestroyProvider implements ArgAccountDestroyProvider {

    @Override
    public void reqHasPermissionDestroy(ArgHttpCallback<Object> argHttpCallback) {
    }

    @Override
    public void destroy(ArgHttpCallback<Object> argHttpCallback) {
    }
}
