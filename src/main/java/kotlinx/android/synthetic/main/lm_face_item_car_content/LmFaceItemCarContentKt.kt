/*
 * Exposes a list row's checkbox, icon frame, icon, status icon, count and title views as
 * properties on Activity and Fragment. Each public property casts the receiver to
 * AndroidExtensionsBase and delegates to a private property. That private property passes the
 * receiver, the id and the expected class to findViewByIdCached. Receivers must therefore
 * implement AndroidExtensionsBase, and any caching or lookup behaviour belongs to that helper.
 */
package kotlinx.android.synthetic.main.lm_face_item_car_content

import android.app.Activity
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.facemanager.R

/**
 * Each private getter names its widget class explicitly, so the helper receives the type the
 * caller expects together with the id.
 */
private val AndroidExtensionsBase.checkbox: CheckBox
    get() = findViewByIdCached(this, R.id.checkbox, CheckBox::class.java)

private val AndroidExtensionsBase.fl_icon: FrameLayout
    get() = findViewByIdCached(this, R.id.fl_icon, FrameLayout::class.java)

private val AndroidExtensionsBase.iv_icon: ImageView
    get() = findViewByIdCached(this, R.id.iv_icon, ImageView::class.java)

private val AndroidExtensionsBase.iv_status: ImageView
    get() = findViewByIdCached(this, R.id.iv_status, ImageView::class.java)

private val AndroidExtensionsBase.tv_count: TextView
    get() = findViewByIdCached(this, R.id.tv_count, TextView::class.java)

private val AndroidExtensionsBase.tv_title: TextView
    get() = findViewByIdCached(this, R.id.tv_title, TextView::class.java)

/**
 * Casting with as throws ClassCastException for an Activity that does not implement
 * AndroidExtensionsBase.
 */
public val Activity.checkbox: CheckBox
    get() = (this as AndroidExtensionsBase).checkbox

public val Activity.fl_icon: FrameLayout
    get() = (this as AndroidExtensionsBase).fl_icon

public val Activity.iv_icon: ImageView
    get() = (this as AndroidExtensionsBase).iv_icon

public val Activity.iv_status: ImageView
    get() = (this as AndroidExtensionsBase).iv_status

public val Activity.tv_count: TextView
    get() = (this as AndroidExtensionsBase).tv_count

public val Activity.tv_title: TextView
    get() = (this as AndroidExtensionsBase).tv_title

/**
 * Fragments go through the same cast, and the property has no fallback when that cast fails.
 */
public val Fragment.checkbox: CheckBox
    get() = (this as AndroidExtensionsBase).checkbox

public val Fragment.fl_icon: FrameLayout
    get() = (this as AndroidExtensionsBase).fl_icon

public val Fragment.iv_icon: ImageView
    get() = (this as AndroidExtensionsBase).iv_icon

public val Fragment.iv_status: ImageView
    get() = (this as AndroidExtensionsBase).iv_status

public val Fragment.tv_count: TextView
    get() = (this as AndroidExtensionsBase).tv_count

public val Fragment.tv_title: TextView
    get() = (this as AndroidExtensionsBase).tv_title
