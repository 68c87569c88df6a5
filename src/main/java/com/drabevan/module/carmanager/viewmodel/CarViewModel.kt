/*
 * Forwards car and device queries to one repository and returns its Flowables unchanged. Callers
 * subscribe, choose threads and handle errors themselves. The view model also holds two lazily
 * created LiveData holders, a car change value and a home id, and never writes to either of them
 * itself.
 */
package com.drabevan.module.carmanager.viewmodel

import androidx.lifecycle.MutableLiveData

import com.drabevan.external.base.viewmodel.BaseViewModel
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.carmanager.bean.CarDeviceInfo
import com.drabevan.module.carmanager.bean.CarInfo
import com.drabevan.module.carmanager.repository.CarRepository

import io.reactivex.Flowable

class CarViewModel : BaseViewModel() {

    /**
     * Created on first use and shared by every query method of this view model.
     */
    private val mCarRepository: CarRepository by lazy {
        CarRepository()
    }

    val mCarChangeLiveData: MutableLiveData<Int> by lazy {
        MutableLiveData<Int>()
    }


    fun queryUserCarList(): Flowable<ApiResponseWithJava<List<CarInfo>>> {
        return mCarRepository.queryUserCarList()
    }

    fun queryDeviceState(
        did: String,
        area: String
    ): Flowable<ApiResponseWithJava<String>> {
        return mCarRepository.queryDeviceState(did, area)
    }

    fun querySupportDevices(positionId: String): Flowable<ApiResponseWithJava<List<CarDeviceInfo>>> {
        return mCarRepository.querySupportDevices(positionId)
    }

    /**
     * Calls the repository's queryDeviceCarInfo, so the name differs between the two layers.
     */
    fun queryCarListByDid(did: String): Flowable<ApiResponseWithJava<List<CarInfo>>> {
        return mCarRepository.queryDeviceCarInfo(did)
    }

    fun addDeviceCar(did: String, faceIds: Array<Long>): Flowable<ApiResponseWithJava<String>> {
        return mCarRepository.addDeviceCar(did, faceIds)
    }

    /**
     * Returns Unit, so whatever the repository call produces is not passed back to the caller.
     */
    fun getCarLimit(did: String) {
        mCarRepository.getCarLimit(did)
    }

    /**
     * 保存HomeId数据
     */
    val mHomeIdLiveData: MutableLiveData<String> by lazy {
        MutableLiveData<String>()
    }
}
