/*
 * Shows one device's logged signal readings as a line chart over a day or week window, and a pie
 * chart of how the readings split across three value bands. The view model's LiveData drives the
 * fragment: each new log list rebuilds both charts, and the current value, level text and time
 * unit update their views or the date mode separately. Tapping a pie slice stores its label in
 * selectedLabel and shades that band's value range behind the line; each rebuild restores that
 * shading from the stored label. dateMode is shared by the axis formatter, the axis renderer and
 * the zoom handling. The views and charts built in initViews must exist before any LiveData result
 * arrives.
 */
package com.drabevan.module.chart.fragment;

import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.drabevan.module.chart.IChartSettingChangeListener;
import com.drabevan.module.chart.R;
import com.drabevan.lib.chart.StateBarLineChartTouchListener;
import com.drabevan.module.chart.common.ChartConstants;
import com.drabevan.module.chart.common.ChartXAxisRender;
import com.drabevan.module.chart.common.XAxisValueFormatter;
import com.drabevan.module.chart.database.DeviceLogEntity;
import com.drabevan.module.chart.viewmodel.ZigbeeChartViewModel;
import com.drabevan.module.chart.widget.dateradio.DatePeriodRadio;
import com.drabevan.module.chart.zigbee.LineChartMarkView;
import com.drabevan.module.chart.zigbee.MyLineChart;
import com.drabevan.module.chart.zigbee.ZigbeeSignalChartRender;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ZigbeeSignalFragment extends BaseChartFragment implements IChartSettingChangeListener {

    /**
     * Log tag, used only by the pie selection listener here.
     */
    public static final String TAG = "ActivityChart25";
    /**
     * 24 * 3600 * 1000 = 86,400,000 ms; seven of these (604,800,000) still fit in an int.
     */
    public static final int DAY_MILLIS = 24 * 3600 * 1000;
    public static final int WEEK_MILLIS = DAY_MILLIS * 7;

    public MyLineChart signalChart;
    public PieChart signalPieChart;
    /**
     * Reused between redraws: cleared and refilled on each showLineChart call instead of being
     * replaced.
     */
    public List<Entry> entries;
    public TextView currentSignalText;
    public TextView signalLevelText;
    public FrameLayout emptyView;
    public ZigbeeChartViewModel viewModel;
    public DatePeriodRadio periodRadio;
    public List<PieEntry> pieEntries;
    public List<Integer> pieColors;
    public XAxisValueFormatter xAxisFormatter;
    public XAxis xAxis;
    public LimitLine limit255;
    public YAxis leftAxis;
    public YAxis rightAxis;
    public LimitLine limitZero;
    public LimitLine limit60;
    public LimitLine limit95;
    public ChartXAxisRender xAxisRenderer;
    /**
     * Starts in DAY mode; only onTimeUnitChanged changes it, and changeDateMode pushes it to the
     * formatter and renderer.
     */
    public ChartConstants.DateMode dateMode = ChartConstants.DateMode.DAY;
    public ZigbeeSignalChartRender chartRenderer;
    public Legend legend;
    public ImageView backIcon;
    /**
     * Label of the pie band to keep highlighted across data reloads; set to the high-band string
     * in initViews, to a slice label on tap and to "" when nothing is selected.
     */
    public String selectedLabel;

    /**
     * Last whole power-of-two zoom level seen by onScaleChanged; it starts at 0, so zooms below 2x
     * change nothing.
     */
    public int lastScaleLevel;

    /**
     * Packs the three identifiers into the arguments Bundle under the keys "did", "model" and
     * "deviceName".
     */
    public static ZigbeeSignalFragment newInstance(String did, String model, String deviceName) {
        ZigbeeSignalFragment fragment = new ZigbeeSignalFragment();
        Bundle args = new Bundle();
        args.putString("did", did);
        args.putString("model", model);
        args.putString("deviceName", deviceName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showDataDetails(String did, String model, String deviceName) {

    }

    /**
     * Resets the axis range and zoom first, so the new points fall inside the current period's
     * window before the data is set.
     */
    public void showLineChart(final List<DeviceLogEntity> dataList, String name, int color) {
        updateAxisRange();
        if (entries == null) {
            entries = new ArrayList<>();
        } else {
            entries.clear();
        }

        if (pieEntries == null) {
            pieEntries = new ArrayList<>();
        } else {
            pieEntries.clear();
        }

        if (pieColors == null) {
            pieColors = new ArrayList<>();
        } else {
            pieColors.clear();
        }

        // Clears the old line data before the entries list, which it may still reference, is
        // refilled.
        signalChart.clear();

        int total = dataList.size();
        int great95 = 0;
        int great60Less95 = 0;
        int lessThan60 = 0;

        // Reverses a copy of the caller's list, so the observer's list and any other holder of it
        // keep their order, and repeated calls on the same list give the same result.
        List<DeviceLogEntity> reversedList = new ArrayList<>(dataList);
        Collections.reverse(reversedList);
        Entry entry;
        // Entries are added in reversed order; the line data set looks entries up by x with a
        // binary search, so the reversed list is expected to run in ascending timestamp order.
        for (int i = 0; i < reversedList.size(); i++) {
            DeviceLogEntity data = reversedList.get(i);
            // The x value is shifted by the same TIMESTAMP_OFFSET that updateAxisRange subtracts
            // from the axis bounds, so points and window share one scale. Float.parseFloat throws
            // on a non-numeric value.
            entry = new Entry(data.getTimestamp() - ChartConstants.TIMESTAMP_OFFSET, Float.parseFloat(data.getValue()), "green");
            // Bands: above 95 is high, 60 to 95 inclusive is middle, below 60 is low. A NaN value
            // fails all three tests, so it is plotted but counted in no band.
            if (entry.getY() > 95) {
                great95++;
            } else if (entry.getY() >= 60 && entry.getY() <= 95) {
                great60Less95++;
            } else if (entry.getY() < 60) {
                lessThan60++;
            }
            entries.add(entry);
        }
        // Slices hold fractions of the total, and bands with no readings get no slice. Example:
        // values 100, 80, 40, 97 give 2, 1, 1, so slices 0.5, 0.25, 0.25. An empty list yields no
        // slices and no division.
        if (great95 > 0) {
            pieEntries.add(new PieEntry((float) ((great95 * 1.0 / total) * 1.0), getString(R.string.signal_high)));
            pieColors.add(Color.parseColor("#37EAC3"));
        }
        if (great60Less95 > 0) {
            pieEntries.add(new PieEntry((float) ((great60Less95 * 1.0 / total) * 1.0), getString(R.string.signal_middle)));
            pieColors.add(Color.parseColor("#6F86F1"));
        }
        if (lessThan60 > 0) {
            pieEntries.add(new PieEntry((float) ((lessThan60 * 1.0 / total) * 1.0), getString(R.string.signal_low)));
            pieColors.add(Color.parseColor("#F05B7B"));
        }
        // Because empty bands are left out, a slice's index does not identify its band;
        // updateHighlightFromSelection therefore matches slices by label.
        setupPieData(signalPieChart, pieEntries, pieColors);

        xAxis.setLabelCount(9, false);

        // A fixed 0 to 280 range keeps the 255 limit line and the band above it inside the plot.
        leftAxis.setAxisMinimum(0f);
        leftAxis.setAxisMaximum(280f);
        leftAxis.setLabelCount(5);

        LineDataSet lineDataSet = new LineDataSet(entries, name);
        lineDataSet.setDrawHorizontalHighlightIndicator(false);
        lineDataSet.setHighLightColor(getResources().getColor(R.color.chart_fill));
        //画线颜色
        initLineDataSet(lineDataSet, color, LineDataSet.Mode.LINEAR, true);
        LineData lineData = new LineData(lineDataSet);

        signalChart.setData(lineData);

        //画填充渐变
        setLineDrawable(getResources().getDrawable(R.drawable.chart_gradient_bg));
        // Run last, after both charts hold their new data, so the stored label can be found among
        // the new slices and the band rectangle uses the current axis transform.
        updateHighlightFromSelection();
    }

    /**
     * Builds the pie data with one colour per entry, in the same order they were added; an empty
     * colour list gets a single placeholder colour.
     */
    public final void setupPieData(PieChart chart, List<PieEntry> entries, List<Integer> colors) {
        PieDataSet dataSet = new PieDataSet(entries, "");
        if (colors == null) {
            colors = new ArrayList<>();
        }

        if (colors.size() == 0) {
            colors.add(0xFFFFFF);
        }
        dataSet.setColors(colors);

        dataSet.setDrawValues(true);
        // The dimension resource is in pixels and the value text size is taken in dp, so it is
        // converted back.
        dataSet.setValueTextSize(Utils.convertPixelsToDp(getResources().getDimension(R.dimen.dp_11)));
        dataSet.setValueTextColor(Color.WHITE);
        dataSet.setValueTypeface(Typeface.DEFAULT);
        dataSet.setYValuePosition(PieDataSet.ValuePosition.INSIDE_SLICE);
        dataSet.setAutomaticallyDisableSliceSpacing(false);
        dataSet.setSliceSpace(0f);
        dataSet.setSelectionShift(9f);
        PieData data = new PieData(dataSet);
        // The pie is set to use percent values, so this formatter gets percentages, not the stored
        // fractions.
        data.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                if (Float.isNaN(value)) {
                    return "";
                }

                // Rounds half up to one decimal: a slice of 2 of 3 readings arrives as about
                // 66.667 and shows as 66.7. An exact 100 shows as "100" instead of "100.0".
                BigDecimal bigDecimal = new BigDecimal(value);
                bigDecimal = bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP);
                float roundedValue = bigDecimal.floatValue();

                System.out.println(roundedValue);

                String text = roundedValue == 100 ? "100" : (roundedValue + "");

                return text + getString(R.string.percentage_mark);
            }
        });

        chart.setData(data);
        chart.animateXY(1000, 1000);
        // Animates the line chart here too, so the line replays its animation with every pie
        // rebuild.
        signalChart.animateX(1100);
    }

    /**
     * Linear search of the single pie data set; returns the first entry whose label equals the
     * argument, or null when there is no pie data or no match.
     */
    public final PieEntry findPieEntry(String label) {
        if (signalPieChart != null && signalPieChart.getData() != null) {

            IPieDataSet iPieDataSet = signalPieChart.getData().getDataSet();
            if (iPieDataSet.getEntryCount() > 0) {
                for (int i = 0; i < iPieDataSet.getEntryCount(); i++) {
                    PieEntry entry = (PieEntry) iPieDataSet.getEntryForIndex(i);
                    if (entry.getLabel().equals(label)) {
                        return entry;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Same band limits as showLineChart, but the high band is capped below 255: 255 or more
     * returns an empty string, and any value below 60, negatives included, is low.
     */
    public final String getSignalLevelLabel(int signalValue) {
        if (signalValue > 95 && signalValue < 255) {
            return getString(R.string.signal_high);
        }
        if (signalValue >= 60 && signalValue <= 95) {
            return getString(R.string.signal_middle);
        }
        if (signalValue < 60) {
            return getString(R.string.signal_low);
        }
        return "";
    }

    /**
     * A zero-size, transparent rectangle removes the band shading.
     */
    public final void clearMarker() {
        RectF marker = new RectF(0, 0, 0, 0);
        signalChart.setMarkerBackground(marker, Color.TRANSPARENT);
    }

    // Shades the value band between the limit lines of the selected signal level
    public final void highlightLabel(String label) {
        // An empty or null label clears the shading and skips the axis transform.
        if (TextUtils.isEmpty(label)) {
            signalChart.setMarkerBackground(new RectF(0, 0, 0, 0), Color.TRANSPARENT);
            return;
        }
        RectF r = new RectF();

        float[] y1 = new float[2];
        // Both limits default to the zero line, so a label matching no band gives a zero-height,
        // transparent rectangle.
        LimitLine lowLimit = limitZero;
        LimitLine highLimit = limitZero;
        int color = Color.TRANSPARENT;
        // The band spans the full content width; only its vertical edges depend on the band.
        r.left = signalChart.getViewPortHandler().contentLeft();
        r.right = signalChart.getViewPortHandler().contentRight();
        Transformer transformer = signalChart.getTransformer(YAxis.AxisDependency.LEFT);

        String high = getString(R.string.signal_high);
        String middle = getString(R.string.signal_middle);
        String low = getString(R.string.signal_low);

        if (TextUtils.equals(high, label)) {
            lowLimit = limit95;
            highLimit = limit255;
            color = Color.parseColor("#1437EAC3");
        } else if (TextUtils.equals(middle, label)) {
            lowLimit = limit60;
            highLimit = limit95;
            color = Color.parseColor("#146F86F1");
        } else if (TextUtils.equals(low, label)) {
            lowLimit = limitZero;
            highLimit = limit60;
            color = Color.parseColor("#14F05B7B");
        }
        // Only index 1 (y) of the point is read back; the transform turns the limit value into a
        // screen pixel. Larger values map to smaller pixel y, so the lower limit becomes the
        // bottom edge.
        y1[1] = lowLimit.getLimit();
        transformer.pointValuesToPixel(y1);
        r.bottom = y1[1];

        y1[1] = highLimit.getLimit();
        transformer.pointValuesToPixel(y1);
        r.top = y1[1];

        signalChart.setMarkerBackground(r, color);
    }

    /**
     * Runs showLineChart before updateEmptyState, which relies on the line chart already holding a
     * data set it can clear.
     */
    public final void onDeviceLogs(List<DeviceLogEntity> list) {
        // The data set label is a fixed string; the line colour comes from a resource.
        showLineChart(list, "信号强度", getResources().getColor(R.color.chart_line_1));
        updateEmptyState(list);
    }

    /**
     * Unit 0 selects DAY and 1 selects WEEK; any other value keeps the current mode but still
     * re-sends it to the formatter and renderer. A null unit does nothing.
     */
    public final void onTimeUnitChanged(Integer unit) {
        if (unit == null) {
            return;
        }
        switch (unit) {
            case 0:
                dateMode = ChartConstants.DateMode.DAY;
                break;
            case 1:
                dateMode = ChartConstants.DateMode.WEEK;
                break;
            default:
                break;
        }
        changeDateMode();
    }

    @Override
    public int getResLayoutId() {
        return R.layout.fragment_zigbee_signal;
    }

    @Override
    public void initViewModel() {
        super.initViewModel();
        viewModel = getViewModel(ZigbeeChartViewModel.class);
        setTitle(viewModel.getTitle());
        // The loading result is routed through the base class's dialog handling; each callback
        // returns null and adds no handling here.
        handleResultWithDialog(viewModel.getLoadDeviceLogLiveData(), list -> null, (code, message) -> null,
                list -> null, true);

        // All observers use the view lifecycle, so updates stop once the fragment's view is
        // destroyed.
        viewModel.getChartDeviceLogEntityListLiveData().observe(getViewLifecycleOwner(), this::onDeviceLogs);
        viewModel.getCurrentSignalValueLiveData().observe(getViewLifecycleOwner(), this::showCurrentSignal);
        viewModel.getCurrentSignalLevelLiveData().observe(getViewLifecycleOwner(), this::showSignalLevel);
        viewModel.getCurrentChartTimeUnitLiveData().observe(getViewLifecycleOwner(), this::onTimeUnitChanged);
        // Requests time unit 0 at start, which comes back through the time-unit LiveData as DAY
        // mode.
        switchRadio(0);
    }

    public final void showCurrentSignal(Integer v) {
        // String.valueOf turns a null value into the text "null".
        currentSignalText.setText(String.valueOf(v));
    }

    public final void showSignalLevel(String l) {
        signalLevelText.setText(l);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    /**
     * The order matters: setupLineChart creates the axes, the limit lines and the renderer that
     * setMarkerView and the data callbacks later use.
     */
    public final void initViews(View view) {
        view.findViewById(R.id.icon_back).setOnClickListener(this::onBackClicked);
        signalPieChart = (PieChart) view.findViewById(R.id.pie_chart);
        signalChart = (MyLineChart) view.findViewById(R.id.line_chart);
        currentSignalText = (TextView) view.findViewById(R.id.current_signal);
        signalLevelText = (TextView) view.findViewById(R.id.signal_level);
        periodRadio = (DatePeriodRadio) view.findViewById(R.id.date_radio);
        emptyView = (FrameLayout) view.findViewById(R.id.layout_empty_view);

        periodRadio.setOnRadioSelectedListener(this::onRadioSelected);
        // Defaults the selection to the high band, so the first data load shades it if the high
        // band has any readings.
        selectedLabel = getString(R.string.signal_high);
        //setupPieChart
        setupPieChart(signalPieChart);
        //setupLineChart
        setupLineChart(signalChart);
        signalPieChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // Logs the label held before this tap; it is replaced a few lines below.
                Log.e(TAG, "onValueSelected--------" + selectedLabel );
                if (e instanceof PieEntry) {
                    String label = ((PieEntry) e).getLabel();
                    // Shades the band before storing the label; both the pie and the stored label
                    // then point to the same band.
                    highlightFromTouch(ZigbeeSignalFragment.this, label);
                    selectedLabel = label;
                }
            }

            @Override
            public void onNothingSelected() {
                highlightFromTouch(ZigbeeSignalFragment.this, "");
                selectedLabel = "";
            }
        });

        setMarkerView();
        // The line chart's selection events are received but not acted on; tapping it only draws
        // the marker view.
        signalChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
            }

            @Override
            public void onNothingSelected() {

            }
        });
    }

    /**
     * The touch listener forwards horizontal zoom to onScaleChanged. Each arrow clears the line
     * highlight before asking the view model for the previous or next period, so no marker stays
     * on a point from the old window.
     */
    public final StateBarLineChartTouchListener getChartTouchListener(BarLineChartBase chart) {
        return new StateBarLineChartTouchListener(chart, chart.getViewPortHandler().getMatrixTouch(), 3f) {

            @Override
            public void startOperation() {
            }

            @Override
            public void endOperation() {

            }

            @Override
            public void scaledX(Chart paramChart, float paramFloat) {
                onScaleChanged(paramChart, paramFloat);
            }

            @Override
            public void leftArrowClicked() {
                signalChart.highlightValue(null);
                getZigbeeViewModel(ZigbeeSignalFragment.this).prePeriod();
            }

            @Override
            public void rightArrowClicked() {
                signalChart.highlightValue(null);
                getZigbeeViewModel(ZigbeeSignalFragment.this).nextPeriod();
            }
        };
    }

    // Halves the x-axis label spacing for each doubling of the zoom, but not below one minute
    public final void onScaleChanged(Chart chart, float scale) {
        // Week mode keeps the fixed one-day spacing set by resetScale.
        if (dateMode == ChartConstants.DateMode.WEEK) {
            return;
        }
        // The zoom factor is reduced to a whole power of two by truncation: scale 3 gives log2 of
        // about 1.58, so level 1.
        int logVal = (int) (Math.log(scale) / Math.log(2.0d));
        if (logVal == lastScaleLevel) {
            return;
        }
        lastScaleLevel = logVal;
        // Level 0 gives 14,400,000, the same spacing resetScale sets for DAY mode (86,400,000 /
        // 6). Level 1 gives 7,200,000; level 4, reached at the 20x maximum zoom, gives 900,000.
        float factor = (float) (1.44E07 / Math.pow(2.0d, logVal));
        if (factor < 60000f) {
            factor = 60000f;
        }
        chart.getXAxis().setGranularity(factor);
    }

    /**
     * Resets the chart's touch matrix to identity, removing any zoom and pan, then restores the
     * default label spacing for the mode.
     */
    public final void resetScale() {
        Matrix newMatrix = new Matrix();
        Matrix m = signalChart.getViewPortHandler().getMatrixTouch();
        m.set(newMatrix);
        m.postScale(1f, 1f);
        switch (dateMode) {
            case DAY:
                signalChart.getXAxis().setGranularity(DAY_MILLIS / 6f);
                break;
            case WEEK:
                signalChart.getXAxis().setGranularity(DAY_MILLIS);
                break;
            default:
                break;
        }
        // Redraws after a 100 ms delay, queued on a view's handler, instead of right away.
        currentSignalText.postDelayed(this::invalidateChart, 100);
    }

    /**
     * Applies the view model's start and end times, shifted by TIMESTAMP_OFFSET, to both the axis
     * and the custom renderer, so the renderer draws labels over the same window.
     */
    public final void updateAxisRange() {
        resetScale();
        XAxis xAxis = signalChart.getXAxis();
        xAxis.setAxisMinimum(viewModel.getOffsetStartTime() - ChartConstants.TIMESTAMP_OFFSET);
        xAxis.setAxisMaximum(viewModel.getOffsetEndTime() - ChartConstants.TIMESTAMP_OFFSET);
        xAxisRenderer.setAxisMinimumValue(viewModel.getOffsetStartTime() - ChartConstants.TIMESTAMP_OFFSET);
        xAxisRenderer.setAxisMaximumValue(viewModel.getOffsetEndTime() - ChartConstants.TIMESTAMP_OFFSET);
        signalChart.invalidate();
    }

    /**
     * Does nothing until line data is set, and fills only the first data set.
     */
    public void setLineDrawable(Drawable drawable) {
        if (signalChart.getData() == null) {
            return;
        }
        if (((LineData) this.signalChart.getData()).getDataSetCount() > 0) {
            LineDataSet lineDataSet = (LineDataSet) ((LineData) this.signalChart.getData()).getDataSetByIndex(0);
            lineDataSet.setDrawFilled(true);
            lineDataSet.setFillDrawable(drawable);
            this.signalChart.invalidate();
        }
    }

    public final void invalidateChart() {
        signalChart.invalidate();
    }

    /**
     * Finds the slice whose label equals selectedLabel, highlights it in the pie and shades its
     * band. When no slice matches, for example because that band had no readings this period, both
     * highlights are cleared, but selectedLabel is kept for later loads.
     */
    public final void updateHighlightFromSelection() {
        if (signalPieChart != null && signalPieChart.getData() != null) {
            IPieDataSet iPieDataSet = signalPieChart.getData().getDataSet();
            if (iPieDataSet.getEntryCount() > 0) {
                for (int i = 0; i < iPieDataSet.getEntryCount(); i++) {
                    PieEntry entry = (PieEntry) iPieDataSet.getEntryForIndex(i);
                    if (entry.getLabel().equals(selectedLabel)) {
                        signalPieChart.highlightValue(i, 0.0f, 0);
                        highlightLabel(entry.getLabel());
                        return;
                    }
                }
            }
        }
        if (signalPieChart != null) {
            signalPieChart.highlightValue(null);
        }
        highlightLabel("");
    }

    public final void onBackClicked(View view) {
        ComponentActivity activity = getActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    public final void onRadioSelected(int currentPosition) {
        switchRadio(currentPosition);
    }

    /**
     * Positions 0 to 3 are passed to the view model as time units; other positions are ignored.
     */
    public final void switchRadio(int cur) {
        switch (cur) {
            case 0:
                viewModel.changeTimeUnit(0);
                break;
            case 1:

                viewModel.changeTimeUnit(1);
                break;
            case 2:
                viewModel.changeTimeUnit(2);
                break;
            case 3:
                viewModel.changeTimeUnit(3);
                break;
        }
    }

    public void setMarkerView() {
        // The marker's baseline is the pixel y of the 255 limit line, computed from the axis
        // transform at this point.
        LineChartMarkView mv = new LineChartMarkView(getContext(), xAxis.getValueFormatter(), signalChart);
        float[] y1 = new float[]{0.0f, limit255.getLimit()};
        signalChart.getTransformer(YAxis.AxisDependency.LEFT).pointValuesToPixel(y1);
        mv.setYBaseLine(y1[1]);
        mv.setChartView(signalChart); // For bounds control
        signalChart.setMarker(mv); // Set the marker to the chart
        signalChart.invalidate();
    }

    public final void setupPieChart(PieChart pieChart) {
        pieChart.setBackgroundColor(Color.TRANSPARENT);
        pieChart.setDrawHoleEnabled(true);
        pieChart.setHoleRadius(61f);
        pieChart.setNoDataText("");
        pieChart.setTransparentCircleRadius(30f);
        pieChart.setTransparentCircleColor(Color.WHITE);
        pieChart.setTransparentCircleAlpha(125);
        pieChart.animateXY(1000, 1000);
        pieChart.setRotationEnabled(false);
        // Percent mode makes the pie show each fraction from showLineChart as a share of the
        // total, which the value formatter then prints.
        pieChart.setUsePercentValues(true);

        Description description = pieChart.getDescription();
        description.setEnabled(false);

        pieChart.setDrawEntryLabels(false);
        pieChart.setEntryLabelColor(Color.WHITE);
        pieChart.setEntryLabelTextSize(12f);
        pieChart.setEntryLabelTypeface(Typeface.DEFAULT_BOLD);
        pieChart.setExtraOffsets(0, 0, 0, 0);
        pieChart.setBackgroundColor(0);
        pieChart.setDragDecelerationFrictionCoef(0.75f);
        pieChart.getLegend().setEnabled(false);
    }

    public final void setupLineChart(LineChart chart) {
        xAxisFormatter = new XAxisValueFormatter();
        Description description = signalChart.getDescription();
        description.setEnabled(false);
        signalChart.setBackgroundColor(Color.TRANSPARENT);
        signalChart.setLogEnabled(true);
        signalChart.getDescription().setEnabled(false);
        signalChart.setHighlightPerTapEnabled(true);
        signalChart.setDragDecelerationEnabled(true);
        signalChart.setDragDecelerationFrictionCoef(0.5f);
        signalChart.setDrawGridBackground(false);
        signalChart.setDoubleTapToZoomEnabled(false);
        signalChart.setNoDataText("");
        signalChart.setDragXEnabled(true);
        signalChart.setDragYEnabled(false);
        signalChart.setDrawGridBackground(false);

        // The bottom offset leaves room for the x-axis labels, which are moved 15 pixels down
        // below the plot.
        signalChart.setExtraOffsets(0, 0, 0, 40f);
        signalChart.setMinOffset(0f);

        // Fills the shared xAxis and leftAxis fields; the later local xAxis refers to the same
        // axis object.
        xAxis = chart.getXAxis();
        leftAxis = chart.getAxisLeft();

        XAxis xAxis = signalChart.getXAxis();
        xAxis.setEnabled(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawLabels(true);
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawGridLines(false);
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setYOffset(15f);
        xAxis.setTextColor(getResources().getColor(R.color.chart_line_2));
        xAxis.setTextSize(11f);
        xAxis.setValueFormatter(xAxisFormatter);

        // The custom renderer takes the axis's place in drawing the labels; it gets its own date
        // mode and bounds, which changeDateMode and updateAxisRange keep in step.
        xAxisRenderer = new ChartXAxisRender(chart.getViewPortHandler(), xAxis,
                chart.getTransformer(YAxis.AxisDependency.LEFT));
        chart.setXAxisRenderer(xAxisRenderer);
        xAxisRenderer.setDateMode(dateMode);
        signalChart.getViewPortHandler().setMaximumScaleX(20);

        chartRenderer = new ZigbeeSignalChartRender(chart, chart.getAnimator(), chart.getViewPortHandler());
        chart.setRenderer(chartRenderer);

        // Needs both xAxisFormatter and xAxisRenderer, which are created above.
        changeDateMode();

        leftAxis.setLabelCount(8, false);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        leftAxis.setEnabled(true);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawGridLines(false);
        // The left axis draws no labels or line; its value is shown only through the limit lines.
        leftAxis.setDrawLabels(false);
        leftAxis.setDrawLimitLinesBehindData(true);

        signalChart.getAxisRight().setEnabled(false);

        signalChart.setDragYEnabled(false);
        signalChart.setDragXEnabled(true);

        signalChart.setScaleXEnabled(true);
        signalChart.setScaleYEnabled(false);

        signalChart.animateX(1000);

        legend = chart.getLegend();
        legend.setEnabled(false);

        // leftAxis must be assigned before these calls, since createLimitLine adds each line to
        // it. Only the zero line is solid; the 60, 95 and 255 lines are dashed.
        limitZero = createLimitLine(0, "0", false);
        limit60 = createLimitLine(60, "60", true);
        limit95 = createLimitLine(95, "95", true);
        limit255 = createLimitLine(255, "255", true);

        StateBarLineChartTouchListener barLineChartTouchListener = getChartTouchListener(signalChart);
        signalChart.setOnTouchListener(barLineChartTouchListener);
    }

    /**
     * Keeps the label formatter and the axis renderer on the same day or week mode; call it after
     * either changes.
     */
    private void changeDateMode() {
        xAxisFormatter.setDateMode(dateMode);
        xAxisRenderer.setDateMode(dateMode);
    }

    /**
     * Applies a shared style to the line; a null mode falls back to cubic Bézier.
     */
    public final void initLineDataSet(LineDataSet lineDataSet, int color, LineDataSet.Mode mode, boolean mHighlightEnable) {
        lineDataSet.setHighlightEnabled(mHighlightEnable);
        lineDataSet.setColor(color);
        lineDataSet.setCircleColor(color);
        lineDataSet.setLineWidth(2.0f);
        lineDataSet.setCircleRadius(3.0f);
        lineDataSet.setDrawCircleHole(false);
        lineDataSet.setValueTextSize(10f);
        lineDataSet.setDrawFilled(true);
        lineDataSet.setFormLineWidth(1.0f);
        lineDataSet.setFormSize(15f);
        lineDataSet.setDrawCircles(false);
        lineDataSet.setDrawValues(false);
        if (mode == null) {
            lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        } else {
            lineDataSet.setMode(mode);
        }
    }

    /**
     * Creates a styled limit line, attaches it to the left axis and returns it, so highlightLabel
     * can read its value as a band edge.
     */
    public final LimitLine createLimitLine(float limitVal, String limitText, boolean dashed) {
        LimitLine limitLine = new LimitLine(limitVal, limitText);

        limitLine.setLineWidth(1f);
        limitLine.setLineColor(getResources().getColor(R.color.limit_line));
        limitLine.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_TOP);
        limitLine.setYOffset(3.5f);
        limitLine.setXOffset(14f);
        limitLine.setTextColor(getResources().getColor(R.color.limit_line_label));
        limitLine.setTextSize(11f);
        if (dashed) {
            limitLine.enableDashedLine(10, 10, 0);
        } else {
            limitLine.disableDashedLine();
        }
        leftAxis.addLimitLine(limitLine);
        return limitLine;
    }

    /**
     * A null or empty list shows the empty view and clears the first line data set in place. The
     * band shading is cleared as well, so no band stays shaded over an empty plot.
     */
    public final void updateEmptyState(List<DeviceLogEntity> dataList) {
        if (dataList != null && dataList.size() != 0) {
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            ((LineData) this.signalChart.getData()).getDataSetByIndex(0).clear();
            signalChart.notifyDataSetChanged();
            signalChart.invalidate();
            highlightLabel("");
        }
    }

    @Override
    public void onDateChanged(long timestamp) {
        // Passes the picked date to the view model, which supplies the new window and data through
        // its LiveData.
        viewModel.changeDate(timestamp);
    }

    @Override
    public boolean isDarkMode() {
        return true;
    }

    @Override
    public void onYAxisModeChanged(boolean isYFullMode) {

    }

    @Override
    public void onChartStyleChanged(String chartStyle) {

    }

    /**
     * Static accessors over private state, used by the anonymous listeners with the fragment
     * passed in.
     */
    public static ZigbeeChartViewModel getZigbeeViewModel(ZigbeeSignalFragment fragment) {
        return fragment.viewModel;
    }

    public static void notifyScaled(ZigbeeSignalFragment fragment, Chart chart, float scale) {
        fragment.onScaleChanged(chart, scale);
    }

    public static void highlightFromTouch(ZigbeeSignalFragment fragment, String label) {
        fragment.highlightLabel(label);
    }

    public static String getSelectedLabel(ZigbeeSignalFragment fragment) {
        return fragment.selectedLabel;
    }

    /**
     * Stores the label and returns it.
     */
    public static String setSelectedLabel(ZigbeeSignalFragment fragment, String label) {
        return fragment.selectedLabel = label;
    }
}
