/*
 * Shows and edits one room's settings, with the room and its home read lazily from the fragment
 * arguments. Renaming goes through a dialog to PositionViewModel, and its update result rewrites
 * the cached room name and the name cell. The two label cells follow the activity-scoped
 * LabelsViewModel, which initData asks for this room's labels. Deleting goes through
 * RoomSettingViewModel and closes the page when it succeeds.
 */
package com.drabevan.module.position.ui.fragment.room

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.commonui.dialog.ClearableEditDialog
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.module.position.R
import com.drabevan.module.position.databinding.PositionRoomSettingFragmentBinding
import com.drabevan.module.position.viewmodel.LabelsViewModel
import com.drabevan.module.position.viewmodel.PositionViewModel
import com.drabevan.module.position.viewmodel.RoomSettingViewModel
import com.evririo.aqara.service.bean.HomeEntity
import com.evririo.aqara.service.bean.RoomsEntity
import me.yokeyword.fragmentation.ISupportFragment

/**
 * Settings of a room (`extra_room_info`) of a home (`extra_home_info`): its name, its room type and
 * region labels, its wallpaper, and deleting it.
 */
@Route(path = "/position/RoomSettingFragment")
class RoomSettingFragment : BaseFragment() {
    private val roomSettingViewModel by viewModels<RoomSettingViewModel>()
    private val positionViewModel by viewModels<PositionViewModel>()
    /**
     * Activity scoped, so every fragment of this activity that asks for LabelsViewModel gets this
     * same instance and sees the same label updates.
     */
    private val labelsViewModel by activityViewModels<LabelsViewModel>()
    /**
     * requireView throws before the view exists, so the first use of binding must come after the
     * view is created.
     */
    private val binding by lazy { PositionRoomSettingFragmentBinding.bind(requireView()) }
    /**
     * Null when the argument is absent; the ids sent below then become empty strings through
     * orEmpty.
     */
    private val room by lazy { arguments?.getParcelable<RoomsEntity>("extra_room_info") }
    private val home by lazy { arguments?.getParcelable<HomeEntity>("extra_home_info") }

    override fun getResLayoutId(): Int = R.layout.position_room_setting_fragment

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.ccHomeName.setTvCellRight(room?.roomName)
        binding.ccHomeName.clickWithFilter { showRenameDialog() }
        // Both label cells open the same LabelsFragment and differ only in the tag type string
        // passed on.
        binding.ccRoomType.clickWithFilter { openLabels("101.1") }
        binding.ccRegion.clickWithFilter { openLabels("101.2") }
        binding.ccHomeWallpaper.clickWithFilter {
            start(ARouter.getInstance().build("/position/WallpaperSettingFragment")
                .withParcelable("extra_room_info", room)
                .navigation() as ISupportFragment)
        }
        binding.tvDelete.clickWithFilter {
            // The home's room count goes along as 0 when the home or its room list is null.
            roomSettingViewModel.deleteRoom(room?.roomId.orEmpty(), home?.homeId.orEmpty(), home?.rooms?.size ?: 0)
        }
    }

    override fun initObserver(savedInstanceState: Bundle?) {
        // Writing the new name into the cached room keeps the next rename dialog's initial text
        // current.
        positionViewModel.updatePosition.handleResultWithDialog(success = {
            room?.roomName = it
            binding.ccHomeName.setTvCellRight(it)
        })
        labelsViewModel.mergeRoomLabels.observe(viewLifecycleOwner) { binding.ccRoomType.setTvCellRight(it) }
        labelsViewModel.mergeRegionLabels.observe(viewLifecycleOwner) { binding.ccRegion.setTvCellRight(it) }
        // On success the page closes: with no fragment before this one the whole activity
        // finishes, otherwise only this fragment pops.
        roomSettingViewModel.deleteRoom.handleResultWithDialog(success = {
            if (preFragment == null) _mActivity.finish() else pop()
        })
    }

    override fun initData(savedInstanceState: Bundle?) {
        labelsViewModel.queryRoomLabel(room?.roomId)
        labelsViewModel.queryRegionLabel(room?.roomId)
    }

    private fun openLabels(tagType: String) {
        start(ARouter.getInstance().build("/position/LabelsFragment")
            .withParcelable("extra_room_info", room)
            .withString("extra_tag_type", tagType)
            .navigation() as ISupportFragment)
    }

    private fun showRenameDialog() {
        val dialog = ClearableEditDialog.Builder(requireContext())
            .setTitle(getString(R.string.position_room_add))
            .setInitialText(room?.roomName.orEmpty())
            .setLeftText(getString(R.string.cancel))
            .setRightText(getString(R.string.confirm))
            .create()
        dialog.setOnRightClickListener(object : ClearableEditDialog.OnRightClickListener {
            override fun onRightClick(text: String?) {
                // The typed text is trimmed and null becomes empty, so "  Kitchen " is sent as
                // "Kitchen".
                positionViewModel.updatePositionInfo(room?.roomId.orEmpty(), text?.trim().orEmpty())
                // The dialog closes at once, and the outcome arrives later through updatePosition.
                dialog.dismiss()
            }
        })
        dialog.show()
    }
}
