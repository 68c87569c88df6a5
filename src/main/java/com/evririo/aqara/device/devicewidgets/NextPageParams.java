/*
 * Holds the parameters of a navigation target, which NextPage.getParams builds by having fastjson
 * parse its params text. The fields are mostly strings, each with a plain getter and setter. A few
 * fields start with values and the rest start null. The JSON key default maps to defaultVal.
 * Fields are package-private, so code in the same package can bypass the accessors.
 */
package com.evririo.aqara.device.devicewidgets;

import androidx.annotation.Keep;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.annotation.JSONField;

@Keep
public class NextPageParams {

    /**
     * Fields with no initializer, such as this one, start null, so callers must expect null from
     * their getters.
     */
    String dataKey;
    String title;
    String desc;
    String hint;
    String icon;
    /**
     * This starts as an empty string rather than null, as do regular, minValue, maxValue and
     * defaultVal below. Their getters return an empty string before anything is set.
     */
    String configIds = "";
    String types;
    String nDataKey;
    String regular = "";
    /**
     * This starts as an empty array, so getValueList is non-null until setValueList replaces it.
     */
    JSONArray valueList = new JSONArray();
    String rows;
    String minValue = "";
    String maxValue = "";
    /**
     * This field is read from and written to the JSON key default.
     */
    @JSONField(name = "default")
    String defaultVal = "";
    String type;
    /**
     * Unlike valueList, this starts null explicitly, so getAttrs returns null until it is set.
     */
    JSONArray attrs = null;
    String options;
    String category;
    String channel;
    String attrTemp;
    String attrLevel;
    String attrColor;
    String colorType;
    String attrCurtainScene;
    String curtainType;
    String unitMultiple;
    /**
     * This starts as the string 0 rather than empty or null.
     */
    String disableScene = "0";
    String interval;
    String data;
    String showLoading;
    String url;
    String titleHelperUrl;
    String rightHint;
    /**
     * This is null until set; toString then prints its own text, or the word null inside quotes.
     */
    CheckBoxParams   checkBoxParams;
    /**
     * By JavaBeans naming, isFullScreen() and setFullScreen describe a property called fullScreen,
     * while the field keeps the is prefix.
     */
    boolean isFullScreen;
    /**
     * As a primitive int, this starts at 0 and can never be null, unlike the string fields.
     */
    int otaMethod = 0;

    public String getAttrColor() {
        return attrColor;
    }

    public String getAttrCurtainScene() {
        return attrCurtainScene;
    }

    public String getAttrLevel() {
        return attrLevel;
    }

    public String getAttrTemp() {
        return attrTemp;
    }

    /**
     * This returns the stored array itself, so changes made through it alter this object.
     */
    public JSONArray getAttrs() {
        return attrs;
    }

    public String getCategory() {
        return category;
    }

    public String getChannel() {
        return channel;
    }

    public CheckBoxParams getCheckBoxParams() {
        return checkBoxParams;
    }

    public String getColorType() {
        return colorType;
    }

    public String getConfigIds() {
        return configIds;
    }

    public String getCurtainType() {
        return curtainType;
    }

    public String getData() {
        return data;
    }

    public String getDataKey() {
        return dataKey;
    }

