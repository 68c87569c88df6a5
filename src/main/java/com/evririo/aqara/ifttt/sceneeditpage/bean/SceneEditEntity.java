/*
 * Carries a scene being edited: identity, position, group, icon, timestamps, enable flag, template
 * version, tags and the ActionEntity list in content. Instances cross Android components as
 * Parcelables, with writeToParcel and the Parcel constructor handling the same fields in the same
 * order. tags is not among the parcelled fields, so a copy rebuilt from a Parcel has null tags,
 * and isAICreate returns false for it. Helpers report whether any tag starts with "ai_" and
 * whether the template version is 2. setIconId substitutes a default icon id for an empty one.
 */
package com.evririo.aqara.ifttt.sceneeditpage.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class SceneEditEntity implements Parcelable {
    private String clientId;
    private String positionType;
    private String positionId;
    private String iconId;
    private String creator;
    private String updateDate;
    private int channel;
    private String description;
    private String updateTime;
    private String createTime;
    private int enable;
    //场景模板版本号
    private int version;
    private String name;
    private String sceneId;
    private String iconUrl;
    private String createDate;
    private String option;
    private List<ActionEntity> content;
    private String positionName;
    /**
     * Only a default-constructed object gets "" here; the Parcel constructor overwrites both with
     * whatever was written, null included.
     */
    private String groupId = "";
    private String groupName = "";
    /**
     * Null until setTags is called; isAICreate treats null as having no tags.
     */
    private ArrayList<String> tags;




    /**
     * Returns true as soon as one tag starts with "ai_", so ["home","ai_gen"] gives true. A null
     * list, or one with no such tag, gives false. The match is case-sensitive, so "AI_x" does not
     * count.
     */
    public boolean isAICreate() {
        if (tags != null)
            for (String tag : tags) {
                if (tag.startsWith("ai_")) {
                    return true;
                }
            }
        return false;
    }


    public boolean isScene2() {
        // The version must equal 2 exactly; 0, the default for an unset object, and 1 both give
        // false.
        return version == 2;
    }

    public SceneEditEntity() {
        // content starts empty so actions can be added without a null check, though setContent can
        // still store null.
        content = new ArrayList<>();
    }

    /**
     * Reads mirror writeToParcel field by field; a change to one needs the same change in the
     * other.
     */
    public SceneEditEntity(Parcel in) {
        clientId = in.readString();
        positionType = in.readString();
        positionId = in.readString();
        iconId = in.readString();
        creator = in.readString();
        updateDate = in.readString();
        channel = in.readInt();
        description = in.readString();
        updateTime = in.readString();
        createTime = in.readString();
        enable = in.readInt();
        version = in.readInt();
        name = in.readString();
        sceneId = in.readString();
        iconUrl = in.readString();
        createDate = in.readString();
        option = in.readString();
        // Each item is built through ActionEntity.CREATOR. A list written as null comes back as
        // null, so content can be null here, unlike after the default constructor.
        content = in.createTypedArrayList(ActionEntity.CREATOR);
        positionName = in.readString();
        groupId = in.readString();
        groupName = in.readString();
    }

    public int getChannel() {
        return channel;
    }

    public String getClientId() {
        return clientId;
    }

    public List<ActionEntity> getContent() {
        return content;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCreator() {
        return creator;
    }

    public String getDescription() {
        return description;
    }

    public int getEnable() {
        return enable;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getIconId() {
        return iconId;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getName() {
        return name;
    }

    public String getOption() {
        return option;
    }

    public String getPositionId() {
        return positionId;
    }

    public String getPositionName() {
        return positionName;
    }

    public String getPositionType() {
        return positionType;
    }

    public String getSceneId() {
        return sceneId;
    }

    /**
     * Returns the stored list itself, so a caller's changes to it affect isAICreate.
     */
    public ArrayList<String> getTags() {
        return tags;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public int getVersion() {
        return version;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setContent(List<ActionEntity> content) {
        this.content = content;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setIconId(String iconId) {
        // Both null and "" become "ctrl_scene_default". The Parcel constructor assigns iconId
        // directly and so skips this default.
        if (TextUtils.isEmpty(iconId)) {
            iconId = "ctrl_scene_default";
        }
        this.iconId = iconId;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOption(String option) {
        this.option = option;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    public void setPositionName(String positionName) {
        this.positionName = positionName;
    }

    public void setPositionType(String positionType) {
        this.positionType = positionType;
    }

    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }

    public void setTags(ArrayList<String> tags) {
        this.tags = tags;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(clientId);
        dest.writeString(positionType);
        dest.writeString(positionId);
        dest.writeString(iconId);
        dest.writeString(creator);
        dest.writeString(updateDate);
        dest.writeInt(channel);
        dest.writeString(description);
        dest.writeString(updateTime);
        dest.writeString(createTime);
        dest.writeInt(enable);
        dest.writeInt(version);
        dest.writeString(name);
        dest.writeString(sceneId);
        dest.writeString(iconUrl);
        dest.writeString(createDate);
        dest.writeString(option);
        // Each ActionEntity is written by its own writeToParcel; a null list is written as a
        // marker that reads back as null.
        dest.writeTypedList(content);
        dest.writeString(positionName);
        dest.writeString(groupId);
        dest.writeString(groupName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android calls this to rebuild single instances and arrays from a Parcel.
     */
    public static final Creator<SceneEditEntity> CREATOR = new Creator<SceneEditEntity>() {
        @Override
        public SceneEditEntity createFromParcel(Parcel in) {
            return new SceneEditEntity(in);
        }

        @Override
        public SceneEditEntity[] newArray(int size) {
            return new SceneEditEntity[size];
        }
    };
}
