/*
 * Connects a camera's event screens to their repositories. Each public method subscribes to a
 * repository stream scoped to this view model through AutoDispose, ignores loading emissions, and
 * publishes the final data or error text to a LiveData that the UI observes. Results flow only
 * through these LiveData fields; no method returns a value. Rename and update share one result
 * LiveData. Failures reach the UI in different forms: error text, error codes, empty lists, or a
 * whole response.
 */
package com.drabevan.module.camera.addevent.viewmodel

import androidx.lifecycle.MutableLiveData
import com.drabevan.external.base.viewmodel.BaseViewModel
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.ApiResponseWithJava.Status
import com.drabevan.module.camera.addevent.bean.AddConnectEventEntity
import com.drabevan.module.camera.addevent.bean.ColorEntity
import com.drabevan.module.camera.addevent.bean.ColorState
import com.drabevan.module.camera.addevent.bean.ConnectEventEntity
import com.drabevan.module.camera.addevent.bean.DeleteEventEntity
import com.drabevan.module.camera.addevent.bean.EventEntity
import com.drabevan.module.camera.addevent.bean.SubjectEntity
import com.drabevan.module.camera.addevent.bean.UpdateEventEntity
import com.drabevan.module.camera.model.entity.CloudStorageServiceOpenStatus
import com.drabevan.module.camera.model.repository.CameraRepository
import com.drabevan.module.camera.model.repository.ConnectEventRepository
import com.uber.autodispose.AutoDispose
import java.util.Random

class ConnectEventViewModel : BaseViewModel() {

    /**
     * Writing this property also republishes the value to cloudStorageServiceOpenStatusLiveData,
     * so the UI sees each status that is stored here.
     */
    private var cloudStorageServiceStatusV2: CloudStorageServiceOpenStatus? = null
        set(value) {
            field = value
            cloudStorageServiceOpenStatusLiveData.value = value
        }
    /**
     * Filled by querySubjectEvent; a failed query publishes an empty list rather than an error.
     */
    val mConnectEventLiveData = MutableLiveData<List<ConnectEventEntity>>()
    val mSubjectLiveData = MutableLiveData<List<SubjectEntity>>()
    val mEventLiveData = MutableLiveData<List<EventEntity>>()
    /**
     * Holds the whole response rather than unwrapped data, so observers must check its status
     * themselves to tell success from failure.
     */
    val mDeleteLiveData = MutableLiveData<ApiResponseWithJava<String>>()
    /**
     * Receives the response data on success and the numeric error code as text on failure, so
     * observers cannot tell the two apart by type.
     */
    val mAddLiveData = MutableLiveData<String>()
    val mUpdateLiveData = MutableLiveData<String>()
    val mColorLiveData = MutableLiveData<List<ColorEntity>>()
    /**
     * Only queryConnectEvent and queryConnectSubject report failures here.
     */
    val mErrorLiveData = MutableLiveData<String>()

    private val mConnectEventRepository = ConnectEventRepository()

    private val cameraRepository = CameraRepository()

    val cloudStorageServiceOpenStatusLiveData = MutableLiveData<CloudStorageServiceOpenStatus?>()

    fun addConnectEvent(addConnectEventEntity: AddConnectEventEntity) {
        // Passing this view model as the AutoDispose scope ties the subscription to its lifecycle;
        // the same pattern is used in every method below.
        mConnectEventRepository.addConnectEvent(addConnectEventEntity)
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe { apiResponse ->
                when (apiResponse.status) {
                    Status.LOADING -> {}
                    Status.SUCCESS -> mAddLiveData.value = apiResponse.data
                    else -> mAddLiveData.value = apiResponse.errorCode.toString()
                }
            }
    }

    fun deleteConnectEvent(deleteEntity: DeleteEventEntity) {
        mConnectEventRepository.deleteConnectEvent(deleteEntity)
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe { apiResponse ->
                if (apiResponse.status != Status.LOADING) {
                    // postValue delivers the response asynchronously, unlike the direct value
                    // writes in the other methods; only non-loading responses get through.
                    mDeleteLiveData.postValue(apiResponse)
                }
            }
    }

