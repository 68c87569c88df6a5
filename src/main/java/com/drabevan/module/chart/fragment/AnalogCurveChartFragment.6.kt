package com.drabevan.module.chart.fragment

import android.content.res.Configuration
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.github.mikephil.charting.formatter.ValueFormatter
import com.drabevan.lib.chart.curvechart.CurveChart
import com.drabevan.lib.chart.curvechart.IAlgorithmFormatter
import com.drabevan.module.chart.CurveChartConfig
import com.drabevan.module.chart.IChartSettingChangeListener
import com.drabevan.module.chart.R
import com.drabevan.module.chart.api.DeviceSummaryLogRespondItem
import com.drabevan.module.chart.event.PageJumpEvent
import com.drabevan.module.chart.view.ChartSampleSelectDialog
import com.drabevan.module.chart.viewmodel.CurveChartViewModel
import org.greenrobot.eventbus.EventBus

class AnalogCurveChartFragment : BaseChartFragment(), IChartSettingChangeListener {
    private lateinit var mConfig: CurveChartConfig
    private lateinit var ivPadModelSettingView: ImageView

    private lateinit var layoutTop: View
    private lateinit var layoutLandscapeTop: View
    private lateinit var chatSummarize: View
    private lateinit var landscapeChatSummarize: View
    private lateinit var layoutSample: View
    private lateinit var layoutLandscapeSample: View
    private lateinit var tvTitleLeft: TextView
    private lateinit var tvContentLeft: TextView
    private lateinit var tvLandTitleLeft: TextView
    private lateinit var tvLandContentLeft: TextView
    private lateinit var mLineChart: CurveChart

    private var scrolledStartTime = 0L
    private var sampleDialog: ChartSampleSelectDialog? = null
    private var typeDialog: ChartSampleSelectDialog? = null
    lateinit var viewModel: CurveChartViewModel
    private lateinit var yAxisValueFormatter: ValueFormatter

    private fun initTopLayout() {
        layoutTop = requireView().findViewById(R.id.include_top)
        layoutLandscapeTop = requireView().findViewById(R.id.include_landscape_top)
        chatSummarize = layoutTop.findViewById(R.id.layout_chart_summarize)
        landscapeChatSummarize = layoutLandscapeTop.findViewById(R.id.layout_landscape_chart_summarize)
        layoutSample = layoutTop.findViewById(R.id.layout_chart_simple)
        layoutLandscapeSample = layoutLandscapeTop.findViewById(R.id.layout_landscape_chart_sample)
        // The landscape header starts hidden and is shown only by the pad branch below.
        layoutLandscapeTop.visibility = View.INVISIBLE

        ivPadModelSettingView = layoutLandscapeTop.findViewById(R.id.pad_model_iv_setting)

        if (viewModel.isSupportRotate()) {
          requireView().findViewById<ImageView>(R.id.iv_rotate_screen).visibility =View.VISIBLE
        } else {
          requireView().findViewById<ImageView>(R.id.iv_rotate_screen).visibility =View.GONE
        }
        if (viewModel.isSupportSetting()) {
          requireView().findViewById<ImageView>(R.id.iv_setting).visibility =View.VISIBLE
        } else {
          requireView().findViewById<ImageView>(R.id.iv_setting).visibility =View.GONE
        }

        requireView().findViewById<ImageView>(R.id.iv_rotate_screen).setOnClickListener {
            rotationUtil?.updateOrientation()
        }
        requireView().findViewById<ImageView>(R.id.iv_setting).setOnClickListener {
            EventBus.getDefault().q(PageJumpEvent(101, ""))
        }
        // On a pad, RN models keep the portrait header. All other models show only the landscape
        // header, whose settings icon posts the same jump event as iv_setting.
        if (isPadModel()) {
            if(!viewModel.isRnModel()){
                layoutLandscapeTop.visibility = View.VISIBLE
                layoutTop.visibility = View.GONE
                ivPadModelSettingView.setOnClickListener {
                    EventBus.getDefault().q(PageJumpEvent(101, ""))
                }
            }

        }
        requireView().findViewById<FrameLayout>(R.id.btn_back).setOnClickListener(onBackClickListener)
        requireView().findViewById<ImageView>(R.id.dv_back).setOnClickListener(onBackClickListener)
    }

    private fun moveToScrolledX() {
        mLineChart.moveViewToX(
            if (0L == scrolledStartTime) {
                viewModel.preloadEndTime
            } else {
                scrolledStartTime.toFloat()
            }
        )
    }

