/*
 * Declares the events BaseWebView forwards from its two clients to a single listener: page start
 * and finish, errors, progress, URL overrides, geolocation, JavaScript prompts, titles, file
 * choosers and readiness. Only the geolocation hook has a default body.
 */
package com.evririo.aqara.common.ui.webView;

import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

public interface WebCallBack {

    void onPageStarted(WebView view, String url, Bitmap favicon);

    void onPageFinished();

    void onReceivedError(int errorCode, String description);

    void onProgressChanged(int newProgress);

    /**
     * Returning true stops the WebView from loading the request.
     */
    boolean shouldOverrideUrl(WebView view, WebResourceRequest request);

    default void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
    }

    void onJsPrompt(String callBack, String args);

    void setTitle(String title);

    void onFileChooser(ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams);

    void onWebViewReady();
}
