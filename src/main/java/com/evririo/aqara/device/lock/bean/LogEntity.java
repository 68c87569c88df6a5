/*
 * Describes one logged attribute value at a point in time, stored by Room as a row of log_table
 * keyed on the timestamp. Six persisted columns drive equals, hashCode and toString, and the
 * @Ignore fields hold extra state that the table never stores. The Parcel form adds only the dash
 * and highlight flags to the six columns. Timestamps can also be read relative to the shared
 * lastSyncTime in BaseStateChartConstants.
 */
package com.evririo.aqara.device.lock.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.drabevan.module.chart.utils.CommonUtils;
import com.evririo.aqara.device.devicepage.statechart.BaseStateChartConstants;

import java.util.Objects;

@Keep
@Entity(tableName = "log_table")
public class LogEntity implements Parcelable {

    /**
     * The timestamp is the primary key, so the table can hold only one row for a given timestamp,
     * even across different subjects or attributes.
     */
    @PrimaryKey
    @ColumnInfo(name = "time_stamp")
    public long timeStamp;
    @ColumnInfo(name = "source")
    public String source = "";
    @ColumnInfo(name = "attr")
    public String attr = "";
    @ColumnInfo(name = "value")
    public String value = "";
    @ColumnInfo(name = "subject_id")
    @NonNull
    public String subjectId = "";
    @ColumnInfo(name = "name_in_log")
    public String name = "";

    @Ignore
    private boolean isPadding = false;
    @Ignore
    public int isDrawDash = 0;
    @Ignore
    public int isShowHighlight = 1;
    @Ignore
    public String resourceId = "";
    /**
     * -1 means no explicit state has been set; getState then falls back to the parsed value.
     */
    @Ignore
    private int state = -1;
    @Ignore
    private String supplementEntityValue;
    @Ignore
    private long endTimeStamp;
    @Ignore
    private boolean isLatestEntity;
    @Ignore
    private boolean isEarliestEntity;

    @Ignore
    private String userFeedbackUrl;

    /**
     * Stores the int as its decimal string, so 5 becomes "5"; the other columns keep their
     * empty-string defaults.
     */
    public LogEntity(long timeStamp, int value) {
        this.timeStamp = timeStamp;
        this.value = String.valueOf(value);
    }

    public LogEntity() {
    }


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

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(timeStamp);
        dest.writeString(source);
        dest.writeString(attr);
        dest.writeString(value);
        dest.writeString(subjectId);
        dest.writeString(name);
        dest.writeInt(isDrawDash);
        dest.writeInt(isShowHighlight);
    }

    @Override
    public int describeContents() {
        return 0;
    }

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

    /**
     * Copies only timestamp, attr, resourceId, source, state, name, value and isPadding;
     * everything else, including subjectId, the dash and highlight flags, endTimeStamp and
     * userFeedbackUrl, keeps the new instance's defaults.
     */
    public LogEntity copyEntity() {
        LogEntity logEntity = new LogEntity();
        logEntity.timeStamp = timeStamp;
        logEntity.attr = attr;
        logEntity.resourceId = resourceId;
        logEntity.source = source;
        logEntity.state = state;
        logEntity.name = name;
        logEntity.value = value;
        logEntity.isPadding = isPadding;
        return logEntity;
    }

    public String getUserFeedbackUrl() {
        return userFeedbackUrl;
    }

    public void setUserFeedbackUrl(String userFeedbackUrl) {
        this.userFeedbackUrl = userFeedbackUrl;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    /**
     * Gives the timestamp relative to the shared static lastSyncTime: 1000500 with a lastSyncTime
     * of 1000000 gives 500. The result changes whenever lastSyncTime is changed elsewhere.
     */
    public long getTimeStampShort() {
        return timeStamp - BaseStateChartConstants.lastSyncTime;
    }

    public long getEndTimeStampShort() {
        return endTimeStamp - BaseStateChartConstants.lastSyncTime;
    }


    /**
     * Inverse of getTimeStampShort: adds lastSyncTime back, so 500 gives 1000500 for the same
     * lastSyncTime. It uses only the argument and none of this entity's fields.
     */
    public long getRealTimeStamp(long tempTimeStamp) {
        return tempTimeStamp + BaseStateChartConstants.lastSyncTime;
    }

    public long getEndTimeStamp() {
        return endTimeStamp;
    }

    public void setEndTimeStamp(long endTimeStamp) {
        this.endTimeStamp = endTimeStamp;
    }

    public String getValue() {
        return value;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public String getName() {
        return name;
    }

    public void setPadding(boolean padding) {
        isPadding = padding;
    }

    public boolean isPadding() {
        return isPadding;
    }

    public String getSource() {
        return source;
    }

    /**
     * An explicit state wins; otherwise the value string is parsed as an int, so state -1 with
     * value "3" gives 3. Calling setState(-1) brings the fallback back.
     */
    public int getState() {
        if (state == -1) {
            return getValueInt();
        } else {
            return state;
        }
    }

    public void setState(int state) {
        this.state = state;
    }

    public float getValueFloat() {
        return CommonUtils.parseFloatSafe(value);
    }

    public int getValueInt() {
        return CommonUtils.parseIntSafe(value);
    }

    public void setDrawDash(int drawDash) {
        isDrawDash = drawDash;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setValueInt(int value) {
        this.value = String.valueOf(value);
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Only the int 1 counts as true, and 0, 2 or any other value reads as false. The same holds
     * for isShowHighlight, which starts at 1 so highlighting is on by default.
     */
    public boolean isDrawDash() {
        return isDrawDash == 1;
    }

    public boolean isShowHighlight() {
        return isShowHighlight == 1;
    }


    public void setIsShowHighlight(int isShowHighlight) {
        this.isShowHighlight = isShowHighlight;
    }

    public String getSupplementEntityValue() {
        return supplementEntityValue;
    }

    public void setSupplementEntityValue(String supplementEntityValue) {
        this.supplementEntityValue = supplementEntityValue;
    }

    public boolean isLatestEntity() {
        return isLatestEntity;
    }

    public void setLatestEntity(boolean latestEntity) {
        isLatestEntity = latestEntity;
    }

    public boolean isEarliestEntity() {
        return isEarliestEntity;
    }

    public void setEarliestEntity(boolean earliestEntity) {
        isEarliestEntity = earliestEntity;
    }

    public String getAttr() {
        return attr;
    }

    public void setAttr(String attr) {
        this.attr = attr;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj instanceof LogEntity) {
            LogEntity entity = (LogEntity) obj;
            return (this.timeStamp == entity.timeStamp
                    && this.source.equals(entity.source)
                    && this.attr.equals(entity.attr)
                    && this.value.equals(entity.value)
                    && this.subjectId.equals(entity.subjectId)
                    && this.name.equals(entity.name));
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Objects.hash(timeStamp, source, attr, value, subjectId, name);
    }

    @Override
    public String toString() {
        return "LogEntity{" +
                "timeStamp=" + timeStamp +
                ", source='" + source + '\'' +
                ", attr='" + attr + '\'' +
                ", value='" + value + '\'' +
                ", subjectId='" + subjectId + '\'' +
                ", name='" + name + '\'' +
                '}';
    }
}
