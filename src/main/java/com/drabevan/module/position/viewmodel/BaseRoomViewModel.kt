/*
 * Loads the rooms of one home from the position repository and publishes them twice: as plain
 * RoomsEntity values in homeRooms, and as status-carrying lists of PositionViewBean in
 * homeRoomsForUI. getHomeRooms records the home id, converts stored records to RoomsEntity, then
 * wraps each one into a view bean, letting subclasses adjust the list through afterWrap before it
 * is posted. refresh and loadMore reuse the stored homeId, so getHomeRooms must run first for them
 * to target a home. page only tracks whether the list is on its first page.
 */
package com.drabevan.module.position.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.drabevan.external.base.viewmodel.BaseRefreshViewModel
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.position.model.entity.result.PositionViewBean
import com.drabevan.module.position.model.entity.result.buildFromRoom
import com.drabevan.module.position.model.repository.PositionRepository
import com.evririo.aqara.service.bean.RoomsEntity
import com.uber.autodispose.AutoDispose
import io.reactivex.schedulers.Schedulers

open class BaseRoomViewModel : BaseRefreshViewModel() {
    private val _homeRooms by lazy {
        MutableLiveData<List<RoomsEntity>>()
    }
    val homeRooms: LiveData<List<RoomsEntity>> = _homeRooms
    /**
     * Receives every emission, failures included, because the status is copied even when data is
     * null.
     */
    val homeRoomsForUI: MutableLiveData<ApiResponseWithJava<List<PositionViewBean<RoomsEntity>>>> by lazy {
        MutableLiveData<ApiResponseWithJava<List<PositionViewBean<RoomsEntity>>>>()
    }
    var homeId: String = ""
    var alreadyLoadCount: Int = 0
    private var page = 1

    fun getHomeRooms(homeId: String, isRefresh: Boolean = false) {
        this.homeId = homeId
        // Work after observeOn runs on a computation thread, so both LiveData fields are updated
        // with postValue rather than setValue.
        PositionRepository.getInstance().
                watchRoomTable(isRefresh, homeId, 300, 0).
                observeOn(Schedulers.computation()).
                map {
                    val netWorkResponse = ApiResponseWithJava.copyStatus<List<RoomsEntity>>(it)
                    if (it.data != null) {
                        val roomsEntities = mutableListOf<RoomsEntity>()
                        it.data!!.forEach { roomDbEntity ->
                            RoomsEntity().run {
                                roomId = roomDbEntity.positionId
                                roomName = roomDbEntity.positionName
                                isDefault = roomDbEntity.isDefault
                                createTime = roomDbEntity.savedTime
                                // A null background is stored as an empty string.
                                background = roomDbEntity.background ?: ""
                                roomsEntities.add(this)
                            }
                        }
                        netWorkResponse.data = roomsEntities
                        // homeRooms is only updated when the response carries data; a failed or
                        // data-less response leaves its previous value.
                        _homeRooms.postValue(roomsEntities)
                    }
                    netWorkResponse
                }.map {
                    val viewBeans = mutableListOf<PositionViewBean<RoomsEntity>>()
                    val response = ApiResponseWithJava.copyStatus<List<PositionViewBean<RoomsEntity>>>(it)
                    it.data?.forEach { room ->
                        viewBeans.add(buildFromRoom(room))
                    }
                    // Subclasses may reorder, add or remove beans here, and the changed list is
                    // what gets posted.
                    afterWrap(viewBeans)
                    response.data = viewBeans
                    response
                }.
                `as`(AutoDispose.autoDisposable(this)).subscribe {
                    homeRoomsForUI.postValue(it)
                }
    }

    open fun afterWrap(positionViews: MutableList<PositionViewBean<RoomsEntity>>) {

    }

    override fun refresh() {
        page = 1
        getHomeRooms(homeId, true)
    }

    override fun isFirstPage(): Boolean {
        return page == 1
    }

    override fun loadMore() {
        PositionRepository.getInstance()
                .loadMoreRooms(homeId, alreadyLoadCount, 300)
                .`as`(AutoDispose.autoDisposable(this))
                .subscribe {
                    // Only success advances page; the response data itself is not posted from
                    // here.
                    if (it.isSuccess) page ++
                }
    }
}
