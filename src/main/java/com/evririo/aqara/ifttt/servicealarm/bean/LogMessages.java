/*
 * Carries one log record of a triggered linkage: its ids, time values, time zone, user, message
 * id, and the subject, position and definition that set it off. It moves between Android
 * components as a Parcelable, with writeToParcel and the Parcel constructor handling thirteen
 * fields in the same order. Several fields are public or package-private, so code can read or set
 * them directly as well as through the accessors.
 */
package com.evririo.aqara.ifttt.servicealarm.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.evririo.aqara.ifttt.automationeditpage.TriggerParams;

import java.util.List;

/**
 * Keep tells code shrinking to retain this class rather than strip it.
 */
@Keep
public class LogMessages implements Parcelable {

    public LogMessages() {

    }

    /**
     * Order must match writeToParcel field for field, including the two readLong calls. The
     * empty-string defaults of triggerSubjectName, positionName and triggerPositionName are
     * overwritten here, so they come back as whatever was written, null included.
     */
    public LogMessages(Parcel in) {
        linkageId = in.readString();
        timestamp = in.readLong();
        triggerSubjectModel = in.readString();
        triggerSubjectName = in.readString();
        positionName = in.readString();
        triggerPositionName = in.readString();
        positionId = in.readString();
        triggerTime = in.readLong();
        triggerDefinitionName = in.readString();
        triggerDefinitionId = in.readString();
        timeZone = in.readString();
        userId = in.readString();
        msgId = in.readString();
    }

    public static final Creator<LogMessages> CREATOR = new Creator<LogMessages>() {
        @Override
        public LogMessages createFromParcel(Parcel in) {
            return new LogMessages(in);
        }

        @Override
        public LogMessages[] newArray(int size) {
            return new LogMessages[size];
        }
    };

    /**
     * Not part of the parcel, like serviceName and triggerResourceValue, so after a round trip
     * through createFromParcel all three are null.
     */
    public List<TriggerParams> paramBeans;

    String serviceName;
    String linkageId;
    /**
     * timestamp and triggerTime are separate values, each set and parcelled on its own; nothing
     * here keeps them equal.
     */
    long timestamp;
    public String triggerSubjectModel;
    /**
     * With the no-argument constructor, these start as empty strings, so a fresh record holds
     * blank text instead of null until set.
     */
    public String triggerSubjectName = "";
    String positionName = "";
    public String triggerPositionName = "";
    String positionId;
    long triggerTime;
    public String triggerDefinitionName;
    public String triggerDefinitionId;
    public String triggerResourceValue;
    private String timeZone;
    private String userId;
    private String msgId;

    public String getLinkageId() {
        return linkageId;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getPositionId() {
        return positionId;
    }

    public String getPositionName() {
        return positionName;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getTriggerDefinitionId() {
        return triggerDefinitionId;
    }

    public String getTriggerDefinitionName() {
        return triggerDefinitionName;
    }

    public String getTriggerPositionName() {
        return triggerPositionName;
    }

    public String getTriggerSubjectModel() {
        return triggerSubjectModel;
    }

    public String getTriggerSubjectName() {
        return triggerSubjectName;
    }

    public long getTriggerTime() {
        return triggerTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setLinkageId(String linkageId) {
        this.linkageId = linkageId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    public void setPositionName(String positionName) {
        this.positionName = positionName;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setTriggerDefinitionId(String triggerDefinitionId) {
        this.triggerDefinitionId = triggerDefinitionId;
    }

    public void setTriggerDefinitionName(String triggerDefinitionName) {
        this.triggerDefinitionName = triggerDefinitionName;
    }

    public void setTriggerPositionName(String triggerPositionName) {
        this.triggerPositionName = triggerPositionName;
    }

    public void setTriggerSubjectModel(String triggerSubjectModel) {
        this.triggerSubjectModel = triggerSubjectModel;
    }

    public void setTriggerSubjectName(String triggerSubjectName) {
        this.triggerSubjectName = triggerSubjectName;
    }

    public void setTriggerTime(long triggerTime) {
        this.triggerTime = triggerTime;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes thirteen values. A field added to the class has to be written here and read in the
     * Parcel constructor at the same position, or later values shift.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(linkageId);
        dest.writeLong(timestamp);
        dest.writeString(triggerSubjectModel);
        dest.writeString(triggerSubjectName);
        dest.writeString(positionName);
        dest.writeString(triggerPositionName);
        dest.writeString(positionId);
        dest.writeLong(triggerTime);
        dest.writeString(triggerDefinitionName);
        dest.writeString(triggerDefinitionId);
        dest.writeString(timeZone);
        dest.writeString(userId);
        dest.writeString(msgId);
    }
}
