/*
 * Hosts a chart screen opened by router path. It picks one of five chart kinds from an integer
 * type, creates the matching view model and child chart fragment, and drives a floating action
 * menu. Arguments are read in onCreate, and a JSON "params" string, when present, overwrites them.
 * onViewCreated then binds the menu, sets up the view model and its observers, publishes the menu
 * tags, attaches the child fragment and lays out the menu for the current orientation. Menu taps
 * change LiveData in the view model, open a calendar whose chosen day is sent to the child
 * fragment, or post a page-jump event that this fragment handles itself.
 */
package com.drabevan.module.chart.fragment

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.jakewharton.threetenabp.AndroidThreeTen
import com.drabevan.common.service.app.IApp
import com.drabevan.external.utils.DialogUtils
import com.drabevan.external.utils.json.toBean
import com.drabevan.module.chart.IChartSettingChangeListener
import com.drabevan.module.chart.LumiChartManager
import com.drabevan.module.chart.R
import com.drabevan.module.chart.event.PageJumpEvent
import com.drabevan.module.chart.router.api.BarChartStyle
import com.drabevan.module.chart.router.api.ChartJsonConfigEntity
import com.drabevan.module.chart.router.api.StateChartStyle
import com.drabevan.module.chart.router.api.StatusTypeV2
import com.drabevan.module.chart.utils.CommonUtils
import com.drabevan.module.chart.utils.WebUtils
import com.drabevan.module.chart.viewmodel.BaseChartViewModel
import com.drabevan.module.chart.viewmodel.CurveChartViewModel
import com.drabevan.module.chart.viewmodel.EletricChartViewModel
import com.drabevan.module.chart.viewmodel.FloatingMenuViewModel
import com.drabevan.module.chart.viewmodel.StackedBarChartViewModel
import com.drabevan.module.chart.viewmodel.StateChartViewModel
import com.drabevan.module.chart.viewmodel.ZigbeeChartViewModel
import com.drabevan.module.chart.web.SettingWebActivity
import com.drabevan.module.chart.widget.calendar.CalendarDialogWithChartHelper
import com.drabevan.commonui.materialcalendarview.CalendarDay
import com.drabevan.commonui.materialcalendarview.MaterialCalendarView
import com.drabevan.module.chart.widget.menubutton.FloatingActionButton
import com.drabevan.module.chart.widget.menubutton.FloatingActionMenu
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Calendar

/**
 * The class is open; subclasses can override isRnModel, isSupportSetting, isSupportRotate,
 * isSupportShowDetail and onPageJumpEvent.
 */
@Route(path = "/lm_msg_chart/main/fragment")
open class ChartRootFragment : BaseChartFragment() {
    /**
     * Stays null when chartType is outside 1..5; every later use goes through ?., so those calls
     * then do nothing.
     */
    private var viewModel: BaseChartViewModel? = null
    /**
     * The same list instance is cleared, refilled and set as the LiveData value on each
     * updateMenuButtons call.
     */
    private val menuButtons = mutableListOf<String>()

    private var title: String? = null
    private var did: String? = null
    private var model: String? = null
    private var dimension: String? = null
    private var privateProtocol: String? = null
    private var serviceType: String? = null

    /**
     * 1 curve, 2 stacked bar, 3 zigbee, 4 state, 5 electric, as mapped in initViewModels and
     * refreshFragment; -1 selects no chart.
     */
    private var chartType: Int = -1

    /**
     * Applied only when the created view model has the matching type; otherwise ignored.
     */
    private var barChartStyle: BarChartStyle? = null
    private var stateChartStyle: StateChartStyle? = null

    private var onlineResId: String? = null
    private var offlineResId: String? = null
    /**
     * Assigned in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var fm_menu: FloatingActionMenu

    /**
     * The child chart that receives date changes and, on pad, hosts the zigbee calendar dialog.
     */
    private var newFragment: Fragment? = null
    /**
     * Created on first calendar open and reused, so its date listener is registered only once.
     */
    private var calendarDialogWithChartHelper: CalendarDialogWithChartHelper? = null
    /**
     * Read from the ENABLE_RIGHT_SETTING argument (default true) and combined with the global
     * setting flag in isSupportSetting.
     */
    private var enabledRightSetting: Boolean = true

