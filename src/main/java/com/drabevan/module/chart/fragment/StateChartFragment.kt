/*
 * Shows a device's state history as a bar or line chart over a day or week, with its log entries
 * listed below in a RecyclerView. LiveData observers on StateChartViewModel set the date mode and
 * chart style and push new chart data into the view. The chart is the header item of a
 * MultiTypeAdapter list, so its view exists only once ChartAreaViewBinder has bound it, and
 * initChartView retries through post until then. Touch listeners on both charts page through
 * periods, report zoom, and lock vertical list scrolling during horizontal gestures through the
 * shared canScrollVertical flag. In portrait the date radio sits under the title bar and the logs
 * are listed; in landscape the radio moves into the title bar and only the chart is shown, resized
 * to the list's height after a short delay.
 */
package com.drabevan.module.chart.fragment

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.github.mikephil.charting.charts.BarLineChartBase
import com.github.mikephil.charting.charts.Chart
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.ChartData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.gyf.immersionbar.ImmersionBar
import com.drabevan.module.chart.DeviceChartUtils
import com.drabevan.module.chart.IChartSettingChangeListener
import com.drabevan.module.chart.R
import com.drabevan.module.chart.bean.LogEntity
import com.drabevan.lib.chart.StateBarLineChartTouchListener
import com.drabevan.module.chart.common.ChartConstants
import com.drabevan.module.chart.event.PageJumpEvent
import com.drabevan.module.chart.statechart.ChartAreaViewBinder
import com.drabevan.module.chart.statechart.StateChartUtils
import com.drabevan.module.chart.statechart.StateChartView
import com.drabevan.module.chart.statechart.StateLogItemViewBinder
import com.drabevan.module.chart.statechart.entity.StateChartInfo
import com.drabevan.module.chart.utils.AggregateDataUtil
import com.drabevan.module.chart.utils.WebUtils
import com.drabevan.module.chart.viewmodel.StateChartViewModel
import com.drabevan.module.chart.web.SettingWebActivity
import com.drabevan.module.chart.widget.dateradio.DatePeriodRadio
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.concurrent.TimeUnit

import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter

import org.greenrobot.eventbus.EventBus

/**
 * Both listener interfaces are implemented with empty bodies here, so chart value selection and
 * setting callbacks have no effect; style changes arrive through chartStyleLiveData instead.
 */
class StateChartFragment : BaseChartFragment(), OnChartValueSelectedListener, IChartSettingChangeListener {

    /**
     * Looked up by id in onViewCreated; all are nullable and are used through safe calls or after
     * a null check, so a missing id only skips that step.
     */
    private var status_bar: View? = null
    private var title_bar: View? = null
    private var iv_back_left: View? = null
    private var tv_title_left: TextView? = null
    private var tv_title_center: TextView? = null
    private var iv_change_orientation: View? = null
    private var iv_setting: View? = null
    private var recycler_view_states: RecyclerView? = null
    private var view_scroll_shadow: View? = null
    private var date_radio: DatePeriodRadio? = null
    /**
     * Comes from the chart-area binder, not from the layout; it stays null until the header item
     * is bound, and every chart call is a safe call, so updates made before then are dropped.
     */
    private var mChartView: StateChartView? = null
    /**
     * Created in initView; refreshList uses it, so any refresh that runs before initView throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mStatesAdapter: MultiTypeAdapter
    /**
     * Backing list shared with the adapter; refreshList rebuilds it each time with one
     * StateChartInfo first, followed by log rows in portrait only.
     */
    private val mItems = Items()

    private var mChartAreaViewBinder: ChartAreaViewBinder? = null

    /**
     * Read here by the arrow handlers and the date radio, which ignore input while it is true;
     * this class never sets it.
     */
    internal var mIsLoading = false
    /**
     * Set on a phone configuration change and on every pad layout pass; the next refreshList
     * consumes it to scroll to the top and, in landscape, resize the chart.
     */
    private var mIsOrientationChanged = false//方向是否发生改变

    internal lateinit var viewModel: StateChartViewModel
    /**
     * Day or week mode handed to the chart view; both the time-unit observer and the date radio
     * write it.
     */
    private var mDateMode = ChartConstants.DateMode.DAY
    /**
     * "style_1" draws the bar chart and "style_2" the line chart; any other value leaves
     * refreshChart doing nothing beyond setChartStyle.
     */
    private var mChartStyle = "style_1"

    /**
     * Auto rotation requires view-model support and a non-pad device;
     * updateViewsPositionByOrientation uses it to decide whether to show the rotate button in
     * portrait.
     */
    override fun enableAutoRotation(): Boolean {
        return viewModel.isSupportRotate && !isPadModel()
    }

