package com.drabevan.module.web

/**
 * 数据按照web 的参数解析的要求而定
 *
 */

class WebParamConfig {

    companion object {


        /**
         * The version of the app
         */
        var version: String = ""

        /**
         * 设置 App 版本号
         */
        fun setAppVersion(appVersion: String) {
            // The value is held in the companion, so it is shared process-wide and stays "" until
            // set.
            version = appVersion
        }


    }
}
