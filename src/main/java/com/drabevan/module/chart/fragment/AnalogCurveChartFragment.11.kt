package com.drabevan.module.chart.fragment

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.lib.chart.curvechart.CurveChart
import com.drabevan.module.chart.IChartSettingChangeListener
import com.drabevan.module.chart.R
import com.drabevan.module.chart.curve.CurveChartXAxisRender
import com.drabevan.module.chart.utils.WebUtils
import com.drabevan.module.chart.view.ChartSampleSelectDialog
import com.drabevan.module.chart.viewmodel.CurveChartViewModel
import com.drabevan.module.chart.web.SettingWebActivity

/**
 *@描述 模拟曲线图
 */
class AnalogCurveChartFragment :
    BaseChartFragment(), IChartSettingChangeListener {
    override val layoutResId: Int
        get() = R.layout.module_chart_curve_chart_fragment

    lateinit var viewModel: CurveChartViewModel
    override fun initViewModel() {
        super.initViewModel()
        viewModel = getViewModel(CurveChartViewModel::class.java)
    }

    private lateinit var mLineChart: CurveChart
    private lateinit var mLineChartXAxisRender: CurveChartXAxisRender
    private val MILLISECONDS = 1000
    private var sampleDialog: ChartSampleSelectDialog? = null
    private var typeDialog: ChartSampleSelectDialog? = null

    /**
     * 监听屏幕旋转
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // On a pad the layout does not follow rotation, so orientation handling is skipped.
        if (isPadModel) {
            return
        }
        val orientation = newConfig.orientation
        onOrientationChange(orientation)
    }

    override val isDarkMode: Boolean
        get() = true

    override fun onDateChanged(date: Long) {
        // The chart is reset before the view model loads the new date, so old entries are not
        // shown against the new range.
        resetChart()
        viewModel.changeDate(date)
        val offset: Float
        // 0: day, 1: day group, 2: month group
        offset = when (viewModel.currentChartTimeUnitLiveData.value) {
            0 -> {
                0f
            }
            // Day-group offset is 720 minutes in milliseconds divided by MILLISECONDS: 720 * 60 *
            // 1000 / 1000 = 43200, i.e. 12 hours in seconds.
            1 -> {
                ((720 * 60 * 1000) / MILLISECONDS).toFloat()
            }
            2 -> {
                monthOffset.toFloat()
            }
            else -> {
                // Any other unit, including a null LiveData value, falls back to 1f.
                1f
            }
        }
        mLineChartXAxisRender.y(offset)
    }

    override fun onYAxisModeChanged(isSharedYAxis: Boolean) {

    }

    override fun onChartStyleChanged(style: String?) {

    }

    @Deprecated("use PageJumpEvent to replace")
    override fun showDataDetails(did: String?, model: String?, deviceName: String?) {
        if (isPadModel) {
            loadWithTablet(did, model, deviceName)
        } else {
            SettingWebActivity.start2(
                activity,
                WebUtils.assembleWebParams(
                    did,
                    model,
                    arrayOf(viewModel.onlineResourceId),
                    convertXToTime(mLineChart.visibleXValues[1].toFloat()),
                ),
                deviceName
            )
        }
    }

    @Deprecated("use PageJumpEvent to replace")
    fun loadWithTablet(did: String?, model: String?, deviceName: String?) {
        val item = viewModel.onlineResourceId
        val resourceIdBundle = Bundle()
        resourceIdBundle.putStringArray("resourceIds", arrayOf(item))
        val params = Bundle()
        params.putBoolean("other_module", true)
        params.putString("other_aiot_type", "device_history")
        params.putString("did", did)
        params.putString("model", model)
        params.putString("deviceName", deviceName)
        // Resource ids travel as a nested bundle holding a one-element array.
        params.putBundle("resourceIds", resourceIdBundle)
        params.putLong(
            "endTime", convertXToTime(mLineChart.visibleXValues[1].toFloat())
        )
        params.putBoolean("hideRight", true)
        params.putString("router_pad_container_path", "/app/PadBaseDialogContainer")
        params.putBoolean("ignoreFitContent", true)

        ARouter.getInstance().build("/web/WebActivity").with(params).navigation()
    }

    /**
     * Reading this before setOnBackClickListener is called throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var onBackClickListener: View.OnClickListener
    fun setOnBackClickListener(onBackClickListener: View.OnClickListener) {
        this.onBackClickListener = onBackClickListener
    }

    override fun onDestroyView() {
        // Chart cleanup runs before super.onDestroyView().
        fixChartMemoryLeaks()
        super.onDestroyView()
    }

    fun setSampleDialog(sampleDialog: ChartSampleSelectDialog?) {
        this.sampleDialog = sampleDialog
    }

    fun setTypeDialog(typeDialog: ChartSampleSelectDialog?) {
        this.typeDialog = typeDialog
    }
}