    private var params: String? = null


    override fun isRoot(): Boolean {
        return true
    }

    /**
     * ViewModelProvider(this).get returns the instance already in this fragment's store if one
     * exists, so a recreated view reuses it; initViewModel is still called again each time.
     */
    private fun initViewModels() {
        when(chartType) {
            1 -> {
                viewModel = ViewModelProvider(this).get(CurveChartViewModel::class.java)
            }

            2 -> {
                viewModel = ViewModelProvider(this).get(StackedBarChartViewModel::class.java)
            }

            3 -> {
                viewModel = ViewModelProvider(this).get(ZigbeeChartViewModel::class.java)
            }

            4 -> {
                viewModel = ViewModelProvider(this).get(StateChartViewModel::class.java)
            }

            5 -> {
                viewModel = ViewModelProvider(this).get(EletricChartViewModel::class.java)
            }
        }

        // These flags are set before initViewModel runs. Missing values fall back to "" and the
        // dimension to "day", while offlineResId and privateProtocol may be passed as null.
        viewModel?.isPadModel = isPadModel()
        viewModel?.isRnModel = isRnModel()
        viewModel?.isSupportRotate = isSupportRotate()
        viewModel?.isSupportSetting = isSupportSetting()
        viewModel?.initViewModel(title?:"", dimension?:"day", did?:"", model?:"", serviceType?:"", onlineResId?: "", offlineResId, privateProtocol)

        // Observers use viewLifecycleOwner, so this method is only valid after the view exists,
        // which is why onViewCreated calls it.
        if(viewModel is FloatingMenuViewModel) {
            (viewModel as FloatingMenuViewModel).switchFullYAxis?.let {
                // Swaps the label and icon of the existing full_y_axis button: true shows the
                // autofit text with the back icon, false restores the full-scale text and icon.
                it.observe(viewLifecycleOwner) { fullYAxis ->
                    val desc = getString(if (fullYAxis) R.string.curve_zigbee_weak_autofit else R.string.curve_full_scale)
                    val resId = if (fullYAxis) R.drawable.ic_back_full_y_axis else R.drawable.ic_full_y_axis
                    changeMenuContent(desc, "full_y_axis", resId)
                }
            }

            (viewModel as FloatingMenuViewModel).showFloatButtonLiveData?.let {
                // A null or empty list hides the menu. Otherwise every button is removed and
                // rebuilt, so republishing a list does not duplicate buttons; unknown tags are
                // skipped.
                it.observe(viewLifecycleOwner) {
                    if(it.isNullOrEmpty()) {
                        fm_menu.visibility = View.GONE
                    } else {
                        fm_menu.removeAllMenuButtons()
                        fm_menu.visibility = View.VISIBLE

                        it.forEach { buttonTag ->
                            when(buttonTag) {
                                "full_y_axis" -> {
                                    addMenuButtons(getString(R.string.curve_full_scale), "full_y_axis", R.drawable.ic_full_y_axis)
                                }

                                "show_detail" -> {
                                    addMenuButtons(getString(R.string.curve_current_data_detail), "show_detail", R.drawable.ic_informatione)
                                }

                                "date_choose" -> {
                                    addMenuButtons(getString(R.string.curve_select_date), "date_choose", R.drawable.ic_calendar)
                                }

                                "style_change" -> {
                                    addMenuButtons(getString(R.string.curve_style_switch), "style_change", R.drawable.ic_state_style)
                                }
                            }
                        }
                    }
                }
            }
        }

        // For example, a barChartStyle combined with chartType 1 is dropped, because the view
        // model is a CurveChartViewModel.
        barChartStyle?.let {
            if(viewModel is StackedBarChartViewModel) {
                (viewModel as StackedBarChartViewModel).setBarChartStyle(it)
            }
        }

        stateChartStyle?.let {
            if(viewModel is StateChartViewModel) {
                (viewModel as StateChartViewModel).stateChartStyle = it
            }
        }
    }

