/*
 * Parcelable record of one linked event. It holds the event's identifiers and name, the subject it
 * belongs to, int codes for link type, link state, subject state and abnormal, plus a colour, a
 * position and a list of trigger parameters. The Parcel constructor and writeToParcel are a pair
 * that must stay in step field for field. The remaining members are plain getters and setters.
 */
package com.drabevan.module.camera.addevent.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.evririo.aqara.ifttt.automationeditpage.TriggerParams;

import java.util.ArrayList;
import java.util.List;

@Keep
public class ConnectEventEntity implements android.os.Parcelable {
    /**
     * Reads all thirteen fields in exactly the order writeToParcel writes them: four ints and
     * eight strings interleaved, then the params list last. A Parcel carries no field names, so a
     * swap or an insertion on only one side shifts every later read.
     */
    public ConnectEventEntity(Parcel in) {
        abnormal = in.readInt();
        color = in.readString();
        eventDefinitionId = in.readString();
        eventId = in.readString();
        eventName = in.readString();
        linkEventType = in.readInt();
        linkState = in.readInt();
        subjectId = in.readString();
        subjectModel = in.readString();
        subjectName = in.readString();
        subjectState = in.readInt();
        position = in.readString();
        // createTypedArrayList builds a new list that replaces the field's default empty one; a
        // null list written by writeTypedList comes back as null.
        params = in.createTypedArrayList(TriggerParams.CREATOR);


    }

    public static final Creator<ConnectEventEntity> CREATOR = new Creator<ConnectEventEntity>() {
        @Override
        public ConnectEventEntity createFromParcel(Parcel in) {
            return new ConnectEventEntity(in);
        }

        @Override
        public ConnectEventEntity[] newArray(int size) {
            return new ConnectEventEntity[size];
        }
    };

    /**
     * Fields start at zero or null, except params, which starts as an empty list.
     */
    public ConnectEventEntity() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(abnormal);
        dest.writeString(color);
        dest.writeString(eventDefinitionId);
        dest.writeString(eventId);
        dest.writeString(eventName);
        dest.writeInt(linkEventType);
        dest.writeInt(linkState);
        dest.writeString(subjectId);
        dest.writeString(subjectModel);
        dest.writeString(subjectName);
        dest.writeInt(subjectState);
        dest.writeString(position);
        // Written last because the Parcel constructor reads it last.
        dest.writeTypedList(params);

    }


    private int abnormal;

    private String color; // 联动事件选中颜色

    private String eventDefinitionId; // 联动事件id

    private String eventId;

    private String eventName;

    private int linkEventType; // 联动事件类型

    private int linkState;

    private String subjectId;

    private String subjectModel;

    private String subjectName;

    private int subjectState;

    private String position;

    /**
     * Starts empty rather than null, so a fresh entity's list can be iterated or added to at once;
     * setParams can still replace it with any list, including null.
     */
    private List<TriggerParams> params = new ArrayList<>(); // 参数


    public int getAbnormal() {
        return abnormal;
    }

    public String getColor() {
        return color;
    }

    public String getEventDefinitionId() {
        return eventDefinitionId;
    }

    public String getEventId() {
        return eventId;
    }

    public String getEventName() {
        return eventName;
    }

    public int getLinkEventType() {
        return linkEventType;
    }

    public int getLinkState() {
        return linkState;
    }

    public List<TriggerParams> getParams() {
        return params;
    }

    public String getPosition() {
        return position;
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

    public int getSubjectState() {
        return subjectState;
    }

    public void setAbnormal(int abnormal) {
        this.abnormal = abnormal;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setEventDefinitionId(String eventDefinitionId) {
        this.eventDefinitionId = eventDefinitionId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public void setLinkEventType(int linkEventType) {
        this.linkEventType = linkEventType;
    }

    public void setLinkState(int linkState) {
        this.linkState = linkState;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes made through either reference
     * are seen by both.
     */
    public void setParams(List<TriggerParams> params) {
        this.params = params;
    }

    public void setPosition(String position) {
        this.position = position;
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

    public void setSubjectState(int subjectState) {
        this.subjectState = subjectState;
    }
}
