/*
 * Wraps a state-chart layout that holds header texts, a bar chart and a line chart, and drives
 * both charts from one place. The constructor finds the views and calls initCharts, which
 * configures each chart once with a shared x-axis formatter, custom renderers, highlighters and
 * markers. Callers then use setChartStyle to pick which chart is visible, setDateMode to push the
 * date mode into the formatter and both x-axis renderers, setXRange for the time window, and
 * setBarData or setLineData to feed data. Each data setter first resets zoom and sets the
 * granularity from dateMode, so setDateMode has to run first. updateZoomRange adjusts the
 * granularity as the user zooms.
 */
package com.drabevan.module.chart.statechart;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Matrix;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.LineData;
import com.drabevan.arms.lifecycle.delegate.AppManager;
import com.drabevan.module.chart.DeviceChartUtils;
import com.drabevan.module.chart.R;
import com.drabevan.module.chart.bean.LogEntity;
import com.drabevan.lib.chart.StateBarLineChartTouchListener;
import com.drabevan.module.chart.common.ChartConstants.DateMode;
import com.drabevan.module.chart.common.ChartXAxisRender;
import com.drabevan.module.chart.common.XAxisValueFormatter;
import com.drabevan.module.chart.router.api.StateChartStyle;
import com.drabevan.module.chart.router.api.StatusTypeV2;
import com.drabevan.module.chart.statechart.custommp.StateBarChartRender;
import com.drabevan.module.chart.statechart.custommp.StateChartHighlighter;
import com.drabevan.module.chart.statechart.custommp.StateLineChartRender;
import com.drabevan.module.chart.statechart.custommp.StateMarkerView;

import java.util.ArrayList;
import java.util.List;

public class StateChartView {
    public View headerView;
    public TextView titleView;
    public TextView valueView;
    public TextView subtitleView;
    public ConstraintLayout chartContainer;
    public BarChart barChart;
    public LineChart lineChart;
    public View noDataView;
    public View hintView;

    public XAxisValueFormatter xAxisFormatter;
    public StateChartStyle style;
    public Context context;
    public String serviceType;
    /**
     * Only records the chosen style; the constructor never calls setChartStyle, so until it is
     * called the charts keep whatever visibility the layout gives them.
     */
    public String chartStyle = "style_1";
    public ChartXAxisRender lineXAxisRenderer;
    public ChartXAxisRender barXAxisRenderer;
    /**
     * setupBarChart assigns this and setupLineChart then overwrites it, so after initCharts it
     * refers to the line chart's marker; the bar chart still holds its own marker instance.
     */
    public StateMarkerView markerView;
    /**
     * Kept as a field, unlike the line chart's renderer, which stays local to setupLineChart.
     */
    public StateBarChartRender barRenderer;
    public DateMode dateMode;
    public boolean justShowChart = false;
    /**
     * Last whole zoom level seen by updateZoomRange, i.e. floor of log2 of the x scale; it starts
     * at 0, which matches an unzoomed chart.
     */
    public int zoomLevel;

    /**
     * The parent must contain every id looked up below. style, context and serviceType are
     * assigned before initCharts because the chart setup reads style for the legend, limit-line
     * labels and markers, and context for colours.
     */
    public StateChartView(Context context, View parent, String serviceType, StateChartStyle style) {
        this.headerView = parent.findViewById(R.id.layout_state_chart_header);
        this.titleView = parent.findViewById(R.id.tv_state_chart_title);
        this.valueView = parent.findViewById(R.id.tv_state_detail);
        this.subtitleView = parent.findViewById(R.id.tv_state_time_range);
        this.chartContainer = parent.findViewById(R.id.layout_chart_container);
        this.barChart = parent.findViewById(R.id.chart_bar);
        this.lineChart = parent.findViewById(R.id.chart_line);
        this.noDataView = parent.findViewById(R.id.label_no_log);
        this.hintView = parent.findViewById(R.id.label_hint);

        this.style = style;
        this.context = context;
        this.serviceType = serviceType;
        initCharts();
    }

