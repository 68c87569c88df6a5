/*
 * Shows a full-width dialog pinned to the bottom of the screen with no background dimming. When
 * its view is created, it places a CameraModeE1StyleFragment into the camera_settings_page
 * container.
 */
package com.drabevan.module.camera.component

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.drabevan.commonui.dialog.BaseDialogFragment
import com.drabevan.module.camera.R

class CameraModeE1DialogFragment : BaseDialogFragment() {
    override fun getWidth() = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getGravity() = Gravity.BOTTOM
    override fun getDimAmount() = 0f

    override fun getResLayout() = R.layout.camera_settings_page

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //添加第一个Fragment
        childFragmentManager.beginTransaction().apply {
            // The child fragment manager is used, so the page is tied to this dialog's own
            // fragment lifecycle rather than to the host's.
            add(R.id.camera_settings_page, CameraModeE1StyleFragment())
            commit()
        }
    }
}
