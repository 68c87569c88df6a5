/*
 * Models one bar whose stack units sit in fixed slots of width maxVal. Unit i always starts at
 * maxVal * i, so a short unit leaves a visible gap before the next one. The maxVal constructor
 * stores the slot width first, then derives the total count, the sums and the per-unit ranges from
 * it. The positive sum reports the full slotted height, maxVal times the unit count, rather than
 * the raw values, so the bar's extent covers every slot. setVals refreshes only the count and the
 * sums.
 */
package com.drabevan.lib.chart.barchart;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Range;

@SuppressLint("ParcelCreator")
public class StackedWithSpaceBarEntry extends BarEntry {

    /**
     * the ranges for the individual stack values - automatically calculated
     */
    private Range[] mRanges;
    /**
     * 最大堆叠单元的值
     */
    private float maxVal;
    /**
     * 所有堆叠单元的值加起来的和，Positive和Negative都统计
     */
    private int allCount;

    /**
     * Set by calcPosNegSum to maxVal times the number of stack values, not to the sum of the
     * values.
     */
    private float mPositiveSum;

    /**
     * Always set to 0 by calcPosNegSum, whatever the values.
     */
    private float mNegativeSum;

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

    /**
     * The only constructor that fills allCount and the slotted ranges. maxVal must be assigned
     * before calcPosNegSum and calcRanges run, because both read it.
     */
    public StackedWithSpaceBarEntry(float x, float[] vals, float maxVal) {
        super(x, vals);
        this.maxVal = maxVal;
        calcCount();
        calcPosNegSum();
        calcRanges();
    }

    /**
     * maxVal stays 0 in this and the next two constructors, so calcPosNegSum yields a positive sum
     * of 0, and allCount stays 0 until setVals is called.
     */
    public StackedWithSpaceBarEntry(float x, float[] vals, Object data) {
        super(x, vals, data);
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

    public void calcCount() {
        // With no stack values, allCount keeps its previous value.
        if (getYVals() == null) {
            return;
        }

        float count = 0;
        for (float val : getYVals()) {
            // The sum is kept as a float and truncated once at the end, so {1.5, 1.5} gives 3.
            count += val;
        }
        allCount = (int) count;
    }

    public void calcPosNegSum() {
        if (getYVals() == null) {
            mNegativeSum = 0;
            mPositiveSum = 0;
            return;
        }
        // Example: maxVal 10 and three values give a positive sum of 30, whatever the values
        // themselves are.
        float sum = maxVal * getYVals().length;
        float negativeSum = 0;
        float positiveSum = sum;

        mNegativeSum = negativeSum;
        mPositiveSum = positiveSum;
    }

    /**
     * Example with maxVal 10 and values {4, 7}: unit 0 spans 0..4 and unit 1 spans 10..17, which
     * leaves 4..10 empty as the space between units.
     */
    @Override
    public void calcRanges() {
        float[] values = getYVals();
        // Null or empty values leave mRanges as it was, which may still be null.
        if (values == null || values.length == 0) {
            return;
        }
        mRanges = new Range[values.length];

        float negRemain = -getNegativeSum();

        for (int i = 0; i < mRanges.length; i++) {
            float value = values[i];

            if (value < 0) {
                mRanges[i] = new Range(negRemain, negRemain - value);
                negRemain -= value;
            } else {
                // each stack unit starts at its own slot of width maxVal
                mRanges[i] = new Range(maxVal * i, maxVal * i + value);
            }
        }
    }


    @Override
    public float getNegativeSum() {
        return mNegativeSum;
    }

    @Override
    public float getPositiveSum() {
        return mPositiveSum;
    }

    /**
     * Returns the array built by calcRanges itself, not a copy.
     */
    @Override
    public Range[] getRanges() {
        return mRanges;
    }

    public int getAllCount() {
        return allCount;
    }

    public float getMaxVal() {
        return maxVal;
    }


    @Override
    public void setVals(float[] vals) {
        super.setVals(vals);
        // The sums and allCount are recomputed here; mRanges keeps its earlier values.
        calcPosNegSum();
        calcCount();
    }
}
