/*
 * UI-facing callback for page state (title, load start, progress, finish and errors), navigation
 * decisions, file upload, permission and geolocation prompts, and script-to-native calls. The
 * geolocation prompt is the only method with a default body, which forwards to DefaultImpls.
 * Permission requests pass the requested resource names together with a PermissionCallBack for the
 * answer.
 */
package com.drabevan.module.web.callback;

import android.net.Uri;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface WebUICallback {
    void setTitle(@Nullable String title);

    void loadStart(@Nullable String url);

    void loadProgress(int progress);

    void loadFinish(@Nullable String url);

    void loadError(int errorCode, @Nullable String desc);

    boolean shouldOverrideUrlLoading(@Nullable String url);

    void onFileUpload(@Nullable ValueCallback<Uri[]> filePathCallback, @NotNull String fileChooserParams);

    void onPermissionRequest(String @Nullable [] resources, @Nullable PermissionCallBack callback);

    /**
     * The default does nothing, so the geolocation callback is never invoked unless an implementer
     * overrides this method.
     */
    default void onGeolocationPermissionsShowPrompt(@Nullable String origin, @Nullable GeolocationPermissions.Callback callback) {
        DefaultImpls.onGeolocationPermissionsShowPrompt(this, origin, callback);
    }

    boolean onJsCallNativeFunc(@Nullable String type, @Nullable String data);

    /**
     * Holds the static bodies of the interface defaults, taking the receiver as an explicit first
     * argument.
     */
    final class DefaultImpls {
        public static void onGeolocationPermissionsShowPrompt(@NotNull WebUICallback webUICallback, @Nullable String origin, @Nullable GeolocationPermissions.Callback callback) {
        }
    }
}
