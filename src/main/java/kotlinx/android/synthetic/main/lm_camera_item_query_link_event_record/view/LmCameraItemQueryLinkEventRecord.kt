/*
 * Resolves the same four ids from a View receiver through KaceViewUtils.findViewById. If one file
 * imports a property of the same name from two of these packages, the reference becomes ambiguous,
 * so import only from the layout in use.
 */
package kotlinx.android.synthetic.main.lm_camera_item_query_link_event_record.view

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.cytavel.kace.KaceViewUtils
import com.drabevan.commonui.cell.CommonCell
import com.drabevan.module.camera.R

public inline val View.delete_slide_item: TextView
	get() = KaceViewUtils.findViewById(this, R.id.delete_slide_item, TextView::class.java)

public inline val View.id_cell: CommonCell
	get() = KaceViewUtils.findViewById(this, R.id.id_cell, CommonCell::class.java)

public inline val View.ll_right_view: LinearLayout
	get() = KaceViewUtils.findViewById(this, R.id.ll_right_view, LinearLayout::class.java)

public inline val View.rename_slide_item: TextView
	get() = KaceViewUtils.findViewById(this, R.id.rename_slide_item, TextView::class.java)
