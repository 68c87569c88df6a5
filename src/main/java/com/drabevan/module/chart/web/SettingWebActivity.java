/*
 * Shows a web page in a BaseWebView with a title bar, a progress bar and a prompt-based bridge to
 * JavaScript. initData reads the intent extras, binds the views and builds the URL from url plus
 * params. After the first layout pass it appends webView.getDefaultUrl() and loads the page. The
 * page sends requests through prompt(): LogWebChromeClient hands the prompt's default value to
 * handleQuery, which parses the JSON request. requestQuery then runs it as a GET or a JSON POST
 * through ChartApi and returns the outcome by calling H5Invoke(name, result) in the page. Requests
 * still pending are disposed when the activity reaches ON_DESTROY.
 */
package com.drabevan.module.chart.web;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.util.PatternsCompat;
import androidx.lifecycle.Lifecycle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.drabevan.arms.lifecycle.delegate.AppManager;
import com.drabevan.arms.repository.utils.RepositoryUtils;
import com.drabevan.external.LumiConfigWrapper;
import com.drabevan.external.base.ui.activity.BaseActivity;
import com.drabevan.external.http.ApiResponseWithJava;
import com.drabevan.external.http.exception.ApiException;
import com.drabevan.module.chart.api.ChartApi;
import com.drabevan.module.chart.base.BaseWebView;
import com.drabevan.module.chart.base.WebCallBack;
import com.drabevan.module.chart.utils.AndroidBug5497Workaround;
import com.drabevan.module.chart.utils.NetUtils;
import com.drabevan.module.chart.widget.ChartRollTextView;
import com.drabevan.module.chart.widget.emptyview.ChartNoDataView;
import com.evririo.aqaralife.R;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.jetbrains.annotations.Nullable;

public class SettingWebActivity extends BaseActivity {


    public BaseWebView webView;
    public ImageView backButton;

