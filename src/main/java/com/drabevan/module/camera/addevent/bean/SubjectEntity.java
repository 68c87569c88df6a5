/*
 * Describes one subject entry and carries it between Android components as a Parcelable. An entry
 * holds a model, id, name, type and state, an icon given as a resource id or a URL, a
 * matched-device flag and a temporary events string. The no-arg constructor leaves every field at
 * its Java default (null, 0 or false) until setters fill it. writeToParcel and the Parcel
 * constructor share one positional field order, which must be kept in step whenever a field is
 * added.
 */
package com.drabevan.module.camera.addevent.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

/**
 * 被观察者实体类
 */
@Keep
public class SubjectEntity implements Parcelable {
    private String subjectModel;
    private int state;
    /**
     * Public as well as reachable through its getter and setter; it is the last field written to
     * and read from the Parcel.
     */
    public String iconUrl;
    private int subjectType;
    private String subjectId;
    private String subjectName;
    private int iconId;
    private boolean isMatchedDevice;
    private String tempEvents;

    /**
     * Required by Parcelable; it rebuilds instances through the Parcel constructor.
     */
    public static final Creator<SubjectEntity> CREATOR = new Creator<SubjectEntity>() {
        @Override
        public SubjectEntity createFromParcel(Parcel in) {
            return new SubjectEntity(in);
        }

        @Override
        public SubjectEntity[] newArray(int size) {
            return new SubjectEntity[size];
        }
    };

    public int getIconId() {
        return iconId;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getState() {
        return state;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public String getSubjectModel() {
        return subjectModel;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public int getSubjectType() {
        return subjectType;
    }

    public String getTempEvents() {
        return tempEvents;
    }

    public boolean isMatchedDevice() {
        return isMatchedDevice;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setMatchedDevice(boolean matchedDevice) {
        isMatchedDevice = matchedDevice;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public void setSubjectModel(String subjectModel) {
        this.subjectModel = subjectModel;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public void setSubjectType(int subjectType) {
        this.subjectType = subjectType;
    }

    public void setTempEvents(String tempEvents) {
        this.tempEvents = tempEvents;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public SubjectEntity() {
    }

    /**
     * Reads the nine fields in the same order writeToParcel writes them. A mismatch would shift
     * every later value, for example reading subjectType into state.
     */
    public SubjectEntity(Parcel in) {
        subjectModel = in.readString();
        state = in.readInt();
        subjectType = in.readInt();
        subjectId = in.readString();
        subjectName = in.readString();
        iconId = in.readInt();
        // Any nonzero byte reads as true; writeToParcel only ever writes 1 or 0.
        isMatchedDevice = in.readByte() != 0;
        tempEvents = in.readString();
        iconUrl = in.readString();
    }

    /**
     * The flags argument is unused, so every call writes the same fields in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int i) {
        dest.writeString(subjectModel);
        dest.writeInt(state);
        dest.writeInt(subjectType);
        dest.writeString(subjectId);
        dest.writeString(subjectName);
        dest.writeInt(iconId);
        // The boolean goes into the Parcel as a single byte, 1 for true and 0 for false.
        dest.writeByte((byte) (isMatchedDevice ? 1 : 0));
        dest.writeString(tempEvents);
        dest.writeString(iconUrl);
    }
}
