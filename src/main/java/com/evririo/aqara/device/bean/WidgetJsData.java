/*
 * Carries a widget's key, value, description, icon, disabled flag and a Rhino NativeArray value
 * list. getWidgetJsData builds one from a WidgetData, converting the value list with
 * JsonUtils.getNativeArray. String fields start as "", so unset ones read as empty rather than
 * null, while valueList starts as null. fastjson serializes isDisable under the name "isDisabled".
 */
package com.evririo.aqara.device.bean;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.evririo.aqara.application.utils.JsonUtils;
import com.evririo.aqara.device.devicewidgets.WidgetData;

import org.mozilla.javascript.NativeArray;

@Keep
public class WidgetJsData {
    private String dataKey = "";
    private String value = "";
    private String desc = "";
    private String icon = "";
    /**
     * fastjson reads and writes this field as "isDisabled", while the Java accessors keep the name
     * getIsDisable and setIsDisable.
     */
    @JSONField(name = "isDisabled")
    private String isDisable = "";
    /**
     * Unlike the string fields, this has no default and stays null until it is set.
     */
    private NativeArray valueList;

    // 信息传递给 js 使用

    public WidgetJsData() {
    }

    /**
     * Sets only the key and value; desc, icon and isDisable stay "" and valueList stays null.
     */
    public WidgetJsData(String dataKey, String value) {
        this.dataKey = dataKey;
        this.value = value;
    }

    /**
     * data is dereferenced directly, so it must be non-null. Each "" default is overwritten by
     * whatever the WidgetData getters return, including null.
     */
    public static WidgetJsData getWidgetJsData(WidgetData data) {
        WidgetJsData widgetJsData = new WidgetJsData();
        widgetJsData.dataKey = data.getDataKey();
        widgetJsData.value = data.getValue();
        widgetJsData.desc = data.getDesc();
        widgetJsData.icon = data.getIcon();
        widgetJsData.isDisable = data.getIsDisable();
        widgetJsData.valueList = JsonUtils.getNativeArray(data.getValueList());
        return widgetJsData;
    }


    public String getDataKey() {
        return dataKey;
    }

    public String getDesc() {
        return desc;
    }

    public String getIcon() {
        return icon;
    }

    public String getIsDisable() {
        return isDisable;
    }

    public String getValue() {
        return value;
    }

    public NativeArray getValueList() {
        return valueList;
    }

    public void setDataKey(String dataKey) {
        this.dataKey = dataKey;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIsDisable(String isDisable) {
        this.isDisable = isDisable;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setValueList(NativeArray valueList) {
        this.valueList = valueList;
    }

    /**
     * String fields are single-quoted, while valueList is printed through its own toString and
     * shows null when unset.
     */
    @Override
    public String toString() {
        return "WidgetJsData{" +
                "dataKey='" + dataKey + '\'' +
                ", value='" + value + '\'' +
                ", desc='" + desc + '\'' +
                ", icon='" + icon + '\'' +
                ", isDisable='" + isDisable + '\'' +
                ", valueList=" + valueList +
                '}';
    }
}
