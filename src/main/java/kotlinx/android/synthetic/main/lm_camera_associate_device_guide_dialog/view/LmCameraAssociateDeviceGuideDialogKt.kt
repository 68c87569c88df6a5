/*
 * Gives typed access to six child views of a dialog layout through extension properties on any
 * View. Each property looks up its id under the receiver with KaceViewUtils.findViewById and
 * passes the widget class it expects.
 */
package kotlinx.android.synthetic.main.lm_camera_associate_device_guide_dialog.view

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.R

/**
 * Extension properties have no backing field, so every read of this inline getter repeats the
 * lookup at the call site. Keep the result in a local if it is used many times.
 */
val View.btn_cancel: Button
    inline
    get() = KaceViewUtils.findViewById(this, R.id.btn_cancel, Button::class.java)

val View.btn_confirm: Button
    inline
    get() = KaceViewUtils.findViewById(this, R.id.btn_confirm, Button::class.java)

val View.dialog_container: FrameLayout
    inline
    get() = KaceViewUtils.findViewById(this, R.id.dialog_container, FrameLayout::class.java)

val View.iv_position: ImageView
    inline
    get() = KaceViewUtils.findViewById(this, R.id.iv_position, ImageView::class.java)

val View.tv_sub_title: TextView
    inline
    get() = KaceViewUtils.findViewById(this, R.id.tv_sub_title, TextView::class.java)

val View.tv_title: TextView
    inline
    get() = KaceViewUtils.findViewById(this, R.id.tv_title, TextView::class.java)
