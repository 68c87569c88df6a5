package com.drabevan.module.camera.setting.network;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The camera settings' HTTP calls (paths under the app's API base, or full URLs), handed to the app's signed HTTP
 * helper; its answers come back through the camera's {@link Callback}.
 */
public final class HttpHelper {

    private static final HttpHelper INSTANCE = new HttpHelper();

    private HttpHelper() {
    }

    public static HttpHelper getInstance() {
        return INSTANCE;
    }

    /** The headers a full-URL request is sent with: the app's common (signed) headers. */
    public static HashMap<String, String> getRequestConfig() {
        return com.evririo.aqara.application.helper.HttpHelper.getCommonHeaders();
    }

    private static com.evririo.aqara.application.helper.HttpHelper app() {
        return com.evririo.aqara.application.helper.HttpHelper.getInstance();
    }

    private static com.evririo.aqara.application.utils.Callback<String> wrap(final Callback<String> callback) {
        return new com.evririo.aqara.application.utils.Callback<String>() {
            @Override
            public void onSuccess(String result) {
                if (callback != null) callback.onSuccess(result);
            }

            @Override
            public void onFailed(int error, String msg) {
                if (callback != null) callback.onFailed(error, msg);
            }
        };
    }

    /** GET of a path with the parameters as its query. */
    public void get(String path, Map<String, Object> params, Callback<String> callback) {
        app().sendGetWithParams(path, params, wrap(callback));
    }

    /** POST of a path with a JSON body. */
    public void post(String path, String body, Callback<String> callback) {
        app().sendPost(path, body, wrap(callback));
    }

    /** POST of a path with the parameters as a JSON object. */
    public void post(String path, Map<String, Object> params, Callback<String> callback) {
        post(path, JSON.toJSONString(params), callback);
    }

    /** POST of a JSON body to a full URL with the given headers. */
    public void postFullUrl(String url, String body, HashMap<String, String> headers, Callback<String> callback) {
        app().addRequest(url, body, headers, wrap(callback));
    }

    public void request(String path, JSONObject data, Callback<String> callback) {
        post(path, data.toJSONString(), callback);
    }
}