    /**
     * Returns the value carried under the JSON key default, or the initial empty string until it
     * is set.
     */
    public String getDefaultVal() {
        return defaultVal;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * Returns the string 0 unless a setter has replaced it.
     */
    public String getDisableScene() {
        return disableScene;
    }

    public String getHint() {
        return hint;
    }

    public String getIcon() {
        return icon;
    }

    public String getInterval() {
        return interval;
    }

    public String getMaxValue() {
        return maxValue;
    }

    public String getMinValue() {
        return minValue;
    }

    public String getOptions() {
        return options;
    }

    public int getOtaMethod() {
        return otaMethod;
    }

    public String getRegular() {
        return regular;
    }

    public String getRightHint() {
        return rightHint;
    }

    public String getRows() {
        return rows;
    }

    public String getShowLoading() {
        return showLoading;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleHelperUrl() {
        return titleHelperUrl;
    }

    public String getType() {
        return type;
    }

    public String getTypes() {
        return types;
    }

    public String getUnitMultiple() {
        return unitMultiple;
    }

    public String getUrl() {
        return url;
    }

    /**
     * This returns the live array, not a copy, so adding to it changes what toString prints.
     */
    public JSONArray getValueList() {
        return valueList;
    }

    /**
     * The lower-case n after get keeps the accessor name matching the field name nDataKey.
     */
    public String getnDataKey() {
        return nDataKey;
    }

    public boolean isFullScreen() {
        return isFullScreen;
    }

    public void setAttrColor(String attrColor) {
        this.attrColor = attrColor;
    }

    public void setAttrCurtainScene(String attrCurtainScene) {
        this.attrCurtainScene = attrCurtainScene;
    }

    public void setAttrLevel(String attrLevel) {
        this.attrLevel = attrLevel;
    }

    public void setAttrTemp(String attrTemp) {
        this.attrTemp = attrTemp;
    }

    public void setAttrs(JSONArray attrs) {
        this.attrs = attrs;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setCheckBoxParams(CheckBoxParams checkBoxParams) {
        this.checkBoxParams = checkBoxParams;
    }

    public void setColorType(String colorType) {
        this.colorType = colorType;
    }

    public void setConfigIds(String configIds) {
        this.configIds = configIds;
    }

    public void setCurtainType(String curtainType) {
        this.curtainType = curtainType;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setDataKey(String dataKey) {
        this.dataKey = dataKey;
    }

    public void setDefaultVal(String defaultVal) {
        this.defaultVal = defaultVal;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * This replaces the 0 default; passing null leaves getDisableScene returning null.
     */
    public void setDisableScene(String disableScene) {
        this.disableScene = disableScene;
    }

    /**
     * This writes the is-prefixed field that isFullScreen() reads.
     */
    public void setFullScreen(boolean fullScreen) {
        isFullScreen = fullScreen;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setInterval(String interval) {
        this.interval = interval;
    }

    public void setMaxValue(String maxValue) {
        this.maxValue = maxValue;
    }

    public void setMinValue(String minValue) {
        this.minValue = minValue;
    }

    public void setOptions(String options) {
        this.options = options;
    }

    /**
     * Any int is stored as given; no range is checked here.
     */
    public void setOtaMethod(int otaMethod) {
        this.otaMethod = otaMethod;
    }

    public void setRegular(String regular) {
        this.regular = regular;
    }

    public void setRightHint(String rightHint) {
        this.rightHint = rightHint;
    }

    public void setRows(String rows) {
        this.rows = rows;
    }

    public void setShowLoading(String showLoading) {
        this.showLoading = showLoading;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleHelperUrl(String titleHelperUrl) {
        this.titleHelperUrl = titleHelperUrl;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTypes(String types) {
        this.types = types;
    }

    public void setUnitMultiple(String unitMultiple) {
        this.unitMultiple = unitMultiple;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Passing null replaces the empty default, after which getValueList returns null.
     */
    public void setValueList(JSONArray valueList) {
        this.valueList = valueList;
    }

    public void setnDataKey(String nDataKey) {
        this.nDataKey = nDataKey;
    }

    @Override
    public String toString() {
        // String concatenation turns each unset field into the text null, so an unset title prints
        // as title='null'. valueList, attrs and otaMethod appear without quotes, while
        // checkBoxParams is quoted.
        return "NextPageParams{" +
                "dataKey='" + dataKey + '\'' +
                ", title='" + title + '\'' +
                ", desc='" + desc + '\'' +
                ", hint='" + hint + '\'' +
                ", icon='" + icon + '\'' +
                ", configIds='" + configIds + '\'' +
                ", types='" + types + '\'' +
                ", nDataKey='" + nDataKey + '\'' +
                ", regular='" + regular + '\'' +
                ", valueList=" + valueList +
                ", rows='" + rows + '\'' +
                ", minValue='" + minValue + '\'' +
                ", maxValue='" + maxValue + '\'' +
                ", defaultVal='" + defaultVal + '\'' +
                ", type='" + type + '\'' +
                ", attrs=" + attrs +
                ", options='" + options + '\'' +
                ", category='" + category + '\'' +
                ", channel='" + channel + '\'' +
                ", attrTemp='" + attrTemp + '\'' +
                ", attrLevel='" + attrLevel + '\'' +
                ", attrColor='" + attrColor + '\'' +
                ", colorType='" + colorType + '\'' +
                ", attrCurtainScene='" + attrCurtainScene + '\'' +
                ", curtainType='" + curtainType + '\'' +
                ", unitMultiple='" + unitMultiple + '\'' +
                ", disableScene='" + disableScene + '\'' +
                ", interval='" + interval + '\'' +
                ", data='" + data + '\'' +
                ", showLoading='" + showLoading + '\'' +
                ", url='" + url + '\'' +
                ", titleHelerUrl='" + titleHelperUrl + '\'' +
                ", otaMethod=" + otaMethod +
                ", checkBoxParams='" + checkBoxParams + '\'' +
                '}';
    }
}