    fun queryCloudStorageServiceOpenStatus(did: String) {
        cameraRepository.queryCloudStorageServiceOpenStatus(did)
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe({ apiResponse ->
                if (apiResponse.isLoading) {
                    return@subscribe
                }
                // A failed response leaves the stored status unchanged, and the empty error
                // handler below absorbs stream errors in the same way.
                if (apiResponse.isSuccess) {
                    cloudStorageServiceStatusV2 = apiResponse.data
                }
            }) {}
    }

    fun queryConnectEvent(observerSubjectId: String, token: String?, scene: Int) {
        mConnectEventRepository.queryConnectEvent(observerSubjectId, token, scene)
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe { apiResponse ->
                when (apiResponse.status) {
                    Status.LOADING -> {}
                    Status.SUCCESS -> mEventLiveData.value = apiResponse.data
                    else -> mErrorLiveData.postValue(apiResponse.message)
                }
            }
    }

    fun queryConnectSubject(observerSubjectId: String, page: Int, pageSize: Int) {
        mConnectEventRepository.queryConnectSubject(observerSubjectId, page, pageSize)
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe { apiResponse ->
                when (apiResponse.status) {
                    Status.LOADING -> {}
                    Status.SUCCESS -> mSubjectLiveData.value = apiResponse.data
                    else -> mErrorLiveData.postValue(apiResponse.message)
                }
            }
    }

    /**
     * When isEdit is true, the colours are published exactly as the server marked them; otherwise
     * one colour is marked selected first.
     */
    fun queryEventColor(observerSubjectId: String, isEdit: Boolean) {
        mConnectEventRepository.queryEventColor(observerSubjectId)
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe { apiResponse ->
                when (apiResponse.status) {
                    Status.LOADING -> {}
                    Status.SUCCESS -> {
                        if (!isEdit) {
                            // Select the first colour still unselected; if none is, select a random one
                            var index = 0
                            // index counts the colours checked before the first unselected one.
                            // For [selected, selected, unselected], the loop marks item 2 and
                            // stops with index 2, which is not the size 3, so no random pick
                            // follows.
                            for (i in apiResponse.data.indices) {
                                if (apiResponse.data[i].getSelected() == ColorState.UN_SELECT.state) {
                                    apiResponse.data[i].setSelected(true)
                                    break
                                }
                                index++
                            }
                            // index equals the size only when the loop never broke, meaning no
                            // colour was unselected. The index > 0 check keeps an empty list away
                            // from nextInt(0), which would throw. For three colours, nextInt(3)
                            // picks position 0, 1 or 2.
                            if (index == apiResponse.data.size && index > 0) {
                                val random =
                                    Random()
                                val position = random.nextInt(index)
                                apiResponse.data[position].setSelected(true)
                            }
                        }
                        // The list is published after the selection change, so observers receive
                        // the adjusted flags; a failure publishes an empty list instead.
                        mColorLiveData.value = apiResponse.data
                    }

                    else -> mColorLiveData.value = ArrayList()
                }
            }
    }

    fun querySubjectEvent(observerSubjectId: String) {
        mConnectEventRepository.querySubjectEvent(observerSubjectId)
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe { apiResponse ->
                when (apiResponse.status) {
                    Status.LOADING -> {}
                    Status.SUCCESS -> mConnectEventLiveData.value = apiResponse.data
                    else -> mConnectEventLiveData.value = ArrayList()
                }
            }
    }

    /**
     * Rename and update both write to mUpdateLiveData, with the data on success and the message on
     * failure, so an observer cannot tell which call produced a value.
     */
    fun renameConnectEvent(updateEntity: ConnectEventEntity, did: String, newName: String) {
        mConnectEventRepository.renameConnectEvent(updateEntity, did, newName)
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe { apiResponse ->
                when (apiResponse.status) {
                    Status.LOADING -> {}
                    Status.SUCCESS -> mUpdateLiveData.value = apiResponse.data
                    else -> mUpdateLiveData.value = apiResponse.message
                }
            }
    }

    fun updateConnectEvent(updateEntity: UpdateEventEntity) {
        mConnectEventRepository.updateConnectEvent(updateEntity)
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe { apiResponse ->
                when (apiResponse.status) {
                    Status.LOADING -> {}
                    Status.SUCCESS -> mUpdateLiveData.value = apiResponse.data
                    else -> mUpdateLiveData.value = apiResponse.message
                }
            }
    }
}
