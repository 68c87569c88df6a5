package com.drabevan.lib.chart.curvechart;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

/**
 * 补充YAxisRender部分函数Override
 */

public class StackedBarYAxisRender extends YAxisRenderer {

    /**
     * 是否强制使用平均
     */
    public boolean forceAverage;

    /**
     * 是否在底部画线
     */
    public boolean drawBottomGridLine=false;

    /**
     * 顶部是否画线
     */
    public boolean drawTopGridLine = false;

    /**
     * When true, limit lines run from x 0 to a.i() + a.Q() without clipping. When false, they run
     * from a.h() to a.i() inside a clip rect.
     */
    public boolean totalLimitedLine = false;

    public StackedBarYAxisRender(ViewPortHandler viewPortHandler, YAxis yAxis, Transformer trans) {
        super(viewPortHandler, yAxis, trans);
    }

    @Override
    public void b(float yMin, float yMax) {

        // calculate the starting and entry point of the y-labels (depending
        // on
        // zoom / contentrect bounds)
        double interval;
        int labelCount = b.C();
        double range = Math.abs(yMax - yMin);

        // No labels when labelCount is 0, or when the range is zero or infinite. b.l and b.m are
        // emptied and b.n is set to 0.
        if (labelCount == 0 || range <= 0 || Double.isInfinite(range)) {
            b.l = new float[]{};
            b.m = new float[]{};
            b.n = 0;
            return;
        }

        // Find out how much spacing (in y value space) between axis values
        interval = range / (labelCount - 1);

        // forceAverage steps evenly from yMin with no rounding. For example, 0 to 100 with 5
        // labels gives an interval of 25 and values 0, 25, 50, 75, 100.
        if (forceAverage){

            computeLinearAxisValues(yMin, yMax, interval);

        } else {

            // yMin is passed twice: the first copy is advanced in the b.R() branch, and the second
            // is used to round the first value.
            computeAxisValuesWithLabels(yMin, yMin, yMax, labelCount, (float) range, interval);
        }

    }

    private  void computeLinearAxisValues(float min, float max, double interval){
        // When b.L() is true, one extra slot is counted beyond the values up to max.
        int start =  b.L()? 1: 0;
        int end = 0;

        // Since we run into float problems do the calculations in double
        double f = min;
        double v = max;

        if (interval != 0.0){
            if (interval != 0.0)
            {
                for (double i = f; i <= v; i += interval)
                {
                    ++end;
                }
            }
        }


        int count =  start + end;

        b.n = count;

        // Arrays only grow here and never shrink, so b.l can be longer than count. b.n marks how
        // many entries are valid.
        if (b.l.length < count) {
            // Ensure stops contains at least numStops elements.
            b.l = new float[count];
        }

        for (int i = 0; i < count; i++) {

            // -0.0 == 0.0 is true, so this rewrites negative zero as positive zero.
            if (f == 0.0){
                // Fix for negative zero case (Where value == -0.0, and 0.0 == -0.0)
                f = 0.0;
            }

            b.l[i] = (float) f;
            f += interval;
        }

        // set decimals
        if (interval < 1.0){
            // Decimal places come from the interval. For example, 0.5 gives ceil(0.301) = 1, and
            // 0.05 gives ceil(1.301) = 2.
            b.o = (int) Math.ceil(-Math.log10(interval));
        } else {
            b.o = 0;
        }

        if (b.L()) {

            if (b.m.length < count)
            {
                // Ensure stops contains at least numStops elements.
                b.m = new float[count];
            }

            // Each b.m value is the matching b.l value moved up by half an interval.
            float offset = (float)(interval/2);

            for (int i = 0; i < count; i++) {
                b.m[i] = b.l[i] + offset;
            }
        }
    }

    private void computeLogAxisValues(float min, float max, double interval)
    {
        double yMin = min;

        int start = 0;
        int end = 0;

        double f = min;
        double v = max;

        if (interval != 0.0)
        {
            if (interval != 0.0)
            {
                for (double i = f; i <= v; i += interval)
                {
                    ++end;
                }
            }
        }


        int count = (start + end);

        b.n = count;

        if (b.l.length < count)
        {
            // Ensure stops contains at least numStops elements.
            b.l = new float[count];
        }

        for (int i = 0; i < count; i++)
        {

            if (yMin == 0.0)
            {
                // Fix for negative zero case (Where value == -0.0, and 0.0 == -0.0)
                yMin = 0.0;
            }

            b.l[i] = (float) (Math.pow(10, i));
        }

        // set decimals
        if (interval < 1)
        {
            b.o = (int) Math.ceil(-Math.log10(interval));
        }
        else
        {
            b.o = 0;
        }

        if (b.L())
        {

            if (b.m.length < count)
            {
                // Ensure stops contains at least numStops elements.
                b.m = new float[count];
            }

            float offset = (float)(interval/2);

            for (int i = 0; i < count; i++)
            {
                b.m[i] = b.l[i] + offset;
            }
        }
    }

