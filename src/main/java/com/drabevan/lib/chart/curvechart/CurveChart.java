package com.drabevan.lib.chart.curvechart;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.drabevan.lib.chart.StateBarLineChartTouchListener;
import com.drabevan.lib.chart.curvechart.listener.DefaultChartGestureListener;

/**
 * Line chart that sends every gesture through internalGestureListener, so it can report paging to
 * actionListener and still forward each gesture to userGestureListener.
 */
public class CurveChart extends LineChart {
    public int touchSlop;
    public float touchStartX;
    public float pageSpan;
    public boolean flinging;
    public ActionListener actionListener;
    public static final String TAG = CurveChart.class.getSimpleName();

    public CurveChart(Context context) {
        super(context);
    }

    public CurveChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CurveChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Target for forwarded gestures. Only a non-null listener passed to setOnChartGestureListener
     * replaces it.
     */
    public OnChartGestureListener userGestureListener =DefaultChartGestureListener.leftPopup;;
    @Override
    public void H() {
        super.H();
        // Moves at or under the platform touch slop are never reported as page scrolls.
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        // Internal listener that forwards every gesture to the user listener and reports paging
        setOnChartGestureListener(internalGestureListener = new OnChartGestureListener() {
            @Override
            public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
                // Each new gesture clears the flag, so only a fling within this gesture suppresses
                // the end report.
                flinging = false;
                userGestureListener.onChartGestureStart(me, lastPerformedGesture);
                if (me.getAction() == MotionEvent.ACTION_DOWN) {
                    // Recorded only on ACTION_DOWN. The end offset is measured from it.
                    touchStartX = me.getX();
                }
            }

            @Override
            public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
                userGestureListener.onChartGestureEnd(me, lastPerformedGesture);
                // After a fling, handleFling has already moved the page, so pageScrolledEnd is not
                // sent.
                if (!flinging) {
                    Log.d("curve", "translate " + u.z());
                    // Offset is end x minus start x. For example, down at 300 and up at 180 gives
                    // -120, which is sent only when it exceeds touchSlop.
                    if (actionListener != null && Math.abs(me.getX() - touchStartX) > touchSlop) {
                        Float[] f = getVisibleXValues();
                        actionListener.pageScrolledEnd(f[0], f[1], me.getX() - touchStartX);
                    }
                }
            }

            @Override
            public void onChartLongPressed(MotionEvent me) {
                Log.d(TAG, "onLongPressed ");
                userGestureListener.onChartLongPressed(me);
            }

            @Override
            public void onChartDoubleTapped(MotionEvent me) {
                Log.d(TAG, "onDoubleTapped ");
                userGestureListener.onChartDoubleTapped(me);
            }

            @Override
            public void onChartSingleTapped(MotionEvent me) {
                Log.d(TAG, "onSingleTapped ");
                userGestureListener.onChartSingleTapped(me);
            }

            @Override
            public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {
                // Set before handleFling so that the following gesture end skips pageScrolledEnd.
                flinging = true;
                handleFling(me1, me2);
                userGestureListener.onChartFling(me1, me2, velocityX, velocityY);
            }

            @Override
            public void onChartScale(MotionEvent me, float scaleX, float scaleY) {
                Log.d(TAG, "onScale ");
                userGestureListener.onChartScale(me, scaleX, scaleY);
            }

            @Override
            public void onChartTranslate(MotionEvent me, float dX, float dY) {
                userGestureListener.onChartTranslate(me, dX, dY);
                // Each translate step is checked against touchSlop on its own, not the total drag.
                if (actionListener != null && Math.abs(dX) > touchSlop) {
                    Float[] f = getVisibleXValues();
                    actionListener.pageScrolled(f[0], f[1], dX);
                }
            }
        });
        // Read once here. computePageOffset truncates it to a whole page count.
        pageSpan=u.w();
    }

    @Override
    public void v(Canvas canvas) {
        // if there is no marker view or drawing marker is disabled
        if (E != null && K() && Y()) {

            for (int i = 0; i < B.length; i++) {

                Highlight highlight = B[i];
                IDataSet set = c.k(highlight.d());

                Entry e = c.s(B[i]);

                int entryIndex = set.d(e);

                // make sure entry not null
                if (e == null
                        || entryIndex > set.getEntryCount() * v.getPhaseX()) {
                    continue;
                }
                if (e instanceof SingleCurveEntity && ((SingleCurveEntity) e).isFlag())
                    continue;

                float[] pos = y(highlight);

                float yChartMax = pos[1] - u.q().bottom;
                // A point 0 to 16 px past the bottom of u.q() is pulled onto that edge before the
                // check below. For example, y 410 with bottom 400 becomes 400.
                if (yChartMax >= 0 && yChartMax <= 16.0)
                    pos[1] = u.q().bottom;

                if (!u.G(pos[0], pos[1])) {
                    continue;
                }

                E.b(e, highlight);
            }

        }

    }



    @Override
    public void onDraw(Canvas canvas) {
        // Nothing is drawn until c is set.
        if (c == null)
            return;

        e0(canvas);

        if (P)
            Z();

        if (i0.f()) {
            k0.a(i0.H, i0.G,
                    i0.I0());
        }
        if (j0.f()) {
            l0.a(j0.H, j0.G,
                    j0.I0());
        }

        if (j.f()) {
            o0.a(j.H, j.G,
                    false);
        }


        o0.h(canvas);
        k0.h(canvas);
        l0.h(canvas);

        // j.Q() decides whether o0.j runs here or after s.c. The two branches are opposite, so it
        // runs once per frame while j.f() holds.
        if (j.f() && j.Q())
            o0.j(canvas);
        if (i0.f() && i0.Q())
            k0.j(canvas);
        if (j0.f() && j0.Q())
            l0.j(canvas);

        if (j0.f() && j0.N())
            l0.i(canvas);


        // Save and restore limit the clip to s.b. Later calls draw unclipped.
        int clipRestoreCount = canvas.save();
        canvas.clipRect(u.q());

        s.b(canvas);


        canvas.restoreToCount(clipRestoreCount);



        s.c(canvas);

        if (j.f() && !j.Q())
            o0.j(canvas);
        if (i0.f() && !i0.Q())
            k0.j(canvas);
        if (j0.f() && !j0.Q())
            l0.j(canvas);

        o0.g(canvas);
        k0.g(canvas);
        l0.g(canvas);

        if (j.N())
            o0.i(canvas);
        if (i0.N())
            k0.i(canvas);
        if (j0.N())
            l0.i(canvas);


        // s.f is clipped only when q0() is true.
        if (q0()) {
            int clipRestoreCount2 = canvas.save();
            canvas.clipRect(u.q());
            s.f(canvas);
            canvas.restoreToCount(clipRestoreCount2);
        }else{
            s.f(canvas);
        }

        r.f(canvas);

        u(canvas);

        if (Y())
            s.d(canvas,B);

        // Called last so markers paint over everything drawn before.
        v(canvas);


    }

    @Override
    public void setData(LineData data) {
        super.setData(data);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }

    @Override
    public void computeScroll() {
        if (o instanceof StateBarLineChartTouchListener) {
            StateBarLineChartTouchListener touchListener = (StateBarLineChartTouchListener) o;
            touchListener.computeScroll();
        }
    }


    /**
     * The xMin and xMax passed here come from getVisibleXValues.
     */
    public interface ActionListener {


        void nextPageData(float xMin, float xMax);

        void previousPageData(float xMin, float xMax);

        void pageScrolled(float xMin, float xMax, float offset);

        void pageScrolledEnd(float xMin, float xMax, float offset);

    }

    public void setActionListener(ActionListener mActionListener) {
        this.actionListener = mActionListener;
    }



    public OnChartGestureListener internalGestureListener =null;


    /**
     * true steps the page index down by one, false up by one. The index never goes below 0 and has
     * no upper clamp here. totalPageNumber is pageSpan truncated. For example, pageSpan 4.7 gives
     * 4 pages, and page 2 over a range of 100 from xMin 0 returns 50.
     */
    public final float computePageOffset(boolean forward){
        float range =getXChartMax()-getXChartMin();
        float chartWidth =u.q().width();
        int totalPageNumber=(int)(pageSpan);
        float offx=u.q().width() *getScaleX()+getTranslationX();
        int currentPageNumber= (int) Math.abs((offx)*getScaleX()/(pageSpan*(chartWidth*pageSpan)));
        currentPageNumber+=forward?-1:1;
        currentPageNumber=currentPageNumber<0?0:currentPageNumber;

        return getXChartMin()+range*currentPageNumber/totalPageNumber;
    }




    /**
     * Width at or below 0 returns {0, 0}. Results scale |u.z()| by range over scaled width and do
     * not add getXChartMin. For example, width 400, scale 2, range 100 and |u.z()| 200 give [25,
     * 75].
     */
    public Float[] getVisibleXValues() {
        Float[] result = new Float[2];
        float width = u.q().width();
        if (width <= 0) {
            return new Float[]{0.0f, 0.0f};
        }
        float range = getXChartMax() - getXChartMin();
        float factor = getScaleX();
        float chartWidth = width * factor;
        float left = Math.abs(u.z()) + width;
        result[0] = (left - width) * range / chartWidth;
        result[1] = (left) * range / chartWidth;
        return result;
    }

    /**
     * A rightward drag (me2 x greater than me1 x) goes back a page. Zero or leftward goes forward.
     * The listener gets the bounds read before E0 runs.
     */
    public final void handleFling(MotionEvent me1, MotionEvent me2){

        if(me2.getX()-me1.getX()>0){
            if (actionListener != null) {
                Float[] f = getVisibleXValues();
                actionListener.previousPageData(f[0], f[1]);
            }
            //for backwards flinging

            this.E0(
                   computePageOffset(true)
            );

        }else{
            if (actionListener != null) {
                Float[] f = getVisibleXValues();
                actionListener.nextPageData(f[0], f[1]);
            }
            this.E0(
                  computePageOffset(false)
            );

        }

    }



    @Override
    public void setOnChartGestureListener(OnChartGestureListener l) {
        // null is ignored, so the current listener stays. The superclass always keeps
        // internalGestureListener, so paging reports continue.
        if(l==null)
            return;
        userGestureListener=l;
        super.setOnChartGestureListener(internalGestureListener);
    }

}
