/*
 * One attribute/value pair belonging to a service, with a timestamp, readable from JSON by
 * Fastjson and passable as a Parcel. Identity is the pair (attr, serviceId): equals and hashCode
 * use only those two, with null normalized to "". As a result, an incoming update for the same
 * attribute matches the stored entry. update then copies only time and value onto it. The Parcel
 * constructor mirrors the write order of writeToParcel.
 */
package com.evririo.aqara.service.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.Objects;

/**
 * 详情属性
 * value: value 属性对应的值
 */
public class BlockDetailAttrsEntity implements Parcelable {

    /**
     * The strings default to "", but setters and unparceling can still store null. getAttr and
     * getServiceId map null back to "".
     */
    private String attr = "";
    private String value = "";
    private String serviceId = "";
    private String subjectId = "";
    private String attach = "";
    private int ac_type;
    private long time;
    public static final Creator<BlockDetailAttrsEntity> CREATOR = new Creator<BlockDetailAttrsEntity>() {
        @Override
        public BlockDetailAttrsEntity createFromParcel(Parcel source) {
            return new BlockDetailAttrsEntity(source);
        }

        @Override
        public BlockDetailAttrsEntity[] newArray(int size) {
            return new BlockDetailAttrsEntity[size];
        }
    };

    public BlockDetailAttrsEntity() {
    }

    /**
     * Reads time first, then attr, value, serviceId and subjectId, then ac_type, matching
     * writeToParcel. attach is not carried, so it stays "" on the receiving side.
     */
    public BlockDetailAttrsEntity(Parcel in) {
        this.time = in.readLong();
        this.attr = in.readString();
        this.value = in.readString();
        this.serviceId = in.readString();
        this.subjectId = in.readString();
        this.ac_type = in.readInt();
    }

    public int getAc_type() {
        return ac_type;
    }

    public void setAc_type(int acType) {
        this.ac_type = acType;
    }

    public String getAttach() {
        return attach;
    }

    public void setAttach(String attach) {
        this.attach = attach;
    }

    /**
     * Fastjson maps the JSON key "timeStamp" onto the same time field that getTime and setTime
     * use.
     */
    @JSONField(name = "timeStamp")
    public long getTimeStamp() {
        return time;
    }
    @JSONField(name = "timeStamp")
    public void setTimeStamp(long timeStamp) {
        this.time = timeStamp;
    }


    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public String getAttr() {
        // Returning "" for null lets callers such as BlockDetailEntity.updateAttr call equals on
        // the result directly.
        if (attr == null) {
            return "";
        }
        return attr;
    }

    public void setAttr(String attr) {
        this.attr = attr;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getServiceId() {
        if (serviceId == null) {
            return "";
        }
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    /**
     * Copies only time and value. The receiver keeps its own attr and serviceId, so its
     * equals/hashCode identity is unchanged and an entry held in a hash-based collection stays
     * findable.
     */
    public void update(BlockDetailAttrsEntity entity) {
        this.time = entity.time;
        this.value = entity.value;
    }

    @Override
    public String toString() {
        return "BlockDetailAttrsEntity{" +
                "time=" + time +
                ", attr='" + attr + '\'' +
                ", value='" + value + '\'' +
                ", serviceId='" + serviceId + '\'' +
                ", subjectId='" + subjectId + '\'' +
                '}';
    }

    @Override
    public int hashCode() {
        // Hashes the same two normalized values that equals compares, so a null attr and an ""
        // attr both hash and compare alike.
        return Objects.hash(getAttr(), getServiceId());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof also accepts subclasses. A null o fails this test and returns false.
        if (!(o instanceof BlockDetailAttrsEntity)) return false;
        BlockDetailAttrsEntity that = (BlockDetailAttrsEntity) o;
        return Objects.equals(getAttr(), that.getAttr()) &&
                Objects.equals(getServiceId(), that.getServiceId());
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.time);
        dest.writeString(this.attr);
        dest.writeString(this.value);
        dest.writeString(this.serviceId);
        dest.writeString(this.subjectId);
        dest.writeInt(this.ac_type);
    }
}
