/*
 * Models one scene record that Room stores in scene_table under scene_id, Gson fills from JSON,
 * and Android passes between components as a Parcelable. Most members are plain accessors, but
 * setPositionId also copies a non-empty id into roomId, and setSceneId puts in a default icon id
 * when none is set. The Parcel constructor and writeToParcel must read and write fields in exactly
 * the same order. Equality and hashing depend only on sceneId.
 */
package com.evririo.aqara.ifttt;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;
import com.evririo.aqara.ifttt.binder.CornerType;

import java.io.Serializable;

@Keep
@Entity(tableName = "scene_table")
public class SceneEntity implements Parcelable, Serializable {
    /**
     * As the Room key, sceneId cannot be null and starts as "", so two unsaved entities share the
     * same empty key until setSceneId runs.
     */
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "scene_id")
    private String sceneId = "";
    @ColumnInfo(name = "icon_id")
    private String iconId = "";
    private String creator = "";
    /**
     * A JSON key named either "name" or "sceneName" fills this field.
     */
    @SerializedName(value = "name", alternate = "sceneName")
    @ColumnInfo(name = "scene_name")
    private String name = "";
    @ColumnInfo(name = "icon_url")
    private String iconUrl = "";
    private String option = "";
    /**
     * Only the exact text "1" makes isAbnormal return true; "", null or any other text counts as
     * normal.
     */
    @ColumnInfo(name = "abnormal")
    private String abnormal = "";
    /**
     * 场景版本号 2-代表2.0 1-代表1.0
     */
    @ColumnInfo(name = "version")
    private int version = 1;
    /**
     * Unlike most string fields, roomId has no default, so it stays null until setRoomId runs or
     * setPositionId receives a non-empty id.
     */
    @ColumnInfo(name = "room_id")
    private String roomId;
    @ColumnInfo(name = "categoryValue")
    public String categoryValue = "";
    @ColumnInfo(name = "group_id")
    private String groupId = "";//联动系统分组id
    @ColumnInfo(name = "group_name")
    private String groupName = "";//联动系统分组名称
    /**
     * The sort values are strings defaulting to "999", so if they are compared as text rather than
     * as numbers, "1000" orders before "999".
     */
    @ColumnInfo(name = "group_sort")
    private String groupSort = "999";//联动系统分组排序
    @ColumnInfo(name = "sub_sort")
    private String subSort = "999";//联动系统自动化&场景排序
    //以下为客户端本地数据
    @Ignore
    private CornerType cornerType = CornerType.ROUNDED;
    /**
     * state and isSyncedToOtherSystem are left out of Room but are still written to the parcel,
     * while cornerType is neither stored nor parceled.
     */
    @Ignore
    private int state = 0;

    /**
     * The no-argument constructor lets instances be built empty and then filled through setters or
     * fields, alongside the Parcel constructor.
     */
    public SceneEntity() {}

    // 是否已同步到其他系统
    @Ignore
    private Boolean isSyncedToOtherSystem = false;


    public String getCategoryValue() {
        return categoryValue;
    }

    public int getState() {
        return state;
    }

    public void setCategoryValue(String categoryValue) {
        this.categoryValue = categoryValue;
    }

    public void setState(int state) {
        this.state = state;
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

    public String getGroupSort() {
        return groupSort;
    }

    public void setGroupSort(String groupSort) {
        this.groupSort = groupSort;
    }

    public String getSubSort() {
        return subSort;
    }

    public void setSubSort(String subSort) {
        this.subSort = subSort;
    }

    public Boolean getSyncedToOtherSystem() {
        return isSyncedToOtherSystem;
    }

    public void setSyncedToOtherSystem(Boolean syncedToOtherSystem) {
        isSyncedToOtherSystem = syncedToOtherSystem;
    }

    private int channel;
    @ColumnInfo(name = "position_name")
    private String positionName;
    private String description;
    @ColumnInfo(name = "update_time")
    private long updateTime;
    @ColumnInfo(name = "create_time")
    private long createTime;
    @ColumnInfo(name = "update_date")
    private String updateDate;
    @ColumnInfo(name = "create_date")
    private String createDate;
    private int enable;
    @NonNull
    @ColumnInfo(name = "position_id")
    private String positionId;

    /**
     * Android uses CREATOR to rebuild entities and arrays from a parcel, passing each parcel to
     * the constructor below.
     */
    public static final Creator<SceneEntity> CREATOR = new Creator<SceneEntity>() {
        @Override
        public SceneEntity createFromParcel(Parcel in) {
            return new SceneEntity(in);
        }

        @Override
        public SceneEntity[] newArray(int size) {
            return new SceneEntity[size];
        }
    };

    public String getAbnormal() {
        return abnormal;
    }

    public void setAbnormal(String abnormal) {
        this.abnormal = abnormal;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getPositionName() {
        return positionName;
    }

    public void setPositionName(String positionName) {
        this.positionName = positionName;
    }

    public String getPositionId() {
        return positionId;
    }

    /**
     * setPositionId("p1") sets both positionId and roomId to "p1", while null or "" still
     * overwrites positionId but leaves roomId unchanged.
     */
    public void setPositionId(String positionId) {
        if (!TextUtils.isEmpty(positionId)) {
            this.roomId = positionId;
        }
        this.positionId = positionId;
    }

    public String getOption() {
        return option;
    }

    public void setOption(String option) {
        this.option = option;
    }

    public void setIconId(String iconId) {
        this.iconId = iconId;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public String getIconId() {
        return iconId;
    }

    public String getCreator() {
        return creator;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public int getEnable() {
        return enable;
    }

    public int getChannel() {
        return channel;
    }


    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    /**
     * The default icon applies only when iconId is empty or null at the moment this runs, so a
     * later setIconId call overrides it; the Parcel constructor assigns fields directly and skips
     * this step.
     */
    public void setSceneId(String sceneId) {
        if (TextUtils.isEmpty(iconId))
            this.iconId = "ctrl_scene_default";
        this.sceneId = sceneId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getSceneId() {
        return sceneId;
    }

    public String getName() {
        return name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Compares against the literal first, so a null abnormal returns false instead of throwing.
     */
    public boolean isAbnormal() {
        return "1".equals(abnormal);
    }

    /**
     * Returns a boxed Boolean that is true only for version 2, so a version of 1, 0 or 3 gives
     * false.
     */
    public Boolean isScene2() {
        return version == 2;
    }

    public CornerType getCornerType() {
        return cornerType;
    }

    public void setCornerType(CornerType cornerType) {
        this.cornerType = cornerType;
    }

    @Override
    public String toString() {
        // The string leaves out positionName, categoryValue, roomId, cornerType and
        // isSyncedToOtherSystem, and it quotes the int state.
        return "SceneEntity{" +
                "sceneId='" + sceneId + '\'' +
                ", iconId='" + iconId + '\'' +
                ", creator='" + creator + '\'' +
                ", updateDate='" + updateDate + '\'' +
                ", channel=" + channel +
                ", description='" + description + '\'' +
                ", updateTime=" + updateTime +
                ", createTime=" + createTime +
                ", enable=" + enable +
                ", version=" + version +
                ", name='" + name + '\'' +
                ", iconUrl='" + iconUrl + '\'' +
                ", createDate='" + createDate + '\'' +
                ", option='" + option + '\'' +
                ", positionId='" + positionId + '\'' +
                ", abnormal='" + abnormal + '\'' +
                ", groupId='" + groupId + '\'' +
                ", groupName='" + groupName + '\'' +
                ", groupSort='" + groupSort + '\'' +
                ", subSort='" + subSort + '\'' +
                ", state='" + state + '\'' +
                '}';
    }


    /**
     * Field initializers run before this body, so cornerType keeps ROUNDED, and every other field
     * is overwritten in the same order that writeToParcel uses.
     */
    public SceneEntity(Parcel in) {
        sceneId = in.readString();
        iconId = in.readString();
        creator = in.readString();
        updateDate = in.readString();
        channel = in.readInt();
        description = in.readString();
        updateTime = in.readLong();
        createTime = in.readLong();
        enable = in.readInt();
        version = in.readInt();
        name = in.readString();
        iconUrl = in.readString();
        createDate = in.readString();
        option = in.readString();
        positionId = in.readString();
        positionName = in.readString();
        abnormal = in.readString();
        categoryValue = in.readString();
        roomId = in.readString();
        groupId = in.readString();
        groupName = in.readString();
        groupSort = in.readString();
        subSort = in.readString();
        state = in.readInt();
        // Any non-zero byte reads back as true, which matches the 1 or 0 that writeToParcel
        // writes.
        isSyncedToOtherSystem = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must stay in step with the Parcel constructor; inserting or reordering a
        // write shifts every later read and gives fields the wrong values.
        dest.writeString(sceneId);
        dest.writeString(iconId);
        dest.writeString(creator);
        dest.writeString(updateDate);
        dest.writeInt(channel);
        dest.writeString(description);
        dest.writeLong(updateTime);
        dest.writeLong(createTime);
        dest.writeInt(enable);
        dest.writeInt(version);
        dest.writeString(name);
        dest.writeString(iconUrl);
        dest.writeString(createDate);
        dest.writeString(option);
        dest.writeString(positionId);
        dest.writeString(positionName);
        dest.writeString(abnormal);
        dest.writeString(categoryValue);
        dest.writeString(roomId);
        dest.writeString(groupId);
        dest.writeString(groupName);
        dest.writeString(groupSort);
        dest.writeString(subSort);
        dest.writeInt(state);
        // Unboxing the Boolean here throws NullPointerException if setSyncedToOtherSystem was
        // given null.
        dest.writeByte((byte) (isSyncedToOtherSystem ? 1 : 0));
    }

    @Override
    public boolean equals(Object object) {
        // Equality depends only on sceneId: an entity whose id is empty or null equals only
        // itself, and two entities with different names but the same id are equal.
        if (object == null) {
            return false;
        }
        if (this == object) {
            return true;
        }
        if (!(object instanceof SceneEntity)) {
            return false;
        }
        SceneEntity entity = (SceneEntity) object;
        if (TextUtils.isEmpty(entity.getSceneId())) {
            return false;
        }
        return entity.getSceneId().equals(this.sceneId);
    }

    @Override
    public int hashCode() {
        // Equal entities share a non-null sceneId and so share a hash; a null id falls back to the
        // identity hash.
        if (this.sceneId != null) {
            return this.sceneId.hashCode();
        } else {
            return super.hashCode();
        }
    }
}
