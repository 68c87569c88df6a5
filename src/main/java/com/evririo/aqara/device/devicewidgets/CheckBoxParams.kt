/*
 * Holds a checkbox's open and close values as nullable strings.
 */
package com.evririo.aqara.device.devicewidgets

import androidx.annotation.Keep

@Keep
data class CheckBoxParams(var openValue: String? = "", var closeValue: String? = "")
