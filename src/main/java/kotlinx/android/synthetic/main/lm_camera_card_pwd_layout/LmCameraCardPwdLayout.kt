/*
 * Exposes the views of the card password layout as typed, non-null properties on Activity and
 * Fragment receivers, plus file-private copies on AndroidExtensionsBase itself. Every public
 * getter casts its receiver to AndroidExtensionsBase and calls findViewByIdCached with the
 * receiver, a resource id and the expected class. The receiver must therefore implement that type,
 * or the read throws ClassCastException. Any reuse of a found view between reads is up to
 * findViewByIdCached, because nothing in this file keeps a reference. The layout's ids cover four
 * code slot layouts, four TCodeEditText fields, a close button, a ConstraintLayout, an outer
 * FrameLayout and two text views.
 */
package kotlinx.android.synthetic.main.lm_camera_card_pwd_layout

import com.drabevan.module.camera.R

/**
 * These getters have AndroidExtensionsBase as their receiver and call findViewByIdCached on the
 * implicit this, so they need no cast. Being private, they can only be read from code in this
 * file.
 */
private val com.cytavel.kace.AndroidExtensionsBase.auth_code_layout: android.widget.FrameLayout 
    get() = findViewByIdCached<android.widget.FrameLayout>(this, R.id.auth_code_layout, android.widget.FrameLayout::class.java)

/**
 * Each getter writes out the R.id, the type argument and the Class argument separately. If a
 * widget's class changes in the layout, all three places and the declared property type must
 * change together.
 */
private val com.cytavel.kace.AndroidExtensionsBase.cl_code: androidx.constraintlayout.widget.ConstraintLayout 
    get() = findViewByIdCached<androidx.constraintlayout.widget.ConstraintLayout>(this, R.id.cl_code, androidx.constraintlayout.widget.ConstraintLayout::class.java)

private val com.cytavel.kace.AndroidExtensionsBase.close_btn: android.widget.Button 
    get() = findViewByIdCached<android.widget.Button>(this, R.id.close_btn, android.widget.Button::class.java)

/**
 * The four slot layouts appear in alphabetical order: four, one, three, two. Their position here
 * says nothing about slot order, so go by the names.
 */
private val com.cytavel.kace.AndroidExtensionsBase.code_four_layout: android.widget.FrameLayout 
    get() = findViewByIdCached<android.widget.FrameLayout>(this, R.id.code_four_layout, android.widget.FrameLayout::class.java)

private val com.cytavel.kace.AndroidExtensionsBase.code_one_layout: android.widget.FrameLayout 
    get() = findViewByIdCached<android.widget.FrameLayout>(this, R.id.code_one_layout, android.widget.FrameLayout::class.java)

private val com.cytavel.kace.AndroidExtensionsBase.code_three_layout: android.widget.FrameLayout 
    get() = findViewByIdCached<android.widget.FrameLayout>(this, R.id.code_three_layout, android.widget.FrameLayout::class.java)

private val com.cytavel.kace.AndroidExtensionsBase.code_two_layout: android.widget.FrameLayout 
    get() = findViewByIdCached<android.widget.FrameLayout>(this, R.id.code_two_layout, android.widget.FrameLayout::class.java)

/**
 * The four TCodeEditText getters differ only in their id. A copied getter that keeps the wrong
 * R.id still compiles and hands back another slot's field.
 */
private val com.cytavel.kace.AndroidExtensionsBase.et_code_four: com.drabevan.module.camera.ui.TCodeEditText 
    get() = findViewByIdCached<com.drabevan.module.camera.ui.TCodeEditText>(this, R.id.et_code_four, com.drabevan.module.camera.ui.TCodeEditText::class.java)

private val com.cytavel.kace.AndroidExtensionsBase.et_code_one: com.drabevan.module.camera.ui.TCodeEditText 
    get() = findViewByIdCached<com.drabevan.module.camera.ui.TCodeEditText>(this, R.id.et_code_one, com.drabevan.module.camera.ui.TCodeEditText::class.java)

private val com.cytavel.kace.AndroidExtensionsBase.et_code_three: com.drabevan.module.camera.ui.TCodeEditText 
    get() = findViewByIdCached<com.drabevan.module.camera.ui.TCodeEditText>(this, R.id.et_code_three, com.drabevan.module.camera.ui.TCodeEditText::class.java)

private val com.cytavel.kace.AndroidExtensionsBase.et_code_two: com.drabevan.module.camera.ui.TCodeEditText 
    get() = findViewByIdCached<com.drabevan.module.camera.ui.TCodeEditText>(this, R.id.et_code_two, com.drabevan.module.camera.ui.TCodeEditText::class.java)

private val com.cytavel.kace.AndroidExtensionsBase.tv_set_pwd: android.widget.TextView 
    get() = findViewByIdCached<android.widget.TextView>(this, R.id.tv_set_pwd, android.widget.TextView::class.java)

