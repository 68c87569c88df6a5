/*
 * Holds one editable parameter of a scene action. It combines fields inherited from CommonParams
 * (type, name, range, default, id, value, step, unit) with its own hint, options, enum map, UI
 * type and multiple. Instances cross Android components as Parcelables: writeToParcel emits twenty
 * fields in a fixed order, and the Parcel constructor reads them back in that same order. The enum
 * map can be filled from a JSON object string and is handed out as a string-valued copy. getValue
 * falls back to a default when no value is set, and update overwrites every field from another
 * instance.
 */
package com.evririo.aqara.ifttt.sceneeditpage.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.evririo.aqara.ifttt.CommonParams;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class ActionParams extends CommonParams implements Parcelable {

    /**
     * Ids of the alarm parameters, followed by the string values the alarm type can take.
     */
    public final static String PARAM_ID_ALARM_TYPE = "PD.alarmType";
    public final static String PARAM_ID_ALARM_TIME = "PD.alarmTime";

    public final static String PARAM_VALUE_ALARM = "0";
    //短信
    public final static String PARAM_VALUE_ALARM_SMS = "1";
    //电话
    public final static String PARAM_VALUE_ALARM_PHONE = "2";
    //短信+电话
    public final static String PARAM_VALUE_ALARM_SMS_PHONE = "3";
    //邮件
    public final static String PARAM_VALUE_ALARM_EMAIL = "4";

    public ActionParams() {
    }

    /**
     * Each read must match writeToParcel in type and position, or every later field is read
     * shifted. Field initializers below run before this body, so these reads replace defaults such
     * as uiType -1.
     */
    public ActionParams(Parcel in) {
        paramType = in.readString();
        paramName = in.readString();
        paramHint = in.readString();
        minValue = in.readString();
        serialNum = in.readInt();
        defaultValue = in.readString();
        maxValue = in.readString();
        paramUnit = in.readString();
        businessType = in.readString();
        paramId = in.readString();
        value = in.readString();
        options = in.readString();
        ext = in.readString();
        // readSerializable returns the class that was written, so a LinkedHashMap comes back as
        // one and keeps its key order; the cast is unchecked.
        paramEnum = (HashMap<String, String>) in.readSerializable();
        step = in.readString();
        uiType = in.readInt();
        bid = in.readString();
        multiple = in.readFloat();
        state = in.readInt();
        // Expands must be Serializable for writeSerializable to accept it; a null field reads back
        // as null.
        expands = (Expands) in.readSerializable();
    }

    /**
     * Android calls this to rebuild single instances and arrays when unparcelling.
     */
    public static final Creator<ActionParams> CREATOR = new Creator<ActionParams>() {
        @Override
        public ActionParams createFromParcel(Parcel in) {
            return new ActionParams(in);
        }

        @Override
        public ActionParams[] newArray(int size) {
            return new ActionParams[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    private String paramHint = "";
    private String businessType = "";
    private String options = "";
    private String ext = "";
    /**
     * These defaults hold until a setter, update or the Parcel constructor overwrites them.
     */
    private int uiType = -1;
    public float multiple = 1f;


    /**
     * The field is typed HashMap but starts as an empty LinkedHashMap so keys keep insertion
     * order. Setters may replace it with any HashMap or null, and getParamEnum treats null as
     * empty.
     */
    private HashMap<String, String> paramEnum = new LinkedHashMap<>();
    private int serialNum;
    public String bid;
    public int state;
    private Expands expands;

    public void setParamEnum(HashMap<String, String> paramEnum) {
        this.paramEnum = paramEnum;
    }

    /**
     * Parses only a non-empty string containing "{", into a raw fastjson LinkedHashMap; "" or
     * "abc" leaves the current map untouched. The parse is raw, so values keep their JSON types:
     * {"1":2} stores the Integer 2, which getParamEnum later turns into "2".
     */
    public void setParamEnum(String json) {
        if (!TextUtils.isEmpty(json) && json.contains("{")) {
            paramEnum = JSON.parseObject(json, LinkedHashMap.class);
        }
    }


    public String getBusinessType() {
        return businessType;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public Expands getExpands() {
        return expands;
    }

    public String getExt() {
        return ext;
    }

    public String getMaxValue() {
        return maxValue;
    }

    public String getMinValue() {
        return minValue;
    }

    public float getMultiple() {
        return multiple;
    }

    public String getOptions() {
        return options;
    }

    /**
     * Returns the stored value with no default fallback, the same as getValueReal.
     */
    public String getOriginValue() {
        return value;
    }

    /**
     * 获取枚举的时候，全部值转成string
     */
    public HashMap<String, String> getParamEnum() {
        // The copy is a plain HashMap, so callers lose the key order. Null values are copied as
        // null, and a null map yields an empty copy.
        HashMap<String, String> paramEnumClone = new HashMap<>();
        if (paramEnum != null) {
            for (Map.Entry<String, String> item : paramEnum.entrySet()) {
                Object value = item.getValue();
                if (value != null && !(value instanceof String)) {
                    // setValue writes back through the entry set, so the stored map is converted
                    // in place as well as the copy.
                    item.setValue(String.valueOf(value));
                }
                paramEnumClone.put(item.getKey(), item.getValue());
            }
        }
        return paramEnumClone;
    }

    public String getParamHint() {
        return paramHint;
    }

    public String getParamId() {
        return paramId;
    }

    public String getParamName() {
        return paramName;
    }

    public String getParamType() {
        return paramType;
    }

    public String getParamUnit() {
        return paramUnit;
    }

    public int getSerialNum() {
        return serialNum;
    }

    public int getState() {
        return state;
    }

    public String getStep() {
        return step;
    }

    public int getUiType() {
        return uiType;
    }

    public String getValue() {
        // Both null and "" count as unset. For id PD.alarmIndex the result is "0"; any other id
        // gets defaultValue, which may itself be null. Example: value "" with defaultValue "20"
        // returns "20".
        if (TextUtils.isEmpty(value)) {
            if ("PD.alarmIndex".equals(this.getParamId())) {
                return "0";
            }
            return this.getDefaultValue();
        }
        return value;
    }

    public String getValueReal() {
        return value;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    public void setExpands(Expands expands) {
        this.expands = expands;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public void setMaxValue(String maxValue) {
        this.maxValue = maxValue;
    }

    public void setMinValue(String minValue) {
        this.minValue = minValue;
    }

    public void setMultiple(float multiple) {
        this.multiple = multiple;
    }

    public void setOptions(String options) {
        this.options = options;
    }

    public void setParamHint(String paramHint) {
        this.paramHint = paramHint;
    }

    public void setParamId(String paramId) {
        // This setter never stores null: a null id becomes "".
        if (paramId == null) {
            paramId = "";
        }
        this.paramId = paramId;
    }

    public void setParamName(String paramName) {
        this.paramName = paramName;
    }

    public void setParamType(String paramType) {
        this.paramType = paramType;
    }

    public void setParamUnit(String paramUnit) {
        this.paramUnit = paramUnit;
    }

    public void setSerialNum(int serialNum) {
        this.serialNum = serialNum;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setStep(String step) {
        this.step = step;
    }

    public void setUiType(int uiType) {
        this.uiType = uiType;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        // bid and multiple are not part of this text.
        return "ActionParams{" +
                "paramType='" + paramType + '\'' +
                ", paramName='" + paramName + '\'' +
                ", paramHint='" + paramHint + '\'' +
                ", minValue='" + minValue + '\'' +
                ", serialNum=" + serialNum +
                ", defaultValue='" + defaultValue + '\'' +
                ", maxValue='" + maxValue + '\'' +
                ", paramUnit='" + paramUnit + '\'' +
                ", businessType='" + businessType + '\'' +
                ", paramId='" + paramId + '\'' +
                ", value='" + value + '\'' +
                ", options='" + options + '\'' +
                ", ext='" + ext + '\'' +
                ", uiType=" + uiType +
                ", step='" + step + '\'' +
                ", paramEnum=" + paramEnum +
                ", state=" + state +
                ", expands=" + expands +
                '}';
    }

    /**
     * 更新本地对象
     */
    public void update(ActionParams params) {
        // value comes through getValue, so an unset value in params arrives already replaced by
        // its default, or by "0" for PD.alarmIndex. expands and paramEnum are taken by reference,
        // so both objects then share them, and a change through one shows in the other.
        this.paramType = params.getParamType();
        this.paramName = params.getParamName();
        this.paramHint = params.getParamHint();
        this.minValue = params.getMinValue();
        this.serialNum = params.getSerialNum();
        this.defaultValue = params.getDefaultValue();
        this.maxValue = params.getMaxValue();
        this.paramUnit = params.getParamUnit();
        this.businessType = params.getBusinessType();
        this.paramId = params.getParamId();
        this.value = params.getValue();
        this.options = params.getOptions();
        this.ext = params.getExt();
        this.step = params.getStep();
        this.uiType = params.getUiType();
        this.bid = params.bid;
        this.multiple = params.multiple;
        this.state = params.state;
        this.expands = params.expands;
        this.paramEnum = params.paramEnum;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is the read order of the Parcel constructor; change both together.
        dest.writeString(paramType);
        dest.writeString(paramName);
        dest.writeString(paramHint);
        dest.writeString(minValue);
        dest.writeInt(serialNum);
        dest.writeString(defaultValue);
        dest.writeString(maxValue);
        dest.writeString(paramUnit);
        dest.writeString(businessType);
        dest.writeString(paramId);
        dest.writeString(value);
        dest.writeString(options);
        dest.writeString(ext);
        dest.writeSerializable(paramEnum);
        dest.writeString(step);
        dest.writeInt(uiType);
        dest.writeString(bid);
        dest.writeFloat(multiple);
        dest.writeInt(state);
        dest.writeSerializable(expands);
    }
}
