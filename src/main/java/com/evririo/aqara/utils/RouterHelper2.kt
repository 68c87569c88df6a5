/*
 * Decides whether the app runs in tablet mode and passes that flag to the router when it starts.
 */
package com.evririo.aqara.utils

import android.app.Application
import com.drabevan.module.router.LumiRouterManager
import com.drabevan.syspro.SysPropUtils
import com.evririo.aqara.application.base.AppContext
import com.evririo.aqara.application.utils.SPUtils
import kotlin.jvm.JvmStatic

class RouterHelper2 {

    companion object {

        /**
         * Must be assigned before initLumiRouter is called, or the lateinit read throws.
         */
        lateinit var app: Application
        /**
         * Read once and then cached, so a later setAppMode call does not change this value while
         * the process lives.
         */
        @JvmStatic
        val isTablet: Boolean by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            checkTablet()
        }

        private val IS_TABLET = "is_tablet"

        private fun checkTablet(): Boolean {
            // The system-property value is passed as the default for the stored preference in the
            // share_data file.
            val `is` = SPUtils.get(AppContext.getContext(), IS_TABLET, SysPropUtils.isTablet(), "share_data")
            return `is` as Boolean
        }

        fun initLumiRouter() {
            LumiRouterManager.instance.init(app, isTablet, "/app/PadMainActivity")
        }

        @JvmStatic
        fun setAppMode(isPad: Boolean) {
            SPUtils.put(AppContext.getContext(), IS_TABLET, isPad, "share_data")
        }

    }


}
