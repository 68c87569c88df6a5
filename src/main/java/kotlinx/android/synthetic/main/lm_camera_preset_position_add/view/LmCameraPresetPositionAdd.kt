/*
 * Gives any View typed properties for the same layout ids, for code that holds an inflated view
 * rather than an Activity or Fragment. Each getter passes the receiver view, the R.id constant and
 * the expected class to KaceViewUtils.findViewById and stores nothing between reads.
 */
package kotlinx.android.synthetic.main.lm_camera_preset_position_add.view

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.Group

import com.cytavel.kace.KaceViewUtils
import com.drabevan.commonui.ClearableEditText
import com.drabevan.commonui.cell.CommonCell
import com.drabevan.module.camera.R

val View.btn_cancel
    get() = KaceViewUtils.findViewById(this, R.id.btn_cancel, Button::class.java)

val View.btn_save_position
    get() = KaceViewUtils.findViewById(this, R.id.btn_save_position, Button::class.java)

val View.dialog_container
    get() = KaceViewUtils.findViewById(this, R.id.dialog_container, FrameLayout::class.java)

/**
 * Typed as ClearableEditText; the compiler cannot check this class against the layout, so it must
 * be changed here if the view's declared class changes.
 */
val View.et_name
    get() = KaceViewUtils.findViewById(this, R.id.et_name, ClearableEditText::class.java)

val View.iv_position
    get() = KaceViewUtils.findViewById(this, R.id.iv_position, ImageView::class.java)

val View.record_focal_length
    get() = KaceViewUtils.findViewById(this, R.id.record_focal_length, CommonCell::class.java)

val View.record_focus_group
    get() = KaceViewUtils.findViewById(this, R.id.record_focus_group, Group::class.java)

val View.tv_name_illegal_hint
    get() = KaceViewUtils.findViewById(this, R.id.tv_name_illegal_hint, TextView::class.java)

val View.tv_record_focal_hint
    get() = KaceViewUtils.findViewById(this, R.id.tv_record_focal_hint, TextView::class.java)

val View.tv_sub_content
    get() = KaceViewUtils.findViewById(this, R.id.tv_sub_content, TextView::class.java)

/**
 * Every access calls KaceViewUtils.findViewById again.
 */
val View.tv_title
    get() = KaceViewUtils.findViewById(this, R.id.tv_title, TextView::class.java)
