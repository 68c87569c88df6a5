package com.drabevan.module.camera.aqara.album

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.viewModels
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.module.camera.R
import com.drabevan.module.camera.RootFragment
import com.drabevan.module.camera.album.GalleryData
import com.drabevan.module.camera.album.LocalGalleryData
import com.drabevan.module.camera.aqara.album.entity.AqaraLocalItemEntity
import com.drabevan.module.camera.aqara.album.entity.AqaraRemoteItemEntity
import com.drabevan.module.camera.base.ui.BaseBackStackFragment
import com.drabevan.module.camera.config.AlbumConfigEntity
import java.io.File
import me.yokeyword.fragmentation.ISupportFragment

/**
 * The album of one camera or lock (route /lm_camera/AQARA_ALBUM_FRAGMENT): the root of its pages,
 * owning the AlbumViewModel they share. Its argument "config" (an AlbumConfigEntity) names the
 * device and the tabs; with one item (data) or a local file (filePath) it opens that item's player
 * instead of the tabbed list.
 */
@Route(path = "/lm_camera/AQARA_ALBUM_FRAGMENT")
class AlbumFragment : BaseBackStackFragment(), RootFragment {

    private val albumViewModel by viewModels<AlbumViewModel>()

    override fun getResLayoutId(): Int = R.layout.lm_camera_fragment_album

    override fun isDarkMode(): Boolean = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val config = arguments?.getParcelable<AlbumConfigEntity>(KEY_CONFIG) ?: return
        albumViewModel.init(config)
        if (savedInstanceState != null) return
        val item = config.data.toItem() ?: config.filePath?.let { path ->
            LocalGalleryData().apply {
                setPath(path)
                setType(if (path.endsWith(AlbumGalleryPlayFragment.SUFFIX_MP4)) LocalGalleryData.TYPE_VIDEO else LocalGalleryData.TYPE_PIC)
                setTime(File(path).lastModified())
            }.toItem()
        }
        if (item != null) {
            albumViewModel.currentPlayItemLiveData.value = item
            loadRootFragment(R.id.fl_album_container, AlbumGalleryPlayFragment())
        } else {
            loadRootFragment(R.id.fl_album_container, ViewPagerWithTabFragment())
        }
    }

    private fun Parcelable?.toItem() = when (this) {
        is GalleryData -> AqaraRemoteItemEntity(this)
        is LocalGalleryData -> AqaraLocalItemEntity(this)
        else -> null
    }

    companion object {
        const val KEY_CONFIG = "config"

        fun getLaunchBundle(config: AlbumConfigEntity): Bundle = Bundle().apply { putParcelable(KEY_CONFIG, config) }

        private fun newInstance(config: AlbumConfigEntity) = AlbumFragment().apply { arguments = getLaunchBundle(config) }

        /** Opens the album in its own screen (AlbumActivity). */
        fun launchWithNewActivity(config: AlbumConfigEntity) {
            ARouter.getInstance().build("/lm_camera/AQARA_CAMERA_ALBUM_ACTIVITY")
                .with(getLaunchBundle(config))
                .navigation()
        }

        /** Opens the album on top of [from]. */
        fun launch(from: ISupportFragment, config: AlbumConfigEntity) {
            from.supportDelegate.start(newInstance(config))
        }

        /** Opens the player of the one item in config.data in its own screen. */
        fun launchOneItemPlayerWithNewActivity(config: AlbumConfigEntity) {
            launchWithNewActivity(config)
        }

        /** Opens the player of the local file config.filePath on top of [from]. */
        fun launchLocalPlayer(from: ISupportFragment, config: AlbumConfigEntity) {
            launch(from, config)
        }
    }
}
