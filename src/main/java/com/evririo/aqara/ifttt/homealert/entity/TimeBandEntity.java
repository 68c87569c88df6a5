/*
 * Holds one time band for a linkage: the band's begin value, the linkage id and name, a schedule
 * id, and an enabled state stored as the int 1 or 0 but exposed as a boolean. It is a Parcelable
 * whose parcel order puts scheduleId first, unlike the declaration order. getName and setName read
 * and write the same field as the linkage-name accessors, under the JSON key "name".
 */
package com.evririo.aqara.ifttt.homealert.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class TimeBandEntity implements Parcelable {

    private String mBeginTimeBand = "";
    private String mLinkageId = "";
    private String mLinkageName = "";
    private String scheduleId = "";
    /**
     * New bands start enabled; getEnable is true only while this holds exactly 1.
     */
    private int mEnable = 1;

    public TimeBandEntity() {
    }

    public TimeBandEntity clone() {
        // Copies all five fields; they are Strings and an int, so the copy can be changed without
        // touching the original.
        TimeBandEntity timeBandEntity = new TimeBandEntity();
        timeBandEntity.mBeginTimeBand = this.mBeginTimeBand;
        timeBandEntity.mLinkageName = this.mLinkageName;
        timeBandEntity.mLinkageId = this.mLinkageId;
        timeBandEntity.scheduleId = this.scheduleId;
        timeBandEntity.mEnable = this.mEnable;
        return timeBandEntity;
    }

    public TimeBandEntity(Parcel in) {
        // Reads scheduleId, begin band, enable, linkage id, name, the same order writeToParcel
        // uses.
        scheduleId = in.readString();
        mBeginTimeBand = in.readString();
        mEnable = in.readInt();
        mLinkageId = in.readString();
        mLinkageName = in.readString();
    }

    public static final Creator<TimeBandEntity> CREATOR = new Creator<TimeBandEntity>() {
        @Override
        public TimeBandEntity createFromParcel(Parcel in) {
            return new TimeBandEntity(in);
        }

        @Override
        public TimeBandEntity[] newArray(int size) {
            return new TimeBandEntity[size];
        }
    };

    public String getBeginTimeBand() {
        return mBeginTimeBand;
    }

    public void setBeginTimeBand(String mBeginTimeBand) {
        this.mBeginTimeBand = mBeginTimeBand;
    }

    public boolean getEnable() {
        // A parceled value other than 1, such as 2, reads as disabled, although setEnable itself
        // only stores 1 or 0.
        return mEnable == 1;
    }

    public void setEnable(boolean mEnable) {
        this.mEnable = mEnable ? 1 : 0;
    }

    public String getLinkageId() {
        return mLinkageId;
    }

    public void setLinkageId(String mLinkageId) {
        this.mLinkageId = mLinkageId;
    }

    public String getLinkageName() {
        return mLinkageName;
    }

    public void setLinkageName(String mLinkageName) {
        this.mLinkageName = mLinkageName;
    }

    /**
     * Aliases mLinkageName, so setName("x") also changes what getLinkageName returns.
     */
    @JSONField(name = "name")
    public String getName() {
        return mLinkageName;
    }

    @JSONField(name = "name")
    public void setName(String mLinkageName) {
        this.mLinkageName = mLinkageName;
    }

    public String getScheduleId() {
        return scheduleId;
    }

    public void setScheduleId(String scheduleId) {
        this.scheduleId = scheduleId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay in the same order as the parcel constructor's reads, or values land in the
        // wrong fields.
        dest.writeString(scheduleId);
        dest.writeString(mBeginTimeBand);
        dest.writeInt(mEnable);
        dest.writeString(mLinkageId);
        dest.writeString(mLinkageName);
    }
}
