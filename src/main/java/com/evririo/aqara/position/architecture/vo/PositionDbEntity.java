/*
 * Describes one row of the Room table position_table and also serves as the fastjson model for the
 * same data, with @JSONField mapping server keys onto fields. Positions form a tree:
 * parent_position_id refers to another row's position_id, and subPositionList holds children in
 * memory only. Room can only use the no-argument constructor, because the others are marked
 * @Ignore. The nullable Integer fields are read through getters that turn null into fixed
 * defaults.
 */
package com.evririo.aqara.position.architecture.vo;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.Ignore;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.List;

/**
 * The foreign key points at this same table, so deleting a row deletes its children and in turn
 * their children, and changing a position_id rewrites the children's parent_position_id. The index
 * on parent_position_id serves those cascades and the child lookup in PositionEntity.
 */
@Entity(tableName = "position_table"
        , indices = {@Index("parent_position_id")},
        foreignKeys = @ForeignKey(entity = PositionDbEntity.class, parentColumns = "position_id",
                childColumns = "parent_position_id", onDelete = ForeignKey.CASCADE, onUpdate = ForeignKey.CASCADE))
@Keep
public class PositionDbEntity {
    @ColumnInfo(name = "location_id")
    String locationId;
    // The JSON key positionDesc fills this field, while Room stores it in the column
    // position_descriptions.
    @JSONField(name = "positionDesc")
    @ColumnInfo(name = "position_descriptions")
    String positionDescriptions;
    @ColumnInfo(name = "share_id")
    String shareId;
    @ColumnInfo(name = "time_zone_region")
    String timeZoneRegion;

    // Without @ColumnInfo, Room names the column option; the value starts as an empty string
    // rather than null.
    String option = "";

    @JSONField(name = "roomCount")
    @ColumnInfo(name = "room_count")
    int roomCount = 0;

    // Read from the JSON key createTime and stored in the column save_time; it stays 0 when the
    // key is absent.
    @JSONField(name = "createTime")
    @ColumnInfo(name = "save_time")
    long savedTime = 0;

    // Unlike permission, shareCount and projectTransfer, this value is returned by isOwner exactly
    // as stored, so a null reaches callers.
    @ColumnInfo(name = "owner")
    public Integer owner = 0;
    @ColumnInfo(name = "permission")
    Integer permission = 0;
    @ColumnInfo(name = "share_count")
    Integer shareCount = 0;
    // Starts at 1, and getSummerTimeZoneAutoSwitch also returns 1 when the value is null, unlike
    // the 0 default of the other Integer fields.
    @ColumnInfo(name = "summer_time_zone_auto_switch")
    Integer summerTimeZoneAutoSwitch = 1;

    @ColumnInfo(name = "project_transfer")
    Integer projectTransfer = 0;


    // Room requires this String primary key to be non-null; children copy it into their
    // parent_position_id.
    @JSONField(name = "positionId")
    @NonNull
    @ColumnInfo(name = "position_id")
    @PrimaryKey
    public String positionId;

    @ColumnInfo(name = "parent_position_id")
    public String parentPositionId;

    @JSONField(name = "positionName")
    @NonNull
    @ColumnInfo(name = "position_name")
    String positionName;

    // Without @ColumnInfo this is stored in a column named type, and it is read from the JSON key
    // positionType.
    @JSONField(name ="positionType")
    @NonNull
    String type;
    @ColumnInfo(name = "time_zone")
    String timeZone;
    @ColumnInfo(name = "is_default")
    boolean isDefault;
    @ColumnInfo(name = "background")
    String background;
    // @Ignore keeps Room from storing or loading this list; it starts empty and changes only
    // through setSubPositionList or through callers that modify the returned list.
    @Ignore
    public List<PositionDbEntity> subPositionList = new ArrayList<>();

    // Used by Room when reading rows; every field keeps its initializer until it is set, for
    // example option "" and summerTimeZoneAutoSwitch 1.
    public PositionDbEntity() {
    }

    @Ignore
    public PositionDbEntity(@NonNull String positionId, @NonNull String positionName, @NonNull String type , String timeZone, String background, boolean isDefault) {
        this.positionId = positionId;
        this.positionName = positionName;
        this.type = type;
        this.timeZone = timeZone;
        this.isDefault = isDefault;
        this.background  =  background;
    }

