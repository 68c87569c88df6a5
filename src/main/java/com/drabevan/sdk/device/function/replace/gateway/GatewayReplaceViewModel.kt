/*
 * Gives the gateway replacement screens their network calls. Each method passes its ids to
 * DeviceHttpModel and moves delivery to the Android main thread, so subscribers can update views
 * directly. The companion constants hold the codes these calls return.
 */
package com.drabevan.sdk.device.function.replace.gateway

import com.drabevan.external.base.viewmodel.BaseViewModel
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.sdk.device.function.common.beans.DeviceFunctionDeviceDetailBean
import com.drabevan.sdk.device.function.common.model.DeviceHttpModel
import com.drabevan.sdk.device.function.replace.gateway.beans.GatewayReplaceResult
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

class GatewayReplaceViewModel : BaseViewModel() {
    
    /**
     * One HTTP model per view model instance, shared by all query methods.
     */
    private val deviceHttpModel = DeviceHttpModel()
    companion object {
        // The start codes are Ints, while the result and recover codes below are Strings, so each
        // must be compared against a value of the same type.
        const val REPLACE_START_CODE_SUCCESS_SYNC = 0
        const val REPLACE_START_CODE_SUCCESS_ASYN = 666

        // 0   成功
        const val REPLACE_RESULT_CODE_SUCCESS = "0"
        // 1  正在替换
        const val REPLACE_RESULT_CODE_REPLACING = "1"
        // 0 是成功
        const val RECOVER_RESULT_CODE_SUCCESS = "0"

    }
    
    fun queryDeviceDetail(did :String): Single<ApiResponseWithJava<List<DeviceFunctionDeviceDetailBean>>>{
        return  deviceHttpModel.queryDeviceDetail(did)
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun queryReplaceOldGatewayList(did :String): Single<ApiResponseWithJava<List<DeviceFunctionDeviceDetailBean>>> {
        return deviceHttpModel.queryReplaceOldGatewayList(did)
            .observeOn(AndroidSchedulers.mainThread())

    }

    /**
     * Returns the raw String from the HTTP model rather than an ApiResponseWithJava wrapper.
     */
    fun replaceOldGateway(did: String, oldDid: String): Single<String> {
        return deviceHttpModel.newGatewayReplaceOldGateway(did, oldDid)
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The main fragment compares this result's code with REPLACE_RESULT_CODE_REPLACING to choose
     * which screen to load.
     */
    fun queryGatewayReplaceResult(did: String) :Single<ApiResponseWithJava<GatewayReplaceResult>>{
        return deviceHttpModel.queryGatewayReplaceResult(did)
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun queryOldGatewayRecoverResult(did: String): Single<ApiResponseWithJava<String>> {
        return deviceHttpModel.queryOldGatewayRecoverResult(did)
            .observeOn(AndroidSchedulers.mainThread())
    }


}
