package com.drabevan.module.camera.aqara.album

import androidx.lifecycle.viewModelScope
import com.jeremyliao.liveeventbus.LiveEventBus
import com.drabevan.external.base.viewmodel.BaseRefreshViewModel
import com.drabevan.external.core.extensions.safeLaunch
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.camera.aqara.album.entity.CarInfo
import com.drabevan.module.camera.aqara.album.repository.CameraAlbumRepository
import com.drabevan.module.camera.model.entity.EventConditionEntity
import com.drabevan.module.camera.model.repository.CameraRepository
import com.uber.autodispose.autoDisposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

open class AlbumViewModel : BaseRefreshViewModel() {
    internal val albumRepository = CameraAlbumRepository()

    var carIdArray: LongArray? = null
        private set
    private var faceIdArray: LongArray? = null
    private var eventIdList: List<String>? = null
    var carIdResponseWithJava: ApiResponseWithJava<List<CarInfo>>? = null

    var eventConditionResponseWithJava: ApiResponseWithJava<List<EventConditionEntity>>? =
        null

    private val cameraRepository = CameraRepository()
    var did: String = ""
        private set
    private var model: String = ""
    private var currentType: Set<Int> = emptySet()
    private var currentFilterType: Set<Int> = emptySet()
    private val carInfoSubject: PublishSubject<Unit> = PublishSubject.create()
    private val eventTypeColorSubject: PublishSubject<Unit> = PublishSubject.create()

    /**
     * Reacts to every emission, including loading ones. Success and empty results both count as
     * done. Callbacks and the car-info sync post run only when data is non-null. The car-name post
     * runs even when data is null. carInfoSubject fires on any non-loading result, failures
     * included.
     */
    fun queryCarInfo(onSuccess: (() -> Unit)?) {
        albumRepository.getCarInfo(did).autoDisposable(this)
            .subscribe {
                carIdResponseWithJava = it
                if (carIdResponseWithJava?.isSuccess == true || carIdResponseWithJava?.isEmpty == true) {
                    carIdResponseWithJava?.data?.let { carInfoList ->
                        updateCarInfoMapByFaceList(carInfoList)
                        onSuccess?.invoke()
                        LiveEventBus.get("SyncCarInfo", MutableList::class.java)
                            .post(carInfoList)
                    }
                    LiveEventBus.get("CameraCarNameUpdate", LongArray::class.java)
                        .post(carIdArray)
                }
                // Signals that a final result arrived, whether or not it succeeded.
                if (!it.isLoading) {
                    carInfoSubject.onNext(Unit)
                }
            }
    }

    fun queryCarLimit(onSuccess: (() -> Unit)?) {
        albumRepository.getCarLimit(did = did).autoDisposable(this).subscribe {
            if (it.isSuccess) {
                carLimitEntity = it.data
                onSuccess?.invoke()
            }
        }
    }

    /**
     * Also starts the V2 service-status query, so both requests run side by side.
     */
    fun queryCloudStorageRollingLengthStatus() {
        queryCloudStorageServiceStatusV2()
        cameraRepository.queryCloudStorageStatus(did).autoDisposable(this)
            .subscribe({
                // Loading emissions and failures leave cloudLengthResultLiveData unchanged.
                if (it.isLoading) return@subscribe
                if (it.isSuccess) {
                    cloudLengthResultLiveData.value = it.data
                }
            }, {

            })
    }

    fun queryCloudStorageServiceStatus(did: String) {
        cameraRepository.queryCloudStorageServiceOpenStatus(did).autoDisposable(this)
            .subscribe({
                if (it.isLoading) return@subscribe
                if (it.isSuccess) {

                    cloudStorageServiceStatus = it.data
                }
            }, {

            })
    }

    fun queryCloudStorageServiceStatusV2() {
        cameraRepository.queryCloudStorageServiceStatusV2(did).autoDisposable(this)
            .subscribe({
                if (it.isLoading) return@subscribe
                if (it.isSuccess) {

                    cloudStorageServiceStatusV2 = it.data
                }
            }, {

            })
    }

