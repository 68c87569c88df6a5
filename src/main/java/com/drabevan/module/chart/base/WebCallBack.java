/*
 * Receives the page events that BaseWebView forwards from its two clients. Only the geolocation
 * prompt has a default (an empty body), so implementers supply every other method.
 */
package com.drabevan.module.chart.base;

import android.net.Uri;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

public interface WebCallBack {

    void onPageFinished();

    void onProgressChanged(int newProgress);

    default void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
    }

    void setTitle(String title);

    void onReceivedError(int errorCode, String errorText);

    void onJsPrompt(String type, String msg);

    void showFileChooser(ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams);

    void onSetupComplete();
}
