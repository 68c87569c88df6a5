/*
 * Keeps the Application and starts ARouter with it in init; tablet detection always reports false.
 */
package com.evririo.aqaralife.utils

import android.app.Application
import com.alibaba.android.arouter.launcher.ARouter

class RouterHelper {

    companion object {
        private var app: Application? = null

        @JvmStatic
        fun init(application: Application) {
            app = application
            // Call once with the Application before any ARouter navigation.
            ARouter.init(application)
        }

        /**
         * 是否是平板
         */
        @JvmStatic
        fun isTablet(): Boolean = false
    }
}
