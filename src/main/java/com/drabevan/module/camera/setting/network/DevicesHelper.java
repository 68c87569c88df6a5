/*
 * Wraps resource-view queries to ResourceAPI in RxJava Singles and sends device-name updates
 * through HttpHelper, using one lazily created shared instance. queryView and queryViewSingle
 * build a Single whose subscribe action calls queryResource. queryResource passes the success
 * string to the emitter, or turns a failure code and message into a ResponseError.
 */
package com.drabevan.module.camera.setting.network;

import com.alibaba.fastjson.JSONObject;
import com.drabevan.module.camera.exception.ResponseError;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import java.util.HashMap;

public class DevicesHelper {
    public static volatile HashMap<String, Long> lastRequestTimes = new HashMap<>();
    public static final long DEBOUNCE_MILLIS = 500L;
    public static final String TIMESTAMP_KEY = "_timeStamp";
    public static final int MAX_COUNT = 30;
    public static final String PROFILE_LIST = "profile.list";
    public String version2245 = "8.0.2245";
    public String version2024 = "8.0.2024";
    public String version2025 = "8.0.2025";
    public String version2026 = "8.0.2026";
    public String version2157 = "8.0.2157";

    /**
     * The JVM creates INSTANCE once, when Holder is first initialized, which is on the first
     * getInstance call.
     */
    public static class Holder {
        public static final DevicesHelper INSTANCE = new DevicesHelper();
    }

    public DevicesHelper() {
    }

    public static DevicesHelper getInstance() {
        return Holder.INSTANCE;
    }

    public final void queryResource(String subjectId, String viewId, String options, String version, String dataKeys, String index, SingleEmitter<String> emitter) throws Exception {
        // Each outcome ends the emitter. Success emits the raw response string, and failure emits
        // a ResponseError that keeps the same code and message.
        ResourceAPI.queryViewDataWithKeys(subjectId, viewId, options, version, dataKeys, index, new Callback<String>() {
            @Override
            public void onSuccess(String res) {
                emitter.onSuccess(res);
            }

            @Override
            public void onFailed(int code, String err) {
                emitter.onError(new ResponseError(code, err));
            }
        });
    }

    public Single<String> queryView(String subjectId, String viewId, String options, String version) {
        // Passes empty dataKeys and index. For example, queryView("s", "v", "o", "1") is the same
        // as queryViewSingle("s", "v", "o", "1", "", "").
        return queryViewSingle(subjectId, viewId, options, version, "", "");
    }

    public Single<String> queryViewSingle(String subjectId, String viewId, String options, String version, String dataKeys, String index) {
        // The request is sent each time the Single is subscribed, not when it is built.
        // onTerminateDetach drops the references to the downstream observer once the Single
        // terminates or is disposed.
        return Single.create((SingleOnSubscribe<String>) emitter -> queryResource(subjectId, viewId, options, version, dataKeys, index, emitter))
                .onTerminateDetach();
    }

    public void updateDeviceName(String deviceId, String typeValue, String typeName, Callback<String> callback) {
        // The JSON body carries deviceId, typeValue and typeName. It is posted to
        // "app/v1.0/lumi/dev/lock/update/name", and the caller's callback receives the result.
        JSONObject data = new JSONObject();
        data.put("deviceId", deviceId);
        data.put("typeValue", typeValue);
        data.put("typeName", typeName);
        HttpHelper.getInstance().request(BaseAPIManager.API_PREFIX + "/dev/lock/update/name", data, callback);
    }

}
