/*
 * Carries one automation trigger between Android components as a Parcel. The Parcel constructor
 * reads the fields in exactly the order writeToParcel writes them, and CREATOR is what Android
 * uses to rebuild it, so the two lists must change together. The params list is written as a typed
 * list and rebuilt with TriggerParams' CREATOR.
 */
package com.evririo.aqara.ifttt.automationeditpage;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * One trigger (condition) of an automation: what fires it (definition, event type), the subject
 * device it watches, its parameters and the time band it is active in.
 */
public class TriggerEntity implements Parcelable {
    public String triggerDefinitionId = "";
    public int eventType;
    public String subjectId = "";
    public String subjectName = "";
    public String subjectModel = "";
    public int subjectType;
    public List<TriggerParams> params = new ArrayList<>();
    private String beginTimeBand = "";
    private String endTimeBand = "";

    public TriggerEntity() {
    }

    /**
     * Reads in writeToParcel's order. A string field that was set to null before writing comes
     * back null here, not as the empty-string default.
     */
    protected TriggerEntity(Parcel in) {
        triggerDefinitionId = in.readString();
        eventType = in.readInt();
        subjectId = in.readString();
        subjectName = in.readString();
        subjectModel = in.readString();
        subjectType = in.readInt();
        // Replaces the default list. createTypedArrayList gives null when a null list was written.
        params = in.createTypedArrayList(TriggerParams.CREATOR);
        beginTimeBand = in.readString();
        endTimeBand = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(triggerDefinitionId);
        dest.writeInt(eventType);
        dest.writeString(subjectId);
        dest.writeString(subjectName);
        dest.writeString(subjectModel);
        dest.writeInt(subjectType);
        dest.writeTypedList(params);
        // The private time band strings go last, after the params list, in both directions.
        dest.writeString(beginTimeBand);
        dest.writeString(endTimeBand);
    }

    public String getBeginTimeBand() {
        return beginTimeBand;
    }

    public void setBeginTimeBand(String beginTimeBand) {
        this.beginTimeBand = beginTimeBand;
    }

    public String getEndTimeBand() {
        return endTimeBand;
    }

    public void setEndTimeBand(String endTimeBand) {
        this.endTimeBand = endTimeBand;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TriggerEntity> CREATOR = new Creator<TriggerEntity>() {
        @Override
        public TriggerEntity createFromParcel(Parcel in) {
            return new TriggerEntity(in);
        }

        @Override
        public TriggerEntity[] newArray(int size) {
            return new TriggerEntity[size];
        }
    };
}
