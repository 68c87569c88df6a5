/*
 * Turns WebView into a configured browser view whose page events all go to one replaceable
 * WebCallBack. The constructors pass the context to initWebView, which applies the settings and
 * installs the inner BaseWebViewClient and MyWebChromeClient. Both clients read the outer view's
 * fields (callBack, softwareFirst, canGetWebTitle, openInOtherWebClient, pendingPrompt) on each
 * event, so changing those fields at runtime changes how the clients behave. Navigation requests
 * are either sent to other apps through intents or handed to the callback, and page alerts and
 * confirms become dialogs. A page prompt whose message is "photo" (compared case-insensitively)
 * stays open as pendingPrompt until sendCompressedImage or resolvePrompt answers it, so those
 * calls only answer the page after that prompt has arrived.
 */
package com.evririo.aqara.common.ui.webView;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.hjq.language.MultiLanguages;
import com.drabevan.external.utils.log.Logs;
import com.drabevan.lumidevsdk.utils.Base64Utils;
import com.evririo.aqara.R;
import com.evririo.aqara.application.base.AppBuildConfig;
import com.evririo.aqara.application.utils.IntentInterceptor;
import com.evririo.aqara.common.ui.dialog.CustomAlertDialog;
import com.evririo.aqara.statistics.Statistics;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URLDecoder;
import java.util.ArrayList;

public class BaseWebView extends WebView {
    public MyWebChromeClient chromeClient;
    public CustomAlertDialog alertDialog;
    public boolean softwareFirst = false;
    public boolean canGetWebTitle = false;
    public String currentUrl = "";
    public boolean openInOtherWebClient = false;

    /**
     * Scripts given while the view is detached from a window are dropped, not queued, and empty or
     * null input is ignored. Results go to jsResultCallback, which discards them.
     */
    public void runJavascript(String js) {
        if (TextUtils.isEmpty(js)) {
            return;
        }
        if (isAttachedToWindow()) {
            evaluateJavascript(js, jsResultCallback);
        }
    }

    /**
     * With a pending "photo" prompt, the string becomes the prompt's return value and the prompt
     * is cleared, so it is answered only once. With no pending prompt, the same string is run as a
     * script instead. Empty or null input does nothing.
     */
    public void resolvePrompt(String js) {
        if (!TextUtils.isEmpty(js)) {
            if (pendingPrompt != null) {
                pendingPrompt.confirm(js);
                pendingPrompt = null;
            } else {
                evaluateJavascript(js, jsResultCallback);
            }
        }
    }

    /**
     * Set by onJsPrompt for a "photo" message, and holds the page's blocked prompt until it is
     * confirmed.
     */
    public JsPromptResult pendingPrompt;

    /**
     * The script is embedded in a javascript: URL and goes through the loadUrl override below, so
     * any "+" in it is rewritten to "%2B".
     */
    public void injectJavascript(String script) {
        loadUrl(String.format("javascript: %s", script));
    }

