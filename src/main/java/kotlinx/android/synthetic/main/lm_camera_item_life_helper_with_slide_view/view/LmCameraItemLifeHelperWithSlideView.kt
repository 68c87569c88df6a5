/*
 * Resolves the same three slide-menu ids from a plain View with KaceViewUtils.findViewById, so it
 * works on any inflated item view without the cast that the Activity and Fragment versions need.
 */
package kotlinx.android.synthetic.main.lm_camera_item_life_helper_with_slide_view.view

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.R

public inline val View.delete_slide_item: TextView
	get() = KaceViewUtils.findViewById(this, R.id.delete_slide_item, TextView::class.java)

public inline val View.layout_for_slide_menu: LinearLayout
	get() = KaceViewUtils.findViewById(this, R.id.layout_for_slide_menu, LinearLayout::class.java)

public inline val View.rename_slide_item: TextView
	get() = KaceViewUtils.findViewById(this, R.id.rename_slide_item, TextView::class.java)
