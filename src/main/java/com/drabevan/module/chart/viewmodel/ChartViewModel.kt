/*
 * Exposes chart display state as LiveData on an application-scoped view model. None of the fields
 * has an initial value, so an observer receives nothing until a value is set, unlike the defaults
 * in FloatingMenuViewModel.
 */
package com.drabevan.module.chart.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

class ChartViewModel(application: Application) : AndroidViewModel(application) {

    companion object {
        const val CHART_STYLE_ONE = "style_1"
        const val CHART_STYLE_TWO = "style_2"
    }

    val showFloatButtonLiveData: MutableLiveData<List<String>> = MutableLiveData()
    val chartStyleLiveData: MutableLiveData<String> = MutableLiveData()
    val switchFullYAxis: MutableLiveData<Boolean> = MutableLiveData()
    val nowSelectValue: MutableLiveData<Int> = MutableLiveData()
    val averageValue: MutableLiveData<Int> = MutableLiveData()
}
