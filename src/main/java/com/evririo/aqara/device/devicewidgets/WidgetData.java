/*
 * Carries the live state of one widget data point, keyed by dataKey, plus display overrides: name,
 * desc, hint, icon, state, disable flag and value list. Each override has an isContains* flag. Its
 * setter raises the flag when the value is non-empty or when initTag marks that position with '1',
 * and clears it on null. containsTextValue and findTextValue expose the text fields by the same
 * marks UIElement uses. updateByJsData merges another instance by copying only the fields that
 * instance flags as present.
 */
package com.evririo.aqara.device.devicewidgets;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

@Keep
public class WidgetData {

    private String dataKey = "";
    private String value = "";
    private String desc = "";
    private String hint = "";
    private String newValue = "";
    private String icon = "";
    /**
     * fastjson and Gson both read and write this field under the key isDisabled.
     */
    @JSONField(name = "isDisabled")
    @SerializedName("isDisabled")
    private String isDisable = "";
    private JSONArray valueList;
    private JSONArray qlinkValueList;
    private HashMap<String,String> valueMap = new HashMap<>();
    /**
     * Only fastjson maps this field to isFromPush; no Gson name is given.
     */
    @JSONField(name ="isFromPush" )
    private boolean fromPusher = false;
    private boolean isLoading;
    /**
     * A string of '0'/'1' characters, one per INDEX_* position below; while it is null every field
     * counts as present.
     */
    private String initTag;
    /**
     * Zero means unset: updateByJsData copies a time only when it is non-zero.
     */
    private long time = 0L;
    /**
     * The isContains* flags are set by the setters and read by containsTextValue and
     * updateByJsData, to tell a supplied field from one left at its default.
     */
    private boolean isContainsName = false;
    private String name = "";
    private boolean isContainsHint = false;
    private boolean isContainsValue = false;
    private boolean isContainsDesc = false;
    private boolean isContainsIcon = false;
    private boolean isContainsState = false;
    private boolean isContainsDisable = false;
    private boolean isContainsValueList = false;
    private boolean isContainsNewValue = false;
    private String pushMessage;
    private String state = "";


    // initTag 中各字段对应的位置
    private static final int INDEX_NAME = 0;
    private static final int INDEX_HINT=1;
    private static final int INDEX_VALUE = 2;
    private static final int INDEX_DESC = 3;
    private static final int INDEX_ICON = 4 ;
    private static final int INDEX_DISABLE=5;
    private static final int INDEX_VALUE_LIST=6;
    /**
     * With INDEX_STATE at 8, initTag needs at least nine characters before it can flag state.
     */
    private static final int INDEX_STATE=8;
    private static final int INDEX_NEW_VALUE=7;


    private boolean isFromJs = false;
    private long pushTimeStamp = 0L;
    private boolean isShowName = false;

    public WidgetData() {
    }

    /**
     * Value presence here depends only on emptiness; initTag is not consulted.
     */
    public WidgetData(String dataKey, String value) {
        this.dataKey = dataKey;
        this.value = value;
        this.isContainsValue = !TextUtils.isEmpty(value);
    }

    public WidgetData(String dataKey, String value, long time) {
        this(dataKey, value, time, 0L);
    }

    public WidgetData(String dataKey, String value, long time, long pushTimeStamp) {
        this.dataKey = dataKey;
        this.value = value;
        this.isContainsValue = !TextUtils.isEmpty(value);
        this.time = time;
        this.pushTimeStamp = pushTimeStamp;
    }

    /**
     * Returns true when there is no tag, true when the character at index is '1', and false for
     * any other character or when the tag is too short. Example: initTag "0010" gives true for
     * INDEX_VALUE (2), false for INDEX_HINT (1), and false for INDEX_DISABLE (5) because charAt
     * throws.
     */
    private boolean judgeTag(int index)
    {
        if(initTag==null)
        {
            return true;
        }
        try
        {
            char over = initTag.charAt(index);
            return over == '1';
        }catch (Exception e)
        {
            return false;
        }
    }


    /**
     * Marks match UIElement's: 1 name/title, 2 desc, 3 hint, 4 icon, 6 state. Mark 5 and any other
     * mark return false here and null from findTextValue.
     */
    public boolean containsTextValue(int mark){
        switch (mark)
        {
            default:
                return false;
            case 1:
                return isContainsName;
            case 2:
                return isContainsDesc;
            case 3:
                return isContainsHint;
            case 4:
                return isContainsIcon;
            case 6:
                return isContainsState;

        }
    }