    /**
     * 调节图表高度
     */
    public void adjustChartHeight(int maxHeight) {
        // 图表高度 = 父容器高度 - 头部高度
        int height = maxHeight - headerView.getHeight();

        // Both charts get the same height so switching between them with setChartStyle does not
        // change the layout.
        ConstraintLayout.LayoutParams barParams = (ConstraintLayout.LayoutParams) barChart.getLayoutParams();
        barParams.height = height;
        barParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        barChart.setLayoutParams(barParams);

        ConstraintLayout.LayoutParams lineParams = (ConstraintLayout.LayoutParams) lineChart.getLayoutParams();
        lineParams.height = height;
        lineParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lineChart.setLayoutParams(lineParams);
        barChart.requestLayout();
    }

    public BarChart getBarChart() {
        return barChart;
    }

    public LineChart getLineChart() {
        return lineChart;
    }

    /*
     * 设置条形图
     * */
    public final void setupBarChart() {
        // Dragging and scaling are allowed on X only, and double-tap zoom is off, so every zoom
        // change goes through the pinch path whose scale updateZoomRange consumes.
        barChart.setLogEnabled(true);
        barChart.setDrawBarShadow(false);
        barChart.setDrawValueAboveBar(false);
        barChart.getDescription().setEnabled(false);
        barChart.setHighlightPerTapEnabled(true);
        barChart.setDragDecelerationEnabled(true);
        barChart.setDragDecelerationFrictionCoef(1f);
        barChart.setDoubleTapToZoomEnabled(false);
        barChart.setKeepPositionOnRotation(true);
        Description description = new Description();
        description.setText("描述");
        description.setPosition(0, 0);
        barChart.setDescription(description);
        barChart.setMaxVisibleValueCount(60);
        barChart.setDragXEnabled(true);
        barChart.setDragYEnabled(false);
        barChart.setDrawGridBackground(false);
        barChart.setScaleXEnabled(true);
        barChart.setScaleYEnabled(false);
        // The custom highlighter decides which entry a tap selects; the marker set at the end of
        // this method shows that entry.
        barChart.setHighlighter(new StateChartHighlighter(barChart));
        barChart.setNoDataText("");

        barRenderer = new StateBarChartRender(barChart, barChart.getAnimator(), barChart.getViewPortHandler());
        barChart.setRenderer(barRenderer);

        // Extra space is reserved only at the bottom, and the minimum offset is 0, so the plot
        // reaches the other edges.
        int offset = 40;
        barChart.setExtraOffsets(0, 0, 0, offset);
        barChart.setMinOffset(0);

        XAxis xAxis = barChart.getXAxis();
        xAxis.setEnabled(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawLabels(true);
        xAxis.setTextColor(context.getResources().getColor(R.color.chart_axisText));
        xAxis.setTextSize(11);
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawGridLines(false);
        xAxis.setXOffset(30f);
        xAxis.setYOffset(15f);
        xAxis.setAvoidFirstLastClipping(false);
        // xAxisFormatter must already exist here; initCharts creates it before calling this
        // method.
        xAxis.setValueFormatter(xAxisFormatter);

        // The custom x-axis renderer keeps its own copy of the axis bounds, which setXRange
        // updates together with the axis itself.
        barXAxisRenderer = new ChartXAxisRender(barChart.getViewPortHandler(), xAxis, barChart.getTransformer(YAxis.AxisDependency.LEFT));
        barChart.setXAxisRenderer(barXAxisRenderer);

        // 上下限线
        LimitLine limitMaxLeft = new LimitLine(1f, "");
        limitMaxLeft.setLineColor(context.getResources().getColor(R.color.chart_dashLine));
        limitMaxLeft.setLineWidth(0.5f);

        LimitLine limitMinLeft = new LimitLine(0f, "");
        limitMinLeft.setLineColor(context.getResources().getColor(R.color.chart_dashLine));
        limitMinLeft.setLineWidth(0.5f);

        // 左Y轴
        YAxis leftAxis = barChart.getAxisLeft();
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setAxisMinimum(0);
        leftAxis.setAxisMaximum(1);
        leftAxis.setEnabled(true);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawGridLines(false);
        leftAxis.setDrawLabels(false);
        leftAxis.addLimitLine(limitMaxLeft);
        leftAxis.addLimitLine(limitMinLeft);
        leftAxis.setDrawLimitLinesBehindData(false);


        // 右Y轴
        YAxis rightAxis = barChart.getAxisRight();
        rightAxis.setEnabled(false);

        // 图例
        List<LegendEntry> legendEntries = new ArrayList<>();
        // The legend is built from the style's event list rather than from dataset labels, so it
        // lists every non-hidden state even when the current data lacks some of them.
        List<StatusTypeV2> statusTypes = style.getEventListForLegend();
        for (StatusTypeV2 type : statusTypes) {
            if (type.isHiddenInChart()) {
                continue;
            }
            LegendEntry entry = new LegendEntry(type.getText(), Legend.LegendForm.CIRCLE, 8f, 0f, null, type.getColor());
            legendEntries.add(entry);
        }
        Legend legend = barChart.getLegend();
        legend.setWordWrapEnabled(true);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        legend.setFormSize(8f);
        legend.setForm(Legend.LegendForm.CIRCLE);
        // These TOP/LEFT calls override the BOTTOM/CENTER alignment set just above, so the legend
        // ends up at the top left.
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        legend.setTextSize(11);
        legend.setTextColor(context.getResources().getColor(R.color.chart_axisText));
        legend.setXEntrySpace(20);
        legend.setYOffset(15f);
        legend.setXOffset(15f);
        legend.setCustom(legendEntries);

        // marker data
        markerView = new StateMarkerView(context, xAxisFormatter, barChart, this.style);
        markerView.setChartView(barChart);
        barChart.setMarker(markerView);
        // Zoom on X is unbounded here; updateZoomRange compensates by keeping the axis granularity
        // at no less than one minute.
        barChart.getViewPortHandler().setMaximumScaleX(Float.MAX_VALUE);
    }

    /**
     * The formatter is created first because both setup methods pass it to their axis and marker;
     * setupTexts only touches the header and container.
     */
    public final void initCharts() {
        xAxisFormatter = new XAxisValueFormatter();

        setupBarChart();
        setupLineChart();
        setupTexts();
    }

    /**
     * 设置折线图表
     */
    public final void setupLineChart() {
        // The line chart is drawn in a software layer.
        lineChart.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        Description description = lineChart.getDescription();
        description.setEnabled(false);

        lineChart.setBackgroundColor(Color.WHITE);
        lineChart.setLogEnabled(true);

        // chart style
        lineChart.getDescription().setEnabled(false);

        lineChart.setHighlightPerTapEnabled(true);
        lineChart.setDragDecelerationEnabled(true);
        lineChart.setDragDecelerationFrictionCoef(1f);
        lineChart.setDrawGridBackground(false);
        lineChart.setDoubleTapToZoomEnabled(false); //关闭双击缩小

        lineChart.setKeepPositionOnRotation(true);

        lineChart.setNoDataText("");
        lineChart.setDragXEnabled(true);
        lineChart.setDragYEnabled(false);
        lineChart.setDrawGridBackground(false);
        int offset = 30;

        // Same idea as the bar chart, with 30 instead of 40 of extra bottom space.
        lineChart.setExtraOffsets(0, 0, 0, offset);
        lineChart.setMinOffset(0);

        XAxis xAxis = lineChart.getXAxis();
        xAxis.setEnabled(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawLabels(true);
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawGridLines(false);
        xAxis.setXOffset(30);
        xAxis.setYOffset(15);
        xAxis.setAvoidFirstLastClipping(false);
        xAxis.setValueFormatter(xAxisFormatter);
        lineXAxisRenderer = new ChartXAxisRender(lineChart.getViewPortHandler(), xAxis, lineChart.getTransformer(YAxis.AxisDependency.LEFT));
        lineChart.setXAxisRenderer(lineXAxisRenderer);

        // === LeftAxis
        LimitLine limitMaxLeft = new LimitLine(1f, this.style.getEventTextByEventKey(this.style.getOnlineResId(), "1"));
        limitMaxLeft.enableDashedLine(10f, 6f, 0f);
        limitMaxLeft.setLineColor(context.getResources().getColor(R.color.chart_dashLine));
        limitMaxLeft.setLineWidth(1f);
        limitMaxLeft.setTextColor(context.getResources().getColor(R.color.chart_connectLine));
        limitMaxLeft.setTextSize(10f);
        limitMaxLeft.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_TOP);
        limitMaxLeft.setXOffset(10f);
        limitMaxLeft.setYOffset(6f);

        LimitLine llMin = new LimitLine(0f, this.style.getEventTextByEventKey(this.style.getOnlineResId(), "0"));
        llMin.setLineColor(context.getResources().getColor(R.color.chart_dashLine));
        llMin.setLineWidth(0.5f);
        llMin.setTextColor(context.getResources().getColor(R.color.chart_connectLine));
        llMin.setTextSize(10f);
        llMin.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_TOP);
        llMin.setXOffset(10f);
        llMin.setYOffset(6f);

        YAxis leftAxis = lineChart.getAxisLeft();
        leftAxis.setLabelCount(8, false); //设置左侧Y轴段
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        // The range runs slightly below 0 and up to 1.2, so the line at 0 stays inside the plot
        // and the LEFT_TOP label of the line at 1 has room above it.
        leftAxis.setAxisMinimum(-0.005f);
        leftAxis.setAxisMaximum(1.2f);
        leftAxis.setEnabled(true);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawGridLines(false);
        leftAxis.setDrawLabels(false);
        leftAxis.addLimitLine(limitMaxLeft);
        leftAxis.addLimitLine(llMin);
        // Unlike the bar chart, limit lines are drawn behind the data, so the plotted line covers
        // them where they overlap.
        leftAxis.setDrawLimitLinesBehindData(true);

        lineChart.getAxisRight().setEnabled(false);

        // === Legend
        Legend l = lineChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setForm(Legend.LegendForm.LINE);
        l.setFormLineWidth(0);
        l.setTextColor(context.getResources().getColor(R.color.red_1));
        l.setDrawInside(true);
        // The legend is disabled, so the form and colour settings above do not show.
        l.setEnabled(false);

        lineChart.setDragYEnabled(false);
        lineChart.setDragXEnabled(true);
        lineChart.setScaleXEnabled(true);
        lineChart.setScaleYEnabled(false);

        lineChart.setHighlighter(new StateChartHighlighter(lineChart));
        StateLineChartRender lineChartRender = new StateLineChartRender(lineChart, lineChart.getAnimator(), lineChart.getViewPortHandler());

        lineChart.setRenderer(lineChartRender);

        // marker data
        markerView = new StateMarkerView(context, xAxisFormatter, lineChart, this.style);
        markerView.setChartView(lineChart);
        lineChart.setMarker(markerView);

        lineChart.getViewPortHandler().setMaximumScaleX(Float.MAX_VALUE);
    }

