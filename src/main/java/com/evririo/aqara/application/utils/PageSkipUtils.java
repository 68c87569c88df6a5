package com.evririo.aqara.application.utils;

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
 * 封装页面跳转/传值相关的工具方法
 */
public class PageSkipUtils {
    /**
     * Fixed request code for callers that start pages expecting a result.
     */
    public static final int REQUEST_CODE = 10086;
    /**
     * All data travels as JSON strings under these keys, so senders and readers must agree on the
     * key.
     */
    public static final String DEFAULT_DATA_KEY = "DEFAULT_DATA_KEY-PageSkipUtils";
    public static final String DEFAULT_FRAGMENT_KEY = "DEFAULT_FRAGMENT_KEY-PageSkipUtils";

    /**
     * 获取传递给Activity 的数据，对象需要序列化，一般为JSON字符串
     * @param activity android.app.Activity
     * @param tClass 目标对象类型
     * @param <T> 类型
     * @return 目标对象
     */
    public static <T>T getActivityData(@NonNull Activity activity, @NonNull Class<T> tClass){
        return getActivityDataByKey(activity, DEFAULT_DATA_KEY, tClass);
    }

    public static <T>T getActivityDataByKey(@NonNull Activity activity,
                                                   @NonNull String key, @NonNull Class<T> tClass){
        Intent intent = activity.getIntent();
        return parseDataFromIntent(intent, key, tClass);
    }

    /**
     * 从Intent中获取序列化对象
     * @param intent Intent
     * @param key 对象所在键值key
     * @param tClass 对象类型
     * @param <T> 对象类型
     * @return 指定类型对象
     */
    public static <T>T parseDataFromIntent(Intent intent, @NonNull String key, @NonNull Class<T> tClass) {
        if (ObjectsUtils.isNull(intent)) {
            return null;
        }
        String jsonStr = intent.getStringExtra(key);
        // Only text shaped like an object ("{...}") is parsed; anything else gives null. Malformed
        // JSON inside the braces makes fastjson throw.
        if (TextUtils.isEmpty(jsonStr) || !JsonUtils.isJsonObj(jsonStr)) {
            return null;
        }
        return JsonUtils.toObject(jsonStr, tClass);
    }

    /**
     * 获取为Fragment 传递的数据（arguments）
     * @param fragment 至少继承 androidx.fragment.app.Fragment
     * @param tClass 目标类
     * @param <T> 目标对象类型
     * @return 指定类型目标对象
     */
    public static <T>T getFragmentData(@NonNull Fragment fragment, @NonNull Class<T> tClass) {
        return getFragmentDataByKey(fragment, DEFAULT_DATA_KEY, tClass);
    }

    /**
     * 获取为Fragment 传递的数据（arguments）
     * @param fragment 至少继承 androidx.fragment.app.Fragment
     * @param key 对象键值
     * @param tClass 目标类
     * @param <T> 目标对象类型
     * @return 指定类型目标对象
     */
    public static <T>T getFragmentDataByKey(@NonNull Fragment fragment,
                                                   @NonNull String key, @NonNull Class<T> tClass) {
        Bundle bundle = fragment.getArguments();
        if (ObjectsUtils.isNull(bundle)) {
            return null;
        }
        String jsonStr = bundle.getString(key);
        if (TextUtils.isEmpty(jsonStr) || !JsonUtils.isJsonObj(jsonStr)) {
            return null;
        }
        return JsonUtils.toObject(jsonStr, tClass);
    }

    /**
     * 获取传递给Activity 的数据，对象需要序列化，一般为JSON字符串
     * @param activity android.app.Activity
     * @param tClass 目标对象类型
     * @param <T> 类型
     * @return 目标列表对象
     */
    public static <T>List<T> getActivityDataList(@NonNull Activity activity, @NonNull Class<T> tClass){
        return getActivityDataListByKey(activity, DEFAULT_DATA_KEY, tClass);
    }

    public static <T>List<T> getActivityDataListByKey(@NonNull Activity activity,
                                            @NonNull String key, @NonNull Class<T> tClass){
        Intent intent = activity.getIntent();
        return parseDataListFromIntent(intent, key, tClass);
    }

    /**
     * 从Intent中获取序列化对象
     * @param intent Intent
     * @param key 对象所在键值key
     * @param tClass 对象类型
     * @param <T> 对象类型
     * @return 指定类型列表对象
     */
    public static <T> List<T> parseDataListFromIntent(Intent intent, @NonNull String key, @NonNull Class<T> tClass) {
        if (ObjectsUtils.isNull(intent)) {
            return null;
        }
        String jsonStr = intent.getStringExtra(key);
        // Lists must arrive shaped as "[...]"; otherwise the result is null.
        if (TextUtils.isEmpty(jsonStr) || !JsonUtils.isJsonArray(jsonStr)) {
            return null;
        }
        return JsonUtils.toObjects(jsonStr, tClass);
    }

    /**
     * 获取为Fragment 传递的数据（arguments）
     * @param fragment 至少继承 androidx.fragment.app.Fragment
     * @param tClass 目标类
     * @param <T> 目标对象类型
     * @return 指定类型列表对象
     */
    public static <T>List<T> getFragmentDataList(@NonNull Fragment fragment, @NonNull Class<T> tClass) {
        return getFragmentDataListByKey(fragment, DEFAULT_DATA_KEY, tClass);
    }

