/*
 * Keeps build settings as mutable, process-wide companion fields; each starts as false or empty
 * and keeps that default until assigned.
 */
package com.evririo.aqara.application.base

class AppBuildConfig {
    companion object {
        var isDebug: Boolean=false
        var isGooglePlay: Boolean = false
        var AppId: String = ""
        var AppKey: String = ""
        /**
         * Base, test and release H5 addresses each come as a plain field and a V2 field.
         */
        var BASE_H5_URL: String = ""
        var BASE_H5_URL_V2: String = ""
        var TEST_H5_URL: String = ""
        var TEST_H5_URL_V2: String = ""
        var RELEASE_H5_URL: String = ""
        var RELEASE_H5_URL_V2: String = ""
        var SETTING_VIEW_VERSION: String = ""
        var FILE_CONTENT_FILEPROVIDER: String = ""
        var AES_KEY: String = ""
        var defaultCountryCode: String = ""
        var versionName: String = ""
    }
}
