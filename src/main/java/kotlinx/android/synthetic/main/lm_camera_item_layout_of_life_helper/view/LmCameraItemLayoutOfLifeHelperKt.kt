/*
 * Gives any View typed, read-only shortcuts to the children of the camera item layout, so a caller
 * can write view.tv_right_info instead of looking the child up by id. Every property here has the
 * same shape: its getter passes the receiver, one R.id constant and the expected class to
 * KaceViewUtils.findViewById and returns the result. None of them has a backing field, so each
 * read repeats the call, and code that reads a child often can keep the returned reference itself.
 */
package kotlinx.android.synthetic.main.lm_camera_item_layout_of_life_helper.view

import android.view.View
import com.drabevan.module.camera.R

/**
 * The return type and the Class argument must agree with the view that the layout declares for
 * this id. If one is changed without the other, the property is typed against a class the layout
 * does not hold.
 */
val View.cl_root_layout: androidx.constraintlayout.widget.ConstraintLayout
        get() = com.cytavel.kace.KaceViewUtils.findViewById(this, R.id.cl_root_layout, androidx.constraintlayout.widget.ConstraintLayout::class.java)

val View.iv_avatar_icon: android.widget.ImageView
        get() = com.cytavel.kace.KaceViewUtils.findViewById(this, R.id.iv_avatar_icon, android.widget.ImageView::class.java)

val View.iv_left_main: android.widget.ImageView
        get() = com.cytavel.kace.KaceViewUtils.findViewById(this, R.id.iv_left_main, android.widget.ImageView::class.java)

/**
 * This id is typed as a ProgressBar, not an ImageView, although its name shares the iv_ prefix
 * with the image children around it.
 */
val View.iv_loading_on: android.widget.ProgressBar
        get() = com.cytavel.kace.KaceViewUtils.findViewById(this, R.id.iv_loading_on, android.widget.ProgressBar::class.java)

val View.iv_right_arrow: android.widget.ImageView
        get() = com.cytavel.kace.KaceViewUtils.findViewById(this, R.id.iv_right_arrow, android.widget.ImageView::class.java)

val View.iv_right_two: android.widget.ImageView
        get() = com.cytavel.kace.KaceViewUtils.findViewById(this, R.id.iv_right_two, android.widget.ImageView::class.java)

val View.left_layout: androidx.constraintlayout.widget.ConstraintLayout
        get() = com.cytavel.kace.KaceViewUtils.findViewById(this, R.id.left_layout, androidx.constraintlayout.widget.ConstraintLayout::class.java)

/**
 * A Barrier is a ConstraintLayout helper that positions other views and draws no content of its
 * own, so reading this returns the helper itself.
 */
val View.right_view_barrier: androidx.constraintlayout.widget.Barrier
        get() = com.cytavel.kace.KaceViewUtils.findViewById(this, R.id.right_view_barrier, androidx.constraintlayout.widget.Barrier::class.java)

val View.space_bottom: android.widget.Space
        get() = com.cytavel.kace.KaceViewUtils.findViewById(this, R.id.space_bottom, android.widget.Space::class.java)

val View.space_top: android.widget.Space
        get() = com.cytavel.kace.KaceViewUtils.findViewById(this, R.id.space_top, android.widget.Space::class.java)

val View.spinView: com.evririo.aqara.common.ui.loading.SpinView
        get() = com.cytavel.kace.KaceViewUtils.findViewById(this, R.id.spinView, com.evririo.aqara.common.ui.loading.SpinView::class.java)

val View.switch_view: android.widget.ImageView
        get() = com.cytavel.kace.KaceViewUtils.findViewById(this, R.id.switch_view, android.widget.ImageView::class.java)

val View.tv_lef_sub_info: android.widget.TextView
        get() = com.cytavel.kace.KaceViewUtils.findViewById(this, R.id.tv_lef_sub_info, android.widget.TextView::class.java)

val View.tv_left_main_info: android.widget.TextView
        get() = com.cytavel.kace.KaceViewUtils.findViewById(this, R.id.tv_left_main_info, android.widget.TextView::class.java)

val View.tv_right_info: android.widget.TextView
        get() = com.cytavel.kace.KaceViewUtils.findViewById(this, R.id.tv_right_info, android.widget.TextView::class.java)

/**
 * Typed as plain View, so only View members are available on the result without a cast.
 */
val View.view_line_bottom: android.view.View
        get() = com.cytavel.kace.KaceViewUtils.findViewById(this, R.id.view_line_bottom, android.view.View::class.java)

val View.view_pole: android.widget.ImageView
        get() = com.cytavel.kace.KaceViewUtils.findViewById(this, R.id.view_pole, android.widget.ImageView::class.java)
