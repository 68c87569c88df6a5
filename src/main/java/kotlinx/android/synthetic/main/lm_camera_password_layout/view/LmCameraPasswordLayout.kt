/*
 * Exposes each widget of the camera password layout as a read-only extension property on View, so
 * code holding a View of this layout can write view.et_code_one instead of doing the lookup by
 * hand. Every getter passes the receiver, one id from the camera module's R and the expected class
 * to KaceViewUtils.findViewById, and returns the result typed as non-null. The code cells come in
 * six pairs, each a FrameLayout container plus a TCodeEditText, alongside one TitleBar and three
 * TextViews.
 */
package kotlinx.android.synthetic.main.lm_camera_password_layout.view

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.ui.TCodeEditText
import com.drabevan.module.camera.ui.titlebar.TitleBar
import com.drabevan.module.camera.R

/**
 * These getters have no backing field, so every read calls KaceViewUtils.findViewById again with the
 * receiver, the id and the expected class. Store the result in a local when you use it repeatedly.
 * The ids come from the camera module's R, so the layout under the receiver must hold each one.
 */
val View.auth_code_layout: FrameLayout get() = KaceViewUtils.findViewById(this, com.drabevan.module.camera.R.id.auth_code_layout, FrameLayout::class.java)

/**
 * The fifth cell's ids are spelled code_fifth_layout and et_code_fifth, while the other cells use
 * one, two, three, four and six. Match that spelling when searching for or renaming these ids.
 */
val View.code_fifth_layout: FrameLayout get() = KaceViewUtils.findViewById(this, com.drabevan.module.camera.R.id.code_fifth_layout, FrameLayout::class.java)

val View.code_four_layout: FrameLayout get() = KaceViewUtils.findViewById(this, com.drabevan.module.camera.R.id.code_four_layout, FrameLayout::class.java)

val View.code_one_layout: FrameLayout get() = KaceViewUtils.findViewById(this, com.drabevan.module.camera.R.id.code_one_layout, FrameLayout::class.java)

val View.code_six_layout: FrameLayout get() = KaceViewUtils.findViewById(this, com.drabevan.module.camera.R.id.code_six_layout, FrameLayout::class.java)

val View.code_three_layout: FrameLayout get() = KaceViewUtils.findViewById(this, com.drabevan.module.camera.R.id.code_three_layout, FrameLayout::class.java)

val View.code_two_layout: FrameLayout get() = KaceViewUtils.findViewById(this, com.drabevan.module.camera.R.id.code_two_layout, FrameLayout::class.java)

/**
 * The et_code_ getters pass TCodeEditText::class.java, so the layout must declare each of these
 * ids as a TCodeEditText to match the class passed here and the declared return type.
 */
val View.et_code_fifth: TCodeEditText get() = KaceViewUtils.findViewById(this, com.drabevan.module.camera.R.id.et_code_fifth, TCodeEditText::class.java)

val View.et_code_four: TCodeEditText get() = KaceViewUtils.findViewById(this, com.drabevan.module.camera.R.id.et_code_four, TCodeEditText::class.java)

val View.et_code_one: TCodeEditText get() = KaceViewUtils.findViewById(this, com.drabevan.module.camera.R.id.et_code_one, TCodeEditText::class.java)

val View.et_code_six: TCodeEditText get() = KaceViewUtils.findViewById(this, com.drabevan.module.camera.R.id.et_code_six, TCodeEditText::class.java)

val View.et_code_three: TCodeEditText get() = KaceViewUtils.findViewById(this, com.drabevan.module.camera.R.id.et_code_three, TCodeEditText::class.java)

val View.et_code_two: TCodeEditText get() = KaceViewUtils.findViewById(this, com.drabevan.module.camera.R.id.et_code_two, TCodeEditText::class.java)

/**
 * title_bar is the only getter typed TitleBar, and the three getters after it return plain
 * TextViews.
 */
val View.title_bar: TitleBar get() = KaceViewUtils.findViewById(this, com.drabevan.module.camera.R.id.title_bar, TitleBar::class.java)

val View.tv_autocode_error: TextView get() = KaceViewUtils.findViewById(this, com.drabevan.module.camera.R.id.tv_autocode_error, TextView::class.java)

val View.tv_set_pwd: TextView get() = KaceViewUtils.findViewById(this, com.drabevan.module.camera.R.id.tv_set_pwd, TextView::class.java)

val View.tv_set_pwd_tips: TextView get() = KaceViewUtils.findViewById(this, com.drabevan.module.camera.R.id.tv_set_pwd_tips, TextView::class.java)
