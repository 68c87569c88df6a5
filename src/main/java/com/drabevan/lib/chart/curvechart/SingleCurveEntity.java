/*
 * Extends the chart library's Entry with an attached original record, a description prefix and two
 * flags, and builds the marker text for a point from them. descStr formats the record as a time
 * and puts it on the first line, with the description and the y value on the second. TimeInfo is a
 * plain holder for three long values. They can be filled by setters, by the three-argument
 * constructor or by its builder.
 */
package com.drabevan.lib.chart.curvechart;

import com.github.mikephil.charting.data.Entry;
import com.drabevan.lib.chart.utils.FormatUtils;

/**
 * Chart单条曲线的数据类
 */

public class SingleCurveEntity<T> extends Entry {

    /**
     * descStr casts this to Long and formats it as a time, so any entry shown through descStr must
     * carry a Long here, or the cast throws ClassCastException.
     */
    private T orgData;

    /**
     * Concatenated straight in front of the y value with no separator. A null description turns
     * into the text "null" by Java string concatenation.
     */
    private String mDesc;

    private boolean isFlag;

    /**
     * Set only by the five-argument constructor or by setOffline; the shorter constructors leave
     * it false.
     */
    private boolean isOffline;

    public boolean isOffline() {
        return isOffline;
    }

    public void setOffline(boolean offline) {
        isOffline = offline;
    }

    public void setFlag(boolean flag) {
        isFlag = flag;
    }

    public boolean isFlag() {
        return isFlag;
    }

    /**
     * Leaves orgData and the description null and both flags false.
     */
    public SingleCurveEntity(float x, float y)
    {
        super(x, y);
    }

    public SingleCurveEntity(float x, float y, T data, String desc)
    {
        super(x, y);
        this.orgData = data;
        this.mDesc = desc;
    }

    public SingleCurveEntity(float x, float y, T data, String desc, boolean isOffline)
    {
        super(x, y);
        this.orgData = data;
        this.mDesc = desc;
        this.isOffline = isOffline;
    }

    public T getOrgData() {
        return orgData;
    }

    public void setOrgData(T orgData) {
        this.orgData = orgData;
    }

    public String getDesc() {
        return mDesc;
    }

    public void setDesc(String desc) {
        this.mDesc = desc;
    }

    /**
     * The y value is appended through float-to-string conversion, so y 36.5f gives "36.5" and y
     * 37f gives "37.0". The result is dateDes plus the "MM/dd HH:mm" time, a newline, then
     * description, y and suffix.
     */
    public String descStr(String dateDes, String suffix) {
        return dateDes + FormatUtils.formatTime((Long) this.getOrgData(), "MM/dd HH:mm")
                + '\n' + this.mDesc + this.getY() + suffix;
    }

    /**
     * A null formatter falls back to the raw y text. Otherwise the formatter's string for y takes
     * the place of the float.
     */
    public String descStr(String dateDes, String suffix, IAlgorithmFormatter algorithmFormatter) {
        if (algorithmFormatter == null) {

            return descStr(dateDes, suffix);
        }
        return dateDes + FormatUtils.formatTime((Long) this.getOrgData(), "MM/dd HH:mm")
                + '\n' + this.mDesc+ algorithmFormatter.getComputedString(this.getY()) + suffix;
    }

    public static class TimeInfo {
        public long startTimeZone;

        public long endTimeZone;

        public long currentTime;

        public long getCurrentTime() {
            return this.currentTime;
        }

        public long getEndTimeZone() {
            return this.endTimeZone;
        }

        public long getStartTimeZone() {
            return this.startTimeZone;
        }

        public void setCurrentTime(long value)
        {
            this.currentTime = value;
        }

        public void setEndTimeZone(long value)
        {
            this.endTimeZone = value;
        }

        public void setStartTimeZone(long value)
        {
            this.startTimeZone = value;
        }

        public TimeInfo() {
        }

        public static SingleCurveEntity.TimeInfo.TimeInfoBuilder newBuilder() {
            return new SingleCurveEntity.TimeInfo.TimeInfoBuilder();
        }

        public TimeInfo(long currentTime, long startTimeZone, long endTimeZone) {
            this.currentTime = currentTime;
            this.startTimeZone = startTimeZone;
            this.endTimeZone = endTimeZone;
        }

        /**
         * Fields left unset stay 0 in the built TimeInfo. Each build call makes a new TimeInfo, so
         * one builder can produce several.
         */
        public static class TimeInfoBuilder {
            public long currentTime;

            public long startTimeZone;

            public long endTimeZone;

            private TimeInfoBuilder() {
            }

            public SingleCurveEntity.TimeInfo.TimeInfoBuilder withStartTimeZone(long startTimeZone) {
                this.startTimeZone = startTimeZone;
                return this;
            }

            public SingleCurveEntity.TimeInfo.TimeInfoBuilder withEndTimeZone(long endTimeZone) {
                this.endTimeZone = endTimeZone;
                return this;
            }

            public SingleCurveEntity.TimeInfo.TimeInfoBuilder withCurrentTime(long currentTime) {
                this.currentTime = currentTime;
                return this;
            }

            public SingleCurveEntity.TimeInfo build() {
                SingleCurveEntity.TimeInfo timeInfo = new SingleCurveEntity.TimeInfo();
                timeInfo.setCurrentTime(this.currentTime);
                timeInfo.setStartTimeZone(this.startTimeZone);
                timeInfo.setEndTimeZone(this.endTimeZone);
                return timeInfo;
            }
        }
    }
}
