/*
 * Holds one automation record for three uses: Room stores it as a row of automation_table,
 * fastjson and Gson map it to and from JSON, and Android passes it between components as a
 * Parcelable. The Parcel constructor and writeToParcel must handle the same 29 values in the same
 * order. Identity rests on linkageGroupId alone, which is also the Room primary key and the JSON
 * key "linkageId". Fields marked @Ignore are not stored by Room. Of those, showLoading and
 * isSyncedToOtherSystem still go through the Parcel, while isSwiped, cornerType and geofenceList
 * do not.
 */
package com.evririo.aqara.ifttt.automationpage;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;
import com.drabevan.api.automation.bean.FenceEntities;
import com.drabevan.external.utils.json.JsonsKt;
import com.evririo.aqara.ifttt.binder.CornerType;

/**
 * Every column below has its name set explicitly, so renaming a Java field leaves the table schema
 * unchanged, but changing a name string changes the schema.
 */
@Keep
@Entity(tableName = "automation_table")
public class AutomationEntity implements Parcelable {

    @ColumnInfo(name = "last_run_time_stamp")
    private int lastRunTimeStamp;

    /**
     * The field starts as "", but the Parcel constructor assigns whatever readString returns, so a
     * copy built from a Parcel can hold null here.
     */
    @ColumnInfo(name = "notify_method")
    private String notifyMethod = "";

    @JSONField(name = "creator")
    @ColumnInfo(name = "automation_creator")
    private String autoCreator;

    /**
     * roomId is never written to the Parcel, so a copy rebuilt from a Parcel always has null here.
     */
    @ColumnInfo(name = "room_id")
    private String roomId;

    @ColumnInfo(name = "automation_channel")
    private int channel;

    @ColumnInfo(name = "create_time_stamp")
    private int createTimeStamp;

    @ColumnInfo(name = "is_push_2_local")
    private int isPush2Local;

    @ColumnInfo(name = "is_local_bridge")
    private int isBridge;

    /**
     * 是否通告
     */
    @ColumnInfo(name = "automation_notify")
    private int notify;
    /**
     * 自动化中需要联动的数量
     */
    @ColumnInfo(name = "linkage_count")
    private int linkageCount;

    /**
     * Unlike createTimeStamp and lastRunTimeStamp, which are int, this value is a long.
     */
    @ColumnInfo(name = "create_time")
    private long createTime;

    /**
     * 自动化是否启用, 1:启用 0:禁用
     */
    @ColumnInfo(name = "automation_enable")
    private int enable;