private val com.cytavel.kace.AndroidExtensionsBase.tv_set_pwd_tips: android.widget.TextView 
    get() = findViewByIdCached<android.widget.TextView>(this, R.id.tv_set_pwd_tips, android.widget.TextView::class.java)

/**
 * The Activity variant uses a cast the compiler does not check. An Activity that does not
 * implement AndroidExtensionsBase fails with ClassCastException on the first read, not at build
 * time.
 */
public val android.app.Activity.auth_code_layout: android.widget.FrameLayout 
    get() = (this as com.cytavel.kace.AndroidExtensionsBase).findViewByIdCached<android.widget.FrameLayout>(this, R.id.auth_code_layout, android.widget.FrameLayout::class.java)

/**
 * The Activity is passed both as the cast receiver and as the first argument, and both are the
 * same object. findViewByIdCached gets the base view of it and the original receiver.
 */
public val android.app.Activity.cl_code: androidx.constraintlayout.widget.ConstraintLayout 
    get() = (this as com.cytavel.kace.AndroidExtensionsBase).findViewByIdCached<androidx.constraintlayout.widget.ConstraintLayout>(this, R.id.cl_code, androidx.constraintlayout.widget.ConstraintLayout::class.java)

/**
 * Each read repeats the cast and the lookup. A caller that uses the close button many times can
 * keep the returned Button in a local variable.
 */
public val android.app.Activity.close_btn: android.widget.Button 
    get() = (this as com.cytavel.kace.AndroidExtensionsBase).findViewByIdCached<android.widget.Button>(this, R.id.close_btn, android.widget.Button::class.java)

/**
 * These slot layout getters only make sense once the Activity shows a view that holds these ids.
 * The property type is non-null, so callers have no null to test for.
 */
public val android.app.Activity.code_four_layout: android.widget.FrameLayout 
    get() = (this as com.cytavel.kace.AndroidExtensionsBase).findViewByIdCached<android.widget.FrameLayout>(this, R.id.code_four_layout, android.widget.FrameLayout::class.java)

public val android.app.Activity.code_one_layout: android.widget.FrameLayout 
    get() = (this as com.cytavel.kace.AndroidExtensionsBase).findViewByIdCached<android.widget.FrameLayout>(this, R.id.code_one_layout, android.widget.FrameLayout::class.java)

public val android.app.Activity.code_three_layout: android.widget.FrameLayout 
    get() = (this as com.cytavel.kace.AndroidExtensionsBase).findViewByIdCached<android.widget.FrameLayout>(this, R.id.code_three_layout, android.widget.FrameLayout::class.java)

public val android.app.Activity.code_two_layout: android.widget.FrameLayout 
    get() = (this as com.cytavel.kace.AndroidExtensionsBase).findViewByIdCached<android.widget.FrameLayout>(this, R.id.code_two_layout, android.widget.FrameLayout::class.java)

/**
 * The declared type is the camera module's TCodeEditText, so the Activity getters depend on that
 * class as well as on the layout ids.
 */
public val android.app.Activity.et_code_four: com.drabevan.module.camera.ui.TCodeEditText 
    get() = (this as com.cytavel.kace.AndroidExtensionsBase).findViewByIdCached<com.drabevan.module.camera.ui.TCodeEditText>(this, R.id.et_code_four, com.drabevan.module.camera.ui.TCodeEditText::class.java)

public val android.app.Activity.et_code_one: com.drabevan.module.camera.ui.TCodeEditText 
    get() = (this as com.cytavel.kace.AndroidExtensionsBase).findViewByIdCached<com.drabevan.module.camera.ui.TCodeEditText>(this, R.id.et_code_one, com.drabevan.module.camera.ui.TCodeEditText::class.java)

public val android.app.Activity.et_code_three: com.drabevan.module.camera.ui.TCodeEditText 
    get() = (this as com.cytavel.kace.AndroidExtensionsBase).findViewByIdCached<com.drabevan.module.camera.ui.TCodeEditText>(this, R.id.et_code_three, com.drabevan.module.camera.ui.TCodeEditText::class.java)

public val android.app.Activity.et_code_two: com.drabevan.module.camera.ui.TCodeEditText 
    get() = (this as com.cytavel.kace.AndroidExtensionsBase).findViewByIdCached<com.drabevan.module.camera.ui.TCodeEditText>(this, R.id.et_code_two, com.drabevan.module.camera.ui.TCodeEditText::class.java)

/**
 * tv_set_pwd and tv_set_pwd_tips are separate ids with separate getters. Changing one text view
 * does not affect the other.
 */
public val android.app.Activity.tv_set_pwd: android.widget.TextView 
    get() = (this as com.cytavel.kace.AndroidExtensionsBase).findViewByIdCached<android.widget.TextView>(this, R.id.tv_set_pwd, android.widget.TextView::class.java)

public val android.app.Activity.tv_set_pwd_tips: android.widget.TextView 
    get() = (this as com.cytavel.kace.AndroidExtensionsBase).findViewByIdCached<android.widget.TextView>(this, R.id.tv_set_pwd_tips, android.widget.TextView::class.java)

