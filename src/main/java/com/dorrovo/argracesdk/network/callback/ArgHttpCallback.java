package com.dorrovo.argracesdk.network.callback;

import com.dorrovo.argracesdk.network.ArgHTTPError;

/**
 * Result of one SDK request: the unwrapped object on success, the ArgHTTPError otherwise.
 */
public interface ArgHttpCallback<T> {

    /**
     * Receives the unwrapped object of a successful reply.
     */
    void argHttpSuccessCallback(T data);

    void argHttpFailureCallbak(ArgHTTPError error);
}
