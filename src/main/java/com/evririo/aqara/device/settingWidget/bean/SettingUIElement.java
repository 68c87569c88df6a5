/*
 * Describes one element of a setting UI as read from configuration: its key, data key, icon, value
 * range and formatting fields, a next-page target, an optional SettingRule, and three texts.
 * Title, description and hint are each a SettingUITextContent holding a template with data-key
 * placeholders. Their setters accept either a JSON object or a plain string and tag each text with
 * its own type. Incoming device data goes through updateTextContent into the text that references
 * it, and the getters then read the resolved text or its default. Hide and disable checks pass
 * through to the SettingRule when one is set.
 */
package com.evririo.aqara.device.settingWidget.bean;

import androidx.annotation.Keep;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.evririo.aqara.application.utils.JsonUtils;
import com.evririo.aqara.device.devicewidgets.Icon;
import com.evririo.aqara.device.devicewidgets.NextPage;
import com.evririo.aqara.device.devicewidgets.WidgetData;

import java.util.List;

@Keep
public class SettingUIElement {


    private String key = "";
    private Icon icon = new Icon();
    private SettingUITextContent hint = new SettingUITextContent();
    private SettingUITextContent desc = new SettingUITextContent();
    private String unit = "";
    private String value = "";
    private SettingUITextContent title = new SettingUITextContent();
    /**
     * Starts empty; the texts use it to map this element's own data value to a display name.
     */
    private JSONArray valueList = new JSONArray();


    private String precision = "";
    private String isDisable = "";
    private String maxValue = "";
    private String minValue = "";
    private String defaultValue = "";
    private String resolution = "";
    private String unitMultiple = "";
    /**
     * Null means no next page; the next-page getters then return "" or "0".
     */
    private NextPage nextPage = null;
    private String longPressAction = "";
    private String dataKey = "";
    SettingRule rule;


    /**
     * Only the first text that references the item's key is rebuilt, checked in the order
     * description, hint, title; a key used by two texts updates only the earlier one. Returns
     * whether any text took the item.
     */
    public boolean updateTextContent(WidgetData widgetData) {
        if (widgetData == null) {
            return false;
        }
        if (desc.containsDataKey(widgetData.getDataKey())) {
            desc.generateRealValue(widgetData, this);
            return true;
        }
        if (hint.containsDataKey(widgetData.getDataKey())) {
            hint.generateRealValue(widgetData, this);
            return true;
        }
        if (title.containsDataKey(widgetData.getDataKey())) {
            title.generateRealValue(widgetData, this);
            return true;
        }
        return false;
    }

    /**
     * Same order and first-match rule as the single-item form; the chosen text then resolves every
     * key it references from the whole list.
     */
    public boolean updateTextContent(List<WidgetData> widgetData) {

        if (widgetData == null || widgetData.isEmpty()) {
            return false;
        }
        if (desc.containsDataKey(widgetData)) {
            desc.generateRealValue(widgetData, this);
            return true;
        }
        if (hint.containsDataKey(widgetData)) {
            hint.generateRealValue(widgetData, this);
            return true;
        }
        if (title.containsDataKey(widgetData)) {
            title.generateRealValue(widgetData, this);
            return true;
        }
        return false;
    }


