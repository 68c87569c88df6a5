/*
 * Holds the editable state of a service alarm on top of the fields of BlockDetailEntity. This
 * state covers the triggers, the alarm rules, and a few display values such as subject name,
 * position name, index and icon count. It travels between Android components as a Parcelable: the
 * superclass writes and reads its own part of the parcel before this class appends its fields.
 * Each list is created once per instance and the setters refill it in place, so a list got from
 * getTriggers or getRules reflects later setter calls.
 */
package com.evririo.aqara.ifttt.servicealarm;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.evririo.aqara.ifttt.automationeditpage.TriggerEntity;
import com.evririo.aqara.service.bean.BlockDetailEntity;

import java.util.ArrayList;
import java.util.List;

public class ServiceAlarmEditEntity extends BlockDetailEntity implements Parcelable {

    public ServiceAlarmEditEntity() {

    }

    /**
     * Reads in exactly the order writeToParcel writes: the superclass part first, then triggers,
     * rules, subjectName, index, function, hasShow, positionName and iconCount. Reordering either
     * side shifts every later value.
     */
    public ServiceAlarmEditEntity(Parcel in) {
        super(in);
        triggers = in.createTypedArrayList(TriggerEntity.CREATOR);
        rules = in.createTypedArrayList(ServiceAlarmRule.CREATOR);
        subjectName = in.readString();
        index = in.readInt();
        function = in.readString();
        hasShow = in.readInt();
        positionName = in.readString();
        iconCount = in.readInt();
    }

    public static final Creator<ServiceAlarmEditEntity> CREATOR = new Creator<ServiceAlarmEditEntity>() {
        @Override
        public ServiceAlarmEditEntity createFromParcel(Parcel in) {
            return new ServiceAlarmEditEntity(in);
        }

        @Override
        public ServiceAlarmEditEntity[] newArray(int size) {
            return new ServiceAlarmEditEntity[size];
        }
    };

    /**
     * Only parcel reading assigns these lists; setTriggers and setRules empty and refill the same
     * instances.
     */
    private List<TriggerEntity> triggers = new ArrayList<>();
    private List<ServiceAlarmRule> rules = new ArrayList<>();
    private String subjectName;
    private int index;
    private String function;
    private int hasShow;
    private String positionName;
    private int iconCount;

    public List<TriggerEntity> getTriggers() {
        return triggers;
    }

    public List<ServiceAlarmRule> getRules() {
        return rules;
    }

    @Override
    public String getSubjectName() {
        return subjectName;
    }

    public int getIndex() {
        return index;
    }

    public String getFunction() {
        return function;
    }

    public int getHasShow() {
        return hasShow;
    }

    public String getPositionName() {
        return positionName;
    }

    public int getIconCount() {
        return iconCount;
    }

    /**
     * Copies the elements rather than keeping the caller's list. A null argument leaves the list
     * empty, so getTriggers does not return null after this call.
     */
    public void setTriggers(List<TriggerEntity> triggers) {
        this.triggers.clear();
        if(triggers == null) {
            return;
        }
        this.triggers.addAll(triggers);
    }

    public void setRules(List<ServiceAlarmRule> rules) {
        this.rules.clear();
        if(rules == null) {
            return;
        }
        this.rules.addAll(rules);
    }

    /**
     * Also fills the inherited name when it is null or empty, so an unnamed entity takes its
     * subject. For example, name "" and subject "Lamp" gives name "Lamp", while name "Hall" stays
     * "Hall".
     */
    @Override
    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
        if(TextUtils.isEmpty(getName())) {
            setName(this.subjectName);
        }
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setFunction(String function) {
        this.function = function;
    }

    public void setHasShow(int hasShow) {
        this.hasShow = hasShow;
    }

    public void setPositionName(String positionName) {
        this.positionName = positionName;
    }

    public void setIconCount(int iconCount) {
        this.iconCount = iconCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Superclass data goes first to match the super(in) call in the Parcel constructor.
        super.writeToParcel(dest, flags);
        dest.writeTypedList(triggers);
        dest.writeTypedList(rules);
        dest.writeString(subjectName);
        dest.writeInt(index);
        dest.writeString(function);
        dest.writeInt(hasShow);
        dest.writeString(positionName);
        dest.writeInt(iconCount);
    }

    @Override
    public String toString() {
        return "ServiceAlarmEditEntity{" +
                "triggers=" + triggers +
                ", rules=" + rules +
                ", subjectName='" + subjectName + '\'' +
                ", index=" + index +
                ", function='" + function + '\'' +
                ", hasShow=" + hasShow +
                ", positionName='" + positionName + '\'' +
                ", iconCount=" + iconCount +
                '}';
    }
}
