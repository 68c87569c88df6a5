/*
 * Builds an album screen for a lock device. It resolves a LockAlbumEntity, combines it with three
 * fixed tabs into an AlbumConfigEntity, and loads an AlbumFragment launched with that config into
 * its container. The data comes from the activity's intent extras, read here under the
 * "lock_album_entity" key, and goes into the child fragment's launch bundle.
 */
package com.drabevan.module.camera.lock

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.arouter.facade.annotation.Route
import com.drabevan.api.camera.LockAlbumEntity
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.module.camera.R
import com.drabevan.module.camera.RootFragment
import com.drabevan.module.camera.aqara.album.AlbumFragment
import com.drabevan.module.camera.aqara.album.entity.TabEntity
import com.drabevan.module.camera.base.ui.BaseBackStackFragment
import com.drabevan.module.camera.config.AlbumConfigEntity

@Route(path = "/lm_camera/CAMERA_LOCK_ALBUM_ACTIVITY/fragment")
class LockAlbumFragment : BaseBackStackFragment(), RootFragment {

    private var mFragment: BaseFragment? = null

    /**
     * Public, so a caller can fill it before the view is created; onViewCreated reads the
     * arguments only while its did is empty.
     */
    var lockAlbumEntity = LockAlbumEntity()

    override fun getResLayoutId(): Int = R.layout.lm_camera_activity_album
    override fun isDarkMode() = true
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(getResLayoutId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each tab pairs its title string with a one-element set of codes.
        val tv = arrayListOf(
            TabEntity(R.string.lmcc_tab_screenshot, setOf(1001)),
            TabEntity(R.string.lmcc_tab_video, setOf(1002)),
            TabEntity(R.string.lmcc_tab_alarm, setOf(1003)),
        )

        if (lockAlbumEntity.did.isEmpty()) {
            lockAlbumEntity = this.arguments?.getParcelable<LockAlbumEntity>("lock_album_entity")
                ?: LockAlbumEntity()
        }
        val albumConfigEntity = AlbumConfigEntity(
            did = lockAlbumEntity.did,
            model = lockAlbumEntity.model,
            tabEntities = tv,
            type = lockAlbumEntity.type,
            isShared = lockAlbumEntity.isShared,
            isLockOrientation = lockAlbumEntity.isLockOrientation,
        )
        // showLandscape is not a constructor argument, so it is copied after construction and
        // before the launch bundle is built.
        albumConfigEntity.isShowLandscape = lockAlbumEntity.showLandscape
        mFragment = AlbumFragment()
        mFragment!!.arguments = AlbumFragment.getLaunchBundle(albumConfigEntity)
        loadRootFragment(R.id.lmcc_fl_album_container, mFragment!!)
    }
}
