/*
 * Implements every WebCallBack method with an empty body, so a caller can subclass it and override
 * only the events it needs. shouldOverrideUrl returns false, which makes BaseWebViewClient return
 * false for URLs it does not send to other apps, so the WebView loads them itself.
 */
package com.evririo.aqara.common.ui.webView;

import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

public class DefaultWebCallBack implements WebCallBack {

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

    /**
     * Overrides the interface's default with the same empty body, so the origin receives no grant
     * or denial unless a subclass answers the callback.
     */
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

}
