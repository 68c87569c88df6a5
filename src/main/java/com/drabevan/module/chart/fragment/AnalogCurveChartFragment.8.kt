package com.drabevan.module.chart.fragment

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.drabevan.lib.chart.curvechart.CurveChart
import com.drabevan.lib.chart.curvechart.CurveYAxisRender
import com.drabevan.lib.chart.curvechart.IAlgorithmFormatter
import com.drabevan.lib.chart.curvechart.SingleCurveEntity
import com.drabevan.module.chart.IChartSettingChangeListener
import com.drabevan.module.chart.utils.ChartUtils
import com.drabevan.module.chart.viewmodel.CurveChartViewModel

// Fragment that shows an analog value as a scrollable curve chart.
class AnalogCurveChartFragment : BaseChartFragment(), IChartSettingChangeListener {

    private lateinit var viewModel: CurveChartViewModel

    private lateinit var mLineChart: CurveChart
    private lateinit var mLineChartYAxisRender: CurveYAxisRender
    private lateinit var yAxisValueFormatter: ValueFormatter

    private var firstInit = false
    private var mYAxisAdjustMin = 0f
    private var mYAxisAdjustMax = 0f

    private var isForceAverage = false

    private var scrolledStartTime = 0L
    private var scrolledEndTime = 0L
    private lateinit var leftView: View
    private lateinit var rightView: View
    private lateinit var divider: View
    private lateinit var landLeftView: View
    private lateinit var landRightView: View
    private lateinit var landDivider: View
    private lateinit var tvMarker: TextView
    private lateinit var tvMarkerLand: TextView
    private lateinit var viewSummary: FrameLayout

    private lateinit var chatSummarize: View
    private lateinit var landscapeChatSummarize: View
    private lateinit var layoutSample: View
    private lateinit var layoutLandscapeSample: View

    private fun setChartData(list: List<SingleCurveEntity<SingleCurveEntity.TimeInfo>>) {
        val entities = ArrayList<SingleCurveEntity<SingleCurveEntity.TimeInfo>>()
        // When the formatter is not an IAlgorithmFormatter, nothing is added and the chart
        // receives an empty entity list.
        if (yAxisValueFormatter is IAlgorithmFormatter) {
            // Convert each value to the display unit and track the Y range while doing so
            handleOfflineData(deepCopy(list)).forEachIndexed { index, entity ->
                val value = (yAxisValueFormatter as IAlgorithmFormatter).handleValueByUnitAccordingly(entity.y)
                // The first value seeds both bounds, so the range comes from the data rather than
                // from 0. For values 5, 3, 8 the range is 3..8. An empty list leaves the previous
                // bounds unchanged.
                if (index == 0) {
                    mYAxisAdjustMax = value
                    mYAxisAdjustMin = value
                } else {
                    if (value < mYAxisAdjustMin) {
                        mYAxisAdjustMin = value
                    }
                    if (value > mYAxisAdjustMax) {
                        mYAxisAdjustMax = value
                    }
                }
                entities.add(SingleCurveEntity(entity.x, value, entity.orgData, entity.desc, entity.isOffline))
            }
        }
        // The existing first data set is refilled only when the chart already holds at least one
        // data set. Otherwise a new set is built below.
        if (mLineChart.data != null && (mLineChart.data as LineData).m() > 0) {
            // Reuse the existing data set
            val set = (mLineChart.data as LineData).getDataSetByIndex(0) as LineDataSet
            set.N1(entities.toList())
            // Passing true forces exactly this many evenly spaced labels, so the label count stays
            // fixed when the range changes.
            mLineChart.axisLeft.setLabelCount(viewModel.config.mYAxisLabelCount, true)
            updateLeftYAxis()
            updateXAxis()
            (mLineChart.data as LineData).E()
            mLineChart.notifyDataSetChanged()
            return
        }
        val set = initDataSet(entities.toList())
        val data = LineData(set)
        data.setValueTextSize(11f)
        data.J(false)
        mLineChart.data = data
        updateLeftYAxis()
        updateXAxis()
        (mLineChart.data as LineData).E()
        mLineChart.notifyDataSetChanged()
    }

