/*
 * Holds one alert log record and moves it as a Parcel. The record is made of a message, a message
 * type, two linkage ids, a name, a state, a time stamp and a nested LogMessages object.
 * writeToParcel and the Parcel constructor share a fixed order in which timeStamp comes before
 * mMessages, which differs from the field declarations. Any new field has to go into both at the
 * same place.
 */
package com.evririo.aqara.ifttt.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.evririo.aqara.ifttt.servicealarm.bean.LogMessages;

public class HomeAlertLogEntity implements Parcelable {

    /**
     * The String fields start as empty strings only for objects built with the no-argument
     * constructor. The Parcel constructor overwrites them, so a null written by the sender arrives
     * as null.
     */
    private String message = "";
    private int messageType;
    private String linkageGroupId = "";
    private String linkageId = "";
    private String name = "";
    private int state;
    private LogMessages mMessages;
    private String timeStamp = "";

    public HomeAlertLogEntity() {
    }

    public HomeAlertLogEntity(Parcel in) {
        message = in.readString();
        messageType = in.readInt();
        linkageGroupId = in.readString();
        linkageId = in.readString();
        name = in.readString();
        state = in.readInt();
        timeStamp = in.readString();
        // Read last to match writeToParcel. The LogMessages class loader lets readParcelable
        // rebuild the nested object, and a null written there comes back null.
        mMessages = in.readParcelable(LogMessages.class.getClassLoader());
    }

    public static final Creator<HomeAlertLogEntity> CREATOR = new Creator<HomeAlertLogEntity>() {
        @Override
        public HomeAlertLogEntity createFromParcel(Parcel in) {
            return new HomeAlertLogEntity(in);
        }

        @Override
        public HomeAlertLogEntity[] newArray(int size) {
            return new HomeAlertLogEntity[size];
        }
    };

    public String getLinkageGroupId() {
        return linkageGroupId;
    }

    public String getLinkageId() {
        return linkageId;
    }

    public String getMessage() {
        return message;
    }

    public int getMessageType() {
        return messageType;
    }

    public LogMessages getMessages() {
        return mMessages;
    }

    public String getName() {
        return name;
    }

    public int getState() {
        return state;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setLinkageGroupId(String linkageGroupId) {
        this.linkageGroupId = linkageGroupId;
    }

    public void setLinkageId(String linkageId) {
        this.linkageId = linkageId;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public void setMessages(LogMessages messages) {
        mMessages = messages;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(message);
        dest.writeInt(messageType);
        dest.writeString(linkageGroupId);
        dest.writeString(linkageId);
        dest.writeString(name);
        dest.writeInt(state);
        dest.writeString(timeStamp);
        // Passes the same flags on, so the nested object is written under the caller's write
        // context.
        dest.writeParcelable(mMessages,flags);
    }
}
