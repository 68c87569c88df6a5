/*
 * Hosts LockAlbumFragment as the root of the album container and hands it the launching intent's
 * extras as its arguments.
 */
package com.drabevan.module.camera.lock

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.cytavel.kace.AndroidExtensions
import com.drabevan.external.base.ui.activity.BaseActivity
import com.drabevan.module.camera.R

@Route(path = "/lm_camera/CAMERA_LOCK_ALBUM_ACTIVITY")
class LockAlbumActivity : BaseActivity(), AndroidExtensions {

    private var mFragment: LockAlbumFragment? = null

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.lm_camera_activity_album
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Runs only on a fresh start; after recreation the restored fragment is reused, and adding
        // another would stack a duplicate.
        if (savedInstanceState == null) {
            mFragment = LockAlbumFragment()
            mFragment!!.arguments = intent.extras
            loadRootFragment(R.id.lmcc_fl_album_container, mFragment!!)
        }
    }
}
