/*
 * Loads a device's car data for syncing through two paths. The first is a coroutine Flow collected
 * into canBeDeliveredFace. The second is an Rx Flowable into deviceCarInfo that skips loading
 * emissions and is disposed with the view model. filterSyncedFace is derived from deviceCarInfo.
 * Callers first seed the pending ids with updateSyncedFace, then each device result removes the
 * ids it reports as successful.
 */
package com.drabevan.module.carmanager.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope

import com.drabevan.external.base.viewmodel.BaseViewModel
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.carmanager.bean.CarInfo
import com.drabevan.module.carmanager.repository.CarRepository
import com.uber.autodispose.AutoDispose

import java.util.concurrent.CopyOnWriteArrayList

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class SyncDeviceViewModel : BaseViewModel() {
    private val carRepository: CarRepository by lazy { CarRepository() }

    private val _deviceCarInfo: MutableLiveData<ApiResponseWithJava<List<CarInfo>>> by lazy {
        MutableLiveData<ApiResponseWithJava<List<CarInfo>>>()
    }

    //设备所有面孔数据
    val deviceCarInfo: LiveData<ApiResponseWithJava<List<CarInfo>>> = _deviceCarInfo

    private val _canBeDeliveredFace: MutableLiveData<ApiResponseWithJava<List<CarInfo>>> by lazy {
        MutableLiveData<ApiResponseWithJava<List<CarInfo>>>()
    }

    val canBeDeliveredFace: LiveData<ApiResponseWithJava<List<CarInfo>>> = _canBeDeliveredFace

    fun queryCanBeDeliveredFace(did: String): Unit {
        viewModelScope.launch {
            // Collection runs in viewModelScope on the main dispatcher, so setting value directly
            // is allowed. It stops when the view model is cleared.
            carRepository.queryCanBeDeliveredCar(did).collect {
                _canBeDeliveredFace.value = it
            }
        }
    }

    fun queryDeviceFaceInfo(did: String? = "") {
        // A null, empty or whitespace-only id returns without a request, so a call with no
        // argument does nothing.
        if (did.isNullOrBlank()) {
            Logs.d("did is null,return")
            return
        }
        carRepository.queryDeviceCarInfo(did)
            .filter { data -> !data.isLoading }
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe {
                // postValue is used because this code does not fix which thread the subscription
                // delivers on.
                _deviceCarInfo.postValue(it)
            }
    }

    //需要同步的外部面孔id列表
    private val faceIds: CopyOnWriteArrayList<Long> by lazy {
        CopyOnWriteArrayList<Long>()
    }

    /**
     * 收集需要同步的face
     */
    val filterSyncedFace: LiveData<List<Long>> = Transformations.map(_deviceCarInfo) { result ->
        val listCars = result.data
        listCars?.let {
            for (cars in it) {
                // With pending ids 1, 2 and 3, a result where car 2 succeeded and car 3 did not
                // leaves 1 and 3.
                if (faceIds.contains(cars.carId) && cars.isSuccess()) {
                    faceIds.remove(cars.carId)
                }
            }
        }
        // Emits the same mutable list instance, so a later updateSyncedFace also changes what
        // observers already hold.
        return@map faceIds
    }

    fun updateSyncedFace(list: List<Long>) {
        // Replaces the pending ids rather than adding to them. Duplicate ids in the new list are
        // kept.
        faceIds.clear()
        faceIds.addAll(list)
    }
}
