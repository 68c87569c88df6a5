/*
 * Describes one linkage: its id, name, creation time, enabled flag, options, exec type, icon id,
 * model, abnormal value, push flag, editable flag and a list of BlockDetailAttrsEntity attributes.
 * HomeAlertInfoEntity carries a list of these, and each one is written into the parcel as part of
 * that list. writeToParcel and the parcel constructor share one fixed field order, which is not
 * the declaration order: abnormal comes before model.
 */
package com.evririo.aqara.ifttt.homealert.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.evririo.aqara.service.bean.BlockDetailAttrsEntity;

import java.util.ArrayList;
import java.util.List;

public class LinkageInfoEntity implements Parcelable {

    /**
     * New instances start editable; a parcel restores whatever was written.
     */
    private boolean editable = true;
    private String mCreateTime = "";
    private int enable;
    /**
     * Boxed so it can be null; writeValue and readValue carry null across a parcel.
     */
    private Long mIsPush2Local;
    private String mLinkageId = "";
    private String mName = "";
    private int options;
    private int execType;
    private String iconId;
    private List<BlockDetailAttrsEntity> attrs = new ArrayList<>();
    private String model;
    private int abnormal;

    public LinkageInfoEntity() {
    }

    /**
     * Only the exact value 1 counts as enabled, so 0, 2 or -1 all return false.
     */
    public boolean checkIsEnable() {
        return 1 == enable;
    }

    public LinkageInfoEntity(Parcel in) {
        editable = in.readByte() != 0;
        mCreateTime = in.readString();
        enable = in.readInt();
        // Reads back the boxed Long or the null that writeValue stored.
        mIsPush2Local = (Long) in.readValue(Long.class.getClassLoader());
        mLinkageId = in.readString();
        mName = in.readString();
        options = in.readInt();
        execType = in.readInt();
        iconId = in.readString();
        // Replaces the default list with a new one built from the parcel.
        attrs = in.createTypedArrayList(BlockDetailAttrsEntity.CREATOR);
        abnormal = in.readInt();
        model = in.readString();
    }

    /**
     * Options 0 marks a basic linkage; any other value, such as 1, returns false.
     */
    public boolean isBasicLinkage() {
        return options == 0;
    }

    public static final Creator<LinkageInfoEntity> CREATOR = new Creator<LinkageInfoEntity>() {
        @Override
        public LinkageInfoEntity createFromParcel(Parcel in) {
            return new LinkageInfoEntity(in);
        }

        @Override
        public LinkageInfoEntity[] newArray(int size) {
            return new LinkageInfoEntity[size];
        }
    };

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public String getCreateTime() {
        return mCreateTime;
    }

    public void setCreateTime(String mCreateTime) {
        this.mCreateTime = mCreateTime;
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

    public void setIsPush2Local(Long mIsPush2Local) {
        this.mIsPush2Local = mIsPush2Local;
    }

    public String getLinkageId() {
        return mLinkageId;
    }

    public void setLinkageId(String mLinkageId) {
        this.mLinkageId = mLinkageId;
    }

    public String getName() {
        return mName;
    }

    public void setName(String mName) {
        this.mName = mName;
    }

    public int getOptions() {
        return options;
    }

    public void setOptions(int options) {
        this.options = options;
    }

    public int getExecType() {
        return execType;
    }

    public void setExecType(int execType) {
        this.execType = execType;
    }

    public String getIconId() {
        return iconId;
    }

    public void setIconId(String iconId) {
        this.iconId = iconId;
    }

    public List<BlockDetailAttrsEntity> getAttrs() {
        return attrs;
    }

    public void setAttrs(List<BlockDetailAttrsEntity> attrs) {
        // Stores the caller's list itself, unlike HomeAlertInfoEntity's list setter, so later
        // changes to that list show here, and null is kept as null.
        this.attrs = attrs;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public int getAbnormal() {
        return abnormal;
    }

    public void setAbnormal(int abnormal) {
        this.abnormal = abnormal;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep in step with the parcel constructor; abnormal goes before model here, the reverse
        // of their declaration order.
        dest.writeByte((byte) (editable ? 1 : 0));
        dest.writeString(mCreateTime);
        dest.writeInt(enable);
        dest.writeValue(mIsPush2Local);
        dest.writeString(mLinkageId);
        dest.writeString(mName);
        dest.writeInt(options);
        dest.writeInt(execType);
        dest.writeString(iconId);
        dest.writeTypedList(attrs);
        dest.writeInt(abnormal);
        dest.writeString(model);
    }
}
