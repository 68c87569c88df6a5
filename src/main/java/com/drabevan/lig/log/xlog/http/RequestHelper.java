/*
 * Sends HTTP requests through OkHttp: an asynchronous JSON POST and a blocking file PUT. The POST
 * uses the static client that the constructor builds with 60-second read and write timeouts and a
 * RequestInterceptor. The PUT uses a separate putClient, built on first use with 60-second call
 * and write timeouts. putFile streams the file in chunks and reports progress, checking the
 * instance's cancelled flag between chunks so that cancel() can abort an upload in progress.
 * Results reach RequestCallBack as onSuccess with the body text, or as onFailed with the HTTP
 * code, or -1 for an I/O failure.
 */
package com.drabevan.lig.log.xlog.http;

import com.drabevan.external.http.interceptor.RequestInterceptor;
import com.drabevan.external.utils.log.Logs;
import com.drabevan.external.utils.log.RequestCallBack;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URLConnection;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.BufferedSink;

import org.jetbrains.annotations.NotNull;

public class RequestHelper {
    public static RequestHelper instance;
    /**
     * Set by the constructor; because it is static, each new RequestHelper replaces it for every
     * caller.
     */
    public static OkHttpClient client;
    /**
     * Stays null until the first putFile call, then is reused; unlike client it has no
     * interceptor.
     */
    public static OkHttpClient putClient;

    public RequestHelper() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.readTimeout(60, TimeUnit.SECONDS);
        builder.writeTimeout(60, TimeUnit.SECONDS);
        builder.addInterceptor(new RequestInterceptor());
        client = builder.build();
    }

    public static RequestHelper getInstance() {
        // The outer check skips locking once the instance exists; the inner check under the class
        // lock stops two threads that both saw null from each constructing one.
        if (instance == null) {
            synchronized (RequestHelper.class) {
                if (instance == null) {
                    instance = new RequestHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Read by putFile's body writer between chunks, set by cancel and cleared when each putFile
     * starts, so a cancel made before putFile begins has no effect.
     */
    public final AtomicBoolean cancelled = new AtomicBoolean(false);
    
    /**
     * 获取文件的MIME Content-Type
     */
    public final String guessContentType(File file) {
        try {
            // 方法1：使用Files.probeContentType
            String contentType = Files.probeContentType(file.toPath());
            if (contentType != null) {
                return contentType;
            }
            
            // 方法2：根据文件名推断类型
            contentType = URLConnection.guessContentTypeFromName(file.getName());
            if (contentType != null) {
                return contentType;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        // 默认类型（二进制流）
        return "application/octet-stream";
    }
    
    public void cancel(){
        cancelled.set(true);
    }

    /**
     * @param url       请求地址
     * @param json      请求参数
     * @param headers   请求头
     * @param callBack  回调
     */
    public void postJson(String url,
                              String json,
                              Headers headers,
                              RequestCallBack<String> callBack) {
        Request.Builder builder = new Request.Builder()
                .url(url)
                .headers(headers)
                .post(RequestBody.create(MediaType.parse("application/json"), json));
        Logs.d("send post.url:" + url + ",json:" + json + ",headers:" + headers);
        // enqueue runs the call on OkHttp's dispatcher threads, so postJson returns at once and
        // the callbacks fire on another thread.
        client.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                if (callBack != null) {
                    // -1 marks a transport failure that has no HTTP status.
                    callBack.onFailed(-1, e.getMessage());
                }
                Logs.e("send post failed,errorMsg:" + e.getMessage());
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                // Only exactly 200 counts as success; a 201 or 204, for example, goes to onFailed
                // with that code.
                if (response.code() == 200) {
                    String responseString = response.body().string();
                    Logs.d("send post success." + responseString);
                    if (callBack != null) {
                        callBack.onSuccess(responseString);
                    }
                } else {
                    Logs.e("send post failed.errorCode:" + response.code()
                            + ",errorMsg:" + response.message());
                    // Closing frees the connection; code and message are still read from the
                    // Response object afterwards.
                    response.close();
                    if (callBack != null) {
                        callBack.onFailed(response.code(), response.message());
                    }
                }
            }
        });
    }
    
    public void putFile(File file, String url, RequestCallBack<String> callBack) {
        cancelled.set(false);
        // 1. 创建自定义RequestBody（包含进度回调）
        RequestBody requestBody = new RequestBody() {
            @Override
            public long contentLength() throws IOException {
                // This gives the Content-Length header and the same total that writeTo passes to
                // onProgress.
                return file.length(); // 文件总大小
            }
            
            @Override
            public MediaType contentType() {
                return MediaType.parse(guessContentType(file)); // 根据文件动态获取类型
            }
            
            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                long total = file.length();
                long written = 0;
                int bytesRead;
                
                // 2. 分块读取文件（避免OOM）
                try (FileInputStream fis = new FileInputStream(file)) {
                    byte[] buffer = new byte[4096];
                    // Each read gets up to 4096 bytes; for a 10,000-byte file read in full chunks,
                    // progress goes 4096, 8192, then 10000 of 10000.
                    while ((bytesRead = fis.read(buffer)) != -1) {
                        // The flag is checked after each read but before the write, so a cancel
                        // stops within one chunk; the IOException fails the call and arrives at
                        // onFailed(-1, "user stoped").
                        if (cancelled.get()) {
                            throw new IOException("user stoped");
                        }
                        sink.write(buffer, 0, bytesRead); // 写入数据
                        written += bytesRead;
                        if (callBack != null) {
                            // Because execute is synchronous, onProgress runs on the thread that
                            // called putFile.
                            callBack.onProgress(written, total);
                        }
                    }
                }
            }
        };
    
        if (putClient == null){
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .callTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS);
            putClient = builder.build();
        }
    
        // 3. 构建请求
        Request request = new Request.Builder()
                .url(url)
                .put(requestBody)  // 使用自定义RequestBody
                .build();
        
        // 4. 同步执行请求
        try (Response response = putClient.newCall(request).execute()) {
            // isSuccessful accepts any 2xx code, unlike postJson, which needs exactly 200.
            if (response.isSuccessful()) {
                callBack.onSuccess(response.body().string());
            } else {
                callBack.onFailed(response.code(), response.message());
            }
        } catch (IOException e) {
            callBack.onFailed(-1, e.getMessage());
        }
    }
}
