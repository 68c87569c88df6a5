/*
 * Holds the camera card state for one position and keeps it current from two event-bus channels,
 * which are registered in init and removed in onCleared. A panel-refresh event switches
 * positionId, marks the data stale and posts a loading state, so the next refreshHomeServiceData
 * call queries again. Push messages of type res_subscribe are written in place into the matching
 * resource of the current entity, either the top position or one of its child positions. A
 * camera-count change then republishes the whole value or just that child.
 */
package com.drabevan.module.homeconfiguration.viewmodel.card

import android.annotation.SuppressLint
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus
import com.drabevan.external.base.viewmodel.BaseViewModel
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.manager.push.Push
import com.drabevan.external.utils.json.toBean
import com.drabevan.module.homeconfiguration.OverviewSettingCategory
import com.drabevan.module.homeconfiguration.exception.errorReturn
import com.drabevan.module.homeconfiguration.getPositionId
import com.drabevan.module.homeconfiguration.model.entity.AttrEntity
import com.drabevan.module.homeconfiguration.model.entity.HomeServiceEntity
import com.drabevan.module.homeconfiguration.model.entity.SubscribeItem
import com.drabevan.module.homeconfiguration.model.repository.cordrepository.CommonRepository
import com.drabevan.module.homeconfiguration.model.repository.cordrepository.HomeServiceRepository
import com.drabevan.module.homeconfiguration.showToast
import com.uber.autodispose.AutoDispose
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiConsumer

class HomeServiceCameraViewModel : BaseViewModel() {

    companion object {
        /**
         * Only this attribute name makes updateAttr republish. Other attributes are changed in
         * place without notifying anyone.
         */
        const val CAMERA_COUNT = "camera_count"

        /**
         * Prefix for per-child bus keys: a child with positionId B is posted on the key CameraB.
         */
        const val KEY_CAMERA = "Camera"
    }

    /**
     * Keyed by subject id joined with attribute name. updateAttr disposes the entry for an
     * attribute once a push for it has been applied.
     */
    private val compositeDisposable by lazy {
        mutableMapOf<String, Disposable>()
    }

    private val repository by lazy {
        HomeServiceRepository()
    }

    private val commonRepository by lazy {
        CommonRepository()
    }

    /**
     * Replaced by any non-blank id that arrives on push_refresh_panel.
     */
    var positionId = getPositionId()

    private val _cameraHomeServiceLiveData by lazy {
        MutableLiveData<ApiResponseWithJava<HomeServiceEntity?>>()
    }

    val cameraHomeServiceLiveData: LiveData<ApiResponseWithJava<HomeServiceEntity?>> =
        _cameraHomeServiceLiveData

    /**
     * Starts true so the first refreshHomeServiceData call queries. It is set again by
     * refreshObserver.
     */
    private var needRefreshData = true

    private val refreshObserver = Observer<String> {
        // Null or blank ids are ignored, so the current position and data stay as they are.
        if (!it.isNullOrBlank()) {
            needRefreshData = true
            positionId = it
            _cameraHomeServiceLiveData.postValue(ApiResponseWithJava.loading(null))
        }
    }

    private val pushObserver = Observer<Push.Message> {
        if (it.type == "res_subscribe") {
            // When toBean yields null, the message is dropped.
            val attr = toBean(it.result, AttrEntity::class.java) ?: return@Observer
            updateAttr(attr)
        }
    }

    init {
        // observeForever is not tied to a lifecycle, so each registration must be matched by the
        // removal in onCleared.
        LiveEventBus.get("push_refresh_panel", String::class.java).observeForever(refreshObserver)
        LiveEventBus.get("push_message", Push.Message::class.java).observeForever(pushObserver)
    }

    public override fun onCleared() {
        super.onCleared()
        LiveEventBus.get("push_refresh_panel", String::class.java).removeObserver(refreshObserver)
        LiveEventBus.get("push_message", Push.Message::class.java).removeObserver(pushObserver)
    }

    private fun showErrorMessage(response: ApiResponseWithJava<*>) {
        if (response.isError) {
            applicationContext.showToast(response.message)
        }
    }

