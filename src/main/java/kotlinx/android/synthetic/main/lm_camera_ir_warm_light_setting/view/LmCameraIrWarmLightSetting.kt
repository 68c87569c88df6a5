/*
 * Maps every id of the IR and warm light settings layout to a typed extension property on View.
 * Each read calls KaceViewUtils.findViewById with the receiver as the search root, plus the id and
 * the expected class. Most ids form five sets that share one suffix (ir, 1, 2, 3, warm), and each
 * set has a title, sub title, sub title suffix, right description, icon, left pole, divide line,
 * right image, sub divider, ConstraintLayout and Group. The rest are the app bar ids that the
 * include file also exposes, a time row, divider_1 and group_ir_mode. Nothing is stored, so every
 * property access searches again.
 */
package kotlinx.android.synthetic.main.lm_camera_ir_warm_light_setting.view

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group

import com.google.android.material.appbar.AppBarLayout
import com.drabevan.module.camera.R

/**
 * The ir set starts here. The sets below reuse the same suffix names, so to find a widget's
 * counterpart in another set, search by its suffix.
 */
val View.tv_title_ir: TextView
  get() {
    return com.cytavel.kace.KaceViewUtils.findViewById(this, com.x.shell.lm_camera.R.id.tv_title_ir,
        TextView::class.java)
  }

val View.tv_sub_title_ir: TextView
  get() {
    return com.cytavel.kace.KaceViewUtils.findViewById(this, com.x.shell.lm_camera.R.id.tv_sub_title_ir,
        TextView::class.java)
  }

/**
 * The tv_sub_title_suffix_* view has its own id, apart from tv_sub_title_*, so text set on one
 * leaves the other unchanged.
 */
val View.tv_sub_title_suffix_ir: TextView
  get() {
    return com.cytavel.kace.KaceViewUtils.findViewById(this, com.x.shell.lm_camera.R.id.tv_sub_title_suffix_ir,
        TextView::class.java)
  }

/**
 * The tv_right_desc_* view is a TextView of its own; it is not part of the title views.
 */
val View.tv_right_desc_ir: TextView
  get() {
    return com.cytavel.kace.KaceViewUtils.findViewById(this, com.x.shell.lm_camera.R.id.tv_right_desc_ir,
        TextView::class.java)
  }

val View.iv_icon_ir: ImageView
  get() {
    return com.cytavel.kace.KaceViewUtils.findViewById(this, com.x.shell.lm_camera.R.id.iv_icon_ir,
        ImageView::class.java)
  }

/**
 * The pole_left_* and sub_divider_* views are typed as plain View, so only View members are
 * available without a cast, and the layout element can become any View subclass with no change
 * here.
 */
val View.pole_left_ir: View
  get() {
    return com.cytavel.kace.KaceViewUtils.findViewById(this, com.x.shell.lm_camera.R.id.pole_left_ir,
        View::class.java)
  }

/**
 * The iv_divide_line_* view is an ImageView, unlike the plain-View sub_divider_*, so a drawable
 * can be set on it directly.
 */
val View.iv_divide_line_ir: ImageView
  get() {
    return com.cytavel.kace.KaceViewUtils.findViewById(this, com.x.shell.lm_camera.R.id.iv_divide_line_ir,
        ImageView::class.java)
  }

/**
 * The iv_right_* views differ from the single iv_right_arrow further down, which has no set
 * suffix.
 */
val View.iv_right_ir: ImageView
  get() {
    return com.cytavel.kace.KaceViewUtils.findViewById(this, com.x.shell.lm_camera.R.id.iv_right_ir,
        ImageView::class.java)
  }

val View.sub_divider_ir: View
  get() {
    return com.cytavel.kace.KaceViewUtils.findViewById(this, com.x.shell.lm_camera.R.id.sub_divider_ir,
        View::class.java)
  }

/**
 * Each set has its own ConstraintLayout id. The getter returns that container typed as
 * ConstraintLayout, so layout params can be read without a cast.
 */
val View.constraintLayout_ir: ConstraintLayout
  get() {
    return com.cytavel.kace.KaceViewUtils.findViewById(this, com.x.shell.lm_camera.R.id.constraintLayout_ir,
        ConstraintLayout::class.java)
  }

/**
 * A ConstraintLayout Group applies its visibility to the views whose ids it references, so
 * toggling this Group can show or hide several views at once. Which views those are is set by the
 * layout XML, not by this file.
 */
val View.group_sub_divider_ir: Group
  get() {
    return com.cytavel.kace.KaceViewUtils.findViewById(this, com.x.shell.lm_camera.R.id.group_sub_divider_ir,
        Group::class.java)
  }

/**
 * The group_ir_mode Group is the only Group outside the per-set group_sub_divider_* pattern.
 */
