/*
 * Manages the list of homes, called positions here, and the edits made to them. Loading goes
 * through `wrapHomeData`: a repository `Flowable` of `PositionEntity` is turned into home data,
 * each home is wrapped in a `PositionViewBean`, and the result is posted to `mPositionLiveData`.
 * `originalData` holds the last list that loaded or sorted successfully, and `isRoomSortModified`
 * compares a new order against it to drive `isModified`. Delete, rename, time zone and sort calls
 * each subscribe to a repository stream tied to this ViewModel's lifetime through `AutoDispose`,
 * apply side effects on success, and post the response to their own LiveData.
 */
package com.drabevan.module.position.viewmodel

import android.annotation.SuppressLint
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSON
import com.jeremyliao.liveeventbus.LiveEventBus
import com.drabevan.external.base.viewmodel.BaseRefreshViewModel
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.utils.EncryptUtils
import com.drabevan.external.utils.json.toJson
import com.drabevan.external.utils.json.toList
import com.drabevan.module.position.model.entity.request.UpdatePositionBody
import com.drabevan.module.position.model.entity.result.PositionViewBean
import com.drabevan.module.position.model.entity.result.buildFromHome
import com.drabevan.module.position.model.manager.PositionHelper
import com.drabevan.module.position.model.repository.PositionRepository
import com.evririo.aqara.position.architecture.vo.PositionEntity
import com.evririo.aqara.service.bean.HomeEntity
import com.evririo.aqara.service.bean.RoomsEntity
import com.uber.autodispose.AutoDispose
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch

class PositionViewModel : BaseRefreshViewModel() {
    companion object {
        /**
         * Number of homes asked for per `loadMoreHomes` request.
         */
        const val POSITION_ITEM_PAGE_SIZE = 300
    }

