/*
 * Parcelable event choice holding a definition id, a name, a link event type code, a selected
 * state, a temporary subject model and trigger parameters. The Parcel constructor, readFromParcel
 * and writeToParcel all share one field order, so any change must be made to all three at once.
 */
package com.drabevan.module.camera.addevent.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.evririo.aqara.ifttt.automationeditpage.TriggerParams;

import java.util.ArrayList;
import java.util.List;

@Keep
public class EventEntity implements android.os.Parcelable {

    private String eventDefinitionId;
    private String eventName; // 事件名称
    private int linkEventType; // 联动事件类型
    /**
     * A public constant only; no member of this class compares linkEventType with it.
     */
    public static final int LINK_EVENT_TYPE_ALERT = 5; // alert类型

    private int selectedState; // 选中状态

    /**
     * Empty by default; reading from a Parcel replaces it with a newly created list, or with null
     * if null was written.
     */
    private List<TriggerParams> params = new ArrayList<>(); // 参数
    private String tempSubjectModel; // 临时存储一下主体的模型

    public void setTempSubjectModel(String tempSubjectModel) {
        this.tempSubjectModel = tempSubjectModel;
    }

    public String getTempSubjectModel() {
        return tempSubjectModel;
    }

    public EventEntity() {

    }


    /**
     * Reads strings and ints by position, so it relies on writeToParcel's order; a mismatch
     * silently shifts later fields rather than failing.
     */
    public EventEntity(Parcel in) {
        eventDefinitionId = in.readString();
        eventName = in.readString();
        linkEventType = in.readInt();
        selectedState = in.readInt();
        tempSubjectModel = in.readString();
        params = in.createTypedArrayList(TriggerParams.CREATOR);
    }

    /**
     * Refills an existing instance in the same sequence as the constructor, overwriting every
     * field, params included. It must consume exactly what writeToParcel produced, or later reads
     * from the same Parcel start at the wrong position.
     */
    public void readFromParcel(Parcel source) {
        eventDefinitionId = source.readString();
        eventName = source.readString();
        linkEventType = source.readInt();
        selectedState = source.readInt();
        tempSubjectModel = source.readString();
        params = source.createTypedArrayList(TriggerParams.CREATOR);
    }

    public static final Creator<EventEntity> CREATOR = new Creator<EventEntity>() {
        @Override
        public EventEntity createFromParcel(Parcel in) {
            return new EventEntity(in);
        }

        @Override
        public EventEntity[] newArray(int size) {
            return new EventEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public void setParams(List<TriggerParams> params) {
        this.params = params;
    }

    public List<TriggerParams> getParams() {
        return params;
    }

    public int getSelectedState() {
        return selectedState;
    }

    public void setSelectedState(int selectedState) {
        this.selectedState = selectedState;
    }


    public String getEventDefinitionId() {
        return eventDefinitionId;
    }

    public void setEventDefinitionId(String eventDefinitionId) {
        this.eventDefinitionId = eventDefinitionId;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public int getLinkEventType() {
        return linkEventType;
    }

    public void setLinkEventType(int linkEventType) {
        this.linkEventType = linkEventType;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(eventDefinitionId);
        dest.writeString(eventName);
        dest.writeInt(linkEventType);
        dest.writeInt(selectedState);
        dest.writeString(tempSubjectModel);
        // The list is written last, after tempSubjectModel, matching both readers.
        dest.writeTypedList(params);
    }
}
