/*
 * Exposes the same lm_camera_rtsp_text_copy_item views as extensions on any View, for code that
 * holds an inflated view instead of an Activity or Fragment. Each getter calls
 * KaceViewUtils.findViewById with the receiver as search root, the R.id constant and the expected
 * class, and keeps no state between reads.
 */
package kotlinx.android.synthetic.main.lm_camera_rtsp_text_copy_item.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.Group

import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.R

/**
 * No cast is needed here because the receiver is already a View; the search starts at the View the
 * property is read on.
 */
public val View.iv_icon_custom: ImageView
    get() = KaceViewUtils.findViewById(this, R.id.iv_icon_custom, ImageView::class.java)

public val View.tv_title: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_title, TextView::class.java)

public val View.tv_sub_title: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_sub_title, TextView::class.java)

public val View.tv_right_desc_custom: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_right_desc_custom, TextView::class.java)

public val View.tv_right_copy: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_right_copy, TextView::class.java)

public val View.group_sub_divider_custom: Group
    get() = KaceViewUtils.findViewById(this, R.id.group_sub_divider_custom, Group::class.java)

public val View.pole_left_custom: View
    get() = KaceViewUtils.findViewById(this, R.id.pole_left_custom, View::class.java)

public val View.iv_divide_line_custom: ImageView
    get() = KaceViewUtils.findViewById(this, R.id.iv_divide_line_custom, ImageView::class.java)

public val View.tv_sub_title_suffix_custom: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_sub_title_suffix_custom, TextView::class.java)

/**
 * The result is typed as plain View, like pole_left_custom above; only the id and class change
 * between these getters.
 */
public val View.sub_divider_custom: View
    get() = KaceViewUtils.findViewById(this, R.id.sub_divider_custom, View::class.java)
