/*
 * Draws one fixed-length slice of a time ruler, covering startTime to endTime seconds. The slice
 * paints optional top and bottom border lines, coloured bars for video time slots, narrow marks
 * for timeline events, and tick marks with hour:minute labels. A host configures paints, sizes,
 * scale mode, index and the time window through setters. Each onDraw then paints these layers in a
 * fixed order, so ticks and labels land on top of the bars. Slot and event x positions share one
 * mapping: (seconds − startTime) × width / timeSpan. setTimeSpan must precede setStartTime, and
 * both must precede setVideoTimeSlots, because the end time and the slot filter are derived at
 * call time.
 */
package com.drabevan.module.camera.widget.ruler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.drabevan.module.camera.utils.FormatUtils;
import com.drabevan.module.camera.widget.ruler.bean.ScaleMode;
import com.drabevan.module.camera.widget.ruler.bean.TimelineEventInfo;
import com.drabevan.module.camera.widget.ruler.utils.DateUtils;
import com.drabevan.module.camera.widget.ruler.utils.TypefaceUtils;
import com.drabevan.module.p2p.entity.TimeSlot;

import java.util.ArrayList;
import java.util.List;

class RulerItemView extends View {
    public Paint smallRulerPaint = new Paint(); // 小刻度画笔
    public Paint bigRulerPaint = new Paint(); // 大刻度画笔
    public Paint upAndDownLinePaint = new Paint();// 上线和下线画笔
    public TextPaint textPaint = new TextPaint(); // 文字画笔
    public Paint eventPaint = new Paint();// 事件画笔
    /**
     * Shared by every slot and event rectangle; drawVideoSlots and drawTimelineEvents overwrite it
     * before each drawRect.
     */
    public RectF slotRect = new RectF();

    public Paint auxiliaryPaint = new Paint();
    public RectF auxiliaryRect = new RectF();

    public float smallRulerHeight;// 小刻度高度
    public float bigRulerHeight;// 大刻度高度
    public float textMarginBottom;// 文字距离底部的距离

    /**
     * In seconds: slot bounds and event times divided by 1000 are compared against it, and it is
     * multiplied by 1000 before formatting.
     */
    public long startTime; // 开始时间
    /**
     * Derived only in setStartTime as startTime + timeSpan; a later setTimeSpan does not update
     * it.
     */
    public long endTime; // 结束时间

    /**
     * Also the divisor in width / timeSpan, the pixels per second used to place slots and events.
     */
    public long timeSpan; // 整个view所表示的时间长度（秒）

    /**
     * Holds only the slots that overlapped the window when setVideoTimeSlots ran.
     */
    public List<TimeSlot> videoTimeSlots = new ArrayList<>();
    public List<TimelineEventInfo> timelineEvents = new ArrayList<>();
    /**
     * Selects the tick layout in drawRulerScale; any value other than KEY_HALF_HOUSE and
     * KEY_HOUSE, including null, takes the final branch.
     */
    public ScaleMode scaleMode;
    /**
     * Decides which ticks are big and labelled: index % 3 in the two-tick layouts, index % 6 in
     * KEY_HOUSE.
     */
    public int index;
    /**
     * Each flag gates one element: ticks hanging from the top edge, ticks rising from the bottom
     * edge, and the two border lines.
     */
    public boolean drawUpRuler;
    public boolean drawDownRuler;
    public boolean drawUpLine;
    public boolean drawDownLine;

    public RulerItemView(Context context) {
        this(context, null);
    }

