/*
 * Steers one camera's pan and tilt and keeps its preset list in step with the server. Every
 * request goes through the camera repository as an Rx stream tied to this model's lifetime by
 * AutoDispose, using the did and model set by initViewModel. Each successful change to the
 * presets, whether added, renamed or deleted, reloads the list through updatePresetPositionList,
 * which feeds both the LiveData and the shared adapter. Adding a preset is a chain: read where the
 * camera points, pull "ptz_position" out of that answer, optionally upload a JPEG snapshot, then
 * save the preset.
 */
package com.drabevan.module.camera.viewmodel

import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import com.drabevan.arms.base.SingleLiveEvent
import com.drabevan.external.base.viewmodel.BaseViewModel
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.camera.component.adapter.PresetPositionAdapter
import com.drabevan.module.camera.model.entity.PresetPositionEntity
import com.drabevan.module.camera.model.entity.PresetPositionSortEntity
import com.drabevan.module.camera.model.entity.SortData
import com.drabevan.module.camera.model.repository.CameraRepository
import com.uber.autodispose.AutoDispose
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import java.io.ByteArrayOutputStream

/**
 * PTZ control of one camera: moving it, its current position ("ptz_position") and its preset positions (listed in
 * the shared adapter, added with an optional snapshot, renamed, sorted, deleted, moved to).
 */
class ControllerViewModel : BaseViewModel() {

    /**
     * Empty until initViewModel runs; every request sends it as it is, so initViewModel must be
     * called first.
     */
    var did = ""
        private set
    var model = ""
        private set

    private val cameraRepository by lazy { CameraRepository() }

    /**
     * Its list is replaced only from queryPresetPosition, on the main thread.
     */
    val adapter = PresetPositionAdapter(mutableListOf())
    val currentPresetPositionListLiveData = MutableLiveData<List<PresetPositionEntity>>()
    val addPresetPositionRespondLiveData = MutableLiveData<ApiResponseWithJava<String>>()
    val getCurrentPositionRespondLiveData = MutableLiveData<ApiResponseWithJava<String>>()
    val changeCurrentPositionRespondLiveData = MutableLiveData<ApiResponseWithJava<String>>()
    /** The position last read from the camera (a page choosing a position reads it from here). */
    val singleCurrentPointerLiveEvent = SingleLiveEvent<String>()

    /** Moves are sent over P2P once the firmware supports it; the fence mode keeps the camera still. */
    var isSupportP2PCmd = false
        private set
    var isFenceOpen = false
        private set

    fun initViewModel(did: String, model: String) {
        this.did = did
        this.model = model
    }

    fun supportP2PCmd(firmwareVersion: String?) {
        // Any non-empty firmware string counts as support; null or empty gives false.
        isSupportP2PCmd = !firmwareVersion.isNullOrEmpty()
    }

    fun setFenceOpen(open: Boolean) {
        isFenceOpen = open
    }

    /** up/down/left/right move a step, "<direction>_always" keeps moving until "stop". */
    fun changeCameraDirection(direction: String) {
        // The answer and any error are both ignored; the request only has to reach the camera.
        cameraRepository.controlCamera(did, "ctrl_ptz", mapOf("action" to direction))
            .`as`(AutoDispose.autoDisposable(this)).subscribe({}, {})
    }

    fun queryPresetPosition(): Flowable<ApiResponseWithJava<List<PresetPositionEntity>>> =
        cameraRepository.queryPresetPositionList(did).doOnNext { response ->
            if (response.isSuccess) {
                // A successful answer with no data is shown as an empty list.
                val list = response.data ?: emptyList()
                currentPresetPositionListLiveData.postValue(list)
                // The adapter is changed on the main thread, as list views need, while the
                // LiveData uses postValue so it can be set from the stream's thread.
                AndroidSchedulers.mainThread().scheduleDirect { adapter.setList(list) }
            }
        }

    /** Refreshes the presets; the callback gets true once the request has ended. */
    fun updatePresetPositionList(callback: (Boolean) -> Unit = {}) {
        // The true means finished, not succeeded: an error also reports true, and only loading
        // emissions are skipped.
        queryPresetPosition().`as`(AutoDispose.autoDisposable(this))
            .subscribe({ if (!it.isLoading) callback(true) }, { callback(true) })
    }

    /** Reads where the camera points; the position becomes the chosen pointer. */
    fun getCurrentPosition() {
        cameraRepository.getCurrentPosition(did).`as`(AutoDispose.autoDisposable(this)).subscribe({ response ->
            if (response.isLoading) return@subscribe
            // When the answer holds no readable position, the pointer event is left unset, but the
            // response is still posted below.
            if (response.isSuccess) positionOf(response.data)?.let { singleCurrentPointerLiveEvent.value = it }
            getCurrentPositionRespondLiveData.value = response
        }, {})
    }

    fun changeCurrentPosition(position: String) {
        cameraRepository.writeResource(did, mapOf("ptz_position" to position)).`as`(AutoDispose.autoDisposable(this))
            .subscribe({ if (!it.isLoading) changeCurrentPositionRespondLiveData.value = it }, {})
    }

