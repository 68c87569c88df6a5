/*
 * Gives any View typed properties for the thirteen views of the card password layout, matching the
 * names used by the Activity and Fragment getters. Each read calls KaceViewUtils.findViewById with
 * the receiver, the id and the expected class. Nothing here keeps the result, so the receiver must
 * be a view that contains these ids.
 */
package kotlinx.android.synthetic.main.lm_camera_card_pwd_layout.view

import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.R

/**
 * No cast is involved: the View receiver goes straight to KaceViewUtils. That lets any View be
 * used, such as an adapter row or a dialog's content view.
 */
val android.view.View.auth_code_layout: android.widget.FrameLayout
    get() = KaceViewUtils.findViewById<android.widget.FrameLayout>(this, R.id.auth_code_layout, android.widget.FrameLayout::class.java)

val android.view.View.cl_code: androidx.constraintlayout.widget.ConstraintLayout
    get() = KaceViewUtils.findViewById<androidx.constraintlayout.widget.ConstraintLayout>(this, R.id.cl_code, androidx.constraintlayout.widget.ConstraintLayout::class.java)

val android.view.View.close_btn: android.widget.Button
    get() = KaceViewUtils.findViewById<android.widget.Button>(this, R.id.close_btn, android.widget.Button::class.java)

val android.view.View.code_four_layout: android.widget.FrameLayout
    get() = KaceViewUtils.findViewById<android.widget.FrameLayout>(this, R.id.code_four_layout, android.widget.FrameLayout::class.java)

val android.view.View.code_one_layout: android.widget.FrameLayout
    get() = KaceViewUtils.findViewById<android.widget.FrameLayout>(this, R.id.code_one_layout, android.widget.FrameLayout::class.java)

val android.view.View.code_three_layout: android.widget.FrameLayout
    get() = KaceViewUtils.findViewById<android.widget.FrameLayout>(this, R.id.code_three_layout, android.widget.FrameLayout::class.java)

val android.view.View.code_two_layout: android.widget.FrameLayout
    get() = KaceViewUtils.findViewById<android.widget.FrameLayout>(this, R.id.code_two_layout, android.widget.FrameLayout::class.java)

/**
 * Only the id differs between the four edit-text getters. A mismatched copy compiles and returns
 * another slot's field.
 */
val android.view.View.et_code_four: com.drabevan.module.camera.ui.TCodeEditText
    get() = KaceViewUtils.findViewById<com.drabevan.module.camera.ui.TCodeEditText>(this, R.id.et_code_four, com.drabevan.module.camera.ui.TCodeEditText::class.java)

val android.view.View.et_code_one: com.drabevan.module.camera.ui.TCodeEditText
    get() = KaceViewUtils.findViewById<com.drabevan.module.camera.ui.TCodeEditText>(this, R.id.et_code_one, com.drabevan.module.camera.ui.TCodeEditText::class.java)

val android.view.View.et_code_three: com.drabevan.module.camera.ui.TCodeEditText
    get() = KaceViewUtils.findViewById<com.drabevan.module.camera.ui.TCodeEditText>(this, R.id.et_code_three, com.drabevan.module.camera.ui.TCodeEditText::class.java)

val android.view.View.et_code_two: com.drabevan.module.camera.ui.TCodeEditText
    get() = KaceViewUtils.findViewById<com.drabevan.module.camera.ui.TCodeEditText>(this, R.id.et_code_two, com.drabevan.module.camera.ui.TCodeEditText::class.java)

val android.view.View.tv_set_pwd: android.widget.TextView
    get() = KaceViewUtils.findViewById<android.widget.TextView>(this, R.id.tv_set_pwd, android.widget.TextView::class.java)

/**
 * These property names repeat the ones on Activity and Fragment, but the receivers differ.
 * Importing both packages into one file therefore does not make any name ambiguous.
 */
val android.view.View.tv_set_pwd_tips: android.widget.TextView
    get() = KaceViewUtils.findViewById<android.widget.TextView>(this, R.id.tv_set_pwd_tips, android.widget.TextView::class.java)
