/*
 * Supplies the chart menu and style state shared by chart view models, with string ids for the
 * menu entries and the two styles.
 */
package com.drabevan.module.chart.viewmodel

import androidx.lifecycle.MutableLiveData

import com.drabevan.external.base.viewmodel.BaseViewModel

abstract class FloatingMenuViewModel : BaseViewModel() {
    companion object {

        const val MENU_FOR_DATE_CHOOSE = "date_choose"
        const val MENU_FOR_FULL_Y_AXIS = "full_y_axis"
        const val MENU_FOR_SHOW_DETAIL = "show_detail"
        const val MENU_FOR_STYLE_CHANGE = "style_change"

        const val CHART_STYLE_ONE = "style_1"
        const val CHART_STYLE_TWO = "style_2"
    }

    /**
     * Starts unset, unlike the fields below, whose defaults give a new observer style one, full Y
     * axis off, details hidden and zeros right away.
     */
    val showFloatButtonLiveData: MutableLiveData<List<String>> = MutableLiveData()
    val chartStyleLiveData = MutableLiveData(CHART_STYLE_ONE)
    val switchFullYAxis = MutableLiveData(false)
    val showDetail = MutableLiveData(false)
    val nowSelectValue = MutableLiveData(0)
    val averageValue = MutableLiveData(0)
}
