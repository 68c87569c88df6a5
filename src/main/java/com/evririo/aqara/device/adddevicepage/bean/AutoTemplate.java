/*
 * A Parcelable holder for five template strings. It can be built empty and filled through its
 * setters, or rebuilt from a Parcel. CREATOR routes unparcelling to the Parcel constructor, which
 * reads the fields back in the order writeToParcel wrote them.
 */
package com.evririo.aqara.device.adddevicepage.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AutoTemplate implements Parcelable {

    private String linkageTemplateId;
    private String name;
    private String picUrl;
    private String titleName;
    private String viceTitleName;

    public AutoTemplate() {
    }

    /**
     * The reads must follow writeToParcel's write order exactly. If either side is reordered
     * alone, values land in the wrong fields.
     */
    public AutoTemplate(Parcel parcel) {
        linkageTemplateId = parcel.readString();
        name = parcel.readString();
        picUrl = parcel.readString();
        titleName = parcel.readString();
        viceTitleName = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getLinkageTemplateId() {
        return linkageTemplateId;
    }

    public String getName() {
        return name;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getTitleName() {
        return titleName;
    }

    public String getViceTitleName() {
        return viceTitleName;
    }

    public void setLinkageTemplateId(String linkageTemplateId) {
        this.linkageTemplateId = linkageTemplateId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public void setViceTitleName(String viceTitleName) {
        this.viceTitleName = viceTitleName;
    }

    /**
     * The flags argument is unused. Null strings are written as null and come back as null from
     * readString.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(linkageTemplateId);
        parcel.writeString(name);
        parcel.writeString(picUrl);
        parcel.writeString(titleName);
        parcel.writeString(viceTitleName);
    }

    /**
     * Android looks up this static field by name to unparcel instances. Both the single-object and
     * array factories must stay.
     */
    public static final Creator<AutoTemplate> CREATOR = new Creator<AutoTemplate>() {
        @Override
        public AutoTemplate createFromParcel(Parcel parcel) {
            return new AutoTemplate(parcel);
        }

        @Override
        public AutoTemplate[] newArray(int size) {
            return new AutoTemplate[size];
        }
    };
}
