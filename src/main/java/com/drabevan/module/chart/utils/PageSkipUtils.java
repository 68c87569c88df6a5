/*
 * Passes data between screens as JSON strings. A sender serializes an object with JsonUtils into
 * an Intent extra or a Fragment argument Bundle under a key. The receiver reads that string back
 * and parses it into the requested class or list. The no-key variants on both sides share
 * DEFAULT_DATA_KEY, so sender and receiver must agree on the key. Reads return null when the
 * container or the string is missing or the JSON shape is wrong. Start calls add a new-task flag
 * when the Context is not an Activity.
 */
package com.drabevan.module.chart.utils;

import com.evririo.aqara.application.utils.JsonUtils;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.List;

/**
 * Activity/Fragment跳转辅助工具类
 */
public class PageSkipUtils {

    public static final int REQUEST_CODE = 10086;
    /**
     * This key holds the JSON payload, and in startActivityWithFragment it holds the fragment
     * class name instead, so a receiver reading it must know which of the two was sent.
     */
    public static final String DEFAULT_DATA_KEY = "DEFAULT_DATA_KEY-PageSkipUtils";
    public static final String DEFAULT_FRAGMENT_KEY = "DEFAULT_FRAGMENT_KEY-PageSkipUtils";

    //region getDataFrom(*)
    public static <T> T getDataFromActivity(@NonNull Activity activity, @NonNull Class<T> cls) {
        return getDataFromActivityWithKey(activity, DEFAULT_DATA_KEY, cls);
    }
    public static <T> T getDataFromActivityWithKey(@NonNull Activity activity, @NonNull String dataKey, @NonNull Class<T> cls) {
        return getDataFromIntent(activity.getIntent(), dataKey, cls);
    }
    public static <T> T getDataFromIntent(Intent intent, @NonNull String dataKey, @NonNull Class<T> cls) {
        if (ObjectsUtils.isNull(intent)) {
            return null;
        }

        String json = intent.getStringExtra(dataKey);
        // The string is parsed only when JsonUtils judges it a JSON object. An array stored under
        // the key gives null here and has to be read with getListFromIntent.
        if (TextUtils.isEmpty(json) || !JsonUtils.isJsonObj(json)) {
            return null;
        }

        return JsonUtils.toObject(json, cls);
    }
    public static <T> T getDataFromFragment(@NonNull Fragment fragment, @NonNull Class<T> cls) {
        return getDataFromFragmentWithKey(fragment, DEFAULT_DATA_KEY, cls);
    }
    public static <T> T getDataFromFragmentWithKey(@NonNull Fragment fragment, @NonNull String dataKey, @NonNull Class<T> cls) {
        // getArguments is null when the fragment was created without setArguments, for example by
        // newFragmentInstance alone.
        Bundle bundle = fragment.getArguments();
        if (ObjectsUtils.isNull(bundle)) {
            return null;
        }

        String json = bundle.getString(dataKey);
        if (TextUtils.isEmpty(json) || !JsonUtils.isJsonObj(json)) {
            return null;
        }

        return JsonUtils.toObject(json, cls);
    }
    //endregion

    //region getListFrom(*)
    public static <T> List<T> getListFromActivity(@NonNull Activity activity, @NonNull Class<T> cls) {
        return getListFromActivityWithKey(activity, DEFAULT_DATA_KEY, cls);
    }
    public static <T> List<T> getListFromActivityWithKey(@NonNull Activity activity, @NonNull String dataKey, @NonNull Class<T> cls) {
        return getListFromIntent(activity.getIntent(), dataKey, cls);
    }
    public static <T> List<T> getListFromIntent(Intent intent, @NonNull String dataKey, @NonNull Class<T> cls) {
        if (ObjectsUtils.isNull(intent)) {
            return null;
        }

        String json = intent.getStringExtra(dataKey);
        // Mirrors getDataFromIntent but requires a JSON array, so a single object stored under the
        // key returns null rather than a one-element list.
        if (TextUtils.isEmpty(json) || !JsonUtils.isJsonArray(json)) {
            return null;
        }

        return JsonUtils.toObjects(json, cls);
    }
    public static <T> List<T> getListFromFragment(@NonNull Fragment fragment, @NonNull Class<T> cls) {
        return getListFromFragmentWithKey(fragment, DEFAULT_DATA_KEY, cls);
    }
    public static <T> List<T> getListFromFragmentWithKey(@NonNull Fragment fragment, @NonNull String dataKey, @NonNull Class<T> cls) {
        Bundle bundle = fragment.getArguments();
        if (ObjectsUtils.isNull(bundle)) {
            return null;
        }

        String json = bundle.getString(dataKey);
        if (TextUtils.isEmpty(json) || !JsonUtils.isJsonArray(json)) {
            return null;
        }

        return JsonUtils.toObjects(json, cls);
    }
    //endregion

