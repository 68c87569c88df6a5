/*
 * Rooms are listed from ChangeRoomViewModel.afterWrapRooms. Every choice goes through
 * onRoomChosen, which remembers the room in chosen. A room without a roomId is created first; the
 * creation result writes the new positionId into the remembered room and calls onRoomChosen again.
 * That second call then moves the device or finishes. Only finishWith posts the result and leaves
 * the page.
 */
package com.drabevan.module.position.ui.fragment.room

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jeremyliao.liveeventbus.LiveEventBus
import com.drabevan.external.base.ui.fragment.BaseFragmentRvWithRefresh
import com.drabevan.external.base.viewmodel.BaseRefreshViewModel
import com.drabevan.module.position.R
import com.drabevan.module.position.ui.adpater.ChangeRoomAdapter
import com.drabevan.module.position.viewmodel.ChangeRoomViewModel
import com.evririo.aqara.service.bean.RoomsEntity

/**
 * Choosing a room: for a device (`did`) the device is moved there; the chosen room is the result,
 * posted as "select_room". A recommended room is created first. `curPos` is the current position,
 * a home or a room, and marks the current choice.
 */
@Route(path = "/position/ChangeRoomFragment")
class ChangeRoomFragment : BaseFragmentRvWithRefresh() {
    private val changeRoomViewModel by viewModels<ChangeRoomViewModel>()
    private val did by lazy { arguments?.getString("did").orEmpty() }
    private val curPos by lazy { arguments?.getString("curPos").orEmpty() }
    /**
     * The adapter gets curPos to mark the current choice and calls onRoomChosen for each tap.
     */
    private val roomAdapter by lazy { ChangeRoomAdapter(::onRoomChosen, curPos) }
    /**
     * Carries the choice across the asynchronous create and move calls; both success handlers read
     * it.
     */
    private var chosen: RoomsEntity? = null

    override fun getResLayoutId(): Int = R.layout.position_change_room_fragment

    override fun getAdapter(): BaseQuickAdapter<*, BaseViewHolder> = roomAdapter

    override fun getViewModel(): BaseRefreshViewModel = changeRoomViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.home_position_my_room)
    }

    override fun initObserver(savedInstanceState: Bundle?) {
        changeRoomViewModel.afterWrapRooms.handleResult(success = { roomAdapter.setList(it) })
        // The move's success finishes with the remembered room, not with any data from the
        // response.
        changeRoomViewModel.changeDevicePosition.handleResultWithDialog(success = { finishWith(chosen) })
        // For example, a chosen room with an empty roomId, created as positionId p1, gets roomId
        // p1 and is chosen again. When chosen is null, nothing happens.
        changeRoomViewModel.addNewRoom.handleResultWithDialog(success = { room ->
            val made = chosen?.apply { roomId = room?.positionId } ?: return@handleResultWithDialog
            onRoomChosen(made)
        })
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Both requests start together, and nothing here orders their results.
        changeRoomViewModel.queryRecommendRooms()
        changeRoomViewModel.loadRooms(curPos)
    }

    override fun onRefresh() {
        changeRoomViewModel.retry()
    }

    private fun onRoomChosen(room: RoomsEntity) {
        chosen = room
        when {
            // The room is created in the view model's homeId, under the chosen room's name.
            room.roomId.isNullOrEmpty() -> changeRoomViewModel.addNewRoom(changeRoomViewModel.homeId, room.roomName)
            // With a device id, the move has to succeed before the page finishes.
            did.isNotEmpty() -> changeRoomViewModel.changeDevicePosition(did, room.roomId)
            else -> finishWith(room)
        }
    }

    private fun finishWith(room: RoomsEntity?) {
        // With nothing chosen, nothing is posted and the page stays open.
        if (room == null) return
        LiveEventBus.get("select_room", RoomsEntity::class.java).post(room)
        // As the root fragment, this page closes the activity; otherwise it pops back one level.
        if (preFragment == null) _mActivity.finish() else pop()
    }
}
