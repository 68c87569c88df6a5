/*
 * Keeps one ConfigJsMethod configuration per entity and routes device data through the shared
 * JsConvertManager instance, which runs script in a WebView. convertControlDataByJs turns a UI
 * value into a control JSON object. getWidgetDataFromJs and updateDeviceDatakeyDataByJs turn
 * reported properties into WidgetData lists. The first writes each result back into the entity,
 * and the second runs the unpacking chain from index 0, then the subclass's
 * updatePrimaryWidgetByJs, then records refreshed keys. Every conversion reads the shared method
 * field, and the getters fall back to defaults when it is null or a field is empty.
 */
package com.evririo.aqara.device.bean;

import android.text.TextUtils;
import android.webkit.WebView;

import androidx.annotation.Keep;

import com.alibaba.fastjson.JSONObject;
import com.evririo.aqara.application.base.BaseDeviceEntity;
import com.evririo.aqara.device.devicewidgets.WidgetData;
import com.evririo.aqara.js.ConfigJsMethod;
import com.evririo.aqara.js.ConfigJsUnpacking;
import com.evririo.aqara.js.JsConvertManager;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@Keep
public abstract class AbstractJsConfigUIEntity {

    private String testJs = "var unpacking = function(datas) {\n    var result;\n    if (datas.length > 0) {\n        jsBridge.userStatusForKey('scenePnaelKey');\n        const value = datas[0].value;\n        var hint = value+\"%\";\n        if (value <= 10) { hint = '\u4f4e\u7535\u91cf';}\n        console.log(\"\u5f53\u524d\u7684\u7535\u91cf\"+hint)\n        result = [{\"dataKey\":\"curtain_level\", \"hint\":hint, \"value\": value}];\n    }\n    return result;\n}";

    private ConfigJsMethod method;


    /**
     * Starts with an empty ConfigJsMethod, so method is non-null until setMethod is given null.
     */
    public AbstractJsConfigUIEntity() {
        method = new ConfigJsMethod();
    }

    public Single<JSONObject> convertControlDataByJs(WebView webView, BaseDeviceEntity entity, String uiDataKey, String value) {
        // Passes the entity's data key map and did together with the current method, so the result
        // depends on whatever configuration setMethod last installed.
        return JsConvertManager.Singleton.getInstance().convertControlDataByJs(webView, entity.getDeviceDatakeyDataMap(), uiDataKey, value, method, entity.getDid());
    }

    public ConfigJsMethod getMethod() {
        return method;
    }

    /**
     * TextUtils.isEmpty treats null as empty, so both a missing method and a null or "" style give
     * "0".
     */
    public String getStyle() {
        if (method != null && !TextUtils.isEmpty(method.style)) {
            return method.style;
        }
        return "0";
    }

    /**
     * Returns "" rather than null when there is no url, so callers can test emptiness without a
     * null check.
     */
    public String getUrl() {
        if (method != null && !TextUtils.isEmpty(method.url)) {
            return method.url;
        }
        return "";
    }

    public Observable<List<WidgetData>> getWidgetDataFromJs(WebView webView, ConfigJsUnpacking unpacking, BaseDeviceEntity entity) {
        // Each emitted list is walked once, and null entries are skipped. Every other entry is
        // written into the entity before the same list is passed on unchanged.
        return JsConvertManager.Singleton.getInstance().getWidgetDataFromJs(webView, unpacking, entity.getDeviceDatakeyDataMap(), method).map(subData -> {
            for (WidgetData data: subData) {
                if (data != null)
                    entity.updateSingleDeviceProp(data.getDataKey(), data.getValue());
            } return subData; });
    }

    /**
     * The full-screen flag counts only when a url is set; for example, isFullScreen true with url
     * "" still returns false.
     */
    public boolean isH5FullScreen(){
        if (method != null && !TextUtils.isEmpty(method.url)) {
            return method.isFullScreen;
        }
        return false;
    }

    /**
     * With no configuration, timestamps are not filtered. Otherwise only the exact string "1"
     * gives true, and null or any other value gives false.
     */
    public boolean isNotFilterTimestamp() {
        return method == null
                || TextUtils.equals(method.notFilterTimestamp, "1");
    }


    public void setMethod(ConfigJsMethod method) {
        this.method = method;
    }

    /**
     * 通过 js 更新设备属性
     *
     * @param prop   上报的属性
     * @param entity model
     * @return js 解析得到的 WidgetData
     */
    public Single<List<WidgetData>> updateDeviceDatakeyDataByJs(WebView webView, BaseDeviceEntity entity, String prop) {
        // Any missing input short-circuits to an empty list instead of an error, so subscribers
        // always get a value.
        if (entity == null || webView == null || method == null) {
            return Single.just(new ArrayList<>());
        }
        // A non-empty prop that no unpacking entry lists is ignored. A null or empty prop runs
        // every unpacking entry.
        if (!TextUtils.isEmpty(prop) && !method.unpackingDataKeys.contains(prop)) {
            return Single.just(new ArrayList<>());
        }
        // single(default) turns an empty completion into an empty list and signals an error if the
        // chain emits more than one list. The flatMap waits for updatePrimaryWidgetByJs but
        // discards its list, so its errors still propagate. Results are delivered on the Android
        // main thread.
        return recurrenceparseJs(webView, entity, method.unpacking, 0).onTerminateDetach().single(new ArrayList<>())
                .flatMap(subData -> updatePrimaryWidgetByJs(webView, entity).map(list -> {
                    // With no prop, no refresh keys are recorded. Otherwise the key of each
                    // non-null result is added to the entity's refresh keys.
                    if (TextUtils.isEmpty(prop)) ;
                    else {
                        for (WidgetData data: subData) {
                            if (data != null)
                                entity.getRefreshDataKeys().add(data.getDataKey());
                        }
                    }
                    return subData;
                })).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * A fresh HashMap is passed on each call, so no accumulated state carries over between parses.
     */
    private Observable<List<WidgetData>> recurrenceparseJs(WebView webView, BaseDeviceEntity entity, final List<ConfigJsUnpacking> unpacks, final int index) {
        return JsConvertManager.Singleton.getInstance().recurrenceparseJs(webView, entity.getDeviceDatakeyDataMap(), unpacks, index, method, new HashMap<>());
    }


    /**
     * Called after unpacking. Only its completion or error matters to updateDeviceDatakeyDataByJs,
     * which ignores the returned strings.
     */
    public abstract Single<List<String>> updatePrimaryWidgetByJs(final WebView webView, final BaseDeviceEntity entity);

}
