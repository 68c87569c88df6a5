/*
 * Exposes the same ten views of the single-choice item layout as extension properties on any View.
 * Each getter hands the receiver, the R.id constant and the expected Class to
 * KaceViewUtils.findViewById. The receiver View takes the place of the AndroidExtensionsBase host
 * used by the Activity and Fragment accessors.
 */
package kotlinx.android.synthetic.main.lm_camera_layout_single_choice_item.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.R

/**
 * Unlike the Activity and Fragment versions these are public and need no cast, so any View
 * receiver compiles.
 */
inline val View.group_sub_divider: Group
	get() = KaceViewUtils.findViewById(this, R.id.group_sub_divider, Group::class.java)

inline val View.iv_divide_line: ImageView
	get() = KaceViewUtils.findViewById(this, R.id.iv_divide_line, ImageView::class.java)

inline val View.iv_icon: ImageView
	get() = KaceViewUtils.findViewById(this, R.id.iv_icon, ImageView::class.java)

inline val View.iv_right: ImageView
	get() = KaceViewUtils.findViewById(this, R.id.iv_right, ImageView::class.java)

/**
 * pole_left and sub_divider return plain View, matching their Activity and Fragment counterparts.
 */
inline val View.pole_left: View
	get() = KaceViewUtils.findViewById(this, R.id.pole_left, View::class.java)

inline val View.sub_divider: View
	get() = KaceViewUtils.findViewById(this, R.id.sub_divider, View::class.java)

inline val View.tv_right_desc: TextView
	get() = KaceViewUtils.findViewById(this, R.id.tv_right_desc, TextView::class.java)

inline val View.tv_sub_title: TextView
	get() = KaceViewUtils.findViewById(this, R.id.tv_sub_title, TextView::class.java)

inline val View.tv_sub_title_suffix: TextView
	get() = KaceViewUtils.findViewById(this, R.id.tv_sub_title_suffix, TextView::class.java)

inline val View.tv_title: TextView
	get() = KaceViewUtils.findViewById(this, R.id.tv_title, TextView::class.java)
