/*
 * Holds one camera gallery record and passes it between Android components as a Parcelable. A
 * record carries snapshot and video names, a storage path and key, trigger details, device and
 * room info, AI description and tags, nested records, and alert and event logs. startTime() and
 * endTime() return explicit values when set; otherwise they parse the JSON text in triggerSource
 * and cache what they find. The Parcel constructor and writeToParcel share one fixed field order,
 * so neither can change without the other. The Gson annotation maps awsSpec to the JSON key
 * awsStsFile, and Gson's default handling leaves out the transient isEdit and progress.
 */
package com.drabevan.module.camera.album;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.annotations.SerializedName;
import com.drabevan.module.camera.utils.AwsSpec;
import com.drabevan.module.camera.widget.scheduletimeruler.ConstractKt;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

@Keep
public class GalleryData implements Parcelable {
    private String snapshotName;
    private String videoName;
    private String triggerSource;
    private String path;
    private String key;
    private int videoLen;
    private int videoType;
    private long triggerTime;
    private String linkageName;
    /**
     * Transient, so Java serialization and Gson's default handling skip it, but writeToParcel
     * still writes it as one byte.
     */
    private transient boolean isEdit;
    /**
     * Not written to the parcel, so a copy rebuilt from a Parcel has null here.
     */
    private AlertLog alertLog;
    /**
     * Written with writeList and read back with the Long class loader.
     */
    private List<Long> idList;
    @SerializedName("awsStsFile")
    private AwsSpec awsSpec;
    private String triggerDeviceName;
    private String triggerDevicePositionName;
    private String triggerDefinitionName;
    private String colorId;
    /**
     * Boxed so that null means no value yet; startTime() and endTime() fill these lazily from
     * triggerSource and cache the result.
     */
    Long startTime;
    Long endTime;
    /**
     * Not written to the parcel, so a rebuilt copy holds the empty list from the constructor.
     */
    private List<String> triggerModelList;
    private String deviceId; // 设备ID
    private String deviceModel;  // 设备型号
    private String deviceName; // 设备名称
    private String videoEventName;
    private String deviceRoomId; // 房间ID
    private String roomName; // 房间名称
    private String videoAIDesc;
    private String videoAITitle;
    private List<String> videoAITags;
    private List<String> videoAITagIds;
    /**
     * Nested records of the same type, parcelled recursively through CREATOR.
     */
    private List<GalleryData> typeListInfo;
    private List<AlertLog> alertInfoLogList;// 警报集合
    private List<EventInfo> eventInfoList;
    /**
     * Transient and not parcelled, so a rebuilt copy starts at 0, yet equals and hashCode still
     * compare it.
     */
    private transient int progress = 0;

    /**
     * Starts every list as empty and non-null and sets the default colorId, so callers can add
     * items without null checks. When Gson builds the object through this constructor, a field
     * whose key is absent from the JSON keeps its default here.
     */
    public GalleryData() {
        this.isEdit = false;
        this.idList = new ArrayList<>();
        this.colorId = "#4660FF";
        this.triggerModelList = new ArrayList<>();
        this.videoAITags = new ArrayList<>();
        this.videoAITagIds = new ArrayList<>();
        this.typeListInfo = new ArrayList<>();
        this.alertInfoLogList = new ArrayList<>();
        this.eventInfoList = new ArrayList<>();
    }

    public void setTriggerModelList(List<String> triggerModelList) {
        this.triggerModelList = triggerModelList;
    }