    private fun queryHomeServiceCardData(
        positionId: String,
        category: String = OverviewSettingCategory.SECURITY.category
    ) {
    }

    private fun subscribe(data: HomeServiceEntity) {
        val subscribeList = arrayListOf<SubscribeItem>()
        // The top position goes first. Each child position gets the same attribute list, taken
        // from the top entity's resources, and null attrs become empty strings.
        subscribeList.add(
            SubscribeItem(
                data.positionId ?: "",
                data.resources?.map { it.attr ?: "" }?.toMutableList() ?: arrayListOf()
            )
        )

        data.positions?.forEach {
            subscribeList.add(
                SubscribeItem(
                    it.positionId ?: "",
                    data.resources?.map { it.attr ?: "" }?.toMutableList() ?: arrayListOf()
                )
            )
        }
        if (subscribeList.isEmpty()) {
            return
        }
        // AutoDispose ends the request with this ViewModel's scope. Errors are only printed.
        commonRepository.subscribe(subscribeList)
            .errorReturn()
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe(BiConsumer { subscribeResult, throwable ->
                if (throwable != null) {
                    throwable.printStackTrace()
                }
            })
    }

    @SuppressLint("AutoDispose", "CheckResult")
    private fun unsubscribe(data: HomeServiceEntity) {
        val subscribeList = arrayListOf<SubscribeItem>()
        subscribeList.add(
            SubscribeItem(
                data.positionId ?: "",
                data.resources?.map { it.attr ?: "" }?.toMutableList() ?: arrayListOf()
            )
        )

        data.positions?.forEach {
            subscribeList.add(
                SubscribeItem(
                    it.positionId ?: "",
                    data.resources?.map { it.attr ?: "" }?.toMutableList() ?: arrayListOf()
                )
            )
        }
        if (subscribeList.isEmpty()) {
            return
        }
        // Sends the same item list that subscribe builds. Failures are only printed.
        commonRepository.unsubscribe(subscribeList).errorReturn()
            .subscribe(BiConsumer { subscribeResult, throwable ->
                if (throwable != null) {
                    throwable.printStackTrace()
                }
            })
    }

    private fun updateAttr(data: AttrEntity) {
        val subjectId = data.subjectId ?: ""
        // Example: top position A with child B. A push for subject B skips A's resources, finds B
        // in positions, then looks up B's resource with the same attr.
        val attrEntity = if (_cameraHomeServiceLiveData.value?.data?.positionId == subjectId) {
            _cameraHomeServiceLiveData.value?.data?.resources?.find { it.attr == data.attr }
        } else {
            _cameraHomeServiceLiveData.value?.data?.positions?.find { it.positionId == subjectId }?.resources?.find { it.attr == data.attr }
        }
        if (attrEntity != null) {
            // Mutates the resource object inside the current LiveData value, so nothing is posted
            // unless the camera-count branch runs.
            attrEntity.value = data.value
            attrEntity.timeStamp = data.timeStamp
            // This passes the push subject, so a child position posts on its own channel.
            if (attrEntity.attr == CAMERA_COUNT) {
                updateHomeService(subjectId)
            }
            compositeDisposable["${subjectId}${attrEntity.attr}"]?.dispose()
        }
    }

    private fun updateHomeService(targetPositionId: String) {
        if (_cameraHomeServiceLiveData.value?.data?.positionId == targetPositionId) {
            // Re-posts the same mutated object so observers of the top card redraw.
            _cameraHomeServiceLiveData.postValue(_cameraHomeServiceLiveData.value)
        } else {
            val cameraService =
                _cameraHomeServiceLiveData.value?.data?.positions?.find { it.positionId == targetPositionId }
            if (cameraService != null) {
                LiveEventBus.get<HomeServiceEntity>(KEY_CAMERA + targetPositionId)
                    .post(cameraService)
            }
        }
    }

    fun refreshHomeServiceData(forceRefresh: Boolean = false) {
        if (forceRefresh || needRefreshData) {
            // Cleared before querying, so repeated calls do not start duplicate requests.
            needRefreshData = false
            queryHomeServiceCardData(positionId)
        }
    }
}