/**
 * The Fragment variant follows the same cast rule as the Activity one. The Fragment must implement
 * AndroidExtensionsBase, and it is passed as the first argument to findViewByIdCached.
 */
public val androidx.fragment.app.Fragment.auth_code_layout: android.widget.FrameLayout 
    get() = (this as com.cytavel.kace.AndroidExtensionsBase).findViewByIdCached<android.widget.FrameLayout>(this, R.id.auth_code_layout, android.widget.FrameLayout::class.java)

/**
 * A Fragment's view is created and destroyed apart from the Fragment object, so these reads only
 * make sense while that view exists. Nothing here checks for it.
 */
public val androidx.fragment.app.Fragment.cl_code: androidx.constraintlayout.widget.ConstraintLayout 
    get() = (this as com.cytavel.kace.AndroidExtensionsBase).findViewByIdCached<androidx.constraintlayout.widget.ConstraintLayout>(this, R.id.cl_code, androidx.constraintlayout.widget.ConstraintLayout::class.java)

public val androidx.fragment.app.Fragment.close_btn: android.widget.Button 
    get() = (this as com.cytavel.kace.AndroidExtensionsBase).findViewByIdCached<android.widget.Button>(this, R.id.close_btn, android.widget.Button::class.java)

public val androidx.fragment.app.Fragment.code_four_layout: android.widget.FrameLayout 
    get() = (this as com.cytavel.kace.AndroidExtensionsBase).findViewByIdCached<android.widget.FrameLayout>(this, R.id.code_four_layout, android.widget.FrameLayout::class.java)

public val androidx.fragment.app.Fragment.code_one_layout: android.widget.FrameLayout 
    get() = (this as com.cytavel.kace.AndroidExtensionsBase).findViewByIdCached<android.widget.FrameLayout>(this, R.id.code_one_layout, android.widget.FrameLayout::class.java)

public val androidx.fragment.app.Fragment.code_three_layout: android.widget.FrameLayout 
    get() = (this as com.cytavel.kace.AndroidExtensionsBase).findViewByIdCached<android.widget.FrameLayout>(this, R.id.code_three_layout, android.widget.FrameLayout::class.java)

public val androidx.fragment.app.Fragment.code_two_layout: android.widget.FrameLayout 
    get() = (this as com.cytavel.kace.AndroidExtensionsBase).findViewByIdCached<android.widget.FrameLayout>(this, R.id.code_two_layout, android.widget.FrameLayout::class.java)

/**
 * As with the Activity getters, only the id tells the four edit-text getters apart. Keep each
 * property name paired with the R.id of the same slot.
 */
public val androidx.fragment.app.Fragment.et_code_four: com.drabevan.module.camera.ui.TCodeEditText 
    get() = (this as com.cytavel.kace.AndroidExtensionsBase).findViewByIdCached<com.drabevan.module.camera.ui.TCodeEditText>(this, R.id.et_code_four, com.drabevan.module.camera.ui.TCodeEditText::class.java)

public val androidx.fragment.app.Fragment.et_code_one: com.drabevan.module.camera.ui.TCodeEditText 
    get() = (this as com.cytavel.kace.AndroidExtensionsBase).findViewByIdCached<com.drabevan.module.camera.ui.TCodeEditText>(this, R.id.et_code_one, com.drabevan.module.camera.ui.TCodeEditText::class.java)

public val androidx.fragment.app.Fragment.et_code_three: com.drabevan.module.camera.ui.TCodeEditText 
    get() = (this as com.cytavel.kace.AndroidExtensionsBase).findViewByIdCached<com.drabevan.module.camera.ui.TCodeEditText>(this, R.id.et_code_three, com.drabevan.module.camera.ui.TCodeEditText::class.java)

public val androidx.fragment.app.Fragment.et_code_two: com.drabevan.module.camera.ui.TCodeEditText 
    get() = (this as com.cytavel.kace.AndroidExtensionsBase).findViewByIdCached<com.drabevan.module.camera.ui.TCodeEditText>(this, R.id.et_code_two, com.drabevan.module.camera.ui.TCodeEditText::class.java)

public val androidx.fragment.app.Fragment.tv_set_pwd: android.widget.TextView 
    get() = (this as com.cytavel.kace.AndroidExtensionsBase).findViewByIdCached<android.widget.TextView>(this, R.id.tv_set_pwd, android.widget.TextView::class.java)

/**
 * Each of the thirteen ids here has a public Activity getter, a public Fragment getter and a
 * private base getter. A view added to the layout needs all three, plus the View getter in the
 * .view package.
 */
public val androidx.fragment.app.Fragment.tv_set_pwd_tips: android.widget.TextView 
    get() = (this as com.cytavel.kace.AndroidExtensionsBase).findViewByIdCached<android.widget.TextView>(this, R.id.tv_set_pwd_tips, android.widget.TextView::class.java)
