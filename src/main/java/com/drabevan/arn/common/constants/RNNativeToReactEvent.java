/*
 * Event name strings grouped by topic: page appear, disappear and destroy; device position and
 * info changes; language refresh; plugin data; push messages; orientation; and album download
 * progress. Each value is the exact name a listener must match. Field names can be renamed freely,
 * but the strings cannot.
 */
package com.drabevan.arn.common.constants;

import org.jetbrains.annotations.NotNull;

public final class RNNativeToReactEvent {


    @NotNull
    public static final RNNativeToReactEvent INSTANCE = new RNNativeToReactEvent();

    @NotNull
    public static final String RN_EVENT_PACKAGE_VIEW_APPEAR = "packageViewDidAppear";

    @NotNull
    public static final String RN_EVENT_PACKAGE_VIEW_DISAPPEAR = "packageViewDidDisappear";

    /**
     * The field name says destroy, but the value is packageViewDidDealloc. The value is what
     * listeners match.
     */
    @NotNull
    public static final String RN_EVENT_PACKAGE_DESTROY = "packageViewDidDealloc";

    @NotNull
    public static final String RN_EVENT_DEVICE_POSITION_CHANGE_EVENT = "nativeToRnDevicePositionChangeEvent";

    @NotNull
    public static final String RN_EVENT_DEVICE_INFO_CHANGE = "OnSdkDeviceChange";

    @NotNull
    public static final String RN_EVENT_REFRESH_LANGUAGE = "refreshLanguage";

    @NotNull
    public static final String RN_EVENT_PLUGIN_DATA_CHANGE = "pluginDataChange";

    @NotNull
    public static final String RN_EVENT_PUSH_MESSAGE = "onPushMessageReceiver";

    @NotNull
    public static final String RN_EVENT_ORIENTATION_CHANGE = "nativeOrientationChangeEvent";

    @NotNull
    public static final String RN_EVENT_ALBUM_DOWNLOAD_PROGRESS = "subscribeCameraAlbumFileDownloadProgress";

    private RNNativeToReactEvent() {}
}
