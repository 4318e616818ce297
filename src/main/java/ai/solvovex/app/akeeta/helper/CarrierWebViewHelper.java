package ai.solvovex.app.akeeta.helper;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.account.ui.login.CarrierLoginActivity;
import ai.solvovex.app.akeeta.push.CarrierPushManager;
import ai.solvovex.app.akeeta.widget.CommonDialog;
import ai.solvovex.app.akeeta.widget.ExToolbar;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.OnLifecycleEvent;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class CarrierWebViewHelper implements LifecycleObserver {

    /**
     * Weak so the helper does not keep a finished activity alive; the methods that use it check
     * for null first.
     */
    private WeakReference<FragmentActivity> mActivityWeakReference;

    private Bundle mBundle;

    private CommonDialog<Object> mCallDialog;

    public MutableLiveData<String> openUrlListener = new MutableLiveData<>();

    private RxPermissions mRxPermissions;

    /**
     * Permission subscriptions disposed together in onDestroy.
     */
    private List<Disposable> mDisposableList = new ArrayList<>();

    /**
     * This form keeps the bundle and defers RxPermissions until a call is first requested.
     */
    public CarrierWebViewHelper(Bundle bundle, FragmentActivity activity) {
        this.mBundle = bundle;
        mActivityWeakReference = new WeakReference<>(activity);
        activity.getLifecycle().addObserver(this);
    }

    public CarrierWebViewHelper(FragmentActivity activity) {
        this.mActivityWeakReference = new WeakReference<>(activity);
        activity.getLifecycle().addObserver(this);
        mRxPermissions = new RxPermissions(activity);
    }

    public void onPageFinished(WebView view, ExToolbar toolbar) {

        String url = view.getUrl();
        LogUtils.d("open h5", url);

        // 隐藏右上角分享图标
        toolbar.hideOptionView();

        if (url.startsWith("http://iot.vendor.example/h5/#/feedback/list")) {
        } else if (url.startsWith("http://iot.vendor.example/h5/#/feedback/feedBackSend")) {
        }

    }

    public void onPageStarted(WebView view, ExToolbar toolbar) {
    }

    public void onPageError(WebView view, int errorCode, String description) {
        LogUtils.d(errorCode, description);
    }

    private void checkCallPhonePermission(View view) {
        if (mActivityWeakReference.get() == null) {
            return;
        }

        // Created lazily when the bundle constructor was used, which does not set it.
        if (mRxPermissions == null) {
            mRxPermissions = new RxPermissions(mActivityWeakReference.get());
        }

        Disposable disposable = mRxPermissions.requestEach(Manifest.permission.CALL_PHONE).
                subscribe(permission -> {
                    if (permission.granted) {
                        PhoneUtils.call("400-000-0000");
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        // Denied permission without ask never again
                    } else {
                        openAppSettingsPage(view);
                    }
                });
        // Kept so onDestroy can dispose it if the activity goes away before the user answers.
        mDisposableList.add(disposable);
    }

    private void openAppSettingsPage(View view) {

        FragmentActivity activity = mActivityWeakReference.get();
        if (activity == null) {
            return;
        }

        Context context = view.getContext();

        // Confirming opens this app's system details page, where the permission can be switched
        // on.
        CommonDialog dialog = new CommonDialog<>(null, CommonDialog.DIALOG_COMMON, context, (Object o) -> AppUtils.launchAppDetailsSettings());
        dialog.setOnInitListener(() -> {
            dialog.setTitleTextAppearance(R.style.CommonDialogTitleBoldTextAppearance)
                    .setConfirmButtonText(R.string.action_to_settings)
                    .setCancelButtonText(R.string.common_action_cancel);
            dialog.setTitle(context.getString(R.string.permission_tips, context.getString(R.string.call)));
        });
        dialog.show(activity.getSupportFragmentManager(), "call_dialog");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        // After this, a later call creates a new RxPermissions only if the activity is still
        // reachable.
        mRxPermissions = null;

        for (Disposable disposable : mDisposableList) {
            if (!disposable.isDisposed()) {
                disposable.dispose();
            }
        }
    }

    public void addJavascriptInterface(Activity activity, WebView webView) {
        // Exposed to page scripts as window.jsBridge; a null WebView is skipped.
        if (webView != null) {
            webView.addJavascriptInterface(new JsBridge(activity), "jsBridge");
        }
    }

    public static class JsBridge {

        private WeakReference<Activity> mActivityWeakReference;

        public JsBridge(Activity activity) {
            mActivityWeakReference = new WeakReference<>(activity);
        }

        /**
         * Reads only a title key from the JSON, e.g. {"title":"Help"}, and passes it on when the
         * activity implements JsBridgeCallback; bad JSON is printed and ignored.
         */
        @JavascriptInterface
        public void setToolBarOptions(String json) {
            Activity activity = mActivityWeakReference.get();
            if (activity == null) {
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject(json);
                if (jsonObject.has("title") && activity instanceof JsBridgeCallback) {
                    ((JsBridgeCallback) activity).onReceivedTitle(jsonObject.getString("title"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        /**
         * Expects {"type":"openPage","data":{"title":...,"url":...}}; other types do nothing, and
         * a data object lacking title or url throws a JSONException that is caught and printed.
         */
        @JavascriptInterface
        public void sendAction(String json) {
            LogUtils.d(json);
            try {
                JSONObject jsonObject = new JSONObject(json);
                if (!jsonObject.has("type")) {
                    return;
                }

                String actionType = jsonObject.getString("type");
                boolean openPageAction = TextUtils.equals(actionType, "openPage");
                if (openPageAction && jsonObject.has("data")) {
                    JSONObject data = jsonObject.getJSONObject("data");
                    String pageTitle = data.getString("title");
                    String url = data.getString("url");
                    if (url.startsWith("http")) {
                        ARouter.getInstance().build("/hybrid/h5").
                                withString("title", pageTitle).
                                withString("url", url).
                                navigation();
                    } else if (url.startsWith("akeeta://")) {
                        openNativePage(url);
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        @JavascriptInterface
        public void closePage() {
            Activity activity = mActivityWeakReference.get();
            if (activity != null) {
                activity.finish();
            }
        }

        private void openNativePage(String url) {
            Uri uri = Uri.parse(url);
            String path = uri.getPath();

            if (path == null) {
                return;
            }

            Activity activity = mActivityWeakReference.get();
            if (activity == null) {
                return;
            }

            // The login path unregisters the push device listener and restarts at login with
            // FLAG_ACTIVITY_CLEAR_TASK before finishing this screen.
            if (TextUtils.equals(path, "/login")) {
                CarrierPushManager.getInstance().unregisterDeviceListener();
                activity.startActivity(CarrierLoginActivity.buildStartIntent().
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK));
                activity.finish();
            } else {
                StringBuilder routerPath = new StringBuilder();
                routerPath.append(path);

                // single-segment paths such as "/foo" become "/foo/foo" router paths
                boolean isMatch = RegexUtils.isMatch("^\\/\\w+$", path);
                // Example: "/device" becomes "/device/device", while "/device/list" fails the
                // pattern and is routed unchanged.
                if (isMatch) {
                    routerPath.append("/").append(path.replace("/", ""));
                }

                Postcard postcard = ARouter.getInstance().build(routerPath.toString());
                // Each query parameter is passed as a string extra, using the first value when a
                // key repeats; e.g. ?id=7 adds id "7".
                Set<String> set = uri.getQueryParameterNames();
                if (null != set) {
                    for (String key : set) {
                        postcard.withString(key, uri.getQueryParameter(key));
                    }
                }

                postcard.navigation();
            }

        }
    }

    /**
     * Implemented by a hosting activity that wants titles sent from the page through
     * setToolBarOptions.
     */
    public interface JsBridgeCallback {

        void onReceivedTitle(String title);

    }

}
