/*
 * Holds a camera's video gallery in LiveData, fills it from a repository and pages it by trigger
 * time. getVideoList fetches a page and gives each item without an AwsSpec the credentials carried
 * by the response. It then either posts the response as it is or merges the page into the list
 * already held, newest first. upperLoadMore and lowerLoadMore work from a copy of params and use a
 * 13-week window next to the first or last item. Deletion calls the repository and reports back to
 * the caller on the main thread.
 */
package com.drabevan.module.camera.aqara.album

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.drabevan.external.base.viewmodel.BaseViewModel
import com.drabevan.external.core.extensions.safeLaunch
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.camera.album.CurPageReqParams
import com.drabevan.module.camera.album.GalleryData
import com.drabevan.module.camera.album.GallerySetData
import com.drabevan.module.camera.aqara.album.entity.RemoveVideoListRequestBody
import com.drabevan.module.camera.aqara.album.repository.CameraAlbumRepository
import com.drabevan.module.camera.utils.AwsSpec
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Suppress("JavaClassVisibilityMatchesProvider")
class AlbumVideoViewModel : BaseViewModel() {
    companion object {
        const val EVENT_KEY_DELETE_VIDEO = "event_key_delete_video"
    }

    private val repo by lazy {
        CameraAlbumRepository()
    }

    var did: String = ""

    /**
     * Base query copied by both load-more calls; while it is null they do nothing.
     */
    var params: CurPageReqParams? = null
    private val _cameraListLiveData by lazy { MutableLiveData<ApiResponseWithJava<GallerySetData>>() }
    val cameraListLiveData: LiveData<ApiResponseWithJava<GallerySetData>> by lazy { _cameraListLiveData }

    fun setVideoList(mutableList: List<GalleryData>) {
        val data = GallerySetData()
        data.cameraFileList = mutableList
        _cameraListLiveData.postValue(ApiResponseWithJava.success(data))
    }

    fun doDeleteAqaraAwsVideoList(
        did: String,
        videoNames: List<String>,
        block: (ApiResponseWithJava<GallerySetData>) -> Unit
    ) {
        this.viewModelScope.safeLaunch {
            val response = repo.doDeleteAqaraAwsVideoList(
                RemoveVideoListRequestBody(
                    did,
                    videoNames
                )
            )
            // The callback runs on the main thread, so it may update views directly.
            withContext(Dispatchers.Main) {
                block.invoke(response)
            }
        }
    }

    private fun updateAwsSpec(data: GallerySetData) = AwsSpec(
        data.awsAccessKey,
        data.awsSecretKey,
        data.sessionToken,
        data.region,
        data.bucketName,
        data.endpoint,
    )

    fun getVideoList(params: CurPageReqParams, isUpperLoadMore: Boolean? = null) {
        this.viewModelScope.safeLaunch {
            val response = repo.getVideoList(
                params
            )
            response.data?.let { data: GallerySetData ->
                data.cameraFileList?.forEach { galleryData: GalleryData ->
                    if (galleryData.awsSpec == null) {
                        // The spec is built from the page-level fields of the response, so every
                        // item in one page shares the same credentials.
                        galleryData.awsSpec = updateAwsSpec(response.data!!)
                    }
                }
            }
            // A null isUpperLoadMore or a response without data takes the else branch, which
            // replaces the whole held value with the response.
            isUpperLoadMore?.takeIf { response.data != null }?.let {
                val datas = _cameraListLiveData.value?.data?.cameraFileList
                if (it) {
                    // Newer pages go in front and older pages are appended, so the list keeps its
                    // order before sorting.
                    datas?.addAll(0, response.data!!.cameraFileList)
                } else {
                    datas?.addAll(response.data!!.cameraFileList)
                }
                // distinctBy keeps the first item for each triggerTime, which drops overlap
                // between pages; the result is a new list.
                val filterList = datas?.distinctBy {
                    it.triggerTime
                }?.sortedByDescending {
                    it.triggerTime
                }
                // Clearing is safe here because filterList is a separate list, not the one being
                // cleared.
                _cameraListLiveData.value?.data?.cameraFileList?.clear()
                _cameraListLiveData.value?.data?.cameraFileList?.addAll(filterList ?: ArrayList())
                _cameraListLiveData.postValue(_cameraListLiveData.value ?: response)
            } ?: let {
                _cameraListLiveData.postValue(response)
            }
        }
    }

    fun upperLoadMore() {
        params?.copy()?.let { copyParams ->
            val current = _cameraListLiveData.value?.data?.cameraFileList?.firstOrNull()
                ?.triggerTime ?: -1
            // With a first triggerTime of 1000, startTime becomes 1001 and endTime becomes 1001 +
            // 7862400000; an empty list gives startTime 0.
            copyParams.startTime = current + 1
            copyParams.endTime = copyParams.startTime + 7 * 24 * 60 * 60 * 1000 * 13L  // 13 weeks
            copyParams.reversed = 0
            getVideoList(copyParams, true)
        }
    }

    fun lowerLoadMore() {
        params?.copy()?.let { copyParams ->
            val last = _cameraListLiveData.value?.data?.cameraFileList?.lastOrNull()
            // An empty list gives endTime -1, so the window lies wholly before zero.
            copyParams.endTime = last?.triggerTime ?: -1
            copyParams.startTime = copyParams.endTime - 13 * 7 * 24 * 60 * 60 * 1000L
            copyParams.reversed = 1
            getVideoList(copyParams, false)
        }
    }
}
