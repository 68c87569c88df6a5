/*
 * Holds the device and resource context of a chart screen and its selected time unit, on top of
 * the inherited floating menu state. initViewModel must run before title, did, model, serviceType
 * or onlineResourceId are read, because these are lateinit and throw until they are set.
 */
package com.drabevan.module.chart.viewmodel

import androidx.lifecycle.MutableLiveData

abstract class BaseChartViewModel : FloatingMenuViewModel() {
    lateinit var title: String
    var defaultDimension: String? = null
    lateinit var did: String
    lateinit var model: String
    lateinit var serviceType: String
    lateinit var onlineResourceId: String
    var offlineResourceId: String? = null
    var privateProtocol: String? = null
    var isSupportSetting = false
    var isSupportRotate = false
    var isRnModel = false
    var isPadModel = false
    var currentChartTimeUnit = 0
        set(value) {
            field = value
            // Mirrors every assignment into the LiveData. setValue requires the main thread, so
            // set the unit only from there.
            currentChartTimeUnitLiveData.value = value
        }
    val currentChartTimeUnitLiveData = MutableLiveData<Int>(0)

    open fun initViewModel(
        title: String,
        defaultDimension: String?,
        did: String,
        model: String,
        serviceType: String,
        onlineResourceId: String,
        offlineResourceId: String? = null,
        privateProtocol: String? = null
    ) {
        this.title = title
        this.defaultDimension = defaultDimension
        this.did = did
        this.model = model
        this.serviceType = serviceType
        this.onlineResourceId = onlineResourceId
        this.offlineResourceId = offlineResourceId
        this.privateProtocol = privateProtocol
    }

    // A Matter resource id consists of four dot-separated parts
    open fun isMatterResource(): Boolean {
        // Empty parts are counted, so "a.b.c." also splits into four and matches.
        return onlineResourceId.split('.').size == 4
    }

    open val logEndTime: Long
        get() = System.currentTimeMillis()
}
