/*
 * Exposes the widgets of a code-entry layout as read-only extension properties on any View. Each
 * getter passes its receiver, a resource id from the camera module's R class and the expected
 * widget class to KaceViewUtils.findViewById, and returns what that call yields. No property has a
 * backing field, so every read runs the lookup again and nothing is held between reads. The
 * properties fall into groups: four code_*_layout FrameLayouts, four et_code_* edit fields, a
 * container, a close button and two text views.
 */
package kotlinx.android.synthetic.main.lm_camera_float_pwd_layout.view

import android.view.View
import com.drabevan.module.camera.R

/**
 * The class argument fixes the static type the caller gets back, so the widget under
 * auth_code_layout is read as a FrameLayout.
 */
public val View.auth_code_layout: android.widget.FrameLayout
    get() = com.cytavel.kace.KaceViewUtils.findViewById(this, R.id.auth_code_layout, android.widget.FrameLayout::class.java)

public val View.cl_code: androidx.constraintlayout.widget.ConstraintLayout
    get() = com.cytavel.kace.KaceViewUtils.findViewById(this, R.id.cl_code, androidx.constraintlayout.widget.ConstraintLayout::class.java)

public val View.close_btn: android.widget.ImageView
    get() = com.cytavel.kace.KaceViewUtils.findViewById(this, R.id.close_btn, android.widget.ImageView::class.java)

/**
 * The four code_*_layout getters differ only in the id they pass. Any code that walks them as a
 * sequence must list them itself, because nothing here orders them.
 */
public val View.code_four_layout: android.widget.FrameLayout
    get() = com.cytavel.kace.KaceViewUtils.findViewById(this, R.id.code_four_layout, android.widget.FrameLayout::class.java)

public val View.code_one_layout: android.widget.FrameLayout
    get() = com.cytavel.kace.KaceViewUtils.findViewById(this, R.id.code_one_layout, android.widget.FrameLayout::class.java)

public val View.code_three_layout: android.widget.FrameLayout
    get() = com.cytavel.kace.KaceViewUtils.findViewById(this, R.id.code_three_layout, android.widget.FrameLayout::class.java)

public val View.code_two_layout: android.widget.FrameLayout
    get() = com.cytavel.kace.KaceViewUtils.findViewById(this, R.id.code_two_layout, android.widget.FrameLayout::class.java)

/**
 * The et_code_* getters are typed as the module's own TCodeEditText, not a platform EditText.
 * Callers therefore reach that subclass's members without a cast.
 */
public val View.et_code_four: com.drabevan.module.camera.ui.TCodeEditText
    get() = com.cytavel.kace.KaceViewUtils.findViewById(this, R.id.et_code_four, com.drabevan.module.camera.ui.TCodeEditText::class.java)

public val View.et_code_one: com.drabevan.module.camera.ui.TCodeEditText
    get() = com.cytavel.kace.KaceViewUtils.findViewById(this, R.id.et_code_one, com.drabevan.module.camera.ui.TCodeEditText::class.java)

public val View.et_code_three: com.drabevan.module.camera.ui.TCodeEditText
    get() = com.cytavel.kace.KaceViewUtils.findViewById(this, R.id.et_code_three, com.drabevan.module.camera.ui.TCodeEditText::class.java)

public val View.et_code_two: com.drabevan.module.camera.ui.TCodeEditText
    get() = com.cytavel.kace.KaceViewUtils.findViewById(this, R.id.et_code_two, com.drabevan.module.camera.ui.TCodeEditText::class.java)

/**
 * tv_set_pwd and tv_set_pwd_tips are plain TextViews, looked up the same way as the other
 * properties.
 */
public val View.tv_set_pwd: android.widget.TextView
    get() = com.cytavel.kace.KaceViewUtils.findViewById(this, R.id.tv_set_pwd, android.widget.TextView::class.java)

public val View.tv_set_pwd_tips: android.widget.TextView
    get() = com.cytavel.kace.KaceViewUtils.findViewById(this, R.id.tv_set_pwd_tips, android.widget.TextView::class.java)
