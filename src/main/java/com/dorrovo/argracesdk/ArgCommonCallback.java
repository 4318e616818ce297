/*
 * Generic two-outcome callback: success delivers a T, failure delivers a K.
 */
package com.dorrovo.argracesdk;

public interface ArgCommonCallback<T, K> {

    void argSuccessCallback(T data);

    void argHttpFailureCallbak(K e);
}
