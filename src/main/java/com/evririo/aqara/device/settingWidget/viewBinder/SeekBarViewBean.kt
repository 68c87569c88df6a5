/*
 * Holds the state of one slider row in a settings list: its value range, step size, left and right
 * icons, labels, unit, current value and bottom divider visibility.
 */
package com.evririo.aqara.device.settingWidget.viewBinder

import com.evririo.aqara.common.ui.recycleritem.RecycleActionBean

data class SeekBarViewBean(

        var min: Int = 0,
        var max: Int = 100,
        var resolution: Int = 1,
        var leftIcon: String = "",
        var rightIcon: String = "",
        var leftMainInfo: String = "",
        var leftSubInfo: String = "",
        var unit: String = "",
        var value: Int = 0,
        var isShowBottomLine: Boolean = true
) : RecycleActionBean()
