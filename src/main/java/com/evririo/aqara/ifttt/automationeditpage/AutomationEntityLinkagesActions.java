/*
 * Groups a list of ActionEntity items with an enable flag, an id and a name, as a Parcelable that
 * is nested inside AutomationEditEntity. The Parcel constructor reads enable, actionListId, name
 * and then the list, which is the same order that writeToParcel uses.
 */
package com.evririo.aqara.ifttt.automationeditpage;

import android.os.Parcel;
import android.os.Parcelable;

import com.evririo.aqara.ifttt.sceneeditpage.bean.ActionEntity;

import java.util.ArrayList;
import java.util.List;

public class AutomationEntityLinkagesActions implements Parcelable {



    public AutomationEntityLinkagesActions(Parcel in) {
        enable = in.readInt();
        actionListId = in.readString();
        name = in.readString();
        // Each element is rebuilt through ActionEntity.CREATOR. A null list written by
        // writeTypedList comes back as null and replaces the empty default.
        content = in.createTypedArrayList(ActionEntity.CREATOR);
    }

    /**
     * Starts empty only for objects built with the no-arg constructor.
     */
    private List<ActionEntity> content = new ArrayList<>();
    private int enable;
    private String actionListId;
    private String name;

    public static final Creator<AutomationEntityLinkagesActions> CREATOR = new Creator<AutomationEntityLinkagesActions>() {
        @Override
        public AutomationEntityLinkagesActions createFromParcel(Parcel in) {
            return new AutomationEntityLinkagesActions(in);
        }

        @Override
        public AutomationEntityLinkagesActions[] newArray(int size) {
            return new AutomationEntityLinkagesActions[size];
        }
    };

    public AutomationEntityLinkagesActions() {

    }

    public int getEnable() {
        return enable;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public List<ActionEntity> getContent() {
        return content;
    }

    public void setContent(List<ActionEntity> content) {
        this.content = content;
    }

    public String getActionListId() {
        return actionListId;
    }

    public void setActionListId(String actionListId) {
        this.actionListId = actionListId;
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

    /**
     * The list is written last, so it must stay last in the constructor as well.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(enable);
        dest.writeString(actionListId);
        dest.writeString(name);
        dest.writeTypedList(content);
    }

}
