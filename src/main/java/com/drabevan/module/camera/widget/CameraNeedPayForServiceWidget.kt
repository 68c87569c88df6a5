package com.drabevan.module.camera.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import com.drabevan.module.camera.model.entity.CloudStorageServiceOpenStatus
import com.drabevan.module.camera.model.repository.CameraRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/**
 * The notice a camera setting page shows over what needs the camera's cloud storage service: it asks
 * the cloud whether the service is open for the camera (checkNeedPayForService), shows its text while
 * the service is not open and hands the answer on through cloudStorageServiceOpenStatusLiveData.
 */
class CameraNeedPayForServiceWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    val cloudStorageServiceOpenStatusLiveData = MutableLiveData<CloudStorageServiceOpenStatus>()
    private val content = TextView(context).also { addView(it) }
    private var did: String? = null
    private var query: Disposable? = null

    fun init(did: String?) {
        this.did = did
    }

    fun updateTextContent(text: String) {
        content.text = text
    }

    fun checkNeedPayForService() {
        val did = did ?: return
        query?.dispose()
        query = CameraRepository().queryCloudStorageServiceOpenStatus(did)
            .filter { !it.isLoading }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                val status = response.data ?: CloudStorageServiceOpenStatus()
                visibility = if (status.isOpen()) GONE else VISIBLE
                cloudStorageServiceOpenStatusLiveData.value = status
            }, {})
    }

    override fun onDetachedFromWindow() {
        query?.dispose()
        super.onDetachedFromWindow()
    }
}