    /**
     * Runs only for non-empty params. Every field is reassigned from the JSON, even to null, so
     * JSON values replace the arguments. The title falls back to the device name. If parsing
     * throws, the trace is printed and fields set before the failure keep their new values.
     */
    private fun loadByParams() {
        if(params.isNullOrEmpty()) return

        try {
            val chartParams = params?.toBean(ChartJsonConfigEntity::class.java)

            title = chartParams?.params?.title ?: chartParams?.device?.deviceName
            onlineResId = chartParams?.params?.chartConfig?.onlineConfig?.dataKey
            offlineResId = chartParams?.params?.chartConfig?.offlineConfig?.dataKey
            dimension = chartParams?.params?.chartConfig?.dimension
            // An unrecognised or missing chartType string maps to -1, and no view model or child
            // fragment is created.
            chartType = when (chartParams?.params?.chartConfig?.chartType ?: "") {
                "events" -> {
                    val statusTypeList = mutableListOf<StatusTypeV2?>()
                    // The events are reversed before building the bar style, so JSON events [a, b,
                    // c] become style entries [c, b, a]. The status branch below keeps JSON order.
                    chartParams?.params?.chartConfig?.onlineConfig?.events?.asIterable()?.reversed()?.forEach {
                        statusTypeList.add(StatusTypeV2(it?.event, CommonUtils.parseHexColor(it?.color), it?.desc))
                    }

                    barChartStyle = BarChartStyle(onlineResId, statusTypeList)
                    2
                }

                "curve" -> {
                    1
                }

                "zigbee" -> {
                    3
                }

                "status" -> {
                    val onlineStatusTypeList = mutableListOf<StatusTypeV2?>()
                    chartParams?.params?.chartConfig?.onlineConfig?.events?.forEach {
                        onlineStatusTypeList.add(StatusTypeV2(it?.event, CommonUtils.parseHexColor(it?.color), it?.desc))
                    }

                    val offlineStatusTypeList = mutableListOf<StatusTypeV2?>()
                    chartParams?.params?.chartConfig?.offlineConfig?.events?.forEach {
                        offlineStatusTypeList.add(StatusTypeV2(it?.event, CommonUtils.parseHexColor(it?.color), it?.desc))
                    }

                    // The state style carries separate online and offline event lists keyed by
                    // their data keys; the remaining constructor arguments are fixed at null,
                    // false and null.
                    stateChartStyle = StateChartStyle(onlineResId, onlineStatusTypeList, offlineResId, offlineStatusTypeList, null, false, null)

                    4
                }

                "electric" -> {
                    5
                }

                else -> -1
            }

            did = chartParams?.device?.did
            model = chartParams?.device?.model

            serviceType = chartParams?.params?.chartConfig?.serviceType
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getResLayoutId(): Int {
        return R.layout.__chart_root_fragment
    }

    /**
     * AndroidThreeTen.init loads the time-zone data that threetenabp needs before any
     * java.time-style API is used. The isRegistered guard matters because EventBus throws when an
     * object registers twice, and onViewCreated registers as well.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidThreeTen.init(requireContext().applicationContext)

        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        arguments?.let {
            title = it.getString("TITLE")
            did = it.getString("DID")
            model = it.getString("MODEL")
            dimension = it.getString("DIMENSION")
            privateProtocol = it.getString("PRIVATE_PROTOCOL")
            serviceType = it.getString("SERVICE_TYPE")

            onlineResId = it.getString("ONLINE_RES_ID")
            offlineResId = it.getString("OFFLINE_RES_ID")
            // A missing CHART_TYPE argument gives -1, the same "no chart" value used by
            // loadByParams.
            chartType = it.getInt("CHART_TYPE", -1)

            barChartStyle = it.getParcelable("BAR_CHART_STYLE")
            stateChartStyle = it.getParcelable("STATE_CHART_STYLE")

            enabledRightSetting = it.getBoolean("ENABLE_RIGHT_SETTING", true)

            params = it.getString("params")

            // Called after all arguments are read, so the params JSON has the last word.
            loadByParams()
        }
    }

    /**
     * Both the global flag and the argument must be true; a null global config gives false.
     */
    open fun isSupportSetting(): Boolean {
        return (LumiChartManager.instance.chartConfig?.isEnableSetting ?: false) && enabledRightSetting
    }

    /**
     * Zigbee charts (type 3) never rotate. Other types follow the global flag, which is false when
     * no config is set.
     */
    open fun isSupportRotate(): Boolean {
        val isSupportRotationChart = LumiChartManager.instance.chartConfig?.isEnableRotate ?: false

        return when (chartType) {
            3 -> {
                // Zigbee 类型的图表不支持横屏
                false
            }
            else -> {
                isSupportRotationChart
            }
        }
    }

    /**
     * Returns true unless support_show_detail is explicitly false; a missing argument counts as
     * true.
     */
    open fun isSupportShowDetail(): Boolean {
        return !(arguments?.getBoolean("support_show_detail", true) == false)
    }

    open fun isRnModel(): Boolean {
        return false
    }

    /**
     * On a phone in landscape, Back asks rotationUtil to change orientation and consumes the press
     * instead of leaving. Pads and portrait phones fall through to the default handling.
     */
    override fun onBackPressedSupport(): Boolean {
        if (!isPadModel() && resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            rotationUtil?.updateOrientation()
            return true
        }
        return super.onBackPressedSupport()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        updateViewByOrientation()
    }


    /**
     * After this call, events are not delivered until onViewCreated registers again for a new
     * view.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        if(EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Delivered on the main thread. Type 101 opens device settings through the app service found
     * by router; nothing happens if that service is not an IApp. Type 102 opens the history web
     * page. Other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onPageJumpEvent(event: PageJumpEvent) {
        if(event.jumpType == 101) {
            val iApp = ARouter.getInstance().build("/app/IApp").navigation()
            if(iApp is IApp) {
                iApp.goToDeviceSettingPage(viewModel?.did ?: "", viewModel?.model ?: "", viewModel?.privateProtocol)
            }
        } else if (event.jumpType == 102) {
            if(isPadModel()) {
                val webAppBundle = Bundle()
                val padDialogBundle = Bundle()
                // The resource id and end time come from the view model, while did, model and
                // title come from this fragment's fields. The end time falls back to the current
                // time.
                padDialogBundle.putStringArray("resourceIds", arrayOf<String?>(viewModel?.onlineResourceId))
                webAppBundle.putBoolean("other_module", true)
                webAppBundle.putString("other_aiot_type", "device_history")
                webAppBundle.putString("did", did)
                webAppBundle.putString("model", model)

                webAppBundle.putString("deviceName", title)

                webAppBundle.putBundle("resourceIds", padDialogBundle)
                webAppBundle.putLong("endTime", viewModel?.logEndTime ?: System.currentTimeMillis())

                webAppBundle.putBoolean("hideRight", true)
                webAppBundle.putString("router_pad_container_path", "/app/PadBaseDialogContainer")
                webAppBundle.putBoolean("ignoreFitContent", true)
                ARouter.getInstance().build("/web/WebActivity")
                    .with(webAppBundle).navigation()
            } else {
                SettingWebActivity.start2(activity,
                    WebUtils.assembleWebParams(
                        did,
                        model,
                        arrayOf<String>(viewModel?.onlineResourceId ?: ""),
                        viewModel?.logEndTime ?: System.currentTimeMillis()
                    ),
                    title
                )
            }
        }
    }

    /**
     * When the container already holds a fragment, for example one restored by the FragmentManager
     * after recreation, that one is kept and the new instance is discarded, so charts are never
     * stacked. An unknown type keeps the previous newFragment, which is null the first time, so
     * nothing is added.
     */
    private fun refreshFragment() {
        newFragment = when(chartType) {
            1 -> {
                AnalogCurveChartFragment()
            }

            2 -> {
                StackedBarChartFragment()
            }

            3 -> {
                ZigbeeSignalFragment()
            }

            4 -> {
                StateChartFragment()
            }

            5 -> {
                ElectricStatisticsFragment()
            }

            else -> newFragment
        }
        val existing = getChildFragmentManager().findFragmentById(R.id.chart_root_container)
        if (existing != null) {
            newFragment = existing
            return
        }
        if (newFragment != null) {
            getChildFragmentManager().beginTransaction()
                    .add(R.id.chart_root_container, newFragment!!)
                    .commit()
        }
    }

    /**
     * In landscape the menu gets a fixed width from dp_64; in portrait it wraps its content. The
     * same two dimensions feed both layout updates.
     */
    private fun updateViewByOrientation() {
        val orientation = resources.configuration.orientation

        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            fm_menu.setMenuLayoutParams(ViewGroup.MarginLayoutParams(resources.getDimension(R.dimen.dp_64).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT))

            fm_menu.updateLandscapeLayout(resources.getDimension(R.dimen.dp_20), resources.getDimension(R.dimen.dp_65))
        } else {
            fm_menu.setMenuLayoutParams(ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))

            fm_menu.updatePortraitLayout(resources.getDimension(R.dimen.dp_20), resources.getDimension(R.dimen.dp_65))
        }
    }

