/*
 * Groups the TimeSlot records that belong to one date, and orders groups by their start second, so
 * sorting a list of wrappers puts them from earliest to latest. The type chosen at construction
 * cannot change afterwards. A live wrapper gets the LIVE short date, while for playback wrappers
 * the date strings are left to callers to fill in.
 */
package com.drabevan.module.p2p.entity;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class RecordBeanDateWrapper implements Comparable<RecordBeanDateWrapper> {
    public static final String IN_FORMAT = "yyyy.MM.dd";
    public static final String SHORT_IN_FORMAT = "MM.dd";
    public static final String LIVE_SHORT_DATE = "LIVE";
    //回放
    public static final int TYPE_PLAY_BACK = 1;
    //直播
    public static final int TYPE_PLAY_LIVE = 2;
    /**长日期*/
    public String date;
    /**短日期*/
    private String shortDate;
    /**起始时间*/
    private long startDateSecond;
    /**item记录*/
    private List<TimeSlot> recordBeans;

    /**类型*/
    private final int type;

    /**
     * Creates a playback wrapper with an empty record list and null date strings.
     */
    public RecordBeanDateWrapper() {
        this(TYPE_PLAY_BACK);
    }

    /**
     * Starts with a new empty ArrayList, so getRecordBeans returns null only after
     * setRecordBeans(null). Any type other than TYPE_PLAY_LIVE leaves shortDate null.
     */
    public RecordBeanDateWrapper(int type) {
        this.setRecordBeans(new ArrayList<>());
        this.type = type;
        if (type == TYPE_PLAY_LIVE){
            this.setShortDate(LIVE_SHORT_DATE);
        }
    }

    @Override
    public int compareTo(RecordBeanDateWrapper o) {
        // Long.compare avoids the overflow that subtracting two large values could cause. Equal
        // start seconds compare as 0, so a stable sort such as Collections.sort keeps ties in
        // their existing order.
        return Long.compare(this.startDateSecond, o.startDateSecond);
    }


    /**获取长日期字符串*/
    public String getDate() {
        return date;
    }
    /**获取item*/
    public List<TimeSlot> getRecordBeans() {
        return this.recordBeans;
    }
    /**获取短日期字符串*/
    public String getShortDate() {
        return shortDate;
    }
    /**获取日期时间戳*/
    public long getStartDateSecond() {
        return startDateSecond;
    }
    /**获取类型*/
    public int getType() {
        return this.type;
    }

    /**设置item*/
    public void setRecordBeans(List<TimeSlot> recordBeans) {
        this.recordBeans = recordBeans;
    }
    /**设置短日期字符串*/
    public void setShortDate(String shortDate) {
        this.shortDate = shortDate;
    }
    /**设置日期时间戳*/
    public void setStartDateSecond(long startDateSecond) {
        this.startDateSecond = startDateSecond;
    }

    @NotNull
    @Override
    public String toString() {
        // Prints only the record list, not the dates or the type.
        return getRecordBeans().toString();
    }

}