    private fun setListener() {
        mLineChart.setActionListener(object : CurveChart.ActionListener {
            override fun nextPageData(startX: Float, endX: Float) {
                // Direction 1 pages forward; previousPageData passes -1 to page backward.
                scrollWholePage(startX, endX, 1)
            }

            override fun pageScrolled(startX: Float, endX: Float, scale: Float) {
                // Any user scroll ends the first-init state.
                firstInit = false
                scrolledStartTime = ChartUtils.convertTime(convertXToTime(startX) / 1000)
                scrolledEndTime = ChartUtils.convertTime(convertXToTime(endX) / 1000)
            }

            override fun pageScrolledEnd(startX: Float, endX: Float, scale: Float) {
                val startTime = convertXToTime(startX)
                val endTime = convertXToTime(endX)
                val result = calculateXAxis(startTime, endTime, scale)
                // When calculateXAxis returns false, the chart is refreshed here with only the Y
                // axis recalculated.
                if (!result) {
                    updateLeftYAxis()
                    (mLineChart.data as LineData).E()
                    mLineChart.notifyDataSetChanged()
                }

                // The summary is refreshed at every scroll end, whatever calculateXAxis returned.
                // If the time unit has no value yet, 0 is used.
                viewModel.updateSummary(
                    startTime,
                    endTime,
                    viewModel.currentChartTimeUnitLiveData.value ?: 0
                )
            }

            override fun previousPageData(startX: Float, endX: Float) {
                scrollWholePage(startX, endX, -1)
            }
        })
    }

    private fun setYAxisInStandard(rightAxis: YAxis) {
        rightAxis.setAxisMinimum(viewModel.config.yAxisMin)
        rightAxis.setAxisMaximum(viewModel.config.yAxisMin)

        // The flag is copied into the renderer before it is installed, so the next draw uses the
        // current setting.
        mLineChartYAxisRender.isForceAverage = isForceAverage
        mLineChart.setRendererLeftYAxis(mLineChartYAxisRender)
    }

    private fun showMarkerInTop(show: Boolean, text: String = "") {
        // Portrait and landscape markers are always updated together. INVISIBLE keeps their layout
        // space, so swapping the marker and the summary does not shift the chart.
        if (show) {
            tvMarker.text = text
            tvMarkerLand.text = text
            tvMarker.visibility = View.VISIBLE
            tvMarkerLand.visibility = View.VISIBLE
            viewSummary.visibility = View.INVISIBLE
        } else {
            mLineChart.highlightValues(null)
            tvMarker.visibility = View.INVISIBLE
            tvMarkerLand.visibility = View.INVISIBLE
            viewSummary.visibility = View.VISIBLE
        }
    }

    private fun showSampling(show: Boolean) {
        // The sampling layout and the summary are mutually exclusive in both orientations.
        if (show) {
            chatSummarize.visibility = View.GONE
            landscapeChatSummarize.visibility = View.GONE
            layoutSample.visibility = View.VISIBLE
            layoutLandscapeSample.visibility = View.VISIBLE
        } else {
            chatSummarize.visibility = View.VISIBLE
            landscapeChatSummarize.visibility = View.VISIBLE
            layoutSample.visibility = View.GONE
            layoutLandscapeSample.visibility = View.GONE
        }

    }

    private fun showSummary(left: Boolean, right: Boolean) {
        // The divider is shown only when both sides are visible.
        if (left && right) {
            leftView.visibility = View.VISIBLE
            divider.visibility = View.VISIBLE
            rightView.visibility = View.VISIBLE
            landLeftView.visibility = View.VISIBLE
            landDivider.visibility = View.VISIBLE
            landRightView.visibility = View.VISIBLE
        } else if (left) {
            leftView.visibility = View.VISIBLE
            divider.visibility = View.GONE
            rightView.visibility = View.GONE
            landLeftView.visibility = View.VISIBLE
            landDivider.visibility = View.GONE
            landRightView.visibility = View.GONE
        } else if (right) {
            leftView.visibility = View.GONE
            divider.visibility = View.GONE
            rightView.visibility = View.VISIBLE
            landLeftView.visibility = View.GONE
            landDivider.visibility = View.GONE
            landRightView.visibility = View.VISIBLE
        } else {
            leftView.visibility = View.GONE
            divider.visibility = View.GONE
            rightView.visibility = View.GONE
            landLeftView.visibility = View.GONE
            landDivider.visibility = View.GONE
            landRightView.visibility = View.GONE
        }
    }
}