    /**
     * Tags depend on chart type and, for types 1 and 2, on the view model's serviceType. For
     * example, type 1 with S_SENSOR_VARIATION_HUMAN_COUNT gives [show_detail, date_choose]; if
     * support_show_detail is false, only [date_choose] remains. Setting the value triggers the
     * observer added in initViewModels.
     */
    private fun updateMenuButtons() {
        menuButtons.clear()

        when(chartType) {
            1 -> {
                when(viewModel?.serviceType) {
                    "S_SENSOR_AVG_ILLUMINATION" ->
                        menuButtons.add("full_y_axis")

                    "S_SENSOR_VARIATION_HUMAN_COUNT" -> {
                        menuButtons.add("show_detail")
                        menuButtons.add("date_choose")
                    }

                    "S_SENSOR_STAY_HUMAN_COUNT" -> {
                        menuButtons.add("date_choose")
                    }

                    else -> {
                        //default add 3 item
                        menuButtons.add("full_y_axis")
                        menuButtons.add("show_detail")
                        menuButtons.add("date_choose")
                    }
                }
            }

            2 -> {
                when(viewModel?.serviceType) {
                    "S_SENSOR_AVG_REMAIN_TIME", "S_SENSOR_MOVING_DISTANCE" ->
                        menuButtons.add("date_choose")

                    "S_SENSOR_STATICS_HUMAN_COUNT" ->
                            menuButtons.add("date_choose")

                    else -> {
                        menuButtons.add("show_detail")
                        menuButtons.add("date_choose")
                    }
                }
            }

            3 -> {
                menuButtons.add("date_choose")
            }

            4 -> {
                menuButtons.add("show_detail")
                menuButtons.add("date_choose")
                menuButtons.add("style_change")
            }

            5 -> {
                menuButtons.add("date_choose")
            }
        }

        if(!isSupportShowDetail()) {
            menuButtons.remove("show_detail")
        }

        // If viewModel is null, nothing is published and the menu keeps its layout default.
        viewModel?.showFloatButtonLiveData?.value = menuButtons
    }

