/*
 * Supplies a RecyclerView with one RulerItemView per time step between rangeStart and rangeEnd,
 * each step timePerSecond seconds long and rulerSpacing pixels wide. Style values are copied into
 * each item view when its holder is created. The start time, scale mode, recording time slots and
 * timeline events are handed over at every bind. setVideoTimeSlots sets the range, from half a day
 * before the hour value of the first slot to half a day after that of the current time.
 * setTimePerSecond must receive a positive value before the item count is read.
 */
package com.drabevan.module.camera.widget.ruler;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drabevan.module.camera.widget.ruler.bean.ScaleMode;
import com.drabevan.module.camera.widget.ruler.bean.TimelineEventInfo;
import com.drabevan.module.camera.widget.ruler.utils.DateUtils;
import com.drabevan.module.p2p.entity.TimeSlot;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

class RulerAdapter extends RecyclerView.Adapter<RulerAdapter.RulerViewHolder> {
    public Context context;
    public float rulerWidthBig;
    public float rulerWidthSmall;
    public float rulerHeightBig;
    public float rulerHeightSmall;
    public float rulerSpacing;
    public int largeRulerColor;
    public int smallRulerColor;
    public int textColor;
    public int upAndDownLineColor;
    public float upAndDownLineWidth;
    /**
     * Seconds covered by one item; getItemCount divides by it, so zero throws ArithmeticException.
     */
    public long timePerSecond;
    public boolean drawUpLine;
    public boolean drawDownLine;
    public boolean drawUpRuler;
    public boolean drawDownRuler;
    public float textMarginBottom;
    public float textSize;
    public ScaleMode scaleMode;
    public long rangeStart;
    public long rangeEnd;
    /**
     * 43,200 seconds, half of a day.
     */
    public final long halfDaySeconds = 24 * 60 * 60 / 2L;
    public static final String TAG = "RulerAdapter";
    /**
     * Each bound item view is given this same list instance, and setTimelineEvents refills it in
     * place rather than reassigning it.
     */
    public CopyOnWriteArrayList<TimelineEventInfo> timelineEvents = new CopyOnWriteArrayList<>();
    public List<TimeSlot> timeSlots = new ArrayList<>();

    public RulerAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public RulerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RulerItemView rulerItemView = new RulerItemView(context);
        return new RulerViewHolder(rulerItemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RulerViewHolder holder, int position) {
        holder.rulerItemView.setIndex(position);
        // Item start time in seconds: with rangeStart 1,000,000 and 600 seconds per item, position
        // 3 starts at 1,001,800.
        holder.rulerItemView.setStartTime(position * timePerSecond + rangeStart);
        holder.rulerItemView.setScaleMode(scaleMode);
        holder.rulerItemView.setVideoTimeSlots(timeSlots);
        holder.rulerItemView.setTimelineEvents(timelineEvents);
        // Width is the spacing in pixels; -1 is MATCH_PARENT, so each item fills the ruler's
        // height.
        holder.rulerItemView.setLayoutParams(new RecyclerView.LayoutParams((int) rulerSpacing, -1));
    }

    @Override
    public int getItemCount() {
        // Counts both ends of the range: a full day of 86,400 seconds at 600 seconds per item
        // gives 144 + 1 = 145 items.
        return (int) ((rangeEnd - rangeStart) / timePerSecond + 1);
    }

    /**
     * 获取第一个时间分片的时间（时间戳/s）.
     *
     * @return 时间戳/s
     */
    public long getFirstSlotStart() {
        // Returns 0 when there are no slots or the first slot is null.
        if (!timeSlots.isEmpty()) {
            TimeSlot timeSlot = timeSlots.get(0);
            if (timeSlot != null) {
                return timeSlot.getStartTimeSecond();
            }
        }
        return 0;
    }

    public long getRangeStart() {
        return rangeStart;
    }

    /**
     * 返回当前的事件列表
     */
    public CopyOnWriteArrayList<TimelineEventInfo> getTimelineEvents() {
        return timelineEvents;
    }

    /**
     * 获取时间分片，UTC时间； 秒/s
     */
    public List<TimeSlot> getTimeSlots(){
        return timeSlots;
    }

    public class RulerViewHolder extends RecyclerView.ViewHolder {
        public RulerItemView rulerItemView;

