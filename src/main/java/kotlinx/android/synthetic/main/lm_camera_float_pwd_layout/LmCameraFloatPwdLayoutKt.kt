/*
 * Exposes twelve views of this layout as typed extension properties on Activity and Fragment: one
 * ImageView, two TextViews, one ConstraintLayout, five FrameLayouts and four TCodeEditText fields.
 * Each public getter casts its receiver to AndroidExtensionsBase and hands findViewByIdCached the
 * R id together with the class the property promises, so every read repeats that call and any
 * reuse of results is up to the base. The Activity and Fragment blocks carry the same twelve ids,
 * and a private AndroidExtensionsBase block repeats them once more.
 */
package kotlinx.android.synthetic.main.lm_camera_float_pwd_layout

import android.app.Activity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R
import com.drabevan.module.camera.ui.TCodeEditText

/**
 * The private AndroidExtensionsBase getters call findViewByIdCached on their own receiver and pass
 * that receiver again as the first argument; being private, they are reachable only from this
 * file.
 */
private val AndroidExtensionsBase.auth_code_layout: FrameLayout
    get() = findViewByIdCached(this, R.id.auth_code_layout, FrameLayout::class.java)

private val AndroidExtensionsBase.cl_code: ConstraintLayout
    get() = findViewByIdCached(this, R.id.cl_code, ConstraintLayout::class.java)

private val AndroidExtensionsBase.close_btn: ImageView
    get() = findViewByIdCached(this, R.id.close_btn, ImageView::class.java)

private val AndroidExtensionsBase.code_four_layout: FrameLayout
    get() = findViewByIdCached(this, R.id.code_four_layout, FrameLayout::class.java)

private val AndroidExtensionsBase.code_one_layout: FrameLayout
    get() = findViewByIdCached(this, R.id.code_one_layout, FrameLayout::class.java)

private val AndroidExtensionsBase.code_three_layout: FrameLayout
    get() = findViewByIdCached(this, R.id.code_three_layout, FrameLayout::class.java)

private val AndroidExtensionsBase.code_two_layout: FrameLayout
    get() = findViewByIdCached(this, R.id.code_two_layout, FrameLayout::class.java)

/**
 * TCodeEditText is a type of this module; the class argument fixes what findViewByIdCached is
 * asked for, so the layout is expected to hold a TCodeEditText under this id.
 */
private val AndroidExtensionsBase.et_code_four: TCodeEditText
    get() = findViewByIdCached(this, R.id.et_code_four, TCodeEditText::class.java)

private val AndroidExtensionsBase.et_code_one: TCodeEditText
    get() = findViewByIdCached(this, R.id.et_code_one, TCodeEditText::class.java)

private val AndroidExtensionsBase.et_code_three: TCodeEditText
    get() = findViewByIdCached(this, R.id.et_code_three, TCodeEditText::class.java)

private val AndroidExtensionsBase.et_code_two: TCodeEditText
    get() = findViewByIdCached(this, R.id.et_code_two, TCodeEditText::class.java)

private val AndroidExtensionsBase.tv_set_pwd: TextView
    get() = findViewByIdCached(this, R.id.tv_set_pwd, TextView::class.java)

private val AndroidExtensionsBase.tv_set_pwd_tips: TextView
    get() = findViewByIdCached(this, R.id.tv_set_pwd_tips, TextView::class.java)

/**
 * The `as` cast throws ClassCastException on each read when the Activity does not extend
 * AndroidExtensionsBase; the compiler accepts the cast either way.
 */
public val Activity.auth_code_layout: FrameLayout
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.auth_code_layout, FrameLayout::class.java)
    }

/**
 * cl_code is typed as ConstraintLayout, so callers of this getter depend on the androidx
 * constraintlayout library even when they only need plain View methods.
 */
public val Activity.cl_code: ConstraintLayout
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.cl_code, ConstraintLayout::class.java)
    }

/**
 * close_btn is typed as ImageView, so image methods are available to callers without a further
 * cast.
 */
public val Activity.close_btn: ImageView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.close_btn, ImageView::class.java)
    }

/**
 * The four code_*_layout getters share type and shape and differ only in the R id they pass; a
 * copied getter with an unchanged id would return another FrameLayout of the same layout.
 */
public val Activity.code_four_layout: FrameLayout
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.code_four_layout, FrameLayout::class.java)
    }

public val Activity.code_one_layout: FrameLayout
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.code_one_layout, FrameLayout::class.java)
    }

public val Activity.code_three_layout: FrameLayout
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.code_three_layout, FrameLayout::class.java)
    }

public val Activity.code_two_layout: FrameLayout
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.code_two_layout, FrameLayout::class.java)
    }

/**
 * Getters are ordered alphabetically by name, which is why et_code_four comes before one, three
 * and two; any entry order of the four fields is set by callers, not here.
 */
public val Activity.et_code_four: TCodeEditText
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.et_code_four, TCodeEditText::class.java)
    }

public val Activity.et_code_one: TCodeEditText
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.et_code_one, TCodeEditText::class.java)
    }

public val Activity.et_code_three: TCodeEditText
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.et_code_three, TCodeEditText::class.java)
    }

public val Activity.et_code_two: TCodeEditText
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.et_code_two, TCodeEditText::class.java)
    }

/**
 * tv_set_pwd and tv_set_pwd_tips are both TextView and differ only in id, so swapping the two ids
 * would still compile and return a TextView.
 */
public val Activity.tv_set_pwd: TextView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_set_pwd, TextView::class.java)
    }

public val Activity.tv_set_pwd_tips: TextView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_set_pwd_tips, TextView::class.java)
    }

/**
 * These receivers cast the Fragment object itself, not the Activity hosting it, so each Fragment
 * subclass using them must extend AndroidExtensionsBase in its own right.
 */
public val Fragment.auth_code_layout: FrameLayout
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.auth_code_layout, FrameLayout::class.java)
    }

/**
 * Same id as Activity.cl_code; the receiver passed to findViewByIdCached is now the Fragment, so
 * the lookup runs against it rather than its Activity.
 */
public val Fragment.cl_code: ConstraintLayout
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.cl_code, ConstraintLayout::class.java)
    }

public val Fragment.close_btn: ImageView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.close_btn, ImageView::class.java)
    }

public val Fragment.code_four_layout: FrameLayout
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.code_four_layout, FrameLayout::class.java)
    }

public val Fragment.code_one_layout: FrameLayout
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.code_one_layout, FrameLayout::class.java)
    }

public val Fragment.code_three_layout: FrameLayout
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.code_three_layout, FrameLayout::class.java)
    }

public val Fragment.code_two_layout: FrameLayout
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.code_two_layout, FrameLayout::class.java)
    }

public val Fragment.et_code_four: TCodeEditText
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.et_code_four, TCodeEditText::class.java)
    }

public val Fragment.et_code_one: TCodeEditText
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.et_code_one, TCodeEditText::class.java)
    }

public val Fragment.et_code_three: TCodeEditText
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.et_code_three, TCodeEditText::class.java)
    }

public val Fragment.et_code_two: TCodeEditText
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.et_code_two, TCodeEditText::class.java)
    }

public val Fragment.tv_set_pwd: TextView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_set_pwd, TextView::class.java)
    }

/**
 * Mirror of Activity.tv_set_pwd_tips; a view added to the layout needs a getter in the private,
 * Activity and Fragment blocks alike to keep the three sets matching.
 */
public val Fragment.tv_set_pwd_tips: TextView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_set_pwd_tips, TextView::class.java)
    }