    /**
     * The tag set here is the key that menuClickListener dispatches on and that changeMenuContent
     * searches for.
     */
    private fun addMenuButtons(label: String, tag: String, resId: Int) {
        val childButton = FloatingActionButton(activity)
        childButton.setColors(
            resources.getColor(R.color.white),
            resources.getColor(R.color.white),
            resources.getColor(R.color.lm_color_bg)
        )
        childButton.setShadowColor(resources.getColor(R.color.lm_color_outline))
        childButton.setButtonSize(1)
        childButton.setImageResource(resId)
        childButton.setLabelText(label)
        childButton.setTag(tag)
        childButton.setOnClickListener(menuClickListener)
        fm_menu.addMenuButton(childButton)
    }

    /**
     * Compares tags with ===. This matches because both sides use the literal "full_y_axis", and
     * the JVM interns string literals. Only the first matching button is updated.
     */
    private fun changeMenuContent(label: String, tag: String, resId: Int) {
        val count = fm_menu.getChildCount()
        for (i in 0 until count) {
            val view: View = fm_menu.getChildAt(i)
            if (view is FloatingActionButton && view.getTag() === tag) {
                view.setImageResource(resId)
                view.setLabelText(label)
                break
            }
        }
    }

    /**
     * Views without a String tag are ignored.
     */
    private val menuClickListener: View.OnClickListener = View.OnClickListener { view: View ->
        if (view.getTag() is String) {
            when (view.getTag().toString()) {
                "date_choose" -> {
                    showCalendarDialog()
                    fm_menu.close(true)
                }

                "full_y_axis" -> {
                    // Requires switchFullYAxis to hold a non-null value, otherwise !! throws.
                    // Closing is posted to a later pass of the message loop rather than done
                    // immediately.
                    viewModel?.switchFullYAxis?.value = !viewModel?.switchFullYAxis?.value!!
                    fm_menu.post {
                        fm_menu.close(true)
                    }
                }

                "show_detail" -> {
                    // Setting the value to true and then false delivers both values, one after the
                    // other, to active observers. The posted event with type 102 is received by
                    // this fragment's own onPageJumpEvent, which opens the history page.
                    viewModel?.showDetail?.value = true
                    viewModel?.showDetail?.value = false
                    fm_menu.close(true)
                    EventBus.getDefault().post(PageJumpEvent(102, ""))
                }

                //change chart style
                "style_change" -> {
                    // Toggles between style_1 and style_2; any other current value becomes
                    // style_1. A null value throws at the !!.
                    viewModel?.chartStyleLiveData?.value!!.let {
                        viewModel?.chartStyleLiveData?.value = if(it == "style_1") "style_2" else "style_1"
                    }
                    fm_menu.close(true)
                }

                else -> {
                    CommonUtils.log("unsupport menu")
                }
            }
        }
    }

