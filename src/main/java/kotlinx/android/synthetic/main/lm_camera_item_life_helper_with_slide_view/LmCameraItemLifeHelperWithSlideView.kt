/*
 * Exposes the three views of the slide-menu item layout as typed properties on Activity and
 * Fragment receivers. Each public getter casts its receiver to AndroidExtensionsBase and passes
 * that same object, an R.id constant and the expected class to findViewByIdCached. The receiver
 * must therefore implement AndroidExtensionsBase, or the cast throws ClassCastException. Because
 * the properties are inline, every access expands at the call site and runs the lookup again from
 * there.
 */
package kotlinx.android.synthetic.main.lm_camera_item_life_helper_with_slide_view

import android.app.Activity
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R

/**
 * The private variants call findViewByIdCached on the implicit AndroidExtensionsBase receiver, so
 * they need no cast.
 */
private inline val AndroidExtensionsBase.delete_slide_item: TextView
	get() = findViewByIdCached(this, R.id.delete_slide_item, TextView::class.java)

private inline val AndroidExtensionsBase.layout_for_slide_menu: LinearLayout
	get() = findViewByIdCached(this, R.id.layout_for_slide_menu, LinearLayout::class.java)

private inline val AndroidExtensionsBase.rename_slide_item: TextView
	get() = findViewByIdCached(this, R.id.rename_slide_item, TextView::class.java)

/**
 * The cast object and the uncast first argument are the same instance: one is used for dispatch,
 * the other as the lookup root.
 */
public inline val Activity.delete_slide_item: TextView
	get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.delete_slide_item, TextView::class.java)

public inline val Activity.layout_for_slide_menu: LinearLayout
	get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.layout_for_slide_menu, LinearLayout::class.java)

public inline val Activity.rename_slide_item: TextView
	get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.rename_slide_item, TextView::class.java)

/**
 * Fragment receivers follow the same rule as Activity ones and fail the cast unless they implement
 * AndroidExtensionsBase.
 */
public inline val Fragment.delete_slide_item: TextView
	get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.delete_slide_item, TextView::class.java)

public inline val Fragment.layout_for_slide_menu: LinearLayout
	get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.layout_for_slide_menu, LinearLayout::class.java)

public inline val Fragment.rename_slide_item: TextView
	get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.rename_slide_item, TextView::class.java)
