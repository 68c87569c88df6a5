/*
 * Computes where the Y-axis ticks go for an MPAndroidChart chart, and draws one extra solid line
 * along the bottom of the chart. computeAxisValues picks the tick method. When forceAverage is
 * set, it uses exact, unrounded steps. Otherwise it uses a rounded-step routine like the library's
 * own. Both methods write the ticks into mAxis (mEntries, mEntryCount, mDecimals,
 * mCenteredEntries), which the base renderer then reads for labels and grid lines.
 * computeLogEntries fills the same fields but is not called from this class.
 */
package com.drabevan.lib.chart.curvechart;

import android.graphics.Canvas;
import android.graphics.Path;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class CurveYAxisRender extends YAxisRenderer {

    /**
     * When true, computeAxisValues spaces the ticks by exactly range / (labelCount - 1), with no
     * rounding.
     */
    public boolean forceAverage;

    public CurveYAxisRender(ViewPortHandler viewPortHandler, YAxis yAxis, Transformer trans) {
        super(viewPortHandler, yAxis, trans);
    }

    // Evenly spaced entries from min to max, without rounding the interval
    private void computeLinearEntries(float min, float max, double interval) {
        // With centred labels the count starts at one, so one more entry is made than the steps
        // from min to max.
        int n = mAxis.isCenterAxisLabelsEnabled() ? 1 :0;

        double first = min;
        double last = max;
        if (interval != 0.0D) {
            double f;
            for (f = first; f <= last; f += interval) {
                ++n;
            }
        }

        mAxis.mEntryCount = n;
        if (mAxis.mEntries.length < n) {
            mAxis.mEntries = new float[n];
        }

        int i = 0;
        double f;
        for (f = first; i < n; ++i) {
            // In Java, -0.0 == 0.0 is true, so this turns a negative zero into positive zero
            // before it is stored.
            if (f == 0.0D) {
                f = 0.0D;
            }

            mAxis.mEntries[i] = (float) f;
            f += interval;
        }

        if (interval < 1.0D) {
            // For example, an interval of 0.25 gives ceil(0.602) = 1 decimal.
            mAxis.mDecimals = (int) Math.ceil(-Math.log10(interval));
        } else {
            mAxis.mDecimals = 0;
        }

        if (mAxis.isCenterAxisLabelsEnabled()) {
            if (mAxis.mCenteredEntries.length < n) {
                mAxis.mCenteredEntries = new float[n];
            }
            // Centred labels sit half an interval above each tick, between neighbouring grid
            // lines.
            float offset = (float) interval / 2.0F;
            for (i = 0; i < n; ++i) {
                mAxis.mCenteredEntries[i] = mAxis.mEntries[i] + offset;
            }
        }
    }

    // Horizontal line across the full chart width
    private Path buildAxisLinePath(Path pathStart) {
        // The line starts at x = 0, the left edge of the view, not the left edge of the content.
        pathStart.moveTo(0f, mViewPortHandler.contentBottom());
        pathStart.lineTo(mViewPortHandler.contentRight() + mViewPortHandler.offsetRight(), mViewPortHandler.contentBottom());
        return pathStart;
    }

    @Override
    protected void computeAxisValues(float min, float max) {
        int labelCount = mAxis.getLabelCount();
        double range = Math.abs(max - min);
        // Zero labels, an empty range or an infinite range all give empty entry arrays. An empty
        // range means max equals min.
        if (labelCount != 0 && !(range <= 0.0D) && !Double.isInfinite(range)) {
            // For example, min 0, max 100 and 5 labels give 25. The linear path then makes the
            // ticks 0, 25, 50, 75 and 100.
            double rawInterval = range / (double) (labelCount - 1);

            if (forceAverage) {
                computeLinearEntries(min, max, rawInterval);
            } else {
                computeAxisEntries(min, min, max, labelCount, (float) range, rawInterval);
            }
        } else {
            mAxis.mEntries = new float[0];
            mAxis.mCenteredEntries = new float[0];
            mAxis.mEntryCount = 0;
        }
    }

    @Override
    public void renderGridLines(Canvas c) {
        super.renderGridLines(c);

        if (mYAxis.isDrawGridLinesEnabled()) {
            // The base class path is reused and reset, so only the bottom line is drawn here.
            Path pathStart = mRenderGridLinesPath;
            pathStart.reset();
            // Clearing the path effect keeps this line solid even when dashed grid lines are set.
            mGridPaint.setPathEffect(null);
            c.drawPath(buildAxisLinePath(pathStart), mGridPaint);
        }
    }

    // Entries are successive powers of ten, one per step between min and max
    public final void computeLogEntries(float min, float max, double interval) {
        double f;
        int n = 0;
        double first = min;
        double last = max;
        if (interval != 0.0D) {
            for (f = first; f <= last; f += interval) {
                ++n;
            }
        }

        mAxis.mEntryCount = n;
        if (mAxis.mEntries.length < n) {
            mAxis.mEntries = new float[n];
        }

        int i = 0;
        for (f = first; i < n; ++i) {
            if (f == 0.0D) {
                f = 0.0D;
            }

            // Each entry is 10^i, whatever min is; min, max and interval only decide the count.
            // Three steps give 1, 10 and 100.
            mAxis.mEntries[i] = (float) Math.pow(10.0D, (double) i);
        }

        if (interval < 1.0D) {
            mAxis.mDecimals = (int) Math.ceil(-Math.log10(interval));
        } else {
            mAxis.mDecimals = 0;
        }

        if (mAxis.isCenterAxisLabelsEnabled()) {
            if (mAxis.mCenteredEntries.length < n) {
                mAxis.mCenteredEntries = new float[n];
            }
            float offset = (float) interval / 2.0F;
            for (i = 0; i < n; ++i) {
                mAxis.mCenteredEntries[i] = mAxis.mEntries[i] + offset;
            }
        }
    }

    public final void computeAxisEntries(float startValue, float min, float max, int labelCount, float range, double interval) {
        double first;
        if (mAxis.isGranularityEnabled() && interval < (double) mAxis.getGranularity()) {
            interval = (double) mAxis.getGranularity();
        }

        // For example, with interval 70: (int) log10(70) = 1, so the magnitude is 10. The leading
        // digit is then 7, which is above 5, so the interval becomes 100. An interval of 25 has
        // leading digit 2 and is kept.
        double intervalMagnitude = Utils.roundToNextSignificant(Math.pow(10.0D, (double) ((int) Math.log10(interval))));
        int intervalSigDigit = (int) (interval / intervalMagnitude);
        if (intervalSigDigit > 5) {
            interval = Math.floor(10.0D * intervalMagnitude);
        }

        int n = mAxis.isCenterAxisLabelsEnabled() ? 1 : 0;
        if (mAxis.isForceLabelsEnabled()) {
            // Forced labels ignore the rounding above. They step exactly from startValue, so a
            // range of 100 with 5 labels steps by 25.
            interval = (double) (range / (float) (labelCount - 1));
            mAxis.mEntryCount = labelCount;
            if (mAxis.mEntries.length < labelCount) {
                mAxis.mEntries = new float[labelCount];
            }

            for (int i = 0; i < labelCount; ++i) {
                mAxis.mEntries[i] = startValue;
                startValue = (float) ((double) startValue + interval);
            }

            n = labelCount;
        } else {
            if (interval == 0.0D) {
                first = 0.0D;
            } else {
                // The first tick is min rounded up to a multiple of the interval. For example, min
                // 3 with interval 25 gives 25.
                first = Math.ceil((double) min / interval) * interval;
            }

            if (mAxis.isCenterAxisLabelsEnabled()) {
                // This adds one tick below, so the centred labels still cover the start of the
                // range.
                first -= interval;
            }

            double f;
            double last;
            if (interval == 0.0D) {
                last = 0.0D;
            } else {
                last = Math.floor((double) max / interval) * interval;
                // Nudging last up keeps the top tick from being dropped by rounding in the f <=
                // last loop.
                last = Utils.nextUp(last);
            }

            if (interval != 0.0D) {
                for (f = first; f <= last; f += interval) {
                    ++n;
                }
            }

            mAxis.mEntryCount = n;
            if (mAxis.mEntries.length < n) {
                mAxis.mEntries = new float[n];
            }

            for (int i = 0; i < n; ++i) {
                if (first == 0.0D) {
                    first = 0.0D;
                }
                mAxis.mEntries[i] = (float) first;
                first += interval;
            }
        }

        if (interval < 1.0D) {
            mAxis.mDecimals = (int) Math.ceil(-Math.log10(interval));
        } else {
            mAxis.mDecimals = 0;
        }

        if (mAxis.isCenterAxisLabelsEnabled()) {
            if (mAxis.mCenteredEntries.length < n) {
                mAxis.mCenteredEntries = new float[n];
            }
            float f = (float) interval / 2.0F;
            for (int i = 0; i < n; ++i) {
                mAxis.mCenteredEntries[i] = mAxis.mEntries[i] + f;
            }
        }
    }

    /**
     * The new value takes effect the next time computeAxisValues runs.
     */
    public void setForceAverage(boolean isForceAverage) {
        forceAverage = isForceAverage;
    }
}
