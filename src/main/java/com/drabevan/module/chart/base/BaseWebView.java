/*
 * Configures a WebView and relays its page events to a single WebCallBack. Every constructor runs
 * setupWebView, which applies the settings and installs BaseWebViewClient and MyWebChromeClient.
 * It then requests startUrl if one is set and calls onSetupComplete. Both inner clients read the
 * outer webCallBack field each time an event arrives, so a callback passed to setWebCallBack
 * applies from the next event on. Progress and error events are forwarded without a null check, so
 * the field has to stay non-null.
 */
package com.drabevan.module.chart.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.net.URLDecoder;

public class BaseWebView extends WebView {

    /**
     * When set through setSoftwareFirst, the view draws in a software layer until a page finishes
     * loading; BaseWebViewClient then switches the layer type back to none.
     */
    public boolean softwareFirst = false;

    /**
     * Must be true for ordinary page titles to reach setTitle from onReceivedTitle; a title sent
     * through a "title" JS prompt does not check it.
     */
    public boolean canGetWebTitle = false;

    /**
     * Requested by setupWebView only if it is non-null at the moment setup runs.
     */
    public String startUrl;
    /**
     * Resolved from a string resource in setupWebView and sent with internetErrorCode when a page
     * title contains "error".
     */
    public String errorText = null;
    /**
     * Reported instead of the WebView's own code when an error description mentions
     * ERR_INTERNET_DISCONNECTED, and for error titles.
     */
    public int internetErrorCode = 20;
    /**
     * No-op default, so events can be forwarded before setWebCallBack is called.
     */
    public WebCallBack webCallBack = new WebCallBack() {
        @Override
        public void onPageFinished() {

        }

        @Override
        public void onProgressChanged(int newProgress) {

        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {

        }

        @Override
        public void setTitle(String title) {

        }

        @Override
        public void onReceivedError(int errorCode, String errorText) {

        }

        @Override
        public void onJsPrompt(String type, String msg) {

        }

        @Override
        public void showFileChooser(ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        }

        @Override
        public void onSetupComplete() {
        }
    };

    public MyWebChromeClient chromeClient;
    /**
     * Consumed once by handlePromptResult and then cleared, so the same prompt is never confirmed
     * twice.
     */
    public JsPromptResult pendingPromptResult;

    public ValueCallback<String> emptyCallback = new ValueCallback<String>() {
        @Override
        public void onReceiveValue(String value) {

        }
    };

    /**
     * True after goBackIfPossible only if there was history to go back to.
     */
    public boolean backNavigating;
    /**
     * Read only inside setupWebView; when false there, scroll container behavior and both scroll
     * bars are turned off.
     */
    public boolean scrollBarsEnabled = true;

    public BaseWebView(Context context) {
        super(wrapContext(context));
        setupWebView(wrapContext(context));
    }

    public BaseWebView(Context context, AttributeSet attrs) {
        super(wrapContext(context), attrs);
        setupWebView(wrapContext(context));
    }

    public BaseWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(wrapContext(context), attrs, defStyleAttr);
        setupWebView(wrapContext(context));
    }

    public static Context wrapContext(Context context) {
        return context;
    }

    /**
     * Drops empty scripts and any script sent while the view is detached from a window; nothing is
     * queued for later.
     */
    public void evaluateJs(String js) {
        if (!TextUtils.isEmpty(js) && this.isAttachedToWindow()) {
            evaluateJavascript(js, emptyCallback);
        }
    }

    /**
     * Empty results are ignored. With a pending prompt the text becomes its answer; without one,
     * the same text is run as page script.
     */
    public void handlePromptResult(String result) {
        if (!TextUtils.isEmpty(result)) {
            if (pendingPromptResult != null) {
                pendingPromptResult.confirm(result);
                pendingPromptResult = null;
            } else {
                evaluateJavascript(result, emptyCallback);
            }
        }
    }

