/*
 * Opens the car group screen through ARouter, passing the album's device id, model and car group
 * name with jump_source 1, and starts it as a fragment; the cast fails if navigation returns null
 * or another type.
 */
package com.drabevan.module.camera.aqara.album

import com.alibaba.android.arouter.launcher.ARouter
import me.yokeyword.fragmentation.ISupportFragment

class OpenCarGroupAction(private val albumFragment: AlbumGalleryFilterFragment) : () -> Unit {
    override fun invoke() {
        albumFragment.start(
            ARouter.getInstance()
                .build("/lm_car/GreatCarGroupFragment")
                .withString("device_id", albumFragment.albumViewModel.did)
                .withString("model", albumFragment.albumViewModel.model)
                .withString("group_name", albumFragment.albumViewModel.carGroupName)
                .withInt("jump_source", 1)
                .navigation() as ISupportFragment
        )
    }
}
