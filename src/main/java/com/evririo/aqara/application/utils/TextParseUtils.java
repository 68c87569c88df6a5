package com.evririo.aqara.application.utils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evririo.aqara.device.devicewidgets.WidgetData;

import java.util.Collection;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the texts of the device-setting widgets' configuration. Written from its callers (the
 * widgets' texts, rules and value lists) over the formats the tree gives in the chart module's
 * TextParseUtils: a shown text may hold "#{key\:shown}" marks, a data point is named "${dataKey}".
 */
public class TextParseUtils {

    private static final Pattern DATA_KEY = Pattern.compile("\\$\\{[^\\}]*\\}");

    /** The text as shown: each "#{key\:shown}" mark gives its shown text; null gives "". */
    public static String parseText(String text) {
        return com.drabevan.module.chart.utils.TextParseUtils.stripDescMarkup(text);
    }

    /** A widget's main text, as shown (see parseText). */
    public static String parse(String text) {
        return parseText(text);
    }

    /** A main text's default, as shown (see parseText). */
    public static String parseDefault(String text) {
        return parseText(text);
    }

    /** A value list entry's name, as shown (see parseText). */
    public static String parseTextPro(String text) {
        return parseText(text);
    }

    /** An element's title or description, as shown (see parseText). */
    public static String parseTextValue(String text) {
        return parseText(text);
    }

    /** The data key a "${dataKey}" names; any other text is returned as it is. */
    public static String parseDataKey(String text) {
        return com.drabevan.module.chart.utils.TextParseUtils.unwrapBraceContent(text);
    }

    /** The data key of a text's "${dataKey}" (see parseDataKey). */
    public static String parseTextDataKey(String text) {
        return parseDataKey(text);
    }

    /** The data key of a rule's "${dataKey}" (see parseDataKey). */
    public static String parseRuleDataKey(String text) {
        return parseDataKey(text);
    }

    /**
     * The text with each "${dataKey}" filled from the data point of that key: its text of the
     * given mark (1 name, 2 desc, 3 hint, 4 icon, 6 state, as WidgetData holds them) where it has
     * one, else its value. While a data key has no data point, the fallback is returned.
     */
    public static String parseWithWidgetData(int mark, String value, String fallback, Collection<WidgetData> dataSets) {
        if (value == null) {
            return fallback;
        }
        StringBuffer filled = new StringBuffer();
        Matcher matcher = DATA_KEY.matcher(value);
        while (matcher.find()) {
            WidgetData data = find(dataSets, parseDataKey(matcher.group()));
            if (data == null) {
                return fallback;
            }
            String text = data.containsTextValue(mark) ? data.findTextValue(mark) : data.getValue();
            matcher.appendReplacement(filled, Matcher.quoteReplacement(text == null ? "" : text));
        }
        matcher.appendTail(filled);
        return parseText(filled.toString());
    }

    /** A setting text filled from its data points by its main text type (see parseWithWidgetData). */
    public static String parseTextByType(int mainTextType, String value, String defaultContent, Collection<WidgetData> data) {
        return parseWithWidgetData(mainTextType, value, defaultContent, data);
    }

    /** A rule's custom text filled with its data points' values (see parseWithWidgetData). */
    public static String parseCustomText(String custom, String fallback, Collection<WidgetData> data) {
        return parseWithWidgetData(0, custom, fallback, data);
    }

    /** The value of the value list's entry at index ({"name", "value"} entries), else the fallback. */
    public static String getValueByIndex(JSONArray valueList, int index, String fallback) {
        if (valueList == null || index < 0 || index >= valueList.size() || !(valueList.get(index) instanceof JSONObject)) {
            return fallback;
        }
        String value = valueList.getJSONObject(index).getString("value");
        return value == null ? fallback : value;
    }

    /** The index of the value list's entry holding value, else the fallback. */
    public static int getValueIndex(JSONArray valueList, String value, int fallback) {
        if (valueList == null || value == null) {
            return fallback;
        }
        for (int i = 0; i < valueList.size(); i++) {
            if (valueList.get(i) instanceof JSONObject && value.equals(valueList.getJSONObject(i).getString("value"))) {
                return i;
            }
        }
        return fallback;
    }

    private static WidgetData find(Collection<WidgetData> dataSets, String dataKey) {
        if (dataSets == null) {
            return null;
        }
        for (WidgetData data : dataSets) {
            if (data != null && dataKey.equals(data.getDataKey())) {
                return data;
            }
        }
        return null;
    }
}
