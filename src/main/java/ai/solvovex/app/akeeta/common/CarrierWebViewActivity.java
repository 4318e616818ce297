/*
 * Shows a web page in a reusable WebView screen. The URL, title and an extra bundle come from
 * ARouter injection. init builds the WebView and starts the load. setupListener then wires the
 * progress bar, fullscreen video handling and a helper's page hooks. CarrierWebViewHelper receives
 * the bundle, handles JavaScript bridge calls, gets page start, error and finish events, and can
 * push new URLs back through openUrlListener. The WebView is added to the layout in code rather
 * than inflated, so onDestroy detaches and destroys it. Later callbacks must check it for null.
 */
package ai.solvovex.app.akeeta.common;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.databinding.ActivityCommonWebviewBinding;
import ai.solvovex.app.akeeta.helper.CarrierWebViewHelper;
import ai.solvovex.app.akeetabone.mvvm.BoneImmersiveMvvmActivity;
import ai.solvovex.app.akeetabone.mvvm.BoneViewModel;
import ai.solvovex.app.akeetabone.widget.SafeWebView;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;

public class CarrierWebViewActivity extends BoneImmersiveMvvmActivity<BoneViewModel, ActivityCommonWebviewBinding> implements CarrierWebViewHelper.JsBridgeCallback {

    /**
     * Package-private rather than private because the generated injector class assigns these three
     * fields directly.
     */
    String title;
    String url;
    Bundle bundle;

    /**
     * Created in init, so listeners set up in setupListener need init to have run first; set to
     * null in onDestroy.
     */
    private SafeWebView mSafeWebView;

