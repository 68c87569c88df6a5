/*
 * Embeds the list of visitor records for the camera's did in fl_visitor_record_album, and opens
 * the camera's whole album in a new activity when rl_more is tapped. Both read did, and model,
 * from the CameraViewModel shared through the root fragment.
 */
package com.drabevan.module.camera.component

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.module.camera.R
import com.drabevan.module.camera.aqara.album.AlbumFragment
import com.drabevan.module.camera.aqara.album.AlbumVisitorRecordListFragment
import com.drabevan.module.camera.config.AlbumStartUtils
import com.drabevan.module.camera.utils.CommonUtils
import com.drabevan.module.camera.viewmodel.CameraViewModel

/**
 * The camera page's visitor-record tab (doorbells): the camera's visitor records listed in place, and "more" opening
 * its whole album.
 */
class VisitorRecordFragment : BaseFragment() {

    private val cameraViewModel by viewModels<CameraViewModel>({ CommonUtils.findRootFragment(this) })

    override fun getResLayoutId(): Int = R.layout.lm_camera_component_visitor_record

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The list is added only on first creation. After recreation, the restored child fragment
        // manager already holds it, and replacing it again would build a fresh list.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction()
                .replace(R.id.fl_visitor_record_album, AlbumVisitorRecordListFragment.newInstance(cameraViewModel.did))
                .commit()
        }
        view.findViewById<View>(R.id.rl_more).setOnClickListener {
            // Each tap builds a new config from the current did and model. The arguments follow
            // the album-filter call in CameraSettingFragment, here with an empty title, editing
            // off and no face or car ids.
            AlbumFragment.launchWithNewActivity(
                AlbumStartUtils.albumConfigEntity(cameraViewModel.model, cameraViewModel.did, false, false, "", false, null, null)
            )
        }
    }
}
