/*
 * Shows the dialog_motion_area_guide layout in BaseBottomSheetDialog; tapping tv_i_know dismisses
 * it, with the click registered through clickWithFilter.
 */
package com.drabevan.module.camera.ui.dialog

import android.os.Bundle
import android.view.View
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.module.camera.R

class SelectAreaGuideDialog: BaseBottomSheetDialog(R.layout.dialog_motion_area_guide) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.tv_i_know).clickWithFilter {
            dismiss()
        }
    }

}