    private CarrierWebViewHelper mWebViewHelper;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_common_webview;
    }

    @Override
    protected void init(Bundle bundle){
        // Must run before title, url or bundle are read below, otherwise they are still null.
        ARouter.getInstance().inject(this);
        setImmersiveStatusBar(true, getResColor(android.R.color.white));
        LogUtils.e("open new h5 activity", url);

        mWebViewHelper = new CarrierWebViewHelper(this.bundle, this);

        // Built with the application context instead of the activity.
        mSafeWebView = new SafeWebView(getApplicationContext());
        dataBinding.wvContent.addView(mSafeWebView);

        dataBinding.tbToolbar.setTitle(title);
        dataBinding.tbToolbar.hideOptionView();

        WebSettings webSettings = mSafeWebView.getSettings();
        StringBuilder userAgent = new StringBuilder(webSettings.getUserAgentString());
        // The app version is appended to the default agent with no separator, e.g.
        // "...Safari/537.36version=2.1.0".
        userAgent.append("version=").append(AppUtils.getAppVersionName());
        webSettings.setUserAgentString(userAgent.toString());
        webSettings.setUseWideViewPort(true);
        // Every load skips the HTTP cache, so pages are always fetched fresh.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setJavaScriptEnabled(true);

        mSafeWebView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                String title = view.getTitle();
                // Page titles containing "/" keep the title passed in by the caller, e.g. a title
                // "host/path" is ignored while "Help" replaces the toolbar text.
                if (!TextUtils.isEmpty(title) && !title.contains("/")) {
                    dataBinding.tbToolbar.setTitle(title);
                }
            }
        });

        // Registered before loadUrl so the bridge exists when the first page's scripts run.
        mWebViewHelper.addJavascriptInterface(this, mSafeWebView);

        // With an empty or missing url nothing is loaded and the screen stays blank.
        if (!TextUtils.isEmpty(url)) {
            //判断pdf 文件
            if (url.contains(".pdf")) {
                webSettings.setSupportZoom(true);
                webSettings.setBuiltInZoomControls(true);
                webSettings.setDisplayZoomControls(false);
                mSafeWebView.setInitialScale(25);
            }
            mSafeWebView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (mSafeWebView == null) {
            super.onBackPressed();
            return;
        }
        // Query strings are cut from both URLs before comparing, so "page?a=1" and "page?b=2"
        // count as the same page.
        String currentUrl = mSafeWebView.getUrl();
        String originUrl = url;
        //截取url 去掉?后面的参数再比较
        if (originUrl != null && originUrl.contains("?")) {
            originUrl = originUrl.substring(0, url.indexOf("?"));
        }
        if (currentUrl != null && currentUrl.contains("?")) {
            currentUrl = currentUrl.substring(0, currentUrl.indexOf("?"));
        }
        // A trailing slash added by the server also matches, e.g. origin "page" equals current
        // "page/".
        boolean urlEquals = TextUtils.equals(originUrl, currentUrl)
                || TextUtils.equals(originUrl + "/", currentUrl);
        // History is walked back only while away from the starting page; on the starting page the
        // activity closes even if the WebView has earlier history.
        if (!urlEquals && mSafeWebView.canGoBack()) {
            mSafeWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onReceivedTitle(String title) {
        dataBinding.tbToolbar.setTitle(title);
    }

    @Override
    protected void setupListener(){
        // The toolbar's back button uses the same history-aware logic as the hardware back key.
        setupToolbar(dataBinding.tbToolbar, false, v -> onBackPressed());

        mSafeWebView.setOnPageListener(new SafeWebView.OnPageListener() {
            @Override
            public void onPageStarted() {
                dataBinding.progressBar.setVisibility(View.VISIBLE);
                // Lets the helper update the WebView and toolbar at the start of each page load.
                mWebViewHelper.onPageStarted(mSafeWebView, dataBinding.tbToolbar);
            }
            @Override
            public void onPageFinished() {
                dataBinding.progressBar.setVisibility(View.GONE);
            }
            @Override
            public void onPageError(int errorCode, String description) {
                mWebViewHelper.onPageError(mSafeWebView, errorCode, description);
            }
        });
        mSafeWebView.setWebChromeClient(new WebChromeClient() {
            WebChromeClient.CustomViewCallback mCallback;
            // 全屏播放配置
            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // Fullscreen video switches to a black status bar and hides the page. The video
                // view goes into wvCustomView at a 4:3 height, e.g. 1080 px screen width gives 810
                // px, centered.
                setImmersiveStatusBar(true, getResColor(android.R.color.black));
                setFullScreen();
                mSafeWebView.setVisibility(View.GONE);
                dataBinding.wvCustomView.setVisibility(View.VISIBLE);
                int height = ScreenUtils.getScreenWidth() * 3 / 4;
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height);
                params.gravity = Gravity.CENTER;
                dataBinding.wvCustomView.addView(view, params);
                mCallback = callback;
                super.onShowCustomView(view, callback);
            }

            // 退出全屏
            @Override
            public void onHideCustomView() {
                // Undoes the fullscreen changes and clears the container so the next video view is
                // added to an empty layout.
                setImmersiveStatusBar(true, getResColor(android.R.color.white));
                exitFullScreen();
                mSafeWebView.setVisibility(View.VISIBLE);
                dataBinding.wvCustomView.setVisibility(View.GONE);
                dataBinding.wvCustomView.removeAllViews();
                super.onHideCustomView();
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                dataBinding.progressBar.setProgress(newProgress);
                // The bar hides at 100 here and also in onPageFinished, whichever comes first.
                dataBinding.progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
                // Progress updates at or above 95 each call the helper, so its finish hook can run
                // several times per load, e.g. at 95 and again at 100.
                if (newProgress >= 95) {
                    mWebViewHelper.onPageFinished(mSafeWebView, dataBinding.tbToolbar);
                }
            }
        });

        // The observer is tied to this activity's lifecycle. The null check covers URLs delivered
        // after onDestroy has released the WebView.
        mWebViewHelper.openUrlListener.observe(this, s -> {
            if (mSafeWebView != null) {
                mSafeWebView.loadUrl(s);
            }
        });
    }

    /**
     * 设置全屏
     */
    private void setFullScreen() {
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // Bitwise OR adds the fullscreen flag while keeping the window's other flags.
        attributes.flags = attributes.flags | WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(attributes);
        // Lets the window draw past system bar limits during video playback; exitFullScreen clears
        // it again.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    /**
     * 退出全屏
     */
    private void exitFullScreen() {
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // AND with the inverted flag removes only FLAG_FULLSCREEN.
        attributes.flags = attributes.flags & (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setAttributes(attributes);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the WebView's back/forward list in the saved state. init does not read it back,
        // and always loads url again.
        if (mSafeWebView != null)
            mSafeWebView.saveState(outState);
    }

    @Override
    protected void onDestroy() {
        if (mSafeWebView != null) {
            // The WebView is detached from its parent before stopLoading and destroy.
            dataBinding.wvContent.removeAllViews();
            mSafeWebView.stopLoading();
            mSafeWebView.destroy();
            // Nulling the field makes onBackPressed and the openUrl observer fall through once the
            // view is gone.
            mSafeWebView = null;
        }
        super.onDestroy();
    }

}
