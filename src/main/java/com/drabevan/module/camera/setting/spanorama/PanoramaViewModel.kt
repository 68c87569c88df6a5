/*
 * Steers a pan-tilt camera through a sweep of preset positions and stitches the shots into one
 * panorama. Each step writes a JSON ptz_position attribute through CameraRepository, and the
 * device's JSON replies decide whether a photo is shot or the run ends. Each image goes to
 * LMPanoramaStitcherHelper, and when the last index is added, stitching runs on a background
 * dispatcher. Results, progress and shot requests reach the UI through LiveData events.
 * panoramaStatus moves from IDLE to STITCHER at index 0 and to FINISH at the end index or on
 * failure, and most callbacks act only while it is STITCHER.
 */
package com.drabevan.module.camera.setting.spanorama

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.drabevan.arms.base.SingleLiveEvent
import com.drabevan.camera.log.AppLog
import com.drabevan.external.base.viewmodel.BaseViewModel
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.camera.model.repository.CameraRepository
import com.drabevan.module.camera.setting.SettingViewModel
import com.drabevan.module.camera.setting.spanorama.PanoramaManager.PIC_MAX_COUNT
import com.drabevan.module.camera.utils.image.isMainThread
import com.drabevan.module.p2p.model.entity.ReadResourceRespondEntity
import com.solvevio.opencv.core.IStitcherConfig
import com.solvevio.opencv.core.LMPanoramaStitcherHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PanoramaViewModel : BaseViewModel() {
    /**
     * Built on first use from whatever mDid holds at that moment, so init should run before
     * startTurn or addImage; a null id becomes the text "null".
     */
    val stitcherHelper by lazy {
        LMPanoramaStitcherHelper(mDid.toString(),applicationContext)
    }
    val TAG="PanoramaStitcherHelper"
    var mDid: String? = ""
        private set
    val photoShotLiveEvent: MutableLiveData<Int> = SingleLiveEvent<Int>()
    val photoCreateFinishLiveEvent: MutableLiveData<String> = SingleLiveEvent<String>()
    //图片扫描
    val photoScanLiveEvent: MutableLiveData<Int> = SingleLiveEvent<Int>()
    val panoramaResultLiveEvent: MutableLiveData<Boolean> = SingleLiveEvent<Boolean>()
    val panoramaProgressLiveEvent: MutableLiveData<Int> = SingleLiveEvent<Int>()
    /**
     * Half the horizontal sweep: getXPointValue spreads the indices evenly from +x down to -x.
     */
    val x = 140
    var currentIndex = 0
    var currentPresetPosition = RequestPosition(0, 0, "end")
    fun init(did: String?) {
        this.mDid = did
    }

    /**
     * 设置全景预设位置
     */
    fun getWriteValue(
        posX: Int = 0,
        posY: Int = 0,
        index: Int
    ): HashMap<String, String> {
        // Indices at or past PIC_MAX_COUNT send the given posX/posY tagged "end" (0,0 by default).
        // Other indices send the computed x, y 0 and the index as text.
        val requestPosition = if (index >= PIC_MAX_COUNT) {
            RequestPosition(posX, posY, "end")
        } else {
            RequestPosition(getXPointValue(index), 0,index.toString())
        }
        val gson = Gson()
        val value = gson.toJson(requestPosition)
        val attrsMap = HashMap<String, String>()
        attrsMap["ptz_position"] = value
        return attrsMap
    }

    var panoramaEnable=false

    var panoramaStatus = PanoramaStatus.IDLE

    fun startTurn(){
        stitcherHelper.create()
        stitcherHelper.reset()
        turnIndex(0)
    }
    /**
     * Index 0 starts a run; reaching the end index marks FINISH, and the early return stops the
     * end position from being written twice.
     */
    fun turnIndex(indexValue: Int) {
        if(indexValue==0){
            panoramaStatus=PanoramaStatus.STITCHER
        } else if (indexValue >= PIC_MAX_COUNT) {
            if (panoramaStatus == PanoramaStatus.FINISH) {
                return
            }
            panoramaStatus=PanoramaStatus.FINISH;
        }
        if(isMainThread()){
            // Integer percentage that counts the end step as one extra slot. If PIC_MAX_COUNT were
            // 5, index 0 gives 100/6 = 16 and index 5 gives 600/6 = 100.
            panoramaProgressLiveEvent.value=(indexValue+1)*100/(PIC_MAX_COUNT+1)
        }else{
            panoramaProgressLiveEvent.postValue((indexValue+1)*100/(PIC_MAX_COUNT+1))
        }
        Log.d(TAG, "turnIndex  index=$indexValue")
        currentIndex = indexValue
        writeKeyValue(getWriteValue(
            0,
            0, indexValue)) {
                it ->
            if(it){
                // In auto-test mode a successful write schedules the simulated capture for this
                // index.
                if (AutoTest) {
                    autoFinishScan(indexValue)
                }
            }
        }
    }

    private val cameraRepository: CameraRepository by lazy {
        CameraRepository()
    }



    suspend fun writeResourceKotlin(
        did: String,
        map: Map<String, Any>
    ): ApiResponseWithJava<String> {
        val result = cameraRepository.writeResourceKotlin(did, map)
        AppLog.i(
            SettingViewModel::class.java,
            "GROUP_CAMERA_NET",
            "writeResourceKotlin() result=$result"
        )
        return result
    }

    /**
     * Does nothing when mDid is null. A success or empty response counts as success; an error also
     * reports panorama failure. Any other response invokes no callback.
     */
    fun writeKeyValue(
        attrsMap: HashMap<String, String>,
        callback: (Boolean) -> Unit = {}
    ) {
        mDid?.let { it ->
            viewModelScope.launch {
                val result = writeResourceKotlin(it, attrsMap)
                Log.i(TAG, "writeKeyValue result=$result  attrsMap=$attrsMap")
                // Runs on viewModelScope's main dispatcher, so setting value directly is allowed
                // here.
                if (result.isSuccess || result.isEmpty) {
                    callback(true)
                } else if (result.isError()) {
                    panoramaResultLiveEvent.value = false
                    callback(false)
                }
            }
        }
    }
    public fun relese(){
        stitcherHelper.release()
    }
    /**
     * Runs only in auto-test mode while stitching. It waits 8 seconds off the main thread, then
     * raises the capture event for the index and marks FINISH at the end index.
     */
    fun autoFinishScan(indexValue: Int) {
        if (AutoTest && PanoramaStatus.STITCHER==panoramaStatus) {
            viewModelScope.launch {
                withContext(Dispatchers.Default) {
                    delay(1000 * 8L)
                }
                PanoramaManager.createEvent(indexValue, mDid.toString())
                if (indexValue >= PIC_MAX_COUNT) {
                    panoramaStatus = PanoramaStatus.FINISH
                }
            }
        }
    }

    /**
     * Stitching starts from the index alone, not from a count of added images: only a successful
     * add at PIC_MAX_COUNT-1 triggers it.
     */
    public fun addImage(index: Int,imagePath:String?){
        val addImageResult=stitcherHelper.addImagePath(imagePath)
        if(addImageResult&&index==PIC_MAX_COUNT-1){
            addEndImage()
        }
    }
    fun addEndImage(){
        Log.w(TAG,"addEndImage()")
        // The stitch runs on the Default dispatcher, which is why its results use postValue rather
        // than value.
        viewModelScope.launch(Dispatchers.Default){
            val stitchingResult=stitcherHelper.getStitchingResult()
            Log.w(TAG,"addEndImage() result=$stitchingResult")
            if(stitchingResult.result==IStitcherConfig.RESULT_OK){
                photoCreateFinishLiveEvent.postValue(stitchingResult.message)
            }else{
                panoramaResultLiveEvent.postValue(false)
            }
        }

    }
    /**
     * Linear from x at index 0 to -x at PIC_MAX_COUNT-1, with integer division; out-of-range
     * indices give 0. If PIC_MAX_COUNT were 5, the indices give 140, 70, 0, -70 and -140.
     */
    public fun getXPointValue(indexValue: Int): Int {
        var xValue = 0
        if (indexValue < 0 || indexValue >= PIC_MAX_COUNT) {
            return 0
        } else {
            xValue = x - (indexValue * x * 2) / (PIC_MAX_COUNT - 1)
        }
        return xValue
    }
    /**
     * Handles the device's reply to a position write. "end" moves the turn to the end index, and
     * "error" aborts a run in progress. Other replies carry a numeric index and, when result is
     * "1", ask the UI to shoot that index. Because it sets value directly, it must be called on
     * the main thread.
     */
    public fun parseBackPresetPosition(value:String?){
        val presetPosition = parsePresetPosition(value)
        if(presetPosition!=null) {
            Log.i(TAG, "parseBackPresetPosition  presetPosition=$presetPosition")
            if ("end".equals(presetPosition.index, true)) {
                turnIndex(PIC_MAX_COUNT)
            } else {
                if("error".equals(presetPosition.index,true)){
                    if (panoramaStatus == PanoramaStatus.STITCHER) {
                        panoramaCreateFail()
                    }
                }else {
                    try {
                        if ("1".equals(presetPosition.result, true)) {
                            // A non-numeric index throws here and is caught and logged below, so
                            // the reply is ignored.
                            val indexValue = presetPosition.index.toInt()
                            if (panoramaStatus == PanoramaStatus.STITCHER &&panoramaEnable) {
                                photoShotLiveEvent.value = indexValue
                            }
                        }
                    } catch (e: Exception) {
                        Log.i(TAG, "parseBackPresetPosition  Error=${e.message}")
                    }
                }
            }
        }

    }

    /**
     * Returns null for null or empty input and for JSON that Gson cannot parse.
     */
    fun parsePresetPosition(value: String?): PresetPosition? {
        if (value.isNullOrEmpty()) {
            return null
        }
        val gson = Gson()
        try {
            return gson.fromJson(value, PresetPosition::class.java)
        } catch (e: Exception) {
            Log.i(TAG, "PresetPosition parse fail message=" + e.message)
        }
        return null
    }
    /**
     * A zoom change during capture aborts the panorama.
     */
    fun zoomValueChange() {
        if (panoramaStatus == PanoramaStatus.STITCHER) {
            panoramaCreateFail()
        }
    }
    fun panoramaCreateFail() {
        // Setting FINISH first means later error replies or zoom changes no longer re-report the
        // failure, since both check for STITCHER.
        panoramaStatus = PanoramaStatus.FINISH
        Log.e("CameraPanoramaDialog", "panoramaResultLiveEvent=false  10003")
        if (isMainThread()) {
            panoramaResultLiveEvent.value = false
        } else {
            panoramaResultLiveEvent.postValue(false)
        }
    }
    public suspend fun queryResourceString(did: String, attrs: List<String>): ApiResponseWithJava<ArrayList<ReadResourceRespondEntity>> {
        val result = cameraRepository.queryResourceString(did, attrs)
        AppLog.i(
            SettingViewModel::class.java,
            "GROUP_CAMERA_NET",
            "CameraResViewModel()|queryResourceString()  did=$did  result=$result"
        )
        return result
    }
    enum class PanoramaStatus{
        IDLE,
        STITCHER,
        FINISH,
    }

    companion object{
        /**
         * A single flag shared by every instance, switching turnIndex into the simulated auto-test
         * capture path.
         */
        var AutoTest=false;
    }
}
