/*
 * Holds one scene or automation action and carries it between Android components as a Parcel.
 * CREATOR rebuilds it through the Parcel constructor, which reads the three strings and the status
 * int in the order writeToParcel writes them. The getters and setters are the only way to reach
 * the private fields.
 */
package com.evririo.aqara.ifttt.sceneeditpage.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One action of a scene or automation: the device model it acts on, the action's definition id and name, and its status
 * (the getters let the entity go to JSON in a request).
 */
public class ActionEntity implements Parcelable {

    public static final Creator<ActionEntity> CREATOR = new Creator<ActionEntity>() {
        @Override
        public ActionEntity createFromParcel(Parcel in) {
            return new ActionEntity(in);
        }

        @Override
        public ActionEntity[] newArray(int size) {
            return new ActionEntity[size];
        }
    };

    private String subjectModel;
    private String actionDefinitionId;
    private String actionName;
    private int status;

    public ActionEntity() {
    }

    /**
     * Must read in writeToParcel's order: subject model, definition id, name, then status.
     * Swapping two string reads would put one value into another field without any error.
     */
    protected ActionEntity(Parcel in) {
        subjectModel = in.readString();
        actionDefinitionId = in.readString();
        actionName = in.readString();
        status = in.readInt();
    }

    public String getSubjectModel() {
        return subjectModel;
    }

    public String getActionDefinitionId() {
        return actionDefinitionId;
    }

    public int getStatus() {
        return status;
    }

    public String getActionName() {
        return actionName;
    }

    public void setSubjectModel(String subjectModel) {
        this.subjectModel = subjectModel;
    }

    public void setActionDefinitionId(String actionDefinitionId) {
        this.actionDefinitionId = actionDefinitionId;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * status is written last as an int, matching the single readInt in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(subjectModel);
        dest.writeString(actionDefinitionId);
        dest.writeString(actionName);
        dest.writeInt(status);
    }
}
