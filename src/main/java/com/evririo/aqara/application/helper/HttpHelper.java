/*
 * Sends signed GET and POST requests, multipart uploads and file downloads through two OkHttp
 * clients held by a singleton, and turns the server's JSON replies into Callback success or
 * failure. Each request path merges caller headers over common ones (user, app identity, device),
 * adds a random Requestid, lets getSign add Nonce and Sign, then enqueues the call. Replies pass
 * through handleResponse or handleEncryptedResponse, and both end in dispatchResult, which maps
 * the reply code to a callback or to a login redirect. Downloads record their Call in
 * pendingCalls, keyed by the url argument; cancelCall and isCallPending use the same instance
 * lock. The static skipUserCheck flag is read and reset by getCommonHeaders, and
 * addEncryptedRequest also resets it when a call fails.
 */
package com.evririo.aqara.application.helper;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.blankj.ALog;
import com.didiglobal.booster.instrument.ShadowMMKV;
import com.drabevan.arms.lifecycle.delegate.AppManagerKt;
import com.drabevan.common.service.login.ILogin;
import com.drabevan.external.LumiConfigWrapper;
import com.drabevan.external.http.interceptor.RequestInterceptor;
import com.drabevan.external.utils.ContextEXKt;
import com.drabevan.external.utils.EncryptUtils;
import com.drabevan.external.utils.RequestUtils;
import com.drabevan.external.utils.log.Logs;
import com.drabevan.lumidevsdk.LumiDevSDK;
import com.evririo.aqara.R;
import com.evririo.aqara.application.base.AppBuildConfig;
import com.evririo.aqara.application.base.AppContext;
import com.evririo.aqara.application.base.ErrorCode;
import com.evririo.aqara.application.event.UploadProgressEvent;
import com.evririo.aqara.application.repository.BaseAPIManager;
import com.evririo.aqara.application.utils.Callback;
import com.evririo.aqara.application.utils.FileUtils;
import com.evririo.aqara.application.utils.FormatUtils;
import com.evririo.aqara.application.utils.NetUtils;
import com.evririo.aqara.application.utils.SPUtils;
import com.evririo.aqara.language.LanguageUtil;
import com.drabevan.external.model.entity.AppIdentifyEntity;
import com.evririo.aqara.location.repository.BaseUrlManager;
import com.evririo.aqara.login.bean.UserInfo;
import com.evririo.aqara.position.PositionSetChangeEvent;
import com.evririo.aqara.push.MessagePushManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

import org.greenrobot.eventbus.EventBus;

public class HttpHelper {
    public static final String TAG = HttpHelper.class.getSimpleName();
    public static final int STATE_IDLE = 0x00;
    public static final int STATE_ACTIVE = 0x01;
    public static final int STATE_DONE = 0x02;
    /**
     * Client for every API call: 10 s connect, 20 s read and write timeouts, and the request and
     * logging interceptors. uploadMultipart derives a copy with a longer write timeout and leaves
     * this one unchanged.
     */
    public OkHttpClient client;
    /**
     * Same timeouts but no interceptors. In this class only downloadToFile uses it, so download
     * bodies are neither logged nor fully buffered by an interceptor.
     */
    public OkHttpClient downloadClient;
    /**
     * Maps the url argument of downloadToFile (its storage suffix, not the fetched address) to its
     * Call. HashMap has no locking of its own, so every access goes through a synchronized method
     * or block on this instance.
     */
    public HashMap<String, Call> pendingCalls = new HashMap<>();

    /**
     * Reply handler for the plain paths (sendGetRawRequest, addRequestRaw). On HTTP 200 the body
     * must be non-empty JSON; dispatchResult gets isHandleResponse true, so success hands over the
     * whole JSON text, not only result. On other statuses a non-empty JSON error body is
     * dispatched the same way; an empty or missing body falls back to the HTTP status and reason.
     * Any exception, including a JSON parse failure, becomes code 50 with the localized network
     * error text.
     */
    public void handleResponse(Response response, final Callback<String> callback) throws IOException {

        try {
            if (response.code() == HttpURLConnection.HTTP_OK) {
                String jsonData = response.body().string();
                // A 200 with an empty body is reported as code 51 rather than parsed.
                if (TextUtils.isEmpty(jsonData)) {
                    callback.onFailed(51, "null result");
                    return;
                }
                JSONObject data = JSON.parseObject(jsonData);
                int code;
                try {
                    // fastjson's getIntValue gives 0 for a missing key, so {"result":"x"} with no
                    // code counts as success and the callback receives the full JSON text.
                    code = data.getIntValue("code");
                } catch (Exception e) {
                    code = 0;
                }
                String result = data.getString("result");
                dispatchResult(callback, data, code, result, true);
            } else if (callback != null) {
                if (response.body() != null) {
                    //解析出错信息返回
                    String errJsonData = response.body().string();
                    if (!TextUtils.isEmpty(errJsonData)) {
                        JSONObject data_err = JSON.parseObject(errJsonData);
                        String result_err = data_err.getString("result");
                        String message_err = data_err.getString("message");

                        JSONObject jsonObject = JSON.parseObject(errJsonData);
                        int code_err = jsonObject.getIntValue("code");
                        // An empty result takes message instead. Example: {"code":3,"message":"m"}
                        // gives result_err "m". If message is also absent, both become "".
                        if (TextUtils.isEmpty(result_err)) {
                            if (message_err != null) {
                                result_err = message_err;
                            } else {
                                message_err = result_err = "";
                            }
                        }
                        dispatchResult(callback, data_err, code_err, result_err, true);
                        return;
                    }
                }
                // Reached when the error body is null or empty: the HTTP status and reason phrase
                // go to the callback as they are.
                callback.onFailed(response.code(), response.message());
            }
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailed(50, AppManagerKt.getApp().getString(R.string.network_error));
        }
    }


