/*
 * Alert setup attached to a device card: an init flag, a group id, a name and a list of linkage
 * entries, carried through Parcelable and mapped to JSON with fastjson. The list object is created
 * once, and setLinkageInfoList refills it instead of replacing it, while the parcel constructor
 * does replace it. clone gives a new holder with a new list that shares the same linkage entries.
 */
package com.drabevan.module.camera.lg.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.List;

public class HomeAlertInfoEntity implements Parcelable {
    @Override
    public HomeAlertInfoEntity clone() {
        HomeAlertInfoEntity info = new HomeAlertInfoEntity();
        info.isInit = this.isInit;
        info.name = this.name;
        info.linkageGroupId = this.linkageGroupId;
        info.linkageInfoEntity.addAll(this.linkageInfoEntity);
        return info;
    }

    public HomeAlertInfoEntity() {
    }

    /**
     * Reads in the order writeToParcel writes: init byte, group id, typed list, name.
     */
    public HomeAlertInfoEntity(Parcel in) {
        isInit = in.readByte() != 0;
        linkageGroupId = in.readString();
        linkageInfoEntity = in.createTypedArrayList(LinkageInfoEntity.CREATOR);
        name = in.readString();
    }

    private boolean isInit;
    private String linkageGroupId = "";
    private List<LinkageInfoEntity> linkageInfoEntity = new ArrayList<>();
    private String name = "";

    /**
     * Pins the JSON key to "isInit" for both reading and writing, instead of the name fastjson
     * would derive from the accessor.
     */
    @JSONField(name = "isInit")
    public boolean isInit() {
        return isInit;
    }

    @JSONField(name = "isInit")
    public void setInit(boolean init) {
        isInit = init;
    }

    public String getLinkageGroupId() {
        return linkageGroupId;
    }

    public void setLinkageGroupId(String linkageGroupId) {
        this.linkageGroupId = linkageGroupId;
    }

    @JSONField(name = "linkageInfo")
    public List<LinkageInfoEntity> getLinkageInfoList() {
        return linkageInfoEntity;
    }

    /**
     * Copies the given entries into the existing list instead of keeping the caller's list, so
     * later changes to the caller's list do not reach this object.
     */
    @JSONField(name = "linkageInfo")
    public void setLinkageInfoList(List<LinkageInfoEntity> linkageInfoEntity) {
        this.linkageInfoEntity.clear();
        this.linkageInfoEntity.addAll(linkageInfoEntity);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public static final Parcelable.Creator<HomeAlertInfoEntity> CREATOR = new Parcelable.Creator<HomeAlertInfoEntity>() {
        @Override
        public HomeAlertInfoEntity createFromParcel(Parcel source) {
            return new HomeAlertInfoEntity(source);
        }

        @Override
        public HomeAlertInfoEntity[] newArray(int size) {
            return new HomeAlertInfoEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.isInit ? (byte) 1 : (byte) 0);
        dest.writeString(this.linkageGroupId);
        dest.writeTypedList(this.linkageInfoEntity);
        dest.writeString(this.name);
    }
}