    /**
     * Returns the stored text whatever its flag says; only containsTextValue tells a supplied
     * value from the default.
     */
    public String findTextValue(int mark)
    {
        switch (mark)
        {
            case 1:
                return name;
            case 2:
                return desc;
            case 3:
                return hint;
            case 4:
                return icon;
            case 6:
                return state;
        }
        return null;
    }

    public String getAction() {
        return action;
    }

    public String getDataKey() {
        return dataKey;
    }

    public String getDesc() {
        return desc;
    }

    public String getHint() {
        return hint;
    }

    public String getIcon() {
        return icon;
    }

    public String getIsDisable() {
        return isDisable;
    }

    public String getKey() {
        return key;
    }

    public String getMaxValue() {
        return maxValue;
    }

    public String getMinValue() {
        return minValue;
    }

    public String getName() {
        return name;
    }

    public String getNewValue() {
        return newValue;
    }

    public String getPushMessage() {
        return pushMessage;
    }

    public long getPushTimeStamp() {
        return pushTimeStamp;
    }

    public JSONArray getQlinkValueList() {
        return qlinkValueList;
    }

    public String getRNEntrance() {
        return RNEntrance;
    }

    public String getState() {
        return state;
    }

    public long getTime() {
        return time;
    }

    public String getValue() {
        return value;
    }

    public JSONArray getValueList() {
        return valueList;
    }

    public HashMap<String, String> getValueMap() {
        return valueMap;
    }

    public boolean isContainsNewValue() {
        return isContainsNewValue;
    }

    public boolean isFromJs() {
        return isFromJs;
    }

    public boolean isFromPusher() {
        return fromPusher;
    }

    public boolean isLoading() {
        return isLoading;
    }

    public boolean isShowName() {
        return isShowName;
    }

    /**
     * These fields have plain accessors with no presence flag, and updateByJsData does not copy
     * them.
     */
    private String action = "";
    private String RNEntrance = "";
    private String key = "";
    private String minValue = "";
    private String  maxValue = "";

    private String  titleColor = "";
    private String  descColor = "";
    private String  hintColor = "";
    private String  titleFont = "";
    private String  descFont = "";
    private String  hintFont = "";

    public void setAction(String action) {
        this.action = action;
    }

    public void setContainsNewValue(boolean containsNewValue) {
        isContainsNewValue = containsNewValue;
    }

    public void setDataKey(String dataKey) {
        this.dataKey = dataKey;
    }

    /**
     * Once raised, the flag stays raised for non-null input. Example with initTag "0000":
     * setDesc("On") raises it, a later setDesc("") keeps it, and setDesc(null) clears it and
     * stores "".
     */
    public void setDesc(String desc) {
        if (judgeTag(INDEX_DESC) || !TextUtils.isEmpty(desc))
        {
            isContainsDesc = true;
        }
        if(desc==null)
        {
            isContainsDesc=false;
            desc="";
        }
        this.desc = desc;
    }

    public void setFromJs(boolean fromJs) {
        isFromJs = fromJs;
    }

    public void setFromPusher(boolean fromPusher) {
        this.fromPusher = fromPusher;
    }

    /**
     * Same presence rule as setDesc, checked at INDEX_HINT.
     */
    public void setHint(String hint) {
        if (judgeTag(INDEX_HINT) || !TextUtils.isEmpty(hint))
        {
            isContainsHint = true;
        }
        if(hint==null)
        {
            isContainsHint=false;
            hint="";
        }
        this.hint = hint;
    }

    /**
     * Same presence rule as setDesc, checked at INDEX_ICON.
     */
    public void setIcon(String icon) {
        if (judgeTag(INDEX_ICON) || !TextUtils.isEmpty(icon))
        {
            isContainsIcon = true;
        }
        if(icon==null)
        {
            isContainsIcon=false;
            icon="";
        }
        this.icon = icon;
    }

