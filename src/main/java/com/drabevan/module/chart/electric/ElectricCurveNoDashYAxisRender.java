package com.drabevan.module.chart.electric;

import android.graphics.Canvas;
import android.graphics.Path;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.drabevan.lib.chart.curvechart.IAlgorithmFormatter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 用电曲线图的Y轴Render：轴线不用虚线绘制，标签去重
 */
public class ElectricCurveNoDashYAxisRender extends YAxisRenderer {

    /**
     * Filled by k() with the index of each label whose text repeats an earlier one; i() skips the
     * grid line at each such index and then empties the set.
     */
    public Set<Integer> skippedLabelIndexes = new HashSet<>();

    public ElectricCurveNoDashYAxisRender(ViewPortHandler viewPortHandler, YAxis yAxis, Transformer trans) {
        super(viewPortHandler, yAxis, trans);
    }

    /**
     * Sets up the axis values. Computes the desired number of labels between the two given extremes.
     */
    @Override
    public void b(float min, float max) {
        int labelCount = b.C();
        double range = Math.abs(max - min);

        // Zero labels or an empty or infinite range leaves the axis with no entries; min == max
        // gives range 0 and lands here.
        if (labelCount == 0 || range <= 0 || Double.isInfinite(range)) {
            b.l = new float[0];
            b.m = new float[0];
            b.n = 0;
            return;
        }

        // One interval per label, so labelCount + 1 values span both ends. Example: min 0, max 10,
        // labelCount 5 gives interval 2 and values 0, 2, 4, 6, 8, 10.
        double interval = range / (double) labelCount;

        computeLabelValues(min, max, interval, labelCount);
    }

    private void computeLabelValues(float min, float max, double interval, int labelCount) {
        int n = labelCount + 1;

        b.n = n;
        double first = min;
        // The array only grows and is otherwise reused, so slots past n may hold stale values;
        // only the first n are valid.
        if (b.l.length < n) {
            b.l = new float[n];
        }

        for (int i = 0; i < n; i++) {
            // turn -0.0 into 0.0
            if (first == 0.0)
                first = 0.0;

            // An IAlgorithmFormatter may map each raw value before it is stored.
            if (b.H() instanceof IAlgorithmFormatter) {
                IAlgorithmFormatter algorithmFormatter = (IAlgorithmFormatter) b.H();
                b.l[i] = (algorithmFormatter.getComputedValue(first));
            } else {
                b.l[i] = ((float) first);
            }

            first += interval;
        }

        // Decimal digits needed for the step. Example: interval 0.05 gives -log10 = 1.3, rounded
        // up to 2.
        if (interval < 1) {
            b.o = ((int) Math.ceil(-Math.log10(interval)));
        } else {
            b.o = (0);
        }

        if (b.L()) {

            if (b.m.length < n) {
                // add more space
                b.m = new float[n];
            }

            // Centered entries sit half an interval above each label value.
            float offset = ((float) interval) / 2f;

            for (int i = 0; i < n; i++) {
                b.m[i] = b.l[i] + offset;
            }
        }
    }

    /**
     * 绘制横向网格线，跳过标签重复的行，再绘制不带虚线的轴线
     */
    @Override
    public void i(Canvas c) {

        if (!h.f())
            return;

        if (h.O()) {

            int clipRestoreCount = c.save();
            c.clipRect(m());

            float[] positions = n();

            this.d.setColor(h.z());
            this.d.setStrokeWidth(h.B());
            this.d.setPathEffect(h.A());

            Path gridLinePath = this.j;
            gridLinePath.reset();

            for (int i = 0; i < positions.length; i += 2) {
                // Positions hold x,y pairs, so i/2 is the label index that k() recorded.
                if(skippedLabelIndexes.isEmpty() || !skippedLabelIndexes.contains(i/2))
                    c.drawPath(o(gridLinePath, i, positions), this.d);

                gridLinePath.reset();
            }

            // Cleared here so skips never carry past this drawing pass.
            if(!skippedLabelIndexes.isEmpty())
                skippedLabelIndexes.clear();

            // The axis line is drawn solid: the grid path effect is removed first.
            this.d.setPathEffect(null);

            c.drawPath(createAxisLinePath(gridLinePath), this.d);

            c.restoreToCount(clipRestoreCount);
        }

        if (h.H0()) {
            l(c);
        }
    }

    @Override
    public void k(Canvas c, float fixedPosition, float[] positions, float offset) {
        final int from = h.F0()
                ? 0
                : 1;
        final int to = h.G0()
                ? h.n
                : h.n - 1;

        // Duplicates are compared by formatted text; only the first occurrence is drawn.
        List<String> valueList = new ArrayList<>();
        // draw
        for (int i = from; i < to; i++) {

            String text = h.x(i);
            if(!valueList.contains(text))
            {
                valueList.add(text);
                c.drawText(text, fixedPosition, positions[i * 2 + 1] + offset, e);
            }
            else {
                // 重复的标签不绘制，记下下标以便跳过对应的网格线
                skippedLabelIndexes.add(i);
            }

        }
    }

    /**
     * 横跨整个图表宽度的轴线
     */
    public Path createAxisLinePath(Path outputPath) {

        outputPath.moveTo(0f, a.f());
        outputPath.lineTo(a.i() + a.Q(), a.f());

        return outputPath;

    }
}
