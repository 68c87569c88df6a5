/*
 * Mirrors the link_event_empty accessors for three ids. Public Activity and Fragment getters cast
 * the receiver to AndroidExtensionsBase and call private inline getters that use
 * findViewByIdCached.
 */
package kotlinx.android.synthetic.main.lm_camera_activity_link_event_empty_for_has_pay

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.drabevan.module.camera.R
import com.hjq.shape.view.ShapeButton
import com.cytavel.kace.AndroidExtensionsBase

// Cached lookups; inlined into the Activity and Fragment accessors below
private inline val AndroidExtensionsBase.btn_add_event: ShapeButton
    get() = findViewByIdCached(this, R.id.btn_add_event, ShapeButton::class.java)
private inline val AndroidExtensionsBase.iv_empty_data: ImageView
    get() = findViewByIdCached(this, R.id.iv_empty_data, ImageView::class.java)
private inline val AndroidExtensionsBase.tv_empty_hit: TextView
    get() = findViewByIdCached(this, R.id.tv_empty_hit, TextView::class.java)

/**
 * Here btn_add_event is a ShapeButton, while the link_event_empty package types the same id as
 * Button. Callers get the type of whichever package they import.
 */
public val Activity.btn_add_event: ShapeButton
    get() = (this as AndroidExtensionsBase).btn_add_event
public val Activity.iv_empty_data: ImageView
    get() = (this as AndroidExtensionsBase).iv_empty_data
public val Activity.tv_empty_hit: TextView
    get() = (this as AndroidExtensionsBase).tv_empty_hit

/**
 * A Fragment that does not implement AndroidExtensionsBase makes this cast throw
 * ClassCastException.
 */
public val Fragment.btn_add_event: ShapeButton
    get() = (this as AndroidExtensionsBase).btn_add_event
public val Fragment.iv_empty_data: ImageView
    get() = (this as AndroidExtensionsBase).iv_empty_data
/**
 * As with the other getters, the lookup comes from the inlined private getter for tv_empty_hit.
 */
public val Fragment.tv_empty_hit: TextView
    get() = (this as AndroidExtensionsBase).tv_empty_hit
