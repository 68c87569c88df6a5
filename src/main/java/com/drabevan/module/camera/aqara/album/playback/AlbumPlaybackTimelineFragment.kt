package com.drabevan.module.camera.aqara.album.playback

import android.os.Bundle
import android.view.View
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.module.camera.R
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import com.drabevan.module.camera.album.GalleryData
import com.drabevan.module.camera.aqara.album.AlbumTimelineViewModel
import com.drabevan.module.camera.aqara.album.entity.ItemEntity
import com.drabevan.module.camera.aqara.album.mutliple_tag.MultipleTagEventDetailViewModel
import com.drabevan.module.camera.utils.CommonUtils
import com.drabevan.module.camera.viewmodel.CameraPlaybackViewModel
import com.drabevan.module.camera.widget.eventruler.EventRulerView
import com.drabevan.module.camera.widget.eventruler.OnEventTimeBarDragListener
import com.drabevan.module.camera.widget.eventruler.entity.EventItemEntity
import com.drabevan.module.camera.widget.eventruler.entity.RulerItemEntity

/**
 * The cloud playback's timeline (the TIMELINE style of the playback tab's bottom half): the
 * album's clips as events on the event ruler, newest at the top, with plain stretches between
 * them. Dragging the ruler picks the clip under the cursor and the time to seek to; the cursor
 * follows the playing time.
 */
class AlbumPlaybackTimelineFragment : BaseFragment() {

    private val albumTimelineViewModel by viewModels<AlbumTimelineViewModel>({ CommonUtils.findRootFragment(this) })
    private val cameraPlaybackViewModel by viewModels<CameraPlaybackViewModel>({ CommonUtils.findRootFragment(this) })

    internal lateinit var eventRulerView: EventRulerView

    /** Where the ruler's first and last events stand in its list (-1 with none). */
    internal val eventStartIndex get() = eventRulerView.adapter.data.indexOfFirst { it is EventItemEntity<*> }
    internal val eventEndIndex get() = eventRulerView.adapter.data.indexOfLast { it is EventItemEntity<*> }

    override fun getResLayoutId(): Int = R.layout.lm_camera_album_playback_timeline_fragment2

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        eventRulerView = view.findViewById(R.id.event_ruler_view)
        eventRulerView.onEventTimeBarDragListener = object : OnEventTimeBarDragListener {
            override fun onDragTimeBar(timeStampSecond: Long, index: Int, timeSpanIndex: Int, user_data: Any?) {
                cameraPlaybackViewModel.currentPlayTs = timeStampSecond
            }

            override fun onScrolledTheBottomTs(timeStamp: Long, topOrBottom: Int, timeSpanIndex: Int) {}

            override fun onDragTimeBarFinish(timeStampSecond: Long, index: Int, user_data: Any?) {
                (user_data as? ItemEntity<*>)?.let { albumTimelineViewModel.currentPlayItemLiveData.value = it }
                cameraPlaybackViewModel.pendingSeekingTs = timeStampSecond
            }

            override fun onScrollToTop() {}

            override fun onTimeBarActionDown() {}

            override fun onTimeBarActionUp() {}
        }
        // The ruler follows the album's current types (a filter picks others): the clips of those types.
        var shown: LiveData<List<ItemEntity<*>>>? = null
        albumTimelineViewModel.currentTypeLiveData.observe(viewLifecycleOwner) { type ->
            shown?.removeObservers(viewLifecycleOwner)
            shown = albumTimelineViewModel.getAlbumListState(type).albumListLiveData
            shown?.observe(viewLifecycleOwner) { eventRulerView.setNewInstance(toRulerItems(it)) }
        }
        cameraPlaybackViewModel.currentPlayTsLiveData.observe(viewLifecycleOwner) { eventRulerView.updateTimelineByTs(it) }
    }

    /** A tag picked in a clip's event detail (its seekItem: the playback's bottom half and the album player ignore it) is sought on the ruler. */
    internal fun handleEventDetailState(state: MultipleTagEventDetailViewModel.DetailState) {
        state.seekItem?.let { eventRulerView.seekByOuter(it.triggerTime, null, true) }
    }

    /** Clips as events (later edge first, as the ruler runs downwards in time) with the gaps between them. */
    private fun toRulerItems(items: List<ItemEntity<*>>): MutableList<RulerItemEntity<*>> {
        val result = mutableListOf<RulerItemEntity<*>>()
        var previousStart: Long? = null
        items.filter { it.userData is GalleryData }
            .sortedByDescending { (it.userData as GalleryData).triggerTime }
            .forEach { item ->
                val data = item.userData as GalleryData
                val start = data.triggerTime
                val end = start + data.videoLen * 1000L
                previousStart?.let { if (it > end) result.add(RulerItemEntity<Any?>(it, end, null)) }
                result.add(EventItemEntity(end, start, item))
                previousStart = start
            }
        return result
    }
}
