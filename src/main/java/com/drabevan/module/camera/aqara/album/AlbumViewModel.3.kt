package com.drabevan.module.camera.aqara.album

import androidx.lifecycle.MutableLiveData
import com.drabevan.external.base.viewmodel.BaseRefreshViewModel
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.camera.album.GalleryData
import com.drabevan.module.camera.album.GallerySetData
import com.drabevan.module.camera.aqara.album.entity.AqaraTitleItemEntity
import com.drabevan.module.camera.aqara.album.entity.CarInfo
import com.drabevan.module.camera.aqara.album.entity.ItemEntity
import com.drabevan.module.camera.model.entity.CloudStorageServiceOpenStatus
import com.drabevan.module.camera.model.entity.CloudStorageServiceStatusV2
import com.drabevan.module.camera.utils.AwsSpec
import com.uber.autodispose.AutoDispose
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.util.Calendar

class AlbumViewModel : BaseRefreshViewModel() {
    private var awsSpec: AwsSpec? = null

    private var cloudStorageServiceStatus: CloudStorageServiceOpenStatus? = null
        set(value) {
            field = value
            cloudStorageServiceStatusLiveData.value = value
        }
    private var cloudStorageServiceStatusV2: CloudStorageServiceStatusV2? = null
        set(value) {
            field = value
            cloudStorageServiceStatusV2LiveData.value = value
        }
    val cloudStorageServiceStatusLiveData: MutableLiveData<CloudStorageServiceOpenStatus> =
        MutableLiveData()
    val cloudStorageServiceStatusV2LiveData: MutableLiveData<CloudStorageServiceStatusV2> =
        MutableLiveData()

    ///----------------------- face ------------------
    private val faceInfoSubject = PublishSubject.create<Unit>()

    ///----------------------- car ------------------
    private lateinit var carInfoMap: MutableMap<Long, CarInfo>
    private val carInfoSubject = PublishSubject.create<Unit>()

    ///----------------------- event type color ------------------
    private val eventTypeColorSubject = PublishSubject.create<Unit>()

    ///----------------------- local ------------------
    private val doRefreshLiveEvent = MutableLiveData<Set<Int>>()

    private lateinit var currentType: Set<Int>

    /**
     * The comparison uses the default time zone.
     */
    private fun isSameDay(firstTime: Long, secondTime: Long): Boolean {
        val first = Calendar.getInstance()
        first.timeInMillis = firstTime
        val second = Calendar.getInstance()
        second.timeInMillis = secondTime

        return first.get(Calendar.YEAR) == second.get(Calendar.YEAR) &&
                first.get(Calendar.MONTH) == second.get(Calendar.MONTH) &&
                first.get(Calendar.DAY_OF_MONTH) == second.get(Calendar.DAY_OF_MONTH)
    }

    private fun mergeArrays(
        first: LongArray?,
        second: LongArray?
    ): LongArray? {
        if (first == null && second == null) {
            return null
        }
        if (first == null) {
            return second
        }
        if (second == null) {
            return first
        }

        // With both arrays present, the result is a new array with first's elements followed by
        // second's. Otherwise the non-null array itself is returned.
        return first + second
    }

    private fun newTitleItem(time: Long): ItemEntity<*> {
        val c = Calendar.getInstance()
        c.timeInMillis = time
        setDateTimeZero(c)
        // The title item is keyed by local midnight of that day.
        return AqaraTitleItemEntity(c.timeInMillis)
    }

    private fun notifyAlbumListUpdate(set: Set<Int>) {
        val albumListState = getAlbumListState(set)
        // Assigning the list to itself goes through the albumList setter.
        albumListState.albumList = albumListState.albumList
        // The currentType check throws if currentType has not been set yet.
        if (currentType == set) {
            updateSelectModeEnableState()
        }
    }