val View.group_ir_mode: Group
  get() {
    return com.cytavel.kace.KaceViewUtils.findViewById(this, com.x.shell.lm_camera.R.id.group_ir_mode,
        Group::class.java)
  }

/**
 * The six public_* getters repeat the app bar include's View extensions with the same ids and
 * types, declared again in this package.
 */
val View.public_appbar: AppBarLayout
  get() {
    return com.cytavel.kace.KaceViewUtils.findViewById(this, com.x.shell.lm_camera.R.id.public_appbar,
        AppBarLayout::class.java)
  }

val View.public_nav: ImageView
  get() {
    return com.cytavel.kace.KaceViewUtils.findViewById(this, com.x.shell.lm_camera.R.id.public_nav,
        ImageView::class.java)
  }

val View.public_toolbar: Toolbar
  get() {
    return com.cytavel.kace.KaceViewUtils.findViewById(this, com.x.shell.lm_camera.R.id.public_toolbar,
        Toolbar::class.java)
  }

val View.public_toolbar_back: FrameLayout
  get() {
    return com.cytavel.kace.KaceViewUtils.findViewById(this, com.x.shell.lm_camera.R.id.public_toolbar_back,
        FrameLayout::class.java)
  }

val View.public_toolbar_title: TextView
  get() {
    return com.cytavel.kace.KaceViewUtils.findViewById(this, com.x.shell.lm_camera.R.id.public_toolbar_title,
        TextView::class.java)
  }

/**
 * As with every getter here, the TextView class argument and the declared type must change
 * together if the layout swaps the widget.
 */
val View.public_toolbar_right: TextView
  get() {
    return com.cytavel.kace.KaceViewUtils.findViewById(this, com.x.shell.lm_camera.R.id.public_toolbar_right,
        TextView::class.java)
  }

/**
 * Set 1 repeats the ir suffixes with _1, and each getter differs from its ir twin only in the id.
 */
val View.tv_title_1: TextView
  get() {
    return com.cytavel.kace.KaceViewUtils.findViewById(this, com.x.shell.lm_camera.R.id.tv_title_1,
        TextView::class.java)
  }

val View.tv_sub_title_1: TextView
  get() {
    return com.cytavel.kace.KaceViewUtils.findViewById(this, com.x.shell.lm_camera.R.id.tv_sub_title_1,
        TextView::class.java)
  }

val View.tv_sub_title_suffix_1: TextView
  get() {
    return com.cytavel.kace.KaceViewUtils.findViewById(this, com.x.shell.lm_camera.R.id.tv_sub_title_suffix_1,
        TextView::class.java)
  }

val View.tv_right_desc_1: TextView
  get() {
    return com.cytavel.kace.KaceViewUtils.findViewById(this, com.x.shell.lm_camera.R.id.tv_right_desc_1,
        TextView::class.java)
  }

val View.iv_icon_1: ImageView
  get() {
    return com.cytavel.kace.KaceViewUtils.findViewById(this, com.x.shell.lm_camera.R.id.iv_icon_1,
        ImageView::class.java)
  }

val View.pole_left_1: View
  get() {
    return com.cytavel.kace.KaceViewUtils.findViewById(this, com.x.shell.lm_camera.R.id.pole_left_1,
        View::class.java)
  }

val View.iv_divide_line_1: ImageView
  get() {
    return com.cytavel.kace.KaceViewUtils.findViewById(this, com.x.shell.lm_camera.R.id.iv_divide_line_1,
        ImageView::class.java)
  }

val View.iv_right_1: ImageView
  get() {
    return com.cytavel.kace.KaceViewUtils.findViewById(this, com.x.shell.lm_camera.R.id.iv_right_1,
        ImageView::class.java)
  }

val View.sub_divider_1: View
  get() {
    return com.cytavel.kace.KaceViewUtils.findViewById(this, com.x.shell.lm_camera.R.id.sub_divider_1,
        View::class.java)
  }

/**
 * The constraintLayout_1 getter is declared after the other set 1 views; the order in this file
 * has no effect, since each property stands alone.
 */
val View.constraintLayout_1: ConstraintLayout
  get() {
    return com.cytavel.kace.KaceViewUtils.findViewById(this, com.x.shell.lm_camera.R.id.constraintLayout_1,
        ConstraintLayout::class.java)
  }

val View.group_sub_divider_1: Group
  get() {
    return com.cytavel.kace.KaceViewUtils.findViewById(this, com.x.shell.lm_camera.R.id.group_sub_divider_1,
        Group::class.java)
  }

/**
 * Set 3 is listed before set 2, and here its ConstraintLayout getter comes first instead of last.
 */
val View.constraintLayout_3: ConstraintLayout
  get() {
    return com.cytavel.kace.KaceViewUtils.findViewById(this, com.x.shell.lm_camera.R.id.constraintLayout_3,
        ConstraintLayout::class.java)
  }

