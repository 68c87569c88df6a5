/*
 * Holds one automation as a plain data object that Android can pass between components as a
 * Parcel. The Parcel constructor and writeToParcel move the same fields in the same fixed
 * sequence. The trigger conditions and the actions travel nested as their own Parcelable objects,
 * and CREATOR is the entry Android uses to rebuild an instance. The tag list is the only field
 * left out of that sequence; isAICreate reads it, and every other field is reached through plain
 * getters and setters.
 */
package com.evririo.aqara.ifttt.automationeditpage;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class AutomationEditEntity implements Parcelable {//自动化实体类
    /**
     * Reads fields in exactly the order writeToParcel wrote them. A Parcel carries no field names,
     * so changing one read without the matching write shifts every later value into the wrong
     * field. Values read here replace the declared defaults, so a null written for a string
     * arrives as null.
     */
    public AutomationEditEntity(Parcel in) {
        lastRunTimeStamp = in.readInt();
        notifyMethod = in.readString();
        creator = in.readString();
        channel = in.readInt();
        createTimeStamp = in.readInt();
        isPush2Local = in.readInt();
        isBridge = in.readInt();
        notify = in.readInt();
        linkageCount = in.readInt();
        createTime = in.readString();
        enable = in.readInt();
        state = in.readInt();
        linkageId = in.readString();
        name = in.readString();
        runCount = in.readInt();
        // readParcelable needs a class loader that can find the nested class named in the Parcel.
        // A null written on the other side comes back as null and replaces the empty default
        // instance.
        conditions = in.readParcelable(AutomationEntityLinkagesConditions.class.getClassLoader());
        actions = in.readParcelable(AutomationEntityLinkagesActions.class.getClassLoader());
        createDate = in.readString();
        option = in.readString();
        // Booleans travel as one byte each, 1 for true and 0 for false, so any non-zero byte reads
        // back as true.
        isAlarm = in.readByte() != 0;
        executeOnce = in.readByte() != 0;
        linkageGroupId = in.readString();
        positionId = in.readString();
        positionName = in.readString();
        groupId = in.readString();
        groupName = in.readString();
    }

    /**
     * Returns true as soon as one tag begins with the exact prefix "ai_". For tags ["home",
     * "ai_sleep"] the loop stops on the second entry, while ["main_ai"] or a null list gives
     * false. An instance rebuilt from a Parcel has no tags, so it answers false until setTags is
     * called.
     */
    public boolean isAICreate() {
        if (tags != null) {
            for (String tag : tags) {
                if (tag.startsWith("ai_")) return true;
            }
        }
        return false;
    }
    /**
     * Not part of the Parcel layout, so it is kept only on the object it was set on.
     */
    private ArrayList<String> tags;

    /**
     * These strings, and the nested objects below, hold their initial values only on objects built
     * with the no-arg constructor.
     */
    private String notifyMethod = "";
    private String linkageId = "";
    private String name = "";
    private AutomationEntityLinkagesConditions conditions = new AutomationEntityLinkagesConditions();
    private AutomationEntityLinkagesActions actions = new AutomationEntityLinkagesActions();
    private String option = "";
    private String groupId = "";
    private String groupName = "";
    private String linkageGroupId = "";
    private String positionId = "";
    /**
     * Fields from here down have no initializer, so strings start as null, ints as 0 and booleans
     * as false until they are set or read from a Parcel.
     */
    private String createTime;
    private String creator;
    private String createDate;
    private String positionName;
    private int createTimeStamp;
    private int notify;
    private int linkageCount;
    private int enable;
    private int state;
    private int channel;
    private int runCount;
    private int isBridge;
    private int isPush2Local;
    private int lastRunTimeStamp;
    private boolean isAlarm;
    private boolean executeOnce;

    public AutomationEditEntity() {

    }

    public String getLinkageGroupId() {
        return linkageGroupId;
    }

    public void setLinkageGroupId(String linkageGroupId) {
        this.linkageGroupId = linkageGroupId;
    }

    public String getPositionId() {
        return positionId;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    public String getPositionName() {
        return positionName;
    }

    public void setPositionName(String positionName) {
        this.positionName = positionName;
    }

    public boolean isExecuteOnce() {
        return executeOnce;
    }

    public void setExecuteOnce(boolean executeOnce) {
        this.executeOnce = executeOnce;
    }

    public boolean isAlarm() {
        return isAlarm;
    }

    public void setAlarm(boolean alarm) {
        isAlarm = alarm;
    }

    public String getOption() {
        return option;
    }

    public void setOption(String option) {
        this.option = option;
    }

    /**
     * Android calls createFromParcel to rebuild an instance from the bytes that writeToParcel
     * produced. newArray only allocates an array whose slots are all null.
     */
    public static final Creator<AutomationEditEntity> CREATOR = new Creator<AutomationEditEntity>() {
        @Override
        public AutomationEditEntity createFromParcel(Parcel in) {
            return new AutomationEditEntity(in);
        }

        @Override
        public AutomationEditEntity[] newArray(int size) {
            return new AutomationEditEntity[size];
        }
    };

    public AutomationEntityLinkagesConditions getConditions() {
        return conditions;
    }

    public void setConditions(AutomationEntityLinkagesConditions conditions) {
        this.conditions = conditions;
    }

    public int getLinkageCount() {
        return linkageCount;
    }

    public void setLinkageCount(int linkageCount) {
        this.linkageCount = linkageCount;
    }

    public int getNotify() {
        return notify;
    }

    public void setNotify(int notify) {
        this.notify = notify;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getEnable() {
        return enable;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getLinkageId() {
        return linkageId;
    }

    public void setLinkageId(String linkageId) {
        this.linkageId = linkageId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public AutomationEntityLinkagesActions getActions() {
        return actions;
    }

    public void setActions(AutomationEntityLinkagesActions actions) {
        this.actions = actions;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public int getRunCount() {
        return runCount;
    }

    public void setRunCount(int runCount) {
        this.runCount = runCount;
    }

    public int getIsBridge() {
        return isBridge;
    }

    public void setIsBridge(int isBridge) {
        this.isBridge = isBridge;
    }

    public int getIsPush2Local() {
        return isPush2Local;
    }

    public void setIsPush2Local(int isPush2Local) {
        this.isPush2Local = isPush2Local;
    }

    public int getLastRunTimeStamp() {
        return lastRunTimeStamp;
    }

    public void setLastRunTimeStamp(int lastRunTimeStamp) {
        this.lastRunTimeStamp = lastRunTimeStamp;
    }

    public String getNotifyMethod() {
        return notifyMethod;
    }

    public void setNotifyMethod(String notifyMethod) {
        this.notifyMethod = notifyMethod;
    }

    public int getCreateTimeStamp() {
        return createTimeStamp;
    }

    public void setCreateTimeStamp(int createTimeStamp) {
        this.createTimeStamp = createTimeStamp;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }


    /**
     * Returns 0 because none of the written fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every field except tags. This order is the contract the Parcel constructor reads
     * back, so both must change together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(lastRunTimeStamp);
        dest.writeString(notifyMethod);
        dest.writeString(creator);
        dest.writeInt(channel);
        dest.writeInt(createTimeStamp);
        dest.writeInt(isPush2Local);
        dest.writeInt(isBridge);
        dest.writeInt(notify);
        dest.writeInt(linkageCount);
        dest.writeString(createTime);
        dest.writeInt(enable);
        dest.writeInt(state);
        dest.writeString(linkageId);
        dest.writeString(name);
        dest.writeInt(runCount);
        // writeParcelable records the nested object's class name before its contents, which lets
        // the reading side rebuild the right type with its class loader.
        dest.writeParcelable(conditions, flags);
        dest.writeParcelable(actions, flags);
        dest.writeString(createDate);
        dest.writeString(option);
        dest.writeByte((byte) (isAlarm ? 1 : 0));
        dest.writeByte((byte) (executeOnce ? 1 : 0));
        dest.writeString(linkageGroupId);
        dest.writeString(positionId);
        dest.writeString(positionName);
        dest.writeString(groupId);
        dest.writeString(groupName);
    }

    public ArrayList<String> getTags() {
        return tags;
    }

    /**
     * Stores the caller's list itself, so later changes the caller makes to that list are seen by
     * isAICreate.
     */
    public void setTags(ArrayList<String> tags) {
        this.tags = tags;
    }
}
