/*
 * Listener contract for web view events: page start, progress, finish and errors, titles,
 * scrolling to the bottom, navigation decisions, request interception, the file chooser,
 * permission and geolocation prompts, and calls from page script into native code. Every parameter
 * is marked nullable, so implementers must cope with null views, URLs, requests and callbacks. The
 * methods that return a boolean report an outcome back to the caller, and the interception methods
 * return a response object or null.
 */
package com.drabevan.module.web.callback;

import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.GeolocationPermissions;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import org.jetbrains.annotations.Nullable;

public interface IWebViewListener {
    /**
     * Receives a script call as a type string plus a data string, both possibly null, and answers
     * with a boolean.
     */
    boolean onJsCallNativeFunc(@Nullable String type, @Nullable String data);

    void onReceivedTitle(@Nullable WebView view, @Nullable String title);

    void onProgressChanged(@Nullable WebView view, int progress);

    void onScrollToBottom();

    void onPageStarted(@Nullable WebView view, @Nullable String url, @Nullable Bitmap favicon);

    void onPageFinished(@Nullable WebView view, @Nullable String url);

    void onReceivedError(@Nullable WebView view, int errorCode, @Nullable String description, @Nullable String failingUrl);

    boolean shouldOverrideUrlLoading(@Nullable WebView view, @Nullable String url);

    /**
     * Here the chooser parameters arrive as a single string rather than a platform parameters
     * object.
     */
    boolean onShowFileChooser(@Nullable ValueCallback<Uri[]> filePathCallback, @Nullable String fileChooserParams);

    /**
     * Overloaded below with a WebResourceRequest version, and both overloads may return null.
     */
    @Nullable WebResourceResponse shouldInterceptRequest(@Nullable WebView view, @Nullable String url);

    @Nullable WebResourceResponse shouldInterceptRequest(@Nullable WebView view, @Nullable WebResourceRequest request);

    void onPermissionRequest(@Nullable PermissionRequest request);

    void onGeolocationPermissionsShowPrompt(@Nullable String origin, @Nullable GeolocationPermissions.Callback callback);
}
