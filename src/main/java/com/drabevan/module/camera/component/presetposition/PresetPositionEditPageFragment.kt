/*
 * Shows the preset position edit page layout. Its view-creation and destroy overrides only call
 * the superclass and add no steps of their own.
 */
package com.drabevan.module.camera.component.presetposition

import android.os.Bundle
import android.view.View
import com.cytavel.kace.AndroidExtensions
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.module.camera.R

class PresetPositionEditPageFragment
    : BaseFragment(), AndroidExtensions {
    override fun getResLayoutId(): Int {
        return R.layout.device_camera_frag_pp_edit_page
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
