/*
 * Holds the details of one device, such as its name, model, position, parent device id, firmware,
 * state and time stamps, and moves them between Android components as a Parcel. The getters and
 * setters only read and write fields, with no checks. writeToParcel and the Parcel constructor
 * handle all twelve fields in one fixed order that differs from the getter order. Both must change
 * together when a field is added.
 */
package com.evririo.aqara.ifttt.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class DeviceDetailEntity implements Parcelable {
    private String timeZone;
    /**
     * Both time stamps are longs, so they travel with writeLong and readLong; reading one as an
     * int would shift every later field.
     */
    private long updateTime;
    private String deviceName;
    private String positionName;
    private int subDeviceCount;
    private String positionId;
    private long createTime;
    private String parentDeviceId;
    private String model;
    private int state;
    private String firmwareVersion;
    private String did;

    public DeviceDetailEntity() {
    }

    /**
     * Reads in the same sequence writeToParcel writes: timeZone, updateTime, deviceName,
     * positionName, subDeviceCount, positionId, createTime, parentDeviceId, model, state,
     * firmwareVersion, did. A mismatch in order or type would misread every value after it.
     */
    public DeviceDetailEntity(Parcel in) {
        timeZone = in.readString();
        updateTime = in.readLong();
        deviceName = in.readString();
        positionName = in.readString();
        subDeviceCount = in.readInt();
        positionId = in.readString();
        createTime = in.readLong();
        parentDeviceId = in.readString();
        model = in.readString();
        state = in.readInt();
        firmwareVersion = in.readString();
        did = in.readString();
    }

    /**
     * Lets Parcel, Intent and Bundle code rebuild instances; newArray only allocates an array of
     * nulls of the given size.
     */
    public static final Creator<DeviceDetailEntity> CREATOR = new Creator<DeviceDetailEntity>() {
        @Override
        public DeviceDetailEntity createFromParcel(Parcel in) {
            return new DeviceDetailEntity(in);
        }

        @Override
        public DeviceDetailEntity[] newArray(int size) {
            return new DeviceDetailEntity[size];
        }
    };

    public long getCreateTime() {
        return createTime;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDid() {
        return did;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public String getModel() {
        return model;
    }

    public String getParentDeviceId() {
        return parentDeviceId;
    }

    public String getPositionId() {
        return positionId;
    }

    public String getPositionName() {
        return positionName;
    }

    public int getState() {
        return state;
    }

    public int getSubDeviceCount() {
        return subDeviceCount;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setParentDeviceId(String parentDeviceId) {
        this.parentDeviceId = parentDeviceId;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    public void setPositionName(String positionName) {
        this.positionName = positionName;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setSubDeviceCount(int subDeviceCount) {
        this.subDeviceCount = subDeviceCount;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The String fields are written even when null, and readString returns them as null, so a null
     * deviceName sent here arrives as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(timeZone);
        dest.writeLong(updateTime);
        dest.writeString(deviceName);
        dest.writeString(positionName);
        dest.writeInt(subDeviceCount);
        dest.writeString(positionId);
        dest.writeLong(createTime);
        dest.writeString(parentDeviceId);
        dest.writeString(model);
        dest.writeInt(state);
        dest.writeString(firmwareVersion);
        dest.writeString(did);
    }
}
