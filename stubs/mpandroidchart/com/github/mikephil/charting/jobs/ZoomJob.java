/* Stand-in for MPAndroidChart (com.github.mikephil.charting, not served by any registry): only the members this app calls, written from its callers. */
package com.github.mikephil.charting.jobs;

import android.graphics.Matrix;
import android.view.View;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.utils.ObjectPool;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** Sets the zoom and then moves the view to the value (x, y). */
public class ZoomJob extends ViewPortJob {
    protected float scaleX;
    protected float scaleY;
    protected YAxis.AxisDependency axisDependency;
    protected Matrix mRunMatrixBuffer = new Matrix();

    public ZoomJob(ViewPortHandler viewPortHandler, float scaleX, float scaleY, float xValue, float yValue,
                   Transformer trans, YAxis.AxisDependency axis, View v) {
        super(viewPortHandler, xValue, yValue, trans, v);
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.axisDependency = axis;
    }

    public static ZoomJob getInstance(ViewPortHandler viewPortHandler, float scaleX, float scaleY, float xValue, float yValue,
                                      Transformer trans, YAxis.AxisDependency axis, View v) {
        ZoomJob job = pool.get();
        job.mViewPortHandler = viewPortHandler;
        job.scaleX = scaleX;
        job.scaleY = scaleY;
        job.xValue = xValue;
        job.yValue = yValue;
        job.mTrans = trans;
        job.axisDependency = axis;
        job.view = v;
        return job;
    }

    /**
     * MPAndroidChart also sets this pool's replenish percentage to 0.5; this stub leaves the pool
     * as ObjectPool.create returns it.
     */
    private static ObjectPool<ZoomJob> pool = ObjectPool.create(1, new ZoomJob(null, 0, 0, 0, 0, null, null, null));

    public static void recycleInstance(ZoomJob instance) {
        pool.recycle(instance);
    }

    @Override
    protected ObjectPool.Poolable instantiate() {
        return new ZoomJob(null, 0, 0, 0, 0, null, null, null);
    }

    @Override
    public void run() {
        Matrix save = mRunMatrixBuffer;
        save.set(mViewPortHandler.zoom(scaleX, scaleY));
        mViewPortHandler.refresh(save, view, false);
        BarLineChartBase<?> chart = (BarLineChartBase<?>) view;
        float yValsInView = chart.getAxis(axisDependency).mAxisRange / mViewPortHandler.getScaleY();
        float xValsInView = chart.getXAxis().mAxisRange / mViewPortHandler.getScaleX();
        pts[0] = xValue - xValsInView / 2f;
        pts[1] = yValue + yValsInView / 2f;
        mTrans.pointValuesToPixel(pts);
        save.set(mViewPortHandler.getMatrixTouch());
        save.postTranslate(-(pts[0] - mViewPortHandler.offsetLeft()), -(pts[1] - mViewPortHandler.offsetTop()));
        mViewPortHandler.refresh(save, view, false);
        chart.calculateOffsets();
        view.postInvalidate();
        recycleInstance(this);
    }
}