    override fun isDarkMode() = true

    override fun getResLayoutId() = R.layout.fragment_state_chart

    override fun initViewModel() {
        viewModel = getViewModel(StateChartViewModel::class.java)
        viewModel.loadDeviceLogResponseLiveData.handleResultWithDialog({
            // do nothing
        })
        // Each new log list rebuilds the whole view, using chart data built for the current style.
        viewModel.chartLogEntityListLiveData.observe(viewLifecycleOwner, Observer {
            refreshChartUI(viewModel.getChartData(mChartStyle))
        })
        // Index 0 maps to DAY and 1 to WEEK; any other value keeps the previous mode but still
        // reapplies it to the chart view.
        viewModel.currentChartTimeUnitLiveData.observe(viewLifecycleOwner, Observer {
            when (it) {
                0 -> mDateMode = ChartConstants.DateMode.DAY
                1 -> mDateMode = ChartConstants.DateMode.WEEK
            }
            changeDateMode()
        })
        viewModel.chartStyleLiveData.observe(viewLifecycleOwner, Observer {
            when (it) {
                "style_1" -> mChartStyle = "style_1"
                "style_2" -> mChartStyle = "style_2"
            }
            mChartStyle = it
            // Only the chart is redrawn with data for the new style; the list, x range and no-data
            // state stay as they were.
            refreshChart(viewModel.getChartData(mChartStyle))
        })
    }

    private fun changeDateMode() {
        mChartView?.setDateMode(mDateMode)
    }

    /**
     * Each chart gets its own listener built on that chart's touch matrix. The arrows page the
     * view model's period unless a load is running, scaledX passes the zoom factor on to the chart
     * view, and startOperation/endOperation switch canScrollVertical off and back on around a
     * horizontal gesture.
     */
    private fun getChartTouchListener(chartBase: BarLineChartBase<*>): StateBarLineChartTouchListener {

        val matrix = chartBase.viewPortHandler.matrixTouch

        return object : StateBarLineChartTouchListener(chartBase, matrix, 3f) {
            /**
             * Ignored while mIsLoading is true; otherwise the view model moves to the previous
             * period and its observers redraw.
             */
            override fun leftArrowClicked() {
                if (mIsLoading) {
                    return
                }
                viewModel.prePeriod()
            }

            override fun rightArrowClicked() {
                if (mIsLoading) {
                    return
                }
                viewModel.nextPeriod()
            }

            override fun scaledX(chart: Chart<*>?, scaleX: Float) {
                mChartView?.updateZoomRange(scaleX)
            }

            override fun startOperation() {
                //水平滑动的时候，禁止recyclerView滚动
                canScrollVertical = false
            }

            /**
             * Lets the list scroll vertically again once the chart gesture ends.
             */
            override fun endOperation() {
                canScrollVertical = true
            }
        }
    }

    /**
     * Polled by the list's layout manager on each scroll attempt; true by default, false only
     * while a chart gesture is in progress.
     */
    internal var canScrollVertical = true

    override fun onValueSelected(e: Entry, h: Highlight) {
    }


    override fun onNothingSelected() {
    }

    /**
     * Views must be bound before initView and initChart run, and initChart must follow initView
     * because the chart view comes from the binder that initView creates.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        status_bar = view.findViewById(R.id.status_bar)
        title_bar = view.findViewById(R.id.title_bar)
        iv_back_left = view.findViewById(R.id.iv_back_left)
        tv_title_left = view.findViewById(R.id.tv_title_left)
        tv_title_center = view.findViewById(R.id.tv_title_center)
        iv_change_orientation = view.findViewById(R.id.iv_change_orientation)
        iv_setting = view.findViewById(R.id.iv_setting)
        recycler_view_states = view.findViewById(R.id.recycler_view_states)
        view_scroll_shadow = view.findViewById(R.id.view_scroll_shadow)
        date_radio = view.findViewById(R.id.date_radio)

        initView(view)
        initChart()
    }

    /**
     * Only forwards the date; the reload reaches the screen through the view-model observers.
     */
    override fun onDateChanged(date: Long) {
        viewModel.changeDate(date)
    }

