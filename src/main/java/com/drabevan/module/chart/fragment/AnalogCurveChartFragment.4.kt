package com.drabevan.module.chart.fragment

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineDataSet
import com.drabevan.lib.chart.curvechart.CurveChart
import com.drabevan.lib.chart.curvechart.SingleCurveEntity
import com.drabevan.lib.chart.curvechart.YAxisRendererColoredBar
import com.drabevan.module.chart.CurveChartConfig
import com.drabevan.module.chart.IChartSettingChangeListener
import com.drabevan.module.chart.R
import com.drabevan.module.chart.common.ChartConstants
import com.drabevan.module.chart.statechart.StateChartUtils
import com.drabevan.module.chart.viewmodel.CurveChartViewModel
import com.drabevan.module.chart.widget.dateradio.DatePeriodRadio

class AnalogCurveChartFragment : BaseChartFragment(), IChartSettingChangeListener {

    private lateinit var layoutTop: View
    private lateinit var layoutLandscapeTop: View
    private lateinit var mConfig: CurveChartConfig
    private lateinit var mLineChart: CurveChart

    lateinit var viewModel: CurveChartViewModel
    private lateinit var viewType: View
    private lateinit var viewSample: View
    lateinit var tvTypeContent: TextView
    lateinit var tvSampleContent: TextView
    private lateinit var tvMarker: TextView
    private lateinit var viewTypeLand: View
    private lateinit var viewSampleLand: View
    lateinit var tvTypeContentLand: TextView
    lateinit var tvSampleContentLand: TextView
    private lateinit var tvMarkerLand: TextView
    private lateinit var viewSummary: FrameLayout

    private var scrolledStartTime: Long = 0

    private lateinit var onTypeClickListener: View.OnClickListener

    /**
     * Stays null until initRightColoredBar runs.
     */
    private var yAxisRendererColoredBar: YAxisRendererColoredBar? = null

    // Syncs the other date radio with the chosen period, then resets the chart and switches the time unit.
    private fun initDataLambda2(fragment: AnalogCurveChartFragment, radioIndex: Int) {
        // The `!!` throws if this runs while the fragment has no view, so it must only run between
        // view creation and destruction.
        val tmp = fragment.view!!.findViewById<DatePeriodRadio>(R.id.dateRadio)
        tmp.selectIndex(radioIndex, false)
        // Cleared with sampling, chart and marker so nothing from the previous period carries into
        // the new one.
        fragment.scrolledStartTime = 0
        fragment.resetSampling()
        fragment.resetChart()
        fragment.showMarkerInTop(false)
        // Date modes with no branch here leave the time unit unchanged, even though the chart and
        // sampling have already been reset above.
        when (StateChartUtils.getDateModeForIndex(fragment.viewModel.serviceType, radioIndex)) {
            ChartConstants.DateMode.SLEEP -> {
                fragment.viewModel.changeTimeUnit(0)
            }
            ChartConstants.DateMode.DAY -> {
                fragment.viewModel.changeTimeUnit(4)
            }
            ChartConstants.DateMode.WEEK -> {
                fragment.viewModel.changeTimeUnit(5)
            }
            ChartConstants.DateMode.MONTH -> {
                fragment.viewModel.changeTimeUnit(1)
            }
            ChartConstants.DateMode.YEAR -> {
                fragment.viewModel.changeTimeUnit(2)
            }
            ChartConstants.DateMode.SLEEP_NEW -> {
                fragment.viewModel.changeTimeUnit(3)
            }

            else -> {}
        }
    }

