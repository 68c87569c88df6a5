package com.drabevan.module.camera.aqara.album

import androidx.fragment.app.viewModels
import com.drabevan.module.camera.aqara.album.entity.ItemEntity
import com.drabevan.module.camera.utils.CommonUtils
import me.yokeyword.fragmentation.ISupportFragment

/**
 * A tap on a visitor record row: outside select mode the record becomes the album's current item
 * and its player opens on top of the page's root; in select mode the row only toggles (the
 * adapter has already marked it).
 */
internal class VideoAdapterCallback(
    private val fragment: AlbumVisitorRecordListFragment
) : (ItemEntity<*>, Int, Boolean) -> Unit {
    override fun invoke(item: ItemEntity<*>, position: Int, isSelected: Boolean) {
        val root = CommonUtils.findRootFragment(fragment)
        val albumViewModel by root.viewModels<AlbumViewModel>()
        if (albumViewModel.inSelectMode.value == true) return
        albumViewModel.currentPlayItemLiveData.value = item
        (root as? ISupportFragment)?.supportDelegate?.start(AlbumGalleryPlayFragment())
    }
}
