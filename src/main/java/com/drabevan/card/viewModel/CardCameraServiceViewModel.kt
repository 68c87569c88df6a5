/*
 * Loads the camera devices for a position and publishes them as one flat list through LiveData.
 * produceData passes dataKey to queryHomeServiceCardData, which fetches on Dispatchers.IO,
 * flattens each camera's endpoints and posts a success response. The data property then reads the
 * last posted list back. A push-message observer is registered at construction and detached in
 * onCleared.
 */
package com.drabevan.card.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope

import com.jeremyliao.liveeventbus.LiveEventBus
import com.drabevan.card.model.DeviceSubject
import com.drabevan.card.model.repo.CameraRepository
import com.drabevan.card.uiModel.base.IDataProvider
import com.drabevan.external.base.viewmodel.BaseViewModel
import com.drabevan.external.core.extensions.safeLaunch
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.manager.push.Push
import com.drabevan.external.utils.json.toBean
import com.drabevan.module.alink.model.entitis.AttrEntity

import kotlinx.coroutines.Dispatchers

class CardCameraServiceViewModel : BaseViewModel(), IDataProvider {
    private val cameraRepository by lazy {
        CameraRepository
    }

    var positionId = ""
    private val _cameraHomeServiceLiveData by lazy {
        MutableLiveData<ApiResponseWithJava<List<DeviceSubject>>>()
    }
    /**
     * Reading the lazy backing field here forces it to be created during construction, so both
     * names always refer to the same LiveData.
     */
    val cameraHomeServiceLiveData: LiveData<ApiResponseWithJava<List<DeviceSubject>>> =
        _cameraHomeServiceLiveData

    companion object {
        const val KEY_CAMERA = "Camera"
        const val CAMERA_COUNT = "camera_count"
    }


    /**
     * Only messages of type res_subscribe are matched, and each one is parsed into an AttrEntity;
     * every other type passes through.
     */
    private val pushObserver = Observer<Push.Message> { message ->
        when (message.type) {
            "res_subscribe" -> {
                val entity = message.result.toBean<AttrEntity>()
            }
        }
    }

    init {
        // observeForever is not bound to a lifecycle, so the removeObserver call in onCleared is
        // what stops this ViewModel from receiving messages.
        LiveEventBus.get("push_message", Push.Message::class.java)
            .observeForever(pushObserver)
    }

    private fun queryHomeServiceCardData(positionId: String) {
        viewModelScope.safeLaunch(Dispatchers.IO) {
            val cameraList = cameraRepository.queryCameraList(positionId, arrayOf(KEY_CAMERA))

            // Each endpoint inherits its parent camera's deviceId, and a camera with null
            // endpoints adds nothing; for example, cameras with 2 endpoints and null endpoints
            // give a list of 2.
            val deviceList = cameraList.data.flatMap {
                it.endpoints?.forEach { sub ->
                    sub.deviceId = it.deviceId
                }
                it.endpoints ?: mutableListOf()
            }
            // postValue is used because this runs on an IO thread, not the main thread.
            _cameraHomeServiceLiveData.postValue(ApiResponseWithJava.success(deviceList))

        }
    }

    override fun onCleared() {
        super.onCleared()
        LiveEventBus.get("push_message", Push.Message::class.java)
            .removeObserver(pushObserver)
    }

    override var dataKey: String = ""
    override fun produceData() {
        queryHomeServiceCardData(dataKey)
    }

    override fun updateData(force: Boolean, key: String) {
        super<IDataProvider>.updateData(force, key)
    }

    /**
     * 获取本地的状态数据
     */
    override val data: List<DeviceSubject>?
        get() = cameraHomeServiceLiveData.value?.data
}