    /**
     * Offset passed to `loadMoreHomes`; `refresh` sets it back to 0.
     */
    private var alreadyLoadCount = 0
    val deletePosition by lazy {
        MutableLiveData<ApiResponseWithJava<String>>()
    }
    val mPositionLiveData by lazy {
        MutableLiveData<ApiResponseWithJava<List<PositionViewBean<HomeEntity>>>>()
    }
    val updatePosition by lazy {
        MutableLiveData<ApiResponseWithJava<String>>()
    }
    val updatePositionTimezone by lazy {
        MutableLiveData<ApiResponseWithJava<String>>()
    }
    val queryHomeRoomsBasic by lazy {
        MutableLiveData<ApiResponseWithJava<List<RoomsEntity>>>()
    }
    private var page = 1
    /**
     * Snapshot of the order as last confirmed by a load or sort. It is written from Rx callbacks
     * and read from a coroutine, so every access locks on the list itself.
     */
    val originalData: MutableList<PositionViewBean<HomeEntity>> = mutableListOf()
    val isModified: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }
    val sortHomes by lazy {
        MutableLiveData<ApiResponseWithJava<String>>()
    }

    /**
     *  need saved into db immediately
     */
    private fun changeRoomOrder(entityList: List<HomeEntity>) {
        // The new order is written to the database right away. This is done only after the server
        // accepts the sort, so that local storage follows the server.
        var homeInfoPOJOS = PositionRepository.getInstance().parseHomeString2POJO(entityList)
        PositionRepository.getInstance().saveHomeInfo2DB(homeInfoPOJOS, 0)
    }

    @SuppressLint("CheckResult")
    private fun wrapHomeData(listFlowableApiResponse: Flowable<ApiResponseWithJava<List<PositionEntity>>>) {
        listFlowableApiResponse.subscribeOn(Schedulers.computation())
            .map { apiResponseWithJava ->
                return@map PositionRepository.getInstance().convertToHomeData(apiResponseWithJava)
            }.subscribeOn(Schedulers.computation())
            .map { listApiResponseWithJava ->
                val listPositionViewBean = mutableListOf<PositionViewBean<HomeEntity>>()
                // `copyStatus` gives a response with the source's status, whose data is then
                // replaced by the wrapped list. If the source data is null, the list stays empty
                // rather than null.
                return@map (ApiResponseWithJava.copyStatus<List<PositionViewBean<HomeEntity>>>(listApiResponseWithJava)
                    as ApiResponseWithJava<List<PositionViewBean<HomeEntity>>>).apply {
                    listApiResponseWithJava.data?.forEach {
                        listPositionViewBean.add(buildFromHome(it))
                    }
                    this.data = listPositionViewBean
                }

            }.`as`(AutoDispose.autoDisposable(this))
            .subscribe {
                // The response is posted whether or not it succeeded, but the snapshot is replaced
                // only on success. `isModified` goes back to false in both cases, because the
                // screen now shows freshly loaded data.
                mPositionLiveData.postValue(it)
                if (it.isSuccess) {
                    synchronized(originalData) {
                        originalData.clear()
                        originalData.addAll(it.data)
                    }
                }
                isModified.postValue(false)
            }
    }


    fun deletePosition(positionId: String) {
        PositionRepository.getInstance().deletePosition(positionId)
            .subscribeOn(Schedulers.io())
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe {
                if (it.isSuccess) {
                    // Deleting the home that is currently selected also clears the helper's cached
                    // data and the stored current home, position and position name, so no stale
                    // selection is left behind.
                    if (TextUtils.equals(
                            positionId,
                            PositionHelper.getInstance().currentPosition.value
                        )
                    ) {
                        PositionHelper.getInstance().resetData()
                        PositionHelper.getInstance().removeCurrentHomeFromSp()
                        PositionHelper.getInstance().removeCurrentPositionFromSp()
                        PositionHelper.getInstance().removeCurrentPositionNameFromSp()
                    }
                    // The response data is replaced with the deleted id, so observers of
                    // `deletePosition` know which home went away.
                    it.data = positionId
                    // The room count for the deleted home is set to 0, and `homeDeleted` is told
                    // about it.
                    PositionHelper.getInstance().updateRoomCount(positionId, 0)
                    PositionHelper.getInstance().homeDeleted.postValue(positionId)
                }
                deletePosition.postValue(it)
            }
    }

    override fun isFirstPage(): Boolean {
        // `page` starts at 1, goes up after each successful `loadMore`, and is set back to 1 by
        // `refresh`.
        return page == 1
    }

    fun isRoomSortModified(rooms: List<PositionViewBean<HomeEntity>>) {
        viewModelScope.launch {
            try {
                // Both lists are serialized to JSON and hashed with MD5, and the digests are
                // compared. For example, swapping two homes changes the JSON order, so the digests
                // differ and `isModified` becomes true. Restoring the original order makes them
                // equal again. If anything throws, the error is printed and `isModified` keeps its
                // previous value.
                val originalDataString = synchronized(originalData) {
                    EncryptUtils.encryptMD5ToString(originalData.toJson())
                }
                val targetDataString = EncryptUtils.encryptMD5ToString(rooms.toJson())
                isModified.postValue(targetDataString != originalDataString)
            } catch (e: Throwable) {
                e.printStackTrace()
            }

        }
    }

    /**
     * The loaded result is not posted anywhere; only the page counter moves on success.
     */
    override fun loadMore() {
        PositionRepository.getInstance()
            .loadMoreHomes(alreadyLoadCount, POSITION_ITEM_PAGE_SIZE)
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe {
                if (it.isSuccess) {
                    page++
                }
            }
    }

    @SuppressLint("CheckResult")
    fun queryHomeRoomsBasic(pageIndex: Int, pageSize: Int, homeId: String) {
        PositionRepository.getInstance()
            .queryRoomsInfo(pageIndex, pageSize, homeId)
            .map { apiResponseWithJava: ApiResponseWithJava<String> ->
                (ApiResponseWithJava.copyStatus<List<RoomsEntity>>(apiResponseWithJava)
                    as ApiResponseWithJava<List<RoomsEntity>>).apply {
                    // When the returned string is null or empty, `data` keeps whatever
                    // `copyStatus` left in it, and the status is still posted.
                    if (!TextUtils.isEmpty(apiResponseWithJava.data)) {
                        data = apiResponseWithJava.data.toList(RoomsEntity::class.java)
                    }
                }
            }
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe { rooms: ApiResponseWithJava<List<RoomsEntity>> ->
                queryHomeRoomsBasic.postValue(rooms)
            }
    }

    override fun refresh() {
        // Resets paging, then reloads the position table with `forceLoad` set to true.
        alreadyLoadCount = 0
        page = 1
        startLoadPositionInfo(true)
    }

    /**
     * you must re-save room into db
     *
     */
    fun sortHomes(items: List<PositionViewBean<HomeEntity>>) {
        // The server call takes only the `HomeEntity` objects, unwrapped from the view beans in
        // the same order.
        val infos: MutableList<HomeEntity> = mutableListOf()
        items.forEach {
            infos.add(it.data)
        }
        PositionRepository.getInstance().sortHomes(infos)
            .observeOn(Schedulers.io())
            .map { apiResponseWithJava: ApiResponseWithJava<String> ->
                if (apiResponseWithJava.isSuccess) {
                    changeRoomOrder(infos)
                    synchronized(originalData) {
                        originalData.clear()
                        originalData.addAll(items)
                    }
                    isModified.postValue(false)
                }
                return@map apiResponseWithJava
            }
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe {
                sortHomes.postValue(it)
            }
    }

    /**
     * only care about position table
     */
    @SuppressLint("CheckResult")
    fun startLoadPositionInfo(forceLoad: Boolean) {
        // Loading always goes through `wrapHomeData`, so every load updates both
        // `mPositionLiveData` and the snapshot.
        wrapHomeData(
            PositionRepository.getInstance()
                .watchPositionTable(forceLoad)
        )
    }

    fun updatePositionInfo(positionId: String, positionName: String) {
        PositionRepository.getInstance()
            .updatePositionInfo(positionId, positionName)
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe {
                if (it.isSuccess) {
                    // If the renamed home is the current one, the helper's cached name is updated
                    // too.
                    if (TextUtils.equals(PositionHelper.getInstance().currentPosition.value, positionId)) {
                        PositionHelper.getInstance().setCurrentPositionName(positionName)
                    }
                    // The response data becomes the new name, so observers can show it without
                    // reloading.
                    it.data = positionName
                    // Other screens are told, after a 100 ms delay, to refresh their home list.
                    LiveEventBus.get<Any>("/position/_refresh_home_list_data").postDelay(true, 100L)
                }
                updatePosition.postValue(it)
            }
    }
    
    fun updatePositionTimezone(body : UpdatePositionBody, onSuccess : () -> Unit = {}) {
        PositionRepository.getInstance()
            .updatePositionTimezone(body)
            .observeOn(Schedulers.computation())
            .map {
                // On success, the stored location id, time zone and summer-time setting for that
                // home are updated before the refresh event is sent.
                if (it.isSuccess) {
                    //update home data

                    PositionRepository.getInstance().updateLocationIdAndTimeZone(
                        body.positionId,
                        body.locationId,
                        body.timeZone
                    )

                    PositionRepository.getInstance().updateTimeZoneAutoSwitch(body.positionId, body.defaultSummer)

                    LiveEventBus.get<Any>("/position/_refresh_home_list_data").postDelay(true, 100L)
                }

                it
            }
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe {
                // The data is always replaced with the JSON of the request body, even on failure.
                // `onSuccess` runs only on success, and only after the response has been posted.
                it.data = JSON.toJSONString(body)
                updatePositionTimezone.postValue(it)

                if (it.isSuccess){
                    onSuccess()
                }
            }
    }
}
