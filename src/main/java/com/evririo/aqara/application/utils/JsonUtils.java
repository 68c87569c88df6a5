/*
 * Converts between JSON text, FastJson trees and Java objects, with Gson used for a separate set
 * of helpers. It also turns FastJson objects and arrays into Rhino NativeObject and NativeArray
 * values. getNativeObject, getNativeArray and getProperty call each other recursively: getProperty
 * dispatches on type, and the two builders feed each element back through it. The text helpers
 * either test a string's shape cheaply, parse it strictly, or strip quotes that wrap embedded JSON
 * before parsing.
 */
package com.evririo.aqara.application.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import ikidou.reflect.TypeBuilder;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.mozilla.javascript.NativeArray;
import org.mozilla.javascript.NativeObject;
import org.mozilla.javascript.ScriptableObject;

/**
 * JSON 转换工具（FastJson / Gson）
 */
public class JsonUtils {
    private JsonUtils() {
    }

    /**
     * One static Gson instance serves toGJson, toGObject, toGObjects and toGetString.
     */
    private static Gson gson = new Gson();

    public static NativeObject getNativeObject(JSONObject bean) {
        Map<String, Object> innerMap = bean.getInnerMap();
        return getNativeObject(innerMap);
    }

    /**
     * A null map yields an empty NativeObject. Arrays are stored through put as plain Java Object
     * arrays whose elements are already converted, while every other key is defined read-only. A
     * nested JSONObject is rebuilt one level here, and its values pass through getProperty, so
     * deeper levels are read-only too.
     */
    private static NativeObject getNativeObject(Map<String, Object> stringObjectMap) {
        NativeObject obj = new NativeObject();
        if (stringObjectMap == null) {
            return obj;
        }
        for (String key : stringObjectMap.keySet()) {
            Object object = stringObjectMap.get(key);
            if (object instanceof JSONArray) {
                Object[] array = getNativeArray((JSONArray) object).toArray();
                obj.put(key, array);
            } else if (object instanceof JSONObject) {
                NativeObject nativeObject = new NativeObject();
                Map<String, Object> objs = ((JSONObject) object).getInnerMap();
                for (Map.Entry<String, Object> objectEntry : objs.entrySet()) {
                    nativeObject.defineProperty(objectEntry.getKey(), getProperty(objectEntry.getValue()), ScriptableObject.READONLY);
                }
                obj.defineProperty(key, nativeObject, ScriptableObject.READONLY);
            } else {
                obj.defineProperty(key, getProperty(stringObjectMap.get(key)), ScriptableObject.READONLY);
            }
        }
        return obj;
    }


    /**
     * @param json 需要去除“引号的json或json数组
     * @return 去除“后返回的json{} []
     */
    public static String cleanJson(String json) {
        // Each replacement removes a quote touching a bracket or brace wherever it occurs. For
        // example, {"a":"[1,2]"} becomes {"a":[1,2]}, and {"o":"{...}"} becomes {"o":{...}}.
        return json.replaceAll("\"\\[", "[").replaceAll("]\"", "]").replaceAll("\"\\{", "{").replaceAll("}\"", "}");
    }

    /**
     * 对于json为"{...}"或"[...]"形式的纯json字符串的处理
     *
     * @param json 单/双层引号的json字符串
     * @return 去除格式后的json字符串
     */
    public static String cleanJsonSE(String json) {
        // Only one outer pair of quotes is removed, so a quoted [1] becomes [1]. Text that lacks
        // either the leading or the trailing quote is returned as is.
        if (json.startsWith("\"") && json.endsWith("\"")) {
            return json.substring(1, json.length() - 1);
        } else {
            return json;
        }
    }

    public static NativeArray getNativeArray(JSONArray bean) {

        List<Object> nativeObjects = new ArrayList<>();
        if (bean == null) {
            // Null gives an empty array. Otherwise every element is converted by its own type.
            return new NativeArray(0);
        }
        for (int i = 0; i < bean.size(); i++) {
            nativeObjects.add(getProperty(bean.get(i)));
        }
        return new NativeArray(nativeObjects.toArray());
    }