    public String getDataKey() {
        return dataKey;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public SettingUITextContent getDesc() {
        return desc;
    }

    public String getDescDefault() {
        return desc.getDefault();
    }

    /**
     * With an empty template the default is returned; otherwise the text last resolved by
     * generateRealValue or setValue.
     */
    public String getDescValue() {
        if (desc.getValue() == null || desc.getValue().isEmpty()) {
            return desc.getDefault();
        }

        return desc.getRealValue();
    }

    public SettingUITextContent getHint() {
        return hint;
    }

    public String getHintDefault() {
        return hint.getDefault();
    }

    public String getHintValue() {
        if (hint.getValue() == null || hint.getValue().isEmpty()) {
            return hint.getDefault();
        }

        return hint.getRealValue();
    }

    public Icon getIcon() {
        return icon;
    }


    public String getIsDisable() {
        return isDisable;
    }


    public String getKey() {
        return key;
    }

    public String getLongPressAction() {
        return longPressAction;
    }

    public String getMaxValue() {
        return maxValue;
    }

    public String getMinValue() {
        return minValue;
    }

    public NextPage getNextPage() {
        return nextPage;
    }

    public String getNextPageAction() {
        return nextPage == null ? "" : nextPage.getAction();
    }

    /**
     * Without a next page, "0" is returned as the auth value.
     */
    public String getNextPageAuth() {
        return nextPage == null ? "0" : nextPage.getAuth();
    }

    /**
     * Serializes the whole next-page object with fastjson, or returns "" when there is none.
     */
    public String getNextPageStr() {
        return nextPage == null ? "" : JSON.toJSONString(nextPage);
    }

    public String getNextRnPage() {
        return nextPage == null ? "" : nextPage.getRNEntrance();
    }


    public String getPrecision() {
        return precision;
    }

    /**
     * Passing a null item makes the text re-render only from data it has already cached, so the
     * result reflects the last values received.
     */
    public String getRealDesc() {
        return desc.generateRealValue((WidgetData) null, this);
    }

    public String getRealHint() {
        return hint.generateRealValue((WidgetData) null, this);
    }

    public String getRealTitle() {
        return title.generateRealValue((WidgetData) null, this);
    }

    public String getResolution() {
        return resolution;
    }

    public SettingRule getRule() {
        return rule;
    }

    public SettingUITextContent getTitle() {
        return title;
    }

    public String getTitleDefault() {
        return title.getDefault();
    }

    public String getTitleValue() {
        if (title.getValue() == null || title.getValue().isEmpty()) {
            return title.getDefault();
        }

        return title.getRealValue();
    }

    public String getUnit() {
        return unit;
    }


    public String getUnitMultiple() {
        return unitMultiple;
    }

    public String getValue() {
        return value;
    }

    public JSONArray getValueList() {
        return valueList;
    }

    /**
     * True only when a next page exists and its active field is "loading".
     */
    @Deprecated
    public Boolean goLoadingPage() {
        if (nextPage == null) {
            return false;
        } else {
            return "loading".equals(nextPage.getActive());
        }
    }

    /**
     * Without a rule the element is never disabled.
     */
    public boolean judgeDisableElement(WidgetData widgetData) {
        if (rule == null) {
            return false;
        }
        return rule.isDisable(widgetData);
    }

    /**
     * Without a rule the element is shown, whereas SettingRule.isHide with no hide text falls back
     * to hideDefault.
     */
    public boolean judgeHideElement(WidgetData widgetData) {
        if (rule == null) {
            return false;
        }
        return rule.isHide(widgetData);
    }

    public void setDataKey(String dataKey) {
        this.dataKey = dataKey;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    /**
     * A JSON object string is read as a full text content, including its default; any other string
     * becomes the template. Type 2 marks the description for the text parser.
     */
    public void setDesc(String desc) {
        if (JsonUtils.isJsonObj(desc)) {
            this.desc = JsonUtils.toObject(desc, SettingUITextContent.class);
        } else {
            this.desc = new SettingUITextContent();
            this.desc.setValue(desc);
        }
        this.desc.setMainTextType(2);
    }

    /**
     * Same parsing as setDesc; type 3 marks the hint.
     */
    public void setHint(String hint) {
        if (JsonUtils.isJsonObj(hint)) {
            this.hint = JsonUtils.toObject(hint, SettingUITextContent.class);
        } else {
            this.hint = new SettingUITextContent();
            this.hint.setValue(hint);
        }
        this.hint.setMainTextType(3);

    }

    public void setIcon(Icon icon) {
        this.icon = icon;
    }

    public void setIsDisable(String isDisable) {
        this.isDisable = isDisable;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setLongPressAction(String longPressAction) {
        this.longPressAction = longPressAction;
    }

    public void setMaxValue(String maxValue) {
        this.maxValue = maxValue;
    }

    public void setMinValue(String minValue) {
        this.minValue = minValue;
    }

    /**
     * A string that is not a JSON object is taken as the action of a new NextPage.
     */
    public void setNextPage(String nextPage) {
        if (JsonUtils.isJsonObj(nextPage)) {
            this.nextPage = JsonUtils.toObject(nextPage, NextPage.class);
        } else {
            this.nextPage = new NextPage();
            this.nextPage.setAction(nextPage);
        }
    }

    public void setPrecision(String precision) {
        this.precision = precision;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public void setRule(SettingRule rule) {
        this.rule = rule;
    }

    /**
     * Same parsing as setDesc; type 1 marks the title.
     */
    public void setTitle(String title) {
        if (JsonUtils.isJsonObj(title)) {
            this.title = JsonUtils.toObject(title, SettingUITextContent.class);
        } else {
            this.title = new SettingUITextContent();
            this.title.setValue(title);
        }
        this.title.setMainTextType(1);
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setUnitMultiple(String unitMultiple) {
        this.unitMultiple = unitMultiple;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setValueList(JSONArray valueList) {
        this.valueList = valueList;
    }


    /**
     * Prints only the description template, not the title or hint.
     */
    @Override
    public String toString() {
        return "UIElement{" +
                "key='" + key + '\'' +
                ", icon=" + icon +
                ", desc='" + desc.value + '\'' +
                ", unit='" + unit + '\'' +
                ", value='" + value + '\'' +
                ", valueList=" + valueList +
                ", precision='" + precision + '\'' +
                ", isDisable='" + isDisable + '\'' +
                ", maxValue='" + maxValue + '\'' +
                ", minValue='" + minValue + '\'' +
                ", resolution='" + resolution + '\'' +
                ", unitMultiple='" + unitMultiple + '\'' +
                ", nextPage='" + nextPage + '\'' +
                ", longPressAction='" + longPressAction + '\'' +
                ", dataKey='" + dataKey + '\'' +
                '}';
    }

}