    /**
     * 自动化Id
     */
    @JSONField(name = "linkageId")
    @SerializedName("linkageId")
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "linkage_group_id")
    private String linkageGroupId = "";

    @ColumnInfo(name = "automation_name")
    private String name = "";

    /**
     * A freshly constructed entity starts at version 1, not 0.
     */
    @ColumnInfo(name = "version")
    private int version = 1;

    @ColumnInfo(name = "localizd")
    private int localizd = 0;

    @ColumnInfo(name = "run_count")
    private int runCount;

    @ColumnInfo(name = "create_date")
    private String createDate = "";

    @ColumnInfo(name = "automation_option")
    private String option = "";

    /**
     * 绑定的位置id
     */
    @ColumnInfo(name = "position_id")
    @NonNull
    private String positionId;

    /**
     * 绑定的位置名称
     */
    @ColumnInfo(name = "position_name")
    private String positionName;

    /**
     * Room does not store this, but it does go through the Parcel as a single byte.
     */
    @Ignore
    private boolean showLoading;

    /**
     * app.ifttt.v2  表示自动化2.0
     */
    @ColumnInfo(name = "model")
    private String model;

    /**
     * Holds the geofence data as JSON text, which getGeofenceList parses on every call. Rows that
     * predate this column get "" through defaultValue.
     */
    @ColumnInfo(defaultValue = "", name = "fence_data_list")
    private String fenceDataList;

    /**
     * getGeofenceList never reads this field; it always parses fenceDataList again. A value set
     * here is neither stored nor sent through the Parcel.
     */
    @Ignore
    private FenceEntities geofenceList;

    /**
     * Only the exact string "1" makes isAbnormal return true. This field is not sent through the
     * Parcel, so a copy rebuilt from a Parcel has "".
     */
    @ColumnInfo(name = "abnormal")
    private String abnormal = "";

    @ColumnInfo(name = "categoryValue")
    public String categoryValue = "";

    @ColumnInfo(name = "group_id")
    private String groupId = "";

    @ColumnInfo(name = "group_name")
    private String groupName = "";

    /**
     * Sort keys are stored as strings with a default of "999". If they are compared as strings,
     * "1000" sorts before "999".
     */
    @ColumnInfo(name = "group_sort")
    private String groupSort = "999";

    @ColumnInfo(name = "sub_sort")
    private String subSort = "999";

    @ColumnInfo(name = "icon_info")
    private String iconInfo = "";

    /**
     * This is neither stored by Room nor sent through the Parcel, so every copy starts as false.
     */
    @Ignore
    private boolean isSwiped;

    /**
     * This is neither stored nor sent through the Parcel, so a copy rebuilt from a Parcel always
     * returns to ROUNDED.
     */
    @Ignore
    private CornerType cornerType = CornerType.ROUNDED;

    /**
     * Room does not store this, but it is the last byte written to the Parcel.
     */
    @Ignore
    private boolean isSyncedToOtherSystem;

    /**
     * This constructor leaves every field at its declared initializer, for example version 1,
     * groupSort "999" and the empty strings.
     */
    public AutomationEntity() {

    }

    /**
     * The reads must follow writeToParcel step for step. For example, runCount is read before
     * version, exactly as it is written. Swapping any two reads of the same type silently mixes up
     * values, and a type mismatch shifts every read that follows.
     */
    public AutomationEntity(Parcel in) {
        this.lastRunTimeStamp = in.readInt();
        this.notifyMethod = in.readString();
        this.autoCreator = in.readString();
        this.channel = in.readInt();
        this.createTimeStamp = in.readInt();
        this.isPush2Local = in.readInt();
        this.isBridge = in.readInt();
        this.notify = in.readInt();
        this.linkageCount = in.readInt();
        this.createTime = in.readLong();
        this.enable = in.readInt();
        this.linkageGroupId = in.readString();
        this.name = in.readString();
        this.runCount = in.readInt();
        this.version = in.readInt();
        this.localizd = in.readInt();
        this.createDate = in.readString();
        this.option = in.readString();
        this.positionId = in.readString();
        this.positionName = in.readString();
        this.showLoading = in.readByte() != 0;
        this.model = in.readString();
        this.categoryValue = in.readString();
        this.fenceDataList = in.readString();
        this.groupId = in.readString();
        this.groupName = in.readString();
        this.groupSort = in.readString();
        this.subSort = in.readString();
        this.isSyncedToOtherSystem = in.readByte() != 0;
    }

    /**
     * Android uses this to rebuild instances on the receiving side. Each one is made through the
     * Parcel constructor above.
     */
    public static final Creator<AutomationEntity> CREATOR = new Creator<AutomationEntity>() {
        @Override
        public AutomationEntity createFromParcel(Parcel in) {
            return new AutomationEntity(in);
        }

        @Override
        public AutomationEntity[] newArray(int size) {
            return new AutomationEntity[size];
        }
    };

    /**
     * Two entities are equal when their linkageGroupId strings match, whatever their other fields
     * hold.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) return false;
        if (this == obj) return true;
        if (!(obj instanceof AutomationEntity)) return false;
        AutomationEntity model = (AutomationEntity) obj;
        // If the other side's id is null or "", the result is false, so two distinct entities that
        // both have "" ids are never equal. The same instance is still equal to itself because of
        // the identity check above.
        if (TextUtils.isEmpty(model.getLinkageGroupId())) return false;
        return model.getLinkageGroupId().equals(this.linkageGroupId);
    }

    @Override
    public int hashCode() {
        // When the id is null, this falls back to the identity hash. Equal entities always have
        // non-empty, matching ids, so they get the same string hash.
        return this.linkageGroupId == null ? super.hashCode() : this.linkageGroupId.hashCode();
    }

    public boolean isAbnormal() {
        // Putting the literal first keeps this null-safe: a null abnormal returns false.
        return "1".equals(abnormal);
    }

    public String getAbnormal() {
        return abnormal;
    }

    public String getAutoCreator() {
        return autoCreator;
    }

    public String getCategoryValue() {
        return categoryValue;
    }

    public int getChannel() {
        return channel;
    }

    public CornerType getCornerType() {
        return cornerType;
    }

    public String getCreateDate() {
        return createDate;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getCreateTimeStamp() {
        return createTimeStamp;
    }

    public int getEnable() {
        return enable;
    }

    public String getFenceDataList() {
        return fenceDataList;
    }

    public FenceEntities getGeofenceList() {
        // Null or "" gives null without parsing, and any other content is handed to toBean. Each
        // call builds a new object, so changes to the returned value are not saved back to
        // fenceDataList.
        if (!TextUtils.isEmpty(fenceDataList)) {
            return JsonsKt.toBean(fenceDataList, FenceEntities.class);
        }
        return null;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getGroupSort() {
        return groupSort;
    }

    public String getIconInfo() {
        return iconInfo;
    }

    public int getIsBridge() {
        return isBridge;
    }

    public int getIsPush2Local() {
        return isPush2Local;
    }

    public int getLastRunTimeStamp() {
        return lastRunTimeStamp;
    }

    public int getLinkageCount() {
        return linkageCount;
    }

    public String getLinkageGroupId() {
        return linkageGroupId;
    }

    public int getLocalizd() {
        return localizd;
    }

    public String getModel() {
        return model;
    }

    public String getName() {
        return name;
    }

    public int getNotify() {
        return notify;
    }

    public String getNotifyMethod() {
        return notifyMethod;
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

    public String getRoomId() {
        return roomId;
    }

    public int getRunCount() {
        return runCount;
    }

    public String getSubSort() {
        return subSort;
    }

    public int getVersion() {
        return version;
    }

    public boolean isEnable() {
        // Both 1 and 3 count as enabled. For example, enable 3 returns true, while 0 or 2 return
        // false.
        return enable == 1 || enable == 3;
    }

    public boolean isShowLoading() {
        return showLoading;
    }

    /**
     * model = app.ifttt.v2 表示自动化2.0
     *
     * @return 是否自动化2.0
     */
    public Boolean isAutomation2() {
        // The result is a boxed Boolean, but it is never null, because equals on a literal always
        // returns true or false.
        return "app.ifttt.v2".equals(this.model);
    }

    public boolean isSwiped() {
        return isSwiped;
    }

    public boolean isSyncedToOtherSystem() {
        return isSyncedToOtherSystem;
    }

    public void setAbnormal(String abnormal) {
        this.abnormal = abnormal;
    }

    public void setAutoCreator(String autoCreator) {
        this.autoCreator = autoCreator;
    }

    public void setCategoryValue(String categoryValue) {
        this.categoryValue = categoryValue;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public void setCornerType(CornerType cornerType) {
        this.cornerType = cornerType;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setCreateTimeStamp(int createTimeStamp) {
        this.createTimeStamp = createTimeStamp;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public void setFenceDataList(String fenceDataList) {
        this.fenceDataList = fenceDataList;
    }

    /**
     * This only sets the ignored field. It does not update fenceDataList, so getGeofenceList will
     * not return the value set here.
     */
    public void setGeofenceList(FenceEntities geofenceList) {
        this.geofenceList = geofenceList;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setGroupSort(String groupSort) {
        this.groupSort = groupSort;
    }

    public void setIconInfo(String iconInfo) {
        this.iconInfo = iconInfo;
    }

    public void setIsBridge(int isBridge) {
        this.isBridge = isBridge;
    }

    /**
     * This collapses the value to 1 or 0, so an entity holding 3 becomes 1 after
     * setIsEnable(true). isEnable still returns true for it.
     */
    public void setIsEnable(boolean isEnable) {
        this.enable = isEnable ? 1 : 0;
    }

    public void setIsPush2Local(int isPush2Local) {
        this.isPush2Local = isPush2Local;
    }

    public void setLastRunTimeStamp(int lastRunTimeStamp) {
        this.lastRunTimeStamp = lastRunTimeStamp;
    }

    public void setLinkageCount(int linkageCount) {
        this.linkageCount = linkageCount;
    }

    public void setLinkageGroupId(String linkageGroupId) {
        this.linkageGroupId = linkageGroupId;
    }

    public void setLocalizd(int localizd) {
        this.localizd = localizd;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNotify(int notify) {
        this.notify = notify;
    }

    public void setNotifyMethod(String notifyMethod) {
        this.notifyMethod = notifyMethod;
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

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setRunCount(int runCount) {
        this.runCount = runCount;
    }

    public void setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
    }

    public void setSubSort(String subSort) {
        this.subSort = subSort;
    }

    public void setSwiped(boolean swiped) {
        isSwiped = swiped;
    }

    public void setSyncedToOtherSystem(boolean syncedToOtherSystem) {
        isSyncedToOtherSystem = syncedToOtherSystem;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    @Override
    public String toString() {
        // This leaves out roomId, categoryValue, abnormal, iconInfo and the ignored UI fields. It
        // also quotes version and localizd even though they are ints.
        return "AutomationEntity{" +
                "lastRunTimeStamp=" + lastRunTimeStamp +
                ", notifyMethod='" + notifyMethod + '\'' +
                ", autoCreator='" + autoCreator + '\'' +
                ", channel=" + channel +
                ", createTimeStamp=" + createTimeStamp +
                ", isPush2Local=" + isPush2Local +
                ", isBridge=" + isBridge +
                ", notify=" + notify +
                ", linkageCount=" + linkageCount +
                ", createTime=" + createTime +
                ", enable=" + enable +
                ", linkageGroupId='" + linkageGroupId + '\'' +
                ", name='" + name + '\'' +
                ", version='" + version + '\'' +
                ", localizd='" + localizd + '\'' +
                ", runCount=" + runCount +
                ", createDate='" + createDate + '\'' +
                ", option='" + option + '\'' +
                ", positionId='" + positionId + '\'' +
                ", positionName='" + positionName + '\'' +
                ", showLoading=" + showLoading +
                ", model='" + model + '\'' +
                ", fenceDatalist='" + fenceDataList + '\'' +
                ", groupId='" + groupId + '\'' +
                ", groupName='" + groupName + '\'' +
                ", groupSort='" + groupSort + '\'' +
                ", subSort='" + subSort + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // It returns 0 because no file descriptors are written into the Parcel.
        return 0;
    }

    /**
     * The write order is the binary format that the Parcel constructor reads. Booleans go as one
     * byte each, 1 for true and 0 for false, and the constructor turns any nonzero byte back into
     * true.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.lastRunTimeStamp);
        dest.writeString(this.notifyMethod);
        dest.writeString(this.autoCreator);
        dest.writeInt(this.channel);
        dest.writeInt(this.createTimeStamp);
        dest.writeInt(this.isPush2Local);
        dest.writeInt(this.isBridge);
        dest.writeInt(this.notify);
        dest.writeInt(this.linkageCount);
        dest.writeLong(this.createTime);
        dest.writeInt(this.enable);
        dest.writeString(this.linkageGroupId);
        dest.writeString(this.name);
        dest.writeInt(this.runCount);
        dest.writeInt(this.version);
        dest.writeInt(this.localizd);
        dest.writeString(this.createDate);
        dest.writeString(this.option);
        dest.writeString(this.positionId);
        dest.writeString(this.positionName);
        dest.writeByte(this.showLoading ? (byte) 1 : (byte) 0);
        dest.writeString(this.model);
        // categoryValue and fenceDataList are written between model and groupId. Any new field
        // must be added at the same position in both this method and the Parcel constructor.
        dest.writeString(this.categoryValue);
        dest.writeString(this.fenceDataList);
        dest.writeString(this.groupId);
        dest.writeString(this.groupName);
        dest.writeString(this.groupSort);
        dest.writeString(this.subSort);
        dest.writeByte(this.isSyncedToOtherSystem ? (byte) 1 : (byte) 0);
    }
}
