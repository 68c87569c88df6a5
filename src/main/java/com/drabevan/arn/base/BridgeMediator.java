package com.drabevan.arn.base;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;

import java.util.List;

/**
 * What the RN page's native modules ask of the host: the user, home and device facts, storage, HTTP,
 * routing and attribute subscriptions. The RN fragment hands its implementation (NativeMediator) to
 * ArnBridge, where the modules find it.
 */
public abstract class BridgeMediator {

    /** The page's device and bundle, as the RN fragment was opened with them. */
    public abstract String getBundleName();

    public abstract String getDeviceDid();

    public abstract String getDeviceModel();

    public abstract String getDeviceTimeZone();

    public abstract String getDeviceTimeZoneId();

    public abstract WritableMap getRemoveModelDic();

    /** Told when the page shows a translucent modal; the host has nothing to do then. */
    public void onRnDialogShow() {
    }

    public abstract void ImpactFeedbackGenerator();

    public abstract String getAccount();

    public abstract String getAppImgPrefixt();

    public abstract String getAvatarUrl();

    public abstract String getCountryCode();

    public abstract String getCurrentContryCode();

    public abstract String getDeviceCardIconLocalPath(String iconId, boolean useFallback);

    public abstract FileOperateListener getFileOperateListener();

    public abstract String getHomeId();

    public abstract String getLinkUrl();

    public abstract String getNickName();

    public abstract String getOpenApi();

    public abstract WritableArray getPositions();

    public abstract String getRoomId();

    public abstract WritableArray getRooms();

    public abstract boolean getShared();

    public abstract String getUserId();

    public abstract boolean isCurrentHomeAdmin();

    public abstract void notifyDeviceNameUpdate(String did, String deviceName);

    public abstract void notifyRefreshDeviceControlPage();

    public abstract void requestPermission(int permissionType, Promise promise);

    public abstract void route(ReadableMap rnMessage);

    public abstract void sendHttpRequest(String method, String api, ReadableMap params, Promise promise, int code, ReadableMap extras);

    /** Code 0 (the plain cloud request), no extra headers. */
    public void sendHttpRequest(String method, String api, ReadableMap params, Promise promise) {
        sendHttpRequest(method, api, params, promise, 0, null);
    }

    public void sendHttpRequest(String method, String api, ReadableMap params, Promise promise, int code) {
        sendHttpRequest(method, api, params, promise, code, null);
    }

    public abstract void storageGet(String key, Promise promise);

    public abstract void storageSet(String key, Object value, Promise promise);

    public abstract void subscribeAttr(List<Object> readableArray, Promise promise);

    public abstract void unSubscribeAttr(List<Object> readableArray, Promise promise);
}