        /**
         * Style setters on the adapter reach only holders created after them, since existing
         * holders keep the values copied here and those setters do not notify.
         */
        public RulerViewHolder(@NonNull RulerItemView view) {
            super(view);
            this.rulerItemView = view;
            this.rulerItemView.setDrawDownLine(drawDownLine);
            this.rulerItemView.setDrawUpLine(drawUpLine);
            this.rulerItemView.setDrawUpRuler(drawUpRuler);
            this.rulerItemView.setDrawDownRuler(drawDownRuler);
            this.rulerItemView.setBigRulerColor(largeRulerColor);
            this.rulerItemView.setBigRulerHeight(rulerHeightBig);
            this.rulerItemView.setSmallRulerHeight(rulerHeightSmall);
            this.rulerItemView.setBigRulerWidth(rulerWidthBig);
            this.rulerItemView.setSmallRulerWidth(rulerWidthSmall);
            this.rulerItemView.setSmallRulerColor(smallRulerColor);
            this.rulerItemView.setTextColor(textColor);
            this.rulerItemView.setTextMarginBottom(textMarginBottom);
            this.rulerItemView.setTextSize(textSize);
            this.rulerItemView.setTimeSpan(timePerSecond);
            this.rulerItemView.setUpAndDownLineColor(upAndDownLineColor);
            this.rulerItemView.setUpAndDownLineWidth(upAndDownLineWidth);
        }
    }

    public void setDrawUpLine(boolean drawUpLine) {
        this.drawUpLine = drawUpLine;
    }

    public void setDrawDownLine(boolean drawDownLine) {
        this.drawDownLine = drawDownLine;
    }

    public void setDrawUpRuler(boolean drawUpRuler) {
        this.drawUpRuler = drawUpRuler;
    }

    public void setDrawDownRuler(boolean drawDownRuler) {
        this.drawDownRuler = drawDownRuler;
    }

    public void setRulerHeightBig(float rulerHeightBig) {
        this.rulerHeightBig = rulerHeightBig;
    }

    public void setRulerHeightSmall(float rulerHeightSamll) {
        this.rulerHeightSmall = rulerHeightSamll;
    }

    public void setRulerWidthBig(float rulerWidthBig) {
        this.rulerWidthBig = rulerWidthBig;
    }

    public void setRulerWidthSmall(float rulerWidthSamll) {
        this.rulerWidthSmall = rulerWidthSamll;
    }

    public void setLargeRulerColor(int largeRulerColor) {
        this.largeRulerColor = largeRulerColor;
    }

    public void setSmallRulerColor(int smallRulerColor) {
        this.smallRulerColor = smallRulerColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public void setTextMarginBottom(float textMarginBottom) {
        this.textMarginBottom = textMarginBottom;
    }

    public void setUpAndDownLineWidth(float upAndDownLineWidth) {
        this.upAndDownLineWidth = upAndDownLineWidth;
    }

    public void setUpAndDownLineColor(int upAndDownLineColor) {
        this.upAndDownLineColor = upAndDownLineColor;
    }

    public void setTimePerSecond(long timePerSecond) {
        this.timePerSecond = timePerSecond;
    }

    public void setRulerSpacing(float rulerSpacing) {
        this.rulerSpacing = rulerSpacing;
        // Unlike the style setters, this rebinds items so each gets the new width.
        notifyDataSetChanged();
    }

    public void setScaleMode(ScaleMode currentScaleMode) {
        scaleMode = currentScaleMode;
        notifyDataSetChanged();
    }

    public void setTimelineEvents(List<TimelineEventInfo> timelineEventInfoList) {
        // Clearing then adding keeps the shared instance, so item views given this list see the
        // new events after the rebind.
        timelineEvents.clear();
        timelineEvents.addAll(timelineEventInfoList);
        notifyDataSetChanged();
    }

    /**
     * @param vedioTimeSlot 时录像片；UTC时间，秒/s
     */
    public void setVideoTimeSlots(List<TimeSlot> vedioTimeSlot) {
        // A null argument changes nothing, keeping the current slots and range.
        if (vedioTimeSlot == null) return;
        timeSlots.clear();
        timeSlots.addAll(vedioTimeSlot);
        if (!vedioTimeSlot.isEmpty()) {
            TimeSlot timeSlot = vedioTimeSlot.get(0);
            if (timeSlot != null) {
                // If the first slot is null the start is left unchanged, while the end below is
                // still moved.
                rangeStart = DateUtils.getHourStartSeconds(timeSlot.getStartTimeSecond()) - halfDaySeconds;
            }
        } else {
            // With no slots the start is half a day before the hour value for the current time, so
            // once the end is set below the range spans one day.
            rangeStart = DateUtils.getHourStartSeconds(System.currentTimeMillis() / 1000) - halfDaySeconds;
        }
        // The end is taken from the current clock on every call, not from the last slot.
        rangeEnd = DateUtils.getHourStartSeconds(System.currentTimeMillis() / 1000) + halfDaySeconds;
        notifyDataSetChanged();
    }
}
