/*
 * Carries one logged value for a subject and attribute, together with its timestamp, source and
 * name, plus chart-only state such as padding, earliest and latest marks, an end time and a state
 * override. The fields without @Ignore are the ones equals and hashCode compare, and the parcel
 * carries those fields plus the dash and highlight flags. Short timestamps subtract
 * ChartConstants.TIMESTAMP_OFFSET, and getRealTimeStamp adds it back. Values are kept as strings
 * and parsed on demand through CommonUtils.
 */
package com.drabevan.module.chart.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.Ignore;

import java.util.Arrays;

import com.drabevan.module.chart.common.ChartConstants;
import com.drabevan.module.chart.utils.CommonUtils;

@Keep
public class LogEntity implements Parcelable {
    /**
     * These default to empty strings, so two fresh entities with the same timestamp compare equal.
     */
    public String source = "";
    public String attr = "";
    public String value = "";
    @NonNull
    public String subjectId = "";
    public String name = "";
    public long timeStamp;

    @Ignore
    private boolean isPadding = false;
    /**
     * This is an int flag that isDrawDash() treats as true only when it is 1, so the default 0 or
     * any other value reads as false.
     */
    @Ignore
    public int isDrawDash = 0;
    /**
     * This defaults to 1, so isShowHighlight() is true unless it is set to something else.
     */
    @Ignore
    public int isShowHighlight = 1;
    @Ignore
    public String resourceId = "";
    /**
     * A value of -1 means no explicit state has been set, and getState then falls back to parsing
     * value.
     */
    @Ignore
    private int state = -1;
    @Ignore
    private boolean isLatestEntity;
    @Ignore
    private boolean isEarliestEntity;
    @Ignore
    private long endTimeStamp;
    @Ignore
    private String supplementEntityValue;
    @Ignore
    private String userFeedbackUrl;


    public static final Creator<LogEntity> CREATOR = new Creator<LogEntity>() {
        @Override
        public LogEntity createFromParcel(Parcel in) {
            return new LogEntity(in);
        }

        @Override
        public LogEntity[] newArray(int size) {
            return new LogEntity[size];
        }
    };

    public LogEntity() {
    }

    /**
     * The int is stored as its decimal string, so (t, 5) gives value "5".
     */
    public LogEntity(long timeStamp, int value) {
        this.timeStamp = timeStamp;
        this.value = String.valueOf(value);
    }

    /**
     * Fields are read in exactly the order writeToParcel writes them: the timestamp, five strings,
     * then the two int flags. Fields that are not in the parcel, such as state, resourceId and
     * endTimeStamp, keep their initial defaults.
     */
    public LogEntity(Parcel in) {
        timeStamp = in.readLong();
        source = in.readString();
        attr = in.readString();
        value = in.readString();
        subjectId = in.readString();
        name = in.readString();
        isDrawDash = in.readInt();
        isShowHighlight = in.readInt();

    }