    public ChartRollTextView titleView;
    public ChartNoDataView noDataView;
    public ProgressBar progressBar;
    public String url = "";
    public String params = "";
    public static final int MAX_PROGRESS = 100;
    /**
     * These callbacks use the view fields directly, so they must be registered only after initView
     * has bound those fields; setupWebView does this.
     */
    public WebCallBack webCallBack = new WebCallBack() {
        @Override
        public void setTitle(String title) {
            if (!TextUtils.isEmpty(title)) {
                titleView.setText(title);
            }

        }

        @Override
        public void onReceivedError(int errorCode, String description) {
            progressBar.setVisibility(View.INVISIBLE);
        }

        @Override
        public void onProgressChanged(int newProgress) {
            // Progress shows only for values 11 through 99; values of 10 or less change nothing.
            // Reaching 100 does not hide the bar; onPageFinished and onReceivedError do that.
            if (newProgress < MAX_PROGRESS) {
                if (newProgress > 10) {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
            }
        }

        @Override
        public void showFileChooser(ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {

        }

        @Override
        public void onPageFinished() {
            progressBar.setVisibility(View.INVISIBLE);
        }

        @Override
        public void onSetupComplete() {

        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {

        }

        @Override
        public void onJsPrompt(String type, String msg) {

        }
    };
    /**
     * A static nested class holding only a WeakReference keeps the chrome client from holding the
     * activity strongly.
     */
    public static final class LogWebChromeClient extends WebChromeClient {
        public WeakReference<SettingWebActivity> activityRef;

        public LogWebChromeClient(SettingWebActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            // Confirming at once makes the page's prompt() return with no dialog, and returning
            // true tells the WebView that the prompt was handled.
            result.confirm(null);
            //收到回调信息后,把它分发到响应的function上执行
            activityRef.get().handleQuery(defaultValue);
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }
    }


    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.setting_activity_web;
    }

    private void initView() {
        titleView = findViewById(R.id.activity_web_title);
        backButton = findViewById(R.id.activity_web_back_view);
        webView = findViewById(R.id.webview);
        progressBar = findViewById(R.id.progress);
        noDataView = findViewById(R.id.no_data_lr);
        backButton.setOnClickListener(v -> finish());
        // setupWebView uses webView, so it must come after the findViewById calls above.
        setupWebView();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Must run first, because titleView and webView are used further down in this method.
        initView();
        url = getIntent().getStringExtra("url");
        params = getIntent().getStringExtra("params");
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        } else {
            //如果url参数没有title，那么就获取url上的title显示
            webView.setCanGetWebTitle(true);
        }
        // A null params would otherwise add the text "null" to the URL. params is appended only
        // when url is non-empty, so url "a/p" with params "?x=1" becomes "a/p?x=1".
        if (params == null) {
            params = "";
        }
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(params)) {
            url = url + params;
        }
        webView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself, so the default URL suffix is appended and the page
                // loaded only once, on the first layout pass.
                webView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                url += webView.getDefaultUrl();
                loadPage();
            }
        });
    }

    @Override
    public boolean isDarkMode() {
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        AndroidBug5497Workaround.assistActivity(SettingWebActivity.this);
        super.onCreate(savedInstanceState);
    }

    public void onLoadError(int errorCode, String description) {
        showToast(description);
    }

    public void showToast(String toast) {
        Toast.makeText(this, toast, Toast.LENGTH_SHORT).show();
    }

    /**
     * Both start2 and launchActivity pass false for hardware acceleration, so pages opened through
     * them use a software layer, while a bare intent defaults to true in setupWebView.
     */
    public static void start2(final Context context, String url, String title) {
        startWithAcceleration(context, url, title, false);
    }

    public static void startWithAcceleration(final Context context, String url, String title, boolean isHardwareAccele) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, SettingWebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("isHardwareAccelerated", isHardwareAccele);
        launchIntent(context, intent);

    }

    public static void launchActivity(Context context, String url) {
        startWithAcceleration(context, url, "", false);
    }

    public static void launchIntent(@NonNull Context context, @NonNull Intent intent) {
        // Starting an activity from a context that is not an Activity, such as the application,
        // needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    // 初始化webview设置
    public final void setupWebView() {
        // 默认不展示水平滚动条
        boolean isVerScroll = getIntent().getBooleanExtra("isVerScroll", false);
        boolean isHorScroll = getIntent().getBooleanExtra("isHorScroll", false);
        // Defaults to true, so hardware acceleration stays on unless the extra is explicitly
        // false.
        boolean isHardwareAccelerated = getIntent().getBooleanExtra("isHardwareAccelerated", true);
        // 滚动条
        webView.setVerticalScrollBarEnabled(isVerScroll);
        webView.setHorizontalScrollBarEnabled(isHorScroll);
        webView.setWebCallBack(webCallBack);
        // 硬件加速
        if (!isHardwareAccelerated)
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        webView.setWebChromeClient(new LogWebChromeClient(this));

    }


    //**********************js交互*************************
    public void handleQuery(String jsonRequest) {

        JSONObject jsonObject;
        try {
            // Malformed JSON, a null result or a missing queryUrl ends the request silently, and
            // the page gets no callback.
            jsonObject = JSON.parseObject(jsonRequest);
        } catch (JSONException e) {
            return;
        }
        String queryUrl = jsonObject == null ? null : jsonObject.getString("queryUrl");
        if (queryUrl == null) {
            return;
        }
        // A queryUrl that is not a full web URL is treated as a path: base URL "B/" plus path "/q"
        // becomes "B/app/v1.0/lumi/q", and a base without a trailing slash gets one added.
        if (!PatternsCompat.WEB_URL.matcher(queryUrl).matches()) {
            String rootUrl = LumiConfigWrapper.getBaseUrl();
            String lumiUrl = rootUrl.endsWith("/") ? rootUrl + "app/v1.0/lumi" : rootUrl + "/app/v1.0/lumi";
            queryUrl = lumiUrl + queryUrl;
        }
        JSONObject queryParamsObj = jsonObject.getJSONObject("queryParams");
        // Any queryType other than exactly "GET", including a missing one, is sent as a JSON POST.
        boolean isPatchRequest = !"GET".equals(jsonObject.getString("queryType"));
        String requestName = jsonObject.getString("onSuccess");
        JSONArray errorCodesArray;
        List<Integer> errorCodeList = null;
        if (jsonObject.containsKey("errorCode") && (errorCodesArray = jsonObject.getJSONArray("errorCode")) != null) {
            errorCodeList = JSON.parseArray(JSON.toJSONString(errorCodesArray), Integer.class);
        }
        // The header object stays null when the request has no "header" key.
        JSONObject headerJsonObj = null;
        if (jsonObject.containsKey("header")) {
            headerJsonObj = jsonObject.getJSONObject("header");
        }
        requestQuery(requestName, isPatchRequest, queryUrl, queryParamsObj, errorCodeList, headerJsonObj);

    }

    @SuppressLint("CheckResult")
    public final void requestQuery(final String requestName, boolean isPatch, String url, JSONObject queryParamsObj, List<Integer> errorCodeList, JSONObject headerJsonObj) {
        StringBuilder stringBuilder = new StringBuilder();
        // Null params are treated as an empty object, so a GET still builds a query string and a
        // POST sends "{}".
        if (queryParamsObj == null) {
            queryParamsObj = new JSONObject();
        }
        if (!isPatch) {
            for (String key : queryParamsObj.keySet()) {
                // Keys and values are percent-encoded and joined with '&', and the trailing '&' is
                // removed, so {a:1, b:"x y"} becomes "a=1&b=x%20y".
                stringBuilder.append(Uri.encode(key) + "=" + Uri.encode(queryParamsObj.getString(key)) + "&");
            }
            if (stringBuilder.length() > 0) {
                stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            }
            // The '?' is added only when the URL has none, even when there are no parameters, so a
            // GET with no parameters ends in a bare '?'.
            if (!url.contains("?")) {
                url += "?";
            }
        }
        Single<ApiResponseWithJava<String>> requestSingle = isPatch ?
                RepositoryUtils.repositoryManager(AppManager.getInstance().getApp())
                        .obtainRetrofitService(ChartApi.class)
                        .postQueryFromWeb(url, RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JSON.toJSONString(queryParamsObj))) :
                RepositoryUtils.repositoryManager(AppManager.getInstance().getApp())
                        .obtainRetrofitService(ChartApi.class)
                        .getQueryFromWeb(url + stringBuilder);
        // The network call runs on the io scheduler and its results arrive on the main thread,
        // because the callbacks call evaluateJavascript on the WebView.
        requestSingle.
                observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).
                as(AutoDispose.autoDisposable(
                        AndroidLifecycleScopeProvider.from(getLifecycle(), Lifecycle.Event.ON_DESTROY)))
                .subscribe(responseWithJava ->
                                onQueryResponse(requestName, responseWithJava)
                        , throwable -> {
                            onQueryError(requestName, throwable);
                        });
    }

    public final void onQueryResponse(String requestName, ApiResponseWithJava<String> response) throws Exception {
        // LOADING responses are ignored; any other status forwards its data to the page as a
        // success result.
        if (response.status == ApiResponseWithJava.Status.LOADING) {
            // do nothing
            return;
        }
        // Both arguments are JSON-encoded strings, so data {"x":1} for callback "cb" becomes
        // H5Invoke("cb","{\"code\":0,\"result\":{\"x\":1}}"), and the page must parse the second
        // argument itself.
        evaluateJs(String.format("H5Invoke(%s,%s)", JSON.toJSONString(requestName), JSON.toJSONString(buildResultJson(response.data))));
    }

    public final void onQueryError(String requestName, Throwable error) throws Exception {
        String message = getString(R.string.request_error);
        // An ApiException reaches the page as an object literal with its code and message. Any
        // other error only shows a toast, and the page is never notified.
        if (error instanceof ApiException) {
            JSONObject apiResult = new JSONObject();
            ApiException exception = (ApiException) error;
            apiResult.put("code", exception.getErrCode());
            apiResult.put("message", exception.getErrMsg());
            evaluateJs(String.format("H5Invoke(%s,%s)", JSON.toJSONString(requestName), JSON.toJSONString(apiResult)));
            return;
        }

        Toast.makeText(AppManager.getInstance().getApp(), message, Toast.LENGTH_SHORT).show();
    }

    private void evaluateJs(String jsFunction) {
        // The call is skipped when the WebView is no longer attached to a window, so a late
        // response does nothing.
        if (!TextUtils.isEmpty(jsFunction) && webView.isAttachedToWindow()) {
            webView.evaluateJavascript(jsFunction, null);
        }
    }

    public final String buildResultJson(String content) {
        JSONObject result = new JSONObject();
        result.put("code", 0);
        // JSON.parse keeps the content's own type (object, array or primitive) under "result", and
        // code 0 marks success for the page.
        result.put("result", JSON.parse(content));
        return JSON.toJSONString(result);
    }

    //*****************************js交互*****************************
    public void loadPage() {
        Log.i("loadUrl", "h5 url:" + url);
        // The no-data view is hidden before each load attempt.
        noDataView.hide();
        // A network type of 0 counts as offline: the page is not loaded, and the WebView's stored
        // error text is shown as a toast.
        if (NetUtils.getNetworkType(this) != 0) {
            webView.loadUrl(url);
        } else {
            onLoadError(webView.internetErrorCode, webView.errorText);
        }
    }

}
