/*
 * Exposes eight views of the associate-device v2 layout as typed properties on Fragment and
 * Activity. Each public getter casts its receiver to AndroidExtensionsBase and reads a private
 * inline extension of the same name. That extension calls findViewByIdCached with the matching
 * resource id and view class. The lookup for each view is therefore written once and shared by the
 * Fragment and Activity getters. The receiver must implement AndroidExtensionsBase, or the cast
 * throws ClassCastException before any lookup happens.
 */
package kotlinx.android.synthetic.main.lm_camera_component_associate_device_v2

import android.app.Activity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.hjq.shape.layout.ShapeLinearLayout
import com.hjq.shape.view.ShapeTextView
import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R

/**
 * Only the public getters in this file can reach this private inline helper. It passes its own
 * receiver as the first argument, together with the id and the FrameLayout class.
 */
private inline val AndroidExtensionsBase.container: FrameLayout
    get() = findViewByIdCached(this, R.id.container, FrameLayout::class.java)

private inline val AndroidExtensionsBase.fl_container: ConstraintLayout
    get() = findViewByIdCached(this, R.id.fl_container, ConstraintLayout::class.java)

private inline val AndroidExtensionsBase.iv_close: ImageView
    get() = findViewByIdCached(this, R.id.iv_close, ImageView::class.java)

private inline val AndroidExtensionsBase.ll_associate_device_tip: ShapeLinearLayout
    get() = findViewByIdCached(this, R.id.ll_associate_device_tip, ShapeLinearLayout::class.java)

private inline val AndroidExtensionsBase.ll_title: LinearLayout
    get() = findViewByIdCached(this, R.id.ll_title, LinearLayout::class.java)

private inline val AndroidExtensionsBase.scroll: ScrollView
    get() = findViewByIdCached(this, R.id.scroll, ScrollView::class.java)

private inline val AndroidExtensionsBase.tv_edit: TextView
    get() = findViewByIdCached(this, R.id.tv_edit, TextView::class.java)

/**
 * The declared type is ShapeTextView, so the class passed to the lookup is ShapeTextView rather
 * than plain TextView. If the view's type changes, both the return type and this class argument
 * must change together.
 */
private inline val AndroidExtensionsBase.tv_go_to_link: ShapeTextView
    get() = findViewByIdCached(this, R.id.tv_go_to_link, ShapeTextView::class.java)

/**
 * The `as` cast is checked at run time. A Fragment that does not implement AndroidExtensionsBase
 * fails here with ClassCastException rather than yielding null.
 */
public val Fragment.container: FrameLayout
    get() = (this as AndroidExtensionsBase).container

public val Fragment.fl_container: ConstraintLayout
    get() = (this as AndroidExtensionsBase).fl_container

public val Fragment.iv_close: ImageView
    get() = (this as AndroidExtensionsBase).iv_close

public val Fragment.ll_associate_device_tip: ShapeLinearLayout
    get() = (this as AndroidExtensionsBase).ll_associate_device_tip

public val Fragment.ll_title: LinearLayout
    get() = (this as AndroidExtensionsBase).ll_title

public val Fragment.scroll: ScrollView
    get() = (this as AndroidExtensionsBase).scroll

public val Fragment.tv_edit: TextView
    get() = (this as AndroidExtensionsBase).tv_edit

public val Fragment.tv_go_to_link: ShapeTextView
    get() = (this as AndroidExtensionsBase).tv_go_to_link

/**
 * The Activity getters mirror the Fragment set one for one and use the same private helpers.
 * Adding a view therefore means adding one helper, one Fragment getter and one Activity getter.
 */
public val Activity.container: FrameLayout
    get() = (this as AndroidExtensionsBase).container

public val Activity.fl_container: ConstraintLayout
    get() = (this as AndroidExtensionsBase).fl_container

public val Activity.iv_close: ImageView
    get() = (this as AndroidExtensionsBase).iv_close

public val Activity.ll_associate_device_tip: ShapeLinearLayout
    get() = (this as AndroidExtensionsBase).ll_associate_device_tip

public val Activity.ll_title: LinearLayout
    get() = (this as AndroidExtensionsBase).ll_title

public val Activity.scroll: ScrollView
    get() = (this as AndroidExtensionsBase).scroll

public val Activity.tv_edit: TextView
    get() = (this as AndroidExtensionsBase).tv_edit

public val Activity.tv_go_to_link: ShapeTextView
    get() = (this as AndroidExtensionsBase).tv_go_to_link