    private void computeAxisValuesWithLabels(float min, float yMin, float yMax, int labelCount, float range, double interval)
    {
        // Preserve granularity.
        if (b.S() && interval < b.y())
        {
            // When b.S() is true, the interval is never allowed below b.y().
            interval = b.y();
        }

        // Normalize interval
        double intervalMagnitude = Utils.L(Math.pow(10, (int) Math.log10(interval)));
        // If the interval is more than five times its power-of-ten magnitude, it becomes floor(10
        // × magnitude). For example, with magnitude 10, an interval of 70 becomes 100.
        if ((int) (interval / intervalMagnitude) > 5)
        {
            interval = Math.floor(10d * intervalMagnitude);
        }

        // When b.R() is true, the rounded interval is discarded. Exactly labelCount values are
        // written, stepping range / (labelCount - 1) from min.
        if (b.R())
        {
            interval = range / (labelCount - 1);
            b.n = labelCount;

            if (b.l.length < labelCount)
            {
                // Ensure stops contains at least numStops elements.
                b.l = new float[labelCount];
            }

            for (int i = 0; i < labelCount; i++)
            {
                b.l[i] = min;
                min += interval;
            }
        }
        else
        {

            // Since we run into float problems do the calculations in double
            double first = interval == 0.0 ? 0.0 : Math.ceil(yMin / interval) * interval;
            // When b.L() is true, the values start one interval lower.
            if (b.L())
            {
                first -= interval;
            }

            // last is the largest multiple of interval not above yMax. For example, yMin 3, yMax
            // 47 and interval 10 give first 10, last 40, and four values.
            double last = interval == 0.0 ? 0.0 : Utils.J(Math.floor(yMax / interval) * interval);
            double f;
            int i;
            int n = b.L() ? 1 : 0;

            if (interval != 0.0)
            {
                for (f = first; f <= last; f += interval)
                {
                    ++n;
                }
            }

            b.n = n;

            if (b.l.length < n)
            {
                // Ensure stops contains at least numStops elements.
                b.l = new float[n];
            }

            for (f = first, i = 0; i < n; f += interval, ++i)
            {

                if (f == 0.0) // Fix for negative zero case (Where value == -0.0, and 0.0 == -0.0)
                    f = 0.0;

                b.l[i] = (float) f;
            }

            // labelCount is set to n so the b.m loop below covers exactly the values just written.
            labelCount = n;
        }

        // set decimals
        if (interval < 1)
        {
            b.o = (int) Math.ceil(-Math.log10(interval));
        }
        else
        {
            b.o = 0;
        }

        if (b.L())
        {

            if (b.m.length < labelCount)
            {
                // Ensure stops contains at least numStops elements.
                b.m = new float[labelCount];
            }

            float offset = (float)(interval/2);

            for (int i = 0; i < labelCount; i++)
            {
                b.m[i] = b.l[i] + offset;
            }
        }
    }

    @Override
    public void i(Canvas c) {
        // 网格线
        super.i(c);
        // The bottom line is drawn solid because the path effect is cleared. The top line below
        // reuses the dashed effect h.A(). Both span x 0 to a.i() + a.Q().
        if (h.O() || drawBottomGridLine) {
            // Path j is shared, so it is reset first to avoid redrawing old segments.
            Path mGridLinePath = j;
            mGridLinePath.reset();
            d.setPathEffect(null);

            // 底部的线
            c.drawPath(createBottomLinePath(mGridLinePath), d);
        }

        if (drawTopGridLine) {
            Path mGridLinePath = j;
            mGridLinePath.reset();
            d.setPathEffect(h.A());
            c.drawPath(createTopLinePath(mGridLinePath), d);
        }
    }

