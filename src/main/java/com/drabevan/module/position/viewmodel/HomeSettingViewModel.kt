/*
 * Backs the home settings screen. At construction it gets the account and device services through
 * ARouter, and each use of them tolerates a null service. isSelf matches a share entry against the
 * signed-in phone number or email. updatePositionInfo renames a home, brings the cached current
 * position name in line with the new one, sends a delayed list refresh event, and then posts the
 * response for observers.
 */
package com.drabevan.module.position.viewmodel

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.alibaba.android.arouter.launcher.ARouter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.drabevan.common.service.account.IAccount
import com.drabevan.common.service.device.IDevice
import com.drabevan.external.base.viewmodel.BaseViewModel
import com.drabevan.external.http.AbsentLiveData
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.position.model.entity.result.ShareInfoEntity
import com.drabevan.module.position.model.manager.PositionHelper
import com.drabevan.module.position.model.repository.PositionRepository
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.FlowableSubscribeProxy

class HomeSettingViewModel : BaseViewModel() {

    val updatePositionInfo: MutableLiveData<ApiResponseWithJava<String>> by lazy {
        MutableLiveData<ApiResponseWithJava<String>>()
    }

    var accountService: IAccount? = null

    var deviceService: IDevice? = null

    init {
        // The nullable casts allow for navigation returning no provider, which is why every later
        // use goes through a safe call.
        accountService = (ARouter.getInstance().build("/account/IAccount").navigation() as IAccount?)
        deviceService = (ARouter.getInstance().build("/device/IDevice").navigation() as IDevice?)
    }

    fun isSelf(entity: ShareInfoEntity?): Boolean {
        if (entity == null) {
            return false
        }
        val phone = accountService?.getPhoneNum() ?: ""
        val email = accountService?.getEmail() ?: ""
        return  (phone.isNotBlank() && TextUtils.equals(entity.getAccount(), phone)) || (email.isNotBlank() && TextUtils.equals(entity.getAccount(), email))
    }

    fun loadDeviceCount(positionId: String): LiveData<String> {
        // When there is no device service, this returns an AbsentLiveData instead of null, so
        // callers can always observe the result.
        return deviceService?.getDeviceCount(positionId, 0, 300) ?: AbsentLiveData.create()
    }

    fun updatePositionInfo(homeId: String, homeName: String) {
        PositionRepository.getInstance()
                .updatePositionInfo(homeId, homeName)
                .`as`(AutoDispose.autoDisposable<ApiResponseWithJava<String>>(this))
                .subscribe { response ->
                    if (response.isSuccess) {
                        // On success, the response data is replaced with the requested name, so
                        // observers receive the new name.
                        response.data = homeName
                        val currentPositionId = PositionHelper.getInstance().currentPosition.value
                        // The cached name is updated only when the renamed home is the position
                        // currently selected.
                        if (TextUtils.equals(homeId, currentPositionId)) {
                            PositionHelper.getInstance().setCurrentPositionName(homeName)
                        }
                        LiveEventBus.get<Any>("/position/_refresh_home_list_data").postDelay(true, 100L)
                    }
                    // The response is posted whether or not the rename succeeded, so observers
                    // must check isSuccess themselves.
                    updatePositionInfo.postValue(response)
                }
    }
}
