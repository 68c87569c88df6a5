/*
 * Supplies the list item for the state chart area: a multitype binder that inflates the chart
 * layout and builds a StateChartView for it. Each new view holder writes its view, the
 * StateChartView, both chart widgets and the aggregate text view into the binder's public fields,
 * so those fields always point at the most recently created holder. Owners reach the chart through
 * getChartView after a holder exists. Binding only shows, fills or hides the aggregate description
 * from StateChartInfo.
 */
package com.drabevan.module.chart.statechart;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drabevan.module.chart.R;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.drabevan.module.chart.common.ChartConstants;
import com.drabevan.module.chart.router.api.StateChartStyle;
import com.drabevan.module.chart.statechart.entity.StateChartInfo;

import me.drakeet.multitype.ItemViewBinder;

public class ChartAreaViewBinder extends ItemViewBinder<StateChartInfo, ChartAreaViewBinder.ViewHolder> {

    public View itemView;

    public ChartConstants.DateMode dateMode;

    public String deviceId;
    public Context context;
    public StateChartView chartView;
    public BarChart barChart;
    public LineChart lineChart;
    public String serviceType;
    public TextView aggregateText;
    public StateChartStyle chartStyle;


    /**
     * The layout inflated here has no parent; the ViewHolder constructor replaces itemView with
     * the holder's own view.
     */
    public ChartAreaViewBinder(Context context, String deviceId,String serviceType, StateChartStyle chartStyle) {
        this.context = context;
        this.serviceType = serviceType;
        this.deviceId = deviceId;
        this.chartStyle = chartStyle;
        itemView = LayoutInflater.from(context).inflate(R.layout.chart_state_area, null, false);
    }

    /**
     * Returns null until onCreateViewHolder has run at least once, because only the ViewHolder
     * constructor assigns chartView.
     */
    public StateChartView getChartView() {
        return chartView;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull StateChartInfo chartInfo) {
        holder.bind(chartInfo);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.chart_state_area, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Non-static inner class so its constructor can write the enclosing binder's fields and read
     * the context, service type and style it captured.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            // Overwrites the binder-level fields, so with several holders the binder exposes only
            // the latest one's views.
            ChartAreaViewBinder.this.itemView = itemView;
            // The chart view is built from the service type and style passed to the binder's
            // constructor, not from the bound item.
            ChartAreaViewBinder.this.chartView = new StateChartView(context, itemView, serviceType, chartStyle);
            ChartAreaViewBinder.this.aggregateText = ChartAreaViewBinder.this.itemView.findViewById(R.id.tv_state_aggregate);
            // Bar and line charts come from the StateChartView just built, so they belong to this
            // same item view.
            ChartAreaViewBinder.this.barChart = chartView.getBarChart();
            ChartAreaViewBinder.this.lineChart = chartView.getLineChart();
        }

        /**
         * Uses the binder's aggregateText field, which the latest holder constructor assigned.
         */
        public void bind(StateChartInfo chartInfo) {

            String aggregateDesc = chartInfo.aggregateDesc;
            // A null or empty description uses GONE rather than INVISIBLE, so the text view takes
            // no space in the layout.
            if (aggregateDesc != null && !aggregateDesc.isEmpty()) {
                aggregateText.setVisibility(View.VISIBLE);
                aggregateText.setText(chartInfo.aggregateDesc);
            } else {
                aggregateText.setVisibility(View.GONE);
            }
        }
    }
}