    /**
     * Reply handler for the signed paths (sendGetRequest, addEncryptedRequest). It differs from
     * handleResponse in three ways. A 200 body is first decrypted with the app key when
     * needEncrypted is true. Success passes only the result string, because isHandleResponse is
     * false. An exception is reported as 50 on the 200 path and as -1 on the error path. Error
     * bodies are parsed as plain JSON and never decrypted.
     */
    public void handleEncryptedResponse(Response response, final Callback<String> callback, Boolean needEncrypted) throws IOException {

        if (response.code() == HttpURLConnection.HTTP_OK) {

            try {
                String jsonData;
                if (needEncrypted) {
                    // needEncrypted comes from RequestUtils.needEncrypted for the request URL, so
                    // the caller decides per URL whether the body is ciphertext.
                    jsonData = LumiDevSDK.aesDecryptedContent(LumiConfigWrapper.getAppKey(), response.body().string());
                } else {
                    jsonData = response.body().string();
                }

                if (TextUtils.isEmpty(jsonData)) {
                    callback.onFailed(51, "null result");
                    return;
                }
                JSONObject data = JSON.parseObject(jsonData);
                int code = data.getIntValue("code");
                String result = data.getString("result");

                // A result of exactly "{}" becomes "". Example: {"code":0,"result":"{}"} calls
                // onSuccess(""), while any other result text passes through unchanged.
                dispatchResult(callback, data, code, "{}".equals(result) ? "" : result, false);
            } catch (Exception e) {
                e.printStackTrace();
                callback.onFailed(50, AppManagerKt.getApp().getString(R.string.network_error));
            }
        } else if (callback != null) {
            try {
                if (response.body() != null) {
                    //解析出错信息返回
                    String errJsonData = response.body().string();
                    if (!TextUtils.isEmpty(errJsonData)) {
                        JSONObject data_err = JSON.parseObject(errJsonData);
                        String result_err = data_err.getString("result");
                        String message_err = data_err.getString("message");

                        JSONObject jsonObject = JSON.parseObject(errJsonData);
                        int code_err = jsonObject.getIntValue("code");
                        // Same fallback as in handleResponse: an empty result takes message, or ""
                        // when message is missing too.
                        if (TextUtils.isEmpty(result_err)) {
                            if (message_err != null) {
                                result_err = message_err;
                            } else {
                                result_err = "";
                            }
                        }
                        dispatchResult(callback, data_err, code_err, result_err, false);
                        return;
                    }
                }
                callback.onFailed(response.code(), response.message());
            } catch (Exception e) {
                e.printStackTrace();
                callback.onFailed(-1, AppManagerKt.getApp().getString(R.string.network_error));
            }

        }
    }

    /**
     * Maps a parsed reply to one outcome. First, a nonzero code with an empty result takes message
     * as its text. Code 0 succeeds, with either the full JSON or result. Codes 402, 109, 412 and
     * 108 open the login route and call no callback. Codes 701 and 1402 post
     * PositionSetChangeEvent(105) and then fail. Code 500 fails with ErrorCode.emptyString. Codes
     * 1811, 602, 1238, 7155 and 100 fail with the raw message field. Every other code fails with
     * result.
     */
    public final void dispatchResult(final Callback<String> callback, JSONObject data, int code, String result, boolean isHandleResponse) {
        // Example: code 3, result null, message "bad" sets result to "bad". With code 0 the step
        // is skipped, so an empty result can still reach onSuccess.
        if (code != 0 && TextUtils.isEmpty(result)) {
            result = data.getString("message");
        }
        if (code == 0) {
            if (isHandleResponse) {
                callback.onSuccess(data.toJSONString());
            } else
                callback.onSuccess(result);
        } else if (code == 402 ||
                code == 109 ||
                code == 412 ||
                code == 108) {
            // 登录态失效，跳转登录
            if (!ILogin.Companion.isLogout()) {
                // Neither onSuccess nor onFailed runs for these codes, so a caller gets no reply
                // at all. Navigation happens only while ILogin does not report a logged-out state,
                // with autoLogout set to true.
                ARouter.getInstance().build("/api/goLogin").
                        withBoolean("autoLogout", true).navigation();
            }
        } else if (code == 701 || code == 1402) {
            EventBus.getDefault().post(new PositionSetChangeEvent(105));
            callback.onFailed(code, result);
        } else if (code == 500) {
            // The server's result and message are both dropped for 500; the callback only ever
            // receives ErrorCode.emptyString.
            callback.onFailed(code, ErrorCode.emptyString);
        } else if (code == 1811 || code == 602 || code == 1238 ||
                code == 7155) {
            // Reads message straight from the JSON, skipping the result fallback above, so the
            // text passed can be null when the reply has no message.
            callback.onFailed(code, data.getString("message"));
        } else if (code == 100) {
            callback.onFailed(code, data.getString("message"));
        } else callback.onFailed(code, result);
    }

    /**
     * GET goes to sendGetRawRequest and POST to addRequestRaw with a JSON body; both reply through
     * handleResponse, so success gets the full JSON. Any other method string matches no case:
     * nothing is sent and the callback is never called.
     */
    public void sendRawRequest(String url, String method, String baseData, HashMap<String, String> headers, final Callback<String> callback) {
        switch (method) {
            case METHOD_GET:
                sendGetRawRequest(url, baseData, headers, callback);
                break;
            case METHOD_POST:
                addRequestRaw(url, baseData, headers, JSON_TYPE, callback);
                break;
        }
    }

    /**
     * 按请求方法分发，GET 参数拼接到 url 后，POST 参数作为 json 请求体
     */
    public void sendRequest(String url, String method, String baseData, HashMap<String, String> headers, final Callback<String> callback) {
        // POST goes through addRequest, which checks the URL scheme and uses encrypted reply
        // handling. Method strings other than the two constants send nothing and never call the
        // callback.
        switch (method) {
            case METHOD_GET:
                sendGetRequest(url, baseData, headers, callback);
                break;
            case METHOD_POST:
                addRequest(url, baseData, headers, callback);
                break;
        }
    }


    /**
     * url is a path joined to BaseAPIManager.getBaseUrl() by plain concatenation, with no slash
     * added or removed. Headers are rebuilt for each call, so Time and the user fields are
     * current.
     */
    public void sendGet(String url, String baseData, Callback<String> callback) {
        String requestUrl = String.format("%s%s", BaseAPIManager.getBaseUrl(), url);
        sendGetRequest(requestUrl, baseData, getCommonHeaders(), callback);
    }

    /**
     * Builds key=value pairs joined by & from each value's toString, with no URL encoding.
     * Example: {a=1, b=x} gives "a=1&b=x" or "b=x&a=1", depending on the map's iteration order.
     * Null or empty params give "", which sendGetRequest leaves off the URL.
     */
    public void sendGetWithParams(String url, Map<String, Object> params, Callback<String> callback) {
        HashMap<String, String> headers = HttpHelper.getCommonHeaders();
        StringBuilder sb = new StringBuilder();
        if (params != null && !params.isEmpty()) {
            Set<Map.Entry<String, Object>> sets = params.entrySet();
            for (Map.Entry<String, Object> entry : sets) {
                if (sb.length() > 0) {
                    sb.append("&");
                }
                sb.append(entry.getKey());
                sb.append("=");
                sb.append(entry.getValue());
            }
        }
        ALog.v("biu biu ------>>" + "sb ---params :" + sb.toString());

        String requestUrl = String.format("%s%s", BaseAPIManager.getBaseUrl(), url);
        sendRequest(requestUrl, METHOD_GET, sb.toString(), headers, callback);
    }

