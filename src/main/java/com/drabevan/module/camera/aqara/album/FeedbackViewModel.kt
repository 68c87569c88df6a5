/*
 * Holds the device id and model for a camera album feedback screen and turns repository calls into
 * LiveData that the screen observes. Call init first, because queryFeedback and createFeedback
 * send did and queryPrivateUrl sends model, and before init these are empty strings. Each request
 * is bound with AutoDispose to this view model, so its subscription is dropped with that scope.
 * Create, remove and type-list results are posted whole, while the feedback query and the private
 * URL keep only successful data.
 */
package com.drabevan.module.camera.aqara.album

import androidx.lifecycle.MutableLiveData
import com.drabevan.external.base.viewmodel.BaseRefreshViewModel
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.camera.aqara.album.entity.AlbumFeedbackRespondEntity
import com.drabevan.module.camera.aqara.album.entity.FeedbackTypeListRespondEntity
import com.drabevan.module.camera.aqara.album.repository.CameraAlbumRepository
import com.uber.autodispose.AutoDispose

class FeedbackViewModel : BaseRefreshViewModel() {
    private val albumRepository = CameraAlbumRepository()
    var did: String = ""
    var model: String = ""

    var devicePrivateUrl: String? = null


    val feedbackLiveData = MutableLiveData<AlbumFeedbackRespondEntity>()
    /**
     * Only the data of a successful response is posted, so a failed query leaves the last posted
     * value in place and observers get nothing new.
     */
    fun queryFeedback(index: Int, timestamp: Long) {
        albumRepository.queryFeedback(index,did,timestamp)
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe { it ->
                if (it.isSuccess) {
                    feedbackLiveData.value = it.data
                }
            }
    }

    val feedbackTypeListLiveData = MutableLiveData<ApiResponseWithJava<FeedbackTypeListRespondEntity>>()
    fun queryFeedbackTypeList(index: Int) {
        albumRepository.queryFeedbackTypeList(index)
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe { it ->
                feedbackTypeListLiveData.value = it
            }
    }

    val removeFeedbackApiRespondLiveData = MutableLiveData<ApiResponseWithJava<String>>()
    fun removeFeedback(feedbackId: String) {
        albumRepository.removeFeedback(feedbackId)
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe { it ->
                removeFeedbackApiRespondLiveData.value = it
            }
    }

    val createFeedbackApiRespondLiveData = MutableLiveData<ApiResponseWithJava<String>>()
    fun createFeedback(
        type: Int,
        timestamp: Long,
        category: Int,
        desc: String,
        extra:String
    ) {
        albumRepository.createFeedback(type,timestamp,category, desc,extra,did)
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe { it ->
                createFeedbackApiRespondLiveData.value = it
            }
    }


    fun init(did: String, model: String) {
        this.did = did
        this.model = model
    }

    fun queryPrivateUrl() {
        albumRepository.getDevicePrivateUrl(model)
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe({
                // Loading emissions are skipped, so only a final result can reach the checks
                // below.
                if (it.isLoading) {
                    return@subscribe
                }
                // devicePrivateUrl stays null, or keeps an earlier value, unless a successful
                // result arrives.
                if (it.isSuccess) {
                    devicePrivateUrl = it.data
                }
            },{
                // Errors are ignored
            })
    }
}
