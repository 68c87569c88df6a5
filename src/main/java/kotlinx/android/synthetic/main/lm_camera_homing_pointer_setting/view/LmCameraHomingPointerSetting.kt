package kotlinx.android.synthetic.main.lm_camera_homing_pointer_setting.view

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group

import com.drabevan.module.camera.R
import com.google.android.material.appbar.AppBarLayout
import com.cytavel.kace.KaceViewUtils

/**
 * ID: constraintLayout_custom
 */
public val View.constraintLayout_custom: ConstraintLayout
    get() = KaceViewUtils.findViewById(this, R.id.constraintLayout_custom, ConstraintLayout::class.java)

/**
 * ID: constraintLayout_default
 */
public val View.constraintLayout_default: ConstraintLayout
    get() = KaceViewUtils.findViewById(this, R.id.constraintLayout_default, ConstraintLayout::class.java)

/**
 * ID: constraintLayout_set_pointer
 */
public val View.constraintLayout_set_pointer: ConstraintLayout
    get() = KaceViewUtils.findViewById(this, R.id.constraintLayout_set_pointer, ConstraintLayout::class.java)

/**
 * ID: group_sub_divider_custom
 */
public val View.group_sub_divider_custom: Group
    get() = KaceViewUtils.findViewById(this, R.id.group_sub_divider_custom, Group::class.java)

/**
 * ID: group_sub_divider_default
 */
public val View.group_sub_divider_default: Group
    get() = KaceViewUtils.findViewById(this, R.id.group_sub_divider_default, Group::class.java)

/**
 * ID: group_sub_divider_set_pointer
 */
public val View.group_sub_divider_set_pointer: Group
    get() = KaceViewUtils.findViewById(this, R.id.group_sub_divider_set_pointer, Group::class.java)

/**
 * ID: iv_divide_line_custom
 */
public val View.iv_divide_line_custom: ImageView
    get() = KaceViewUtils.findViewById(this, R.id.iv_divide_line_custom, ImageView::class.java)

/**
 * ID: iv_divide_line_default
 */
public val View.iv_divide_line_default: ImageView
    get() = KaceViewUtils.findViewById(this, R.id.iv_divide_line_default, ImageView::class.java)

/**
 * ID: iv_divide_line_set_pointer
 */
public val View.iv_divide_line_set_pointer: ImageView
    get() = KaceViewUtils.findViewById(this, R.id.iv_divide_line_set_pointer, ImageView::class.java)

/**
 * ID: iv_icon_custom
 */
public val View.iv_icon_custom: ImageView
    get() = KaceViewUtils.findViewById(this, R.id.iv_icon_custom, ImageView::class.java)

/**
 * ID: iv_icon_default
 */
public val View.iv_icon_default: ImageView
    get() = KaceViewUtils.findViewById(this, R.id.iv_icon_default, ImageView::class.java)

/**
 * ID: iv_icon_set_pointer
 */
public val View.iv_icon_set_pointer: ImageView
    get() = KaceViewUtils.findViewById(this, R.id.iv_icon_set_pointer, ImageView::class.java)

/**
 * ID: iv_right_custom
 */
public val View.iv_right_custom: ImageView
    get() = KaceViewUtils.findViewById(this, R.id.iv_right_custom, ImageView::class.java)

/**
 * ID: iv_right_default
 */
public val View.iv_right_default: ImageView
    get() = KaceViewUtils.findViewById(this, R.id.iv_right_default, ImageView::class.java)

/**
 * ID: iv_right_set_pointer
 */
public val View.iv_right_set_pointer: ImageView
    get() = KaceViewUtils.findViewById(this, R.id.iv_right_set_pointer, ImageView::class.java)

/**
 * ID: pole_left_custom
 */
public val View.pole_left_custom: View
    get() = KaceViewUtils.findViewById(this, R.id.pole_left_custom, View::class.java)

/**
 * ID: pole_left_default
 */