    @Ignore
    public PositionDbEntity(@NonNull String positionId, String parentPositionId, @NonNull String positionName, @NonNull String type, String timeZone, String background, boolean isDefault) {
        this.positionId = positionId;
        this.parentPositionId = parentPositionId;
        this.positionName = positionName;
        this.type = type;
        this.timeZone = timeZone;
        this.isDefault = isDefault;
        this.background  =  background;
    }

    @Ignore
    public PositionDbEntity(String positionId, String parentPositionId, @NonNull String positionName, @NonNull String type, String timeZone, String background, boolean isDefault,int roomCounts) {
        // Also sets roomCount, which stays 0 in the other constructors.
        this.positionId = positionId;
        this.parentPositionId = parentPositionId;
        this.positionName = positionName;
        this.type = type;
        this.isDefault = isDefault;
        this.timeZone = timeZone;
        this.roomCount = roomCounts;
        this.background  =  background;
    }

    public String getBackground() {
        return background;
    }

    public String getLocationId() {
        return locationId;
    }

    public String getOption() {
        return option;
    }

    public String getParentPositionId() {
        return parentPositionId;
    }

    public Integer getPermission() {
        // A null permission, such as a NULL column value, reads as 0 here.
        return permission == null ? 0 : permission;
    }

    public String getPositionDescriptions() {
        return positionDescriptions;
    }

    @NonNull
    public String getPositionId() {
        return positionId;
    }

    @NonNull
    public String getPositionName() {
        return positionName;
    }

    public Integer getProjectTransfer() {
        return projectTransfer == null ? 0 : projectTransfer;
    }

    public int getRoomCount() {
        return roomCount;
    }

    public long getSavedTime() {
        return savedTime;
    }

    public Integer getShareCount() {
        return shareCount == null ? 0 : shareCount;
    }

    public String getShareId() {
        return shareId;
    }

    public List<PositionDbEntity> getSubPositionList() {
        // Returns the field itself, so changes made by a caller alter this object's list.
        return subPositionList;
    }

    public Integer getSummerTimeZoneAutoSwitch() {
        return summerTimeZoneAutoSwitch == null ? 1 : summerTimeZoneAutoSwitch;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public String getTimeZoneRegion() {
        return timeZoneRegion;
    }

    @NonNull
    public String getType() {
        return type;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public Integer isOwner() {
        // Returns the Integer owner value, which may be null, rather than a boolean.
        return owner;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }

    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }

    public void setOption(String option) {
        this.option = option;
    }

    public void setOwner(Integer owner) {
        this.owner = owner;
    }

    public void setParentPositionId(String parentPositionId) {
        this.parentPositionId = parentPositionId;
    }

    public void setPermission(Integer permission) {
        this.permission = permission;
    }

    public void setPositionDescriptions(String positionDescriptions) {
        this.positionDescriptions = positionDescriptions;
    }

    public void setPositionId(@NonNull String positionId) {
        this.positionId = positionId;
    }

    public void setPositionName(@NonNull String positionName) {
        this.positionName = positionName;
    }

    public void setProjectTransfer(Integer projectTransfer) {
        this.projectTransfer = projectTransfer;
    }

    public void setRoomCount(int roomCount) {
        this.roomCount = roomCount;
    }

    public void setSavedTime(long savedTime) {
        this.savedTime = savedTime;
    }

    public void setShareCount(Integer shareCount) {
        this.shareCount = shareCount;
    }

    public void setShareId(String shareId) {
        this.shareId = shareId;
    }

    public void setSubPositionList(List<PositionDbEntity> subPositionList) {
        this.subPositionList = subPositionList;
    }

    public void setSummerTimeZoneAutoSwitch(Integer summerTimeZoneAutoSwitch) {
        this.summerTimeZoneAutoSwitch = summerTimeZoneAutoSwitch;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public void setTimeZoneRegion(String timeZoneRegion) {
        this.timeZoneRegion = timeZoneRegion;
    }

    public void setType(@NonNull String type) {
        this.type = type;
    }
}
