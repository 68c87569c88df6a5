/*
 * Runs a ChartRootFragment chart inside a React Native host view and sends some navigation
 * requests back to JavaScript. newInstance puts every setting into the argument Bundle and binds
 * the fragment to that host view. The view's ThemedReactContext supplies the event emitter. When
 * the view is created, the two intercept flags are read back from the arguments. After that, page
 * jumps of type 101 or 102 become onChartEvent events on the host view when their flag is set,
 * instead of getting the parent's handling.
 */
package com.drabevan.arn.pkgs.ahchart

import android.os.Bundle
import android.view.View
import com.facebook.react.bridge.Arguments
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.events.RCTEventEmitter
import com.drabevan.arn.ArnBridge
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.chart.event.PageJumpEvent
import com.drabevan.module.chart.fragment.ChartRootFragment
import com.drabevan.module.chart.router.api.BarChartStyle
import com.drabevan.module.chart.router.api.StateChartStyle

class RNChartFragment() : ChartRootFragment() {

    /**
     * Set only by the View constructor. Stays null when the no-arg constructor is used, and then
     * sendChartEvent just logs.
     */
    private var mEventEmitter: RCTEventEmitter? = null
    private var rootView: View? = null
    companion object {
        fun newInstance(
            rootView: View,
            title: String?,
            did: String?,
            model: String?,
            dimension: String?,
            interceptDeviceLog: Boolean?,
            interceptDeviceSetting: Boolean?,
            privateProtocol: String?,
            serviceType: String?,
            chartType: Int,
            onlineResId: String?,
            offlineResId: String?,
            barChartStyle: BarChartStyle?,
            stateChartStyle: StateChartStyle?,
            supportShowDetail: Boolean?,
        ): RNChartFragment {
            // The View constructor is required here so the emitter and host view exist for
            // sendChartEvent.
            val fragment = RNChartFragment(rootView)
            val args = Bundle()
            args.putString("TITLE", title)
            args.putString("DID", did)
            args.putString("MODEL", model)
            args.putString("DIMENSION", dimension)
            // A null intercept flag is stored as false, so jumps keep the parent's handling unless
            // the caller opts in.
            args.putBoolean(KEY_INTERCEPT_DEVICE_LOG, interceptDeviceLog ?: false)
            args.putBoolean(KEY_INTERCEPT_DEVICE_SETTING, interceptDeviceSetting ?: false)
            args.putString("PRIVATE_PROTOCOL", privateProtocol)
            args.putString("SERVICE_TYPE", serviceType)
            args.putString("ONLINE_RES_ID", onlineResId)
            args.putString("OFFLINE_RES_ID", offlineResId)
            args.putInt("CHART_TYPE", chartType)
            args.putParcelable("BAR_CHART_STYLE", barChartStyle)
            args.putParcelable("STATE_CHART_STYLE", stateChartStyle)
            // Unlike the intercept flags, a null supportShowDetail defaults to true.
            args.putBoolean("support_show_detail", supportShowDetail ?: true)
            fragment.arguments = args
            return fragment
        }


        private const val KEY_INTERCEPT_DEVICE_LOG = "interceptDeviceLog"
        private const val KEY_INTERCEPT_DEVICE_SETTING = "interceptDeviceSetting"
        private const val EVENT_OPEN_DEVICE_SETTING = "OpenDeviceSetting"
        private const val EVENT_OPEN_DEVICE_LOG = "OpenDeviceLog"
    }

    /**
     * The cast throws ClassCastException if the view's context is not a ThemedReactContext.
     */
    constructor(rootView: View): this() {
        this.rootView = rootView
        mEventEmitter = (rootView.context as ThemedReactContext).getJSModule(RCTEventEmitter::class.java)
    }

    /**
     * These stay false until onViewCreated copies them from the arguments, so any earlier jump
     * event takes the parent's path.
     */
    private var interceptDeviceLog = false
    private var interceptDeviceSetting = false

    override fun isRnModel(): Boolean {
        return true
    }

    override fun isSupportRotate(): Boolean {
        if (ArnBridge.getInstance().isPadMode) {
            return false
        }
        return super.isSupportRotate()
    }

    override fun onPageJumpEvent(event: PageJumpEvent) {
        // Example: jumpType 101 with interceptDeviceSetting true sends OpenDeviceSetting with
        // empty params to JavaScript. If that flag is false, or the type is anything else, the
        // event falls through to the parent.
        if (event.jumpType == 101 && interceptDeviceSetting) {
            sendChartEvent(EVENT_OPEN_DEVICE_SETTING, "")
        } else if (event.jumpType == 102 && interceptDeviceLog) {
            sendChartEvent(EVENT_OPEN_DEVICE_LOG, "")
        } else {
            super.onPageJumpEvent(event)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        showLoadingDialog()
        // The flags are restored before the parent's onViewCreated runs, and the loading dialog
        // stays up across that call.
        arguments?.let {
            interceptDeviceLog = it.getBoolean(KEY_INTERCEPT_DEVICE_LOG, false)
            interceptDeviceSetting = it.getBoolean(KEY_INTERCEPT_DEVICE_SETTING, false)
        }
        super.onViewCreated(view, savedInstanceState)
        dismissDialog()
    }
    /**
     * Builds a map with name and params and delivers it to the JavaScript onChartEvent handler,
     * addressed by the host view's id.
     */
    private fun sendChartEvent(name : String, params : String) {
        val writableMap = Arguments.createMap()
        writableMap.putString("name", name)
        writableMap.putString("params", params)
        if (mEventEmitter != null && rootView != null) {
            mEventEmitter?.receiveEvent(rootView!!.id, "onChartEvent", writableMap)
        } else {
            Logs.d("mEventEmitter or rootView is null !!!")
        }
    }
}
