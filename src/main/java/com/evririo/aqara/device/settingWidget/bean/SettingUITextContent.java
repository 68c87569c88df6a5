/*
 * Holds one display text for a setting element: a template whose ${...} placeholders name data
 * keys, a default text, and the last resolved text. setValue extracts the keys from the template.
 * generateRealValue then takes incoming WidgetData, maps coded values to names using the data's
 * own value list, and caches the result per key. It then asks TextParseUtils to fill the template
 * according to mainTextType, and replaces any result still holding a ${ or T{ marker with the
 * default. The cache lives until setValue changes the template, so partial updates merge with
 * earlier data.
 */
package com.evririo.aqara.device.settingWidget.bean;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;
import com.evririo.aqara.application.utils.TextFormatUtils;
import com.evririo.aqara.application.utils.TextParseUtils;
import com.evririo.aqara.device.devicewidgets.WidgetData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@Keep
public class SettingUITextContent {
    @JSONField(serialize = false)
    private static final Pattern PATTERN = Pattern.compile("\\$\\{.*?\\}");
    /**
     * Read and written under the JSON name "default".
     */
    @JSONField(name = "default")
    String defaultContent = "";
    String value = "";

    /**
     * Latest WidgetData per key, with coded values already turned into names; only setValue clears
     * it.
     */
    private HashMap<String, WidgetData> realValueMap = new HashMap<>();
    String realValue = "";
    HashSet<String> dataKeys = new HashSet<>();

    /**
     * The text type passed to the parser; SettingUIElement sets 1 for title, 2 for description and
     * 3 for hint, and it is 0 otherwise.
     */
    int mainTextType = 0;


    /**
     * True when any item's data key is used by the template. An empty key set means the text has
     * no placeholders, so it never matches.
     */
    public boolean containsDataKey(List<WidgetData> widgetData) {
        if (widgetData == null || widgetData.isEmpty() || dataKeys.isEmpty()) {
            return false;
        }

        for (WidgetData data : widgetData) {
            if (dataKeys.contains(data.getDataKey())) {
                return true;
            }
        }
        return false;
    }

    public String generateRealValue(List<WidgetData> widgetData, SettingUIElement element) {
        // With no placeholders the template is shown as is, unless it still carries an unresolved
        // marker, in which case the default is used.
        if (dataKeys.isEmpty()) {
            if (!isValueInvalid(value)) {
                realValue = value;
            } else {
                realValue = defaultContent;
            }
            return realValue;
        }
        if (widgetData != null && !widgetData.isEmpty()) {
            for (String dataKey : dataKeys) {
                WidgetData data = findData(widgetData, dataKey);
                if (data == null) {
                    continue;
                }
                // The item's own value list turns a coded value into its name; e.g. value "1" with
                // entry {value:"1", name:"On"} is cached as "On". Exact equality is tried first,
                // then TextFormatUtils.isValueMatch, and the first hit wins; with no hit the raw
                // item is cached.
                if (data.getValueList() != null && !data.getValueList().isEmpty()) {
                    for (int i = 0; i < data.getValueList().size(); i++) {
                        String valueItem = data.getValueList().getJSONObject(i).getString("value");
                        if (data.getValue().equals(valueItem)) {
                            String name = data.getValueList().getJSONObject(i).getString("name");
                            data = new WidgetData(data.getDataKey(), name);
                            break;
                        }
                        if (TextFormatUtils.isValueMatch(data.getValue(), valueItem)) {
                            String name = data.getValueList().getJSONObject(i).getString("name");
                            data = new WidgetData(data.getDataKey(), name);
                            break;
                        }
                    }
                }
                realValueMap.put(dataKey, data);
            }
        }
        // Works on a copy so the element-level name mapping below does not overwrite the cached
        // data.
        HashMap<String, WidgetData> dataMap = new HashMap<>(realValueMap);
        // Nothing is cached for any placeholder yet. Since placeholders exist, the template
        // contains "${", so each path here ends with the default text.
        if (dataMap.keySet().isEmpty()) {
            if (isValueInvalid(realValue)) {
                realValue = defaultContent;
            } else {
                if (isValueInvalid(value)) {
                    realValue = defaultContent;
                    return realValue;
                }
                if (!value.isEmpty()) {
                    realValue = value;
                } else {
                    realValue = defaultContent;
                }
            }
            return realValue;
        }
        // The element's own data key is also mapped through the element's value list, by the same
        // exact-then-match rule.
        if (element != null) {
            updateValueMapByValueList(element.getDataKey(), dataMap, element.getValueList());
        }
        String mRealValue = updateRealValueByMap(dataMap, value, defaultContent, mainTextType);
        // If the parser left a marker in the result, the default is shown instead of raw
        // placeholder text.
        if (isValueInvalid(mRealValue)) {
            realValue = defaultContent;
            return realValue;
        } else {
            realValue = mRealValue;
            return realValue;
        }
    }

