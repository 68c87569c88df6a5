/*
 * Marker popup for the electricity chart that shows the highlighted entry's date and kWh value as
 * two lines of text. setDisplayData and setServiceType are expected before a highlight: the date
 * format follows dateMode and the value line's wording follows serviceType. The marker is placed
 * above the point by eight times its own height.
 */
package com.drabevan.module.chart.electric;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.drabevan.module.chart.R;
import com.drabevan.module.chart.bean.UICostEnergyEntity;
import com.drabevan.module.chart.bean.UITotalCostEnergy;
import com.drabevan.module.chart.common.ChartConstants;
import com.drabevan.module.chart.utils.CostEnergyDataUtils;
import com.drabevan.module.chart.utils.FormatUtils;
import com.drabevan.module.chart.utils.NumberUtils;

import java.util.Locale;

public class ElectricMarkView extends MarkerView{

    public IAxisValueFormatter xAxisFormatter;
    public Chart chart;
    public TextView contentView;
    public UITotalCostEnergy totalCostEnergy;
    /**
     * Stays WEEK until setDisplayData changes it.
     */
    public ChartConstants.DateMode dateMode = ChartConstants.DateMode.WEEK;
    public String serviceType;


    /**
     * Constructor. Sets up the MarkerView with a custom layout resource.
     */
    public ElectricMarkView(Context context, IAxisValueFormatter xAxisValueFormatter, Chart chart) {
        super(context, R.layout.view_mark_layout);
        this.xAxisFormatter = xAxisValueFormatter;

        contentView = findViewById(R.id.tv_content);
        contentView.setLineSpacing(getResources().getDimension(R.dimen.space_4), 1.0f);

        this.chart = chart;
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {

        String xValue;
        float yValue = e.getY();
        Object object = e.getData();
        // Only entries carrying a UICostEnergyEntity get a real date; WEEK mode shows its day, any
        // other mode its month, and other entries fall back to "01/01".
        if(object instanceof  UICostEnergyEntity) {
            UICostEnergyEntity entity = (UICostEnergyEntity) object;
            UICostEnergyEntity lastEntity;
            if(this.dateMode == ChartConstants.DateMode.WEEK) {
                xValue = FormatUtils.formatDate(entity.getTimeStamp());
                lastEntity = CostEnergyDataUtils.findPreviousEntity(totalCostEnergy, entity, ChartConstants.DateMode.WEEK);
            }
            else {
                lastEntity = CostEnergyDataUtils.findPreviousEntity(this.totalCostEnergy, entity, ChartConstants.DateMode.YEAR);
                xValue = FormatUtils.formatMonth(entity.getTimeStamp());
            }
            if(lastEntity != null)
                lastEntity.getValue();
        }
        else
            xValue = "01/01";

        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(getResources().getString(R.string.water_tab_date)).append(xValue).append("\n");
        switch (serviceType)
        {
            case "ELECTRIC_LOG_LATEST_SINGLE_WEEK":
                // Locale.ENGLISH keeps the decimal separator a dot whatever the device locale, so
                // 1.5 becomes "1.500".
                stringBuilder.append(getResources().getString(R.string.electric_chart_title_value, String.format(Locale.ENGLISH, "%.3f", yValue))).append(getResources().getString(R.string.text_kwh_unit));
                break;
            default:
                // Any other service type uses the generic title with three-decimal formatting.
                stringBuilder.append(getResources().getString(R.string.water_tab_chart_title)).append(NumberUtils.formatDecimal(yValue, 3)).append(getResources().getString(R.string.text_kwh_unit));
                break;
        }

        contentView.setText(stringBuilder.toString());

        // Called after setText because the library's MarkerView.refreshContent measures and lays
        // out the view, so getHeight in getOffset sees the size of the new text.
        super.refreshContent(e, highlight);
    }

    public void setDisplayData(UITotalCostEnergy totalCostEnergy, ChartConstants.DateMode dateMode) {
        this.totalCostEnergy = totalCostEnergy;
        this.dateMode = dateMode;
    }

    @Override
    public MPPointF getOffset() {
        // No x shift; y moves up eight marker heights, e.g. 320 px for a 40 px tall marker.
        return new MPPointF(0, -getHeight() * 8);
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }
}
