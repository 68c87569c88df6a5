/*
 * Exposes six views of the E1 mode white background layout as typed properties on Fragment and
 * Activity. Private inline extensions on AndroidExtensionsBase each call findViewByIdCached with
 * the receiver, a resource id and the expected class. The public getters cast their Fragment or
 * Activity receiver to AndroidExtensionsBase and delegate to the helper of the same name. The cast
 * throws ClassCastException when the host does not implement AndroidExtensionsBase.
 */
package kotlinx.android.synthetic.main.lm_camera_component_camera_e1_mode_white_bg

import android.app.Activity
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R

/**
 * This helper is inline and private, so its body is copied into each public getter that reads it
 * and no other file can call it.
 */
private inline val AndroidExtensionsBase.btn_more: Button
    get() = findViewByIdCached(this, R.id.btn_more, Button::class.java)

private inline val AndroidExtensionsBase.btn_people_tracking: Button
    get() = findViewByIdCached(this, R.id.btn_people_tracking, Button::class.java)

private inline val AndroidExtensionsBase.iv_close: ImageView
    get() = findViewByIdCached(this, R.id.iv_close, ImageView::class.java)

/**
 * root_view and title_bar have the same ConstraintLayout type and differ only in the resource id
 * passed to the lookup.
 */
private inline val AndroidExtensionsBase.root_view: ConstraintLayout
    get() = findViewByIdCached(this, R.id.root_view, ConstraintLayout::class.java)

private inline val AndroidExtensionsBase.title_bar: ConstraintLayout
    get() = findViewByIdCached(this, R.id.title_bar, ConstraintLayout::class.java)

private inline val AndroidExtensionsBase.tv_dialog_title: TextView
    get() = findViewByIdCached(this, R.id.tv_dialog_title, TextView::class.java)

public val Fragment.btn_more: Button
    get() = (this as AndroidExtensionsBase).btn_more

public val Fragment.btn_people_tracking: Button
    get() = (this as AndroidExtensionsBase).btn_people_tracking

public val Fragment.iv_close: ImageView
    get() = (this as AndroidExtensionsBase).iv_close

public val Fragment.root_view: ConstraintLayout
    get() = (this as AndroidExtensionsBase).root_view

public val Fragment.title_bar: ConstraintLayout
    get() = (this as AndroidExtensionsBase).title_bar

public val Fragment.tv_dialog_title: TextView
    get() = (this as AndroidExtensionsBase).tv_dialog_title

/**
 * These share their names with the Fragment getters. Kotlin picks the Activity or Fragment version
 * from the receiver's static type.
 */
public val Activity.btn_more: Button
    get() = (this as AndroidExtensionsBase).btn_more

public val Activity.btn_people_tracking: Button
    get() = (this as AndroidExtensionsBase).btn_people_tracking

public val Activity.iv_close: ImageView
    get() = (this as AndroidExtensionsBase).iv_close

public val Activity.root_view: ConstraintLayout
    get() = (this as AndroidExtensionsBase).root_view

public val Activity.title_bar: ConstraintLayout
    get() = (this as AndroidExtensionsBase).title_bar

public val Activity.tv_dialog_title: TextView
    get() = (this as AndroidExtensionsBase).tv_dialog_title