    /**
     * Same presence rule as setDesc, checked at INDEX_DISABLE.
     */
    public void setIsDisable(String isDisable) {
        if (judgeTag(INDEX_DISABLE) || !TextUtils.isEmpty(isDisable))
        {
            isContainsDisable = true;
        }
        if(isDisable==null)
        {
            isContainsDisable=false;
            isDisable="";
        }
        this.isDisable = isDisable;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setLoading(boolean loading) {
        isLoading = loading;
    }

    public void setMaxValue(String maxValue) {
        this.maxValue = maxValue;
    }

    public void setMinValue(String minValue) {
        this.minValue = minValue;
    }

    /**
     * Same presence rule as setDesc, checked at INDEX_NAME.
     */
    public void setName(String name) {
        if (judgeTag(INDEX_NAME) || !TextUtils.isEmpty(name))
        {
            isContainsName = true;
        }
        if(name==null)
        {
            isContainsName=false;
            name="";
        }
        this.name = name;
    }

    public void setNewValue(String newValue) {
        this.newValue = newValue;
    }

    public void setPushMessage(String pushMessage) {
        this.pushMessage = pushMessage;
    }

    public void setPushTimeStamp(long pushTimeStamp) {
        this.pushTimeStamp = pushTimeStamp;
    }

    public void setQlinkValueList(JSONArray qlinkValueList) {
        this.qlinkValueList = qlinkValueList;
    }

    public void setShowName(boolean showName) {
        isShowName = showName;
    }

    /**
     * Same presence rule as setDesc, checked at INDEX_STATE.
     */
    public void setState(String state) {
        if (judgeTag(INDEX_STATE) || !TextUtils.isEmpty(state))
        {
            isContainsState = true;
        }
        if(state==null)
        {
            isContainsState=false;
            state="";
        }
        this.state = state;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /**
     * Unlike setName, a null name is stored as null and never clears isContainsName.
     */
    public void setTitle(String name) {
        this.name = name;
        if (judgeTag(INDEX_NAME) || !TextUtils.isEmpty(name))
        {
            isContainsName = true;
        }
    }

    /**
     * Same presence rule as setDesc, checked at INDEX_VALUE.
     */
    public void setValue(String value) {
        if (judgeTag(INDEX_VALUE) || !TextUtils.isEmpty(value))
        {
            isContainsValue = true;
        }
        if(value==null)
        {
            isContainsValue=false;
            value="";
        }
        this.value = value;
    }

    /**
     * Any non-null list, even an empty one, marks the list present without consulting initTag;
     * null clears the flag and stores an empty array.
     */
    public void setValueList(JSONArray valueList) {
        isContainsValueList = true;
        if(valueList==null)
        {
            isContainsValueList=false;
            valueList=new JSONArray();
        }
        this.valueList = valueList;
    }

    public void setValueMap(HashMap<String, String> valueMap) {
        this.valueMap = valueMap;
    }

    /**
     * True only when state is exactly "1".
     */
    public boolean stateIsConfiging() {
        return "1".equals(state);
    }

    @Override
    public String toString() {
        return "WidgetData{" +
                "dataKey='" + dataKey + '\'' +
                ", value='" + value + '\'' +
                ", desc='" + desc + '\'' +
                ", hint='" + hint + '\'' +
                ", newValue='" + newValue + '\'' +
                ", icon='" + icon + '\'' +
                ", isDisable='" + isDisable + '\'' +
                ", valueList=" + valueList +
                ", key=" + key +
                ", action=" + action +
                ", state=" + state +
                '}';
    }

    /**
     * Copies each field the source flags as present through this object's setters, so this
     * object's initTag and null handling decide its own flags. newValue, action, key and the
     * min/max values are left untouched.
     */
    public void updateByJsData(WidgetData widgetData)
    {
        if(widgetData==null)
        {
            return;
        }
        if(widgetData.isContainsValue)
        {
            setValue(widgetData.value);
        }
        if(widgetData.isContainsDesc)
        {
            setDesc(widgetData.desc);
        }
        if(widgetData.isContainsHint)
        {
            setHint(widgetData.hint);
        }
        if(widgetData.isContainsName)
        {
            setName(widgetData.name);
        }
        if(widgetData.isContainsIcon)
        {
            setIcon(widgetData.icon);
        }
        if(widgetData.isContainsState)
        {
            setState(widgetData.state);
        }
        if(widgetData.isContainsValueList)
        {
            setValueList(widgetData.valueList);
        }
        if(widgetData.isContainsDisable)
        {
            setIsDisable(widgetData.isDisable);
        }
        // A zero time in the source means it carries no timestamp, so the current time is kept.
        if(widgetData.time!=0)
        {
            this.time = widgetData.time;
        }
    }

}