public val View.pole_left_default: View
    get() = KaceViewUtils.findViewById(this, R.id.pole_left_default, View::class.java)

/**
 * ID: pole_left_set_pointer
 */
public val View.pole_left_set_pointer: View
    get() = KaceViewUtils.findViewById(this, R.id.pole_left_set_pointer, View::class.java)

/**
 * ID: public_appbar
 */
public val View.public_appbar: AppBarLayout
    get() = KaceViewUtils.findViewById(this, R.id.public_appbar, AppBarLayout::class.java)

/**
 * ID: public_nav
 */
public val View.public_nav: ImageView
    get() = KaceViewUtils.findViewById(this, R.id.public_nav, ImageView::class.java)

/**
 * ID: public_toolbar
 */
public val View.public_toolbar: Toolbar
    get() = KaceViewUtils.findViewById(this, R.id.public_toolbar, Toolbar::class.java)

/**
 * ID: public_toolbar_back
 */
public val View.public_toolbar_back: FrameLayout
    get() = KaceViewUtils.findViewById(this, R.id.public_toolbar_back, FrameLayout::class.java)

/**
 * ID: public_toolbar_right
 */
public val View.public_toolbar_right: TextView
    get() = KaceViewUtils.findViewById(this, R.id.public_toolbar_right, TextView::class.java)

/**
 * ID: public_toolbar_title
 */
public val View.public_toolbar_title: TextView
    get() = KaceViewUtils.findViewById(this, R.id.public_toolbar_title, TextView::class.java)

/**
 * ID: sub_divider_custom
 */
public val View.sub_divider_custom: View
    get() = KaceViewUtils.findViewById(this, R.id.sub_divider_custom, View::class.java)

/**
 * ID: sub_divider_default
 */
public val View.sub_divider_default: View
    get() = KaceViewUtils.findViewById(this, R.id.sub_divider_default, View::class.java)

/**
 * ID: sub_divider_set_pointer
 */
public val View.sub_divider_set_pointer: View
    get() = KaceViewUtils.findViewById(this, R.id.sub_divider_set_pointer, View::class.java)

/**
 * ID: tv_right_desc_custom
 */
public val View.tv_right_desc_custom: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_right_desc_custom, TextView::class.java)

/**
 * ID: tv_right_desc_default
 */
public val View.tv_right_desc_default: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_right_desc_default, TextView::class.java)

/**
 * ID: tv_right_desc_set_pointer
 */
public val View.tv_right_desc_set_pointer: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_right_desc_set_pointer, TextView::class.java)

/**
 * ID: tv_sub_title_custom
 */
public val View.tv_sub_title_custom: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_sub_title_custom, TextView::class.java)

/**
 * ID: tv_sub_title_default
 */
public val View.tv_sub_title_default: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_sub_title_default, TextView::class.java)

/**
 * ID: tv_sub_title_set_pointer
 */
public val View.tv_sub_title_set_pointer: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_sub_title_set_pointer, TextView::class.java)

/**
 * ID: tv_sub_title_suffix_custom
 */
public val View.tv_sub_title_suffix_custom: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_sub_title_suffix_custom, TextView::class.java)

/**
 * ID: tv_sub_title_suffix_default
 */
public val View.tv_sub_title_suffix_default: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_sub_title_suffix_default, TextView::class.java)

/**
 * ID: tv_sub_title_suffix_set_pointer
 */
public val View.tv_sub_title_suffix_set_pointer: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_sub_title_suffix_set_pointer, TextView::class.java)

/**
 * ID: tv_title_custom
 */
public val View.tv_title_custom: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_title_custom, TextView::class.java)

/**
 * ID: tv_title_default
 */
public val View.tv_title_default: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_title_default, TextView::class.java)

/**
 * ID: tv_title_set_pointer
 */
public val View.tv_title_set_pointer: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_title_set_pointer, TextView::class.java)