    /**
     * 拷贝一个实体，只复制部分字段
     */
    public LogEntity copyEntity() {
        // The copy gets the timestamp, attr, resourceId, source, raw state, name, value and
        // padding. Its subjectId, dash and highlight flags, end timestamp, earliest and latest
        // marks, supplement value and feedback url stay at their defaults. Because state is copied
        // raw, a -1 still makes the copy derive its state from value.
        LogEntity entity = new LogEntity();
        entity.setTimeStamp(timeStamp);
        entity.setAttr(attr);
        entity.resourceId = resourceId;
        entity.setSource(source);
        entity.setState(state);
        entity.setName(name);
        entity.setValue(value);
        entity.setPadding(isPadding);
        return entity;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        // Only the six non-@Ignore fields are compared, so entities that differ only in state,
        // padding or flags are equal.
        if (obj instanceof LogEntity) {
            LogEntity entity = (LogEntity) obj;
            return this.timeStamp == entity.timeStamp
                    && source.equals(entity.source)
                    && attr.equals(entity.attr)
                    && value.equals(entity.value)
                    && subjectId.equals(entity.subjectId)
                    && name.equals(entity.name);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Uses the same six fields as equals.
        return Arrays.hashCode(new Object[]{timeStamp, source, attr, value, subjectId, name});
    }

    public String getAttr() {
        return attr;
    }

    public long getEndTimeStamp() {
        return endTimeStamp;
    }

    /**
     * 获取 截取时间戳
     */
    public long getEndTimeStampShort() {
        // This uses the same offset as getTimeStampShort, so start and end times share one short
        // scale.
        return endTimeStamp - ChartConstants.TIMESTAMP_OFFSET;
    }

    public String getName() {
        return name;
    }

    /**
     * 根据截取时间戳 转回真实时间戳
     *
     * @return 真实时间戳
     */
    public long getRealTimeStamp(long tsShort) {
        // The instance is not used: the method only adds the offset back, so
        // getRealTimeStamp(getTimeStampShort()) equals timeStamp.
        return tsShort + ChartConstants.TIMESTAMP_OFFSET;
    }

    public String getSource() {
        return source;
    }

    public int getState() {
        // With state -1 and value "3" this returns 3, and after setState(2) it returns 2 whatever
        // value holds.
        if (state == -1)
            return getValueInt();
        return state;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public String getSupplementEntityValue() {
        return supplementEntityValue;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    /**
     * 获取 截取时间戳
     */
    public long getTimeStampShort() {
        return timeStamp - ChartConstants.TIMESTAMP_OFFSET;
    }

    public String getUserFeedbackUrl() {
        return userFeedbackUrl;
    }

    public String getValue() {
        return value;
    }

    public float getValueFloat() {
        // The value string is parsed on every call and not cached, so a later setValue is seen at
        // once.
        return CommonUtils.parseFloatSafe(value);
    }

    public int getValueInt() {
        return CommonUtils.parseIntSafe(value);
    }

    public boolean isDrawDash() {
        return isDrawDash == 1;
    }

    public boolean isEarliestEntity() {
        return isEarliestEntity;
    }

    public boolean isLatestEntity() {
        return isLatestEntity;
    }

    public boolean isPadding() {
        return isPadding;
    }

    public boolean isShowHighlight() {
        return isShowHighlight == 1;
    }

    public void setAttr(String attr) {
        this.attr = attr;
    }

    public void setDrawDash(int drawDash) {
        isDrawDash = drawDash;
    }

    public void setEarliestEntity(boolean earliestEntity) {
        isEarliestEntity = earliestEntity;
    }

    public void setEndTimeStamp(long endTimeStamp) {
        this.endTimeStamp = endTimeStamp;
    }

    public void setIsShowHighlight(int isShowHighlight) {
        this.isShowHighlight = isShowHighlight;
    }

    public void setLatestEntity(boolean latestEntity) {
        isLatestEntity = latestEntity;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPadding(boolean is) {
        isPadding = is;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public void setSupplementEntityValue(String supplementEntityValue) {
        this.supplementEntityValue = supplementEntityValue;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setUserFeedbackUrl(String userFeedbackUrl) {
        this.userFeedbackUrl = userFeedbackUrl;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * This uses the same conversion as the (long, int) constructor, so 7 becomes "7".
     */
    public void setValueInt(int value) {
        this.value = String.valueOf(value);
    }

    @Override
    public String toString() {
        // This prints runtime chart fields rather than the stored source, attr, subjectId and
        // name.
        return "LogEntity{" +
                "resourceId='" + resourceId + '\'' +
                ", value='" + value + '\'' +
                ", timeStamp=" + timeStamp +
                ", endTimeStamp=" + endTimeStamp +
                ", isPadding=" + isPadding +
                ", state=" + state +
                ", isLatestEntity=" + isLatestEntity +
                ", isEarliestEntity=" + isEarliestEntity +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor, because reading one field out of
        // order shifts every field after it.
        dest.writeLong(timeStamp);
        dest.writeString(source);
        dest.writeString(attr);
        dest.writeString(value);
        dest.writeString(subjectId);
        dest.writeString(name);
        dest.writeInt(isDrawDash);
        dest.writeInt(isShowHighlight);
    }
}