    private fun onDeleteRemoteSuccess(
        state: AlbumListState,
        list: List<ItemEntity<*>>,
        set: Set<Int>
    ) {
        deleteAlbumList(state.albumList, list)
        // Count the deleted items that lie inside the lower loaded range
        var lowerDeletedCount = 0
        for (entity in list) {
            if (entity.userData is GalleryData) {
                val data = entity.userData as GalleryData
                // The lower range is half-open: lowerStartTime is inclusive and lowerEndTime is
                // exclusive.
                if (state.lowerEndTime > data.triggerTime && data.triggerTime >= state.lowerStartTime) {
                    lowerDeletedCount++
                }
            }
        }
        // Deletions outside the lower range count against the upper range. For example, 5 deleted
        // with 2 inside the lower range gives upperAlreadyLoad minus 3 and alreadyLoad minus 2.
        state.upperAlreadyLoad = state.upperAlreadyLoad - (list.size - lowerDeletedCount)
        state.alreadyLoad = state.alreadyLoad - lowerDeletedCount
        notifyAlbumListUpdate(set)
        if (state.albumList.isEmpty()) {
            doRefreshLiveEvent.value = set
            // Observers get set first, then the value stays at setOf(-1), so an observer that
            // subscribes later receives the sentinel rather than set.
            doRefreshLiveEvent.value = setOf(-1)
        }
    }

    // Runs the callback once face, car and event type color info have all been emitted
    private fun queryFaceAndCarAndEventTypeColorInfo(function: (() -> Unit)? = null) {
        // PublishSubject does not replay, so this subscription must exist before the queries below
        // emit. The callback runs once, after all three subjects have emitted at least once.
        Observable.combineLatest(
            faceInfoSubject,
            carInfoSubject,
            eventTypeColorSubject
        ) { _: Unit, _: Unit, _: Unit -> }
            .firstOrError()
            .`as`(AutoDispose.autoDisposable<Unit>(this))
            .subscribe { function?.invoke() }
        queryFaceInfo()
        queryCarInfo()
        queryEventTypeColor()
    }

    private fun onRefreshTokenResponse(response: ApiResponseWithJava<GallerySetData>) {
        // Empty responses are processed too.
        if (response.isSuccess() || response.isEmpty()) {
            val data: GallerySetData = response.data
            // This runs before the loop so that the spec handed to the files reflects this
            // response.
            updateAwsSpec(data)
            updateFaceInfoMap(data.faceInfoList)
            updateCarInfoMap(data.carInfoList)
            val spec = awsSpec
            if (spec != null) {
                for (file in data.fileList) {
                    if (file.awsSpec == null) {
                        // Every file missing a spec gets the same shared instance, which
                        // updateAwsSpec later mutates.
                        file.awsSpec = spec
                    }
                }
            }
        }
    }

    private fun setDateTimeZero(calendar: Calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
    }

    private fun updateAwsSpec(data: GallerySetData) {
        if (awsSpec == null) {
            awsSpec = awsSpec ?: AwsSpec(
                data.awsAccessKey,
                data.awsSecretKey,
                data.sessionToken,
                data.region,
                data.bucketName,
                data.endpoint
            )
        } else if (data.size() > 0) {
            // Nothing to do when the credentials are unchanged
            if (data.awsAccessKey == awsSpec?.awsAccessKey &&
                data.awsSecretKey == awsSpec?.awsSecretKey &&
                data.sessionToken == awsSpec?.sessionToken &&
                data.region == awsSpec?.region &&
                data.bucketName == awsSpec?.bucketName &&
                data.endpoint == awsSpec?.endpoint
            ) {
                return
            }
            // The fields are updated in place so that files already holding this AwsSpec instance
            // see the new credentials.
            awsSpec?.awsAccessKey = data.awsAccessKey
            awsSpec?.awsSecretKey = data.awsSecretKey
            awsSpec?.sessionToken = data.sessionToken
            awsSpec?.region = data.region
            awsSpec?.bucketName = data.bucketName
            awsSpec?.endpoint = data.endpoint
        }
    }

    private fun updateCarInfoMap(list: List<CarInfo>) {
        for (info in list) {
            // A repeated carId replaces the earlier entry. carInfoMap must be initialized before
            // this runs.
            carInfoMap[info.carId] = info
        }
    }
}
