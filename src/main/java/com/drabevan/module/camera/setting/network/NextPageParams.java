/*
 * A plain fastjson data holder for the parameters of a next page; NextPage.getParams parses into
 * it. It does only storage through getters and setters, plus a toString that prints the fields.
 * Fields with no initializer come out null (or false) when the JSON leaves them out. The later
 * fields carry non-null defaults, so code reading them sees "" or an empty array rather than null.
 * Numeric-looking values such as minValue, maxValue, interval and unitMultiple are kept as
 * strings, so any parsing is up to the caller.
 */
package com.drabevan.module.camera.setting.network;

import androidx.annotation.Keep;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.annotation.JSONField;

@Keep
public class NextPageParams {
    /**
     * This field and the following ones up to url have no initializer, so any of them absent from
     * the JSON stays null. Callers must check for null before use.
     */
    String attrColor;
    String attrCurtainScene;
    String attrLevel;
    String attrTemp;
    /**
     * Unlike valueList, attrs has no empty-array default and is null when the key is missing.
     */
    JSONArray attrs;
    String category;
    String channel;
    String colorType;
    String curtainType;
    String data;
    String dataKey;
    String desc;
    String hint;
    String icon;
    String interval;
    /**
     * The accessors are isFullScreen and setFullScreen rather than names built from the field. The
     * value defaults to false.
     */
    boolean isFullScreen;
    /**
     * The accessors for this field are spelled getnDataKey and setnDataKey, with a lowercase n.
     */
    String nDataKey;
    String options;
    String rows;
    String showLoading;
    String title;
    String type;
    String types;
    String unitMultiple;
    String url;
    /**
     * From here on, a key absent from the JSON keeps these defaults: "" for strings, an empty
     * JSONArray for valueList, "0" for disableScene and 0 for otaMethod.
     */
    String configIds = "";
    String regular = "";
    JSONArray valueList = new JSONArray();
    String minValue = "";
    String maxValue = "";
    /**
     * The JSON key is "default", which is a Java keyword, so it is bound to defaultVal through the
     * annotation.
     */
    @JSONField(name = "default")
    String defaultVal = "";
    /**
     * Stored as the string "0", not as a boolean or an int.
     */
    String disableScene = "0";
    int otaMethod = 0;

    public String getAttrColor() {
        return this.attrColor;
    }

    public String getAttrCurtainScene() {
        return this.attrCurtainScene;
    }

    public String getAttrLevel() {
        return this.attrLevel;
    }

    public String getAttrTemp() {
        return this.attrTemp;
    }

    public JSONArray getAttrs() {
        return this.attrs;
    }

    public String getCategory() {
        return this.category;
    }

    public String getChannel() {
        return this.channel;
    }

    public String getColorType() {
        return this.colorType;
    }

    public String getConfigIds() {
        return this.configIds;
    }

    public String getCurtainType() {
        return this.curtainType;
    }

    public String getData() {
        return this.data;
    }

    public String getDataKey() {
        return this.dataKey;
    }

    public String getDefaultVal() {
        return this.defaultVal;
    }

    public String getDesc() {
        return this.desc;
    }

    public String getDisableScene() {
        return this.disableScene;
    }

    public String getHint() {
        return this.hint;
    }

    public String getIcon() {
        return this.icon;
    }

    public String getInterval() {
        return this.interval;
    }

    public String getMaxValue() {
        return this.maxValue;
    }

    public String getMinValue() {
        return this.minValue;
    }

    public String getOptions() {
        return this.options;
    }

    public String getRegular() {
        return this.regular;
    }

    public String getRows() {
        return this.rows;
    }

    public String getShowLoading() {
        return this.showLoading;
    }

    public String getTitle() {
        return this.title;
    }

    public String getType() {
        return this.type;
    }

    public String getTypes() {
        return this.types;
    }

    public String getUnitMultiple() {
        return this.unitMultiple;
    }

    public String getUrl() {
        return this.url;
    }

    /**
     * Returns the held array itself, so adding to it changes this object's state.
     */
    public JSONArray getValueList() {
        return this.valueList;
    }

    public String getnDataKey() {
        return this.nDataKey;
    }

    public boolean isFullScreen() {
        return this.isFullScreen;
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

    public void setDisableScene(String disableScene) {
        this.disableScene = disableScene;
    }

    public void setFullScreen(boolean fullScreen) {
        this.isFullScreen = fullScreen;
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

    public void setRegular(String regular) {
        this.regular = regular;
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
     * Accepts null, which replaces the empty-array default, so later calls to getValueList may
     * return null.
     */
    public void setValueList(JSONArray valueList) {
        this.valueList = valueList;
    }

    public void setnDataKey(String nDataKey) {
        this.nDataKey = nDataKey;
    }

    @Override
    public String toString() {
        // Prints every field except isFullScreen. Null fields appear as the text null inside the
        // quotes.
        return "NextPageParams{dataKey='" + this.dataKey + "', title='" + this.title + "', desc='" + this.desc + "', hint='" + this.hint + "', icon='" + this.icon + "', configIds='" + this.configIds + "', types='" + this.types + "', nDataKey='" + this.nDataKey + "', regular='" + this.regular + "', valueList=" + this.valueList + ", rows='" + this.rows + "', minValue='" + this.minValue + "', maxValue='" + this.maxValue + "', defaultVal='" + this.defaultVal + "', type='" + this.type + "', attrs=" + this.attrs + ", options='" + this.options + "', category='" + this.category + "', channel='" + this.channel + "', attrTemp='" + this.attrTemp + "', attrLevel='" + this.attrLevel + "', attrColor='" + this.attrColor + "', colorType='" + this.colorType + "', attrCurtainScene='" + this.attrCurtainScene + "', curtainType='" + this.curtainType + "', unitMultiple='" + this.unitMultiple + "', disableScene='" + this.disableScene + "', interval='" + this.interval + "', data='" + this.data + "', showLoading='" + this.showLoading + "', url='" + this.url + "', otaMethod=" + this.otaMethod + '}';
    }
}