    public final void setupTexts() {
        valueView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 23);
        valueView.setText(context.getString(R.string.log_module_state_value_default));
        titleView.setText(context.getString(R.string.log_module_contact_sensor));

        // The layout params are edited in place, without setLayoutParams, so the change applies on
        // the next layout pass.
        ConstraintLayout.LayoutParams titleParams = (ConstraintLayout.LayoutParams) titleView.getLayoutParams();
        titleParams.topMargin = (int) context.getResources().getDimension(R.dimen.size25);
        subtitleView.setVisibility(View.GONE);

        //设置文本最大宽度
        valueView.setMaxWidth(AppManager.getInstance().getApp().getResources().getDimensionPixelOffset(R.dimen.size160));
        titleView.setMaxWidth(AppManager.getInstance().getApp().getResources().getDimensionPixelOffset(R.dimen.size160));

        // 图表容器横向铺满父布局
        ConstraintLayout.LayoutParams chartContainerParams = (ConstraintLayout.LayoutParams) chartContainer.getLayoutParams();
        // With both sides tied to the parent and rightToLeft cleared, the container spans the full
        // width; updateLayoutForOrientation later rewrites these constraints per orientation.
        chartContainerParams.leftToLeft = ConstraintSet.PARENT_ID;
        chartContainerParams.rightToRight = ConstraintSet.PARENT_ID;
        chartContainerParams.rightToLeft = ConstraintSet.UNSET;
        chartContainerParams.rightMargin = 0;
    }

    /**
     * Week mode keeps the one-day granularity set in resetChartMatrix, whatever the zoom.
     */
    public void updateZoomRange(float scaleX) {
        if (dateMode == DateMode.WEEK) {
            return;
        }

        // The cast truncates toward zero. For example, scaleX 1 gives 0, scaleX 5 gives log2 ≈
        // 2.32, so level 2, and scaleX 0.4 gives about -1.32, so level -1.
        int zoomLevel = (int) (Math.log(scaleX) / Math.log(2));

        // Granularity is rewritten only when the whole level changes, not on every scale event.
        if (zoomLevel == this.zoomLevel) {
            return;
        }

        this.zoomLevel = zoomLevel;

        // 4小时，每级缩放减半，最小1分钟
        float maxRange = (float) (1.44E07 / Math.pow(2, zoomLevel));
        // Level 8 and above would drop under one minute, so the value is clamped to 60000 ms.
        if (maxRange < 60 * 1000) {
            maxRange = 60 * 1000;
        }
        // Both charts get the granularity even though only one is visible, so switching style
        // keeps the tick spacing.
        barChart.getXAxis().setGranularity(maxRange);
        lineChart.getXAxis().setGranularity(maxRange);
    }

    /**
     * 根据屏幕横竖切换布局
     */
    public void updateLayoutForOrientation() {
        int padding = (int) context.getResources().getDimension(R.dimen.chart_right_margin);
        // In portrait the container stretches between both parent edges (width 0 with both sides
        // constrained) and the charts use the fixed chart_height dimension. In landscape the
        // container wraps its content, is anchored only to the right with a margin, and the hint
        // is hidden.
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            ConstraintLayout.LayoutParams chartContainerParams = (ConstraintLayout.LayoutParams) chartContainer.getLayoutParams();
            chartContainerParams.width = 0;
            chartContainerParams.rightToRight = ConstraintSet.PARENT_ID;
            chartContainerParams.leftToLeft = ConstraintSet.PARENT_ID;
            chartContainerParams.rightMargin = 0;
            // Portrait pads the bottom by the full margin, while landscape pads the top by half of
            // it.
            chartContainer.setPadding(0, 0, 0, padding);
            chartContainer.setLayoutParams(chartContainerParams);

            int height = (int)context.getResources().getDimension(R.dimen.chart_height);
            ConstraintLayout.LayoutParams barParams = (ConstraintLayout.LayoutParams) barChart.getLayoutParams();
            barParams.height = height;
            barParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            barChart.setLayoutParams(barParams);

            ConstraintLayout.LayoutParams lineParams = (ConstraintLayout.LayoutParams) lineChart.getLayoutParams();
            lineParams.height = height;
            lineParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lineChart.setLayoutParams(lineParams);

            hintView.setVisibility(View.VISIBLE);
        } else {
            ConstraintLayout.LayoutParams chartContainerParams = (ConstraintLayout.LayoutParams) chartContainer.getLayoutParams();
            chartContainerParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            chartContainerParams.rightToRight = ConstraintSet.PARENT_ID;
            chartContainerParams.leftToLeft = ConstraintSet.UNSET;
            chartContainerParams.rightMargin = padding;
            chartContainer.setPadding(0, padding / 2, 0, 0);
            chartContainer.setLayoutParams(chartContainerParams);

            hintView.setVisibility(View.GONE);
        }

        // This runs after both branches, so justShowChart hides the hint even in portrait.
        if (justShowChart) {
            hintView.setVisibility(View.GONE);
        }
    }

    /**
     * logs must not be null. The header becomes INVISIBLE rather than GONE when there is neither a
     * log nor a latest value, so its space is kept, and justShowChart hides it entirely.
     */
    public void updateLatestValue(List<LogEntity> logs, LogEntity latestLog) {
        if (justShowChart) {
            headerView.setVisibility(View.GONE);
        } else {
            boolean invisible = logs.size() == 0 && latestLog == null;
            headerView.setVisibility(invisible ? View.INVISIBLE :View.VISIBLE);
        }

        String desc = "";
        // Without a latest log the value text is cleared to an empty string.
        if (latestLog != null) {
            desc = DeviceChartUtils.getInstance().getEventDescByKey(latestLog.resourceId,latestLog.value);
        }

        valueView.setText(desc);
    }

    /**
     * Clears any highlight and resets the touch matrix to identity, which undoes the user's zoom
     * and pan. It then sets granularity from dateMode: 4 hours for DAY and one day for WEEK, while
     * other modes keep the current value. A null dateMode makes the enum switch throw
     * NullPointerException.
     */
    public void resetChartMatrix(BarLineChartBase chart) {
        chart.highlightValue(null);
        Matrix matrix = new Matrix();
        chart.getViewPortHandler().getMatrixTouch().set(matrix); //把之前的缩放比例置为1
        // The matrix is already identity, so scaling by 1 leaves it unchanged.
        chart.getViewPortHandler().getMatrixTouch().postScale(1f, 1f); //按照指定比例缩放

        switch (dateMode) {
            case DAY:
                // 4小时
                chart.getXAxis().setGranularity(1.44E07F);
                break;
            case WEEK:
                // 1天
                chart.getXAxis().setGranularity(8.64E07F);
                break;
            default:
                break;
        }
    }

    /**
     * Both charts and both renderers receive the same bounds so the two charts stay aligned; the
     * renderer copies are what the custom x-axis renderers draw from.
     */
    public void setXRange(long start, long end) {
        AxisBase barXAxis = barChart.getXAxis();
        barXAxisRenderer.setAxisMinimumValue(start);
        barXAxisRenderer.setAxisMaximumValue(end);
        barXAxis.setAxisMinimum(start);
        barXAxis.setAxisMaximum(end);

        AxisBase lineXAxis = lineChart.getXAxis();
        lineXAxisRenderer.setAxisMinimumValue(start);
        lineXAxisRenderer.setAxisMaximumValue(end);
        lineXAxis.setAxisMinimum(start);
        lineXAxis.setAxisMaximum(end);
    }

    public void setBarData(BarData data) {
        // Zoom is reset before the new data is set, so each data load starts unzoomed with the
        // granularity for the current dateMode.
        resetChartMatrix(barChart);
        barChart.setData(data);
        barChart.invalidate();
    }

    /**
     * Any other value is stored in chartStyle but leaves both charts' visibility unchanged.
     */
    public void setChartStyle(String style) {
        chartStyle = style;
        switch (style) {
            case "style_1":
                barChart.setVisibility(View.VISIBLE);
                lineChart.setVisibility(View.GONE);
                break;
            case "style_2":
                barChart.setVisibility(View.GONE);
                lineChart.setVisibility(View.VISIBLE);
                break;
        }
    }

    public void setBarTouchListener(StateBarLineChartTouchListener listener) {
        barChart.setOnTouchListener(listener);
    }

    public void setLineTouchListener(StateBarLineChartTouchListener listener) {
        lineChart.setOnTouchListener(listener);
    }

    /**
     * The formatter and both renderers are created in the constructor, so this can be called any
     * time after construction; it must precede the data setters because resetChartMatrix reads
     * dateMode.
     */
    public void setDateMode(DateMode mode) {
        dateMode = mode;
        lineXAxisRenderer.setDateMode(mode);
        barXAxisRenderer.setDateMode(mode);
        xAxisFormatter.setDateMode(mode);
    }

    /**
     * Hides the header and hint right away; updateLatestValue and updateLayoutForOrientation check
     * the flag so they do not show them again.
     */
    public void setJustShowChart(boolean justShowChart) {
        this.justShowChart = justShowChart;
        headerView.setVisibility(View.GONE);
        hintView.setVisibility(View.GONE);
    }

    public void setLineData(LineData data) {
        resetChartMatrix(lineChart);
        lineChart.setData(data);
        lineChart.invalidate();
    }

    /**
     * With no data, scaling is turned off on both charts so the empty plot cannot be zoomed.
     */
    public void setNoDataState(boolean isNoData) {
        noDataView.setVisibility(isNoData ? View.VISIBLE : View.GONE);

        if (isNoData) {
            barChart.setScaleEnabled(false);
            lineChart.setScaleEnabled(false);
        } else {
            barChart.setScaleEnabled(true);
            lineChart.setScaleEnabled(true);
        }
    }
}
