/*
 * Holds one configurable event parameter: its type, range, step, unit, default and current value,
 * and an optional ordered map of enum choices. It also passes that parameter between Android
 * components as a Parcelable. Values arrive through the setters, through setParamEnum parsing a
 * JSON object string into the enum map, or through update copying from another instance. getValue
 * returns the current value, or the default when the current value is empty. writeToParcel and the
 * Parcel constructor must keep the same field order, because a Parcel is read back by position.
 */
package com.drabevan.module.camera.addevent.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 配置参数类
 */
@Keep
public class EventParams implements Parcelable {
    /**
     * Has no initializer, unlike most String fields here, so getParamType returns null until a
     * setter, update or a Parcel supplies a value.
     */
    private String paramType;
    private String paramDesc = "";
    private String minValue = "";
    private int serialNum;
    private String defaultValue = "";
    private String maxValue = "";
    private String paramUnit = "";
    private String name = "";
    private String businessType = "";
    private String paramId = "";
    private String value = "";
    public String paramValue;
    private String paramName = "";
    private String ext = "";
    private String step = "";
    /**
     * Starts at -1 for instances made with the no-arg constructor, until setUiType or a Parcel
     * supplies a value.
     */
    private int uiType = -1;
    private String bid = "";

    /**
     * Assigned only by update and never written to or read from the Parcel, so an unparceled
     * instance keeps the empty initial string.
     */
    private String paramEnum = "";
    /**
     * Declared as HashMap but initialised with a LinkedHashMap, so entries keep their insertion
     * order; it crosses a Parcel through Java serialization.
     */
    private HashMap<String, String> paramEnumMap = new LinkedHashMap<>();

    /**
     * Required by Parcelable; it rebuilds instances through the Parcel constructor, which reads
     * fields in the order writeToParcel wrote them.
     */
    public static final Creator<EventParams> CREATOR = new Creator<EventParams>() {
        @Override
        public EventParams createFromParcel(Parcel in) {
            return new EventParams(in);
        }

        @Override
        public EventParams[] newArray(int size) {
            return new EventParams[size];
        }
    };


