/*
 * Reads and writes a camera's detection region, held as a rows-by-cols boolean grid, through
 * CameraRepository. initViewModel must run first, because both calls use did and the read also
 * uses rows and cols. A read fetches one point value, parses it as JSON and converts its
 * "detect_region" hex string into a grid for regionDataLiveData. A write does the reverse and
 * sends the JSON to one or two resource keys. Both subscriptions are bound to this view model
 * through AutoDispose, and their error callbacks are empty.
 */
package com.drabevan.module.camera.viewmodel

import androidx.lifecycle.MutableLiveData
import com.drabevan.camera.log.AppLog
import com.drabevan.external.base.viewmodel.BaseViewModel
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.camera.model.repository.CameraRepository
import com.drabevan.module.camera.utils.BoolArrayMapConverter
import com.uber.autodispose.AutoDispose
import org.json.JSONObject

class CameraDetectViewModel : BaseViewModel() {

    var did: String = ""
        private set

    var model: String = ""
        private set

    private val cameraRepository: CameraRepository by lazy {
        CameraRepository()
    }

    /**
     * Grid shape used to decode hex into rows and cols; it defaults to 9 by 16 when initViewModel
     * is given none.
     */
    var rows = 9
        private set

    var cols = 16
        private set

    val boolArrayMapConverter =  BoolArrayMapConverter()

    fun initViewModel(did: String, model: String, rows: Int = 9, cols: Int = 16){
        this.did = did
        this.model = model
        this.rows = rows
        this.cols = cols
    }

    val regionDataLiveData = MutableLiveData<Array<BooleanArray>>()

    fun readDetectRegion(dataKey: String){
        // did is an empty string until initViewModel sets it.
        cameraRepository.readPointValue(did, listOf(dataKey))
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe({ respond ->
                if( respond.isSuccess){
                    // Only the first entry matching dataKey is used; with no match or a null
                    // value, the LiveData keeps its old grid.
                    respond.data.data?.firstOrNull {
                        it?.dataKey == dataKey
                    }?.let {
                        val json = it.value?.let { value ->
                            JSONObject(value)
                        }
                        json?.run {
                            // getString throws if "detect_region" is missing, as does JSONObject
                            // on malformed text.
                            regionDataLiveData.value = boolArrayMapConverter.hexToBoolArray( getString("detect_region"), rows, cols)
                        }
                    }
                }

            }, {})
    }

    val saveRespondLiveData: MutableLiveData<ApiResponseWithJava<*>> = MutableLiveData()

    fun writeDetectRegion(dataKey: String, booleanMatrix: Array<BooleanArray>){
        val resourceValueMap: Map<String, String>
        val json = JSONObject()
        json.put("detect_region", boolArrayMapConverter.boolArrayToHex(booleanMatrix))
        val value = boolArrayMapConverter.boolArrayToHex(booleanMatrix)

        //对于 G100 组合品， 对应 resource id 下的 14.106.85, 14.77.701 都需要下发
        resourceValueMap = if( "SETTING_KEY_COMBINE_G100_REGION_SET" == dataKey){
            hashMapOf(
                "14.106.85" to json.toString(),
                "14.77.701" to json.toString(),
            )
        }else{
            // Any other key gets the JSON written under itself.
            mapOf(
                dataKey to json.toString()
            )
        }
        cameraRepository.writeResource(did, resourceValueMap).`as`(
            AutoDispose.autoDisposable(this)
        ).subscribe (
            { respondEntity ->
                run {
                    if( respondEntity.isSuccess ){
                        AppLog.i(
                            CameraDetectViewModel::class.java,
                            "GROUP_CAMERA_NET",
                            "writeDetectRegion =" + resourceValueMap.toString()
                        )
                    }
                }
                // Set whether or not the write succeeded, so observers must check isSuccess
                // themselves; only success is logged.
                saveRespondLiveData.value = respondEntity
            },  {}
        )
    }
}