    public void sendGetWithHeaders(String url, String baseData, Map<String, String> headParams, Callback<String> callback) {
        HashMap<String, String> headers = HttpHelper.getCommonHeaders();
        // Caller headers are merged last, so they replace common ones with the same key. Sign is
        // computed later from this merged map, so overriding Token or Time also changes the
        // signature.
        if (headParams != null && !headParams.isEmpty()) {
            headers.putAll(headParams);
        }
        String requestUrl = String.format("%s%s", BaseAPIManager.getBaseUrl(), url);
        sendGetRequest(requestUrl, baseData, headers, callback);
    }

    public void sendPostJson(String url, JSONObject data, Callback<String> callback) {
        String requestUrl = String.format("%s%s", BaseAPIManager.getBaseUrl(), url);
        // fastjson's JSONObject.toString yields its JSON text, which becomes both the body and the
        // RequestBody input of the signature.
        addRequest(requestUrl, data.toString(), getCommonHeaders(), callback);
    }

    public void sendPost(String url, String data, Callback<String> callback) {
        String requestUrl = String.format("%s%s", BaseAPIManager.getBaseUrl(), url);
        addRequest(requestUrl, data, getCommonHeaders(), callback);
    }

    /**
     * @param url         请求地址
     * @param data        请求参数：注意封装成json字符串
     * @param headParams  请求头参数
     * @param callback    回调函数
     */
    public void sendPostWithHeaders(String url, String data, Map<String, String> headParams, Callback<String> callback) {
        // Same merge rule as sendGetWithHeaders: caller entries override common ones and are
        // covered by Sign.
        HashMap<String, String> headers = HttpHelper.getCommonHeaders();
        if (headParams != null && !headParams.isEmpty()) {
            headers.putAll(headParams);
        }
        String requestUrl = String.format("%s%s", BaseAPIManager.getBaseUrl(), url);
        addRequest(requestUrl, data, headers, callback);
    }


