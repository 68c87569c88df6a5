/*
 * Holds one setting control's description as string properties bound by fastjson, plus a list of
 * values and an optional NextPage link. The getters and setters read and write fields directly,
 * except for the next-page group. setNextPage turns its string argument into a NextPage, either by
 * parsing JSON or by wrapping the text as an action. The getNextPage* accessors read that object
 * back, with fixed fallbacks when it is absent.
 */
package com.drabevan.module.camera.setting.network;

import androidx.annotation.Keep;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;

@Keep
public class SettingUIElement {
    /**
     * Every string property starts empty rather than null, so a getter returns "" until a setter
     * stores something else, including null.
     */
    private String key = "";
    private String unit = "";
    private String value = "";
    private JSONArray valueList = new JSONArray();
    private String precision = "";
    private String isDisable = "";
    private String maxValue = "";
    private String minValue = "";
    private String defaultValue = "";
    private String resolution = "";
    private String unitMultiple = "";
    /**
     * Stays null until setNextPage runs; each getNextPage* method tests for null before using it.
     */
    private NextPage nextPage = null;
    private String longPressAction = "";
    private String dataKey = "";

    /**
     * Tests only the first and last characters: "{}" and "{x}" pass, while null, "", " {}" with a
     * leading space, and "[1]" fail.
     */
    public static boolean isJsonObj(String str) {
        if (str == null) {
            return false;
        }
        return str.startsWith("{") && str.endsWith("}");
    }

    public static <T> T toObject(String str, Class<T> cls) {
        return JSON.parseObject(str, cls);
    }

    public String getDataKey() {
        return this.dataKey;
    }

    public String getDefaultValue() {
        return this.defaultValue;
    }

    public String getIsDisable() {
        return this.isDisable;
    }

    public String getKey() {
        return this.key;
    }

    public String getLongPressAction() {
        return this.longPressAction;
    }

    public String getMaxValue() {
        return this.maxValue;
    }

    public String getMinValue() {
        return this.minValue;
    }

    public NextPage getNextPage() {
        return this.nextPage;
    }

    /**
     * Returns "" when there is no next page, so callers can test for emptiness without a null
     * check.
     */
    public String getNextPageAction() {
        if (this.nextPage == null) {
            return "";
        }
        return this.nextPage.getAction();
    }

    /**
     * Falls back to "0" rather than "" when no next page is set.
     */
    public String getNextPageAuth() {
        if (this.nextPage == null) {
            return "0";
        }
        return this.nextPage.getAuth();
    }

    /**
     * Serializes the whole NextPage back to JSON text, or returns "" when none is set.
     */
    public String getNextPageStr() {
        if (this.nextPage == null) {
            return "";
        }
        return JSON.toJSONString(this.nextPage);
    }

    public String getNextRnPage() {
        if (this.nextPage == null) {
            return "";
        }
        return this.nextPage.getRNEntrance();
    }

    public String getPrecision() {
        return this.precision;
    }

    public String getResolution() {
        return this.resolution;
    }

    public String getUnit() {
        return this.unit;
    }

    public String getUnitMultiple() {
        return this.unitMultiple;
    }

    public String getValue() {
        return this.value;
    }

    public JSONArray getValueList() {
        return this.valueList;
    }

    public void setDataKey(String str) {
        this.dataKey = str;
    }

    public void setDefaultValue(String str) {
        this.defaultValue = str;
    }

    public void setIsDisable(String str) {
        this.isDisable = str;
    }

    public void setKey(String str) {
        this.key = str;
    }

    public void setLongPressAction(String str) {
        this.longPressAction = str;
    }

    public void setMaxValue(String str) {
        this.maxValue = str;
    }

    public void setMinValue(String str) {
        this.minValue = str;
    }

    /**
     * Text such as {"action":"a"} is parsed into a NextPage; any other text, e.g. "a", becomes a
     * new NextPage whose action is that text. A null argument takes the second branch, so nextPage
     * is non-null after any call.
     */
    public void setNextPage(String str) {
        if (isJsonObj(str)) {
            this.nextPage = toObject(str, NextPage.class);
            return;
        }
        this.nextPage = new NextPage();
        this.nextPage.setAction(str);
    }

    public void setPrecision(String str) {
        this.precision = str;
    }

    public void setResolution(String str) {
        this.resolution = str;
    }

    public void setUnit(String str) {
        this.unit = str;
    }

    public void setUnitMultiple(String str) {
        this.unitMultiple = str;
    }

    public void setValue(String str) {
        this.value = str;
    }

    public void setValueList(JSONArray valueList) {
        this.valueList = valueList;
    }

    @Override
    public String toString() {
        return "UIElement{key='" + this.key + "', unit='" + this.unit + "', value='" + this.value + "', valueList=" + this.valueList + ", precision='" + this.precision + "', isDisable='" + this.isDisable + "', maxValue='" + this.maxValue + "', minValue='" + this.minValue + "', resolution='" + this.resolution + "', unitMultiple='" + this.unitMultiple + "', nextPage='" + this.nextPage + "', longPressAction='" + this.longPressAction + "', dataKey='" + this.dataKey + "'}";
    }
}
