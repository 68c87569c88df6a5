/*
 * Carries eleven string and int fields across Parcels. writeToParcel writes them in a fixed order.
 * CREATOR rebuilds an instance by creating an empty object and filling it through the static
 * assign methods, reading the Parcel in that same order. The assign methods and the instance
 * setters write the same private fields, so either route leaves an object in the same state.
 */
package com.evririo.aqara.ifttt.automationeditpage;

import android.os.Parcel;
import android.os.Parcelable;

public class SceneInIFTTTAction implements Parcelable {

    private String iconId;
    private int delayTimeUnit;
    private String beginTimeBand;
    private int serialNum;
    private int delayType;
    private String name;
    private String sceneId;
    private String endTimeBand;
    private int delayTime;
    private String iconUrl;
    private int isNotExist;

    /**
     * Android calls createFromParcel to turn Parcel bytes back into an instance; newArray only
     * allocates an array of null slots.
     */
    public static final Creator<SceneInIFTTTAction> CREATOR = new Creator<SceneInIFTTTAction>() {
        @Override
        public SceneInIFTTTAction createFromParcel(Parcel in) {
            // Starts from the no-arg constructor, so every field is set only by the reads below.
            // Each line consumes the next value, so these calls must keep the exact types and
            // order of writeToParcel: String, int, String, int, int, String, String, String, int,
            // String, int.
            SceneInIFTTTAction action = new SceneInIFTTTAction();
            SceneInIFTTTAction.assignIconId(action, in.readString());
            SceneInIFTTTAction.assignDelayTimeUnit(action, in.readInt());
            SceneInIFTTTAction.assignBeginTimeBand(action, in.readString());
            SceneInIFTTTAction.assignSerialNum(action, in.readInt());
            SceneInIFTTTAction.assignDelayType(action, in.readInt());
            SceneInIFTTTAction.assignName(action, in.readString());
            SceneInIFTTTAction.assignSceneId(action, in.readString());
            SceneInIFTTTAction.assignEndTimeBand(action, in.readString());
            SceneInIFTTTAction.assignDelayTime(action, in.readInt());
            SceneInIFTTTAction.assignIconUrl(action, in.readString());
            SceneInIFTTTAction.assignIsNotExist(action, in.readInt());
            return action;
        }

        @Override
        public SceneInIFTTTAction[] newArray(int size) {
            return new SceneInIFTTTAction[size];
        }
    };

    public SceneInIFTTTAction() {

    }

    public int getIsNotExist() {
        return isNotExist;
    }

    /**
     * The parameter name differs from the field, but the value lands in isNotExist, which is also
     * the last value in the Parcel layout.
     */
    public void setIsNotExist(int isNotExists) {
        this.isNotExist = isNotExists;
    }

    /********************static assign methods*********************/

    public static void assignIconId(SceneInIFTTTAction action, String s) {
        action.iconId = s;
    }

    /**
     * Each assign method stores its argument directly into one private field of the given
     * instance, doing what the matching setter does. Being public and static, they can also be
     * called from outside to fill any instance.
     */
    public static void assignDelayTimeUnit(SceneInIFTTTAction action, int i) {
        action.delayTimeUnit = i;
    }

    public static void assignBeginTimeBand(SceneInIFTTTAction action, String s) {
        action.beginTimeBand = s;
    }

    public static void assignSerialNum(SceneInIFTTTAction action, int i) {
        action.serialNum = i;
    }

    public static void assignDelayType(SceneInIFTTTAction action, int i) {
        action.delayType = i;
    }

    public static void assignName(SceneInIFTTTAction action, String s) {
        action.name = s;
    }

    public static void assignSceneId(SceneInIFTTTAction action, String s) {
        action.sceneId = s;
    }

    public static void assignEndTimeBand(SceneInIFTTTAction action, String s) {
        action.endTimeBand = s;
    }

    public static void assignDelayTime(SceneInIFTTTAction action, int i) {
        action.delayTime = i;
    }

    public static void assignIconUrl(SceneInIFTTTAction action, String s) {
        action.iconUrl = s;
    }

    public static void assignIsNotExist(SceneInIFTTTAction action, int i) {
        action.isNotExist = i;
    }

    public String getIconId() {
        return iconId;
    }

    public void setIconId(String iconId) {
        this.iconId = iconId;
    }

    public int getDelayTimeUnit() {
        return delayTimeUnit;
    }

    public void setDelayTimeUnit(int delayTimeUnit) {
        this.delayTimeUnit = delayTimeUnit;
    }

    public String getBeginTimeBand() {
        return beginTimeBand;
    }

    public void setBeginTimeBand(String beginTimeBand) {
        this.beginTimeBand = beginTimeBand;
    }

    public int getSerialNum() {
        return serialNum;
    }

    public void setSerialNum(int serialNum) {
        this.serialNum = serialNum;
    }

    public int getDelayType() {
        return delayType;
    }

    public void setDelayType(int delayType) {
        this.delayType = delayType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSceneId() {
        return sceneId;
    }

    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }

    public String getEndTimeBand() {
        return endTimeBand;
    }

    public void setEndTimeBand(String endTimeBand) {
        this.endTimeBand = endTimeBand;
    }

    public int getDelayTime() {
        return delayTime;
    }

    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    /**
     * Returns 0 because none of the written fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all eleven fields. Any change here, whether adding, removing, reordering or changing
     * a type, needs the same change in createFromParcel, or every later read picks up the wrong
     * value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(iconId);
        dest.writeInt(delayTimeUnit);
        dest.writeString(beginTimeBand);
        dest.writeInt(serialNum);
        dest.writeInt(delayType);
        dest.writeString(name);
        dest.writeString(sceneId);
        dest.writeString(endTimeBand);
        dest.writeInt(delayTime);
        dest.writeString(iconUrl);
        dest.writeInt(isNotExist);
    }
}