    private static Object getProperty(Object object) {
        if (object instanceof JSONArray) {
            return getNativeArray((JSONArray) object);
        } else if (object instanceof JSONObject) {
            return getNativeObject((JSONObject) object);
        } else if (object instanceof HashMap) {
            try {
                return getNativeObject((HashMap<String, Object>) object);
            } catch (Exception e) {
                e.printStackTrace();
                return object;
            }
        }
        // Strings, numbers, booleans, null and any type not matched above pass through unchanged.
        return object;
    }

    /**
     * 是否是json
     *
     * @param json json字符串
     * @return 是否为json对象或json数组格式
     */
    public static boolean isJson(String json) {
        // This is a shape-only check and neither helper parses. "{not json}" counts as JSON, while
        // " {}" with a leading space does not.
        return JsonUtils.isJsonObj(json) || JsonUtils.isJsonArray(json);
    }

    public static boolean isJsonArray(String json) {
        if (json == null) {
            return false;
        }
        return json.startsWith("[") && json.endsWith("]");
    }

    public static boolean isJsonObj(String json) {
        if (json == null) {
            return false;
        }
        return json.startsWith("{") && json.endsWith("}");
    }

    public static boolean isStrictJson(String json) {
        return JsonUtils.isStrictJsonObj(json) || JsonUtils.isStrictJsonArray(json);
    }

    public static boolean isStrictJsonArray(String json) {
        try {
            // Parse failures are caught and reported as false. Unlike isStrictJsonObj, this
            // variant also prints the stack trace.
            return JSON.parseArray(json) != null;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean isStrictJsonObj(String json) {
        try {
            return JSON.parseObject(json) != null;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * @param obj Gson 对象转换为json
     */
    public static String toGJson(Object obj) {
        return gson.toJson(obj);
    }

    /**
     * @param json  Gson json转换成对象
     * @param clazz 返回类型
     */
    public static <T> T toGObject(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }

    /**
     * @param json  Gson json转换成对象
     * @param clazz 返回类型
     */
    public static <T> List<T> toGObjects(String json, Class<T> clazz) {
        // TypeBuilder builds the parameterized type List<clazz> so Gson knows the element type and
        // creates clazz instances for each entry.
        Type type = TypeBuilder.newInstance(List.class).addTypeParam(clazz).build();
        return gson.fromJson(json, type);
    }

    public static String toGetString(Object obj) {
        String json = JsonUtils.toGJson(obj);
        // Round-tripping through Gson into an untyped HashMap turns numbers into Double. For
        // example, {id: 5, name: "x"} yields pairs like id=5.0 and name=x, in HashMap iteration
        // order.
        Map<String, Object> map = JsonUtils.toGObject(json, HashMap.class);
        String url = "";
        for (String s : (Set<String>) map.keySet()) {
            url += (s + "=" + map.get(s) + "&");
        }
        // An object with no fields leaves url empty, and it is returned before the substring that
        // drops the trailing "&".
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        return url.substring(0, url.length() - 1);
    }

    public static String toJson(Object object) {
        return JSON.toJSONString(object);
    }

    public static JSONArray toJsonArray(@NotNull String json) {
        return JSON.parseArray(json);
    }

    public static JSONObject toJsonObject(@NotNull String json) {
        return JSON.parseObject(json);
    }

    public static <T> T toObject(String json, Class<T> tClass) {
        return JSON.parseObject(json, tClass);
    }

    public static <T> T toObjectWithClean(String json, Class<T> tClass) {
        // cleanJson runs first, so nested JSON held in quoted fields is parsed as objects or
        // arrays instead of strings.
        return JSON.parseObject(cleanJson(json), tClass);
    }

    public static <T> List<T> toObjects(String json, Class<T> tClass) {
        return JSON.parseArray(json, tClass);
    }

    public static <T> List<T> toObjectsWithClean(String json, Class<T> tClass) {
        return JSON.parseArray(cleanJson(json), tClass);
    }

}
