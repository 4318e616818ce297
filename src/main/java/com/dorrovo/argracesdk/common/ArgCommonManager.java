/*
 * Syncs the user's language preference with the server. One call reads the session's current
 * language setting and posts it as a locale code. Another fetches the stored preference, parsed as
 * ArgLanguageInfo. Both run on the RxJava io scheduler and report through an ArgHttpCallback; with
 * a null callback they return silently and send no request.
 */
package com.dorrovo.argracesdk.common;

import com.dorrovo.argracesdk.ArgSessionManager;
import com.dorrovo.argracesdk.ArgSystemSettings;
import com.dorrovo.argracesdk.common.entity.ArgLanguageInfo;
import com.dorrovo.argracesdk.network.ArgHTTPClient;
import com.dorrovo.argracesdk.network.ArgHTTPError;
import com.dorrovo.argracesdk.network.BaseObserver;
import com.dorrovo.argracesdk.network.callback.ArgHttpCallback;

import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class ArgCommonManager {

    public void setUserLanguage(final ArgHttpCallback argHttpCallback) {
        // Without a callback the result has nowhere to go, so the request is skipped entirely.
        if (null == argHttpCallback) {
            return;
        }
        // languageType is read from the shared session at call time, so update systemSettings
        // before calling.
        ArgHTTPClient.userServiceClient().sServerInstance
                .setUserLanguage("/api/oem_app/user/language/set", params(ArgSessionManager.sharedInstance().systemSettings.languageType))
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        argHttpCallback.argHttpSuccessCallback(o);
                    }

                    @Override
                    public void onFailure(ArgHTTPError e) {
                        argHttpCallback.argHttpFailureCallbak(e);
                    }
                });
    }

    /**
     * Maps the language enum to the value sent as the language parameter. CN gives zh_CN, EN gives
     * en_US, and any other value, including null, falls through both checks and keeps zh_CN.
     */
    private Map params(ArgSystemSettings.ArgLanguageType languageType) {
        Map<String, String> params = new HashMap<>();
        String value = "zh_CN";
        if (languageType != ArgSystemSettings.ArgLanguageType.ArgLanguageType_CN) {
            if (languageType == ArgSystemSettings.ArgLanguageType.ArgLanguageType_EN) {
                value = "en_US";
            }
        }
        params.put("language", value);
        return params;
    }

    public void getUserLanguage(final ArgHttpCallback getArgHttpCallback) {
        if (null == getArgHttpCallback) {
            return;
        }

        // Sends an empty mutable parameter map; the success value reaches the callback as
        // ArgLanguageInfo.
        ArgHTTPClient.userServiceClient().sServerInstance
                .getUserLanguage("/api/oem_app/user/language", new HashMap<String, String>())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseObserver<ArgLanguageInfo>() {
                    @Override
                    public void onSuccess(ArgLanguageInfo argLanguageInfo) {
                        getArgHttpCallback.argHttpSuccessCallback(argLanguageInfo);
                    }

                    @Override
                    public void onFailure(ArgHTTPError e) {
                        getArgHttpCallback.argHttpFailureCallbak(e);
                    }
                });
    }
}
