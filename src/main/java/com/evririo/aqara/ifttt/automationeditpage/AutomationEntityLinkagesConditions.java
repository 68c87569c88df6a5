/*
 * Holds trigger conditions as a list of TriggerEntity items plus an int relation, as a Parcelable
 * nested inside AutomationEditEntity. The list is written before the int, and the Parcel
 * constructor reads them back in that same order.
 */
package com.evririo.aqara.ifttt.automationeditpage;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class AutomationEntityLinkagesConditions implements Parcelable {


    private List<TriggerEntity> content = new ArrayList<>();
    private int relation;


    public AutomationEntityLinkagesConditions(Parcel in) {
        // Each element is rebuilt through TriggerEntity.CREATOR. A null list written on the other
        // side arrives as null instead of the empty default.
        content = in.createTypedArrayList(TriggerEntity.CREATOR);
        relation = in.readInt();
    }

    public AutomationEntityLinkagesConditions() {

    }

    public static final Creator<AutomationEntityLinkagesConditions> CREATOR = new Creator<AutomationEntityLinkagesConditions>() {
        @Override
        public AutomationEntityLinkagesConditions createFromParcel(Parcel in) {
            return new AutomationEntityLinkagesConditions(in);
        }

        @Override
        public AutomationEntityLinkagesConditions[] newArray(int size) {
            return new AutomationEntityLinkagesConditions[size];
        }
    };

    public List<TriggerEntity> getContent() {
        return content;
    }

    public void setContent(List<TriggerEntity> content) {
        this.content = content;
    }

    public int getRelation() {
        return relation;
    }

    public void setRelation(int relation) {
        this.relation = relation;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Swapping these two writes without swapping the reads would make the constructor read list
     * data as relation and the reverse.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(content);
        dest.writeInt(relation);
    }
}
