/*
 * Repeats the id set of the first link event record item for its second layout: a CommonCell at
 * id_cell, the ll_right_view container, and the rename and delete TextViews, each reachable from
 * an Activity or a Fragment. The getters refer to the same R.id fields as the first version, so
 * the ids are equal across both packages. Because the property names also match, a caller can
 * import each name from only one of the two packages without ambiguity.
 */
package kotlinx.android.synthetic.main.lm_camera_item_query_link_event_record_v2

import android.app.Activity
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.commonui.cell.CommonCell
import com.drabevan.module.camera.R

/**
 * As in the other packages, these private variants call findViewByIdCached directly on an
 * AndroidExtensionsBase receiver.
 */
private inline val AndroidExtensionsBase.delete_slide_item: TextView
	get() = findViewByIdCached(this, R.id.delete_slide_item, TextView::class.java)

private inline val AndroidExtensionsBase.id_cell: CommonCell
	get() = findViewByIdCached(this, R.id.id_cell, CommonCell::class.java)

private inline val AndroidExtensionsBase.ll_right_view: LinearLayout
	get() = findViewByIdCached(this, R.id.ll_right_view, LinearLayout::class.java)

private inline val AndroidExtensionsBase.rename_slide_item: TextView
	get() = findViewByIdCached(this, R.id.rename_slide_item, TextView::class.java)

/**
 * Public Activity getters require the Activity to implement AndroidExtensionsBase; otherwise the
 * cast throws before any lookup runs.
 */
public inline val Activity.delete_slide_item: TextView
	get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.delete_slide_item, TextView::class.java)

public inline val Activity.id_cell: CommonCell
	get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.id_cell, CommonCell::class.java)

public inline val Activity.ll_right_view: LinearLayout
	get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ll_right_view, LinearLayout::class.java)

public inline val Activity.rename_slide_item: TextView
	get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.rename_slide_item, TextView::class.java)

/**
 * Fragment getters keep the same ids and classes as the Activity ones, so a layout shown in either
 * host is read the same way.
 */
public inline val Fragment.delete_slide_item: TextView
	get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.delete_slide_item, TextView::class.java)

public inline val Fragment.id_cell: CommonCell
	get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.id_cell, CommonCell::class.java)

public inline val Fragment.ll_right_view: LinearLayout
	get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ll_right_view, LinearLayout::class.java)

public inline val Fragment.rename_slide_item: TextView
	get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.rename_slide_item, TextView::class.java)
