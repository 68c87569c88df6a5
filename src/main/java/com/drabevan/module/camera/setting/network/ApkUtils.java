/*
 * Resolves the app's version name and caches it in the shared appVersion field. When isNotSDK is
 * true it reads versionName from the installed package, and otherwise it returns the configured
 * default without caching it.
 */
package com.drabevan.module.camera.setting.network;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.drabevan.api.camera.AppConfigManager;
import com.drabevan.arms.lifecycle.delegate.AppManagerKt;

import kotlin.text.Regex;

public class ApkUtils {
    public static String appVersion = "";

    public static String getAppVersion() {
        // Because of the trim, a cached value made only of whitespace counts as unset and triggers
        // a fresh lookup.
        if (!TextUtils.isEmpty(appVersion.trim())) {
            return appVersion;
        }

        if (AppConfigManager.Companion.isNotSDK()) {
            try {
                PackageInfo packageInfo = AppManagerKt.getApp().getPackageManager().getPackageInfo(AppManagerKt.getApp().getPackageName(), 0);
                appVersion = packageInfo.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            return appVersion;
        } else {
            return AppConfigManager.Companion.getDefaultAppVersion();
        }
    }

    public static final Regex VERSION_REGEX = new Regex("\\d+(\\.\\d+){2,3}");
}