    /**
     * 获取为Fragment 传递的数据（arguments）
     * @param fragment 至少继承 androidx.fragment.app.Fragment
     * @param key 对象键值
     * @param tClass 目标类
     * @param <T> 目标对象类型
     * @return 指定类型列表对象
     */
    public static <T>List<T> getFragmentDataListByKey(@NonNull Fragment fragment,
                                                    @NonNull String key, @NonNull Class<T> tClass) {
        Bundle bundle = fragment.getArguments();
        if (ObjectsUtils.isNull(bundle)) {
            return null;
        }
        String jsonStr = bundle.getString(key);
        if (TextUtils.isEmpty(jsonStr) || !JsonUtils.isJsonArray(jsonStr)) {
            return null;
        }
        return JsonUtils.toObjects(jsonStr, tClass);
    }

    /**
     * 页面跳转，交由IntentInterceptor 处理拦截
     * @param context 上下文
     * @param intent Intent对象
     */
    public static void launchIntent(@NonNull Context context, @NonNull Intent intent) {
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, or
        // Android throws.
        if(!(context instanceof Activity)){
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        IntentInterceptor.startActivity(context, intent);
    }

    public static <T extends Activity> void openPage(@NonNull Context context, @NonNull Class<T> tClass) {
        // A null key means no extra is added.
        openPageWithData(context, tClass, null, null);
    }

    public static <T extends Activity> void openPageWithData(@NonNull Context context, @NonNull Class<T> tClass, @NonNull Object object) {
        openPageWithData(context, tClass, DEFAULT_DATA_KEY, object);
    }

    public static <T extends Activity> void openPageWithData(@NonNull Context context, @NonNull Class<T> tClass, @Nullable String key, @Nullable Object object) {
        Intent intent = new Intent(context, tClass);
        // If either key or object is null, the page opens without data.
        if(ObjectsUtils.isNotNull(key) && ObjectsUtils.isNotNull(object)){
            intent.putExtra(key, JsonUtils.toJson(object));
        }
        launchIntent(context, intent);
    }

    public static void launchIntents(@NonNull Context context, @NonNull Intent[] intents) {
        // Same flag rule as launchIntent, but these intents go straight to startActivities and
        // skip IntentInterceptor.
        if(!(context instanceof Activity)){
            for(Intent intent: intents){
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
        }
        context.startActivities(intents);
    }

    /**
     * 拉起Activity，并传入Fragment类名
     * @param context 上下文
     * @param activityClazz 拉起的Activity
     * @param fragmentClazz Fragment
     * @param <F> 至少继承 androidx.fragment.app.Fragment
     * @param <A> 至少继承 android.app.Activity
     */
    public static <A extends Activity, F extends Fragment> void openPageWithFragment(@NonNull Context context,
                                                                                     @NonNull Class<A> activityClazz,
                                                                                     @NonNull Class<F> fragmentClazz) {
        Intent intent = new Intent(context, activityClazz);
        // The class name is stored under DEFAULT_DATA_KEY, the same key used for JSON data.
        // getActivityData would reject it, since it is not "{...}", and return null.
        intent.putExtra(DEFAULT_DATA_KEY, fragmentClazz.getName());
        launchIntent(context, intent);
    }

    /**
     * 使用无参构造函数实例化一个Fragment
     * @param fragmentClazz Fragment
     * @param <T> 需有无参构造器
     * @return 实例对象
     */
    public static <T extends Fragment> T newFragmentInstance(@NonNull Class<T> fragmentClazz) {
        T fragment = null;
        try {
            // Needs an accessible no-arg constructor. Access and instantiation failures give null;
            // exceptions thrown by the constructor itself still propagate.
            fragment = fragmentClazz.newInstance();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
        return fragment;
    }

    /**
     * 创建T的实例，并给Fragment传递参数
     * @param fragmentClazz Fragment类
     * @param object 目标对象  (使用Json序列化)
     * @param <T> 至少继承androidx.fragment.app.Fragment
     * @return 目标Fragment示例对象
     */
    public static <T extends Fragment> T createFragmentWithData(@NonNull Class<T> fragmentClazz,
                                                                @NonNull Object object) {
        return createFragmentWithDataKey(fragmentClazz, DEFAULT_DATA_KEY, object);
    }

    /**
     * 创建T的实例，并给Fragment传递参数, 数据需要是JSON 字符串
     * @param fragmentClazz Fragment类
     * @param json  JSON字符串
     * @param <T> 至少继承androidx.fragment.app.Fragment
     * @return 目标Fragment示例对象
     */
    public static <T extends Fragment> T createFragmentWithJson(@NonNull Class<T> fragmentClazz,
                                                                @NonNull String json) {
        T fragment = newFragmentInstance(fragmentClazz);
        // JSON that is not "{...}", such as an array, leaves the fragment without arguments.
        if (ObjectsUtils.isNotNull(fragment) && JsonUtils.isJsonObj(json)) {
            Bundle bundle = new Bundle();
            bundle.putString(DEFAULT_DATA_KEY, json);
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    /**
     * 创建T的实例，并给Fragment传递参数
     * @param fragmentClazz Fragment类
     * @param key 键值
     * @param object 目标对象  (使用Json序列化)
     * @param <T> 至少继承androidx.fragment.app.Fragment
     * @return 目标Fragment示例对象
     */
    public static <T extends Fragment> T createFragmentWithDataKey(@NonNull Class<T> fragmentClazz,
                                                                   @NonNull String key,
                                                                   @NonNull Object object) {
        T fragment = newFragmentInstance(fragmentClazz);
        if (ObjectsUtils.isNotNull(fragment)) {
            Bundle bundle = new Bundle();
            // No shape check here. Readers get null unless the serialized form matches what they
            // expect: "{...}" for objects, "[...]" for lists.
            bundle.putString(key, JsonUtils.toJson(object));
            fragment.setArguments(bundle);
        }
        return fragment;
    }
}
