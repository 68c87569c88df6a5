package kotlinx.android.synthetic.main.lm_camera_item_life_helper_with_slide_view

import android.app.Activity
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.cytavel.kace.AndroidExtensionsBase

/**
 * The id and class passed here must stay equal to the public Activity and Fragment accessors of
 * the same name below. Change them together.
 */
private inline val AndroidExtensionsBase.delete_slide_item: TextView
	get() = findViewByIdCached(this, 2131427860, TextView::class.java)

private inline val AndroidExtensionsBase.layout_for_slide_menu: LinearLayout
	get() = findViewByIdCached(this, 2131428690, LinearLayout::class.java)

private inline val AndroidExtensionsBase.rename_slide_item: TextView
	get() = findViewByIdCached(this, 2131429222, TextView::class.java)

/**
 * The cast throws ClassCastException when the Activity does not implement AndroidExtensionsBase,
 * so only such hosts may use these accessors.
 */
public inline val Activity.delete_slide_item: TextView
	get() = (this as AndroidExtensionsBase).findViewByIdCached(this, 2131427860, TextView::class.java)

public inline val Activity.layout_for_slide_menu: LinearLayout
	get() = (this as AndroidExtensionsBase).findViewByIdCached(this, 2131428690, LinearLayout::class.java)

public inline val Activity.rename_slide_item: TextView
	get() = (this as AndroidExtensionsBase).findViewByIdCached(this, 2131429222, TextView::class.java)

/**
 * The same cast rule applies to Fragments. A Fragment that is not an AndroidExtensionsBase fails
 * here at runtime.
 */
public inline val Fragment.delete_slide_item: TextView
	get() = (this as AndroidExtensionsBase).findViewByIdCached(this, 2131427860, TextView::class.java)

public inline val Fragment.layout_for_slide_menu: LinearLayout
	get() = (this as AndroidExtensionsBase).findViewByIdCached(this, 2131428690, LinearLayout::class.java)

public inline val Fragment.rename_slide_item: TextView
	get() = (this as AndroidExtensionsBase).findViewByIdCached(this, 2131429222, TextView::class.java)