    public RulerItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RulerItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints(context);
    }

    /**
     * Stores the window length in seconds; it reaches endTime only at the next setStartTime call.
     */
    public void setTimeSpan(long timePerSecond) {
        this.timeSpan = timePerSecond;
    }

    /**
     * A null argument empties the currently held list; otherwise the given list is kept by
     * reference, not copied, so the caller's later changes show on the next draw.
     */
    public void setTimelineEvents(List<TimelineEventInfo> timelineEventInfoList) {
        if (timelineEventInfoList == null) {
            timelineEvents.clear();
            return;
        }
        timelineEvents = timelineEventInfoList;
    }

    public void setUpAndDownLineColor(int upAndDownLineColor) {
        upAndDownLinePaint.setColor(upAndDownLineColor);
    }

    public void setUpAndDownLineWidth(float upAndDownLineWidth) {
        upAndDownLinePaint.setStrokeWidth(upAndDownLineWidth);
    }

    /**
     * The argument must not be null. The four branches all add, so a slot is kept exactly when it
     * covers the window or has its start or end inside it. Example: with window 100–700, slot
     * 50–120 is kept via hasEnd and slot 800–900 is dropped.
     */
    public void setVideoTimeSlots(List<TimeSlot> vedioTimeSlot) {
        videoTimeSlots.clear();
        for (TimeSlot videoTimeSlot : vedioTimeSlot) {
            boolean isInSide = isSlotWithinView(videoTimeSlot);
            boolean hasStart = isTimeInView(videoTimeSlot.getStartTimeSecond());
            boolean hasEnd = isTimeInView(videoTimeSlot.getEndTimeSecond());
            if (isInSide) {
                videoTimeSlots.add(videoTimeSlot);
            } else if (hasStart && hasEnd) {
                videoTimeSlots.add(videoTimeSlot);
            } else if (hasStart) {
                videoTimeSlots.add(videoTimeSlot);
            } else if (hasEnd) {
                videoTimeSlots.add(videoTimeSlot);
            }
        }
    }

    /**
     * The line is centred half a stroke above the bottom edge so the whole stroke stays inside the
     * view; with stroke 2 and height 80 it runs along y = 79.
     */
    public final void drawBottomLine(Canvas canvas) {
        if (!drawDownLine) return;
        int viewWidth = getWidth();
        canvas.drawLine(0, getHeight() - (upAndDownLinePaint.getStrokeWidth() / 2), viewWidth, getHeight() - (upAndDownLinePaint.getStrokeWidth() / 2), upAndDownLinePaint
        );
    }

    /**
     * Big ticks carry a time label whose text is positioned around x = 0, so part of it extends
     * left of this view's own bounds.
     */
    public final void drawRulerScale(Canvas canvas) {
        float width = getWidth();

        if (scaleMode == ScaleMode.KEY_HALF_HOUSE) {
            // 绘制半小时刻度线
            float rulerSpan = width / 2f;
            float offset = 0; // 布局一开始进行draw的时候x为0，需要从0开始
            for (int i = 0; i < 2; i++) {
                if (i == 0 && index % 3 == 0) {
                    // 大刻度（居中）
                    if (drawUpRuler) {
                        canvas.drawLine(offset, 0, offset, bigRulerHeight, bigRulerPaint);

                    }
                    if (drawDownRuler) {
                        canvas.drawLine(offset, getHeight(), offset, getHeight() - bigRulerHeight, bigRulerPaint); // 画大刻线
                    }

                    offset += rulerSpan;
                    String text = DateUtils.formatTime(startTime * 1000); // 文本为该大刻线所代表的时间（显示“时:分”）
                    float textWidth = textPaint.measureText(text);

                    // At midnight the month-day text is stacked above the time in a centred
                    // two-line StaticLayout as wide as the wider string. The layout is lifted by
                    // its own height so its bottom sits at the single-line baseline.
                    if ("00:00".equals(text)) {
                        // 零点额外显示日期
                        String otherText = FormatUtils.formatMonthDay(startTime * 1000);
                        float otherTextWidth = textPaint.measureText(otherText);
                        float canvasWidth = Math.max(otherTextWidth, textWidth);

                        String drawText = otherText + "\n" + text;
                        StaticLayout staticLayout = new StaticLayout(drawText, textPaint, (int) canvasWidth, Layout.Alignment.ALIGN_CENTER, 1f, 0f, true);

                        // save/restore undoes the translate so the small tick drawn on the next
                        // loop pass uses view coordinates.
                        canvas.save();
                        canvas.translate(-(canvasWidth / 2), getHeight() - upAndDownLinePaint.getStrokeWidth() - bigRulerHeight - textMarginBottom - staticLayout.getHeight());
                        staticLayout.draw(canvas);
                        canvas.restore();
                    } else {
                        // The baseline sits above the bottom border stroke, the big tick and the
                        // margin; e.g. height 100, stroke 2, tick 20 and margin 6 give y = 72.
                        canvas.drawText(text, -(textWidth / 2), getHeight() - upAndDownLinePaint.getStrokeWidth() - bigRulerHeight - textMarginBottom, textPaint);

                    }
                } else {
                    // 小刻度（居中）
                    if (drawUpRuler) {
                        canvas.drawLine(offset, 0, offset, smallRulerHeight, smallRulerPaint);
                    }
                    if (drawDownRuler) {
                        canvas.drawLine(offset, getHeight(), offset, getHeight() - smallRulerHeight, smallRulerPaint);// 画小刻度
                    }
                    offset += rulerSpan;
                }
            }
        } else if (scaleMode == ScaleMode.KEY_HOUSE) {

            // One tick per view at x = 0, big and labelled on every sixth index.
            if (index % 6 == 0) {
                if (drawUpRuler) {
                    canvas.drawLine(0, 0, 0, bigRulerHeight, bigRulerPaint);
                }
                if (drawDownRuler) {
                    canvas.drawLine(0, getHeight(), 0, getHeight() - bigRulerHeight, bigRulerPaint);
                }

                String text = DateUtils.formatTime(startTime * 1000); // 只保留时和分
                float textWidth = textPaint.measureText(text);

                if ("00:00".equals(text)) {
                    // 零点额外显示日期
                    String otherText = FormatUtils.formatMonthDay(startTime * 1000);
                    float otherTextWidth = textPaint.measureText(otherText);
                    float canvasWidth = Math.max(otherTextWidth, textWidth);

                    String drawText = otherText + "\n" + text;
                    StaticLayout staticLayout = new StaticLayout(drawText, textPaint, (int) canvasWidth, Layout.Alignment.ALIGN_CENTER, 1f, 0f, true);

                    // This translate is not restored; nothing else is drawn afterwards in the same
                    // onDraw, since drawRulerScale is its last call.
                    canvas.translate(-(canvasWidth / 2), getHeight() - upAndDownLinePaint.getStrokeWidth() - bigRulerHeight - textMarginBottom - staticLayout.getHeight());
                    staticLayout.draw(canvas);
                } else {
                    canvas.drawText(text, -(textWidth / 2), getHeight() - upAndDownLinePaint.getStrokeWidth() - bigRulerHeight - textMarginBottom, textPaint);
                }
            } else {
                // 小刻度（居中）
                if (drawUpRuler) {
                    canvas.drawLine(0, 0, 0, smallRulerHeight, smallRulerPaint);
                }
                if (drawDownRuler) {
                    canvas.drawLine(0, getHeight(), 0, getHeight() - smallRulerHeight, smallRulerPaint);// 画小刻度
                }
            }
        } else {
            // Two ticks per view: the first is big when index % 3 == 0, the second when (index −
            // 1) % 3 == 0. Big ticks therefore recur every three half-views: index 0 at x = 0,
            // index 1 at width / 2, index 3 at x = 0, index 4 at width / 2.
            float rulerSpan = width / 2f;
            float offset = 0;
            for (int i = 0; i < 2; i++) {
                if (i == 0 && index % 3 == 0) {
                    // 大刻度（居中）
                    if (drawUpRuler) {
                        canvas.drawLine(offset, 0, offset, bigRulerHeight, bigRulerPaint);
                    }
                    if (drawDownRuler) {
                        canvas.drawLine(offset, getHeight(), offset, getHeight() - bigRulerHeight, bigRulerPaint);
                    }

                    offset += rulerSpan;
                    String text = DateUtils.formatTime(startTime * 1000); // 只保留时和分
                    float textWidth = textPaint.measureText(text);

                    if ("00:00".equals(text)) {
                        // 零点额外显示日期
                        String otherText = FormatUtils.formatMonthDay(startTime * 1000);
                        float otherTextWidth = textPaint.measureText(otherText);
                        float canvasWidth = Math.max(otherTextWidth, textWidth);

                        String drawText = otherText + "\n" + text;
                        StaticLayout staticLayout = new StaticLayout(drawText, textPaint, (int) canvasWidth, Layout.Alignment.ALIGN_CENTER, 1f, 0f, true);

                        canvas.save();
                        canvas.translate(-(canvasWidth / 2), getHeight() - upAndDownLinePaint.getStrokeWidth() - bigRulerHeight - textMarginBottom - staticLayout.getHeight());
                        staticLayout.draw(canvas);
                        canvas.restore();
                    } else {
                        canvas.drawText(text, -(textWidth / 2), getHeight() - upAndDownLinePaint.getStrokeWidth() - bigRulerHeight - textMarginBottom, textPaint);
                    }
                } else if (i == 1 && (index - 1) % 3 == 0) {
                    if (drawUpRuler) {
                        canvas.drawLine(offset, 0, offset, bigRulerHeight, bigRulerPaint);
                    }
                    if (drawDownRuler) {
                        canvas.drawLine(offset, getHeight(), offset, getHeight() - bigRulerHeight, bigRulerPaint);
                    }

                    offset += rulerSpan;
                    // The half tick's time is startTime plus timeSpan / 2 in whole seconds
                    // (integer division), converted to milliseconds; e.g. startTime 3600 and
                    // timeSpan 1800 give 4500 s.
                    String text = DateUtils.formatTime(startTime * 1000 + (timeSpan / 2) * 1000);
                    float textWidth = textPaint.measureText(text);

                    if ("00:00".equals(text)) {
                        String otherText = FormatUtils.formatMonthDay(startTime * 1000 + (timeSpan / 2) * 1000);
                        float otherTextWidth = textPaint.measureText(otherText);
                        float canvasWidth = Math.max(otherTextWidth, textWidth);

                        String drawText = otherText + "\n" + text;
                        StaticLayout staticLayout = new StaticLayout(drawText, textPaint, (int) canvasWidth, Layout.Alignment.ALIGN_CENTER, 1f, 0f, true);

                        // This translate is also left in place; it happens on the loop's last
                        // pass, after which only the closing of onDraw follows.
                        canvas.translate(-(canvasWidth / 2), getHeight() - upAndDownLinePaint.getStrokeWidth() - bigRulerHeight - textMarginBottom - staticLayout.getHeight());
                        staticLayout.draw(canvas);
                    } else {
                        canvas.drawText(text, -(textWidth / 2), getHeight() - upAndDownLinePaint.getStrokeWidth() - bigRulerHeight - textMarginBottom, textPaint);
                    }
                } else {
                    // 小刻度（居中）
                    if (drawUpRuler) {
                        canvas.drawLine(offset, 0, offset, smallRulerHeight, smallRulerPaint);
                    }
                    if (drawDownRuler) {
                        canvas.drawLine(offset, getHeight(), offset, getHeight() - smallRulerHeight, smallRulerPaint);
                    }

                    offset += rulerSpan;
                }
            }
        }
    }

    /**
     * 绘制每个视频时间段
     */
    public final void drawVideoSlots(Canvas canvas) {
        // Each stored slot is re-tested against the current window, so a later setStartTime
        // changes how it is clipped or whether it is drawn.
        for (TimeSlot videoTimeSlot : videoTimeSlots) {
            boolean isInSide = isSlotWithinView(videoTimeSlot);
            boolean hasStart = isTimeInView(videoTimeSlot.getStartTimeSecond());
            boolean hasEnd = isTimeInView(videoTimeSlot.getEndTimeSecond());
            // eventPaint is shared with drawTimelineEvents, which sets its own colour before each
            // use.
            eventPaint.setColor(videoTimeSlot.getColor());

            if (isInSide) {
                // The slot spans the whole window, so the bar fills the view.
                slotRect.set(0, 0, getWidth(), getHeight());
                canvas.drawRect(slotRect, eventPaint);
            } else if (hasStart && hasEnd) {
                // Pixels per second is width / timeSpan in float. Example: width 300, timeSpan
                // 600, startTime 1000 and slot 1200–1500 give left 100 and right 250.
                float slotLeft = (videoTimeSlot.getStartTimeSecond() - startTime) * ((float) getWidth() / timeSpan);
                float slotRight = (videoTimeSlot.getEndTimeSecond() - startTime) * ((float) getWidth() / timeSpan);
                slotRect.set(slotLeft, 0, slotRight, getHeight());
                canvas.drawRect(slotRect, eventPaint);
            } else if (hasStart) {
                // The slot runs past the right edge, so the bar is cut at the view width.
                float slotLeft = (videoTimeSlot.getStartTimeSecond() - startTime) * ((float) getWidth() / timeSpan);
                slotRect.set(slotLeft, 0, getWidth(), getHeight());
                canvas.drawRect(slotRect, eventPaint);
            } else if (hasEnd) {
                // The slot began before the window, so the bar starts at x = 0.
                float slotRight = (videoTimeSlot.getEndTimeSecond() - startTime) * ((float) getWidth() / timeSpan);
                slotRect.set(0, 0, slotRight, getHeight());
                canvas.drawRect(slotRect, eventPaint);
            }
        }
    }

    /**
     * 绘制时间事件
     * 越界不绘制
     */
    public final void drawTimelineEvents(Canvas canvas) {
        for (TimelineEventInfo eventInfo : timelineEvents) {
            // Event times are in milliseconds and are cut to whole seconds for comparison. isHead
            // holds only when a time lies above endTime yet below startTime, which needs endTime <
            // startTime. The return then skips this event and every later one.
            boolean isHead = startTime > eventInfo.getTime() / 1000 && endTime < eventInfo.getTime() / 1000;
            boolean isInSide = isTimeInView(eventInfo.getTime() / 1000);
            // Color.parseColor needs a string such as "#RRGGBB" and throws
            // IllegalArgumentException otherwise.
            eventPaint.setColor(Color.parseColor(eventInfo.getColor()));
            if (isHead) {
                return;
            } else if (isInSide) {
                float startX = (float) (eventInfo.getTime() / 1000 - startTime) * ((float) getWidth() / timeSpan);
                // The mark extends right from the event time by half of the p2_ruler_event_width
                // dimension.
                float endX = (startX + (getContext().getResources().getDimensionPixelSize(com.drabevan.device.R.dimen.p2_ruler_event_width) / 2.f));

                // The right edge is truncated to an int, and 0 becomes 1 so a mark at the left
                // edge keeps width. Example: startX 0 with a 1 px dimension gives endX 0.5, which
                // truncates to 0, so right = 1.
                slotRect.set(startX, 0, (int) endX == 0 ? 1 : (int) endX, getHeight());
                canvas.drawRect(slotRect, eventPaint);
            }
        }
    }


    public final void drawTopLine(Canvas canvas) {
        if (!drawUpLine) return;
        int viewWidth = getWidth();
        // Centred half a stroke below the top edge so the full stroke lies inside the view.
        canvas.drawLine(0, (upAndDownLinePaint.getStrokeWidth() / 2), viewWidth, upAndDownLinePaint.getStrokeWidth() / 2, upAndDownLinePaint);
    }

    public int getIndex() {
        return index;
    }

    public ScaleMode getScaleMode() {
        return scaleMode;
    }


    /**
     * Called from the constructor; turns on antialiasing and applies the label typeface, leaving
     * colours, widths and text size to the setters.
     */
    public final void initPaints(Context context) {
        smallRulerPaint.setAntiAlias(true);
        bigRulerPaint.setAntiAlias(true);
        textPaint.setAntiAlias(true);
        TypefaceUtils.applyPaintTypeface(context, textPaint);
        eventPaint.setAntiAlias(true);
        upAndDownLinePaint.setAntiAlias(true);
    }

    /**
     * 视频片段是否覆盖整个可见范围
     * @param timeSlot 视频片段
     * @return true 覆盖整个可见范围
     */
    public final boolean isSlotWithinView(TimeSlot timeSlot) {
        // Inclusive on both ends, so a slot exactly equal to the window counts as covering it.
        return startTime >= timeSlot.getStartTimeSecond() && endTime <= timeSlot.getEndTimeSecond();
    }
    /**
     * 是否在可见范围内
     * @param nowTime 时间
     * @return true 在可见范围内
     */
    public final boolean isTimeInView(long nowTime) {
        // Inclusive on both ends. A slot ending exactly at startTime is therefore kept, and drawn
        // with zero width.
        return nowTime >= startTime && nowTime <= endTime;
    }
    public void setIndex(int index) {
        this.index = index;
    }

    public void setDrawDownLine(boolean drawDownLine) {
        this.drawDownLine = drawDownLine;
    }

    public void setDrawDownRuler(boolean drawDownRuler) {
        this.drawDownRuler = drawDownRuler;
    }

    public void setDrawUpLine(boolean drawUpLine) {
        this.drawUpLine = drawUpLine;
    }

    public void setDrawUpRuler(boolean drawUpRuler) {
        this.drawUpRuler = drawUpRuler;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Order matters: the full-height bars and event marks cover the border lines, and ticks
        // and labels go on top. drawRulerScale must stay the final call because some of its
        // branches translate the canvas without restoring it.
        super.onDraw(canvas);
        // 绘制底部线
        drawBottomLine(canvas);
        //绘制顶部线
        drawTopLine(canvas);
        // 绘制视频插槽
        drawVideoSlots(canvas);
        // 绘制事件
        drawTimelineEvents(canvas);

        // 绘制标尺刻度和文字
        drawRulerScale(canvas);

    }

    public void setBigRulerColor(int largeRulerColor) {
        bigRulerPaint.setColor(largeRulerColor);
    }

    public void setBigRulerHeight(float rulerHeightBig) {
        this.bigRulerHeight = rulerHeightBig;
    }

    public void setSmallRulerHeight(float rulerHeightSmall) {
        this.smallRulerHeight = rulerHeightSmall;
    }

    public void setBigRulerWidth(float rulerWidthBig) {
        bigRulerPaint.setStrokeWidth(rulerWidthBig);
    }

    public void setSmallRulerWidth(float rulerWidthSmall) {
        smallRulerPaint.setStrokeWidth(rulerWidthSmall);

    }

    public void setScaleMode(ScaleMode scaleMode) {
        this.scaleMode = scaleMode;
    }

    public void setSmallRulerColor(int smallRulerColor) {
        smallRulerPaint.setColor(smallRulerColor);
    }

    public void setStartTime(long startTimeSecond) {
        this.startTime = startTimeSecond;
        // endTime uses the timeSpan set at this moment, so setTimeSpan must come first;
        // setVideoTimeSlots reads this window and should follow.
        this.endTime = startTime + timeSpan;
    }

    public void setTextColor(int textColor) {
        textPaint.setColor(textColor);
    }

    public void setTextMarginBottom(float textMarginBottom) {
        this.textMarginBottom = textMarginBottom;
    }

    public void setTextSize(float textSize) {
        textPaint.setTextSize(textSize);
    }
}