    /**
     * CalendarDay months are 1-based and Calendar months 0-based. For example, day 5 of month 3
     * becomes Calendar month index 2. clear() zeroes the time fields, so the result is local
     * midnight of the chosen day.
     */
    private fun showCalendarDialog() {
        if(calendarDialogWithChartHelper == null) {
            calendarDialogWithChartHelper = CalendarDialogWithChartHelper(did)
            calendarDialogWithChartHelper?.setOnDateSelectedListener(object : CalendarDialogWithChartHelper.OnDateSelectedListener {
                override fun onDialogDateLive() {
                }

                override fun onDateSelected(widget: MaterialCalendarView, date: CalendarDay, selected: Boolean) {
                    val calendar = Calendar.getInstance()
                    calendar.clear()
                    calendar.set(date.year, date.month - 1, date.day)

                    // The date reaches the child only if it implements
                    // IChartSettingChangeListener.
                    if (newFragment is IChartSettingChangeListener) {
                        (newFragment as IChartSettingChangeListener).onDateChanged(calendar.timeInMillis)
                    }
                }
            })
        }

        // On pad, the zigbee detail also shows the dialog through DialogUtils
        if(isPadModel() && newFragment is ZigbeeSignalFragment) {
            calendarDialogWithChartHelper?.getOrCreateDialog(activity)?.let {
                DialogUtils.INSTANCE.showDialog(it, newFragment!!, true, 5)
            }
        }

        // This runs in every case, including after the pad zigbee branch above, with a flag that
        // is true in landscape.
        calendarDialogWithChartHelper?.showWithNavigationSetting(activity, resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
    }

    /**
     * Order matters: fm_menu must be bound before initViewModels (its observers use it), and the
     * view model must exist before updateMenuButtons reads its serviceType. The child fragment and
     * the orientation layout come last.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fm_menu = view.findViewById(R.id.fm_menu)

        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        initViewModels()

        updateMenuButtons()
        refreshFragment()

        updateViewByOrientation()
    }
}
