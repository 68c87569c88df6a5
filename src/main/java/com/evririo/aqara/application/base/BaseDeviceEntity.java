package com.evririo.aqara.application.base;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.ArrayMap;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evririo.aqara.device.devicewidgets.WidgetData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A device as the device pages hold it: its id, model, name and parent, the property keys it
 * reports (propList) and the last reported value of each (deviceStatusMap). Subclasses read their
 * own fields out of the status map in updatePropFromJSONStr.
 */
public class BaseDeviceEntity implements Parcelable {
    public String did;
    public String model;
    public String deviceName;
    public String parentDeviceId;
    public List<String> propList = new ArrayList<>();
    public Map<String, String> deviceStatusMap = new HashMap<>();
    /** Each data point of the device by its data key, as its setting page's scripts read and update them. */
    private final ArrayMap<String, WidgetData> deviceDatakeyDataMap = new ArrayMap<>();
    /** The data keys a script updated for a reported property, which the page shows anew. */
    private final Set<String> refreshDataKeys = new HashSet<>();

    public BaseDeviceEntity() {
    }

    /** Back to no reported values. */
    public void initAttr() {
        deviceStatusMap.clear();
    }

    /** Takes the reported properties of a JSON object ({"key": value, ...}) into the status map. */
    public void updatePropFromJSONStr(String messageData) {
        JSONObject props = JSON.parseObject(messageData);
        if (props == null) return;
        for (Map.Entry<String, Object> entry : props.entrySet()) {
            deviceStatusMap.put(entry.getKey(), entry.getValue() == null ? null : String.valueOf(entry.getValue()));
        }
    }

    public ArrayMap<String, WidgetData> getDeviceDatakeyDataMap() {
        return deviceDatakeyDataMap;
    }

    public Set<String> getRefreshDataKeys() {
        return refreshDataKeys;
    }

    /** One property's new value, as a report would bring it. */
    public void updateSingleDeviceProp(String key, String value) {
        deviceStatusMap.put(key, value);
    }

    public String getDid() {
        return did;
    }

    public String getModel() {
        return model;
    }

    protected BaseDeviceEntity(Parcel in) {
        did = in.readString();
        model = in.readString();
        deviceName = in.readString();
        parentDeviceId = in.readString();
        in.readStringList(propList);
        int size = in.readInt();
        for (int i = 0; i < size; i++) {
            deviceStatusMap.put(in.readString(), in.readString());
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(did);
        dest.writeString(model);
        dest.writeString(deviceName);
        dest.writeString(parentDeviceId);
        dest.writeStringList(propList);
        dest.writeInt(deviceStatusMap.size());
        for (Map.Entry<String, String> entry : deviceStatusMap.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeString(entry.getValue());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BaseDeviceEntity> CREATOR = new Creator<BaseDeviceEntity>() {
        @Override
        public BaseDeviceEntity createFromParcel(Parcel in) {
            return new BaseDeviceEntity(in);
        }

        @Override
        public BaseDeviceEntity[] newArray(int size) {
            return new BaseDeviceEntity[size];
        }
    };
}
