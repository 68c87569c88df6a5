/*
 * Holds a stepper row's JSON options and its selected value, which defaults to an empty string.
 */
package com.evririo.aqara.device.settingWidget.viewBinder

import com.alibaba.fastjson.JSONArray
import com.evririo.aqara.common.ui.recycleritem.RecycleActionBean

data class SettingLevelEntity(
    var valueList: JSONArray?,
    var value: String? = ""
): RecycleActionBean()
