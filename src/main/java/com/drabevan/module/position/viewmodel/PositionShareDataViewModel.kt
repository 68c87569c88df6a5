/*
 * Holds UI state shared by the position-sharing screens: the selected location and its display
 * text, a one-shot home-list refresh event, the home being set up, share infos, and one mutable
 * AddressEntity. The address object is never replaced. It is filled from another entity or one
 * level at a time, and cleared by reset. Changing its fields notifies no observer.
 */
package com.drabevan.module.position.viewmodel

import androidx.lifecycle.MutableLiveData
import com.drabevan.arms.base.SingleLiveEvent
import com.drabevan.arms.lifecycle.delegate.getApp
import com.drabevan.external.base.viewmodel.BaseViewModel
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.position.model.entity.result.AddressEntity
import com.drabevan.module.position.model.entity.result.Level
import com.drabevan.module.position.model.entity.result.LocationEntity
import com.drabevan.module.position.model.entity.result.ShareInfoEntity
import com.evririo.aqara.service.bean.HomeEntity

class PositionShareDataViewModel : BaseViewModel() {

        val selectAddress: MutableLiveData<LocationEntity> by lazy {
        MutableLiveData<LocationEntity>()
    }
    val selectAddressContent: MutableLiveData<String> by lazy {
        MutableLiveData<String>()
    }
    val refreshHomeList: SingleLiveEvent<Boolean> by lazy {
        SingleLiveEvent<Boolean>()
    }
    val curSettingHome: MutableLiveData<HomeEntity> by lazy {
        MutableLiveData<HomeEntity>()
    }

    val hasAddress: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }

    val address: AddressEntity by lazy {
        AddressEntity()
    }

    val shareInfos: MutableLiveData<List<ShareInfoEntity>> by lazy {
        MutableLiveData()
    }

    /**
     * A null entity leaves the address unchanged. Otherwise all four fields are copied, including
     * null values.
     */
    fun fillData(entity: AddressEntity?) {
        entity ?: return
        address.apply {
            this.country = entity.country
            this.region1 = entity.region1
            this.region2 = entity.region2
            this.region3 = entity.region3
        }
    }

    /**
     * PROVINCE maps to region1, CITY to region2 and REGION to region3. For example,
     * fillDataByLevel(Level.CITY, "X") sets region2 to "X". Any other level is only logged.
     */
    fun fillDataByLevel(level: Level, value: String) {
        when (level) {
            Level.COUNTRY -> address.country = value
            Level.CITY -> address.region2 = value
            Level.PROVINCE -> address.region1 = value
            Level.REGION -> address.region3 = value
            else ->  Logs.e("level is not exits")
        }
    }

    /**
     * Compares only the language part of the locale, so both "en" and "en-US" give true.
     */
    fun isEnENV(): Boolean {
        return "en" == getApp().resources.configuration.locale.language
    }

    /**
     * The selection becomes null but the content becomes an empty string. Uses setValue, so call
     * on the main thread.
     */
    fun reset() {
        selectAddress.value = null
        selectAddressContent.value = ""
        address.reset()
    }

}