    /**
     * Returning true from shouldOverrideUrlLoading keeps the WebView from loading the URL;
     * returning false lets it load.
     */
    public class BaseWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(final WebView webView, final WebResourceRequest request) {
            // Every request that reaches this method overwrites currentUrl, even when the URL is
            // then sent to another app.
            currentUrl = request.getUrl().toString();
            // Matches ".pdf" anywhere in the URL, including a query string, and only when
            // openInOtherWebClient is set. Such URLs are opened in an external viewer through
            // IntentInterceptor, and any failure falls back to loading the URL here.
            if (currentUrl.contains(".pdf") && isOpenInOtherWebClient()) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(currentUrl));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    IntentInterceptor.startActivity(getContext(), intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
                return true;
            } else if (currentUrl.startsWith("alipays:") || currentUrl.startsWith("alipay")
                    || currentUrl.startsWith("weixin:") || isWhitelistedScheme(BaseWebView.this, request.getUrl())) {
                // Requests matched by the fixed scheme prefixes above or by isWhitelistedScheme
                // are launched in another app with ACTION_VIEW, and true is returned so the
                // WebView stays on the current page.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(currentUrl));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    getContext().startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    reload();
                    Logs.e(e.getMessage());
                    return false;
                } catch (Exception e) {
                    Logs.e(e.getMessage());
                    return false;
                }
                return true;

            } else {
                // All other URLs are decided by the callback. The default no-op callback returns
                // false, so the page loads normally.
                if (callBack != null) {
                    return callBack.shouldOverrideUrl(webView, request);
                } else {
                    return super.shouldOverrideUrlLoading(webView, request);
                }
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // A description containing ERR_INTERNET_DISCONNECTED replaces the error code with 20
            // before forwarding, so the callback sees one fixed code for lost connectivity
            // whatever code the WebView reported.
            if (description.contains("ERR_INTERNET_DISCONNECTED")) {
                errorCode = 20;
            }
            if (callBack != null) {
                callBack.onReceivedError(errorCode, description);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (callBack != null) {
                callBack.onPageFinished();
            }
            // Software rendering set by setSoftwareFirst lasts only until a page finishes. The
            // layer type is then reset to none, and later pages are not switched back.
            if (softwareFirst) {
                setLayerType(View.LAYER_TYPE_NONE, null);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if (callBack != null) {
                callBack.onPageStarted(view, url, favicon);
            }
        }
    }

    public String getCustomTitle() {
        return "";
    }

    /**
     * Starts as a no-op implementation, so the null checks in both clients only matter after
     * setWebCallBack(null). Both clients read this field on each event, so a replacement takes
     * effect at the next event.
     */
    public WebCallBack callBack = new WebCallBack() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

        }

        @Override
        public void onPageFinished() {

        }

        @Override
        public void onReceivedError(int errorCode, String description) {

        }

        @Override
        public void onProgressChanged(int newProgress) {

        }

        @Override
        public boolean shouldOverrideUrl(WebView view, WebResourceRequest request) {
            return false;
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {

        }

        @Override
        public void onJsPrompt(String callBack, String args) {

        }

        @Override
        public void setTitle(String title) {

        }


        @Override
        public void onFileChooser(ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {

        }

        @Override
        public void onWebViewReady() {

        }
    };


    public ValueCallback<String> jsResultCallback = new ValueCallback<String>() {
        @Override
        public void onReceiveValue(String value) {
        }
    };

    public boolean scrollBarsEnabled = true;

    /**
     * Filled lazily by isWhitelistedSchemeUri with two default entries, and only while the list is
     * empty. If a scheme is added before the first check, the defaults are never added.
     */
    public final ArrayList<String> schemeWhitelist = new ArrayList<>();

    public final ArrayList<String> ignoredSchemes = new ArrayList<>();

    /**
     * Keeps the context from initWebView to build dialogs and to check whether a hosting Activity
     * is destroyed.
     */
    public class MyWebChromeClient extends WebChromeClient {
        public Context context;

        public MyWebChromeClient(Context ctx) {
            context = ctx;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            if (callBack != null) {
                callBack.onProgressChanged(newProgress);
            }
        }


        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            // The dialog cannot be cancelled, so the page's alert stays blocked until OK confirms
            // it. For a destroyed Activity no dialog is built and true is returned, so the WebView
            // shows no dialog of its own either.
            if (context instanceof Activity) {
                if (((Activity) context).isDestroyed()) {
                    return true;
                }
            }
            alertDialog = new CustomAlertDialog.Builder(context)
                    .setTitle(context.getString(R.string.notice))
                    .setDialogMessage(message)
                    .setPrimaryButton(context.getString(R.string.ok), view1 -> result.confirm())
                    .setCancelable(false)
                    .build();
            alertDialog.show();
            return true;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Empty titles, and titles containing "://" or the fixed host fragment, look like URLs
            // rather than page titles and are dropped. Other titles reach setTitle only when
            // canGetWebTitle is set.
            if (!TextUtils.isEmpty(title)) {
                if (title.contains("://") || title.contains("aqara.com/")) {
                    return;
                }
            } else {
                return;
            }
            if (isCanGetWebTitle()) {
                if (callBack != null) {
                    callBack.setTitle(title);
                }
            }
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            // The origin gets a grant or denial only when the callback invokes the
            // GeolocationPermissions.Callback it receives.
            super.onGeolocationPermissionsShowPrompt(origin, callback);
            if (callBack != null) {
                callBack.onGeolocationPermissionsShowPrompt(origin, callback);
            }
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
            if (context instanceof Activity) {
                if (((Activity) context).isDestroyed()) {
                    return true;
                }
            }
            // The left button cancels and the right button confirms. Both then dismiss through
            // alertDialog, which holds the most recently built dialog, whether that was an alert
            // or a confirm.
            alertDialog = new CustomAlertDialog.Builder(context)
                    .setTitle(context.getString(R.string.notice))
                    .setDialogMessage(message)
                    .setLeftBtn(context.getString(R.string.cancel), view12 -> onCancelClicked(result, view12))
                    .setRightBtn(context.getString(R.string.ok), view1 -> onConfirmClicked(result, view1))
                    .setCancelable(false)
                    .build();
            alertDialog.show();
            return true;
        }

        public final void onConfirmClicked(JsResult result, View v) {
            result.confirm();
            alertDialog.dismiss();
        }

        public final void onCancelClicked(JsResult result, View v) {
            result.cancel();
            alertDialog.dismiss();
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            // Every prompt but "photo" is confirmed with null at once, so the page is not left
            // waiting; "photo" is kept as pendingPrompt, answered by sendCompressedImage or
            // resolvePrompt. "title" sets the title and returns early, so it never reaches
            // callBack.onJsPrompt. All other messages are forwarded with defaultValue as their argument.
            switch (message.toLowerCase()) {
                case "loaded":
                    result.confirm(null);
                    break;
                case "photo": {
                    pendingPrompt = result;
                    break;
                }
                case "title": {
                    result.confirm(null);
                    if (callBack != null) {
                        callBack.setTitle(defaultValue);
                    }
                    return true;
                }
                default:
                    result.confirm(null);
                    break;
            }
            if (callBack != null) {
                // Exceptions from the callback are caught and printed, so the method still returns
                // true after the result was already confirmed above.
                try {
                    callBack.onJsPrompt(message, defaultValue);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return true;
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> uploadMsg, FileChooserParams fileChooserParams) {
            // Returning true claims the chooser request, so the page gets files only when the
            // callback's owner calls uploadMsg.onReceiveValue, with null to cancel.
            if (callBack != null) {
                callBack.onFileChooser(uploadMsg, fileChooserParams);
            }
            return true;
        }

    }

    // Answers the pending prompt with the image as Base64-encoded JPEG data
    public final void sendCompressedImage(String path) {
        File file = new File(path);
        // If the file is missing, nothing happens and pendingPrompt stays unanswered.
        if (file.exists()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first decode only reads the image size into options.outWidth and
            // options.outHeight, without allocating pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            options.inJustDecodeBounds = false;
            // Files above 3 * 800 * 1024 = 2,457,600 bytes get a size divisor, computed by long
            // integer division before the result is widened to double. A 5,000,000-byte file gives
            // 2, so both dimensions are halved; a 3,000,000-byte file gives 1 and leaves them
            // unchanged.
            if (file.length() > 3 * 800 * 1024) {
                double simple = file.length() / (3 * 800 * 1024);

                options.outWidth = (int) (simple > 1 ? (options.outWidth / simple) : options.outWidth);
                options.outHeight = (int) (simple > 1 ? (options.outHeight / simple) : options.outHeight);
            }

            Bitmap bitmap = BitmapFactory.decodeFile(path, options);

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            try {
                // The JPEG is written at quality 100, and its Base64 text becomes the prompt's
                // return value before the prompt is cleared. If any step here throws, the
                // exception is printed and pendingPrompt stays set.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                byte[] following = baos.toByteArray();
                String json = Base64Utils.encodeToString(following, 0, following.length);
                pendingPrompt.confirm(json);
                pendingPrompt = null;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    baos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    public WebCallBack getWebCallBack() {
        return callBack;
    }

    public String initialUrl;
    public boolean goBackAvailable;

    public void goBackIfPossible() {
        // Stores the result of canGoBack in goBackAvailable, so callers can tell afterwards
        // whether a back step was taken.
        goBackAvailable = canGoBack();
        if (goBackAvailable) {
            goBack();
        }
    }

    public static boolean isCanGetWebTitle(BaseWebView baseWebView) {
        return baseWebView.canGetWebTitle;
    }

    public static boolean isWhitelistedScheme(BaseWebView baseWebView, Uri uri) {
        return baseWebView.isWhitelistedSchemeUri(uri);
    }

    // Schemes that are handed to an external app instead of being loaded in the WebView
    public final boolean isWhitelistedSchemeUri(Uri uri) {
        // A URI without a scheme gives null, which equals no entry, so the method returns false.
        // Matching is case-sensitive.
        String scheme = uri.getScheme();
        if (schemeWhitelist.isEmpty()) {
            schemeWhitelist.add("bank100000000004");
            schemeWhitelist.add("mirpay");
        }
        for (String allowed : schemeWhitelist) {
            if (allowed.equals(scheme)) {
                return true;
            }
        }
        return false;
    }

    public BaseWebView(Context context) {
        // Each constructor passes the context through unwrapContext, which returns it unchanged,
        // and then runs initWebView.
        super(unwrapContext(context));
        initWebView(unwrapContext(context));

    }

    public BaseWebView(Context context, AttributeSet attrs) {
        super(unwrapContext(context), attrs);
        initWebView(unwrapContext(context));
    }

    public static Context unwrapContext(Context context) {
        return context;
    }

    public BaseWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(unwrapContext(context), attrs, defStyleAttr);
        initWebView(unwrapContext(context));
    }

    @SuppressLint("SetJavaScriptEnabled")
    public final void initWebView(Context context) {
        // Applies the app's selected language to the context before the WebView is configured.
        MultiLanguages.updateAppLanguage(context);
        // JavaScript and DOM storage are on and file access is off. Content is always fetched from
        // the network rather than the cache, mixed content runs in compatibility mode, and
        // geolocation is enabled, with its prompts forwarded to the callback by the chrome client.
        getSettings().setJavaScriptEnabled(true);
        getSettings().setAllowFileAccess(false);
        getSettings().setDomStorageEnabled(true);
        getSettings().setSupportMultipleWindows(false);
        getSettings().setLoadWithOverviewMode(true);
        getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        getSettings().setUseWideViewPort(true);
        getSettings().setBuiltInZoomControls(true);
        getSettings().setBlockNetworkImage(false);
        getSettings().setGeolocationEnabled(true);
        getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        final CookieManager mgr = CookieManager.getInstance();
        // Third-party cookies are accepted for this view only.
        mgr.setAcceptThirdPartyCookies(this, true);
        // Run from the constructors after the field initializers, so scrollBarsEnabled is still
        // true, initialUrl is still null and callBack is the no-op default, unless initWebView is
        // called again later.
        if (!scrollBarsEnabled) {
            this.setScrollContainer(scrollBarsEnabled);
            this.setVerticalScrollBarEnabled(scrollBarsEnabled);
            this.setHorizontalScrollBarEnabled(scrollBarsEnabled);

        }
        chromeClient = new MyWebChromeClient(context);
        setWebChromeClient(chromeClient);
        setWebViewClient(new BaseWebViewClient());
        Statistics.showUpWebView(this, false);
        // Remote debugging of page contents is enabled only in debug builds.
        WebView.setWebContentsDebuggingEnabled(AppBuildConfig.Companion.isDebug());
        if (initialUrl != null) {
            loadUrl(initialUrl);
        }
        if (callBack != null) {
            callBack.onWebViewReady();
        }
    }

    @Override
    public void loadUrl(String url) {
        // Every "+" becomes "%2B" before loading, so "a?q=1+2" loads as "a?q=1%2B2" and a server
        // does not read it as a space. The rewrite also applies to javascript: URLs.
        if (url.contains("+")) {
            url = url.replaceAll("\\+", "%2B");
        }
        super.loadUrl(url);
    }


    public boolean isCanGetWebTitle() {
        return canGetWebTitle;
    }

    public boolean isOpenInOtherWebClient() {
        return openInOtherWebClient;
    }


    public void setCanGetWebTitle(boolean canGetWebTitle) {
        this.canGetWebTitle = canGetWebTitle;
    }

    public void setOpenInOtherWebClient(boolean openInOtherWebClient) {
        this.openInOtherWebClient = openInOtherWebClient;
    }

    public boolean isCurrentUrl(String url) {
        // Compares the loaded URL first as it is, then decoded by URLDecoder, so a loaded "p%20q"
        // matches "p q". Decoding also turns "+" into a space. A null current URL returns false.
        if (getUrl() == null) {
            return false;
        }
        if (getUrl().equals(url)) {
            return true;
        }
        return URLDecoder.decode(getUrl()).equals(url);
    }

    public void injectSdkScript() {
        // Reads the asset with the schedulers shown, then loads the script with the result
        // delivered on the main thread. onTerminateDetach drops references once the Single
        // ends.
        Single.<String>create(emitter -> readInjectScript(emitter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onTerminateDetach()
                .subscribe(js -> loadJavascript(js));
    }

    /**
     * Reads the asset in 1024-byte chunks, converts the bytes with the platform default charset,
     * and emits the text with a "javascript:" prefix. On IOException the error is printed and the
     * emitter is never signalled, so the Single neither succeeds nor fails and no script is
     * loaded.
     */
    public final void readInjectScript(SingleEmitter<String> emitter) throws Exception {
        InputStream is = null;
        ByteArrayOutputStream os = null;
        try {
            is = getContext().getAssets().open("inject_js_sdk.js");
            byte[] buffer = new byte[1024];
            os = new ByteArrayOutputStream();
            int cnt;
            while ((cnt = is.read(buffer)) != -1) {
                os.write(buffer, 0, cnt);
            }
            String jsContent = "javascript:" + os.toString();
            emitter.onSuccess(jsContent);
        } catch (MalformedURLException e1) {
            e1.printStackTrace();
        } catch (IOException e2) {
            e2.printStackTrace();
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
                if (os != null) {
                    os.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Prefixes "javascript:" and loads the result through the loadUrl override.
     */
    public final void loadJavascript(String script) throws Exception {
        loadUrl("javascript:" + script);
    }

    /**
     * Turning this on forces a software layer at once, and onPageFinished later resets it to no
     * layer. Turning it off leaves the current layer type as it is.
     */
    public void setSoftwareFirst(boolean softwareFirst) {
        this.softwareFirst = softwareFirst;
        if (softwareFirst) {
            this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);//软件层级
        }
    }

    /**
     * Both clients read this field on every event, so a replaced or null callback applies from the
     * next event onward.
     */
    public void setWebCallBack(WebCallBack callBack) {
        this.callBack = callBack;
    }
}