    /**
     * Opens the web history page through ARouter inside the pad dialog container, passing the
     * device fields, a nested bundle holding the single online resource id, and the view model's
     * end time.
     */
    @Deprecated(message = "use PageJumpEvent to replace")
    fun loadWithTablet(did: String?, model: String?, deviceName: String?) {
        val bundle = Bundle()
        val bundleResIds = Bundle()
        bundleResIds.putStringArray("resourceIds", arrayOf(viewModel.onlineResourceId))
        bundle.putBoolean("other_module", true) //当前是否是外调逻辑
        bundle.putString("other_aiot_type", "device_history")//跳转类型
        bundle.putString("did", did)
        bundle.putString("model", model)
        bundle.putString("deviceName", deviceName)
        bundle.putBundle("resourceIds", bundleResIds)
        bundle.putLong("endTime", viewModel.endTime)//结束时间
        bundle.putBoolean("hideRight", true)
        bundle.putString("router_pad_container_path", "/app/PadBaseDialogContainer")
        bundle.putBoolean("ignoreFitContent", true)
        ARouter.getInstance().build("/web/WebActivity").with(bundle).navigation()
    }

    private fun initView(view: View) {
        ImmersionBar.setStatusBarView(_mActivity, status_bar)
        title_bar?.visibility = View.VISIBLE
        iv_back_left?.run {
            setOnClickListener { activity?.onBackPressed() }
        }
        // Set again by updateViewsPositionByOrientation, which hides the button in landscape and
        // on pads.
        if (viewModel.isSupportRotate) {
            iv_change_orientation?.visibility = View.VISIBLE
        } else {
            iv_change_orientation?.visibility = View.GONE
        }
        iv_change_orientation?.run {
            setOnClickListener {
                rotationUtil?.updateOrientation()
            }
        }
        if (viewModel.isSupportSetting) {
            iv_setting?.visibility = View.VISIBLE
        } else {
            iv_setting?.visibility = View.GONE
        }
        iv_setting?.run {
            setOnClickListener {
                //jump to setting page
                EventBus.getDefault().post(PageJumpEvent(101, ""))
            }
        }
        mStatesAdapter = MultiTypeAdapter(mItems)
        // Kept in a field so initChartView can read the chart view it creates; registered for
        // StateChartInfo, so the header item renders the chart.
        val binder =
            ChartAreaViewBinder(
                context,
                viewModel.did,
                viewModel.serviceType,
                viewModel.stateChartStyle
            )
        mChartAreaViewBinder = binder
        mStatesAdapter.register(StateChartInfo::class.java, binder)
        mStatesAdapter.register(LogEntity::class.java, StateLogItemViewBinder(viewModel.serviceType))
        recycler_view_states?.adapter = mStatesAdapter
        // The layout manager asks canScrollVertical on each scroll, which lets chart gestures
        // block list scrolling.
        recycler_view_states?.layoutManager = object : LinearLayoutManager(activity) {
            override fun canScrollVertically(): Boolean {
                return canScrollVertical
            }
        }
        // The shadow shows once the first fully visible item index is above 0, so the chart header
        // is no longer fully on screen. At position 0, or -1 when no item is fully visible, it is
        // hidden; position 2 shows it.
        recycler_view_states?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
                if (layoutManager != null) {
                    val firstCompletelyVisibleItemPosition =
                        layoutManager.findFirstCompletelyVisibleItemPosition()
                    view_scroll_shadow?.visibility =
                        if (firstCompletelyVisibleItemPosition > 0) View.VISIBLE else View.GONE
                }
            }
        })

        recycler_view_states?.isNestedScrollingEnabled = false

        // Ignored while loading. Indexes 0 and 1 also request a time-unit change, whose observer
        // then overwrites mDateMode with DAY or WEEK; other indexes only set mDateMode.
        date_radio?.setOnRadioSelectedListener { position ->
            if (mIsLoading) {
                return@setOnRadioSelectedListener
            }
            mDateMode = StateChartUtils.getDateModeForIndex(viewModel.serviceType, position)
            switchRadio(position)
        }
        refreshList(viewModel.logEntities)
    }

    /**
     * Applies the x range first, then rebuilds the list, chart data, latest-value summary and
     * no-data state, in that order.
     */
    private fun refreshChartUI(chartData: ChartData<*>?) {
        val xAxisValueFormatter = viewModel.xMinimum
        resetXAxisMinAndMax(xAxisValueFormatter, viewModel.xMaximum)
        //update bottom list
        refreshList(viewModel.mLogEntities)
        //update chart data
        refreshChart(chartData)
        //update index line text
        refreshChartSummarize(viewModel.mLogEntities, viewModel.mLatestEntity)

        // No-data is shown only when there are no log entities and no padding entity, so a padding
        // entity alone keeps the chart state.
        val noData = viewModel.mLogEntities.isEmpty() && viewModel.paddingEntity == null
        showNoData(noData)
    }

    /**
     * Only indexes 0 and 1 reach the view model; others are ignored.
     */
    private fun switchRadio(index: Int) {
        when (index) {
            0 -> viewModel.changeTimeUnit(0)
            1 -> viewModel.changeTimeUnit(1)
        }
    }

    /**
     * Selecting index 0 asks for time unit 0, so the first load runs in day mode.
     */
    private fun initChart() {
        initChartView()
        updateViewsPositionByOrientation()
        switchRadio(0)
    }

    private fun initChartView() {
        mChartView = mChartAreaViewBinder?.chartView
        // If the header has not been bound yet, initChart is scheduled again through post. The
        // current initChart pass still goes on to lay out the views and select index 0, so those
        // steps run once per attempt.
        if (mChartView == null) {
            post { initChart() }
            return
        }

        // Each chart gets a listener bound to its own matrix, then the current date mode and x
        // range are applied.
        mChartView?.run {
            setBarTouchListener(getChartTouchListener(barChart))
            setLineTouchListener(getChartTouchListener(lineChart))
            setDateMode(mDateMode)
            setXRange(viewModel.xMinimum, viewModel.xMaximum)
            updateLayoutForOrientation()
        }
    }

    /**
     * On a pad, orientation is fixed: portrait for the RN model, otherwise landscape. On a phone,
     * the current configuration decides.
     */
    private fun updateViewsPositionByOrientation() {

        // A 12dp dimension converted to whole pixels, used for the radio's padding.
        val margin = resources.getDimension(R.dimen.dp_12).toInt()

        val orientation: Int

        if (isPadModel()) {
            orientation = if (viewModel.isRnModel) {
                Configuration.ORIENTATION_PORTRAIT
            } else {
                Configuration.ORIENTATION_LANDSCAPE
            }
        } else {
            orientation = resources.configuration.orientation
        }

        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            tv_title_left?.visibility = View.GONE
            tv_title_center?.visibility = View.VISIBLE


            if (enableAutoRotation()) {
                iv_change_orientation?.visibility = View.VISIBLE
            }
            tv_title_center?.text = viewModel.title
            // The casts require the parent of both views to be a ConstraintLayout.
            if (date_radio != null && recycler_view_states != null) {
                val layoutParams = date_radio?.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.apply {
                    leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                    rightToRight = ConstraintLayout.LayoutParams.PARENT_ID

                    // Clears the title-bar top and bottom anchors that the landscape branch sets,
                    // so the radio hangs only below the title bar.
                    topToTop =
                        ConstraintLayout.LayoutParams.UNSET
                    bottomToBottom =
                        ConstraintLayout.LayoutParams.UNSET

                    topToBottom = R.id.title_bar

                }
                // Portrait puts the margin above and below the radio; landscape puts it on the
                // right only.
                date_radio?.setPadding(0, margin, 0, margin)
                date_radio?.layoutParams = layoutParams
                recycler_view_states?.visibility = View.VISIBLE
                val layoutParamsRecyclerViewTemperature =
                    recycler_view_states?.layoutParams as ConstraintLayout.LayoutParams

                // The list fills the space from under the radio to the bottom of the parent.
                layoutParamsRecyclerViewTemperature.topToBottom = R.id.date_radio
                layoutParamsRecyclerViewTemperature.bottomToBottom =
                    ConstraintLayout.LayoutParams.PARENT_ID

                recycler_view_states?.layoutParams = layoutParamsRecyclerViewTemperature
            }

        } else {
            tv_title_left?.visibility = View.VISIBLE
            tv_title_center?.visibility = View.GONE
            iv_change_orientation?.visibility = View.GONE
            tv_title_left?.text = viewModel.title
            if (date_radio != null && recycler_view_states != null) {
                val layoutParams = date_radio?.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.apply {
                    topToTop = R.id.title_bar
                    bottomToBottom = R.id.title_bar
                    leftToLeft = ConstraintLayout.LayoutParams.UNSET
                    rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                }
                date_radio?.setPadding(0, 0, margin, 0)
                date_radio?.layoutParams = layoutParams
                // The list stays visible in landscape, but refreshList puts only the chart header
                // in it there.
                recycler_view_states?.visibility = View.VISIBLE
            }
        }

        // Pads never show the rotate button, and each pad layout pass marks the next refreshList
        // to scroll to the top.
        if (isPadModel()) {
            iv_change_orientation?.visibility = View.GONE
            mIsOrientationChanged = true
        }

        // refreshList chooses log rows from the real configuration, not from the orientation
        // computed above, so on a pad the two can differ.
        refreshList(viewModel.logEntities)

        mChartView?.updateLayoutForOrientation()
    }

    /**
     * Only phones relayout on rotation; pads keep their fixed layout.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (!isPadModel()) {
            mIsOrientationChanged = true
            updateViewsPositionByOrientation()
        }
    }

    /**
     * chartData must be BarData for style_1 and LineData for style_2, or the cast throws; a null
     * value passes through.
     */
    fun refreshChart(chartData: ChartData<*>?) {
        mChartView?.setChartStyle(mChartStyle)
        if (mChartStyle == "style_1") {
            mChartView?.barChart?.visibility = View.VISIBLE
            mChartView?.setBarData(chartData as BarData?)
        } else if (mChartStyle == "style_2") {
            mChartView?.lineChart?.visibility = View.VISIBLE
            mChartView?.setLineData(chartData as LineData?)
        }
    }

    /**
     * Passes the log list and the latest entity to the chart view for its summary text.
     */
    fun refreshChartSummarize(list: List<LogEntity>?, latestEntity: LogEntity?) {
        mChartView?.updateLatestValue(list, latestEntity)
    }

    /**
     * Rebuilds every row and notifies the adapter of a full change.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun refreshList(logEntities: List<LogEntity>) {
        mItems.clear()

        //增加图表的数据
        val info = StateChartInfo()
        // The aggregate text is computed from the style's config over startTime to endTime and the
        // full log list; without a config, the header has none.
        if (viewModel.stateChartStyle?.aggregateConfig != null) {
            info.aggregateDesc = AggregateDataUtil.getAggregateDataResult(
                viewModel.stateChartStyle!!.aggregateConfig,
                viewModel.startTime,
                viewModel.endTime,
                viewModel.fullLogEntities
            )
        }
        mItems.add(info)
        // Log rows are added only in portrait; in landscape the list holds just the chart.
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            //竖屏才显示日志
            handleLogDataAndSetUserFeedbackUrl(logEntities)
            mItems.addAll(logEntities)
        }
        mStatesAdapter.notifyDataSetChanged()

        //刷新后重置yOffset
        if (mIsOrientationChanged) {
            mIsOrientationChanged = false

            // After 50 ms on the main thread, the list scrolls to the top, and in landscape the
            // chart's height is set to the list's height, e.g. top 120 and bottom 900 gives 780
            // px. AutoDispose ties the timer to this fragment's lifecycle.
            Observable.timer(50, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe {
                    recycler_view_states?.scrollToPosition(0)

                    if (mChartView != null && recycler_view_states != null
                        && resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
                    ) {
                        mChartView?.adjustChartHeight(recycler_view_states!!.bottom - recycler_view_states!!.top)
                    }
                }
        }
    }

    fun resetXAxisMinAndMax(xAxisMinimum: Long, xAxisMaximum: Long) {
        mChartView?.setXRange(xAxisMinimum, xAxisMaximum)
    }

    /**
     * On a pad the page opens through loadWithTablet; on a phone it opens SettingWebActivity,
     * taking the model from the view model rather than from the argument.
     */
    @Deprecated(message = "use PageJumpEvent to replace")
    override fun showDataDetails(did: String?, model: String?, deviceName: String?) {
        if (isPadModel()) {
            loadWithTablet(did, model, deviceName)
        } else {
            SettingWebActivity.start2(
                activity,
                WebUtils.assembleWebParams(did, viewModel.model, arrayOf(viewModel.onlineResourceId), viewModel.endTime),
                deviceName
            )
        }

    }


    override fun onChartStyleChanged(chartStyle: String?) {
    }

    override fun onYAxisModeChanged(yAxisMode: Boolean) {

    }

    /**
     * Does nothing when no feedback URL is configured; otherwise it writes the URL into every
     * entity, changing the same objects that the list rows then display.
     */
    private fun handleLogDataAndSetUserFeedbackUrl(
        logEntityList: List<LogEntity>
    ) {
        if (TextUtils.isEmpty(DeviceChartUtils.getInstance().getUserFeedbackUrl())) {
            return
        }
        if (logEntityList.isNotEmpty()) {
            for (entity in logEntityList) {
                entity.userFeedbackUrl = DeviceChartUtils.getInstance().getUserFeedbackUrl()
            }
        }
    }

    /**
     * Only forwards the flag to the chart view; no list rows change.
     */
    fun showNoData(noData: Boolean) {
        mChartView?.setNoDataState(noData)
    }

}
