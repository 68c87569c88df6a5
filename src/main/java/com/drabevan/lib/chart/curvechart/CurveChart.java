/*
 * Adds horizontal paging to the MPAndroidChart line chart through gesture callbacks. An internal
 * OnChartGestureListener is the one installed on the base chart. It forwards each callback to
 * userGestureListener and, when an ActionListener is set, reports visible x ranges from
 * getVisibleXValues: pageScrolled while a drag exceeds the touch slop, pageScrolledEnd when a
 * non-fling drag ends, and a previous or next page request on a fling. After that request,
 * handleFling moves the view to the page start from computePageOffset. Marker drawing skips
 * flagged SingleCurveEntity points and snaps markers just below the content onto its bottom edge.
 */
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

public class CurveChart extends LineChart {
    /**
     * touchSlop, touchStartX, pageSpan and flinging have no initializers, so the values init()
     * writes while the superclass constructor runs are kept. touchSlop is in pixels and is the
     * threshold for both page-scroll reports.
     */
    public int touchSlop;
    /**
     * X of the last ACTION_DOWN seen at gesture start. pageScrolledEnd reports release x minus
     * this, so a drag from 100 to 40 gives -60.
     */
    public float touchStartX;
    /**
     * Viewport x scale read in init(). computePageOffset truncates it to a page count and also
     * uses it in its current-page formula.
     */
    public float pageSpan;
    /**
     * Set by onChartFling and cleared at each gesture start. While set, the gesture end sends no
     * pageScrolledEnd, because handleFling has already requested a page.
     */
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
     * The initializer runs after the superclass constructor has called init(). That
     * setOnChartGestureListener call stored the internal listener here, and replacing it keeps the
     * internal callbacks from forwarding to themselves.
     */
    public OnChartGestureListener userGestureListener =DefaultChartGestureListener.leftPopup;;
    @Override
    public void init() {
        super.init();
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        // Internal listener that forwards every gesture to the user listener and reports paging
        setOnChartGestureListener(internalGestureListener = new OnChartGestureListener() {
            @Override
            public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
                // Reset first so that a fling from an earlier gesture cannot suppress this
                // gesture's pageScrolledEnd.
                flinging = false;
                userGestureListener.onChartGestureStart(me, lastPerformedGesture);
                if (me.getAction() == MotionEvent.ACTION_DOWN) {
                    touchStartX = me.getX();
                }
            }

            @Override
            public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
                userGestureListener.onChartGestureEnd(me, lastPerformedGesture);
                if (!flinging) {
                    Log.d("curve", "translate " + mViewPortHandler.getTransX());
                    // Travel is measured from touchStartX to the release point. With slop 8, a
                    // release 5 px away reports nothing, and one 60 px to the left reports offset
                    // -60.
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
                // dX is whatever the touch listener supplies. Each translate event with |dX| above
                // touchSlop reports, so one drag can send many pageScrolled calls.
                if (actionListener != null && Math.abs(dX) > touchSlop) {
                    Float[] f = getVisibleXValues();
                    actionListener.pageScrolled(f[0], f[1], dX);
                }
            }
        });
        // This class writes pageSpan only here, so later zoom changes do not update it.
        pageSpan=mViewPortHandler.getScaleX();
    }

    @Override
    public void drawMarkers(Canvas canvas) {
        // if there is no marker view or drawing marker is disabled
        if (mMarker != null && isDrawMarkersEnabled() && valuesToHighlight()) {

            for (int i = 0; i < mIndicesToHighlight.length; i++) {

                Highlight highlight = mIndicesToHighlight[i];
                IDataSet set = mData.getDataSetByIndex(highlight.getDataSetIndex());

                Entry e = mData.getEntryForHighlight(mIndicesToHighlight[i]);

                // Entries past entryCount times the animator's X phase are not yet revealed. With
                // 100 entries at phase 0.5, indices above 50 are skipped.
                int entryIndex = set.getEntryIndex(e);

                // make sure entry not null
                if (e == null
                        || entryIndex > set.getEntryCount() * mAnimator.getPhaseX()) {
                    continue;
                }
                if (e instanceof SingleCurveEntity && ((SingleCurveEntity) e).isFlag())
                    continue;

                float[] pos = getMarkerPosition(highlight);

                float yChartMax = pos[1] - mViewPortHandler.getContentRect().bottom;
                // A point 0 to 16 px past the bottom of mViewPortHandler.getContentRect() is pulled onto that edge before the
                // check below. For example, y 410 with bottom 400 becomes 400.
                if (yChartMax >= 0 && yChartMax <= 16.0)
                    pos[1] = mViewPortHandler.getContentRect().bottom;

                // Points still outside the content after the snap are dropped, so only the 16 px
                // band below the bottom is rescued.
                if (!mViewPortHandler.isInBounds(pos[0], pos[1])) {
                    continue;
                }

                mMarker.refreshContent(e, highlight);

                mMarker.draw(canvas, pos[0], pos[1]);
            }

        }

    }



    /**
     * Draws a frame in layers: grid background, axis lines, behind-data limit lines, clipped data,
     * extras, front limit lines, labels, grid lines, values, legend, description, highlights and
     * markers. Each later layer paints over the earlier ones.
     */
    @Override
    public void onDraw(Canvas canvas) {
        if (mData == null)
            return;

        drawGridBackground(canvas);

        if (mAutoScaleMinMaxEnabled)
            autoScale();

        if (mAxisLeft.isEnabled()) {
            mAxisRendererLeft.computeAxis(mAxisLeft.mAxisMinimum, mAxisLeft.mAxisMaximum,
                    mAxisLeft.isInverted());
        }
        if (mAxisRight.isEnabled()) {
            mAxisRendererRight.computeAxis(mAxisRight.mAxisMinimum, mAxisRight.mAxisMaximum,
                    mAxisRight.isInverted());
        }

        if (mXAxis.isEnabled()) {
            mXAxisRenderer.computeAxis(mXAxis.mAxisMinimum, mXAxis.mAxisMaximum,
                    false);
        }


        mXAxisRenderer.renderAxisLine(canvas);
        mAxisRendererLeft.renderAxisLine(canvas);
        mAxisRendererRight.renderAxisLine(canvas);

        // mXAxis.isDrawLimitLinesBehindDataEnabled() decides whether mXAxisRenderer.renderLimitLines runs here or after drawExtras. The two branches are opposite, so it
        // runs once per frame while mXAxis.isEnabled() holds.
        if (mXAxis.isEnabled() && mXAxis.isDrawLimitLinesBehindDataEnabled())
            mXAxisRenderer.renderLimitLines(canvas);
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawLimitLinesBehindDataEnabled())
            mAxisRendererLeft.renderLimitLines(canvas);
        if (mAxisRight.isEnabled() && mAxisRight.isDrawLimitLinesBehindDataEnabled())
            mAxisRendererRight.renderLimitLines(canvas);

        if (mAxisRight.isEnabled() && mAxisRight.isDrawGridLinesBehindDataEnabled())
            mAxisRendererRight.renderGridLines(canvas);


        // Save and restore limit the clip to drawData. Later calls draw unclipped.
        int clipRestoreCount = canvas.save();
        canvas.clipRect(mViewPortHandler.getContentRect());

        mRenderer.drawData(canvas);


        canvas.restoreToCount(clipRestoreCount);



        mRenderer.drawExtras(canvas);

        if (mXAxis.isEnabled() && !mXAxis.isDrawLimitLinesBehindDataEnabled())
            mXAxisRenderer.renderLimitLines(canvas);
        if (mAxisLeft.isEnabled() && !mAxisLeft.isDrawLimitLinesBehindDataEnabled())
            mAxisRendererLeft.renderLimitLines(canvas);
        if (mAxisRight.isEnabled() && !mAxisRight.isDrawLimitLinesBehindDataEnabled())
            mAxisRendererRight.renderLimitLines(canvas);

        // Labels are drawn before the grid-line calls below. A renderer that records skipped
        // labels while drawing them, such as CurveNoDashYAxisRender, can therefore drop matching
        // grid lines in the same frame.
        mXAxisRenderer.renderAxisLabels(canvas);
        mAxisRendererLeft.renderAxisLabels(canvas);
        mAxisRendererRight.renderAxisLabels(canvas);

        if (mXAxis.isDrawGridLinesBehindDataEnabled())
            mXAxisRenderer.renderGridLines(canvas);
        if (mAxisLeft.isDrawGridLinesBehindDataEnabled())
            mAxisRendererLeft.renderGridLines(canvas);
        if (mAxisRight.isDrawGridLinesBehindDataEnabled())
            mAxisRendererRight.renderGridLines(canvas);


        // drawValues is clipped only when isClipValuesToContentEnabled() is true.
        if (isClipValuesToContentEnabled()) {
            int clipRestoreCount2 = canvas.save();
            canvas.clipRect(mViewPortHandler.getContentRect());
            mRenderer.drawValues(canvas);
            canvas.restoreToCount(clipRestoreCount2);
        }else{
            mRenderer.drawValues(canvas);
        }

        mLegendRenderer.renderLegend(canvas);

        drawDescription(canvas);

        if (valuesToHighlight())
            mRenderer.drawHighlighted(canvas, mIndicesToHighlight);

        drawMarkers(canvas);


    }

    @Override
    public void setData(LineData data) {
        super.setData(data);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }

    /**
     * Scrolling work is delegated only to a StateBarLineChartTouchListener; with any other touch
     * listener this method does nothing.
     */
    @Override
    public void computeScroll() {
        if (mChartTouchListener instanceof StateBarLineChartTouchListener) {
            StateBarLineChartTouchListener touchListener = (StateBarLineChartTouchListener) mChartTouchListener;
            touchListener.computeScroll();
        }
    }


    /**
     * Paging callbacks, all given ranges from getVisibleXValues. handleFling sends nextPageData
     * and previousPageData before the view moves; drags send pageScrolled, and a non-fling drag
     * end sends pageScrolledEnd.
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



    /**
     * Set by init(), which the superclass constructor runs before this class's field initializers,
     * so it has no initializer of its own to reset it.
     */
    public OnChartGestureListener internalGestureListener;


    /**
     * Returns the x value where the neighbouring page starts. forward true steps back a page,
     * false steps ahead, and pages below 0 clamp to 0. With pageSpan 4, width 400, scale 4 and
     * translationX 0, offx is 1600 and the page is 1600*4/(4*400*4) = 1. forward then returns
     * getXChartMin(); otherwise it returns getXChartMin() plus half the range.
     */
    public final float computePageOffset(boolean forward){
        float range =getXChartMax()-getXChartMin();
        float chartWidth =mViewPortHandler.getContentRect().width();
        // A pageSpan below 1 truncates to 0 pages, and the float division on the return line then
        // gives infinity or NaN.
        int totalPageNumber=(int)(pageSpan);
        float offx=mViewPortHandler.getContentRect().width() *getScaleX()+getTranslationX();
        int currentPageNumber= (int) Math.abs((offx)*getScaleX()/(pageSpan*(chartWidth*pageSpan)));
        currentPageNumber+=forward?-1:1;
        currentPageNumber=currentPageNumber<0?0:currentPageNumber;

        return getXChartMin()+range*currentPageNumber/totalPageNumber;
    }




    /**
     * Width at or below 0 returns {0, 0}. Results scale |mViewPortHandler.getTransX()| by range over scaled width and do
     * not add getXChartMin. For example, width 400, scale 2, range 100 and |mViewPortHandler.getTransX()| 200 give [25,
     * 75].
     */
    public Float[] getVisibleXValues() {
        Float[] result = new Float[2];
        float width = mViewPortHandler.getContentRect().width();
        if (width <= 0) {
            return new Float[]{0.0f, 0.0f};
        }
        float range = getXChartMax() - getXChartMin();
        float factor = getScaleX();
        float chartWidth = width * factor;
        float left = Math.abs(mViewPortHandler.getTransX()) + width;
        result[0] = (left - width) * range / chartWidth;
        result[1] = (left) * range / chartWidth;
        return result;
    }

    /**
     * Direction comes only from the start and end x. A rightward fling requests the previous page;
     * any other fling, including one with zero horizontal travel, requests the next page. The
     * listener gets the range from before moveViewToX.
     */
    public final void handleFling(MotionEvent me1, MotionEvent me2){

        if(me2.getX()-me1.getX()>0){
            if (actionListener != null) {
                Float[] f = getVisibleXValues();
                actionListener.previousPageData(f[0], f[1]);
            }
            //for backwards flinging

            this.moveViewToX(
                   computePageOffset(true)
            );

        }else{
            if (actionListener != null) {
                Float[] f = getVisibleXValues();
                actionListener.nextPageData(f[0], f[1]);
            }
            this.moveViewToX(
                  computePageOffset(false)
            );

        }

    }



    /**
     * A null listener is ignored. Any other listener becomes the forwarding target, and each such
     * call re-installs the internal listener on the base chart, so paging reports continue.
     */
    @Override
    public void setOnChartGestureListener(OnChartGestureListener l) {
        if(l==null)
            return;
        userGestureListener=l;
        super.setOnChartGestureListener(internalGestureListener);
    }

}
