package com.drabevan.module.camera.aqara.album

import com.drabevan.module.camera.aqara.album.mutliple_tag.MultipleTagEventDetailViewModel

/**
 * Runs as a no-argument callback that posts a show intent for the current item.
 */
class ShowEventDetailAction(private val fragment: AlbumPlayerContainerFragment) : () -> Unit {
    override fun invoke() {
        // Does nothing when no item is current, because the return skips posting.
        fragment.eventDetailViewModel.postIntent(
            MultipleTagEventDetailViewModel.DetailIntent.Show(fragment.curData ?: return))
    }
}
