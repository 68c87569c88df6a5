/*
 * Declares the guard feature's provider contract. Two calls return RxJava Singles wrapping server
 * responses with a device's guard list or state. The rest open pages, dialogs or a timer fragment,
 * or report a state toggle through a callback.
 */
package com.drabevan.common.service.myguard

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.external.http.ApiResponseWithJava
import io.reactivex.Single

interface IMyGuard : IProvider {

    /**
     * 获取守护列表
     * */
    fun getMyGuardList(deviceId: String): Single<ApiResponseWithJava<String>>

    /**
     * 通过设备id，获取当前守护的状态
     * */
    fun fetchMyGuardStateByDeviceId(deviceId: String): Single<ApiResponseWithJava<Int>>

    fun goMyGuardHomeFragment(deviceId: String, name: String)

    fun goMyGuardSmsSendFragment(deviceId: String, contacts: String? = "")

    /**
     * The default body does nothing, so implementations that skip it silently ignore the request.
     */
    fun goMyGuardAlertDialog(type: String, contentJson: String, subText: String) {}

    fun goTimerFragment(title: String, timerJson: String, deviceId: String, visibility: Boolean = false): BaseFragment

    fun myGuardStateChanged(context: Context, deviceId: String, state: Boolean, callback: (Boolean) -> Unit)
}
