package kotlinx.android.synthetic.main.lm_camera_rtsp_text_copy_item.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.Group

import com.cytavel.kace.KaceViewUtils

/**
 * The receiver can be any View. The ids here must stay identical to those of the Activity and
 * Fragment accessors of the same name.
 */
public val View.iv_icon_custom: ImageView
    get() = KaceViewUtils.findViewById(this, 2131428398, ImageView::class.java)

public val View.tv_title: TextView
    get() = KaceViewUtils.findViewById(this, 2131430271, TextView::class.java)

public val View.tv_sub_title: TextView
    get() = KaceViewUtils.findViewById(this, 2131430217, TextView::class.java)

public val View.tv_right_desc_custom: TextView
    get() = KaceViewUtils.findViewById(this, 2131430145, TextView::class.java)

public val View.tv_right_copy: TextView
    get() = KaceViewUtils.findViewById(this, 2131430139, TextView::class.java)

public val View.group_sub_divider_custom: Group
    get() = KaceViewUtils.findViewById(this, 2131428111, Group::class.java)

/**
 * Both receiver and result are View, so this accessor can also be chained on another accessor's
 * result.
 */
public val View.pole_left_custom: View
    get() = KaceViewUtils.findViewById(this, 2131429094, View::class.java)

public val View.iv_divide_line_custom: ImageView
    get() = KaceViewUtils.findViewById(this, 2131428344, ImageView::class.java)

public val View.tv_sub_title_suffix_custom: TextView
    get() = KaceViewUtils.findViewById(this, 2131430233, TextView::class.java)

public val View.sub_divider_custom: View
    get() = KaceViewUtils.findViewById(this, 2131429507, View::class.java)