    // Syncs the other date radio with the chosen period, then resets the chart and switches the time unit.
    private fun initDataLambda1(fragment: AnalogCurveChartFragment, radioIndex: Int) {
        val tmp = fragment.view!!.findViewById<DatePeriodRadio>(R.id.dateRadioLand)
        tmp.selectIndex(radioIndex, false)
        fragment.scrolledStartTime = 0
        fragment.resetSampling()
        fragment.resetChart()
        fragment.showMarkerInTop(false)
        when (StateChartUtils.getDateModeForIndex(fragment.viewModel.serviceType, radioIndex)) {
            ChartConstants.DateMode.SLEEP -> {
                fragment.viewModel.changeTimeUnit(0)
            }
            ChartConstants.DateMode.DAY -> {
                fragment.viewModel.changeTimeUnit(4)
            }
            ChartConstants.DateMode.WEEK -> {
                fragment.viewModel.changeTimeUnit(5)
            }
            ChartConstants.DateMode.MONTH -> {
                fragment.viewModel.changeTimeUnit(1)
            }
            ChartConstants.DateMode.YEAR -> {
                fragment.viewModel.changeTimeUnit(2)
            }
            ChartConstants.DateMode.SLEEP_NEW -> {
                fragment.viewModel.changeTimeUnit(3)
            }
            else -> { }
        }
    }

    private fun initDataSet(entries: List<SingleCurveEntity<SingleCurveEntity.TimeInfo>>): LineDataSet {
        val set1 = LineDataSet(entries as List<Entry>, "LineChart").apply {
            mode = LineDataSet.Mode.LINEAR
            b1(true)
            u2(false)
            d2(2f)
            q2(3f)
            a(true)
            F1(resources.getColor(mConfig.mColorId), -1)
            Q1(resources.getColor(mConfig.mColorId))
            Y1(1f)
            k2(-1)
            o2(-1)
            v1(resources.getColor(mConfig.mColorId))
            // The fill drawable is set only while the fragment has a context. A detached fragment
            // returns the data set without one.
            context?.let { fillDrawable = ContextCompat.getDrawable(it, mConfig.mFadeId) }
        }
        set1.W1(false)
        return set1
    }

    private fun initRightColoredBar(mYAxis: YAxis) {
        mYAxis.apply {
            l(-10f)
            j0(false)
            g(true)
            h0(false)
            i0(true)
            setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART)
        }
        val t = mLineChart.viewPortHandler
        yAxisRendererColoredBar = YAxisRendererColoredBar(
            t,
            mYAxis,
            mLineChart.getTransformer(mLineChart.axisLeft.axisDependency),
            mLineChart
        )
        // Replaces the chart's right-axis renderer with the colored-bar renderer. The same
        // instance is kept in the field.
        mLineChart.setRendererRightYAxis(yAxisRendererColoredBar)
    }

    /**
     * Needs layoutTop, layoutLandscapeTop and onTypeClickListener set first, or lateinit access
     * throws. Both headers must contain every id looked up here.
     */
    private fun initSampleSelect() {
        viewType = layoutTop.findViewById(R.id.view_type)
        viewSample = layoutTop.findViewById(R.id.view_sample)
        tvTypeContent = layoutTop.findViewById(R.id.tv_type_content)
        tvSampleContent = layoutTop.findViewById(R.id.tv_sample_content)
        tvMarker = layoutTop.findViewById(R.id.tv_marker)
        viewTypeLand = layoutLandscapeTop.findViewById(R.id.view_type)
        viewSampleLand = layoutLandscapeTop.findViewById(R.id.view_sample)
        tvTypeContentLand = layoutLandscapeTop.findViewById(R.id.tv_type_content)
        tvSampleContentLand = layoutLandscapeTop.findViewById(R.id.tv_sample_content)
        tvMarkerLand = layoutLandscapeTop.findViewById(R.id.tv_marker)
        // Taken only from the landscape header; the portrait header is not searched for it.
        viewSummary = layoutLandscapeTop.findViewById(R.id.view_summarize)

        // Both orientations share one listener. The sample views get no listener here.
        viewType.setOnClickListener(onTypeClickListener)
        viewTypeLand.setOnClickListener(onTypeClickListener)
    }
}
