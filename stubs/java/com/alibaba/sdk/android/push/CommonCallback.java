/*
 * Stand-in for the Alibaba Cloud mobile push SDK (com.alibaba.sdk.android.push), which is not
 * served from Maven Central: the callback its calls answer through.
 */
package com.alibaba.sdk.android.push;

public interface CommonCallback {

    void onSuccess(String response);

    void onFailed(String errorCode, String errorMessage);
}