    /**
     * @param url      请求地址
     * @param baseData 请求参数
     * @param headers  请求头参数
     * @param callback 回调函数
     */
    public void sendGetRequest(String url, String baseData, HashMap<String, String> headers, final Callback<String> callback) {
        // A URL without an http or https scheme is only logged: no request is made and the
        // callback is never called.
        if (!(url.startsWith("http://") || url.startsWith("https://"))) {
            Logs.e("sendGetRequest", "api url is not start with http or https");
            return;
        }

        if (headers == null) {
            headers = new HashMap<>();
        }
        // Requestid must be in the map before getSign, which hashes it into the Nonce header it
        // adds. No RequestBody is put for GET, so the body part of the signature is "".
        headers.put("Requestid", UUID.randomUUID().toString());
        String sign = getSign(headers);
        headers.put("Sign", sign);

        //不需要把RequestBody写入header中
        headers.remove("RequestBody");

        // The query is appended after signing and is not part of Sign. Example: base "…/x?a=1"
        // with "b=2" gives "…/x?a=1&b=2"; without a '?' it gives "…/x?b=2".
        if (!TextUtils.isEmpty(baseData)) {
            if (!url.contains("?")) {
                url = url + "?" + baseData;
            } else {
                url = url + "&" + baseData;
            }

        }
        Request.Builder builder = new Request.Builder();
        builder.url(url);

        Set<Map.Entry<String, String>> entrySet = headers.entrySet();
        for (Map.Entry<String, String> entry : entrySet) {
            // Null values are skipped because OkHttp's addHeader rejects them. This is how absent
            // fields such as a missing Token stay out of the request.
            if (entry.getValue() == null)
                continue;
            builder.addHeader(entry.getKey(), entry.getValue());
        }

        Request request = builder.build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (callback != null) {
                    // NetUtils derives both the numeric code and the user-facing text from the
                    // exception message, so timeouts and unreachable hosts can report different
                    // codes.
                    int code = NetUtils.getErrorCode(e.getMessage());
                    callback.onFailed(code, NetUtils.getErrorMessage(code, e.getMessage()));
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The same URL-based check as addEncryptedRequest decides whether the 200 body is
                // decrypted before parsing.
                Boolean needEncrypted = RequestUtils.INSTANCE.needEncrypted(call.request().url().toString());
                handleEncryptedResponse(response, callback, needEncrypted);
            }
        });
    }


    /**
     * 不校验 url 协议头，参数不为 null 时直接以 ? 拼接到 url 后
     *
     * @param url      请求地址
     * @param baseData 请求参数
     * @param headers  请求头参数
     * @param callback 回调函数
     */

    public final void sendGetRawRequest(String url, String baseData, HashMap<String, String> headers, final Callback<String> callback) {
        if (headers == null) {
            headers = new HashMap<>();
        }
        headers.put("Requestid", UUID.randomUUID().toString());
        String sign = getSign(headers);
        headers.put("Sign", sign);

        //不需要把RequestBody写入header中
        headers.remove("RequestBody");

        // Any non-null baseData is joined with a '?' and no check for an existing query, so an
        // empty string still leaves a bare '?' at the end of the URL.
        if (baseData != null) {
            url = url + "?" + baseData;
        }

        Request.Builder builder = new Request.Builder();
        builder.url(url);

        Set<Map.Entry<String, String>> entrySet = headers.entrySet();
        for (Map.Entry<String, String> entry : entrySet) {
            if (entry.getValue() == null) {
                continue;
            }
            builder.addHeader(entry.getKey(), entry.getValue());
        }

        Request request = builder.build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (callback != null) {
                    int code = NetUtils.getErrorCode(e.getMessage());
                    callback.onFailed(code, NetUtils.getErrorMessage(code, e.getMessage()));
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (callback != null) {
                    // Plain handleResponse is used here, so success delivers the whole JSON text
                    // rather than only result.
                    handleResponse(response, callback);
                }
            }
        });
    }

    public void addRequest(String url, String baseData, HashMap<String, String> headers, Callback<String> callback) {
        // Same scheme guard as sendGetRequest: a bad URL is only logged, and the callback is never
        // called.
        if (!(url.startsWith("http://") || url.startsWith("https://"))) {
            Logs.e("sendGetRequest", "api url is not start with http or https");
            return;
        }
        addEncryptedRequest(url, baseData, headers, JSON_TYPE, callback);
    }

    /**
     * Blocking POST that runs on the calling thread, so on Android it cannot run on the main
     * thread. It returns only the result field of the reply JSON, without checking the HTTP status
     * or the code field. Network errors are thrown as IOException. The caller's headers map is
     * changed: Requestid, Nonce and Sign are added to it.
     */
    public String postSync(String url, String baseData, HashMap<String, String> headers, MediaType mediaType) throws IOException {
        if (headers == null) {
            headers = new HashMap<>();
        }
        // RequestBody is put into the map only so getSign can include the body in the signature.
        // It is removed before headers are copied, so the put, sign, remove order must stay as it
        // is.
        headers.put("RequestBody", baseData);
        headers.put("Requestid", UUID.randomUUID().toString());
        String sign = getSign(headers);
        headers.put("Sign", sign);
        //不需要把RequestBody写入header中
        headers.remove("RequestBody");

        RequestBody requestBody = RequestBody.create(mediaType, baseData);

        Request.Builder builder = new Request.Builder();
        builder.url(url).post(requestBody);
        Set<Map.Entry<String, String>> entrySet = headers.entrySet();
        for (Map.Entry<String, String> entry : entrySet) {
            if (entry.getValue() == null)
                continue;
            builder.addHeader(entry.getKey(), entry.getValue());
        }

        Request request = builder.build();
        return JSON.parseObject(client.newCall(request).execute().body().string()).getString("result");
    }

    /**
     * Signed POST: same header and signature steps as postSync, but enqueued. A 200 reply is
     * decrypted when RequestUtils says the URL needs it, and success gets only result. Null header
     * values are skipped.
     */
    public void addEncryptedRequest(String url, String baseData, HashMap<String, String> headers, MediaType mediaType, final Callback<String> callback) {
        if (headers == null) {
            headers = new HashMap<>();
        }
        headers.put("RequestBody", baseData);
        headers.put("Requestid", UUID.randomUUID().toString());
        String sign = getSign(headers);
        headers.put("Sign", sign);
        //不需要把RequestBody写入header中
        headers.remove("RequestBody");

        RequestBody requestBody = RequestBody.create(mediaType, baseData);

        Request.Builder builder = new Request.Builder();
        builder.url(url).post(requestBody);
        Set<Map.Entry<String, String>> entrySet = headers.entrySet();
        for (Map.Entry<String, String> entry : entrySet) {
            if (entry.getValue() == null)
                continue;
            builder.addHeader(entry.getKey(), entry.getValue());
        }

        Request request = builder.build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Clears the one-shot flag on transport failure. getCommonHeaders already clears
                // it whenever headers are built, so this only matters if the flag was set again in
                // between.
                HttpHelper.skipUserCheck = false;
                if (callback != null) {
                    int code = NetUtils.getErrorCode(e.getMessage());
                    callback.onFailed(code, NetUtils.getErrorMessage(code, e.getMessage()));
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (callback != null) {
                    handleEncryptedResponse(response, callback,
                            RequestUtils.INSTANCE.needEncrypted(call.request().url().toString()));
                }
            }
        });
    }

    //addBodyString
    public final void addRequestRaw(String url, String baseData, HashMap<String, String> headers, MediaType mediaType, final Callback<String> callback) {
        if (headers == null) {
            headers = new HashMap<>();
        }
        headers.put("RequestBody", baseData);
        headers.put("Requestid", UUID.randomUUID().toString());
        String sign = getSign(headers);
        headers.put("Sign", sign);
        //不需要把RequestBody写入header中
        headers.remove("RequestBody");

        RequestBody requestBody = RequestBody.create(mediaType, baseData);

        Request.Builder builder = new Request.Builder();
        builder.url(url).post(requestBody);
        Set<Map.Entry<String, String>> entrySet = headers.entrySet();
        for (Map.Entry<String, String> entry : entrySet) {
            if (entry.getValue() == null)
                continue;
            builder.addHeader(entry.getKey(), entry.getValue());
        }

        Request request = builder.build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ALog.e(e.getMessage());
                if (callback != null) {
                    int code = NetUtils.getErrorCode(e.getMessage());
                    callback.onFailed(code, NetUtils.getErrorMessage(code, e.getMessage()));
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (callback != null) {
                    handleResponse(response, callback);
                }
            }
        });
    }

    /**
     * Builds one multipart form from params: an InputStream becomes a stream part, a File becomes
     * a file part, and any other value becomes a text field from its toString. tempPath takes the
     * path or stream hashCode of the first file or stream met in the map's iteration order; it
     * identifies the upload in the final UploadProgressEvent. The given headers are sent as they
     * are, with no Requestid or Sign added.
     */
    public <T> void uploadMultipart(String url, HashMap<String, Object> params, HashMap<String, String> headers, final Callback<String> callback) throws IOException {
        String requestUrl = String.format("%s%s", BaseAPIManager.getBaseUrl(), url);
        MultipartBody.Builder multipartBodyBuilder = new MultipartBody.Builder();
        multipartBodyBuilder.setType(MultipartBody.FORM);
        String tempPath = null;
        for (String paramKey : params.keySet()) {
            Object value = params.get(paramKey);
            if (value instanceof InputStream) {
                InputStream ins = (InputStream) value;
                if (tempPath == null) {
                    tempPath = ins.hashCode() + "";
                }
                addStreamPart(paramKey, multipartBodyBuilder, ins);
            } else if (value instanceof File) {
                File file = (File) value;
                if (tempPath == null) {
                    tempPath = file.getPath();
                }
                addFilePart(paramKey, multipartBodyBuilder, file);
            } else {
                multipartBodyBuilder.addFormDataPart(paramKey, value.toString());
            }
        }

        // With no file or stream among params, nothing is sent and the callback is never called.
        if (tempPath == null) {
            ALog.d("no file... = =!");
            return;
        }

        final String filePath = tempPath;
        MultipartBody multipartBody = multipartBodyBuilder.build();

        Request.Builder okBuilder = new Request.Builder();
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                ALog.v(entry.getKey(), entry.getValue());
                if (entry.getValue() == null)
                    continue;
                okBuilder.addHeader(entry.getKey(), entry.getValue());
            }
        }
        Request request = okBuilder.url(requestUrl).post(multipartBody).build();
        // newBuilder shares the connection pool and interceptors with client; only this call gets
        // the 50 s write timeout for large bodies.
        client.newBuilder().writeTimeout(50, TimeUnit.SECONDS)
                .build().newCall(request)
                .enqueue(new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        ALog.e(e.toString());
                        callback.onFailed(-1, AppManagerKt.getApp().getString(R.string.network_error));
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        ALog.d("");
                        if (response.isSuccessful()) {
                            String resp = response.body().string();
                            int code = 0;
                            // A nonzero code fails with message, or with result when message is
                            // null. Example: {"code":7,"result":"r"} fails with (7, "r").
                            if ((code = JSON.parseObject(resp).getIntValue("code")) != 0) {
                                String message;
                                message = JSON.parseObject(resp).getString("message");
                                String result;
                                result = JSON.parseObject(resp).getString("result");
                                callback.onFailed(code, message != null ? message : result);
                                ALog.d("error null ? >>>>>>>> " + resp);
                            } else {
                                // The per-part listeners cap progress at 99, so this event, with
                                // done set, is the only one that reports 100. It fires only when
                                // the server reply has code 0.
                                EventBus.getDefault().post(new UploadProgressEvent(filePath, 100, true));
                                ALog.v("response ----->" + resp);
                                callback.onSuccess(resp);
                            }
                        } else {
                            ALog.d(response.code() + " # " + response.message());
                            callback.onFailed(response.code(), response.message());
                        }

                    }
                });
    }

    /**
     * enqueue marks a Call as executed, so any Call registered by downloadToFile is cancelled;
     * OkHttp then delivers onFailure, which reports (-1, "IOException") to the listener. The map
     * entry is removed whether or not a Call was cancelled.
     */
    public synchronized void cancelCall(String url) {
        if (pendingCalls.containsKey(url)) {
            Call call = pendingCalls.get(url);
            if (call.isExecuted()) {
                call.cancel();
            }
            pendingCalls.remove(url);
        }
    }

    public synchronized boolean isCallPending(String url) {
        return pendingCalls.containsKey(url);
    }

    private synchronized void removePendingCall(String url) {
        pendingCalls.remove(url);
    }

    /**
     * path is the address fetched, and its last segment becomes the local file name. url is the
     * pending-call key and the subdirectory under the download folder.
     */
    public String download(Context context, String path, String url, final OnDownloadListener listener) {
        String destFileName = getFileName(path);
        return downloadToFile(destFileName, context, path, url, listener);
    }

    /**
     * Returns path at once, before any data arrives, or null when context is null. The outcome
     * reaches listener on OkHttp's callback thread. The listener is also stored in
     * downloadListener, which each call overwrites. Context is held through a WeakReference, so it
     * can be collected while the download waits. If it is gone when the reply arrives, the
     * download fails with (-1, null) and nothing is written.
     */
    public String downloadToFile(final String destFileName, Context context, String path, String url, final OnDownloadListener listener) {
        if (context == null)
            return null;
        ALog.d("Path: " + url);
        this.downloadListener = listener;
        Request request = new Request.Builder().url(path).build();
        Call call = downloadClient.newCall(request);
        // The save directory is the cache dir, then a separator, FILES_DIR_NAME, and then url.
        // Example: url "fw/" saves into cacheDir + "/" + FILES_DIR_NAME + "fw/".
        final String filePath = getDownloadDir(context) + url; // 保存路径
        synchronized (this) {
            // Registered before enqueue, so cancelCall and isCallPending can see the download as
            // soon as this method returns.
            pendingCalls.put(url, call);
        }
        final WeakReference<Context> contextWeakReference = new WeakReference<>(context);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                removePendingCall(url);
                listener.onDownloadFailed(-1, "IOException");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {


                // Only 200 writes a file; any other status, including other 2xx codes, closes the
                // response and reports that status and reason.
                if (response.code() == HttpURLConnection.HTTP_OK) {
                    InputStream is = null;
                    byte[] buf = new byte[2048];
                    int len = 0;
                    FileOutputStream fos = null;
                    Context contextHolder = contextWeakReference.get();
                    if (contextHolder == null) {
                        response.close();
                        removePendingCall(url);
                        listener.onDownloadFailed(-1, null);
                        return;
                    }
                    // FileUtils.createDir returns the directory that the target file is created
                    // in; the file takes destFileName.
                    String savePath = FileUtils.createDir(filePath);
                    try {
                        is = response.body().byteStream();
                        File file = new File(savePath, destFileName);
                        long total = response.body().contentLength();
                        ALog.d("manimani hong=====>path : " + file.getAbsolutePath());
                        fos = new FileOutputStream(file);
                        long sum = 0;
                        while ((len = is.read(buf)) != -1) {
                            fos.write(buf, 0, len);
                            sum += len;
                            // Example: 1024 of 4096 bytes gives 25. total is the Content-Length,
                            // which OkHttp reports as -1 when it is unknown: then no progress is sent.
                            int progress = (int) (sum * 1.0f / total * 100);
                            if (total > 0) listener.onDownloading(progress);
                        }
                        fos.flush();
                        // 下载完成
                        listener.onDownloadSuccess(file.getAbsolutePath());

                    } catch (Exception e) {
                        e.printStackTrace();
                        listener.onDownloadFailed(-1, null);
                    } finally {
                        try {
                            if (is != null)
                                is.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                            listener.onDownloadFailed(-1, null);
                        }
                        try {
                            if (fos != null)
                                fos.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                            listener.onDownloadFailed(-1, null);
                        }
                        // Every end of the 200 branch passes through here, so the key is freed
                        // whether writing succeeded or failed.
                        removePendingCall(url);
                    }
                } else {
                    response.close();
                    removePendingCall(url);
                    listener.onDownloadFailed(response.code(), response.message());
                    return;
                }
            }
        });
        return path;
    }

    public String getBaseParams() {
        // Holds "" until initBaseParams has run.
        return baseParams;
    }

    public void initBaseParams() {
        // Takes a snapshot: later language or identity changes are not seen until this is called
        // again.
        this.baseParams = buildBaseParams();
    }

    public OkHttpClient getClient() {
        return client;
    }

    public interface OnDownloadListener {
        /**
         * 下载失败
         */
        void onDownloadFailed(int errorCode, String errorMsg);

        /**
         * 下载成功
         */
        void onDownloadSuccess(String path);

        /**
         * @param progress 下载进度
         */
        void onDownloading(int progress);
    }

    /**
     * As createFileBody and createStreamBody call onProgress, the first argument is the total
     * length and the second is the bytes still to send; done is true once nothing remains.
     */
    public interface OnUploadListener {
        void onUploadFailed(int errorCode, String errorMsg);

        void onProgress(long sum, long total, boolean done);
    }

    public static class SingletonHolder {
        /**
         * Created once, when the holder class is first initialized by the JVM. The constructor is
         * public, so other instances with their own clients and pendingCalls can still be made.
         */
        public static final HttpHelper INSTANCE = new HttpHelper();

        public static HttpHelper getInstance() {
            return INSTANCE;
        }

    }

    public static HttpHelper getInstance() {
        return SingletonHolder.getInstance();
    }

    public static final String METHOD_GET = "GET";
    public static final String METHOD_POST = "POST";

    public HttpHelper() {
        // The interceptor added here is the external LogInterceptor, not the inner class below.
        // RequestInterceptor is added first and so runs first on each request.
        client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)//设置读取超时时间
                .writeTimeout(20, TimeUnit.SECONDS)//设置写的超时时间
                .addInterceptor(new RequestInterceptor())
                .addInterceptor(new com.drabevan.external.http.interceptor.LogInterceptor())
                .build();
        //下载client
        downloadClient = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)//设置读取超时时间
                .writeTimeout(20, TimeUnit.SECONDS)//设置写的超时时间
                .build();
    }

    /**
     * One-shot flag: when set, getCommonHeaders may include Userid for user type 1 even in share
     * mode. It is cleared each time common headers are built and when an encrypted POST fails.
     */
    public static boolean skipUserCheck = false;

    public static HashMap getLangHeaders() {
        HashMap<String, String> headers = new HashMap<>(1);
        // Lang here is the JVM locale language, such as "en", and it overrides nothing else;
        // getCommonHeaders uses LanguageUtil's tag instead.
        headers.put("Lang", Locale.getDefault().getLanguage());
        return buildHeaders(headers);
    }

    /**
     * Builds per-request headers from the current user, falling back to LumiConfigWrapper when the
     * user has no id or token. Example: share flag 2, user type 1 and skipUserCheck false omit
     * Userid; with skipUserCheck true it is sent. The result goes through buildHeaders, so these
     * entries override the app and device defaults.
     */
    public static HashMap<String, String> getCommonHeaders() {
        String lang = LanguageUtil.getCurrentLanguageTag();
        UserInfo userInfo = UserInfoHelper.getInstance().getUserInfo2();
        HashMap<String, String> commonHeaders = new HashMap<>(3);
        // The stored share-mode value defaults to 0 when absent. Any nonzero value turns on the
        // restriction on Userid.
        boolean force = (Integer) SPUtils.get(AppContext.getContext(), LoginHelperConstants.KEY_SHARE_MODE, 0, "share_data") != 0;
        // 共享标记为0，或用户类型为1且允许跳过检查时才携带 Userid
        boolean withUserId = !force || (userInfo.getUserType() == 1 && skipUserCheck);

        String userId = userInfo.getUserId();
        if (TextUtils.isEmpty(userId)) {
            userId = LumiConfigWrapper.getUserId();
        }
        if (!TextUtils.isEmpty(userId) && withUserId) {
            commonHeaders.put("Userid", userId);
        }

        String userToken = userInfo.getToken();
        if (TextUtils.isEmpty(userToken)) {
            userToken = LumiConfigWrapper.getUserToken();
        }
        if (!TextUtils.isEmpty(userToken)) {
            commonHeaders.put("Token", userToken);
        }
        commonHeaders.put("Lang", lang);

        // buildHeaders also sets Time, but the extra headers are applied last, so this value is
        // the one sent and signed.
        commonHeaders.put("Time", "" + System.currentTimeMillis());
        // Cleared on every call, so a flag set before one request never carries over into the next
        // header build.
        skipUserCheck = false;

        return buildHeaders(commonHeaders);
    }

    /**
     * JSON text with Appid, Appkey and Lang. Ids come from the app-identity entity when present
     * and from AppBuildConfig otherwise; buildHeaders falls back to LumiConfigWrapper instead.
     * Lang is the stored "language" preference, defaulting to "zh".
     */
    public static String buildBaseParams() {
        Context context = AppContext.getContext();
        String languageCode = ShadowMMKV.getSharedPreferences(context, "language", Context.MODE_PRIVATE).getString("language", "zh");
        JSONObject baseParams = new JSONObject();
        AppIdentifyEntity appIdentifyEntity = BaseUrlManager.getInstance().getAppIdentify2();
        baseParams.put("Appid", appIdentifyEntity != null ? appIdentifyEntity.getAppId() : AppBuildConfig.Companion.getAppId());
        baseParams.put("Appkey", appIdentifyEntity != null ? appIdentifyEntity.getAppKey() : AppBuildConfig.Companion.getAppKey());
        baseParams.put("Lang", languageCode);
        return baseParams.toString();
    }

    public static HashMap<String, String> getDefaultHeaders() {
        return HttpHelper.getCommonHeaders();
    }

    /**
     * Default headers: app id and key, version, phone model, time and Sys-Type "1". Clientid is
     * added only when the push manager or LumiConfigWrapper gives a non-blank value, and PhoneId
     * only when a device id exists. extraHeaders are applied last and win on equal keys.
     */
    public static HashMap<String, String> buildHeaders(HashMap<String, String> extraHeaders) {
        HashMap<String, String> headers = new HashMap<>();
        AppIdentifyEntity appIdentifyEntity = BaseUrlManager.getInstance().getAppIdentify2();
        headers.put("Appid", appIdentifyEntity != null ? appIdentifyEntity.getAppId() : LumiConfigWrapper.getAppId());
        headers.put("Appkey", appIdentifyEntity != null ? appIdentifyEntity.getAppKey() : LumiConfigWrapper.getAppKey());
        headers.put("App-Version", AppBuildConfig.Companion.getVersionName());
        headers.put("Phone-Model", Build.MODEL);
        headers.put("Time", "" + System.currentTimeMillis());
        headers.put("Sys-Type", "1");
        String clientId = MessagePushManager.getInstance().getClientId();
        if (TextUtils.isEmpty(clientId))
            clientId = LumiConfigWrapper.getClientId();
        // A blank client id, such as whitespace only, is logged with a timestamp, and the header
        // is left out rather than sent empty.
        if (clientId == null || "".equals(clientId.trim())) {
            ALog.i("-------------send request client id is empty" + FormatUtils.formatTime(System.currentTimeMillis()));
        } else {
            headers.put("Clientid", clientId);
        }


        String deviceId = ContextEXKt.getDeviceId();
        if (!TextUtils.isEmpty(deviceId)) {
            headers.put("PhoneId", deviceId);
        }
        if (extraHeaders != null) {
            headers.putAll(extraHeaders);
        }
        return headers;
    }

    public static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");
    public static final MediaType PNG_TYPE = MediaType.parse("image/png; charset=utf-8");
    public static final MediaType JPEG_TYPE = MediaType.parse("image/jpeg; charset=utf-8");
    public static final MediaType GIF_TYPE = MediaType.parse("image/gif; charset=utf-8");
    public static final MediaType MULTIPART_TYPE = MediaType.parse("multipart/form-data");
    public final static MediaType OCTET_STREAM_TYPE = MediaType.parse("application/octet-stream");
    public String baseParams = "";

    /**
     * Returns a new list sorted with String.compareTo, which is case-sensitive: "Time" sorts
     * before "appid" because uppercase letters come first. The map itself is not reordered.
     */
    public static List<Map.Entry<String, String>> sortByKey(HashMap<String, String> map) {
        List<Map.Entry<String, String>> entries = new ArrayList<>(map.entrySet());
        Collections.sort(entries, (first, second) -> first.getKey().compareTo(second.getKey()));
        return entries;
    }

    /**
     * Streams the file in 2048-byte reads and reports (total, remaining, done) after each read.
     * Exceptions are reported through onUploadFailed and thrown on, so the call fails. An empty
     * file triggers no progress call.
     */
    public static RequestBody createFileBody(final MediaType contentType, final File file, final OnUploadListener listener) {

        // contentLength is read from the file on each call. Example: a 5000-byte file read in full
        // 2048-byte chunks reports remaining 2952, then 904, then 0 with done true. Okio may
        // return shorter reads, which only adds more steps.
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return contentType;
            }

            @Override
            public long contentLength() {
                return file.length();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {

                try (Source source = Okio.source(file)) {
                    Buffer buf = new Buffer();
                    long remaining = contentLength();

                    for (long readCount; (readCount = source.read(buf, 2048)) != -1; ) {
                        sink.write(buf, readCount);
                        // Java evaluates arguments left to right, so remaining is already reduced
                        // when remaining == 0 is tested. done is therefore true on the read that
                        // sends the last bytes.
                        listener.onProgress(contentLength(), remaining -= readCount, remaining == 0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    listener.onUploadFailed(-1, "Error");
                    throw new IOException(e);
                }

            }
        };
    }

    /**
     * The length comes from InputStream.available(), which only estimates the bytes readable
     * without blocking, and is 0 if that call fails. Unlike createFileBody, an exception is
     * reported to the listener and then swallowed, so writeTo returns normally.
     */
    public static RequestBody createStreamBody(final MediaType contentType, final InputStream stream, final OnUploadListener listener) {

        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return contentType;
            }

            @Override
            public long contentLength() {
                try {
                    return stream.available();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return 0;
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {

                try {
                    Source source = Okio.source(stream);
                    Buffer buf = new Buffer();
                    // total is sampled once before reading, because available() shrinks as the
                    // stream is consumed.
                    long total = contentLength();
                    long remaining = total;

                    for (long readCount; (readCount = source.read(buf, 2048)) != -1; ) {
                        sink.write(buf, readCount);
                        listener.onProgress(total, remaining -= readCount, remaining == 0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    listener.onUploadFailed(-1, "Error");
                }

            }
        };
    }

    /**
     * Adds a file part named after the file, with MultipartBody.FORM as its content type. Progress
     * events are keyed by the file's absolute path. Failures post an UploadProgressEvent carrying
     * the error code.
     */
    public final void addFilePart(final String key, MultipartBody.Builder multipartBodyBuilder, final File file) {


        multipartBodyBuilder.addFormDataPart(key, file.getName(),
                createFileBody(MultipartBody.FORM, file, new OnUploadListener() {

                    // 0 means nothing has been reported yet, so the first progress call always
                    // posts. Later calls post at most once per second unless done is set.
                    public long lastUpdate;

                    {
                        lastUpdate = 0;
                    }

                    @Override
                    public void onUploadFailed(int errorCode, String errorMsg) {
                        ALog.d("Upload Fail>>>>>>>>>");
                        EventBus.getDefault().post(new UploadProgressEvent(file.getAbsolutePath(), true, errorCode));
                    }

                    @Override
                    public void onProgress(long contentLength, long remaining, boolean done) {
                        // 非结束时最多每秒上报一次进度
                        if (lastUpdate != 0) {
                            if ((System.currentTimeMillis() - lastUpdate) < 1000 &&
                                    !done)
                                return;
                        }
                        lastUpdate = System.currentTimeMillis();
                        // Example: total 4096 with 1024 remaining gives 3072 * 100 / 4096 = 75.
                        long progress = (contentLength - remaining) * 100 / contentLength;
                        // Even a finished part reports 99; uploadMultipart posts 100 only after
                        // the server reply has code 0.
                        if (progress >= 100) {
                            progress = 99;
                        } else if (progress < 0) {
                            progress = 0;
                        }
                        ALog.d("upLoadFile progress>>>>>>>>>" + progress);
                        EventBus.getDefault().post(new UploadProgressEvent(file.getAbsolutePath(), (int) progress, false));
                    }
                }));

    }

    public final void addStreamPart(final String key, MultipartBody.Builder multipartBodyBuilder, final InputStream stream) {


        // The part's file name is the current milliseconds plus ".jpg", whatever the stream
        // actually holds.
        multipartBodyBuilder.addFormDataPart(key, System.currentTimeMillis() + ".jpg",
                createStreamBody(MultipartBody.FORM, stream, new OnUploadListener() {

                    public long lastUpdate;

                    {
                        lastUpdate = 0;
                    }

                    @Override
                    public void onUploadFailed(int errorCode, String errorMsg) {
                        ALog.d("Upload Fail>>>>>>>>>");
                        // The event key is the stream's hashCode as text, the same value
                        // uploadMultipart uses as tempPath when a stream comes first, so its final
                        // 100 event matches these events.
                        EventBus.getDefault().post(new UploadProgressEvent("" + stream.hashCode(), true, errorCode));
                    }

                    @Override
                    public void onProgress(long contentLength, long remaining, boolean done) {
                        // 非结束时最多每秒上报一次进度
                        if (lastUpdate != 0) {
                            if ((System.currentTimeMillis() - lastUpdate) < 1000 &&
                                    !done)
                                return;
                        }
                        lastUpdate = System.currentTimeMillis();
                        long progress = (contentLength - remaining) * 100 / contentLength;
                        if (progress >= 100) {
                            progress = 99;
                        } else if (progress < 0) {
                            progress = 0;
                        }
                        ALog.d("upLoadFile progress>>>>>>>>>" + progress);
                        EventBus.getDefault().post(new UploadProgressEvent("" + stream.hashCode(), (int) progress, false));
                    }
                }));
    }


    /**
     * Logs each request (URL, headers, body) and its response with the elapsed time. JSON bodies
     * are pretty-printed; other text is logged as it is. It is a non-static inner class, so
     * creating one needs an HttpHelper instance.
     */
    public class LogInterceptor implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            String requestlog = "------------------Request-----------------\n";
            requestlog += "Url: " + request.url().toString();
            requestlog += "\n" + request.headers().toString();
            String requestBody = null;
            if (request.body() != null) {

                requestBody = requestBodyToString(request);
                MediaType contentType = request.body().contentType();
                try {
                    // A body that is not a JSON object makes parseObject throw; the exception is
                    // printed and the raw text is logged instead.
                    String body = JSON.toJSONString(JSON.parseObject(requestBody),
                            SerializerFeature.PrettyFormat);
                    requestBody = body;
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            requestlog += "\n" + requestBody;

            ALog.iTag("Request:", requestlog);
            long t1 = System.nanoTime();

            Response response;
            try {
                response = chain.proceed(chain.request());
            } catch (IOException e) {
                ALog.eTag(TAG, requestlog + "\n------------------Request Exception-------\n" + e.getMessage());
                throw e;
            }

            long t2 = System.nanoTime();

            String respond = String.format(Locale.getDefault(), "Received response for %s in %.1fms%n%s", response.request().url(),
                    (t2 - t1) / 1e6d, response.headers());
            ALog.v("okhttp response time: ", respond);
            ALog.iTag("okhttp response time: ", respond);
            String responseHeaders = response.headers().toString();
            String reqs = requestlog;
            reqs += "\n" +  "------------------Respond Body------------\n";

            if (response.body() != null) {
                MediaType mediaType = response.body().contentType();
                // string() consumes the body, so the response is rebuilt below with the logged
                // content. Callers then read the pretty-printed text when the body was JSON; it
                // still parses to the same JSON.
                String content = response.body().string();
                try {
                    String body = JSON.toJSONString(JSON.parseObject(content),
                            SerializerFeature.PrettyFormat);
                    content = body;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                reqs += "code: " + response.code() + "\n";
                reqs += "bodyContent: " + content + "\n";
                ResponseBody body = ResponseBody.create(mediaType, content);
                response = response.newBuilder().body(body).build();

            } else {

                reqs += "code: " + response.code() + "\n";
                reqs += "body empty " + "\n";
            }
            reqs += "\n" + responseHeaders + "\n";
            ALog.dTag(TAG, reqs);
            ALog.iTag("Response:", reqs);

            return response;
        }

    }

    public static String requestBodyToString(Request request) {
        return bodyToString(request);
    }

    /**
     * Writes the request body into a buffer and decodes it as UTF-8. It returns "" when there is
     * no body and a fixed message on IOException. The copy shares the same RequestBody object, so
     * the body's writeTo runs again here.
     */
    public static String bodyToString(final Request request) {
        try {
            final Request copy = request.newBuilder().build();
            final Buffer buffer = new Buffer();
            if (copy.body() != null)
                copy.body().writeTo(buffer);
            else
                return "";
            return buffer.readUtf8(); // 返回String

        } catch (final IOException e) {
            return "bodyToString did not work";  // 返回String
        }
    }


    public static String getFilesDirSuffix() {
        // Example: on Unix the separator is '/', so the result is "/" followed by FILES_DIR_NAME.
        return File.separatorChar + FILES_DIR_NAME;
    }

    public static String getDownloadDir(Context context) {
        return context.getCacheDir() + getFilesDirSuffix();
    }

    /**
     * Takes the text after the last '/'. With no slash, lastIndexOf gives -1 and the whole string
     * is returned: "a/b/c.zip" gives "c.zip", "c.zip" stays "c.zip", and "a/" gives "".
     */
    public static String getFileName(String filePath) {
        return filePath.substring(filePath.lastIndexOf("/") + 1);
    }

    /**
     * Callers must put Appid, Time, Token, Requestid and, for POST, RequestBody into the map
     * first. Missing values count as "". The Nonce is the MD5 string of Requestid, or "" without
     * one, and the signature comes from LumiDevSDK.getSignHead. Any exception yields an empty Sign
     * instead of failing the request.
     */
    public static String getSign(HashMap<String, String> headers) {
        String sign = "";
        try {
            String Appid = headers.get("Appid");
            String Appkey = headers.get("Appkey");
            String Requestid = headers.get("Requestid");
            String Userid = headers.get("Userid");
            String Token = headers.get("Token");
            String Time = headers.get("Time");
            String RequestBody = headers.get("RequestBody");


            if (Appid == null)
                Appid = "";
            if (Appkey == null)
                Appkey = "";

            if (Requestid == null)
                Requestid = "";
            if (Userid == null)
                Userid = "";
            if (Token == null)
                Token = "";
            if (Time == null)
                Time = "";
            if (RequestBody == null)
                RequestBody = "";

            String Requestidnew = "";
            if (!TextUtils.isEmpty(Requestid)) {
                Requestidnew = EncryptUtils.encryptMD5ToString(Requestid.getBytes(StandardCharsets.UTF_8));
            }
            // Writes Nonce into the caller's map, so it is sent as a header with the same value
            // that went into the signature.
            headers.put("Nonce", Requestidnew);

            sign = LumiDevSDK.getSignHead(Appid, Requestidnew, Time, Token, RequestBody, Appkey);
        } catch (Exception e) {

        }
        return sign;
    }


    /**
     * Static and not final, so changing it moves the folder for every later download.
     */
    public static String FILES_DIR_NAME = "LUMI/Files/";

    public OnDownloadListener downloadListener;

    /**
     * Splits on '&' and then '='. A piece is kept only when it gives an even, non-zero number of
     * parts, and then only its first two are used. The JSONObject keeps insertion order; later
     * duplicate keys overwrite earlier ones, and nothing is URL-decoded. Example:
     * "a=1&b&c=2=3&d=4" gives {"a":"1","d":"4"}. Null becomes "", which yields {}.
     */
    public static JSONObject parseQuery(String query) {
        query = query == null ? "" : query;
        JSONObject query_json = new JSONObject(true);
        String[] ArrayList = query.split("&");
        if (ArrayList.length > 0) {
            for (String list : ArrayList) {

                String[] arrays = list.split("=");
                // "=" splits to an empty array and "a=" to ["a"], because trailing empty strings
                // are dropped, so both are skipped.
                if (arrays.length <= 0 || arrays.length % 2 != 0) {
                    continue;
                }
                query_json.put(arrays[0], arrays[1]);
            }
        }
        return query_json;
    }


}