    /**
     * The response is stored on every emission. onSuccess runs only for success or empty results
     * that carry non-null data.
     */
    fun queryEventCondition(onSuccess: (() -> Unit)?) {
        albumRepository.getCameraEventCondition(did = did).autoDisposable(this)
            .subscribe {
                eventConditionResponseWithJava = it
                if (it.isSuccess || it.isEmpty) {
                    if (eventConditionResponseWithJava?.data != null) {
                        onSuccess?.invoke()
                    }
                }
            }
    }

    /**
     * For each non-loading result, eventTypeColorSubject fires and onComplete runs, even on
     * failure. onSuccess runs only for success or empty results.
     */
    fun queryEventTypeColor(onSuccess: (() -> Unit)?, onComplete: (() -> Unit)?) {
        albumRepository.getEventTypeColor(did = did).autoDisposable(this).subscribe {
            eventTypeColorResponseWithJava = it
            if (!it.isLoading) {
                eventTypeColorSubject.onNext(Unit)
                if (it.isSuccess || it.isEmpty) {
                    onSuccess?.invoke()
                }
                onComplete?.invoke()
            }
        }
    }

    // 查找数据存在的日期
    fun queryExistDataDayList(
        startTime: Long,
        endTime: Long,
        onSuccess: (() -> Unit)?,
        onComplete: (() -> Unit)?
    ) {
        // Runs before getFinalTypeSet so the album list state follows the current type set.
        getAlbumListState(currentType)
        val albumType = getFinalTypeSet(currentType)
        // Face, car and event-condition ids are sent only when their filter type is selected.
        // Otherwise an empty list goes out, so an old selection can't narrow the query.
        val faceArray = if (currentFilterType.contains(7)) faceIdArray else longArrayOf()

        val carArray = if (currentFilterType.contains(20)) carIdArray else longArrayOf()

        val eventConditionIdList =
            if (currentFilterType.contains(22)) eventIdList else mutableListOf()

        albumRepository.getAlbumDataExistList(
            did = did,
            model = model,
            startTime = startTime,
            endTime = endTime,
            showTypeIdList = albumType,
            faceIdList = mergeArrays(faceArray, carArray),
            eventIdList = eventConditionIdList?.toList()
        ).autoDisposable(this).subscribe {
            existDateQueryResponseWithJava = it
            if (!it.isLoading) {
                if (it.isSuccess || it.isEmpty) {
                    onSuccess?.invoke()
                }
                onComplete?.invoke()
            }
        }
    }

    fun queryFaceInfo(onSuccess: (() -> Unit)?) {
        viewModelScope.safeLaunch {
            // Local faces are read on the IO dispatcher before the remote request starts.
            val oldFaceList = withContext(Dispatchers.IO) {
                AppDatabase.INSTANCE.faceDao().queryFaceListByDid(did)
            }.toMutableList()
            // Handled on the main thread, where faceIdList is filled.
            albumRepository.getFaceInfo(did).observeOn(AndroidSchedulers.mainThread())
                .autoDisposable(this@AlbumViewModel).subscribe {
                    // Every remote face is added first. Then only local faces whose faceId is
                    // absent remotely are added, so a shared faceId appears once, as its remote
                    // entry.
                    it.forEach { newFaceInfo ->
                        val faceIndex =
                            oldFaceList.indexOfFirst { old -> old.faceId == newFaceInfo.faceId }
                        if (faceIndex >= 0) {
                            faceIdList.add(newFaceInfo)
                        } else {
                            faceIdList.add(newFaceInfo)
                        }
                    }
                    oldFaceList.forEach { oldFaceInfo ->
                        val faceIndex =
                            it.indexOfFirst { new -> new.faceId == oldFaceInfo.faceId }
                        if (faceIndex < 0) {
                            faceIdList.add(oldFaceInfo)
                        }
                    }
                    onSuccess?.invoke()
                }
        }
    }
}
