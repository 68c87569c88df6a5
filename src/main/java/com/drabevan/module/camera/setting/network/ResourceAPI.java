/*
 * Static wrappers that build request payloads for resource, view, linkage, statistics,
 * attribute-alias, voice and additional-config endpoints, then pass them to the HttpHelper
 * singleton together with the caller's Callback<String>. GET calls put their parameters into a
 * map. POST calls serialise a fastjson JSONObject to a string. POSTs go one of two ways: post()
 * with a relative path, or postFullUrl() with BaseAPIManager.getSlashedBaseUrl() joined to the
 * path plus HttpHelper.getRequestConfig(). The class holds no state, and the response is handled
 * only by the callback.
 */
package com.drabevan.module.camera.setting.network;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ResourceAPI {
    /**
     * Paths are relative and have no leading slash. The postFullUrl callers below put them after
     * the slashed base URL.
     */
    public static final String BREAK_BINDING = "app/v1.0/lumi/app/dev/break/binding";
    public static final String CONSUMABLE_MATERIAL_INFO = "app/v1.0/lumi/dev/consumable/material/info";
    public static final String DEVEX_FILE_DOWNLOAD = "app/v1.0/lumi/devex/file/down";
    public static final String DEVEX_FILE_INFO = "app/v1.0/lumi/devex/file/info";
    public static final String DEV_FILE_SET = "app/v1.0/lumi/app/file/dev/set";
    public static final String DEV_VOICE_LIST = "app/v1.0/lumi/app/dev/voice/list";
    public static final String FILE_DELETE = "app/v1.0/lumi/app/file/del";
    public static final String GATEWAY_NET_CHECK = "app/v1.0/lumi/app/dev/gateway/netCheck";
    public static final String GATEWAY_SAME_NET = "app/v1.0/lumi/app/dev/gateway/sameNet";
    public static final String IFTTT_PARAM_DATA = "app/v1.0/lumi/ifttt/param/data";
    public static final String LINKAGE_SETTING = "app/v1.0/lumi/alert/device/linkage/setting";
    public static final String LINKAGE_STATE = "app/v1.0/lumi/alert/device/linkage/state";
    public static final String PUSHMSG_SUBSCRIBE = "app/v1.0/lumi/additional/pushmsg/subscribe";
    public static final String QUERY_LANGUAGE = "app/v1.0/lumi/app/query/language";
    public static final String RES_ATTR_ALIAS_QUERY = "app/v1.0/lumi/app/res/attr/alias/query";
    public static final String RES_ATTR_SET_ALIAS = "app/v1.0/lumi/res/attr/set/alias";
    public static final String RES_DIRECT_QUERY = "app/v1.0/lumi/res/direct/query";
    public static final String RES_HISTORY_LOG = "app/v1.0/lumi/res/history/log";
    public static final String RES_HISTORY_QUERY = "app/v1.0/lumi/res/history/query";
    public static final String RES_QUERY = "app/v1.0/lumi/res/query";
    public static final String RES_QUERY_BY_RESOURCE_ID = "app/v1.0/lumi/res/query/by/resourceId";
    public static final String RES_STATISTICS_LOG = "app/v1.0/lumi/res/statistics/log";
    public static final String RES_STATISTICS_QUERY = "app/v1.0/lumi/res/statistics/query";
    public static final String RES_STATISTICS_SUPPORT_QUERY = "app/v1.0/lumi/res/statistics/support/query";
    public static final String RES_SUBSCRIBE = "app/v1.0/lumi/res/subscribe";
    public static final String RES_UNSUBSCRIBE = "app/v1.0/lumi/res/unsubscribe";
    public static final String RES_WRITE = "app/v1.0/lumi/res/write";
    public static final String RES_WRITE_BATCH = "app/v1.0/lumi/res/write/batch";
    public static final String SUBDEVICE_CONNECT_START = "app/v1.0/lumi/dev/connect/subdevice/start";
    public static final String SUBDEVICE_CONNECT_STOP = "app/v1.0/lumi/dev/connect/subdevice/stop";
    public static final String VIEW_CUSTOM_CONFIG = "app/v1.0/lumi/app/view/custom/config";
    public static final String VIEW_DATA_QUERY = "app/v1.0/lumi/app/view/data/query";
    public static final String VIEW_SUBSCRIBE = "app/v1.0/lumi/app/view/subscribe";
    public static final String VIEW_UNSUBSCRIBE = "app/v1.0/lumi/app/view/unsubscribe";
    public static final String VIEW_WRITE = "app/v1.0/lumi/app/view/write";

    /**
     * Fills in a fixed type string and then sends through the full-URL variant below.
     */
    public static void setAdditionalConfig(String key, String value, Callback<String> callback) {
        setAdditionalConfigWithType(key, value, "aqara-APP", callback);
    }

    /**
     * The body is {"key":…,"value":…,"type":…}. It is posted to the full URL built from
     * getSlashedBaseUrl with the shared request config.
     */
    public static void setAdditionalConfigWithType(String key, String value, String type, Callback<String> callback) {
        JSONObject object = new JSONObject();
        object.put("key", key);
        object.put("value", value);
        object.put("type", type);
        HttpHelper.getInstance().postFullUrl(BaseAPIManager.getSlashedBaseUrl() + "app/v1.0/lumi/app/additional/config/set", object.toString(), HttpHelper.getRequestConfig(), callback);
    }

    public static void setLinkageSetting(String deviceId, int enable, Callback<String> callback) {
        JSONObject object = new JSONObject();
        object.put("deviceId", deviceId);
        // enable is boxed into an Integer, so it is sent as a JSON number rather than a string.
        object.put("enable", Integer.valueOf(enable));
        HttpHelper.getInstance().post(LINKAGE_SETTING, object.toString(), callback);
    }

    /**
     * Unlike the setter, no default is supplied for type, so the caller passes the type string
     * directly.
     */
    public static void getAdditionalConfig(String key, String type, Callback<String> callback) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("key", key);
        hashMap.put("type", type);
        HttpHelper.getInstance().get("app/v1.0/lumi/app/additional/config/get", hashMap, callback);
    }

    public static void getLinkageState(String deviceId, Callback<String> callback) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("deviceId", deviceId);
        HttpHelper.getInstance().get(LINKAGE_STATE, hashMap, callback);
    }

    /**
     * Builds {"data":[{"subjectId":did,"options":[...dataKeys]}]} with exactly one item. For
     * example, did "d1" and keys ["a"] give {"data":[{"subjectId":"d1","options":["a"]}]}.
     */
    public static void queryResourceByResourceId(String did, List<String> dataKeys, Callback<String> callback) {
        JSONObject object = new JSONObject();
        JSONArray array = new JSONArray();
        JSONObject item = new JSONObject();
        item.put("subjectId", did);
        item.put("options", dataKeys);
        array.add(item);
        object.put("data", array);
        HttpHelper.getInstance().postFullUrl(BaseAPIManager.getSlashedBaseUrl() + RES_QUERY_BY_RESOURCE_ID, object.toString(), HttpHelper.getRequestConfig(), callback);
    }

    public static void getConsumableMaterialInfo(String subjectModel, Callback<String> callback) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("model", subjectModel);
        HttpHelper.getInstance().get(CONSUMABLE_MATERIAL_INFO, hashMap, callback);
    }

    public static void queryAttrAlias(String subjectId, Callback<String> callback) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("subjectId", subjectId);
        HttpHelper.getInstance().get(RES_ATTR_ALIAS_QUERY, hashMap, callback);
    }

    public static void queryAttrAliasByParams(Map<String, Object> params, Callback<String> callback) {
        HttpHelper.getInstance().get(RES_ATTR_ALIAS_QUERY, params, callback);
    }

    /**
     * Uses the same body shape as queryResourceByResourceId but posts to RES_QUERY. fastjson
     * writes the Set as a JSON array in the Set's iteration order.
     */
    public static void queryResource(String did, Set<String> propList, Callback<String> callback) {
        JSONObject object = new JSONObject();
        JSONArray array = new JSONArray();
        JSONObject item = new JSONObject();
        item.put("subjectId", did);
        item.put("options", propList);
        array.add(item);
        object.put("data", array);
        HttpHelper.getInstance().postFullUrl(BaseAPIManager.getSlashedBaseUrl() + RES_QUERY, object.toString(), HttpHelper.getRequestConfig(), callback);
    }

    /**
     * data is embedded as given. The time bounds are sent as JSON numbers with no conversion here.
     */
    public static void queryStatistics(JSONArray data, String dimension, long startTime, long endTime, Callback<String> callback) {
        JSONObject object = new JSONObject();
        object.put("data", data);
        object.put("dimension", dimension);
        object.put("startTime", Long.valueOf(startTime));
        object.put("endTime", Long.valueOf(endTime));
        HttpHelper.getInstance().post(RES_STATISTICS_QUERY, object.toString(), callback);
    }

    public static void querySupportedStatistics(String serviceId, Callback<String> callback) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("serviceId", serviceId);
        HttpHelper.getInstance().get(RES_STATISTICS_SUPPORT_QUERY, hashMap, callback);
    }

    /**
     * Passes empty dataKeys and index, which the isEmpty checks in queryViewDataWithKeys then
     * leave out of the query.
     */
    public static void queryViewData(String subjectId, String viewId, String options, String version, Callback<String> callback) {
        queryViewDataWithKeys(subjectId, viewId, options, version, "", "", callback);
    }

    public static void queryViewDataWithKeys(String subjectId, String viewId, String options, String version, String dataKeys, String index, Callback<String> callback) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("subjectId", subjectId);
        hashMap.put("viewId", viewId);
        // options and version are left out only when null, so an empty string is still sent. index
        // and dataKeys use isEmpty, so both null and "" drop them. For example, options "" is sent
        // while index "" is not.
        if (options != null) {
            hashMap.put("options", options);
        }
        if (version != null) {
            hashMap.put("version", version);
        }
        if (!TextUtils.isEmpty(index)) {
            hashMap.put("index", index);
        }
        if (!TextUtils.isEmpty(dataKeys)) {
            hashMap.put("dataKeys", dataKeys);
        }
        HttpHelper.getInstance().get(VIEW_DATA_QUERY, hashMap, callback);
    }

    public static void getVoiceList(String did, Callback<String> callback) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("did", did);
        HttpHelper.getInstance().get(DEV_VOICE_LIST, hashMap, callback);
    }

    /**
     * Sends the same body as setAdditionalConfigWithType to the same path, but through post() with
     * the relative path and no explicit request config.
     */
    public static void setAdditionalConfigRaw(String key, String value, String type, Callback<String> callback) {
        JSONObject object = new JSONObject();
        object.put("key", key);
        object.put("value", value);
        object.put("type", type);
        HttpHelper.getInstance().post("app/v1.0/lumi/app/additional/config/set", object.toString(), callback);
    }

    /**
     * All five fields are put into the object even when null. fastjson's default serialisation
     * leaves keys with null values out of the text.
     */
    public static void writeViewData(String subjectId, String viewId, String options, String version, JSONObject data, Callback<String> callback) {
        JSONObject object = new JSONObject();
        object.put("subjectId", subjectId);
        object.put("viewId", viewId);
        object.put("options", options);
        object.put("version", version);
        object.put("data", data);
        HttpHelper.getInstance().post(VIEW_WRITE, object.toString(), callback);
    }
}
