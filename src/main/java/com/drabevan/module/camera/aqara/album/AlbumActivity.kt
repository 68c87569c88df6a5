/*
 * Hosts a single fragment in a container layout and offers a static entry for the lock gallery.
 * initData takes the route from the "router_fragment_target_path" extra, or the album fragment
 * route when that extra is absent. It builds the fragment through ARouter with all intent extras
 * as its arguments and loads it as the root fragment. onNewIntent stores the new intent first, so
 * initData reads the new extras.
 */
package com.drabevan.module.camera.aqara.album

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.external.base.ui.activity.BaseActivity
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.module.camera.R
import com.drabevan.module.camera.aqara.album.entity.TabEntity
import com.drabevan.module.camera.config.AlbumConfigEntity
import java.util.ArrayList

@Route(path = "/lm_camera/AQARA_CAMERA_ALBUM_ACTIVITY")
class AlbumActivity : BaseActivity() {
    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_container
    }

    private var mFragment: BaseFragment? = null

    override fun initData(savedInstanceState: Bundle?) {
        // A fragment is built only when none exists, it has no arguments, or its arguments differ
        // from the current extras.
        if (mFragment == null || mFragment!!.arguments == null || mFragment!!.arguments != intent.extras) {
            val path = intent.getStringExtra("router_fragment_target_path")
            // When the activity is being restored from saved state, nothing is built or loaded
            // here.
            if (savedInstanceState == null) {
                mFragment = ARouter.getInstance().build(
                    path ?: "/lm_camera/AQARA_ALBUM_FRAGMENT"
                )
                    .with(intent.extras)
                    .navigation() as BaseFragment
                loadRootFragment(R.id.fl_container, mFragment!!, false, false)
            }
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)
        // Passing null lets a new intent build and load a fresh fragment.
        initData(null)
    }

    companion object {
        /**
         * 跳转门锁相册
         */
        fun launchLockGallery(context: Context?, deviceId: String?, deviceName: String?, type: Set<Int>) {
            val intent = Intent(context, AlbumActivity::class.java)
            val tabEntityList = ArrayList<TabEntity>()
            // Each tab pairs a title resource with a one-element set of type codes.
            tabEntityList.add(TabEntity(R.string.tab_album_face, setOf(1001)))
            tabEntityList.add(TabEntity(R.string.tab_album_thumbnail, setOf(1002)))
            tabEntityList.add(TabEntity(R.string.tab_album_name, setOf(1003)))
            val config = AlbumConfigEntity(deviceId, deviceName, tabEntityList, type, false, false)
            // The config carries the device, the three tabs and the requested types to
            // AlbumFragment, which starts the screen.
            AlbumFragment.launchWithNewActivity(config)
        }
    }

}
