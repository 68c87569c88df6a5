package kotlinx.android.synthetic.main.lm_camera_homing_pointer_setting.view

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group

import com.google.android.material.appbar.AppBarLayout
import com.cytavel.kace.KaceViewUtils

/**
 * ID: constraintLayout_custom
 */
public val View.constraintLayout_custom: ConstraintLayout
    get() = KaceViewUtils.findViewById(this, 2131427806, ConstraintLayout::class.java)

/**
 * ID: constraintLayout_default
 */
public val View.constraintLayout_default: ConstraintLayout
    get() = KaceViewUtils.findViewById(this, 2131427807, ConstraintLayout::class.java)

/**
 * ID: constraintLayout_set_pointer
 */
public val View.constraintLayout_set_pointer: ConstraintLayout
    get() = KaceViewUtils.findViewById(this, 2131427811, ConstraintLayout::class.java)

/**
 * ID: group_sub_divider_custom
 */
public val View.group_sub_divider_custom: Group
    get() = KaceViewUtils.findViewById(this, 2131428111, Group::class.java)

/**
 * ID: group_sub_divider_default
 */
public val View.group_sub_divider_default: Group
    get() = KaceViewUtils.findViewById(this, 2131428112, Group::class.java)

/**
 * ID: group_sub_divider_set_pointer
 */
public val View.group_sub_divider_set_pointer: Group
    get() = KaceViewUtils.findViewById(this, 2131428116, Group::class.java)

/**
 * ID: iv_divide_line_custom
 */
public val View.iv_divide_line_custom: ImageView
    get() = KaceViewUtils.findViewById(this, 2131428344, ImageView::class.java)

/**
 * ID: iv_divide_line_default
 */
public val View.iv_divide_line_default: ImageView
    get() = KaceViewUtils.findViewById(this, 2131428345, ImageView::class.java)

/**
 * ID: iv_divide_line_set_pointer
 */
public val View.iv_divide_line_set_pointer: ImageView
    get() = KaceViewUtils.findViewById(this, 2131428349, ImageView::class.java)

/**
 * ID: iv_icon_custom
 */
public val View.iv_icon_custom: ImageView
    get() = KaceViewUtils.findViewById(this, 2131428398, ImageView::class.java)

/**
 * ID: iv_icon_default
 */
public val View.iv_icon_default: ImageView
    get() = KaceViewUtils.findViewById(this, 2131428399, ImageView::class.java)

/**
 * ID: iv_icon_set_pointer
 */
public val View.iv_icon_set_pointer: ImageView
    get() = KaceViewUtils.findViewById(this, 2131428403, ImageView::class.java)

/**
 * ID: iv_right_custom
 */
public val View.iv_right_custom: ImageView
    get() = KaceViewUtils.findViewById(this, 2131428491, ImageView::class.java)

/**
 * ID: iv_right_default
 */
public val View.iv_right_default: ImageView
    get() = KaceViewUtils.findViewById(this, 2131428492, ImageView::class.java)

/**
 * ID: iv_right_set_pointer
 */
public val View.iv_right_set_pointer: ImageView
    get() = KaceViewUtils.findViewById(this, 2131428496, ImageView::class.java)

/**
 * ID: pole_left_custom
 */
public val View.pole_left_custom: View
    get() = KaceViewUtils.findViewById(this, 2131429094, View::class.java)

/**
 * ID: pole_left_default
 */
public val View.pole_left_default: View
    get() = KaceViewUtils.findViewById(this, 2131429095, View::class.java)

/**
 * ID: pole_left_set_pointer
 */
public val View.pole_left_set_pointer: View
    get() = KaceViewUtils.findViewById(this, 2131429099, View::class.java)

/**
 * ID: public_appbar
 */
public val View.public_appbar: AppBarLayout
    get() = KaceViewUtils.findViewById(this, 2131429167, AppBarLayout::class.java)

/**
 * ID: public_nav
 */
public val View.public_nav: ImageView
    get() = KaceViewUtils.findViewById(this, 2131429170, ImageView::class.java)

/**
 * ID: public_toolbar
 */
public val View.public_toolbar: Toolbar
    get() = KaceViewUtils.findViewById(this, 2131429173, Toolbar::class.java)

/**
 * ID: public_toolbar_back
 */
public val View.public_toolbar_back: FrameLayout
    get() = KaceViewUtils.findViewById(this, 2131429175, FrameLayout::class.java)

/**
 * ID: public_toolbar_right
 */
public val View.public_toolbar_right: TextView
    get() = KaceViewUtils.findViewById(this, 2131429176, TextView::class.java)

/**
 * ID: public_toolbar_title
 */
public val View.public_toolbar_title: TextView
    get() = KaceViewUtils.findViewById(this, 2131429181, TextView::class.java)

/**
 * ID: sub_divider_custom
 */
public val View.sub_divider_custom: View
    get() = KaceViewUtils.findViewById(this, 2131429507, View::class.java)

/**
 * ID: sub_divider_default
 */
public val View.sub_divider_default: View
    get() = KaceViewUtils.findViewById(this, 2131429508, View::class.java)

/**
 * ID: sub_divider_set_pointer
 */
public val View.sub_divider_set_pointer: View
    get() = KaceViewUtils.findViewById(this, 2131429512, View::class.java)

/**
 * ID: tv_right_desc_custom
 */
public val View.tv_right_desc_custom: TextView
    get() = KaceViewUtils.findViewById(this, 2131430145, TextView::class.java)

/**
 * ID: tv_right_desc_default
 */
public val View.tv_right_desc_default: TextView
    get() = KaceViewUtils.findViewById(this, 2131430146, TextView::class.java)

/**
 * ID: tv_right_desc_set_pointer
 */
public val View.tv_right_desc_set_pointer: TextView
    get() = KaceViewUtils.findViewById(this, 2131430150, TextView::class.java)

/**
 * ID: tv_sub_title_custom
 */
public val View.tv_sub_title_custom: TextView
    get() = KaceViewUtils.findViewById(this, 2131430222, TextView::class.java)

/**
 * ID: tv_sub_title_default
 */
public val View.tv_sub_title_default: TextView
    get() = KaceViewUtils.findViewById(this, 2131430223, TextView::class.java)

/**
 * ID: tv_sub_title_set_pointer
 */
public val View.tv_sub_title_set_pointer: TextView
    get() = KaceViewUtils.findViewById(this, 2131430227, TextView::class.java)

/**
 * ID: tv_sub_title_suffix_custom
 */
public val View.tv_sub_title_suffix_custom: TextView
    get() = KaceViewUtils.findViewById(this, 2131430233, TextView::class.java)

/**
 * ID: tv_sub_title_suffix_default
 */
public val View.tv_sub_title_suffix_default: TextView
    get() = KaceViewUtils.findViewById(this, 2131430234, TextView::class.java)

/**
 * ID: tv_sub_title_suffix_set_pointer
 */
public val View.tv_sub_title_suffix_set_pointer: TextView
    get() = KaceViewUtils.findViewById(this, 2131430238, TextView::class.java)

/**
 * ID: tv_title_custom
 */
public val View.tv_title_custom: TextView
    get() = KaceViewUtils.findViewById(this, 2131430284, TextView::class.java)

/**
 * ID: tv_title_default
 */
public val View.tv_title_default: TextView
    get() = KaceViewUtils.findViewById(this, 2131430285, TextView::class.java)

/**
 * ID: tv_title_set_pointer
 */
public val View.tv_title_set_pointer: TextView
    get() = KaceViewUtils.findViewById(this, 2131430299, TextView::class.java)
