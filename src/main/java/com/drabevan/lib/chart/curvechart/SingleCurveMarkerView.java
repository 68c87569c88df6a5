/*
 * A popup marker for the line chart that shows the text of the highlighted SingleCurveEntity and
 * places itself next to the touched point. refreshContent fills the TextView, either from the
 * entity's descStr or from a RefreshMarkerListener when one is set. getOffset and
 * getOffsetForDrawingAtPoint then use the view's measured size to centre the marker above the
 * point and keep it inside the chart.
 */
package com.drabevan.lib.chart.curvechart;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.drabevan.lib.chart.R;

/**
 * 单曲线Marker View(图标Line显示点的数据View)
 */

@SuppressLint("ViewConstructor")
public class SingleCurveMarkerView extends MarkerView {
    public final TextView textView;
    /**
     * Used in two ways: as the gap between the point and the marker's bottom edge in getOffset,
     * and as the horizontal shift when the marker is moved beside the point.
     */
    public float rightOffset = 10F;

    public String suffix = " \u2103";
    public String dateDesc;

    /**
     * When non-null, its refreshMarker result replaces the default descStr text.
     */
    public RefreshMarkerListener refreshMarkerListener;

    public IAlgorithmFormatter algorithmFormatter;
    public SingleCurveMarkerView(Context context, IAlgorithmFormatter algorithmFormatter) {
        super(context, R.layout.view_temp_v3);

        textView = findViewById(R.id.tvContent);
        textView.setLineSpacing(getResources().getDimension(R.dimen.chart_marker_line_space), 1);
        this.algorithmFormatter = algorithmFormatter;

        dateDesc = getResources().getString(R.string.temp_statistics_date_desc);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {

        // Entries of any other type keep whatever text was set before.
        if (e instanceof SingleCurveEntity) {
            SingleCurveEntity entity = (SingleCurveEntity) e;
            if (this.refreshMarkerListener == null) {
                textView.setText(entity.descStr(dateDesc, suffix, algorithmFormatter));
            } else {
                textView.setText(this.refreshMarkerListener.refreshMarker(entity));
            }
        }
        // Runs after the text is set, so the marker is measured with the new text before getWidth
        // and getHeight are read for the offset.
        super.refreshContent(e, highlight);
    }

    /**
     * 实现了自定义的偏移量：（若上方空间不够，右边对齐）
     *
     * @param posX 点击的X坐标
     * @param posY 点击的Y坐标
     * @return MPPointF，偏移量=点击的坐标+ MPPointF
     */
    @Override
    public MPPointF getOffsetForDrawingAtPoint(float posX, float posY) {
        MPPointF offset = getOffset();

        View chart = getChartView();
        float width = getWidth();
        float height = getHeight();

        // Horizontal clamp. For example, with posX 5, width 100 and offset.x -50, the left edge
        // would be at -45, so offset.x becomes -5 and the edge lands at 0.
        if (posX + offset.x < 0) {
            offset.x = -posX;
        } else if (chart != null && posX + width + offset.x > chart.getWidth()) {
            offset.x = chart.getWidth() - posX - width;
        }
        // When the marker would go above the top edge, it sits beside the point with its top at y
        // 0, and the horizontal clamp above is overwritten. Example: posX 250, width 100,
        // rightOffset 10, chart width 300 gives 360 > 300, so offset.x is -110 and the marker
        // spans x 140 to 240, left of the point.
        if (posY + offset.y < 0) {
            // 右边对齐
            if (chart != null && posX + width + rightOffset > chart.getWidth()) {
                offset.x = -rightOffset - width;
            } else {
                // 往右偏移部分距离
                offset.x = rightOffset;
            }
            offset.y = -posY;
        } else if (chart != null && posY + height + offset.y > chart.getHeight()) {
            offset.y = chart.getHeight() - posY - height;
        }
        return offset;
    }

    @Override
    public MPPointF getOffset() {
        // A new point on each call, so the changes made in getOffsetForDrawingAtPoint never carry
        // over. Width 100, height 40 and rightOffset 10 give (-50, -50): centred, with the bottom
        // 10 px above the point. getWidth() / 2 is integer division, so width 101 also gives -50.
        return new MPPointF((-(getWidth() / 2)), -getHeight() - rightOffset);
    }

    public void setRefreshMarkerListener(RefreshMarkerListener refreshMarkerListener) {
        this.refreshMarkerListener = refreshMarkerListener;
    }

    public void setRightOffset(float rightOffset) {
        this.rightOffset = rightOffset;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public interface RefreshMarkerListener {
        String refreshMarker(SingleCurveEntity entity);

        void hideMarker();
    }

}