val View.tv_title_3: TextView
  get() {
    return com.cytavel.kace.KaceViewUtils.findViewById(this, com.x.shell.lm_camera.R.id.tv_title_3,
        TextView::class.java)
  }

val View.tv_sub_title_3: TextView
  get() {
    return com.cytavel.kace.KaceViewUtils.findViewById(this, com.x.shell.lm_camera.R.id.tv_sub_title_3,
        TextView::class.java)
  }

val View.tv_sub_title_suffix_3: TextView
  get() {
    return com.cytavel.kace.KaceViewUtils.findViewById(this, com.x.shell.lm_camera.R.id.tv_sub_title_suffix_3,
        TextView::class.java)
  }

val View.tv_right_desc_3: TextView
  get() {
    return com.cytavel.kace.KaceViewUtils.findViewById(this, com.x.shell.lm_camera.R.id.tv_right_desc_3,
        TextView::class.java)
  }

val View.iv_icon_3: ImageView
  get() {
    return com.cytavel.kace.KaceViewUtils.findViewById(this, com.x.shell.lm_camera.R.id.iv_icon_3,
        ImageView::class.java)
  }

val View.pole_left_3: View
  get() {
    return com.cytavel.kace.KaceViewUtils.findViewById(this, com.x.shell.lm_camera.R.id.pole_left_3,
        View::class.java)
  }

val View.iv_divide_line_3: ImageView
  get() {
    return com.cytavel.kace.KaceViewUtils.findViewById(this, com.x.shell.lm_camera.R.id.iv_divide_line_3,
        ImageView::class.java)
  }

val View.iv_right_3: ImageView
  get() {
    return com.cytavel.kace.KaceViewUtils.findViewById(this, com.x.shell.lm_camera.R.id.iv_right_3,
        ImageView::class.java)
  }

/**
 * The divider_1 id carries suffix 1 and has no sub_ prefix, yet it is declared among the set 3
 * getters. Look it up by its id, not by its position in this file.
 */
val View.divider_1: View
  get() {
    return com.cytavel.kace.KaceViewUtils.findViewById(this, com.x.shell.lm_camera.R.id.divider_1,
        View::class.java)
  }

val View.sub_divider_3: View
  get() {
    return com.cytavel.kace.KaceViewUtils.findViewById(this, com.x.shell.lm_camera.R.id.sub_divider_3,
        View::class.java)
  }

val View.group_sub_divider_3: Group
  get() {
    return com.cytavel.kace.KaceViewUtils.findViewById(this, com.x.shell.lm_camera.R.id.group_sub_divider_3,
        Group::class.java)
  }

/**
 * Set 2 has no ConstraintLayout in this block; constraintLayout_2 is declared further down, next
 * to the warm set.
 */
val View.tv_title_2: TextView
  get() {
    return com.cytavel.kace.KaceViewUtils.findViewById(this, com.x.shell.lm_camera.R.id.tv_title_2,
        TextView::class.java)
  }

val View.tv_sub_title_2: TextView
  get() {
    return com.cytavel.kace.KaceViewUtils.findViewById(this, com.x.shell.lm_camera.R.id.tv_sub_title_2,
        TextView::class.java)
  }

val View.tv_sub_title_suffix_2: TextView
  get() {
    return com.cytavel.kace.KaceViewUtils.findViewById(this, com.x.shell.lm_camera.R.id.tv_sub_title_suffix_2,
        TextView::class.java)
  }

val View.tv_right_desc_2: TextView
  get() {
    return com.cytavel.kace.KaceViewUtils.findViewById(this, com.x.shell.lm_camera.R.id.tv_right_desc_2,
        TextView::class.java)
  }

val View.iv_icon_2: ImageView
  get() {
    return com.cytavel.kace.KaceViewUtils.findViewById(this, com.x.shell.lm_camera.R.id.iv_icon_2,
        ImageView::class.java)
  }

val View.pole_left_2: View
  get() {
    return com.cytavel.kace.KaceViewUtils.findViewById(this, com.x.shell.lm_camera.R.id.pole_left_2,
        View::class.java)
  }

val View.iv_divide_line_2: ImageView
  get() {
    return com.cytavel.kace.KaceViewUtils.findViewById(this, com.x.shell.lm_camera.R.id.iv_divide_line_2,
        ImageView::class.java)
  }

val View.iv_right_2: ImageView
  get() {
    return com.cytavel.kace.KaceViewUtils.findViewById(this, com.x.shell.lm_camera.R.id.iv_right_2,
        ImageView::class.java)
  }

val View.sub_divider_2: View
  get() {
    return com.cytavel.kace.KaceViewUtils.findViewById(this, com.x.shell.lm_camera.R.id.sub_divider_2,
        View::class.java)
  }

