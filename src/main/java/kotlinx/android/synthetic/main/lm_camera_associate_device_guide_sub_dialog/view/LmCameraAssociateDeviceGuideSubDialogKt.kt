/*
 * Looks up three views of the guide sub-dialog under any View receiver through
 * KaceViewUtils.findViewById. The inline getters keep no state, so the search runs again on each
 * read.
 */
package kotlinx.android.synthetic.main.lm_camera_associate_device_guide_sub_dialog.view

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView

import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.R

val View.btn_cancel: Button
    inline
    get() = KaceViewUtils.findViewById(this, R.id.btn_cancel, Button::class.java)

val View.dialog_container: FrameLayout
    inline
    get() = KaceViewUtils.findViewById(this, R.id.dialog_container, FrameLayout::class.java)

val View.tv_guide: TextView
    inline
    get() = KaceViewUtils.findViewById(this, R.id.tv_guide, TextView::class.java)