    @Override
    public void j(Canvas c)
    {
        List<LimitLine> limitLines = h.D();

        if (limitLines == null || limitLines.size() <= 0)
            return;

        // pts is reused for every line; only pts[1] is transformed and read.
        float[] pts = p;
        pts[0] = 0;
        pts[1] = 0;

        Path limitLinePath = o;
        limitLinePath.reset();

        for (int i = 0; i < limitLines.size(); i++)
        {
            LimitLine l = limitLines.get(i);

            if (!l.f())
                continue;

            float startX = 0;
            float endX = 0;

            int clipRestoreCount = -1;
            // clipRestoreCount stays -1 when totalLimitedLine is set. The restore at the end runs
            // under the opposite condition, so the two checks must stay in step.
            if (totalLimitedLine){
                startX = 0;
                endX = a.i() + a.Q();
            } else {
                startX = a.h();
                endX = a.i();
                clipRestoreCount = c.save();

                q.set(a.q());
                // A negative inset grows the clip by the stroke width above and below, so a thick
                // line at the edge is not cut.
                q.inset(0, -l.t());
                c.clipRect(q);
            }


            g.setStyle(Paint.Style.STROKE);
            g.setColor(l.s());
            g.setStrokeWidth(l.t());
            g.setPathEffect(l.o());

            pts[1] = l.r();

            this.c.o(pts);

            limitLinePath.moveTo(startX, pts[1]);
            limitLinePath.lineTo(endX, pts[1]);

            c.drawPath(limitLinePath, g);
            // The path is reset after each line so the next limit line starts empty.
            limitLinePath.reset();

            String label = l.p();

            // if drawing the limit-value label is enabled
            if (label != null && !label.equals(""))
            {

                g.setStyle(l.u());
                g.setPathEffect(null);
                g.setColor(l.a());
                g.setTypeface(l.c());
                g.setStrokeWidth(0.5f);
                g.setTextSize(l.b());

                float labelLineHeight = Utils.a(g, label);
                float xOffset = Utils.e(10) + l.d();
                float yOffset = l.t() + labelLineHeight + l.e();

                LimitLine.LimitLabelPosition position = l.q();

                // Label lines are drawn from last to first, each one labelLineHeight + 0.5 above
                // the one below. For example, two lines with height 12 sit 12.5 apart.
                String[] mTextList = label.split("\n");

                if (position == LimitLine.LimitLabelPosition.RIGHT_TOP)
                {

                    g.setTextAlign(Paint.Align.RIGHT);

                    float temp = 0;
                    for (int j = mTextList.length - 1; j >= 0 ; j--){

                        c.drawText(mTextList[j], endX - xOffset, pts[1] - yOffset + labelLineHeight - temp, g);
                        temp += labelLineHeight + 0.5F;
                    }

                }
                else if (position == LimitLine.LimitLabelPosition.RIGHT_BOTTOM)
                {

                    g.setTextAlign(Paint.Align.RIGHT);

                    float temp = 0;
                    for (int j = mTextList.length - 1; j >= 0 ; j--){

                        c.drawText(mTextList[j], endX - xOffset, pts[1] + yOffset - temp, g);
                        temp += labelLineHeight + 0.5F;
                    }

                }
                else if (position == LimitLine.LimitLabelPosition.LEFT_TOP)
                {

                    g.setTextAlign(Paint.Align.LEFT);

                    float temp = 0;
                    for (int j = mTextList.length - 1; j >= 0 ; j--){

                        c.drawText(mTextList[j], startX + xOffset, pts[1] - yOffset + labelLineHeight- temp, g);
                        temp += labelLineHeight + 0.5F;
                    }
                }
                else
                {

                    g.setTextAlign(Paint.Align.LEFT);

                    float temp = 0;
                    for (int j = mTextList.length - 1; j >= 0 ; j--){
                        c.drawText(mTextList[j], startX + xOffset, pts[1] + yOffset - temp, g);
                        temp += labelLineHeight + 0.5F;
                    }
                }
            }

            if (!totalLimitedLine)
            {
                c.restoreToCount(clipRestoreCount);
            }
        }
    }

    private Path createBottomLinePath(Path mGridLinePath)
    {
        mGridLinePath.moveTo(0, a.f());
        mGridLinePath.lineTo(a.i() + a.Q(), a.f());

        return mGridLinePath;
    }

    public final Path createTopLinePath(Path mGridLinePath)
    {
        mGridLinePath.moveTo(0, a.j());
        mGridLinePath.lineTo(a.i() + a.Q(), a.j());

        return mGridLinePath;
    }

    public void setDrawBottomGridLine(boolean drawBottomGridLine) {
        this.drawBottomGridLine = drawBottomGridLine;
    }

    public void setDrawTopGridLine(boolean drawTopGridLine) {
        this.drawTopGridLine = drawTopGridLine;
    }

    public void setForceAverage(boolean forceAverage) {
        this.forceAverage = forceAverage;
    }

    public void setTotalLimitedLine(boolean totalLimitedLine) {
        this.totalLimitedLine = totalLimitedLine;
    }
}
