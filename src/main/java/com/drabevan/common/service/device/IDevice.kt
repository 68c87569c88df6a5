/*
 * Declares an ARouter provider for device features: opening device pages, supplying device-list
 * fragments, counting and paging devices, icon URLs, and moving a device to another position.
 */
package com.drabevan.common.service.device

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData

import com.alibaba.android.arouter.facade.template.IProvider
import com.drabevan.external.http.ApiResponseWithJava

import io.reactivex.Single

import me.yokeyword.fragmentation.ISupportFragment

interface IDevice : IProvider {

    /**
     * 跳转至门锁主页
     * isOnline：是否在线
     */
    fun jumpLockMainPage(deviceId: String, positionId: String, roomId: String = "", isOnline: Boolean = false)

    fun getSubLrDeviceListFragment(positionId: String, roomId: String, type: String): ISupportFragment

    fun jumpVRFDeviceIndoorUnitPage(deviceId: String, positionId: String, roomId: String? = "", unitName: String, unitType: String)

    fun updateDevicePositionInDB(deviceId: String, positionId: String)

    fun jumpDeviceMainPage(deviceId: String, positionId: String, roomId: String? = "", tabIndex: Int = -1, pageType: Int = 1, source: Int = 0,
                           title: String? = "", subTitle: String? = "", flag1: Int = 0, flag2: Int = 0, flag3: Int = 0 , isFromPush: Boolean = false)

    /**
     * A call with only positionId resolves to this overload, because Kotlin prefers the candidate
     * that needs no default arguments. To reach the paged String version below, pass pageIndex or
     * pageSize.
     */
    fun getDeviceCount(positionId: String): LiveData<Int>

    fun getDeviceCount(positionId: String, pageIndex: Int = 0, pageSize: Int = 1): LiveData<String>

    fun getDeviceIconUrl(model: String): String

    /**
     * The Single delivers one paged response or an error for the given page.
     */
    fun loadMoreDeviceByPositionId(positionId: String, type: String, pageIndex: Int, pageSize: Int): Single<ApiResponseWithJava<String>>

    /**
     * The result arrives as LiveData and must be observed.
     */
    fun changePositionOfDeviceDataToWatch(deviceId: String, positionId: String): LiveData<ApiResponseWithJava<String>>

    fun showDeviceMatterDialog(deviceId: String, model: String, fragment: Fragment)
}