    public void goBackIfPossible() {
        backNavigating = canGoBack();
        if (backNavigating) {
            goBack();
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    public final void setupWebView(Context context) {
        getSettings().setAllowFileAccess(false);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        getSettings().setSupportMultipleWindows(false);
        getSettings().setLoadWithOverviewMode(true);
        getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        getSettings().setUseWideViewPort(true);
        getSettings().setBuiltInZoomControls(true);
        getSettings().setBlockNetworkImage(false);
        // Replaces the LOAD_NO_CACHE set above, so the default cache mode is the one in effect.
        getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        getSettings().setGeolocationEnabled(true);
        getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        if (!scrollBarsEnabled) {
            setScrollContainer(scrollBarsEnabled);
            setVerticalScrollBarEnabled(scrollBarsEnabled);
            setHorizontalScrollBarEnabled(scrollBarsEnabled);
        }
        // Clients are installed before any URL is requested, so the first load already reports to
        // the callback.
        chromeClient = new MyWebChromeClient();
        setWebChromeClient(chromeClient);
        setWebViewClient(new BaseWebViewClient());
        errorText = context.getString(2132020271);
        if (startUrl != null) {
            loadUrl(startUrl);
        }
        if (webCallBack != null) {
            webCallBack.onSetupComplete();
        }
    }

    /**
     * Runs the script as a javascript: URL through the overridden loadUrl, so a plus sign in it is
     * sent as %2B; "a+b" becomes "javascript: a%2Bb".
     */
    public void runScript(String script) {
        loadUrl(String.format("javascript: %s", script));
    }

    public WebCallBack getWebCallBack() {
        return webCallBack;
    }

    public String getDefaultUrl() {
        return "";
    }

    /**
     * Compares the raw current URL first, then its URL-decoded form; with a current URL of
     * "a%20b", both "a%20b" and "a b" match. Returns false before any page URL exists.
     */
    public boolean isCurrentUrl(String url) {
        if (getUrl() == null) {
            return false;
        }
        if (getUrl().equals(url)) {
            return true;
        }
        String currentUrl = URLDecoder.decode(getUrl());
        return currentUrl.equals(url);
    }

    @Override
    public void loadUrl(String url) {
        if (url.contains("+")) {
            url = url.replaceAll("\\+", "%2B");
        }
        super.loadUrl(url);
    }

    public static boolean isCanGetWebTitle(BaseWebView webView) {
        return webView.canGetWebTitle;
    }

    public void setCanGetWebTitle(boolean canGetWebTitle) {
        this.canGetWebTitle = canGetWebTitle;
    }

    /**
     * Passing false stores the flag but leaves the current layer type unchanged.
     */
    public void setSoftwareFirst(boolean softwareFirst) {
        this.softwareFirst = softwareFirst;
        if (softwareFirst) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    public void setWebCallBack(WebCallBack webCallBack) {
        this.webCallBack = webCallBack;
    }

    public class BaseWebViewClient extends WebViewClient {

        public BaseWebViewClient() {
            super();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (webCallBack != null) {
                webCallBack.onPageFinished();
            }
            // Runs after every page finish, so with softwareFirst set, the software layer is
            // dropped once the first page is done.
            if (softwareFirst) {
                setLayerType(View.LAYER_TYPE_NONE, null);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // A disconnected network is reported with internetErrorCode (20 by default) instead of
            // the WebView's code; other errors keep their own code.
            if (description.contains("ERR_INTERNET_DISCONNECTED")) {
                errorCode = internetErrorCode;
            }
            webCallBack.onReceivedError(errorCode, description);
        }
    }

    public class MyWebChromeClient extends WebChromeClient {

        public MyWebChromeClient() {
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            webCallBack.onProgressChanged(newProgress);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            super.onGeolocationPermissionsShowPrompt(origin, callback);
            if (webCallBack != null) {
                webCallBack.onGeolocationPermissionsShowPrompt(origin, callback);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Any title containing "error" in any letter case is reported as a failure with
            // internetErrorCode and errorText. Other titles are forwarded only if they are
            // non-empty, contain no "://" (so a URL shown as the title is skipped), and
            // canGetWebTitle is true.
            if (!TextUtils.isEmpty(title) && title.toLowerCase().contains("error")) {
                webCallBack.onReceivedError(internetErrorCode, errorText);
            } else if (!TextUtils.isEmpty(title) && !title.contains("://") && BaseWebView.isCanGetWebTitle(BaseWebView.this)) {
                if (webCallBack != null) {
                    webCallBack.setTitle(title);
                }
            }
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            // Each prompt is answered at once with null and claimed by returning true, so no
            // prompt dialog appears. Messages match regardless of case. "title" passes
            // defaultValue to setTitle and returns before onJsPrompt; every other message,
            // including "photo" and "loaded", reaches onJsPrompt with message and defaultValue.
            switch (message.toLowerCase()) {
                case "photo":
                    result.confirm(null);
                    break;
                case "title":
                    result.confirm(null);
                    if (webCallBack != null) {
                        webCallBack.setTitle(defaultValue);
                    }
                    return true;
                case "loaded":
                    result.confirm(null);
                    break;
                default:
                    result.confirm(null);
                    break;
            }
            if (webCallBack != null) {
                webCallBack.onJsPrompt(message, defaultValue);
            }
            return true;
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            // Returning true hands filePathCallback to the WebCallBack, which under the
            // WebChromeClient contract must call onReceiveValue once the choice is made or
            // cancelled.
            if (webCallBack != null) {
                webCallBack.showFileChooser(filePathCallback, fileChooserParams);
            }
            return true;
        }
    }
}
