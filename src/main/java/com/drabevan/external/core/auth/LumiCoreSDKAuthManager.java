/*
 * Exchanges the configured user id and user token for a returned user id and token by posting them
 * as JSON under the configured base URL. startAuth checks the config, builds the body and signs it
 * through LumiDevSDK with a nonce and timestamp. It then sends the call asynchronously, and each
 * outcome reaches the callback as onSuccess or onFail with a numeric code.
 */
package com.drabevan.external.core.auth;

import android.text.TextUtils;

import com.drabevan.external.LumiConfigWrapper;
import com.drabevan.external.http.interceptor.LogInterceptor;
import com.drabevan.lumidevsdk.LumiDevSDK;

import java.io.IOException;
import java.security.MessageDigest;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * LumiCoreSDK认证管理器
 */
public final class LumiCoreSDKAuthManager implements ILumiAuthApi {

    /**
     * Set on every startAuth call. Each request reports its failures to the callback passed to
     * that call.
     */
    private OnCoreSDKAuthCallback callback;

    @Override
    public void startAuth(OnCoreSDKAuthCallback callback) {
        this.callback = callback;
        String appId = LumiConfigWrapper.getAppId();
        String userId = LumiConfigWrapper.getUserId();
        String userToken = LumiConfigWrapper.getUserToken();
        String baseUrl = LumiConfigWrapper.getBaseUrl();
        // All four values are required; if any is null or empty, nothing is sent and onFail gets
        // 20000 synchronously on the calling thread.
        if (TextUtils.isEmpty(appId)
                || TextUtils.isEmpty(userId)
                || TextUtils.isEmpty(userToken)
                || TextUtils.isEmpty(baseUrl)) {
            notifyFail(callback, 20000, "LumiCoreSDK init config is empty!");
            return;
        }


        // A timeout in any phase after 5 seconds surfaces through onFailure as code 20500.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(5, TimeUnit.SECONDS)
                .readTimeout(5, TimeUnit.SECONDS)
                .writeTimeout(5, TimeUnit.SECONDS);
        //打印请求日志
        builder.addInterceptor(new LogInterceptor());

        OkHttpClient client = builder.build();

        JSONObject jsonObject = new JSONObject();
        // If put fails, the exception is only printed, and the request still goes out with
        // whatever fields were added.
        try {
            jsonObject.put("iotAccount", userId);
            jsonObject.put("refreshToken", userToken);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        //拼接请求地址
        String httpUrl = baseUrl + AUTH_API;
        // The same body instance is both sent and read back for signing, so the signed text
        // matches the bytes posted.
        RequestBody body = RequestBody.create(MEDIA_TYPE_JSON, jsonObject.toString());
        // A random UUID serves as the request id and its MD5 hex digest as the nonce, so each call
        // gets a fresh pair.
        String requestId = UUID.randomUUID().toString();
        String nonce = getMD5(requestId);
        //请求时间戳
        long time = System.currentTimeMillis();
        // If signing throws, the stack trace is printed and the Sign header is sent as an empty
        // string.
        String sign = "";
        try {
            sign = LumiDevSDK.getSignHead(
                    LumiConfigWrapper.getAppId(),
                    nonce,
                    time + "",
                    "",
                    getBodyString(body),
                    ""
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
        //拼装请求
        Request request = new Request.Builder()
                .post(body)
                .header("Appid",
                        appId)
                .header("Time", time + "")
                .header("Nonce", nonce)
                .header("Lang", LumiConfigWrapper.getLanguage())
                .header("Area", LumiConfigWrapper.getArea())
                .header("Sys-Type", "1")
                .header("Requestid", requestId)
                .header("Sign", sign)
                .url(httpUrl)
                .build();
        //发送请求
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                notifyFail(callback, 20500, "Http ERR");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Any status other than 200 closes the response and reports 20500, the same code
                // as a network failure.
                if (response.code() != 200) {
                    response.close();
                    notifyFail(callback, 20500, "Http ERR");
                    return;
                }
                String replyString = response.body().string();
                try {
                    JSONObject jsonObject = new JSONObject(replyString);
                    int code = jsonObject.optInt("code");
                    // A missing code field reads as 0 and is treated as success; any other code is
                    // passed on with the server's message unchanged.
                    if (code != 0) {
                        String message = jsonObject.optString("message");
                        int resultCode = jsonObject.optInt("code");
                        notifyFail(callback, resultCode, message);
                        return;
                    }

                    JSONObject result = jsonObject.optJSONObject("result");
                    if (result != null) {
                        String userId = result.optString("userId");
                        String token = result.optString("token");
                        // Both userId and token must be non-empty; a result lacking either gives
                        // 20502, as does a missing result object.
                        if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(token)) {
                            if (callback != null) {
                                callback.onSuccess(userId, token);
                            }
                        } else {
                            if (callback != null) {
                                callback.onFail(20502, "Response Result is empty");
                            }
                        }
                    } else {
                        notifyFail(callback, 20502, "Response Result is empty");
                    }
                } catch (JSONException e) {
                    notifyFail(callback, 20501, "Response is not json");
                }
            }
        });
    }

    private void handleFailResult(int code, String message) {
        if (callback != null) {
            callback.onFail(code, message);
        }
    }

    private static void notifyFail(OnCoreSDKAuthCallback cb, int code, String message) {
        if (cb != null) {
            cb.onFail(code, message);
        }
    }

    /**
     * Returns an empty string if hashing fails, so the nonce would then be empty.
     */
    private static String getMD5(String txt) {
        String code;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] b = md.digest(txt.getBytes("UTF-8"));
            code = bytesToHex(b);
        } catch (Exception e) {
            e.printStackTrace();
            code = "";
        }

        return code;
    }

    /**
     * For example, bytes -1 and 10 become 255 and 10, print as ff and 0a (the second gets a
     * leading zero), and the result is uppercased to FF0A.
     */
    private static String bytesToHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        int i;
        for (i = 0; i < bytes.length; ++i) {
            int a = bytes[i];
            if (a < 0) {
                a = 256 + a;
            }

            if (a < 16) {
                sb.append("0");
            }

            sb.append(Integer.toHexString(a));
        }

        return sb.toString().toUpperCase();
    }

    /**
     * Writes the body into an in-memory buffer and reads it back as UTF-8; a null body or a write
     * error yields whatever was written, possibly empty.
     */
    private static String getBodyString(RequestBody request) {
        Buffer buffer = new Buffer();
        if (request != null) {
            try {
                request.writeTo(buffer);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return buffer.readUtf8();
    }

    private static final String AUTH_API = "/app/v1.0/lumi/ctgmanager/account/login";

    private static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=utf-8");

}
