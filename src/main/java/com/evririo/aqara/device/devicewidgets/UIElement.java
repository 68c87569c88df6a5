/*
 * Holds one widget element's display configuration, where title, desc, hint and subTitle may each
 * be plain text or a JSON object. Getters send JSON text through MainText and plain text through
 * TextParseUtils.parseText. The list-taking getters resolve against WidgetData with mark 1 for
 * title, 2 for desc and 3 for hint, and getTextColor and getTextSize read the color and font keys
 * of the same JSON. The setRaw* calls fix a text field so later plain setters on it are ignored.
 * Enable and hide state comes from the rule JSON, converted to a SettingRule on every call.
 */
package com.evririo.aqara.device.devicewidgets;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;
import com.evririo.aqara.application.utils.JsonUtils;
import com.evririo.aqara.application.utils.TextParseUtils;
import com.evririo.aqara.device.settingWidget.bean.SettingRule;

import java.util.ArrayList;
import java.util.List;

@Keep
public class UIElement {

    private String key = "";
    private Icon icon = new Icon();
    /**
     * The raw* fields stay null until the matching setRaw* call; once non-null they make setDesc,
     * setHint, setTitle and setSubTitle ignore new values.
     */
    private String rawDesc;
    private String rawHint;
    private String rawTitle;
    private String rawSubTitle;
    private String desc = "";
    private String unit = "";
    private String value = "";
    private String hint = "";
    private String title = "";
    private String subTitle;
    private JSONArray valueList = new JSONArray();
    private String precision = "";
    /**
     * fastjson and Gson both read and write this field under the key isDisabled, while the Java
     * field and accessors use isDisable.
     */
    @JSONField(name = "isDisabled")
    @SerializedName("isDisabled")
    private String isDisable = "";
    private String disable = "";
    /**
     * Mapped to the JSON key hideViewValue for both fastjson and Gson.
     */
    @JSONField(name = "hideViewValue")
    @SerializedName("hideViewValue")
    private String hiddenViewValue = "";
    private String maxValue = "";
    private String minValue = "";
    @Deprecated
    private String resolution = "";
    private String unitMultiple = "";
    private JSONObject params;
    private String step = "";
    /**
     * Stays null until setNextPage runs; until then getNextPageAction yields null and
     * getNextPageAuth yields "0".
     */
    private NextPage nextPage = null;
    /**
     * Holds either a plain action string or a JSON object that the long-press getters parse as
     * NextPage.
     */
    private String longPressAction = "";
    private String dataKey = "";
    private String iconHighlight = "";
    private List<String> traitPathKeys = new ArrayList<>();
    /**
     * Kept as raw JSON; getRuleX builds a fresh SettingRule from it on each call, so edits to this
     * object affect later disable and hide checks.
     */
    private JSONObject rule;

    private SettingRule settingRule;


    public UIElement() {
    }

    public String getDesc() {
        // JSON text goes through MainText; plain text goes through TextParseUtils.parseText.
        if (isJSONObject(desc)) {
            return parseMainText(desc);
        } else {
            return TextParseUtils.parseText(desc);
        }
    }

    public String getHint() {
        if (isJSONObject(hint)) {
            return parseMainText(hint);
        }
        return TextParseUtils.parseText(hint);
    }

    public String getTitle() {
        if (isJSONObject(title)) {
            return parseMainText(title);
        } else {
            return TextParseUtils.parseText(title);
        }
    }

    /**
     * Checks the rule without any widget data; with no rule the element counts as enabled.
     */
    public boolean isUiElementDisabled() {
        SettingRule settingRule = getRuleX();
        return settingRule != null ? settingRule.isVDisable() : false;
    }

