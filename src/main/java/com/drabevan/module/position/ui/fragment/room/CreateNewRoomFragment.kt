/*
 * The name is edited in a dialog and held in CreateNewRoomViewModel.roomName, whose observer
 * mirrors it into the name cell. Save sends the home id together with the view model's current
 * name, background URL and tag id. On success, the new room and a list refresh event are posted,
 * and the page closes.
 */
package com.drabevan.module.position.ui.fragment.room

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.alibaba.android.arouter.facade.annotation.Route
import com.jeremyliao.liveeventbus.LiveEventBus
import com.drabevan.commonui.dialog.ClearableEditDialog
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.module.position.R
import com.drabevan.module.position.databinding.PositionFragmentCreateNewRoomBinding
import com.drabevan.module.position.viewmodel.CreateNewRoomViewModel
import com.evririo.aqara.service.bean.HomeEntity
import com.evririo.aqara.service.bean.RoomsEntity

/**
 * A new room in the home of `extra_home`: its name is entered in a dialog and saved; the new room
 * is the result, posted as "create_new_room".
 */
@Route(path = "/position/CreateNewRoomFragment")
class CreateNewRoomFragment : BaseFragment() {
    private val createNewRoomViewModel by viewModels<CreateNewRoomViewModel>()
    /**
     * Bound lazily from requireView, so it can only be read once the view exists, from
     * onViewCreated on.
     */
    private val binding by lazy { PositionFragmentCreateNewRoomBinding.bind(requireView()) }
    /**
     * A missing home leads to an empty home id on save.
     */
    private val home by lazy { arguments?.getParcelable<HomeEntity>("extra_home") }

    override fun getResLayoutId(): Int = R.layout.position_fragment_create_new_room

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvTitle.setText(R.string.position_room_add)
        binding.tvCancel.clickWithFilter { closePage() }
        binding.ccRoomName.clickWithFilter { showRoomNameDialog() }
        // Each missing value is sent as an empty string, and isDefault is false.
        binding.tvSave.clickWithFilter {
            createNewRoomViewModel.addNewRoom(
                home?.homeId.orEmpty(), createNewRoomViewModel.roomName.value.orEmpty(), false,
                createNewRoomViewModel.selectBgUrl.value.orEmpty(), createNewRoomViewModel.roomTagId.value.orEmpty()
            )
        }
    }

    override fun initObserver(savedInstanceState: Bundle?) {
        // Keeps the cell in step with every name change, including one from the dialog.
        createNewRoomViewModel.roomName.observe(viewLifecycleOwner) { binding.ccRoomName.setTvCellRight(it) }
        // The refresh event is posted whatever room comes back; the room itself is posted only
        // when it is non-null.
        createNewRoomViewModel.addNewRoom.handleResultWithDialog(success = { room ->
            room?.let { LiveEventBus.get("create_new_room", RoomsEntity::class.java).post(it) }
            LiveEventBus.get<Any>("/position/_refresh_room_list_data").post(true)
            closePage()
        })
    }

    private fun showRoomNameDialog() {
        // The dialog opens with the current name, or empty when there is none.
        val dialog = ClearableEditDialog.Builder(requireContext())
            .setTitle(getString(R.string.position_room_add))
            .setInitialText(createNewRoomViewModel.roomName.value.orEmpty())
            .setLeftText(getString(R.string.cancel))
            .setRightText(getString(R.string.confirm))
            .create()
        dialog.setOnRightClickListener(object : ClearableEditDialog.OnRightClickListener {
            override fun onRightClick(text: String?) {
                // The text is trimmed, so "  Den " is stored as "Den", a name of only spaces
                // becomes empty, and a null text also becomes empty.
                createNewRoomViewModel.updateRoomName(text?.trim().orEmpty())
                dialog.dismiss()
            }
        })
        dialog.show()
    }

    private fun closePage() {
        // As the root fragment, this page closes the activity; otherwise it pops back.
        if (preFragment == null) _mActivity.finish() else pop()
    }
}