    public boolean containsDataKey(String dataKey) {
        if (dataKey == null || dataKey.isEmpty() || dataKeys.isEmpty()) {
            return false;
        }
        return dataKeys.contains(dataKey);
    }

    /**
     * A null item is allowed: findData skips it, so the text re-renders from cached data only.
     */
    public String generateRealValue(WidgetData widgetData, SettingUIElement element) {
        List<WidgetData> list = new ArrayList<>();
        list.add(widgetData);
        generateRealValue(list, element);
        return realValue;
    }


    private WidgetData findData(List<WidgetData> widgetData, String dataKey) {
        if (widgetData == null || TextUtils.isEmpty(dataKey)) {
            return null;
        }
        for (WidgetData data : widgetData) {
            if (data != null && dataKey.equals(data.getDataKey())) {
                return data;
            }
        }
        return null;
    }

    /**
     * Treats "${" and "T{" as signs of unfilled placeholders; the text must be non-null.
     */
    private boolean isValueInvalid(String value) {
        return value.contains("${") || value.contains("T{");
    }


    private static String updateRealValueByMap(HashMap<String, WidgetData> map, String value, String defaultContent, int mainTextType) {
        return TextParseUtils.parseTextByType(mainTextType, value, defaultContent, map.values());
    }


    private void updateValueMapByValueList(String key, HashMap<String, WidgetData> map, JSONArray valueList) {
        WidgetData widgetData = map.get(key);
        if (widgetData == null) {
            return;
        }
        for (int i = 0; i < valueList.size(); i++) {
            JSONObject item = valueList.getJSONObject(i);
            String valueItem = item.getString("value");
            String name = item.getString("name");

            if (widgetData.getValue() == null) {
                continue;
            }
            if (widgetData.getValue().equals(valueItem)) {
                map.put(key, new WidgetData(key, name));
                break;
            } else if (TextFormatUtils.isValueMatch(widgetData.getValue(), valueItem)) {
                map.put(key, new WidgetData(key, name));
                break;
            }
        }
    }


    public String getDefault() {
        // Falls back to the resolved text when no default was given.
        return !TextUtils.isEmpty(defaultContent) ? defaultContent : realValue;
    }

    public int getMainTextType() {
        return mainTextType;
    }

    public String getRealValue() {
        return realValue;
    }

    public String getValue() {
        return value;
    }

    /**
     * Also seeds realValue if nothing has been resolved yet, so getRealValue shows the default
     * before data arrives.
     */
    public void setDefault(String defaultContent) {
        this.defaultContent = defaultContent;
        if (realValue.isEmpty()) {
            realValue = defaultContent;
        }
    }

    public void setMainTextType(int mainTextType) {
        this.mainTextType = mainTextType;
    }

    /**
     * Null is ignored. A new template resets the keys and cached data. realValue is replaced only
     * if the template has no markers; otherwise it keeps the earlier text or default.
     */
    public void setValue(String value) {
        if (value != null) {
            this.dataKeys.clear();
            this.realValueMap.clear();
            this.value = value;
            Matcher matcher = PATTERN.matcher(value);
            while (matcher.find()) {
                this.dataKeys.add(TextParseUtils.parseTextDataKey(matcher.group()));
            }
            if (!isValueInvalid(value)) {
                this.realValue = value;
            }
        }
    }

    @Override
    public String toString() {
        return "SettingUITextContent{" +
                "defaultContent='" + defaultContent + '\'' +
                ", value='" + value + '\'' +
                ", realValueMap=" + realValueMap +
                ", realValue='" + realValue + '\'' +
                ", dataKeys=" + dataKeys +
                ", mainTextType=" + mainTextType +
                '}';
    }
}