    /**
     * Any parse or parseValue failure, including a null parse result, is swallowed and gives an
     * empty string, so callers never see an exception.
     */
    public String parseMainText(String json) {
        String result = "";
        MainText mainText = null;
        try {
            mainText = JSON.parseObject(json, MainText.class);
            result = mainText.parseValue();
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Uses the same rule as the no-argument form, but SettingRule.isDisable evaluates it against
     * the current widget data; returns false when no rule is set.
     */
    public boolean isUiElementDisabled(List<WidgetData> dataList) {
        SettingRule settingRule = getRuleX();
        return settingRule != null ? settingRule.isDisable(dataList) : false;
    }


    /**
     * Hidden only when a rule exists and SettingRule.isHide reports it for the given data.
     */
    public boolean isUiElementHide(List<WidgetData> dataList) {
        SettingRule settingRule = getRuleX();
        return settingRule != null ? settingRule.isHide(dataList) : false;
    }

    /**
     * The mark tells MainText which text is being resolved (the public overloads pass 1 for title,
     * 2 for desc, 3 for hint); failures give an empty string.
     */
    private String parseMainText(int mark, String json, List<WidgetData> dataList) {
        String result = "";
        MainText mainText = null;
        try {
            mainText = JSON.parseObject(json, MainText.class);
            result = mainText.parseValue(mark, dataList);
        } catch (Exception e) {
        }
        return result;
    }

    @SuppressLint("WrongConstant")
    public String getDesc(List<WidgetData> dataList) {
        if (isJSONObject(desc)) {
            // Mark 2 means desc here, the same number getTextColor, getTextSize and
            // WidgetData.findTextValue use for desc.
            return parseMainText(2, desc, dataList);
        }
        return TextParseUtils.parseText(desc);
    }

    @SuppressLint("WrongConstant")
    public String getHint(List<WidgetData> dataList) {
        if (isJSONObject(hint)) {
            return parseMainText(3, hint, dataList);
        }
        return TextParseUtils.parseText(hint);
    }

    @SuppressLint("WrongConstant")
    public String getTitle(List<WidgetData> dataList) {
        if (isJSONObject(title)) {
            return parseMainText(1, title, dataList);
        }
        return TextParseUtils.parseText(title);
    }

    public String getDataKey() {
        return dataKey;
    }

    //获取默认值
    public String getDefaultDesc() {
        // Unlike getDesc, JSON text resolves to its default value first; see parseMainTextDefault
        // for the placeholder rule.
        if (isJSONObject(desc)) {
            return parseMainTextDefault(desc);
        }
        return TextParseUtils.parseText(desc);
    }

    //获取默认值
    public String getDefaultHint() {
        if (isJSONObject(hint)) {
            return parseMainTextDefault(hint);
        }
        return TextParseUtils.parseText(hint);
    }

    /**
     * Falls back from the icon's default value to its static value when the default is null or
     * empty, and returns "" rather than null.
     */
    public String getDefaultIcon() {

        String defaultIcon = icon.getDefaultVal();
        if (TextUtils.isEmpty(defaultIcon)) {
            defaultIcon = icon.getStaticVal();
        }
        return defaultIcon == null ? "" : defaultIcon;
    }


    public String getDefaultSubTitle() {
        if (isJSONObject(subTitle)) {
            return parseMainTextDefault(subTitle);
        }
        return TextParseUtils.parseText(subTitle);
    }

    public String getDefaultTitle() {
        if (isJSONObject(title)) {
            return parseMainTextDefault(title);
        }
        return TextParseUtils.parseText(title);
    }

    public String getDisable() {
        return disable;
    }

    public String getHiddenViewValue() {
        return hiddenViewValue;
    }

    public Icon getIcon() {
        return icon;
    }

    public String getIconHighlight() {
        return iconHighlight;
    }

    public String getIsDisable() {
        return isDisable;
    }

    public String getKey() {
        return key;
    }

    public String getLongPressAction() {
        // A JSON value is parsed as NextPage and its action returned (empty if parsing gives
        // null); a plain string is itself the action.
        if (isJSONObject(longPressAction)) {
            NextPage nextPage = JsonUtils.toObject(longPressAction, NextPage.class);
            return nextPage == null ? "" : nextPage.getAction();
        }
        return longPressAction;
    }

    public String getLongPressParams() {
        // For plain strings this returns the whole string, the same result as getLongPressAction.
        if (isJSONObject(longPressAction)) {
            NextPage nextPage = JsonUtils.toObject(longPressAction, NextPage.class);
            return nextPage == null ? "" : nextPage.getParamsStr();
        }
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

        return nextPage == null ? null : nextPage.getAction();
    }

    public String getNextPageAuth() {

        return nextPage == null ? "0" : nextPage.getAuth();
    }

    public JSONObject getParams() {
        return params;
    }

    public String getPrecision() {
        return precision;
    }

    /**
     * Returns the current desc field, which holds rawDesc after setRawDesc and otherwise whatever
     * setDesc last stored.
     */
    public String getRawDesc() {
        return desc;
    }

    public String getRawHint() {
        return hint;
    }

    public String getRawSubTitle() {
        return subTitle;
    }

    public String getRawTitle() {
        return title;
    }

    public String getResolution() {
        return resolution;
    }

    public JSONObject getRule() {
        return rule;
    }

    /**
     * Serializes rule and converts it through JsonUtils each time, so each call returns a new
     * SettingRule; returns null when no rule is set.
     */
    public SettingRule getRuleX() {
        return rule == null ? null : JsonUtils.toObject(rule.toJSONString(), SettingRule.class);
    }

    public String getStep() {
        return step;
    }

    public String getSubTitle() {
        if (isJSONObject(subTitle)) {
            return parseMainText(subTitle);
        }
        return TextParseUtils.parseText(subTitle);
    }

    /**
     * mark picks title (1), desc (2) or hint (3); plain text, or JSON without a color key, gives
     * null. For example, a title of {"color":"#FF0000"} with mark 1 returns "#FF0000".
     */
    public String getTextColor(int mark) {
        String mainDesc = "";
        switch (mark) {
            case 1:
                mainDesc = title;
                break;
            case 2:
                mainDesc = desc;
                break;
            case 3:
                mainDesc = hint;
                break;
        }
        if (isJSONObject(mainDesc)) {
            JSONObject jsonObject = JSON.parseObject(mainDesc);
            if (jsonObject.containsKey("color")) {
                return jsonObject.getString("color");
            }
        }
        return null;
    }

    /**
     * Selects text the same way as getTextColor, but reads the font key.
     */
    public String getTextSize(int mark) {
        String mainDesc = "";
        switch (mark) {
            case 1:
                mainDesc = title;
                break;
            case 2:
                mainDesc = desc;
                break;
            case 3:
                mainDesc = hint;
                break;
        }
        if (isJSONObject(mainDesc)) {
            JSONObject jsonObject = JSON.parseObject(mainDesc);
            if (jsonObject.containsKey("font")) {
                return jsonObject.getString("font");
            }
        }
        return null;
    }

    public List<String> getTraitPathKeys() {
        return traitPathKeys;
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
     * True only when json parses as an object that has a default key; any parse failure gives
     * false.
     */
    public boolean isContainDefault(String json) {
        try {
            JSONObject jsonObject = JSON.parseObject(json);
            return jsonObject.containsKey("default");
        } catch (Exception e) {
            return false;
        }
    }

    public boolean isJSONObject(String test) {
        return JsonUtils.isJsonObj(test);
    }

    /**
     * Runs the default key of the hint JSON through TextParseUtils; if hint does not parse as
     * JSON, the raw hint is returned unchanged.
     */
    public String parseHint() {
        try {
            JSONObject jsonObject = JSON.parseObject(hint);
            return TextParseUtils.parseText(jsonObject.getString("default"));
        } catch (Exception e) {
            return hint;
        }
    }

    /**
     * Example: {"default":"Off"} returns "Off". With an empty default, a parsed value "Idle" is
     * returned but "${temp} C" gives "", so unresolved placeholders are not shown. Exceptions,
     * including a null default, also give "".
     */
    public String parseMainTextDefault(String json) {
        String result = "";
        MainText mainText = null;
        try {
            mainText = JSON.parseObject(json, MainText.class);
            //优先返回默认值，否则仅在解析结果不含 ${ 占位符时返回解析结果
            if (mainText.getDefaultX().isEmpty()) {
                result = !(mainText.parseValue().contains("${")) ? mainText.parseValue() : "";
            } else {
                return mainText.getDefaultX();
            }
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Title counterpart of parseHint, with the same fallback to the raw title.
     */
    public String parseTitle() {
        try {
            JSONObject jsonObject = JSON.parseObject(title);
            return TextParseUtils.parseText(jsonObject.getString("default"));
        } catch (Exception e) {
            return title;
        }
    }

    public void setDataKey(String dataKey) {
        this.dataKey = dataKey;
    }

    /**
     * Ignored once setRawDesc has stored a non-null value, so the raw text wins over later
     * updates.
     */
    public void setDesc(String desc) {
        if (rawDesc == null) {
            this.desc = desc;
        }
    }

    public void setDisable(String disable) {
        this.disable = disable;
    }

    public void setHiddenViewValue(String hiddenViewValue) {
        this.hiddenViewValue = hiddenViewValue;
    }

    /**
     * Same raw-lock rule as setDesc, guarded by rawHint.
     */
    public void setHint(String hint) {
        if (rawHint == null) {
            this.hint = hint;
        }
    }

    public void setIcon(Icon icon) {
        this.icon = icon;
    }

    public void setIconHighlight(String iconHighlight) {
        this.iconHighlight = iconHighlight;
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
     * A JSON object becomes a parsed NextPage; any other string becomes a new NextPage whose
     * action is that string, so getNextPageAction returns it directly.
     */
    public void setNextPage(String nextPage) {
        if (JsonUtils.isJsonObj(nextPage)) {
            this.nextPage = JsonUtils.toObject(nextPage, NextPage.class);
        } else {
            this.nextPage = new NextPage();
            this.nextPage.setAction(nextPage);
        }
    }

    public void setParams(JSONObject params) {
        this.params = params;
    }

    public void setPrecision(String precision) {
        this.precision = precision;
    }

    /**
     * Sets both the raw value and the display text; from then on setDesc has no effect unless
     * rawDesc is set back to null.
     */
    public void setRawDesc(String rawDesc) {
        this.rawDesc = rawDesc;
        this.desc = rawDesc;
    }

    public void setRawHint(String rawHint) {
        this.rawHint = rawHint;
        this.hint = rawHint;
    }

    public void setRawSubTitle(String rawSubTitle) {
        this.rawSubTitle = rawSubTitle;
        this.subTitle = rawSubTitle;
    }

    public void setRawTitle(String rawTitle) {
        this.rawTitle = rawTitle;
        this.title = rawTitle;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public void setRule(JSONObject rule) {
        this.rule = rule;
    }

    public void setStep(String step) {
        this.step = step;
    }

    /**
     * Same raw-lock rule as setDesc, guarded by rawSubTitle.
     */
    public void setSubTitle(String subTitle) {
        if (rawSubTitle == null) {
            this.subTitle = subTitle;
        }
    }

    /**
     * Same raw-lock rule as setDesc, guarded by rawTitle.
     */
    public void setTitle(String title) {
        if (rawTitle == null) {
            this.title = title;
        }
    }

    public void setTraitPathKeys(List<String> traitPathKeys) {
        this.traitPathKeys = traitPathKeys;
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
     * Prints only some of the fields; title, hint, subTitle, rule and the raw fields are left out.
     */
    @Override
    public String toString() {
        return "UIElement{" +
                "key='" + key + '\'' +
                ", icon=" + icon +
                ", desc='" + desc + '\'' +
                ", unit='" + unit + '\'' +
                ", value='" + value + '\'' +
                ", valueList=" + valueList +
                ", precision='" + precision + '\'' +
                ", isDisable='" + isDisable + '\'' +
                ", hiddenViewValue='" + hiddenViewValue + '\'' +
                ", maxValue='" + maxValue + '\'' +
                ", minValue='" + minValue + '\'' +
                ", resolution='" + resolution + '\'' +
                ", unitMultiple='" + unitMultiple + '\'' +
                ", nextPage='" + nextPage + '\'' +
                ", longPressAction='" + longPressAction + '\'' +
                ", dataKey='" + dataKey + '\'' +
                ", params=" + params +
                '}';
    }
}
