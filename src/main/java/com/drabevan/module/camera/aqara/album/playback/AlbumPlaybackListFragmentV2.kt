package com.drabevan.module.camera.aqara.album.playback

import android.os.Bundle
import android.view.View
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.module.camera.R
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drabevan.module.camera.aqara.album.AlbumTimelineViewModel
import com.drabevan.module.camera.aqara.album.entity.ItemEntity
import com.drabevan.module.camera.utils.CommonUtils
import com.drabevan.module.camera.viewmodel.CameraPlaybackViewModel

/**
 * The cloud playback's event list (the EVENT style of the playback tab's bottom half): the clips
 * of the album's current types, newest first; a tap plays the clip in the top half.
 */
class AlbumPlaybackListFragmentV2 : BaseFragment() {

    private val albumTimelineViewModel by viewModels<AlbumTimelineViewModel>({ CommonUtils.findRootFragment(this) })
    private val cameraPlaybackViewModel by viewModels<CameraPlaybackViewModel>({ CommonUtils.findRootFragment(this) })

    private val listAdapter by lazy {
        AlbumPlaybackListAdapter(
            albumTimelineViewModel, true,
            onItemClick = { item, _, selectMode ->
                if (!selectMode) {
                    // The top half plays the item on the jump event, as its own next-item play does:
                    // true then false fires it once.
                    albumTimelineViewModel.currentPlayItemLiveData.value = item
                    albumTimelineViewModel.jumpToDetailFragmentLiveEvent.value = true
                    albumTimelineViewModel.jumpToDetailFragmentLiveEvent.value = false
                }
            },
            onItemLongClick = null,
            getCurrentPlayData = { albumTimelineViewModel.currentPlayItemLiveData.value },
            getCurrentIsPlaying = { cameraPlaybackViewModel.isPlaying },
        )
    }

    override fun getResLayoutId(): Int = R.layout.lm_camera_album_playback_list_fragment2

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.rv_items).apply {
            layoutManager = LinearLayoutManager(view.context)
            adapter = listAdapter
        }
        // The list follows the album's current types (a filter picks others): the list of those types.
        var shown: LiveData<List<ItemEntity<*>>>? = null
        albumTimelineViewModel.currentTypeLiveData.observe(viewLifecycleOwner) { type ->
            shown?.removeObservers(viewLifecycleOwner)
            shown = albumTimelineViewModel.getAlbumListState(type).albumListLiveData
            shown?.observe(viewLifecycleOwner) { listAdapter.setList(ArrayList(it)) }
        }
        albumTimelineViewModel.currentPlayItemLiveData.observe(viewLifecycleOwner) { listAdapter.notifyPlayStateChanged() }
        // The list loads the album's clips of its types when it is shown.
        albumTimelineViewModel.refresh(activity, albumTimelineViewModel.currentType)
    }
}
