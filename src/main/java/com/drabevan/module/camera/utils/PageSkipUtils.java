/*
 * Starts an activity from any kind of Context.
 */
package com.drabevan.module.camera.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

/**
 * <p>页面跳转工具类</p>
 */
public class PageSkipUtils {

    // startActivity 默认数据Key
    public static final String DEFAULT_DATA_KEY = "DEFAULT_DATA_KEY-PageSkipUtils";

    /**
     * A context that is not an Activity has no task to join, so FLAG_ACTIVITY_NEW_TASK is added to
     * the caller's own intent before the start.
     */
    public static void startActivitySafely(@NonNull Context context, @NonNull Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

}
