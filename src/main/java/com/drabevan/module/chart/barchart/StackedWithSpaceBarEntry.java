/*
 * A bar chart entry whose stacked values are not laid end to end: value i starts at the beginning
 * of its own slot of width maxVal, so empty space follows each segment. The entity-and-maxVal
 * constructor derives the count, the slot-based sums and the segment ranges; the overridden
 * getters return these, and setVals refreshes the count and sums.
 */
package com.drabevan.module.chart.barchart;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Range;

@SuppressLint("ParcelCreator")
public class StackedWithSpaceBarEntry<T> extends BarEntry {

    private int allCount;
    private T barChartDataEntity;
    private float maxVal;//此处代表最大值,需要绘制的其他值需要根据此值进行赋值
    private Range[] mRanges;
    private float mNegativeSum;
    private float mPositiveSum;

    public StackedWithSpaceBarEntry(float x, float y) {
        super(x, y);
    }

    public StackedWithSpaceBarEntry(float x, float y, Object data) {
        super(x, y, data);
    }

    public StackedWithSpaceBarEntry(float x, float y, Drawable icon) {
        super(x, y, icon);
    }

    public StackedWithSpaceBarEntry(float x, float y, Drawable icon, Object data) {
        super(x, y, icon, data);
    }

    public StackedWithSpaceBarEntry(float x, T entity, float[] vals, float maxVal) {
        super(x, vals);
        this.barChartDataEntity = entity;
        this.maxVal = maxVal;
        // These run after maxVal is assigned because calcPosNegSum and calcRanges use it as the
        // slot width; calcRanges also reads getNegativeSum, so the sums must be computed first.
        calcCount();
        calcPosNegSum();
        calcRanges();
    }

    public StackedWithSpaceBarEntry(float x, float[] vals, Object data) {
        super(x, vals, data);
        // maxVal is still 0 in this constructor, so the positive sum comes out 0.
        calcPosNegSum();
    }

    public StackedWithSpaceBarEntry(float x, float[] vals, Drawable icon) {
        super(x, vals, icon);
        calcPosNegSum();
    }

    public StackedWithSpaceBarEntry(float x, float[] vals, Drawable icon, Object data) {
        super(x, vals, icon, data);
        calcPosNegSum();
    }

    // Sum of all stacked values, truncated to int once at the end
    public void calcCount() {
        if (getYVals() == null) {
            return;
        }
        float count = 0;
        for (float val : getYVals()) {
            // The sum is kept as a float, so {1.5, 1.5} gives 3.
            count += val;
        }
        this.allCount = (int) count;
    }

    // Every stacked value occupies its own slot of maxVal
    public void calcPosNegSum() {
        if (getYVals() == null) {
            mNegativeSum = 0.0f;
            mPositiveSum = 0.0f;
            return;
        }

        // The total height is the full slot length, independent of the values: maxVal 10 with
        // three values gives a positive sum of 30, while the negative sum is held at 0.
        float sum = maxVal * getYVals().length;
        mNegativeSum = 0f;
        mPositiveSum = sum;
    }

    @Override
    public void calcRanges() {

        float[] values = getYVals();

        if (values == null || values.length == 0) {
            return;
        }

        mRanges = new Range[values.length];

        float negRemain = -getNegativeSum();

        // Example: maxVal 10 and values {3, 7, 5} give ranges [0,3], [10,17] and [20,25], leaving
        // gaps of 7, 3 and 5 after the segments.
        for (int i = 0; i < mRanges.length; i++) {

            float value = values[i];

            if (value < 0) {
                mRanges[i] = new Range(negRemain, negRemain - value);
                negRemain -= value;
            } else {
                // positive values start at the beginning of their own slot, leaving space after them
                mRanges[i] = new Range(i * maxVal, i * maxVal + value);
            }
        }

    }

    public int getAllCount() {
        return allCount;
    }

    public T getBarChartDataEntity() {
        return barChartDataEntity;
    }

    public float getMaxVal() {
        return maxVal;
    }

    @Override
    public void setVals(float[] vals) {
        super.setVals(vals);
        // The sums and allCount are recomputed here; the ranges keep their earlier values.
        calcPosNegSum();
        calcCount();
    }

    /**
     * Overridden so callers of the BarEntry API get the slot-based sums held here rather than sums
     * of the raw values.
     */
    @Override
    public float getNegativeSum() {
        return mNegativeSum;
    }

    @Override
    public float getPositiveSum() {
        return mPositiveSum;
    }

    @Override
    public Range[] getRanges() {
        return mRanges;
    }
}