/**
 * The group_sub_divider_2 Group closes set 2; its members come from the layout XML.
 */
val View.group_sub_divider_2: Group
  get() {
    return com.cytavel.kace.KaceViewUtils.findViewById(this, com.x.shell.lm_camera.R.id.group_sub_divider_2,
        Group::class.java)
  }

/**
 * The warm set mirrors the ir set, but its ConstraintLayout and Group come last, after the time
 * row getters.
 */
val View.tv_title_warm: TextView
  get() {
    return com.cytavel.kace.KaceViewUtils.findViewById(this, com.x.shell.lm_camera.R.id.tv_title_warm,
        TextView::class.java)
  }

val View.tv_sub_title_warm: TextView
  get() {
    return com.cytavel.kace.KaceViewUtils.findViewById(this, com.x.shell.lm_camera.R.id.tv_sub_title_warm,
        TextView::class.java)
  }

val View.tv_sub_title_suffix_warm: TextView
  get() {
    return com.cytavel.kace.KaceViewUtils.findViewById(this,
        com.x.shell.lm_camera.R.id.tv_sub_title_suffix_warm, TextView::class.java)
  }

val View.tv_right_desc_warm: TextView
  get() {
    return com.cytavel.kace.KaceViewUtils.findViewById(this, com.x.shell.lm_camera.R.id.tv_right_desc_warm,
        TextView::class.java)
  }

val View.iv_icon_warm: ImageView
  get() {
    return com.cytavel.kace.KaceViewUtils.findViewById(this, com.x.shell.lm_camera.R.id.iv_icon_warm,
        ImageView::class.java)
  }

val View.pole_left_warm: View
  get() {
    return com.cytavel.kace.KaceViewUtils.findViewById(this, com.x.shell.lm_camera.R.id.pole_left_warm,
        View::class.java)
  }

val View.iv_divide_line_warm: ImageView
  get() {
    return com.cytavel.kace.KaceViewUtils.findViewById(this, com.x.shell.lm_camera.R.id.iv_divide_line_warm,
        ImageView::class.java)
  }

val View.iv_right_warm: ImageView
  get() {
    return com.cytavel.kace.KaceViewUtils.findViewById(this, com.x.shell.lm_camera.R.id.iv_right_warm,
        ImageView::class.java)
  }

val View.sub_divider_warm: View
  get() {
    return com.cytavel.kace.KaceViewUtils.findViewById(this, com.x.shell.lm_camera.R.id.sub_divider_warm,
        View::class.java)
  }

/**
 * The constraintLayout_2 id sits among the warm getters, while constraintLayout_warm has a
 * separate getter below. The two ids differ, so each getter returns its own view.
 */
val View.constraintLayout_2: ConstraintLayout
  get() {
    return com.cytavel.kace.KaceViewUtils.findViewById(this, com.x.shell.lm_camera.R.id.constraintLayout_2,
        ConstraintLayout::class.java)
  }

/**
 * This is the only LinearLayout in the file. The getters that follow it use ids with no set
 * suffix.
 */
val View.ll_ir_warm_light_time: LinearLayout
  get() {
    return com.cytavel.kace.KaceViewUtils.findViewById(this, com.x.shell.lm_camera.R.id.ll_ir_warm_light_time,
        LinearLayout::class.java)
  }

val View.tv_title_ir_warm_light_time: TextView
  get() {
    return com.cytavel.kace.KaceViewUtils.findViewById(this,
        com.x.shell.lm_camera.R.id.tv_title_ir_warm_light_time, TextView::class.java)
  }

/**
 * The tv_ir_warm_light_time and tv_title_ir_warm_light_time ids differ, so setting the time text
 * leaves the title unchanged.
 */
val View.tv_ir_warm_light_time: TextView
  get() {
    return com.cytavel.kace.KaceViewUtils.findViewById(this, com.x.shell.lm_camera.R.id.tv_ir_warm_light_time,
        TextView::class.java)
  }

val View.iv_right_arrow: ImageView
  get() {
    return com.cytavel.kace.KaceViewUtils.findViewById(this, com.x.shell.lm_camera.R.id.iv_right_arrow,
        ImageView::class.java)
  }

val View.constraintLayout_warm: ConstraintLayout
  get() {
    return com.cytavel.kace.KaceViewUtils.findViewById(this, com.x.shell.lm_camera.R.id.constraintLayout_warm,
        ConstraintLayout::class.java)
  }

/**
 * Like every getter in the file, this one keeps no reference between calls, and each read searches
 * again under the receiver View.
 */
val View.group_sub_divider_warm: Group
  get() {
    return com.cytavel.kace.KaceViewUtils.findViewById(this, com.x.shell.lm_camera.R.id.group_sub_divider_warm,
        Group::class.java)
  }
