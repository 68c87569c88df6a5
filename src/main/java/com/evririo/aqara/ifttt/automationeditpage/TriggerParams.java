/*
 * Moves one trigger parameter through a Parcel by writing the nine inherited CommonParams strings
 * in a fixed order, which the Parcel constructor reads back in the same order. TriggerEntity uses
 * CREATOR to rebuild each entry of its typed params list.
 */
package com.evririo.aqara.ifttt.automationeditpage;

import android.os.Parcel;
import android.os.Parcelable;

import com.evririo.aqara.ifttt.CommonParams;

/**
 * One parameter of an automation trigger (condition): the CommonParams fields, parcelable.
 */
public class TriggerParams extends CommonParams implements Parcelable {

    public TriggerParams() {
    }

    /**
     * Assigns the inherited fields directly. A field added to CommonParams does not cross a Parcel
     * until it is added here and in writeToParcel at the same position.
     */
    protected TriggerParams(Parcel in) {
        paramType = in.readString();
        paramName = in.readString();
        minValue = in.readString();
        defaultValue = in.readString();
        maxValue = in.readString();
        paramUnit = in.readString();
        paramId = in.readString();
        value = in.readString();
        step = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(paramType);
        dest.writeString(paramName);
        dest.writeString(minValue);
        dest.writeString(defaultValue);
        dest.writeString(maxValue);
        dest.writeString(paramUnit);
        dest.writeString(paramId);
        dest.writeString(value);
        dest.writeString(step);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TriggerParams> CREATOR = new Creator<TriggerParams>() {
        @Override
        public TriggerParams createFromParcel(Parcel in) {
            return new TriggerParams(in);
        }

        @Override
        public TriggerParams[] newArray(int size) {
            return new TriggerParams[size];
        }
    };
}