    fun moveToPresetPositionInListStyle(presetId: Int) {
        cameraRepository.changeCurrentPosition(did, presetId).`as`(AutoDispose.autoDisposable(this))
            .subscribe({ if (!it.isLoading) changeCurrentPositionRespondLiveData.value = it }, {})
    }

    /**
     * Adds a preset at the camera's current position; with backup the snapshot is uploaded first and the preset
     * keeps its address. The callback sees the loading state and the result.
     */
    fun addPresetPosition(bitmap: Bitmap, name: String, isBackupPhotos: Boolean, scaleValue: Float, callback: (ApiResponseWithJava<String>) -> Unit = {}) {
        callback(ApiResponseWithJava.loading<String>(null))
        // Only the first non-loading position answer is used; if the stream ends without one,
        // firstOrError turns that into an error, which reaches the callback as otherError.
        cameraRepository.getCurrentPosition(did).filter { !it.isLoading }.firstOrError().toFlowable()
            .flatMap { positionResponse ->
                val entity = PresetPositionEntity(did = did, name = name, position = positionOf(positionResponse.data) ?: "")
                // The zoom scale is stored as text, so 1.5f becomes "1.5".
                entity.focalLength = scaleValue.toString()
                // With backup on, the upload must finish before the add, so that imgUrl is set; a
                // failed upload ends the chain and no preset is added.
                val upload = if (isBackupPhotos) uploadSnapshot(bitmap).map { url -> entity.imgUrl = url; entity } else Flowable.just(entity)
                upload.flatMap { cameraRepository.addPresetPosition(did, it) }
            }
            .filter { !it.isLoading }
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe({
                addPresetPositionRespondLiveData.value = it
                callback(it)
                // A success reloads the list so the adapter shows the new preset.
                if (it.isSuccess) updatePresetPositionList()
            }, { callback(ApiResponseWithJava.otherError<String>(it.message ?: "", null)) })
    }

    fun saveNewPresetPositionInListStyle(name: String) {
        // Works like addPresetPosition, but with no snapshot, focal length or callback.
        cameraRepository.getCurrentPosition(did).filter { !it.isLoading }.firstOrError().toFlowable()
            .flatMap { cameraRepository.addPresetPosition(did, PresetPositionEntity(did = did, name = name, position = positionOf(it.data) ?: "")) }
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe({
                if (it.isLoading) return@subscribe
                addPresetPositionRespondLiveData.value = it
                if (it.isSuccess) updatePresetPositionList()
            }, {})
    }

    fun editPresetPosition(id: Int, name: String) {
        cameraRepository.editPresetPosition(did, id, name).`as`(AutoDispose.autoDisposable(this))
            .subscribe({ if (it.isSuccess) updatePresetPositionList() }, {})
    }

    fun alertPresetName(newName: String, id: Int) = editPresetPosition(id, newName)

    fun deletePresetPosition(entity: PresetPositionEntity) = deletePresetInListStyle(entity.id)

    fun deletePresetInListStyle(id: Int) {
        cameraRepository.deletePresetPosition(did, listOf(id)).`as`(AutoDispose.autoDisposable(this))
            .subscribe({ if (it.isSuccess) updatePresetPositionList() }, {})
    }

    /** Saves the presets' order as shown (first is sort 0). */
    fun updatePresetPositionSort(list: List<PresetPositionEntity>) {
        // The order is taken from list positions: ids 7, 3, 9 become SortData(7, 0), SortData(3,
        // 1), SortData(9, 2).
        val sort = PresetPositionSortEntity(list.mapIndexed { index, item -> SortData(item.id, index) }, did)
        cameraRepository.updatePresetPositionSort(sort).`as`(AutoDispose.autoDisposable(this))
            .subscribe({ if (it.isSuccess) currentPresetPositionListLiveData.postValue(list) }, {})
    }

    /** The "ptz_position" value in a resource query's answer (a JSON array of attr/value items). */
    private fun positionOf(data: String?): String? = runCatching {
        // A null or malformed answer makes JSONArray throw, and runCatching turns that into null.
        // For [{"attr":"ptz_position","value":"12,34"}] the result is "12,34".
        val items = JSONArray(data)
        (0 until items.length()).map { items.getJSONObject(it) }.firstOrNull { it.optString("attr") == "ptz_position" }?.optString("value")
    }.getOrNull()

    private fun uploadSnapshot(bitmap: Bitmap): Flowable<String> =
        cameraRepository.getUploadUrl("preset_${System.currentTimeMillis()}.jpg", "jpg").filter { !it.isLoading }.firstOrError()
            .map { response ->
                val target = response.data ?: throw IllegalStateException(response.message)
                // The bitmap is compressed in memory as JPEG at quality 80.
                val bytes = ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.JPEG, 80, it) }.toByteArray()
                val request = Request.Builder().url(target.uploadUrl).put(bytes.toRequestBody("image/jpeg".toMediaTypeOrNull())).build()
                // Any non-success HTTP code throws with that code and fails the chain; use closes
                // the response either way.
                OkHttpClient().newCall(request).execute().use { if (!it.isSuccessful) throw IllegalStateException("upload ${it.code}") }
                // This address, not the upload address, becomes the preset's imgUrl.
                target.url
            }.subscribeOn(Schedulers.io()).toFlowable()
}
