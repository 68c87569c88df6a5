/*
 * Holds one time range with a type flag and display text; endTime is derived and kept equal to
 * startTime plus duration by both setters.
 */
package com.drabevan.module.camera.widget.ruler.bean;

public class TimeSlot {
    public final static int TYPE_FIRST = 0x00;
    public final static int TYPE_SECOND = 0x01;

    public long startTime;
    public long endTime;
    public int type;
    public long duration;
    public String showTime;

    public long getEndTime() {
        return endTime;
    }

    public long getDuration() {
        return duration;
    }

    public String getShowTime() {
        return showTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getType() {
        return type;
    }

    /**
     * Also resets endTime from the current startTime, so the setters can run in either order:
     * start 100 then duration 30, or the reverse, both give end 130. Writing the public fields
     * directly skips this step.
     */
    public void setDuration(long duration) {
        this.duration = duration;
        this.endTime = startTime + duration;
    }

    public void setShowTime(String showTime) {
        this.showTime = showTime;
    }

    /**
     * @param startTime second
     */
    public void setStartTime(long startTime) {
        this.startTime = startTime;
        // Recomputed from the current duration; a slot with no duration yet gets endTime equal to
        // startTime.
        this.endTime = startTime + duration;
    }

    public void setType(int type) {
        this.type = type;
    }


    @Override
    public String toString() {
        return "TimeSlot{" +
                "startTime = " + getStartTime() +
                ", endTime = " + getEndTime() +
                ", type = " + getType() +
                '}';
    }

    public int getFixedCode(){
        return 0x335fa7fe;
    }
}
