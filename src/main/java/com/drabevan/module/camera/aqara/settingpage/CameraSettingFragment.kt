/*
 * Reads the launch arguments once the view exists and fills fl_album_container with a single page.
 * For the album-filter path it first builds an album config from the arguments, hands it to its
 * own AlbumViewModel, and then loads AlbumGalleryFilterFragment. For either gallery-manage path it
 * skips the ViewModel and passes did, model and the two flags straight to GalleryManageFragment.
 * Any other extra_path, or none at all, leaves the container empty.
 */
package com.drabevan.module.camera.aqara.settingpage

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.alibaba.android.arouter.facade.annotation.Route
import com.drabevan.camera.config.CameraRouterHub
import com.drabevan.module.camera.R
import com.drabevan.module.camera.RootFragment
import com.drabevan.module.camera.aqara.album.AlbumGalleryFilterFragment
import com.drabevan.module.camera.aqara.album.AlbumViewModel
import com.drabevan.module.camera.base.ui.BaseBackStackFragment
import com.drabevan.module.camera.config.AlbumStartUtils

/**
 * A camera's secondary pages (route /lm_camera/AqaraCameraMoreSettingActivity), chosen by the
 * argument "extra_path": the gallery manager (AqaraCameraGalleryManage, AcmeCameraGalleryManage) or
 * the album filtered by faces or plates (AqaraCameraAlbumFilter, with "faceIdList" or "carIdList").
 * It is the root of the page it shows and owns the AlbumViewModel that page shares.
 */
@Route(path = "/lm_camera/AqaraCameraMoreSettingActivity")
class CameraSettingFragment : BaseBackStackFragment(), RootFragment {

    /**
     * Scoped to this fragment itself rather than to a root found above it, so the instance lives
     * exactly as long as this page.
     */
    private val albumViewModel by viewModels<AlbumViewModel>()

    override fun getResLayoutId(): Int = R.layout.lm_camera_fragment_album

    override fun isDarkMode(): Boolean = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without arguments nothing is set up: no config is built and no child is loaded.
        val args = arguments ?: return
        // A missing did or model becomes an empty string rather than null.
        val did = args.getString("did").orEmpty()
        val model = args.getString("model").orEmpty()
        val isShared = args.getBoolean("isShared")
        val isOrientation = args.getBoolean("isOrientation")
        when (args.getString("extra_path")) {
            CameraRouterHub.CAMERA_DEVICE_AQARA_CAMERA_ALBUM_FILTER -> {
                val config = AlbumStartUtils.albumConfigEntity(
                    model, did, false, false, args.getString("title"), args.getBoolean("isShowEdit", true),
                    args.getLongArray("faceIdList"), args.getLongArray("carIdList")
                )
                config.isShared = isShared
                config.isLockOrientation = isOrientation
                // init runs on every view creation, restored ones included. The child is loaded
                // only on the first, because a restored fragment manager brings the child back on
                // its own.
                albumViewModel.init(config)
                if (savedInstanceState == null) loadRootFragment(R.id.fl_album_container, AlbumGalleryFilterFragment())
            }
            // This branch never touches albumViewModel; the gallery-manage page gets its values
            // only through newInstance.
            CameraRouterHub.CAMERA_DEVICE_AQARA_CAMERA_GALLERY_MANAGE, "/lm_camera/AcmeCameraGalleryManage" -> if (savedInstanceState == null) {
                loadRootFragment(R.id.fl_album_container, GalleryManageFragment.newInstance(did, model, isShared, isOrientation))
            }
        }
    }
}
