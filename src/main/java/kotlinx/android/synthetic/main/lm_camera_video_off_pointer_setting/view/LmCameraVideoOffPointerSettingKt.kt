/*
 * Gives any View typed, read-only accessors for the children of one layout. Each accessor calls
 * KaceViewUtils.findViewById with the receiver, a fixed R.id and the expected class. The
 * properties have no backing field, so every read repeats the lookup, and a caller that touches a
 * view often can keep it in a local. The ids form two parallel sets that differ only by the
 * _custom and _set_pointer suffix, plus one set of public_ toolbar views. No property depends on
 * another or needs a call order.
 */
@file:JvmName("LmCameraVideoOffPointerSettingKt")

package kotlinx.android.synthetic.main.lm_camera_video_off_pointer_setting.view

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group

import com.google.android.material.appbar.AppBarLayout
import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.R

/**
 * The class passed as the third argument must match the widget that the layout declares for this
 * id. If the widget type changes in the layout, the declared property type and this class argument
 * must change together.
 */
public val View.constraintLayout_custom: ConstraintLayout
    get() = KaceViewUtils.findViewById(this, R.id.constraintLayout_custom, ConstraintLayout::class.java)

public val View.constraintLayout_set_pointer: ConstraintLayout
    get() = KaceViewUtils.findViewById(this, R.id.constraintLayout_set_pointer, ConstraintLayout::class.java)

/**
 * Group is the ConstraintLayout helper whose visibility applies to all the views it references.
 * Setting visibility on this property therefore shows or hides every referenced view at once, not
 * a single widget.
 */
public val View.group_sub_divider_custom: Group
    get() = KaceViewUtils.findViewById(this, R.id.group_sub_divider_custom, Group::class.java)

public val View.group_sub_divider_set_pointer: Group
    get() = KaceViewUtils.findViewById(this, R.id.group_sub_divider_set_pointer, Group::class.java)

public val View.iv_divide_line_custom: ImageView
    get() = KaceViewUtils.findViewById(this, R.id.iv_divide_line_custom, ImageView::class.java)

public val View.iv_divide_line_set_pointer: ImageView
    get() = KaceViewUtils.findViewById(this, R.id.iv_divide_line_set_pointer, ImageView::class.java)

public val View.iv_icon_custom: ImageView
    get() = KaceViewUtils.findViewById(this, R.id.iv_icon_custom, ImageView::class.java)

public val View.iv_icon_set_pointer: ImageView
    get() = KaceViewUtils.findViewById(this, R.id.iv_icon_set_pointer, ImageView::class.java)

public val View.iv_right_custom: ImageView
    get() = KaceViewUtils.findViewById(this, R.id.iv_right_custom, ImageView::class.java)

public val View.iv_right_set_pointer: ImageView
    get() = KaceViewUtils.findViewById(this, R.id.iv_right_set_pointer, ImageView::class.java)

public val View.pole_left_custom: View
    get() = KaceViewUtils.findViewById(this, R.id.pole_left_custom, View::class.java)

public val View.pole_left_set_pointer: View
    get() = KaceViewUtils.findViewById(this, R.id.pole_left_set_pointer, View::class.java)

/**
 * Unlike the suffixed pairs, each public_ accessor has a single id. Code that drives the app bar
 * and toolbar uses these names directly, without picking a variant.
 */
public val View.public_appbar: AppBarLayout
    get() = KaceViewUtils.findViewById(this, R.id.public_appbar, AppBarLayout::class.java)

public val View.public_nav: ImageView
    get() = KaceViewUtils.findViewById(this, R.id.public_nav, ImageView::class.java)

public val View.public_toolbar: Toolbar
    get() = KaceViewUtils.findViewById(this, R.id.public_toolbar, Toolbar::class.java)

public val View.public_toolbar_back: FrameLayout
    get() = KaceViewUtils.findViewById(this, R.id.public_toolbar_back, FrameLayout::class.java)

public val View.public_toolbar_right: TextView
    get() = KaceViewUtils.findViewById(this, R.id.public_toolbar_right, TextView::class.java)

public val View.public_toolbar_title: TextView
    get() = KaceViewUtils.findViewById(this, R.id.public_toolbar_title, TextView::class.java)

public val View.sub_divider_custom: View
    get() = KaceViewUtils.findViewById(this, R.id.sub_divider_custom, View::class.java)

public val View.sub_divider_set_pointer: View
    get() = KaceViewUtils.findViewById(this, R.id.sub_divider_set_pointer, View::class.java)

public val View.tv_right_desc_custom: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_right_desc_custom, TextView::class.java)

public val View.tv_right_desc_set_pointer: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_right_desc_set_pointer, TextView::class.java)

public val View.tv_sub_title_custom: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_sub_title_custom, TextView::class.java)

public val View.tv_sub_title_set_pointer: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_sub_title_set_pointer, TextView::class.java)

public val View.tv_sub_title_suffix_custom: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_sub_title_suffix_custom, TextView::class.java)

public val View.tv_sub_title_suffix_set_pointer: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_sub_title_suffix_set_pointer, TextView::class.java)

public val View.tv_title_custom: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_title_custom, TextView::class.java)

/**
 * Every accessor declares a non-null type, but the lookup result is passed straight through. What
 * happens when the receiver does not contain the id is therefore decided inside
 * KaceViewUtils.findViewById.
 */
public val View.tv_title_set_pointer: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_title_set_pointer, TextView::class.java)