    public String getBid() {
        return bid;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public String getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(String maxValue) {
        this.maxValue = maxValue;
    }

    public String getMinValue() {
        return minValue;
    }

    public void setMinValue(String minValue) {
        this.minValue = minValue;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the raw stored value, without the fallback to defaultValue that getValue applies.
     */
    public String getOriginValue() {
        return value;
    }

    public String getParamDesc() {
        return paramDesc;
    }

    public void setParamDesc(String paramDesc) {
        this.paramDesc = paramDesc;
    }

    public Map<String, String> getParamEnumMap() {
        return paramEnumMap;
    }

    /**
     * Parses only when params is non-empty and contains a brace, and then replaces the whole map.
     * For example, {"0":"off","1":"on"} yields 0 to off and 1 to on, in that order. Any other
     * input leaves the existing map untouched.
     */
    public void setParamEnum(String params) {
        if (!TextUtils.isEmpty(params) && params.contains("{")) {
            paramEnumMap = JSON.parseObject(params, LinkedHashMap.class);
        }
    }

    /**
     * Replaces the reference outright, so a plain HashMap passed here drops the ordering the
     * default LinkedHashMap gives.
     */
    public void setParamEnumMap(HashMap<String, String> paramEnumMap) {
        this.paramEnumMap = paramEnumMap;
    }

    public String getParamId() {
        return paramId;
    }

    public void setParamId(String paramId) {
        this.paramId = paramId;
    }

    public String getParamName() {
        return paramName;
    }

    public void setParamName(String paramName) {
        this.paramName = paramName;
    }

    public String getParamType() {
        return paramType;
    }

    public void setParamType(String paramType) {
        this.paramType = paramType;
    }

    public String getParamUnit() {
        return paramUnit;
    }

    public void setParamUnit(String paramUnit) {
        this.paramUnit = paramUnit;
    }

    public int getSerialNum() {
        return serialNum;
    }

    public void setSerialNum(int serialNum) {
        this.serialNum = serialNum;
    }

    public String getStep() {
        return step;
    }

    public void setStep(String step) {
        this.step = step;
    }

    public int getUiType() {
        return uiType;
    }

    public void setUiType(int uiType) {
        this.uiType = uiType;
    }

    /**
     * Falls back to the default when value is null or empty. With value "" and defaultValue "5" it
     * returns "5"; with value "3" it returns "3".
     */
    public String getValue() {
        if (TextUtils.isEmpty(value)) {
            return getDefaultValue();
        } else {
            return value;
        }
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * No special objects such as file descriptors are written, so this returns 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public EventParams() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. A field added or moved in one
     * method must be changed the same way in the other, or every later read picks up the wrong
     * data.
     */
    public EventParams(Parcel in) {
        paramType = in.readString();
        paramDesc = in.readString();
        minValue = in.readString();
        serialNum = in.readInt();
        defaultValue = in.readString();
        maxValue = in.readString();
        paramUnit = in.readString();
        name = in.readString();
        businessType = in.readString();
        paramId = in.readString();
        value = in.readString();
        paramName = in.readString();
        ext = in.readString();
        // Reads back the map that writeToParcel stored with writeSerializable; the cast to HashMap
        // is unchecked.
        paramEnumMap = (HashMap<String, String>) in.readSerializable();
        step = in.readString();
        paramValue = in.readString();
        uiType = in.readInt();
        bid = in.readString();
    }

    /**
     * Leaves out paramValue, step and the enum map.
     */
    @Override
    public String toString() {
        return "EventParams{" +
                "paramType='" + paramType + '\'' +
                ", paramDesc='" + paramDesc + '\'' +
                ", minValue='" + minValue + '\'' +
                ", serialNum=" + serialNum +
                ", defaultValue='" + defaultValue + '\'' +
                ", maxValue='" + maxValue + '\'' +
                ", paramUnit='" + paramUnit + '\'' +
                ", name='" + name + '\'' +
                ", businessType='" + businessType + '\'' +
                ", paramId='" + paramId + '\'' +
                ", value='" + value + '\'' +
                ", paramName='" + paramName + '\'' +
                ", ext='" + ext + '\'' +
                ", uiType=" + uiType +
                ", bid=" + bid +
                '}';
    }

    /**
     * Copies most fields from params, which must be non-null. paramName, ext, uiType and
     * paramEnumMap keep this instance's current values.
     */
    public void update(EventParams params) {
        this.businessType = params.businessType;
        this.name = params.name;
        this.serialNum = params.serialNum;
        this.maxValue = params.maxValue;
        this.minValue = params.minValue;
        this.defaultValue = params.defaultValue;
        this.value = params.value;
        this.paramUnit = params.paramUnit;
        this.paramType = params.paramType;
        this.paramDesc = params.paramDesc;
        this.paramId = params.paramId;
        this.paramEnum = params.paramEnum;
        this.step = params.step;
        this.paramValue = params.paramValue;
        this.bid = params.bid;
    }

    /**
     * The order here defines the Parcel layout that the Parcel constructor reads; the flags
     * argument is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int i) {
        dest.writeString(paramType);
        dest.writeString(paramDesc);
        dest.writeString(minValue);
        dest.writeInt(serialNum);
        dest.writeString(defaultValue);
        dest.writeString(maxValue);
        dest.writeString(paramUnit);
        dest.writeString(name);
        dest.writeString(businessType);
        dest.writeString(paramId);
        dest.writeString(value);
        dest.writeString(paramName);
        dest.writeString(ext);
        // Goes through Java serialization, so the map's keys and values must stay Serializable, as
        // Strings are.
        dest.writeSerializable(paramEnumMap);
        dest.writeString(step);
        dest.writeString(paramValue);
        dest.writeInt(uiType);
        dest.writeString(bid);
    }
}
