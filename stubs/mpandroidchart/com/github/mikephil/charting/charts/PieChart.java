/* Stand-in for MPAndroidChart (com.github.mikephil.charting, not served by any registry): only the members this app calls, written from its callers. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;

/** A pie (or donut) chart: one slice per entry, sized by its share of the sum; a tap highlights a slice. */
public class PieChart extends Chart<PieData> {
    private final RectF mCircleBox = new RectF();
    private boolean mDrawHole = true;
    private float mHoleRadiusPercent = 50f;
    private float mTransparentCircleRadiusPercent = 55f;
    private boolean mUsePercentValues = false;
    private boolean mDrawEntryLabels = true;
    private boolean mRotateEnabled = true;
    private float mRotationAngle = 270f;
    private Paint mSlicePaint;
    private Paint mHolePaint;
    private Paint mTransparentCirclePaint;
    private Paint mEntryLabelsPaint;
    private Paint mValuePaint;
    private float[] mDrawAngles = new float[0];
    private float[] mAbsoluteAngles = new float[0];
    private GestureDetector mTapDetector;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        // Chart's constructor calls init() before this class's field initializers run: the paints are made here.
        mSlicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mHolePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTransparentCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mEntryLabelsPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        super.init();
        mHolePaint.setColor(Color.WHITE);
        mTransparentCirclePaint.setColor(Color.WHITE);
        mTransparentCirclePaint.setAlpha(105);
        mEntryLabelsPaint.setColor(Color.WHITE);
        mEntryLabelsPaint.setTextAlign(Paint.Align.CENTER);
        mEntryLabelsPaint.setTextSize(Utils.convertDpToPixel(13f));
        mValuePaint.setTextAlign(Paint.Align.CENTER);
        mTapDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (!isHighlightPerTapEnabled()) return false;
                Highlight h = getHighlightByTouchPoint(e.getX(), e.getY());
                boolean same = h != null && valuesToHighlight() && h.equalTo(mIndicesToHighlight[0]);
                highlightValue(same ? null : h, true);
                return true;
            }
        });
    }

    @Override
    public void notifyDataSetChanged() {
        if (mData == null) return;
        calcMinMax();
        if (mLegend != null) mLegendRenderer.computeLegend(mData);
        calculateOffsets();
    }

    /** Each slice's angle is its share of the sum of 360 degrees. */
    @Override
    protected void calcMinMax() {
        IPieDataSet set = mData.getDataSet();
        int count = set.getEntryCount();
        mDrawAngles = new float[count];
        mAbsoluteAngles = new float[count];
        float yValueSum = mData.getYValueSum();
        for (int j = 0; j < count; j++) {
            PieEntry e = set.getEntryForIndex(j);
            mDrawAngles[j] = yValueSum == 0 ? 0 : Math.abs(e.getY()) / yValueSum * 360f;
            mAbsoluteAngles[j] = j == 0 ? mDrawAngles[j] : mAbsoluteAngles[j - 1] + mDrawAngles[j];
        }
    }

    @Override
    protected void calculateOffsets() {
        // Only the extra offsets shrink the content area here. MPAndroidChart's pie also reserves
        // room for a legend drawn outside the chart, so in this stub the pie can overlap such a
        // legend.
        float left = getExtraLeftOffset();
        float top = getExtraTopOffset();
        float right = getExtraRightOffset();
        float bottom = getExtraBottomOffset();
        mViewPortHandler.restrainViewPort(left, top, right, bottom);
        if (mData == null) return;
        float shift = mData.getDataSet().getSelectionShift();
        float diameter = mViewPortHandler.getSmallestContentExtension() - 2 * shift;
        MPPointF c = getCenterOffsets();
        float radius = Math.max(diameter, 0) / 2f;
        mCircleBox.set(c.x - radius, c.y - radius, c.x + radius, c.y + radius);
        MPPointF.recycleInstance(c);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) return;
        IPieDataSet set = mData.getDataSet();
        float phaseY = mAnimator.getPhaseY();
        float angle = mRotationAngle;
        float radius = mCircleBox.width() / 2f;
        float yValueSum = mData.getYValueSum();
        for (int j = 0; j < set.getEntryCount(); j++) {
            float sweep = mDrawAngles[j];
            boolean highlighted = isHighlighted(j);
            float shift = highlighted ? set.getSelectionShift() : 0f;
            RectF box = new RectF(mCircleBox);
            box.inset(-shift, -shift);
            mSlicePaint.setColor(set.getColor(j));
            float space = set.getSliceSpace() > 0 && radius > 0 ? (float) Math.toDegrees(set.getSliceSpace() / radius) : 0f;
            canvas.drawArc(box, angle + space / 2f, Math.max(0f, sweep * phaseY - space), true, mSlicePaint);
            PieEntry e = set.getEntryForIndex(j);
            float middle = (float) Math.toRadians(angle + sweep * phaseY / 2f);
            float labelRadius = mDrawHole ? radius * (1f + mHoleRadiusPercent / 100f) / 2f : radius * 0.7f;
            float x = mCircleBox.centerX() + labelRadius * (float) Math.cos(middle);
            float y = mCircleBox.centerY() + labelRadius * (float) Math.sin(middle);
            if (set.isDrawValuesEnabled()) {
                float value = mUsePercentValues ? (yValueSum == 0 ? 0 : e.getY() / yValueSum * 100f) : e.getY();
                mValuePaint.setColor(set.getValueTextColor(j));
                mValuePaint.setTextSize(set.getValueTextSize());
                mValuePaint.setTypeface(set.getValueTypeface());
                canvas.drawText(set.getValueFormatter().getPieLabel(value, e), x, y, mValuePaint);
            }
            if (mDrawEntryLabels && e.getLabel() != null) {
                canvas.drawText(e.getLabel(), x, y + Utils.getLineHeight(mEntryLabelsPaint), mEntryLabelsPaint);
            }
            angle += sweep * phaseY;
        }
        if (mDrawHole) {
            float cx = mCircleBox.centerX();
            float cy = mCircleBox.centerY();
            canvas.drawCircle(cx, cy, radius * mTransparentCircleRadiusPercent / 100f, mTransparentCirclePaint);
            canvas.drawCircle(cx, cy, radius * mHoleRadiusPercent / 100f, mHolePaint);
        }
        mLegendRenderer.renderLegend(canvas);
        drawDescription(canvas);
    }

    private boolean isHighlighted(int index) {
        if (!valuesToHighlight()) return false;
        for (Highlight h : mIndicesToHighlight) {
            if ((int) h.getX() == index) return true;
        }
        return false;
    }

    /** The slice under the point (x is the slice index), or null off the pie. */
    @Override
    public Highlight getHighlightByTouchPoint(float x, float y) {
        if (mData == null) return null;
        float cx = mCircleBox.centerX();
        float cy = mCircleBox.centerY();
        double distance = Math.hypot(x - cx, y - cy);
        if (distance > mCircleBox.width() / 2f) return null;
        float angle = (float) Math.toDegrees(Math.atan2(y - cy, x - cx));
        angle = Utils.getNormalizedAngle(angle - mRotationAngle);
        for (int i = 0; i < mAbsoluteAngles.length; i++) {
            if (mAbsoluteAngles[i] > angle) {
                return new Highlight(i, mData.getDataSet().getEntryForIndex(i).getY(), 0);
            }
        }
        return null;
    }

    @Override
    public void highlightValue(Highlight high, boolean callListener) {
        // MPAndroidChart first looks up the entry for the highlight and clears the highlight when
        // no entry matches. This stub keeps any highlight it is given and reads the entry by the
        // highlight's x index only when it calls the listener.
        if (high == null) {
            mIndicesToHighlight = null;
        } else {
            mIndicesToHighlight = new Highlight[]{high};
        }
        if (callListener && mSelectionListener != null) {
            if (high == null) mSelectionListener.onNothingSelected();
            else mSelectionListener.onValueSelected(mData.getDataSet().getEntryForIndex((int) high.getX()), high);
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || mData == null) return super.onTouchEvent(event);
        return mTapDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    public float getYChartMax() {
        return 0;
    }

    public float getYChartMin() {
        return 0;
    }

    public int getMaxVisibleCount() {
        return mData == null ? 0 : mData.getEntryCount();
    }

    public void setDrawHoleEnabled(boolean enabled) {
        mDrawHole = enabled;
    }

    public void setHoleRadius(float percent) {
        mHoleRadiusPercent = percent;
    }

    public void setHoleColor(int color) {
        mHolePaint.setColor(color);
    }

    public void setTransparentCircleRadius(float percent) {
        mTransparentCircleRadiusPercent = percent;
    }

    public void setTransparentCircleColor(int color) {
        int alpha = mTransparentCirclePaint.getAlpha();
        mTransparentCirclePaint.setColor(color);
        mTransparentCirclePaint.setAlpha(alpha);
    }

    public void setTransparentCircleAlpha(int alpha) {
        mTransparentCirclePaint.setAlpha(alpha);
    }

    public void setRotationEnabled(boolean enabled) {
        // The flag is stored but nothing in this stub reads it, so no drag gesture ever turns the
        // pie; in MPAndroidChart the user can rotate a pie chart by touch, and that is on by
        // default.
        mRotateEnabled = enabled;
    }

    public void setRotationAngle(float angle) {
        mRotationAngle = angle;
    }

    public void setUsePercentValues(boolean enabled) {
        mUsePercentValues = enabled;
    }

    public boolean isUsePercentValuesEnabled() {
        return mUsePercentValues;
    }

    public void setDrawEntryLabels(boolean enabled) {
        mDrawEntryLabels = enabled;
    }

    public void setEntryLabelColor(int color) {
        mEntryLabelsPaint.setColor(color);
    }

    public void setEntryLabelTextSize(float size) {
        mEntryLabelsPaint.setTextSize(Utils.convertDpToPixel(size));
    }

    public void setEntryLabelTypeface(Typeface tf) {
        mEntryLabelsPaint.setTypeface(tf);
    }
}