    @Suppress("unused")
    @Deprecated("use PageJumpEvent to replace")
    private fun onOrientationChange(orientation: Int) {
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            layoutLandscapeTop.visibility = View.VISIBLE
            layoutTop.visibility = View.GONE
        } else {
            layoutTop.visibility = View.VISIBLE
            layoutLandscapeTop.visibility = View.GONE
        }
    }

    /**
     * The same listener is shared by btn_back and dv_back.
     */
    private var onBackClickListener: View.OnClickListener = View.OnClickListener {
        activity?.onBackPressed()
    }

    private val onSampleClickListener = View.OnClickListener click@ { _: View ->
        if (activity != null && (activity)!!.isFinishing) {
            return@click
        }
        // The dialog is created once and reused on later clicks, so its select listener is
        // attached only once.
        if (null == sampleDialog) {
            sampleDialog = ChartSampleSelectDialog.newInstance(
                resources.getStringArray(R.array.chart_sample_interval),
                getString(R.string.curve_statistical_period))
            sampleDialog?.setChartSelectListener(SampleChartSelectListener())
        }
        // The selection is reloaded from the view model on every open, so the dialog matches the
        // current sample index.
        sampleDialog?.selectedPosition = viewModel.sampleIndex
        // Showing a DialogFragment that is already added throws, so it is removed before show is
        // called again.
        if (sampleDialog != null && sampleDialog?.isAdded == true) {
            sampleDialog?.let {
                activity?.supportFragmentManager?.beginTransaction()?.remove(it)?.commit()
            }
        }
        activity?.supportFragmentManager?.let { sampleDialog?.show(it, null) }
        return@click
    }
    private val onTypeClickListener = View.OnClickListener click@ { _: View ->
        if (activity != null && (activity)!!.isFinishing) {
            return@click
        }
        if (null == typeDialog) {
            typeDialog = ChartSampleSelectDialog.newInstance(
                resources.getStringArray(R.array.chart_data_type),
                getString(R.string.curve_statistic_type))
            typeDialog?.setChartSelectListener(TypeChartSelectListener())
        }
        typeDialog?.selectedPosition = viewModel.typeIndex
        if (typeDialog != null && typeDialog?.isAdded == true) {
            activity?.supportFragmentManager?.beginTransaction()?.remove(typeDialog!!)?.commit()
        }
        activity?.supportFragmentManager?.let { typeDialog?.show(it, null) }
        return@click
    }


    // Shows the average of the values, leaving out offline status entries
    private fun refreshAverageWithoutLight(list: MutableList<DeviceSummaryLogRespondItem>?) {
        var valueStr = "-"
        // A null or empty list leaves the value as "-". The right value is still refreshed, so any
        // old figure is cleared.
        if (!list.isNullOrEmpty()) {
            var sum = 0f
            var count = 0
            for (i in list) {
                if (viewModel.isOfflineStatusLog(i.attr)) continue
                sum += i.value.toFloat()
                count++
            }
            // Offline entries count toward neither sum nor count. For example, values 2, offline,
            // 4 give sum 6 and count 2, so the average is 3.
            val average = if (count > 0) sum / count else 0f
            val formatter = yAxisValueFormatter
            // Only an IAlgorithmFormatter can turn the average into text. With any other y-axis
            // formatter the value stays "-".
            valueStr = if (formatter is IAlgorithmFormatter) {
                // The count must be checked as well as the average. When every entry is offline,
                // average is also 0f, and without this check the result would be "0" instead of
                // "-".
                if (count == 0) {
                    "-"
                } else {
                    // An average of exactly zero is shown as "0" and is not passed through the
                    // formatter.
                    if (average == 0f) {
                        "0"
                    } else {
                        formatter.getComputedValueWithAlgthm(average)
                    }
                }
            } else {
                "-"
            }
        }
        refreshRightValue(valueStr)
    }

    private fun refreshLeftContent() {
        val valueStr = if (TextUtils.isEmpty(mConfig.mDateAverageValueStr)) {
            resources.getString(mConfig.mDateLastValueId)
        } else {
            mConfig.mDateLastValueStr
        }
        // Both headers are updated so that whichever one is visible shows the current text.
        tvContentLeft.text = valueStr
        tvLandContentLeft.text = valueStr
    }

    private fun refreshLeftValue(value: String) {
        tvTitleLeft.text = value
        tvLandTitleLeft.text = value
    }
}
