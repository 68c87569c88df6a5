package com.drabevan.module.carmanager.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.drabevan.external.base.viewmodel.BaseViewModel
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.carmanager.bean.CarDeviceInfo
import com.drabevan.module.carmanager.bean.CarInfo
import com.drabevan.module.carmanager.bean.CarRelationDevice
import com.drabevan.module.carmanager.repository.CarRepository
import com.drabevan.module.facemanager.model.entity.result.LimitEntity
import com.uber.autodispose.AutoDispose

/**
 * The plate screens' view model (the car twin of the face screens' FaceManagerViewModel): a
 * device's plates, its plate limit, plates removed from the device or the account, the devices a
 * plate is on, the home's plate devices and a group's rename. Each result is posted as the
 * repository answers.
 */
class CarManagerViewModel : BaseViewModel() {

    private val carRepository: CarRepository by lazy { CarRepository() }

    private val _carInfoListRespond: MutableLiveData<ApiResponseWithJava<List<CarInfo>>> by lazy { MutableLiveData() }
    val carInfoListRespondLiveData: LiveData<ApiResponseWithJava<List<CarInfo>>> = _carInfoListRespond

    /** True only when a response carries an empty list, as isHomeFaceEmpty for faces. */
    val isHomeCarEmpty: LiveData<Boolean> = _carInfoListRespond.map { it.data?.isEmpty() ?: false }

    private val _limitEntity: MutableLiveData<LimitEntity?> by lazy { MutableLiveData() }
    val limitEntityLiveData: LiveData<LimitEntity?> = _limitEntity

    private val _removeCarFromDeviceResult: MutableLiveData<ApiResponseWithJava<String>> by lazy { MutableLiveData() }
    val removeCarFromDeviceResult: LiveData<ApiResponseWithJava<String>> = _removeCarFromDeviceResult

    private val _queryCarRelationDeviceResult: MutableLiveData<ApiResponseWithJava<List<CarRelationDevice>>> by lazy { MutableLiveData() }
    val queryCarRelationDeviceResult: LiveData<ApiResponseWithJava<List<CarRelationDevice>>> = _queryCarRelationDeviceResult

    private val _querySupportDevicesResult: MutableLiveData<ApiResponseWithJava<List<CarDeviceInfo>>> by lazy { MutableLiveData() }
    val querySupportDevicesResult: LiveData<ApiResponseWithJava<List<CarDeviceInfo>>> = _querySupportDevicesResult

    private val _carNameUpdateRespond: MutableLiveData<ApiResponseWithJava<String>> by lazy { MutableLiveData() }
    val carNameUpdateRespondLiveData: LiveData<ApiResponseWithJava<String>> = _carNameUpdateRespond

    /** The plates of the device the screen was opened for (from its settings). */
    fun loadDataFromSetting(did: String) {
        carRepository.queryDeviceCarInfo(did)
            .filter { !it.isLoading() }
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe { _carInfoListRespond.postValue(it) }
    }

    /** Posts the device's plate limit once it is known; a failed query leaves the last one. */
    fun updateLimit(did: String) {
        carRepository.getCarLimit(did)
            .filter { it.isSuccess() }
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe { _limitEntity.postValue(it.data) }
    }

    fun queryCarRelationDevice(vararg carIds: Long) {
        carRepository.queryCarRelationDevice(carIds.toList())
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe { _queryCarRelationDeviceResult.postValue(it) }
    }

    fun querySupportDevices(positionId: String) {
        if (positionId.isBlank()) {
            Logs.e("position id must not be blank")
            return
        }
        carRepository.querySupportDevices(positionId)
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe { _querySupportDevicesResult.postValue(it) }
    }

    fun removeCarFromDevice(did: String, vararg carIds: Long) {
        if (did.isBlank()) {
            Logs.e("did must not be blank")
            return
        }
        carRepository.removeDeviceCar(did, carIds.toTypedArray())
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe { _removeCarFromDeviceResult.postValue(it) }
    }

    fun removeCarFromServer(vararg carIds: Long) {
        carRepository.removeUserCar(carIds.toTypedArray())
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe()
    }

    /** Names the plates of a group (one name for all of them) on the device. */
    fun updateCarName(did: String, carName: String, carIds: LongArray) {
        carRepository.updateCarName(did, carIds, carName)
            .filter { !it.isLoading() }
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe { _carNameUpdateRespond.postValue(it) }
    }
}
