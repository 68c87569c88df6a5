/*
 * Top fragment variant whose album view model is an AlbumTimelineViewModel kept in the root
 * fragment's store, so fragments under the same root share one instance.
 */
package com.drabevan.module.camera.aqara.album.playback

import androidx.fragment.app.createViewModelLazy
import com.drabevan.module.camera.aqara.album.AlbumTimelineViewModel
import com.drabevan.module.camera.aqara.album.AlbumViewModel
import com.drabevan.module.camera.utils.CommonUtils

class CompoundAlbumPlaybackTimelineTopFragment : CompoundAlbumPlaybackTopFragment() {
    /**
     * The declared type is AlbumViewModel, but the instance created is the timeline subclass,
     * resolved lazily on first access.
     */
    override val albumViewModel: AlbumViewModel by createViewModelLazy( // 使用根 Fragment 的 ViewModelStore
        AlbumTimelineViewModel::class,
        { CommonUtils.findRootFragment(this).viewModelStore }
    )
}
