/* Stand-in for MPAndroidChart (com.github.mikephil.charting, not served by any registry): only the members this app calls, written from its callers. */
package com.github.mikephil.charting.jobs;

import android.view.View;

import com.github.mikephil.charting.utils.ObjectPool;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** Moves the view so that the value (x, y) is at the content's left/top. */
public class MoveViewJob extends ViewPortJob {
    public MoveViewJob(ViewPortHandler viewPortHandler, float xValue, float yValue, Transformer trans, View v) {
        super(viewPortHandler, xValue, yValue, trans, v);
    }

    private static ObjectPool<MoveViewJob> pool = ObjectPool.create(2, new MoveViewJob(null, 0, 0, null, null));

    public static MoveViewJob getInstance(ViewPortHandler viewPortHandler, float xValue, float yValue, Transformer trans, View v) {
        MoveViewJob job = pool.get();
        job.mViewPortHandler = viewPortHandler;
        job.xValue = xValue;
        job.yValue = yValue;
        job.mTrans = trans;
        job.view = v;
        return job;
    }

    public static void recycleInstance(MoveViewJob instance) {
        pool.recycle(instance);
    }

    @Override
    protected ObjectPool.Poolable instantiate() {
        return new MoveViewJob(null, 0, 0, null, null);
    }

    @Override
    public void run() {
        pts[0] = xValue;
        pts[1] = yValue;
        mTrans.pointValuesToPixel(pts);
        mViewPortHandler.centerViewPort(pts, view);
        recycleInstance(this);
    }
}
