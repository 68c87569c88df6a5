package com.drabevan.module.chart.fragment

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.drabevan.lib.chart.utils.FormatUtils
import com.drabevan.module.chart.CurveChartConfig
import com.drabevan.module.chart.IChartSettingChangeListener
import com.drabevan.module.chart.LumiChartManager
import com.drabevan.module.chart.R
import com.drabevan.module.chart.utils.TypefaceUtils
import com.drabevan.module.chart.view.ChartAvgIlluminationTipDialogUtils
import com.drabevan.module.chart.viewmodel.CurveChartViewModel

class AnalogCurveChartFragment : BaseChartFragment(), IChartSettingChangeListener {

    private lateinit var mConfig: CurveChartConfig

    lateinit var viewModel: CurveChartViewModel

    /**
     * 图表摘要信息所在的view
     */
    private lateinit var chatSummarize: View

    /**
     * 图表横屏时摘要信息所在的view
     */
    private lateinit var landscapeChatSummarize: View

    //左上角 竖屏
    private lateinit var tvTitleLeft: TextView
    private lateinit var tvContentLeft: TextView
    private lateinit var ivContentLeftTip: ImageView
    private lateinit var tvUnitLeft: TextView

    //右上角 竖屏
    private lateinit var tvTitleRight: TextView
    private lateinit var tvContentRight: TextView
    private lateinit var tvUnitRight: TextView

    //分割线 竖屏
    private lateinit var divider: View

    // 左上侧丶右上侧的容器 竖屏
    private lateinit var leftView: View
    private lateinit var rightView: View

    //左上角 横屏
    private lateinit var tvLandTitleLeft: TextView
    private lateinit var tvLandContentLeft: TextView
    private lateinit var tvLandUnitLeft: TextView

    //右上角 横屏
    private lateinit var tvLandTitleRight: TextView
    private lateinit var tvLandContentRight: TextView
    private lateinit var tvLandUnitRight: TextView

    //分割线 横屏
    private lateinit var landDivider: View

    // 左上侧丶右上侧的容器 横屏
    private lateinit var landLeftView: View
    private lateinit var landRightView: View

    /**
     * Needs chatSummarize, landscapeChatSummarize, mConfig and viewModel set first, or a lateinit
     * access throws; it observes with viewLifecycleOwner, so it must run once the view exists.
     */
    private fun initSummary() {
        //初始化视图
        tvTitleLeft = chatSummarize.findViewById(R.id.tv_summarize_title_left)
        tvContentLeft = chatSummarize.findViewById(R.id.tv_content_left)
        ivContentLeftTip = chatSummarize.findViewById(R.id.iv_content_left_tip)
        tvUnitLeft = chatSummarize.findViewById(R.id.tv_unit_left)
        tvTitleRight = chatSummarize.findViewById(R.id.tv_summarize_title_right)
        tvContentRight = chatSummarize.findViewById(R.id.tv_content_right)
        tvUnitRight = chatSummarize.findViewById(R.id.tv_unit_right)
        divider = chatSummarize.findViewById(R.id.divider)
        leftView = chatSummarize.findViewById<ConstraintLayout>(R.id.cl_title_left_layout)
        rightView = chatSummarize.findViewById<ConstraintLayout>(R.id.right_info_layout)

        // The landscape block reuses the portrait ids, and each lookup is scoped to its own
        // container, so the two sets of views stay apart.
        tvLandTitleLeft = landscapeChatSummarize.findViewById(R.id.tv_summarize_title_left)
        tvLandContentLeft = landscapeChatSummarize.findViewById(R.id.tv_content_left)
        tvLandUnitLeft = landscapeChatSummarize.findViewById(R.id.tv_unit_left)
        tvLandTitleRight = landscapeChatSummarize.findViewById(R.id.tv_summarize_title_right)
        tvLandContentRight = landscapeChatSummarize.findViewById(R.id.tv_content_right)
        tvLandUnitRight = landscapeChatSummarize.findViewById(R.id.tv_unit_right)
        landDivider = landscapeChatSummarize.findViewById(R.id.divider)
        landLeftView = landscapeChatSummarize.findViewById<ConstraintLayout>(R.id.cl_title_left_layout)
        landRightView = landscapeChatSummarize.findViewById<ConstraintLayout>(R.id.right_info_layout)

        TypefaceUtils.setDinTypeface(tvTitleLeft)
        TypefaceUtils.setDinTypeface(tvLandTitleLeft)
        TypefaceUtils.setDinTypeface(tvTitleRight)
        TypefaceUtils.setDinTypeface(tvLandTitleRight)

        // Titles show "-" until an observer supplies a value.
        tvTitleLeft.text = "-"
        tvTitleRight.text = "-"
        tvLandTitleLeft.text = "-"
        tvLandTitleRight.text = "-"

        // Both sides, in both orientations, use the same unit suffix from the config.
        tvUnitLeft.setText(getString(mConfig.unitSuffixId))
        tvLandUnitLeft.setText(getString(mConfig.unitSuffixId))

        tvUnitRight.setText(getString(mConfig.unitSuffixId))
        tvLandUnitRight.setText(getString(mConfig.unitSuffixId))

        // init listener
        viewModel.curveSummaryListLiveData.observe(viewLifecycleOwner) { list ->
            if (viewModel.serviceType == "S_SENSOR_ILLUMINATION") {
                // For S_SENSOR_ILLUMINATION the list is used only when the time unit is 1; a null
                // or other unit leaves the summary as it was.
                viewModel.currentChartTimeUnitLiveData.value?.let {
                    if (1 == it) {
                        refreshLargestLight(list)
                    }
                }
            } else {
                refreshAverageWithoutLight(list)
            }
        }

        refreshLeftContent()

        viewModel.curveLatestLogValueLiveData.observe(viewLifecycleOwner) {
            refreshNewestValue(it)
        }

        viewModel.timeInScreenLiveData.observe(viewLifecycleOwner) {
            // Both ends of the pair are widened to Long before the right title is updated.
            updateRightTitle(it.first.toLong(), it.second.toLong())
        }

        // The tip icon is shown only for S_SENSOR_AVG_ILLUMINATION; other types keep the layout's
        // default visibility.
        if (viewModel.serviceType == "S_SENSOR_AVG_ILLUMINATION") {
            ivContentLeftTip.visibility = View.VISIBLE
            ivContentLeftTip.setOnClickListener {
                ChartAvgIlluminationTipDialogUtils.forceShowTipDialog(this)
            }
        }
    }

    /**
     * 时区初始化
     */
    private fun initTimeZone() {
        // With no configured time zone, the label is set to an empty string and so is cleared.
        var timeZoneString = ""
        var timezone = LumiChartManager.getInstance().getChartConfig()?.timeZone
        if (!timezone.isNullOrEmpty()) {
            timeZoneString = getString(R.string.other_timezone_current)
            // The resource string is the format pattern, and the formatted zone is its only
            // argument.
            timeZoneString = String.format(timeZoneString, FormatUtils.formatTimeZone(timezone))
        }
        // requireView throws if this runs before the view is created or after it is destroyed.
        requireView().findViewById<TextView>(R.id.time_zone).apply {
            text = timeZoneString
        }
    }

}
