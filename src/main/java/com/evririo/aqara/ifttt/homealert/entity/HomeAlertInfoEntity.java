/*
 * Holds one home-alert group: an init flag, a name, a linkage group id and a list of
 * LinkageInfoEntity entries. It travels between Android components as a Parcelable and maps to
 * JSON through fastjson annotations on its accessors. The parcel constructor must read fields in
 * the same order that writeToParcel writes them: init byte, group id, typed list, name.
 */
package com.evririo.aqara.ifttt.homealert.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.List;

public class HomeAlertInfoEntity implements Parcelable {

    private boolean isInit;
    private String linkageGroupId = "";
    /**
     * Default construction and setLinkageInfoList keep this list object and only change its
     * contents, so a list taken from getLinkageInfoList sees later sets; the parcel constructor
     * instead puts in a new list.
     */
    private List<LinkageInfoEntity> linkageInfoEntity = new ArrayList<>();
    private String name = "";

    public HomeAlertInfoEntity() {
    }

    /**
     * The copy takes isInit, name and linkageGroupId, and its own list of this one's linkage
     * entries.
     */
    public HomeAlertInfoEntity clone() {
        HomeAlertInfoEntity entity = new HomeAlertInfoEntity();
        entity.isInit = this.isInit;
        entity.name = this.name;
        entity.linkageGroupId = this.linkageGroupId;
        // Only the list is new; its entries are the same objects, so editing an entry through the
        // copy also changes it in the original.
        entity.linkageInfoEntity.addAll(this.linkageInfoEntity);
        return entity;
    }

    public HomeAlertInfoEntity(Parcel in) {
        // Any nonzero byte reads as true, which matches the 1 or 0 written in writeToParcel.
        isInit = in.readByte() != 0;
        linkageGroupId = in.readString();
        linkageInfoEntity = in.createTypedArrayList(LinkageInfoEntity.CREATOR);
        name = in.readString();
    }

    public static final Creator<HomeAlertInfoEntity> CREATOR = new Creator<HomeAlertInfoEntity>() {
        @Override
        public HomeAlertInfoEntity createFromParcel(Parcel in) {
            return new HomeAlertInfoEntity(in);
        }

        @Override
        public HomeAlertInfoEntity[] newArray(int size) {
            return new HomeAlertInfoEntity[size];
        }
    };

    /**
     * The getter and setter both pin the JSON key to "isInit" rather than a name derived from the
     * accessor.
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

    @JSONField(name = "linkageInfo")
    public void setLinkageInfoList(List<LinkageInfoEntity> linkageInfoList) {
        // Clearing and refilling keeps the existing list object; a null argument makes addAll
        // throw.
        linkageInfoEntity.clear();
        linkageInfoEntity.addAll(linkageInfoList);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the parcel constructor, or every later field is read from the
        // wrong slot.
        dest.writeByte((byte) (isInit ? 1 : 0));
        dest.writeString(linkageGroupId);
        dest.writeTypedList(linkageInfoEntity);
        dest.writeString(name);
    }
}