    /**
     * Sets the same defaults as the no-arg constructor, then reads fields in exactly the order
     * writeToParcel wrote them. alertLog, triggerModelList and progress are never read, so they
     * keep their defaults. A list written as null comes back null from the create*ArrayList calls,
     * not empty.
     */
    public GalleryData(Parcel in) {
        this.isEdit = false;
        this.idList = new ArrayList<>();
        this.colorId = "#4660FF";
        this.triggerModelList = new ArrayList<>();
        this.videoAITags = new ArrayList<>();
        this.videoAITagIds = new ArrayList<>();
        this.typeListInfo = new ArrayList<>();
        this.alertInfoLogList = new ArrayList<>();
        this.eventInfoList = new ArrayList<>();
        this.snapshotName = in.readString();
        this.videoName = in.readString();
        this.triggerSource = in.readString();
        this.path = in.readString();
        this.key = in.readString();
        this.videoLen = in.readInt();
        this.videoType = in.readInt();
        this.triggerTime = in.readLong();
        this.linkageName = in.readString();
        // Any non-zero byte reads as true, matching the 1 or 0 that writeToParcel writes.
        this.isEdit = in.readByte() != 0;
        // readList appends into the list it is given, so a fresh empty list is needed first.
        this.idList = new ArrayList<>();
        in.readList(this.idList, Long.class.getClassLoader());
        // readParcelable needs a class loader that can find AwsSpec, because writeParcelable
        // stores the concrete class name.
        this.awsSpec = in.readParcelable(AwsSpec.class.getClassLoader());
        this.triggerDeviceName = in.readString();
        this.triggerDevicePositionName = in.readString();
        this.triggerDefinitionName = in.readString();
        this.colorId = in.readString();
        // readValue returns exactly what writeValue stored, either null or a Long, so an unknown
        // time stays null after the round trip.
        this.startTime = (Long) in.readValue(Long.class.getClassLoader());
        this.endTime = (Long) in.readValue(Long.class.getClassLoader());
        this.deviceId = in.readString();
        this.deviceModel = in.readString();
        this.deviceName = in.readString();
        this.videoEventName = in.readString();
        this.deviceRoomId = in.readString();
        this.roomName = in.readString();
        this.videoAIDesc = in.readString();
        this.videoAITitle = in.readString();
        this.videoAITags = in.createStringArrayList();
        this.videoAITagIds = in.createStringArrayList();
        // Each nested record is rebuilt through this class's own CREATOR, so the whole tree is
        // restored.
        this.typeListInfo = in.createTypedArrayList(GalleryData.CREATOR);
        this.alertInfoLogList = in.createTypedArrayList(AlertLog.CREATOR);
        this.eventInfoList = in.createTypedArrayList(EventInfo.CREATOR);
    }

    /**
     * Alias that stores ts as triggerTime; it leaves startTime and endTime unchanged.
     */
    public void setTimeStamp(long ts) {
        setTriggerTime(ts);
    }

    /**
     * Returns the cached or explicitly set start time. Otherwise it parses triggerSource as JSON
     * and reads "starttime". For example, {"starttime":1000,"endtime":2000} returns 1000 and
     * stores it, so later calls skip parsing.
     */
    public Long startTime() {
        if (startTime != null) return startTime;
        // With no trigger source it returns null and caches nothing, so a later setTriggerSource
        // can still supply a value.
        if (getTriggerSource() == null) return null;
        JSONObject jsonObject = null;
        // Text that is not a JSON object makes parseObject throw; the method then quietly returns
        // null and caches nothing.
        try {
            jsonObject = JSON.parseObject(getTriggerSource());
        } catch (Exception e) {
            return null;
        }
        // Guards against parseObject yielding null instead of throwing.
        if (jsonObject == null) return null;
        // getLong gives null when the key is missing. Null is not cached, so every later call
        // parses triggerSource again.
        startTime = jsonObject.getLong("starttime");
        return startTime;
    }

