/*
 * Exposes the Matter pairing calls a screen makes against a gateway, each as an RxJava Single
 * built from one shared DeviceHttpModel. Attribute reads and writes take a device id plus resource
 * keys such as the companion constants. Details, removal and unbind calls pass the id in an
 * insertion-ordered parameter map. Nothing runs here until the caller subscribes, and no
 * schedulers are applied, so the caller picks the threads and owns disposal.
 */
package com.drabevan.sdk.device.function.matter.ecology

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.matter.bean.AqaraLinkForMatterEntityList
import com.drabevan.sdk.device.function.common.model.DeviceHttpModel
import com.drabevan.sdk.device.function.common.model.QueryResourceBean
import io.reactivex.Single

class DeviceMatterPairViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Status codes below are String constants, so any comparison against them is textual: "1"
     * matches STATUS_PAIR_READY, but a number 1 or " 1" would not.
     */
    companion object {
        const val DATA_KEY_MATTER_PAIR_STATUS = "13.202.85"
        const val DATA_KEY_MATTER_BIND_STATUS = "13.201.85"
        const val DATA_KEY_MATTER_PAIRING_SWITCH = "4.200.85"
        const val DATA_KEY_MATTER_PAIRING_CODE = "4.200.700"
        const val DATA_KEY_MATTER_REMOVE_SINGLE_BRAND = "13.300.85"
        const val DATA_KEY_MATTER_REMOVE_ALL_BRAND = "4.201.85"
        const val DATA_KEY_MATTER_BIND_BRAND_LIST = "13.201.700"

        /**
         * 0:没在配对 1:正在配对 2:网关超出绑定设备的最大配额 3:uflashcert证书不合法
         */
        const val STATUS_PAIR_NONE = "0"
        const val STATUS_PAIR_READY = "1"
        const val STATUS_PAIR_EXCEED_BIND_MAX = "2"
        const val STATUS_PAIR_INVALID_CERTIFICATE = "3"

        /**
         * 0:没有被绑定 1：被绑定
         */
        const val STATUS_BIND_UNBIND = "0"
        const val STATUS_BIND_BOUND = "1"
    }

    /**
     * Created with the ViewModel and shared by every call below.
     */
    private val deviceHttpModel: DeviceHttpModel = DeviceHttpModel()

    /**
     * 修改网关单个属性值
     * @param did : String
     * @param dataKey : String
     * @param value : String
     * @return Single<ApiResponseWithJava<String>>
     */
    fun changeProp(did: String, dataKey : String, value: String): Single<ApiResponseWithJava<String>> {
        // The write call takes a map of resources, so the single pair is wrapped; e.g.
        // changeProp(did, DATA_KEY_MATTER_PAIRING_SWITCH, "1") sends {"4.200.85": "1"}.
        val resourceMap = HashMap<String, String>()
        resourceMap[dataKey] = value
        return deviceHttpModel.writeResourceById(did, resourceMap)
    }

    fun queryMatterDeviceDetails(did : String): Single<ApiResponseWithJava<AqaraLinkForMatterEntityList>> {
        // The device id is sent as a named parameter in a map rather than as a bare argument.
        val params = LinkedHashMap<String, String>().apply {
            put("did", did)
        }
        return deviceHttpModel.queryMatterDeviceDetails(params)
    }

    /**
     * 查询matter设备属性
     * @param did : String
     * @param dataKeyList : List<String>
     * @return Single<ApiResponseWithJava<String>>
     */
    fun queryMatterProp(did : String, dataKeyList : List<String>): Single<ApiResponseWithJava<String>> {
        // Unlike queryProp, the reply body comes back as a raw String, so any parsing is left to
        // the caller.
        return deviceHttpModel.queryMatterResourceById(did, dataKeyList)
    }

    /**
     * 查询网关属性
     * @param did : String
     * @param dataKeyList : List<String>
     * @return Single<ApiResponseWithJava<List<QueryResourceBean>>>
     */
    fun queryProp(did : String, dataKeyList : List<String>): Single<ApiResponseWithJava<List<QueryResourceBean>>> {
        return deviceHttpModel.queryResourceById(did, dataKeyList)
    }

    fun removeMatterDevice(did : String) : Single<String> {
        val params = LinkedHashMap<String, String>().apply {
            put("did", did)
        }
        return deviceHttpModel.removeMatterDevice(params)
    }

    fun subscribeAttrs(did : String, attrs : List<String>) : Single<String> {
        // Always passes true as the second argument, so this method offers no way to send false;
        // an empty attrs list is forwarded as is.
        return  deviceHttpModel.subscribeResourceId(did, true, attrs)
    }

    fun unbindDevice(did : String) : Single<String> {
        val params = LinkedHashMap<String, String>().apply {
            put("did", did)
            // Every unbind from this ViewModel sends this same fixed rule code alongside the
            // device id.
            put("unbindRule", "00001")
        }
        return deviceHttpModel.unbindDevice(params)
    }
}
