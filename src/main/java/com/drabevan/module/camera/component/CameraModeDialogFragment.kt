/*
 * Dialog pinned to the bottom of the screen at full width, whose view, once created, hosts a
 * CameraModeListStyleFragment in its layout container.
 */
package com.drabevan.module.camera.component

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.drabevan.commonui.dialog.BaseDialogFragment
import com.drabevan.module.camera.R

class CameraModeDialogFragment : BaseDialogFragment() {

    override fun getGravity(): Int = Gravity.BOTTOM

    override fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    /**
     * Zero leaves the screen behind the dialog undimmed.
     */
    override fun getDimAmount(): Float = 0f

    override fun getResLayout(): Int {
        return R.layout.camera_mode_dialog_fragment
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Uses the child fragment manager so the nested list follows this dialog's lifecycle; the
        // container id only exists after the layout is inflated.
        val fragmentTransaction = childFragmentManager.beginTransaction()
        fragmentTransaction.add(R.id.camera_mode_layout_fl, CameraModeListStyleFragment())
        fragmentTransaction.commit()
    }

}