    //region startActivity(*)
    public static void startIntent(@NonNull Context context, @NonNull Intent intent) {
        // Starting an Activity from a non-Activity Context, such as an Application or Service,
        // requires FLAG_ACTIVITY_NEW_TASK. An Activity context keeps the launch in its current
        // task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static <T extends Activity> void startActivity(@NonNull Context context, @NonNull Class<T> activityClass) {
        // A null key and null data skip the extra entirely, so the target receives an Intent with
        // no payload.
        startActivityWithDataKey(context, activityClass, null, null);
    }

    public static <T extends Activity> void startActivityWithData(@NonNull Context context, @NonNull Class<T> activityClass, @NonNull Object data) {
        startActivityWithDataKey(context, activityClass, DEFAULT_DATA_KEY, data);
    }
    public static <T extends Activity> void startActivityWithDataKey(@NonNull Context context, @NonNull Class<T> activityClass,
                                                                     @Nullable String dataKey, @Nullable Object data) {
        Intent intent = new Intent(context, activityClass);
        // Both key and data must be non-null for the extra to be added. If either is null, the
        // Activity still starts, just without a payload.
        if (ObjectsUtils.isNotNull(dataKey) && ObjectsUtils.isNotNull(data)) {
            intent.putExtra(dataKey, JsonUtils.toJson(data));
        }

        startIntent(context, intent);
    }

    public static <A extends Activity, F extends Fragment> void startActivityWithFragment(@NonNull Context context,
                                                                                          @NonNull Class<A> activityClass,
                                                                                          @NonNull Class<F> fragmentClass) {
        Intent intent = new Intent(context, activityClass);
        // The fragment is sent as its fully qualified class name as a plain string, not JSON, so
        // the receiver must read it as a string extra rather than through getDataFromActivity.
        intent.putExtra(DEFAULT_DATA_KEY, fragmentClass.getName());
        startIntent(context, intent);
    }

    public static <T extends Fragment> T newFragmentInstance(@NonNull Class<T> fragmentClass) {
        try {
            // Class.newInstance calls the public no-argument constructor. On an access or
            // instantiation failure the trace is printed and null is returned, so every
            // newFragment* caller receives null in that case.
            return fragmentClass.newInstance();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static <T extends Fragment> T newFragmentWithData(@NonNull Class<T> fragmentClass, @NonNull Object data) {
        return newFragmentWithDataKey(fragmentClass, DEFAULT_DATA_KEY, data);
    }
    public static <T extends Fragment> T newFragmentWithJson(@NonNull Class<T> fragmentClass, @NonNull String json) {
        T t = newFragmentInstance(fragmentClass);
        // Unlike newFragmentWithDataKey, the json string is stored unchanged, and only when it is
        // a JSON object. Otherwise the fragment is returned with no arguments.
        if (ObjectsUtils.isNotNull(t) && JsonUtils.isJsonObj(json)) {
            Bundle bundle = new Bundle();
            bundle.putString(DEFAULT_DATA_KEY, json);
            t.setArguments(bundle);
        }
        return t;
    }
    public static <T extends Fragment> T newFragmentWithDataKey(@NonNull Class<T> fragmentClass, @NonNull String dataKey, @NonNull Object data) {
        T t = newFragmentInstance(fragmentClass);
        if (ObjectsUtils.isNotNull(t)) {
            Bundle bundle = new Bundle();
            // The receiver parses this with getDataFromFragmentWithKey or
            // getListFromFragmentWithKey under the same dataKey, depending on whether data
            // serialized to a JSON object or a JSON array.
            bundle.putString(dataKey, JsonUtils.toJson(data));
            t.setArguments(bundle);
        }
        return t;
    }
    //endregion
}
