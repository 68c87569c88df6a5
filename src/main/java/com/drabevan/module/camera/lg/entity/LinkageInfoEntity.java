/*
 * One linkage entry inside the alert info: ids, name, creation time, enable and option flags, an
 * execution type, icon, model and its own list of attribute entries. It is a plain holder with
 * getters and setters and two derived checks on enable and options. Its Parcelable read and write
 * orders must stay matched.
 */
package com.drabevan.module.camera.lg.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.evririo.aqara.service.bean.BlockDetailAttrsEntity;

import java.util.ArrayList;
import java.util.List;

public class LinkageInfoEntity implements Parcelable {

    /**
     * editable starts true, and the string fields start empty except iconId and model, which start
     * null.
     */
    private boolean editable = true;
    private String mCreateTime = "";
    private int enable;
    /**
     * Boxed so that an absent value can be null; writeValue and readValue keep that null through a
     * Parcel round trip.
     */
    private Long mIsPush2Local;
    private String mLinkageId = "";
    private String mName = "";
    private int options;
    private List<BlockDetailAttrsEntity> attrs = new ArrayList<>();
    private int execType;
    private String iconId;
    private int abnormal;
    private String model;

    /**
     * True only when enable is exactly 1; 0 and any other number count as disabled.
     */
    public boolean checkIsEnable() {
        return 1 == enable;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public int getAbnormal() {
        return abnormal;
    }

    /**
     * Stores only the value; unlike BlockDetailEntity.setAbnormal, it changes no other field.
     */
    public void setAbnormal(int abnormal) {
        this.abnormal = abnormal;
    }

    public int getExecType() {
        return execType;
    }

    public void setExecType(int execType) {
        this.execType = execType;
    }

    public List<BlockDetailAttrsEntity> getAttrs() {
        return attrs;
    }

    /**
     * Keeps the caller's list object itself, so both sides see later changes to it.
     */
    public void setAttrs(List<BlockDetailAttrsEntity> attrs) {
        this.attrs = attrs;
    }

    public String getIconId() {
        return iconId;
    }

    public void setIconId(String iconId) {
        this.iconId = iconId;
    }

    public String getCreateTime() {
        return mCreateTime;
    }

    public void setCreateTime(String createTime) {
        mCreateTime = createTime;
    }

    public int getEnable() {
        return enable;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public Long getIsPush2Local() {
        return mIsPush2Local;
    }

    public void setIsPush2Local(Long isPush2Local) {
        mIsPush2Local = isPush2Local;
    }

    public String getLinkageId() {
        return mLinkageId;
    }

    public void setLinkageId(String linkageId) {
        mLinkageId = linkageId;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public int getOptions() {
        return options;
    }

    public void setOptions(int options) {
        this.options = options;
    }

    /**
     * True only when options is 0; any non-zero value makes the linkage not basic.
     */
    public boolean isBasicLinkage() {
        return this.options == 0;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public LinkageInfoEntity() {
    }

    /**
     * Reads fields in the order writeToParcel writes them, which is not the declaration order:
     * attrs comes after iconId here. A change on one side must be made on the other too, or every
     * later field reads the wrong value.
     */
    public LinkageInfoEntity(Parcel in) {
        this.editable = in.readByte() != 0;
        this.mCreateTime = in.readString();
        this.enable = in.readInt();
        this.mIsPush2Local = (Long) in.readValue(Long.class.getClassLoader());
        this.mLinkageId = in.readString();
        this.mName = in.readString();
        this.options = in.readInt();
        this.execType = in.readInt();
        this.iconId = in.readString();
        this.attrs = in.createTypedArrayList(BlockDetailAttrsEntity.CREATOR);
        this.abnormal = in.readInt();
        this.model = in.readString();
    }

    public static final Creator<LinkageInfoEntity> CREATOR = new Creator<LinkageInfoEntity>() {
        @Override
        public LinkageInfoEntity createFromParcel(Parcel source) {
            return new LinkageInfoEntity(source);
        }

        @Override
        public LinkageInfoEntity[] newArray(int size) {
            return new LinkageInfoEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * editable goes as one byte, mIsPush2Local through writeValue so that a null survives, and
     * attrs as a typed list that the reading constructor rebuilds with
     * BlockDetailAttrsEntity.CREATOR.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.editable ? (byte) 1 : (byte) 0);
        dest.writeString(this.mCreateTime);
        dest.writeInt(this.enable);
        dest.writeValue(this.mIsPush2Local);
        dest.writeString(this.mLinkageId);
        dest.writeString(this.mName);
        dest.writeInt(this.options);
        dest.writeInt(this.execType);
        dest.writeString(this.iconId);
        dest.writeTypedList(this.attrs);
        dest.writeInt(this.abnormal);
        dest.writeString(this.model);
    }
}
