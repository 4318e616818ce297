/*
 * Wraps ArgBaseAuthProvider's callback calls for profile fetch, avatar upload and nickname change
 * as RxJava Observables. Each one emits a single ArgUser and completes, or signals an error.
 * Because the SDK call runs inside Observable.create, every subscription issues its own request.
 * Also formats the installed app's version name.
 */
package ai.solvovex.app.akeeta.me.data;

import ai.solvovex.app.akeeta.data.BaseDataSource;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.dorrovo.argracesdk.ArgUser;
import com.dorrovo.argracesdk.login.ArgBaseAuthProvider;
import com.dorrovo.argracesdk.network.ArgHTTPError;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class CarrierAccountDataSource extends BaseDataSource {

    public CarrierAccountDataSource() {
        super();
    }

    /**
     * One provider instance is shared by all three network calls of this data source.
     */
    ArgBaseAuthProvider mArgBaseAuthProvider = new ArgBaseAuthProvider();

    public Observable<ArgUser> getUserInfo() {
        return Observable.create(new ObservableOnSubscribe<ArgUser>() {
            @Override
            public void subscribe(ObservableEmitter<ArgUser> observableEmitter) throws Exception {
                mArgBaseAuthProvider.fetchUserProfile(new InnerArgHttpCallback<ArgUser>(null) {
                    @Override
                    public void argHttpSuccessCallback(ArgUser result) {
                        observableEmitter.onNext(result);
                        observableEmitter.onComplete();
                    }

                    @Override
                    public void argHttpFailureCallbak(ArgHTTPError e) {
                        // Only the message is wrapped in a plain Throwable here, so the
                        // repository's ArgHTTPError check does not match and the failure becomes
                        // ofError. modifyAvatar and modifyNick pass the ArgHTTPError itself, which
                        // becomes ofFailure with its code and message.
                        observableEmitter.onError(new Throwable(e.getMessage()));
                    }
                });
            }
        });
    }

    public Observable<ArgUser> modifyAvatar(String avatarPath) {
        return Observable.create(new ObservableOnSubscribe<ArgUser>() {
            @Override
            public void subscribe(ObservableEmitter<ArgUser> observableEmitter) throws Exception {
                mArgBaseAuthProvider.updateUserAvatar(avatarPath, new InnerArgHttpCallback<ArgUser>(null) {
                    @Override
                    public void argHttpSuccessCallback(ArgUser result) {
                        Log.d("modifyAvatar", new Gson().toJson(result));
                        observableEmitter.onNext(result);
                        observableEmitter.onComplete();
                    }

                    @Override
                    public void argHttpFailureCallbak(ArgHTTPError e) {
                        Log.d("modifyAvatar", e.getErrorMsg());
                        // The original ArgHTTPError is emitted so the repository can read its
                        // error code.
                        observableEmitter.onError(e);
                    }
                });
            }
        });
    }

    public Observable<ArgUser> modifyNick(String nick) {
        return Observable.create(new ObservableOnSubscribe<ArgUser>() {
            @Override
            public void subscribe(ObservableEmitter<ArgUser> observableEmitter) throws Exception {
                mArgBaseAuthProvider.updateUserNickName(nick, new InnerArgHttpCallback<ArgUser>(null) {
                    @Override
                    public void argHttpSuccessCallback(ArgUser result) {
                        LogUtils.dTag("modifyAvatar", new Gson().toJson(result));
                        observableEmitter.onNext(result);
                        observableEmitter.onComplete();
                    }

                    @Override
                    public void argHttpFailureCallbak(ArgHTTPError e) {
                        LogUtils.dTag("modifyAvatar", e.getMessage() + "");
                        observableEmitter.onError(e);
                    }
                });
            }
        });
    }

    /**
     * Prefixes the package's versionName with "V", so versionName 1.2.0 gives "V1.2.0". If the
     * package lookup throws NameNotFoundException, the stack trace is printed and an empty string
     * is returned. A null versionName is appended by StringBuilder as the text "null".
     */
    public String getAppCurVersion(Context context) {
        StringBuilder ver = new StringBuilder();
        try {
            // ---get the package info---
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            ver.append("V")
                    .append(packageInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return ver.toString();
    }

}
