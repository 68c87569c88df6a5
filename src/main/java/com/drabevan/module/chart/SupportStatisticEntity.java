/*
 * Carries one statistics descriptor, made of a subject model, an attribute and a list of
 * aggregation type codes, and moves it between Android components through Parcel. writeToParcel
 * and the Parcel constructor form one pair whose field order must match.
 */
package com.drabevan.module.chart;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SupportStatisticEntity implements Parcelable {

    public String attr;
    public List<Integer> aggrTypes;
    public String subjectModel;

    /**
     * Leaves all three fields null; fill them through the setters or the public fields before
     * writing.
     */
    public SupportStatisticEntity() {
    }

    /**
     * Fields must be read in the same order writeToParcel writes them: subjectModel, attr, then
     * aggrTypes.
     */
    public SupportStatisticEntity(Parcel in) {
        subjectModel = in.readString();
        attr = in.readString();
        // The list comes back as an ArrayList of Integer; a null list written by writeList is read
        // back as null.
        aggrTypes = in.readArrayList(Integer.class.getClassLoader());
    }

    public static final Creator<SupportStatisticEntity> CREATOR = new Creator<SupportStatisticEntity>() {
        @Override
        public SupportStatisticEntity createFromParcel(Parcel in) {
            return new SupportStatisticEntity(in);
        }

        @Override
        public SupportStatisticEntity[] newArray(int size) {
            return new SupportStatisticEntity[size];
        }
    };

    public List<Integer> getAggrTypes() {
        return aggrTypes;
    }

    public String getAttr() {
        return attr;
    }

    public String getSubjectModel() {
        return subjectModel;
    }

    public void setAggrTypes(List<Integer> aggrTypes) {
        this.aggrTypes = aggrTypes;
    }

    public void setAttr(String attr) {
        this.attr = attr;
    }

    public void setSubjectModel(String subjectModel) {
        this.subjectModel = subjectModel;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(subjectModel);
        dest.writeString(attr);
        dest.writeList(aggrTypes);
    }
}
