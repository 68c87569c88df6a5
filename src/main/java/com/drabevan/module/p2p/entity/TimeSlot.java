package com.drabevan.module.p2p.entity;

/**
 * One SD-card recording of the device's record list: start second, length in seconds and type
 * (0 plain recording, other values event recordings); showTime is its day, "yyyy.MM.dd".
 */
public class TimeSlot {
    private long startTimeSecond;
    private long len;
    private int type;
    private String showTime;

    public long getStartTimeSecond() {
        return startTimeSecond;
    }

    public void setStartTimeSecond(long startTimeSecond) {
        this.startTimeSecond = startTimeSecond;
    }

    public long getLen() {
        return len;
    }

    public void setLen(long len) {
        this.len = len;
    }

    public long getEndTimeSecond() {
        return startTimeSecond + len;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /** The colour the playback time ruler draws this recording in: plain recordings blue, event recordings orange. */
    public int getColor() {
        return type == 0 ? 0xFF8FA5FF : 0xFFFFB35C;
    }

    public String getShowTime() {
        return showTime;
    }

    public void setShowTime(String showTime) {
        this.showTime = showTime;
    }

    @Override
    public String toString() {
        return "TimeSlot{start=" + startTimeSecond + ", len=" + len + ", type=" + type + ", showTime=" + showTime + '}';
    }
}
