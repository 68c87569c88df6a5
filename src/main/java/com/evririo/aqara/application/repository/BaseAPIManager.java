package com.evririo.aqara.application.repository;

import android.net.Uri;
import android.text.TextUtils;

/**
 * The cloud hosts of the older module: the API base URL of the chosen region (set by
 * LocationHelper.applyCountry), the region's secondary (AI) domain and the web-page (H5) host of its
 * server. The app.cloud.url setting, when given, points the API and its pages at another cloud.
 */
public final class BaseAPIManager {
    private static final String H5_PATH = "h5";

    private static volatile String baseUrl = "";
    private static volatile String secondaryBaseUrl = "";
    private static volatile String h5Env = "";

    private BaseAPIManager() {
    }

    public static String getBaseUrl() {
        String setting = System.getProperty("app.cloud.url");
        return !TextUtils.isEmpty(setting) ? setting : baseUrl;
    }

    public static void setBaseUrl(String url) {
        baseUrl = url == null ? "" : url;
    }

    /** The base URL with exactly one trailing slash, for appending paths without one. */
    public static String getSlashedBaseUrl() {
        String url = getBaseUrl();
        return url.endsWith("/") ? url : url + "/";
    }

    public static String getSecondaryBaseUrl() {
        return secondaryBaseUrl;
    }

    public static void setSecondaryBaseUrl(String url) {
        secondaryBaseUrl = url == null ? "" : url;
    }

    /** Chooses the server (region code) whose web pages getH5Url serves. */
    public static void switchH5Env(String serverCode) {
        h5Env = serverCode == null ? "" : serverCode;
    }

    /** The web-page host of the current server, without a trailing slash. */
    public static String getH5Url() {
        return getH5UrlByEnv(h5Env);
    }

    /** The web-page host with a trailing slash. */
    public static String getBaseH5Url() {
        return getH5Url() + "/";
    }

    /** The second version of the web pages, under the same host. */
    public static String getH5UrlV2() {
        return getH5Url() + "/v2";
    }

    /** The web-page host of a server (region code); the pages are served by the API host. */
    public static String getH5UrlByEnv(String serverCode) {
        String env = TextUtils.isEmpty(serverCode) ? "" : "/" + serverCode.toLowerCase(java.util.Locale.ROOT);
        return getSlashedBaseUrl() + H5_PATH + env;
    }

    /** scheme://host[:port]/ of a URL, or "" when it has no host. */
    public static String extractBaseUrl(String url) {
        if (TextUtils.isEmpty(url)) return "";
        Uri uri = Uri.parse(url);
        if (TextUtils.isEmpty(uri.getScheme()) || TextUtils.isEmpty(uri.getHost())) return "";
        return uri.getScheme() + "://" + uri.getHost() + (uri.getPort() > 0 ? ":" + uri.getPort() : "") + "/";
    }
}