    /**
     * Same lazy parse as startTime() but for the "endtime" key. It prints the stack trace when
     * parsing fails before returning null.
     */
    public Long endTime() {
        if (endTime != null) return endTime;
        if (getTriggerSource() == null) return null;
        JSONObject jsonObject = null;
        try {
            jsonObject = JSON.parseObject(getTriggerSource());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        if (jsonObject == null) return null;
        endTime = jsonObject.getLong("endtime");
        return endTime;
    }

    /**
     * Shows only timing, trigger and color fields. triggerTime goes through the shared formatter,
     * and startTime and endTime print the fields directly, so they show null until the lazy
     * getters have run.
     */
    @NonNull
    @Override
    public String toString() {
        return "GalleryData{" +
                " videoType=" + videoType +
                ", triggerTime=" + ConstractKt.getSimpleDateFormat3().format(triggerTime) +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                ", triggerDeviceName='" + triggerDeviceName + '\'' +
                ", triggerDevicePositionName='" + triggerDevicePositionName + '\'' +
                ", triggerDefinitionName='" + triggerDefinitionName + '\'' +
                ", colorId='" + colorId + '\'' +
                '}';
    }

    /**
     * Compares the primitives, including the transient isEdit and progress, and the listed name,
     * path, trigger and time fields. Device, room, AI, nested, alert and event data are not
     * compared, so two records that differ only there are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        GalleryData that = (GalleryData) o;
        if (videoLen != that.videoLen) return false;
        if (videoType != that.videoType) return false;
        if (triggerTime != that.triggerTime) return false;
        if (isEdit != that.isEdit) return false;
        if (progress != that.progress) return false;
        if (!Objects.equals(snapshotName, that.snapshotName)) return false;
        if (!Objects.equals(videoName, that.videoName)) return false;
        if (!Objects.equals(triggerSource, that.triggerSource))
            return false;
        if (!Objects.equals(path, that.path)) return false;
        if (!Objects.equals(key, that.key)) return false;
        if (!Objects.equals(linkageName, that.linkageName)) return false;
        if (!Objects.equals(idList, that.idList)) return false;
        if (!Objects.equals(awsSpec, that.awsSpec)) return false;
        if (!Objects.equals(triggerDeviceName, that.triggerDeviceName))
            return false;
        if (!Objects.equals(triggerDevicePositionName, that.triggerDevicePositionName))
            return false;
        if (!Objects.equals(triggerDefinitionName, that.triggerDefinitionName))
            return false;
        if (!Objects.equals(colorId, that.colorId)) return false;
        if (!Objects.equals(startTime, that.startTime)) return false;
        return Objects.equals(endTime, that.endTime);
    }

    /**
     * Combines the same fields equals compares in a 31-multiplier chain, with null counting as 0.
     * Both methods must keep the same field set, or equal records could hash differently.
     */
    @Override
    public int hashCode() {
        int result = snapshotName != null ? snapshotName.hashCode() : 0;
        result = 31 * result + (videoName != null ? videoName.hashCode() : 0);
        result = 31 * result + (triggerSource != null ? triggerSource.hashCode() : 0);
        result = 31 * result + (path != null ? path.hashCode() : 0);
        result = 31 * result + (key != null ? key.hashCode() : 0);
        result = 31 * result + videoLen;
        result = 31 * result + videoType;
        // Folds the upper and lower 32 bits of the long together, the same way Long.hashCode does.
        result = 31 * result + (int) (triggerTime ^ (triggerTime >>> 32));
        result = 31 * result + (linkageName != null ? linkageName.hashCode() : 0);
        result = 31 * result + (isEdit ? 1 : 0);
        result = 31 * result + (idList != null ? idList.hashCode() : 0);
        result = 31 * result + (awsSpec != null ? awsSpec.hashCode() : 0);
        result = 31 * result + (triggerDeviceName != null ? triggerDeviceName.hashCode() : 0);
        result = 31 * result + (triggerDevicePositionName != null ? triggerDevicePositionName.hashCode() : 0);
        result = 31 * result + (triggerDefinitionName != null ? triggerDefinitionName.hashCode() : 0);
        result = 31 * result + (colorId != null ? colorId.hashCode() : 0);
        result = 31 * result + progress;
        result = 31 * result + (startTime != null ? startTime.hashCode() : 0);
        result = 31 * result + (endTime != null ? endTime.hashCode() : 0);
        return result;
    }

    public List<AlertLog> getAlertInfoLogList() {
        return alertInfoLogList;
    }

    public AlertLog getAlertLog() {
        return alertLog;
    }

    public AwsSpec getAwsSpec() {
        return awsSpec;
    }

    public String getColorId() {
        return colorId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceRoomId() {
        return deviceRoomId;
    }

    public List<EventInfo> getEventInfoList() {
        return eventInfoList;
    }

    public List<Long> getIdList() {
        return idList;
    }

    public String getKey() {
        return key;
    }

    public String getLinkageName() {
        return linkageName;
    }

    public String getPath() {
        return path;
    }

    public int getProgress() {
        return progress;
    }

    public String getRoomName() {
        return roomName;
    }

    public String getSnapshotName() {
        return snapshotName;
    }

    public String getTriggerDefinitionName() {
        return triggerDefinitionName;
    }

    public String getTriggerDeviceName() {
        return triggerDeviceName;
    }

    public String getTriggerDevicePositionName() {
        return triggerDevicePositionName;
    }

    public List<String> getTriggerModelList() {
        return triggerModelList;
    }

    public String getTriggerSource() {
        return triggerSource;
    }

    public long getTriggerTime() {
        return triggerTime;
    }

    public List<GalleryData> getTypeListInfo() {
        return typeListInfo;
    }

    public String getVideoAIDesc() {
        return videoAIDesc;
    }

    public List<String> getVideoAITagIds() {
        return videoAITagIds;
    }

    public List<String> getVideoAITags() {
        return videoAITags;
    }

    public String getVideoAITitle() {
        return videoAITitle;
    }

    public String getVideoEventName() {
        return videoEventName;
    }

    public int getVideoLen() {
        return videoLen;
    }

    public String getVideoName() {
        return videoName;
    }

    public int getVideoType() {
        return videoType;
    }

    public boolean isEdit() {
        return isEdit;
    }

    public void setAlertInfoLogList(List<AlertLog> alertInfoLogList) {
        this.alertInfoLogList = alertInfoLogList;
    }

    public void setAlertLog(AlertLog alertLog) {
        this.alertLog = alertLog;
    }

    public void setAwsSpec(AwsSpec awsSpec) {
        this.awsSpec = awsSpec;
    }

    public void setColorId(String colorId) {
        this.colorId = colorId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDeviceRoomId(String deviceRoomId) {
        this.deviceRoomId = deviceRoomId;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    public void setEventInfoList(List<EventInfo> eventInfoList) {
        this.eventInfoList = eventInfoList;
    }

    public void setIdList(List<Long> idList) {
        this.idList = idList;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setLinkageName(String linkageName) {
        this.linkageName = linkageName;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setSnapshotName(String snapshotName) {
        this.snapshotName = snapshotName;
    }

    public void setTriggerDefinitionName(String triggerDefinitionName) {
        this.triggerDefinitionName = triggerDefinitionName;
    }

    public void setTriggerDeviceName(String triggerDeviceName) {
        this.triggerDeviceName = triggerDeviceName;
    }

    public void setTriggerDevicePositionName(String triggerDevicePositionName) {
        this.triggerDevicePositionName = triggerDevicePositionName;
    }

    public void setTriggerSource(String triggerSource) {
        this.triggerSource = triggerSource;
    }

    public void setTriggerTime(long triggerTime) {
        this.triggerTime = triggerTime;
    }

    public void setTypeListInfo(List<GalleryData> typeListInfo) {
        this.typeListInfo = typeListInfo;
    }

    public void setVideoAIDesc(String videoAIDesc) {
        this.videoAIDesc = videoAIDesc;
    }

    public void setVideoAITagIds(List<String> videoAITagIds) {
        this.videoAITagIds = videoAITagIds;
    }

    public void setVideoAITags(List<String> videoAITags) {
        this.videoAITags = videoAITags;
    }

    public void setVideoAITitle(String videoAITitle) {
        this.videoAITitle = videoAITitle;
    }

    public void setVideoEventName(String videoEventName) {
        this.videoEventName = videoEventName;
    }

    public void setVideoLen(int videoLen) {
        this.videoLen = videoLen;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match the Parcel constructor's read order field by field, or later
     * fields read the wrong bytes. alertLog, triggerModelList and progress are not written.
     */
    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(this.snapshotName);
        dest.writeString(this.videoName);
        dest.writeString(this.triggerSource);
        dest.writeString(this.path);
        dest.writeString(this.key);
        dest.writeInt(this.videoLen);
        dest.writeInt(this.videoType);
        dest.writeLong(this.triggerTime);
        dest.writeString(this.linkageName);
        // The boolean is written as one byte: 1 for true, 0 for false.
        dest.writeByte(this.isEdit ? (byte) 1 : (byte) 0);
        dest.writeList(this.idList);
        // Writes the AwsSpec class name before its contents; null is allowed.
        dest.writeParcelable(this.awsSpec, flags);
        dest.writeString(this.triggerDeviceName);
        dest.writeString(this.triggerDevicePositionName);
        dest.writeString(this.triggerDefinitionName);
        dest.writeString(this.colorId);
        // writeValue keeps null distinct from a number, which writeLong could not do.
        dest.writeValue(this.startTime);
        dest.writeValue(this.endTime);
        dest.writeString(this.deviceId);
        dest.writeString(this.deviceModel);
        dest.writeString(this.deviceName);
        dest.writeString(this.videoEventName);
        dest.writeString(this.deviceRoomId);
        dest.writeString(this.roomName);
        dest.writeString(this.videoAIDesc);
        dest.writeString(this.videoAITitle);
        dest.writeStringList(this.videoAITags);
        dest.writeStringList(this.videoAITagIds);
        // Each element is written with its own writeToParcel after a count; the constructor reads
        // them back with the matching CREATORs.
        dest.writeTypedList(this.typeListInfo);
        dest.writeTypedList(this.alertInfoLogList);
        dest.writeTypedList(this.eventInfoList);
    }

    /**
     * Android uses this to rebuild single instances and arrays, and the Parcel constructor uses it
     * for nested typeListInfo records.
     */
    public static final Parcelable.Creator<GalleryData> CREATOR = new Parcelable.Creator<GalleryData>() {
        @Override
        public GalleryData createFromParcel(Parcel in) {
            return new GalleryData(in);
        }

        @Override
        public GalleryData[] newArray(int size) {
            return new GalleryData[size];
        }
    };

}
