/*
 * Holds the regional API endpoint constants, request paths built on API_PREFIX, and the H5 base
 * URLs. The H5 getters fill their static caches lazily from the Lumi configuration on the first
 * call that finds them empty. After a setter stores a non-empty value, later getter calls return
 * that value instead of reloading it.
 */
package com.drabevan.module.camera.setting.network;

import android.text.TextUtils;

import com.drabevan.external.LumiConfigWrapper;
import com.drabevan.external.LumiCoreManager;
import com.drabevan.external.utils.log.Logs;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 统一管理不同环境的base url
 */
public class BaseAPIManager {
    public static final String API_PREFIX = "app/v1.0/lumi";
    public static final String DEFAULT_RPC_URL = "https://api-cn.vendor.example/";
    public static final String AP_RPC_URL = "https://api-ap.vendor.example/";
    public static final String EU_RPC_URL = "https://api-eu.vendor.example/";
    public static final String USA_RPC_URL = "https://api-us.vendor.example/";
    public static final String TC_RPC_URL = "https://api-tc.vendor.example/";

    public static final String H5_TYPE = "H5";
    public static final String H5_V2_TYPE = "H5_V2";

    /**
     * Being volatile, a write to this field from one thread is visible to reads on other threads.
     */
    public static volatile String baseUrl;
    public static String baseH5Url = "";
    public static String baseH5UrlV2 = "";

    /**
     * These paths have no leading slash, for example "app/v1.0/lumi/res/history/delete". They
     * therefore join directly onto a base URL ending in "/", the form that getSlashedBaseUrl
     * returns.
     */
    public static final String LOCK_HISTORY_QUERY_PATH = API_PREFIX + "/app/lock/res/history/query";
    public static final String RES_HISTORY_DELETE_PATH = API_PREFIX + "/res/history/delete";
    public static final String ADDITIONAL_CONFIG_SET_PATH = API_PREFIX + "/app/additional/config/set";
    public static final String ADDITIONAL_CONFIG_GET_PATH = API_PREFIX + "/app/additional/config/get";
    public static final String APP_TYPE = "vendor-APP";
    public static final String GROUP_HISTORY_DELETE_PATH = API_PREFIX + "/app/group/history/delete";

    // Returns the optional scheme and host up to the first slash, or the input itself when nothing matches.
    public static String extractHostUrl(String url) {
        if (TextUtils.isEmpty(url)) return "";
        try {
            Pattern p = Pattern.compile("^((http://)|(https://))?([a-zA-Z0-9]([a-zA-Z0-9\\-]{0,61}[a-zA-Z0-9])?\\.)+[a-zA-Z]{2,6}(/)");
            Matcher m = p.matcher(url);
            if (m.find()) {
                return m.group();
            }
            return url;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return url;
    }

    public static String getSlashedBaseUrl() {
        String url = LumiConfigWrapper.getBaseUrl();
        return url.endsWith("/") ? url : url + "/";
    }

    public static String getBaseH5Url() {
        // The configured value is read only while the cache is empty. If the configuration also
        // gives an empty value, the cache stays empty and the next call reads it again.
        if (TextUtils.isEmpty(baseH5Url)) {
            Logs.d("use default h5 url " + LumiConfigWrapper.getBaseH5Url());
            baseH5Url = LumiConfigWrapper.getBaseH5Url();
        }
        return baseH5Url;
    }

    public static String getBaseH5UrlV2() {
        if (TextUtils.isEmpty(baseH5UrlV2)) {
            LumiCoreManager.LumiCoreSDKConfig coreConfig = LumiCoreManager.Companion.getInstance().getLumiCoreSDKConfig();
            // If the core config or its extension map is absent, the cache keeps its current
            // value. If the "BaseH5UrlV2" key is missing, get returns null and null is stored.
            // isEmpty treats null as empty, so the next call looks the value up again.
            if (coreConfig != null && coreConfig.getExtensions() != null) {
                String h5UrlV2 = (String) coreConfig.getExtensions().get("BaseH5UrlV2");
                Logs.d("use default h5 url v2 " + h5UrlV2);
                baseH5UrlV2 = h5UrlV2;
            }
        }
        return baseH5UrlV2;
    }

    /**
     * Passing an empty value here makes the next getBaseH5Url call reload the value from the
     * configuration.
     */
    public static void setBaseH5Url(String h5Url) {
        baseH5Url = h5Url;
    }

    public static void setBaseH5UrlV2(String h5Url) {
        baseH5UrlV2 = h5Url;
    }
}
