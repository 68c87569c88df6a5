/*
 * Describes one room with its id, name, description, option, background, region tag, default flag
 * and creation time, filled from JSON by Gson or passed through Parcel. Equality and hashing use
 * roomId alone, which lets HomeEntity compare its room lists as sets keyed by id. The Parcel
 * constructor and writeToParcel must keep the same field order.
 */
package com.evririo.aqara.service.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.JsonAdapter;
import com.drabevan.external.core.gson.BooleanTypeAdapter;

import java.util.Objects;

@Keep()
public class RoomsEntity implements Parcelable {

    private String roomDesc;
    private String roomId;
    private String roomName;
    private String option;
    /**
     * Gson converts this field with BooleanTypeAdapter instead of its built-in boolean handling.
     */
    @JsonAdapter(BooleanTypeAdapter.class)
    private boolean isDefault;
    private long createTime;
    private String background;
    private String regionTagId;

    public RoomsEntity() {
    }

    /**
     * Sets only name, id and background; the other strings stay null, isDefault stays false and
     * createTime stays 0.
     */
    public RoomsEntity(String roomName, String roomId, String background) {
        this.roomName = roomName;
        this.roomId = roomId;
        this.background = background;
    }

    public RoomsEntity(Parcel in) {
        roomDesc = in.readString();
        roomId = in.readString();
        roomName = in.readString();
        option = in.readString();
        // The flag is stored as a byte; any nonzero value reads as true, and writeToParcel writes
        // 1 or 0.
        isDefault = in.readByte() != 0;
        createTime = in.readLong();
        background = in.readString();
        regionTagId = in.readString();
    }

    public static final Creator<RoomsEntity> CREATOR = new Creator<RoomsEntity>() {
        @Override
        public RoomsEntity createFromParcel(Parcel in) {
            return new RoomsEntity(in);
        }

        @Override
        public RoomsEntity[] newArray(int size) {
            return new RoomsEntity[size];
        }
    };

    public String getBackground() {
        return background;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getOption() {
        return option;
    }

    public String getRegionTagId() {
        return regionTagId;
    }

    public String getRoomDesc() {
        return roomDesc;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }

    public void setOption(String option) {
        this.option = option;
    }

    public void setRegionTagId(String regionTagId) {
        this.regionTagId = regionTagId;
    }

    public void setRoomDesc(String roomDesc) {
        this.roomDesc = roomDesc;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    /**
     * Compares roomId only, so two rooms with different names but the same id are equal, and
     * Objects.equals makes two rooms with null ids equal as well.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        RoomsEntity that = (RoomsEntity) o;
        return Objects.equals(roomId, that.roomId);
    }

    /**
     * Objects.hashCode gives 0 for a null roomId, which keeps it consistent with equals treating
     * null ids as equal.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(roomId);
    }

    @Override
    public String toString() {
        return "RoomsEntity{" +
                "roomDesc='" + roomDesc + '\'' +
                ", roomId='" + roomId + '\'' +
                ", roomName='" + roomName + '\'' +
                ", option='" + option + '\'' +
                ", isDefault=" + isDefault +
                ", createTime=" + createTime +
                ", background=" + background +
                ", regionTagId=" + regionTagId +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order must match the Parcel constructor field for field, including the byte used for
     * isDefault.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(roomDesc);
        dest.writeString(roomId);
        dest.writeString(roomName);
        dest.writeString(option);
        dest.writeByte((byte) (isDefault ? 1 : 0));
        dest.writeLong(createTime);
        dest.writeString(background);
        dest.writeString(regionTagId);
    }
}
