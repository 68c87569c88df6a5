/*
 * Shows one device chart screen. Its settings come from router extras or from a JSON params
 * string, and the chart kind becomes a number in chartType: 1 curve, 2 stacked bar, 3 Zigbee
 * signal, 4 state, 5 electric. That number picks both the view model and the fragment. onCreate
 * fills the fields and configures the view model. initData then initialises the view model,
 * attaches the fragment and publishes the menu tags, which an observer turns into floating
 * buttons. Clicks dispatch on button tags, either toggling view-model LiveData or calling the
 * fragment through IChartSettingChangeListener, and a calendar helper forwards picked dates to the
 * fragment.
 */
package com.drabevan.module.chart.activity

import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.jakewharton.threetenabp.AndroidThreeTen
import com.drabevan.external.base.ui.activity.BaseActivity
import com.drabevan.external.utils.DialogUtils
import com.drabevan.external.utils.json.toBean
import com.drabevan.module.chart.IChartSettingChangeListener
import com.drabevan.module.chart.LumiChartManager
import com.drabevan.module.chart.R
import com.drabevan.module.chart.event.DeleteDatabaseEvent
import com.drabevan.module.chart.fragment.AnalogCurveChartFragment
import com.drabevan.module.chart.fragment.ElectricStatisticsFragment
import com.drabevan.module.chart.fragment.StackedBarChartFragment
import com.drabevan.module.chart.fragment.StateChartFragment
import com.drabevan.module.chart.fragment.ZigbeeSignalFragment
import com.drabevan.module.chart.router.api.BarChartStyle
import com.drabevan.module.chart.router.api.ChartJsonConfigEntity
import com.drabevan.module.chart.router.api.StateChartStyle
import com.drabevan.module.chart.router.api.StatusTypeV2
import com.drabevan.module.chart.utils.CommonUtils
import com.drabevan.module.chart.utils.WebUtils
import com.drabevan.module.chart.viewmodel.BaseChartViewModel
import com.drabevan.module.chart.viewmodel.CurveChartViewModel
import com.drabevan.module.chart.viewmodel.EletricChartViewModel
import com.drabevan.module.chart.viewmodel.StackedBarChartViewModel
import com.drabevan.module.chart.viewmodel.StateChartViewModel
import com.drabevan.module.chart.viewmodel.ZigbeeChartViewModel
import com.drabevan.module.chart.web.SettingWebActivity
import com.drabevan.module.chart.widget.calendar.CalendarDialogWithChartHelper
import com.drabevan.commonui.materialcalendarview.CalendarDay
import com.drabevan.commonui.materialcalendarview.MaterialCalendarView
import com.drabevan.module.chart.widget.menubutton.FloatingActionButton
import com.drabevan.module.chart.widget.menubutton.FloatingActionMenu
import com.drabevan.module.router.LumiRouterManager
import java.util.Calendar
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ChartActivity : BaseActivity() {
    @Autowired(name = "TITLE")
    @JvmField
    var title: String? = null

    @Autowired(name = "DIMENSION")
    @JvmField
    var dimension: String? = null

    @Autowired(name = "DID")
    @JvmField
    var did: String? = null


    @Autowired(name = "MODEL")
    @JvmField
    var model: String? = null

    @Autowired(name = "SERVICE_TYPE")
    @JvmField
    var serviceType: String? = null

    @Autowired(name = "ONLINE_RES_ID")
    @JvmField
    var onlineResId: String? = null

    @Autowired(name = "OFFLINE_RES_ID")
    @JvmField
    var offlineResId: String? = null

    @Autowired(name = "PRIVATE_PROTOCOL")
    @JvmField
    var privateProtocol: String? = null

    /**
     * -1 means no supported chart: no view model or fragment is created for it, and a JSON config
     * that maps to -1 finishes the activity.
     */
    @Autowired(name = "CHART_TYPE")
    @JvmField
    var chartType = -1

    @Autowired(name = "BAR_CHART_STYLE")
    @JvmField
    var barChartStyle: BarChartStyle? = null

    @Autowired(name = "STATE_CHART_STYLE")
    @JvmField
    var stateChartStyle: StateChartStyle? = null

    /**
     * When non-empty, this JSON config overrides the title, ids, dimension, chart type, device and
     * service fields that were filled from the plain extras.
     */
    @Autowired(name = "params")
    @JvmField
    var params: String? = null

    @Autowired(name = "router_is_tablet")
    @JvmField
    var isPadModel = false

    /**
     * The settings entry is enabled only when this flag and the global chart config both allow it.
     */
    @Autowired(name = "ENABLE_RIGHT_SETTING")
    @JvmField
    var enabledRightSetting = true

    /**
     * Null when chartType is not 1–5, which is why every use goes through a safe call.
     */
    private var viewModel: BaseChartViewModel? = null
    /**
     * Must be set before addMenuButtons runs. initData assigns it before registering the observer
     * that creates the buttons.
     */
    private lateinit var menuClickListener: View.OnClickListener

    /**
     * The fragment on screen. After recreation it is the instance the fragment manager restored,
     * not a new one.
     */
    private var newFragment: Fragment? = null
    /**
     * Built on the first date pick and reused afterwards, so its listener is attached only once.
     */
    private var calendarDialogWithChartHelper: CalendarDialogWithChartHelper? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidThreeTen.init(application)
        // Injection runs first so the JSON params parsed below can overwrite the values taken from
        // individual extras.
        ARouter.getInstance().inject(this)
        if (!params.isNullOrEmpty()) {
            try {
                // A parse or mapping failure is caught and logged below. Fields assigned before
                // the failure keep their new values and the rest keep their injected ones.
                val bean = params?.toBean(ChartJsonConfigEntity::class.java)
                // The explicit title wins. The device name is used only when the title is null.
                this.title = bean?.params?.title ?: bean?.device?.deviceName
                onlineResId = bean?.params?.chartConfig?.onlineConfig?.dataKey
                offlineResId = bean?.params?.chartConfig?.offlineConfig?.dataKey
                dimension = bean?.params?.chartConfig?.dimension
                // A missing chart type becomes the empty string, falls to the else branch and
                // yields -1.
                chartType = when (bean?.params?.chartConfig?.chartType ?: "") {
                    "status" -> {
                        //合并历史和实时的展示配置
                        val onlineConfig = arrayListOf<StatusTypeV2>().apply {
                            // Null event entries are not skipped. Each becomes a StatusTypeV2
                            // whose event, color and description are taken through safe calls.
                            bean?.params?.chartConfig?.onlineConfig?.events?.forEach {
                                add(
                                    StatusTypeV2(
                                        it?.event, CommonUtils.parseHexColor(it?.color), it?.desc
                                    )
                                )
                            }
                        }
                        val offlineConfig = arrayListOf<StatusTypeV2>().apply {
                            bean?.params?.chartConfig?.offlineConfig?.events?.forEach {
                                add(
                                    StatusTypeV2(
                                        it?.event, CommonUtils.parseHexColor(it?.color), it?.desc
                                    )
                                )
                            }
                        }
                        // The state style carries both the online and the offline key with their
                        // event lists, so one chart can show both kinds of data.
                        stateChartStyle = StateChartStyle(
                            onlineResId,
                            onlineConfig,
                            offlineResId,
                            offlineConfig,
                            null,
                            false, null
                        )
                        4
                    }
                    "zigbee" -> 3
                    "curve" -> 1
                    "electric" -> 5
                    "events" -> {
                        val config = arrayListOf<StatusTypeV2>().apply {
                            bean?.params?.chartConfig?.onlineConfig?.events?.let {
                                // Events are added last to first, so a list a, b, c becomes the
                                // style list c, b, a.
                                for (i in it.size - 1 downTo 0) {
                                    add(
                                        StatusTypeV2(
                                            it[i]?.event, CommonUtils.parseHexColor(it[i]?.color), it[i]?.desc
                                        )
                                    )
                                }
                            }
                        }
                        barChartStyle = BarChartStyle(onlineResId, config)
                        2
                    }
                    else -> -1
                }
                did = bean?.device?.did
                model = bean?.device?.model
                serviceType = bean?.params?.chartConfig?.serviceType

                // finish() does not stop the rest of onCreate. With -1 no view model is created,
                // so the view-model calls below are skipped.
                if (chartType == -1) {
                    Toast.makeText(
                        this,
                        "Not support this chart type: ${bean?.params?.chartConfig?.chartType}",
                        Toast.LENGTH_SHORT
                    ).show()
                    finish()
                }

            } catch (e: Exception) {
                Log.e(TAG, "", e)
            }
        }
        // ViewModelProvider returns the same instance across recreation, so the chart state
        // survives rotation.
        when (chartType) {
            1 -> viewModel =
                ViewModelProvider(this).get(CurveChartViewModel::class.java)

            2 -> viewModel =
                ViewModelProvider(this).get(StackedBarChartViewModel::class.java)

            5 -> viewModel =
                ViewModelProvider(this).get(EletricChartViewModel::class.java)

            4 -> viewModel =
                ViewModelProvider(this).get(StateChartViewModel::class.java)

            3 -> viewModel =
                ViewModelProvider(this).get(ZigbeeChartViewModel::class.java)

            else -> {
            }
        }
        //是否支持横屏
        var isEnableRotate = LumiChartManager.instance.chartConfig?.isEnableRotate ?: false
        // Zigbee charts never rotate, whatever the global config says.
        if (chartType == 3) {
            isEnableRotate = false
        }
        viewModel?.isPadModel = isPadModel
        viewModel?.isSupportRotate = isEnableRotate
        // Settings need both the global switch and the ENABLE_RIGHT_SETTING extra. If either is
        // false, they are off.
        viewModel?.isSupportSetting =
            (LumiChartManager.instance.chartConfig?.isEnableSetting ?: false) && enabledRightSetting
        // The view model is chosen and its flags are set before super.onCreate runs.
        super.onCreate(savedInstanceState)

        // Registered here and unregistered in onDestroy, so DeleteDatabaseEvent is delivered only
        // while the activity exists.
        EventBus.getDefault().register(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.chart_activity_statis_chart
    }

    override fun isDarkMode(): Boolean {
        return true
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Without a title, did and model, no view model is initialised, no fragment is added and
        // no menu list is published. The click listener and observers below are still set up.
        if (title != null && did != null && model != null) {
            // A missing service type or online key is passed as an empty string, while the offline
            // key and private protocol may stay null.
            viewModel?.initViewModel(
                title!!,
                dimension,
                did!!,
                model!!,
                serviceType ?: "",
                onlineResId ?: "",
                offlineResId,
                privateProtocol
            )
            // A bar style only applies to the stacked-bar view model. Any other chart type ignores
            // it.
            barChartStyle?.let {
                if (viewModel is StackedBarChartViewModel) {
                    (viewModel as StackedBarChartViewModel).setBarChartStyle(it)
                }
            }
            // A state style is only taken by the state view model. Any other chart type ignores
            // it.
            stateChartStyle?.let {
                if (viewModel is StateChartViewModel) {
                    (viewModel as StateChartViewModel).stateChartStyle = it
                }
            }

            val menuList: MutableList<String> = mutableListOf()


            // The menu list is built on every start. The fragment is added only on a fresh start:
            // after recreation the fragment manager restores it itself, and newFragment is that one.
            run {
                when (chartType) {
                    1 -> {
                        newFragment = AnalogCurveChartFragment()
                        // This reads the service type as the view model stored it, not the raw
                        // field, and it selects which menu entries the curve chart gets.
                        val serviceType = viewModel?.serviceType

                        if (serviceType == "S_SENSOR_STAY_HUMAN_COUNT") {
                            menuList.add("date_choose")
                        } else if (serviceType == "S_SENSOR_VARIATION_HUMAN_COUNT") {
                            menuList.add("show_detail")
                            menuList.add("date_choose")
                        } else {//默认数据为Y轴+可以查看数据详情&时间
                            menuList.add("full_y_axis")
                            menuList.add("show_detail")
                            menuList.add("date_choose")
                        }
                    }
                    2 -> {
                        newFragment = StackedBarChartFragment()
                        //可以查看数据详情
                        val serviceType = viewModel?.serviceType
                        // These three service types offer only date selection. Every other bar
                        // service also offers the data-detail entry.
                        when (serviceType) {
                            "S_SENSOR_AVG_REMAIN_TIME",
                            "S_SENSOR_STATICS_HUMAN_COUNT",
                            "S_SENSOR_MOVING_DISTANCE" -> {
                                menuList.add("date_choose")
                            }
                            else -> {
                                menuList.add("show_detail")
                                menuList.add("date_choose")
                            }
                        }
                    }
                    3 -> {
                        newFragment = ZigbeeSignalFragment()
                        menuList.add("date_choose")
                    }
                    4 -> {
                        newFragment = StateChartFragment()
                        menuList.add("show_detail")
                        menuList.add("date_choose")
                        menuList.add("style_change")
                    }
                    5 -> {
                        newFragment = ElectricStatisticsFragment()
                        menuList.add("date_choose")
                    }
                    else -> {
                    }
                }
                if (savedInstanceState != null) {
                    // The freshly constructed fragment is discarded here in favour of the restored
                    // one, so date and detail calls reach the fragment actually shown.
                    newFragment = supportFragmentManager.findFragmentById(R.id.fl_lumi_chart_fragment_contianer)
                } else newFragment?.let { fragment ->
                    supportFragmentManager.beginTransaction().apply {
                        add(R.id.fl_lumi_chart_fragment_contianer, fragment, "")
                    }.commit()
                }
            }
            // This value is set before the observer below exists. LiveData still delivers the
            // latest value once that observer becomes active, so the buttons are built then.
            viewModel?.showFloatButtonLiveData?.value = menuList
        }

        // Tags here must match the strings given to addMenuButtons and changeMenuContent. A view
        // without a String tag is ignored.
        menuClickListener = View.OnClickListener { target ->
            if (target.tag is String) {
                when (target.tag.toString()) {
                    "full_y_axis" -> {
                        viewModel?.switchFullYAxis?.run {
                            // Flips the current value. The switchFullYAxis observer then updates
                            // the button label and icon.
                            value = !viewModel?.switchFullYAxis?.value!!
                        }
                        // Closing is posted to run after the current click handling, unlike the
                        // other entries, which close the menu at once.
                        findViewById<FloatingActionMenu>(R.id.fm_menu).post {
                            findViewById<FloatingActionMenu>(R.id.fm_menu).close(true)
                        }
                    }
                    "show_detail" -> {
                        // Setting true and then false notifies the observers active at that moment
                        // of a one-shot request and leaves the stored value at false.
                        viewModel?.showDetail?.value = true
                        viewModel?.showDetail?.value = false
                        findViewById<FloatingActionMenu>(R.id.fm_menu).close(true)

                        // A fragment implementing IChartSettingChangeListener shows the details
                        // itself, and the early return skips the web page.
                        newFragment?.let { target ->
                            if (target is IChartSettingChangeListener) {
                                target.showDataDetails(did, model, title)
                                return@OnClickListener
                            }
                        }
                        //如果fragment没有实现此接口，则有ChartActivity进行唤起web页面查看数据详情
                        val webParams = WebUtils.assembleWebParams(did, model, null, 0)
                        SettingWebActivity.start2(this,
                            webParams,
                            title)

                    }
                    "date_choose" -> {
                        showCalendarDialog()
                        findViewById<FloatingActionMenu>(R.id.fm_menu).close(true)
                    }
                    "style_change" -> {
                        // Any value other than "style_1" toggles to "style_1". Only "style_1" goes
                        // to "style_2".
                        val oldStyle = viewModel?.chartStyleLiveData?.value as String
                        viewModel?.chartStyleLiveData?.run {
                            this.value = if ("style_1" == oldStyle) {
                                "style_2"
                            } else "style_1"
                        }
                        findViewById<FloatingActionMenu>(R.id.fm_menu).close(true)
                    }
                    else -> CommonUtils.showToast("unsupport menu")
                }
            }
        }

        // When fullAxis is true the button offers the autofit label and icon. When it is false it
        // offers the full-scale ones, so the button always names the opposite mode.
        viewModel?.switchFullYAxis?.observe(this, Observer { fullAxis ->
            val title =
                getString(if (!fullAxis) R.string.curve_full_scale else R.string.curve_zigbee_weak_autofit)
            changeMenuContent(
                title,
                "full_y_axis",
                if (!fullAxis) R.drawable.chart_ic_show_full_axis_y else R.drawable.chart_ic_show_fit_axis_y
            )
        })

        // A null or empty list hides the menu. Otherwise the buttons are rebuilt from scratch in
        // list order, and unknown tags are skipped.
        viewModel?.showFloatButtonLiveData?.observe(this, Observer { buttonList ->
            if (buttonList.isNullOrEmpty()) {
                findViewById<FloatingActionMenu>(R.id.fm_menu).visibility = View.GONE
            } else {
                findViewById<FloatingActionMenu>(R.id.fm_menu).removeAllMenuButtons()
                findViewById<FloatingActionMenu>(R.id.fm_menu).visibility = View.VISIBLE
                buttonList.forEachIndexed { index, tag ->
                    when (tag) {
                        "full_y_axis" -> {
                            addMenuButtons(
                                getString(R.string.curve_full_scale),
                                "full_y_axis",
                                R.drawable.chart_ic_show_full_axis_y
                            )
                        }
                        "show_detail" -> {
                            addMenuButtons(
                                getString(R.string.curve_current_data_detail),
                                "show_detail",
                                R.drawable.chart_ic_show_detail
                            )
                        }
                        "date_choose" -> {
                            addMenuButtons(
                                getString(R.string.curve_select_date),
                                "date_choose",
                                R.drawable.chart_ic_date_choose
                            )
                        }
                        "style_change" -> {
                            addMenuButtons(
                                getString(R.string.curve_style_switch),
                                "style_change",
                                R.drawable.chart_ic_style_change
                            )
                        }
                        else -> {

                        }
                    }
                }
            }
        })
        // Applies the menu layout for the current orientation at start. onConfigurationChanged
        // repeats this later.
        updateViewByOrientation()
    }


    /**
     * 生成浮动菜单按钮
     *
     * @param label
     * @param tag
     * @param imageRes
     */
    private fun addMenuButtons(label: String?, tag: String?, imageRes: Int) {
        // Every button uses the same green normal and pressed colors and a white ripple color.
        // Only the label, icon and tag differ between entries.
        val fabMenuItem = FloatingActionButton(this).apply {
            setColors(
                resources.getColor(R.color.chart_common_green_color),
                resources.getColor(R.color.chart_common_green_color),
                resources.getColor(R.color.chart_common_white_color)
            )
            setShadowColor(resources.getColor(R.color.chart_common_white_press_color))
            buttonSize = 1

            setImageResource(imageRes)
            labelText = label
            // The tag is how menuClickListener and changeMenuContent identify this button later.
            this.tag = tag
            setOnClickListener(menuClickListener)
        }
        findViewById<FloatingActionMenu>(R.id.fm_menu).addMenuButton(fabMenuItem)
    }

    /**
     * Scans the menu's direct children and updates the first FloatingActionButton whose tag
     * matches. If none matches, nothing changes.
     */
    private fun changeMenuContent(label: String?, tag: String?, imageRes: Int) {
        val childCount = findViewById<FloatingActionMenu>(R.id.fm_menu).childCount
        for (i in 0 until childCount) {
            val childView = findViewById<FloatingActionMenu>(R.id.fm_menu).getChildAt(i)
            if (childView is FloatingActionButton && childView.tag == tag) {
                childView.apply {
                    setImageResource(imageRes)
                    labelText = label
                }
                break
            }
        }
    }


    /**
     * 弹出日期选择框
     */
    private fun showCalendarDialog() {
        // The helper and its listener are created only once, with the did current at the first
        // call.
        if (calendarDialogWithChartHelper == null) {
            calendarDialogWithChartHelper = CalendarDialogWithChartHelper(did)
            calendarDialogWithChartHelper?.setOnDateSelectedListener(object :
                CalendarDialogWithChartHelper.OnDateSelectedListener {
                override fun onDateSelected(widget: MaterialCalendarView, date: CalendarDay, selected: Boolean) {
                    date.run {
                        // Calendar.getInstance uses the default time zone. After clear() the
                        // result is local midnight of the picked day.
                        val cal = Calendar.getInstance()
                        cal.clear()
                        // Calendar months count from zero while CalendarDay months here are
                        // shifted down by one, so month 3 is set as index 2.
                        cal[year, month - 1] = day
                        val dateMillis = cal.timeInMillis
                        // The picked day is only passed on when the fragment implements
                        // IChartSettingChangeListener. Otherwise the selection has no effect.
                        newFragment?.let {
                            if (newFragment is IChartSettingChangeListener) {
                                (newFragment as IChartSettingChangeListener).onDateChanged(dateMillis)
                            }
                        }

                    }
                }

                override fun onDialogDateLive() {

                }
            })
        }

        val isTablet =
            LumiRouterManager.instance.isTablet
        // The DialogUtils path runs only on tablets showing a Zigbee fragment.
        // showWithNavigationSetting below is called in every case.
        if (isTablet) {
            //平板且是ZIGBEE类型的图表时，通过DialogUtils展示日期对话框
            if (newFragment is ZigbeeSignalFragment) {
                val dialog = calendarDialogWithChartHelper?.getOrCreateDialog(this)
                if (dialog != null) {
                    DialogUtils.INSTANCE.showDialog(
                        dialog,
                        newFragment!!,
                        true,
                        5
                    )
                }
            }
        }

        // The landscape flag is read from the current configuration each time the dialog opens.
        calendarDialogWithChartHelper?.showWithNavigationSetting(
            this,
            resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        )
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateViewByOrientation()
    }

    override fun onDestroy() {
        super.onDestroy()

        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveDeleteDatabase(deleteDatabaseEvent: DeleteDatabaseEvent) {
        // Events for other devices are ignored by this did check.
        if (deleteDatabaseEvent.deviceId == did) {
            //对应设备的数据库被删除了，暂不处理
        }

    }


    /**
     * 根据屏幕的横竖更新浮动菜单的布局
     */
    private fun updateViewByOrientation() {
        // In landscape the menu gets a fixed width from a dimension resource. In portrait both
        // sizes wrap the content.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            findViewById<FloatingActionMenu>(R.id.fm_menu).run {
                setMenuLayoutParams(
                    ViewGroup.MarginLayoutParams(
                        resources.getDimension(R.dimen.chart_common_side_land_width).toInt(),
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                )
                updateLandscapeLayout(
                    resources.getDimension(R.dimen.chart_real_time_side_margin),
                    resources.getDimension(R.dimen.chart_menu_side_bottom_margin)
                )
            }
        } else {
            findViewById<FloatingActionMenu>(R.id.fm_menu).run {
                setMenuLayoutParams(
                    ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                )
                updatePortraitLayout(
                    resources.getDimension(R.dimen.chart_real_time_side_margin),
                    resources.getDimension(R.dimen.chart_menu_side_bottom_margin)
                )
            }
        }
    }

    companion object {
        /**
         * Used as the log tag for the JSON parsing failure in onCreate.
         */
        val TAG: String = ChartActivity::class.java.simpleName
    }
}
