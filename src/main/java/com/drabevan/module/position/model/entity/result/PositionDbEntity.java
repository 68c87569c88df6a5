/*
 * Maps one row of position_table, a tree in which each row may point to a parent row through
 * parent_position_id, and also serves as the Gson model, where several JSON keys differ from
 * column names. Room builds instances through the no-argument constructor and fills the fields,
 * while the other constructors are for app code. The getters for permission, shareCount and
 * summerTimeZoneAutoSwitch replace stored nulls with defaults, and getTimeZone fills an empty zone
 * from the device clock and keeps it. subPositionList lives only in memory, so any nesting must be
 * rebuilt from parent ids after loading.
 */
package com.drabevan.module.position.model.entity.result;

import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.Ignore;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

/**
 * Self-referencing foreign key: a non-null parent_position_id must match some row's position_id.
 * Deleting a parent deletes its children, and so on down the tree, and changing a parent's
 * position_id rewrites its children's parent_position_id. A null parent id marks a top-level row.
 * The index on parent_position_id serves lookups by parent and the foreign key checks.
 */
@Keep
@Entity(tableName = "position_table",
        indices = @Index("parent_position_id"),
        foreignKeys = @ForeignKey(entity = PositionDbEntity.class,
                parentColumns = "position_id",
                childColumns = "parent_position_id",
                onDelete = ForeignKey.CASCADE,
                onUpdate = ForeignKey.CASCADE))
public class PositionDbEntity {

    /**
     * No JSON name is given, so Gson reads and writes it under the key shareId.
     */
    @ColumnInfo(name = "share_id")
    String shareId;

    /**
     * Number of rooms under the position; it starts at 0 unless the eight-argument constructor
     * sets it.
     */
    @SerializedName("roomCount")
    @ColumnInfo(name = "room_count")
    int roomCount = 0;

    /**
     * The JSON createTime value is stored as save_time, the column by which the trimming deletes
     * order rows newest first; it is 0 when absent.
     */
    @SerializedName("createTime")
    @ColumnInfo(name = "save_time")
    long savedTime = 0;

    /**
     * Primary key, so an insert with REPLACE overwrites the row that has the same id.
     */
    @NonNull
    @SerializedName("positionId")
    @PrimaryKey
    @ColumnInfo(name = "position_id")
    public String positionId;

    /**
     * Not a column: Room never fills or saves it, so after a load it stays empty until code sets
     * it; the setter accepts null.
     */
    @Ignore
    public List<PositionDbEntity> subPositionList = new ArrayList<>();

    @ColumnInfo(name = "parent_position_id")
    public String parentPositionId;

    /**
     * Boxed so JSON or a row can leave it null; getPermission turns null into 0.
     */
    @ColumnInfo(name = "permission")
    Integer permission = 0;

    @SerializedName("positionDesc")
    @ColumnInfo(name = "position_descriptions")
    String positionDescriptions;

    //位置主人加入位置圈的主人数+主人
    @ColumnInfo(name = "share_count")
    Integer shareCount = 0;

    @ColumnInfo(name = "time_zone")
    String timeZone;

    @ColumnInfo(name = "time_zone_region")
    String timeZoneRegion;

    /**
     * Defaults to 1, and the getter also reports 1 when the stored value is null.
     */
    @ColumnInfo(name = "summer_time_zone_auto_switch")
    Integer summerTimeZoneAutoSwitch = 1;

    @ColumnInfo(name = "background")
    String background;

    @SerializedName("positionName")
    @ColumnInfo(name = "position_name")
    @NonNull
    String positionName;

    @SerializedName("positionType")
    @NonNull
    String type;

    /**
     * Room stores this boolean as an integer, 0 or 1.
     */
    @ColumnInfo(name = "is_default")
    boolean isDefault;

    @SerializedName("locationId")
    @ColumnInfo(name = "location_id")
    String locationId;

    /**
     * Stored in a column named option; it starts as an empty string, not null.
     */
    String option = "";

    public PositionDbEntity() {
    }

    /**
     * Leaves parentPositionId null, which makes a top-level position, and keeps roomCount at 0.
     */
    @Ignore
    public PositionDbEntity(@NonNull String positionId, @NonNull String name, @NonNull String type, String time_zone, String background, boolean isDefault) {
        this.positionId = positionId;
        this.positionName = name;
        this.type = type;
        this.timeZone = time_zone;
        this.isDefault = isDefault;
        this.background = background;
    }

    /**
     * Same as the previous constructor, but also sets the parent link, which must name an existing
     * row before this one is stored.
     */
    @Ignore
    public PositionDbEntity(@NonNull String positionId, String parentPositionId, @NonNull String name, @NonNull String type, String time_zone, String background, boolean isDefault) {
        this.positionId = positionId;
        this.parentPositionId = parentPositionId;
        this.positionName = name;
        this.type = type;
        this.timeZone = time_zone;
        this.isDefault = isDefault;
        this.background = background;
    }

    /**
     * Same fields as the seven-argument constructor, plus an initial room count.
     */
    @Ignore
    public PositionDbEntity(String position_id, String parent_position_id, @NonNull String name, @NonNull String type, String time_zone, String background, boolean isDefault, int roomCount) {
        this.positionId = position_id;
        this.parentPositionId = parent_position_id;
        this.positionName = name;
        this.type = type;
        this.isDefault = isDefault;
        this.timeZone = time_zone;
        this.roomCount = roomCount;
        this.background = background;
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

    /**
     * Returns 0 for null, so callers can unbox the result without a check.
     */
    public Integer getPermission() {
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

    public int getRoomCount() {
        return roomCount;
    }

    public long getSavedTime() {
        return savedTime;
    }

    /**
     * Null is reported as 0.
     */
    public Integer getShareCount() {
        return shareCount == null ? 0 : shareCount;
    }

    public String getShareId() {
        return shareId;
    }

    public List<PositionDbEntity> getSubPositionList() {
        return subPositionList;
    }

    public Integer getSummerTimeZoneAutoSwitch() {
        return summerTimeZoneAutoSwitch == null ? 1 : summerTimeZoneAutoSwitch;
    }

    /**
     * Builds a whole-hour offset from the device's current zone when the stored value is empty,
     * then stores it in the field, so later calls return that string even if the device zone
     * changes.
     */
    public String getTimeZone() {
        if (TextUtils.isEmpty(timeZone)) {
            TimeZone zone = TimeZone.getDefault();
            // The offset is in milliseconds and includes daylight saving in effect at this moment.
            int offset = zone.getOffset(Calendar.getInstance(zone).getTimeInMillis());
            final StringBuilder stringBuilder = new StringBuilder();
            // Integer division truncates: +8 hours gives 28,800,000 ms and so "+8"; -5 hours gives
            // "-5"; +5:30 gives 19,800,000 / 3,600,000 = 5, so "+5"; a zero offset gives "+0".
            stringBuilder.append((offset >= 0) ? "+" : "-").append(Math.abs(offset / 60 / 60 / 1000));
            timeZone = stringBuilder.toString();
        }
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
