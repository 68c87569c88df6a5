/*
 * Lets the user pick one wallpaper from a grid and then saves it for a room or a home, or hands it
 * back to the caller. onViewCreated seeds the view model with the room's background and id, or
 * else with the home. initData loads the list. The list result then asks for the index of the
 * current background, and the URL it emits becomes chosen. Taps update chosen directly, and save
 * sends it.
 */
package com.drabevan.module.position.ui.fragment.wallpaper

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.external.utils.json.toJson
import com.drabevan.module.position.R
import com.drabevan.module.position.databinding.PositionWallpaperSettingFragmentBinding
import com.drabevan.module.position.model.entity.request.SetWallpaperBody
import com.drabevan.module.position.ui.adpater.WallpaperAdapter
import com.drabevan.module.position.viewmodel.WallpaperSettingViewModel
import com.evririo.aqara.service.bean.HomeEntity
import com.evririo.aqara.service.bean.RoomsEntity

/**
 * The wallpaper of a home (`home_entity`) or of a room (`extra_room_info`, from the room's settings):
 * the cloud's wallpapers, the current one selected; the chosen one is saved for that home or room.
 * Without either (a home being created) the choice is handed back as the fragment result ("urls").
 */
@Route(path = "/position/WallpaperSettingFragment")
class WallpaperSettingFragment : BaseFragment() {
    private val wallpaperViewModel by viewModels<WallpaperSettingViewModel>()
    private val binding by lazy { PositionWallpaperSettingFragmentBinding.bind(requireView()) }
    private val home by lazy { arguments?.getParcelable<HomeEntity>("home_entity") }
    private val room by lazy { arguments?.getParcelable<RoomsEntity>("extra_room_info") }
    /**
     * Lazy, so the click callback can refer to wallpaperAdapter itself. A tap records the URL,
     * moves the selection in the view model and redraws every cell, since both the old and the new
     * selection change.
     */
    private val wallpaperAdapter: WallpaperAdapter by lazy {
        WallpaperAdapter { bean, index ->
            chosen = bean.picUrl
            wallpaperViewModel.resetSelectedStatus(index)
            wallpaperAdapter.notifyDataSetChanged()
        }
    }
    /**
     * The URL to save; it stays empty until the selection observer or a tap sets it.
     */
    private var chosen = ""

    override fun getResLayoutId(): Int = R.layout.position_wallpaper_setting_fragment

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rvItems.layoutManager = GridLayoutManager(requireContext(), 3)
        binding.rvItems.adapter = wallpaperAdapter
        binding.publicToolbarRight.setText(R.string.confirm)
        binding.publicToolbarRight.clickWithFilter { save() }
        // A room takes priority over the home; the home, which may be null, is passed on only when
        // there is no room argument.
        room?.let { wallpaperViewModel.wrapPageData(it.background.orEmpty(), it.roomId) } ?: wallpaperViewModel.wrapPageData(home)
    }

    override fun initObserver(savedInstanceState: Bundle?) {
        // The current background is looked up only after the list is shown, using the room's
        // background before the home's.
        wallpaperViewModel.wallpaperList.handleResult(success = {
            wallpaperAdapter.setList(it)
            wallpaperViewModel.getSelectedIndex(room?.background ?: home?.background)
        })
        wallpaperViewModel.selectedWallpaperIndex.observe(viewLifecycleOwner) {
            // The pair's first value is the selected URL.
            chosen = it.first
            wallpaperAdapter.notifyDataSetChanged()
        }
        wallpaperViewModel.setWallpaper.handleResultWithDialog(success = { closePage() })
    }

    override fun initData(savedInstanceState: Bundle?) {
        wallpaperViewModel.queryWallpaperList()
    }

    private fun save() {
        // The room id wins, falling back to the home id when the room or its id is null. For
        // example, a room whose id is "" gives an empty positionId and takes the result path even
        // when a home is present.
        val positionId = room?.roomId ?: home?.homeId
        if (positionId.isNullOrEmpty()) {
            setFragmentResult(Activity.RESULT_OK, Bundle().apply {
                // The result is a JSON list holding one SetWallpaperBody with the chosen URL and
                // an empty second field.
                putString("urls", listOf(SetWallpaperBody(chosen, "")).toJson())
            })
            closePage()
        } else {
            // The page stays open until the setWallpaper result succeeds and calls closePage.
            wallpaperViewModel.setWallpaper(chosen, positionId)
        }
    }

    private fun closePage() {
        if (preFragment == null) _mActivity.finish() else pop()
    }
}
