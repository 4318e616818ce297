/*
 * WebView whose constructor removes three named JavaScript interfaces, turns off file access and
 * password saving, and installs a default client. Every client, including that default and any set
 * later, is wrapped in PageWebViewClient. The wrapper forwards its overridden callbacks to the
 * wrapped client first, then reports page start, page finish and main-frame errors to the
 * OnPageListener. Callbacks the wrapper does not override get WebViewClient's default behaviour,
 * not the wrapped client's.
 */
package ai.solvovex.app.akeetabone.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.util.AttributeSet;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 安全的 WebView：移除系统注入的可被利用的 JS 接口，关闭文件访问；
 * 页面开始、完成、出错时回调 {@link OnPageListener}，调用方设置的 WebViewClient 照常收到事件
 */
public class SafeWebView extends WebView {

    /**
     * Each method is called after the wrapped client has handled the same event.
     */
    public interface OnPageListener {
        void onPageStarted();

        void onPageFinished();

        void onPageError(int errorCode, String description);
    }

    private OnPageListener mOnPageListener;

    public SafeWebView(Context context) {
        this(context, null);
    }

    public SafeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Drops any JavaScript interface registered under these three names.
        removeJavascriptInterface("searchBoxJavaBridge_");
        removeJavascriptInterface("accessibility");
        removeJavascriptInterface("accessibilityTraversal");
        WebSettings settings = getSettings();
        settings.setAllowFileAccess(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setSavePassword(false);
        // Goes through the override below, so page events reach the listener even if the caller
        // never sets a client.
        setWebViewClient(new WebViewClient());
    }

    public void setOnPageListener(OnPageListener listener) {
        mOnPageListener = listener;
    }

    @Override
    public void setWebViewClient(WebViewClient client) {
        // Each call replaces the previous wrapper, so only the latest client gets events. The
        // wrapper forwards without a null check, so the client passed in must not be null.
        super.setWebViewClient(new PageWebViewClient(client));
    }

    /**
     * 转发给调用方的 WebViewClient，并通知 OnPageListener
     */
    private class PageWebViewClient extends WebViewClient {
        /**
         * The caller's client; each overridden callback reaches it before the listener is told.
         */
        private final WebViewClient client;

        PageWebViewClient(WebViewClient client) {
            this.client = client;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // The wrapped client's answer decides whether the WebView loads the URL itself.
            return client.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            client.onPageStarted(view, url, favicon);
            if (mOnPageListener != null) {
                mOnPageListener.onPageStarted();
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            client.onPageFinished(view, url);
            if (mOnPageListener != null) {
                mOnPageListener.onPageFinished();
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            client.onReceivedError(view, request, error);
            // 只有主页面加载失败才算页面出错
            if (mOnPageListener != null && request.isForMainFrame()) {
                // getDescription returns a CharSequence, and String.valueOf turns it into a
                // String.
                mOnPageListener.onPageError(error.getErrorCode(), String.valueOf(error.getDescription()));
            }
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            return client.shouldInterceptRequest(view, request);
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            client.onReceivedHttpError(view, request, errorResponse);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // The wrapped client decides whether to proceed or cancel; the default WebViewClient
            // cancels.
            client.onReceivedSslError(view, handler, error);
        }
    }
}
