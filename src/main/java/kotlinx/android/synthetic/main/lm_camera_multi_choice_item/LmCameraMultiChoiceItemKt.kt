/*
 * Exposes the fifteen views of the multi-choice item layout as properties on Activity and
 * Fragment, in two layers. A private inline getter on AndroidExtensionsBase does the lookup
 * through findViewByIdCached with the view's R.id and expected class. A public Activity getter and
 * a public Fragment getter each cast their receiver to AndroidExtensionsBase and delegate to that
 * getter. The host class therefore has to implement AndroidExtensionsBase, and the class argument
 * states the type each id is expected to have.
 */
package kotlinx.android.synthetic.main.lm_camera_multi_choice_item

import android.app.Activity
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R

/**
 * The class argument passed to findViewByIdCached and the property's declared type, CheckBox, have
 * to agree, because callers use the result as that type.
 */
private inline val AndroidExtensionsBase.checkbox: CheckBox
  get() = findViewByIdCached(this, com.drabevan.module.camera.R.id.checkbox, CheckBox::class.java)

private inline val AndroidExtensionsBase.choice_layout: ConstraintLayout
  get() = findViewByIdCached(this, com.drabevan.module.camera.R.id.choice_layout, ConstraintLayout::class.java)

/**
 * Group is the ConstraintLayout helper class, not an android.widget view. It is a helper that acts
 * on a set of referenced views together rather than a view that shows its own content.
 */
private inline val AndroidExtensionsBase.group_sub_divider: Group
  get() = findViewByIdCached(this, com.drabevan.module.camera.R.id.group_sub_divider, Group::class.java)

private inline val AndroidExtensionsBase.iv_divide_line: ImageView
  get() = findViewByIdCached(this, com.drabevan.module.camera.R.id.iv_divide_line, ImageView::class.java)

private inline val AndroidExtensionsBase.iv_icon: ImageView
  get() = findViewByIdCached(this, com.drabevan.module.camera.R.id.iv_icon, ImageView::class.java)

private inline val AndroidExtensionsBase.iv_nav: ImageView
  get() = findViewByIdCached(this, com.drabevan.module.camera.R.id.iv_nav, ImageView::class.java)

private inline val AndroidExtensionsBase.layout_right: FrameLayout
  get() = findViewByIdCached(this, com.drabevan.module.camera.R.id.layout_right, FrameLayout::class.java)

private inline val AndroidExtensionsBase.nav_layout: ConstraintLayout
  get() = findViewByIdCached(this, com.drabevan.module.camera.R.id.nav_layout, ConstraintLayout::class.java)

/**
 * Declared as plain View, so callers get only the base View methods unless they cast it.
 */
private inline val AndroidExtensionsBase.pole_left: View
  get() = findViewByIdCached(this, com.drabevan.module.camera.R.id.pole_left, View::class.java)

private inline val AndroidExtensionsBase.sub_divider: View
  get() = findViewByIdCached(this, com.drabevan.module.camera.R.id.sub_divider, View::class.java)

private inline val AndroidExtensionsBase.tv_hint_title: TextView
  get() = findViewByIdCached(this, com.drabevan.module.camera.R.id.tv_hint_title, TextView::class.java)

private inline val AndroidExtensionsBase.tv_nav: TextView
  get() = findViewByIdCached(this, com.drabevan.module.camera.R.id.tv_nav, TextView::class.java)

private inline val AndroidExtensionsBase.tv_sub_content: TextView
  get() = findViewByIdCached(this, com.drabevan.module.camera.R.id.tv_sub_content, TextView::class.java)

private inline val AndroidExtensionsBase.tv_sub_title_suffix: TextView
  get() = findViewByIdCached(this, com.drabevan.module.camera.R.id.tv_sub_title_suffix, TextView::class.java)

/**
 * Getters named tv_title for Activity and Fragment also exist in the seek item package, and both
 * resolve R.id.tv_title from the same R class. Which one a caller gets depends on the package it
 * imports, and importing both by name makes the use ambiguous.
 */
private inline val AndroidExtensionsBase.tv_title: TextView
  get() = findViewByIdCached(this, com.drabevan.module.camera.R.id.tv_title, TextView::class.java)

/**
 * Every Activity getter follows this pattern. The as-cast is checked at run time, so an Activity
 * that is not an AndroidExtensionsBase throws ClassCastException on first access.
 */
public val Activity.checkbox: CheckBox
  get() = (this as AndroidExtensionsBase).checkbox

public val Activity.choice_layout: ConstraintLayout
  get() = (this as AndroidExtensionsBase).choice_layout

public val Activity.group_sub_divider: Group
  get() = (this as AndroidExtensionsBase).group_sub_divider

public val Activity.iv_divide_line: ImageView
  get() = (this as AndroidExtensionsBase).iv_divide_line

public val Activity.iv_icon: ImageView
  get() = (this as AndroidExtensionsBase).iv_icon

public val Activity.iv_nav: ImageView
  get() = (this as AndroidExtensionsBase).iv_nav

public val Activity.layout_right: FrameLayout
  get() = (this as AndroidExtensionsBase).layout_right

public val Activity.nav_layout: ConstraintLayout
  get() = (this as AndroidExtensionsBase).nav_layout

public val Activity.pole_left: View
  get() = (this as AndroidExtensionsBase).pole_left

public val Activity.sub_divider: View
  get() = (this as AndroidExtensionsBase).sub_divider

public val Activity.tv_hint_title: TextView
  get() = (this as AndroidExtensionsBase).tv_hint_title

public val Activity.tv_nav: TextView
  get() = (this as AndroidExtensionsBase).tv_nav

public val Activity.tv_sub_content: TextView
  get() = (this as AndroidExtensionsBase).tv_sub_content

public val Activity.tv_sub_title_suffix: TextView
  get() = (this as AndroidExtensionsBase).tv_sub_title_suffix

public val Activity.tv_title: TextView
  get() = (this as AndroidExtensionsBase).tv_title

/**
 * The Fragment getters mirror the Activity ones and reach the same private helpers. Changing an id
 * or a type in a helper therefore changes both receivers at once.
 */
public val Fragment.checkbox: CheckBox
  get() = (this as AndroidExtensionsBase).checkbox

public val Fragment.choice_layout: ConstraintLayout
  get() = (this as AndroidExtensionsBase).choice_layout

public val Fragment.group_sub_divider: Group
  get() = (this as AndroidExtensionsBase).group_sub_divider

public val Fragment.iv_divide_line: ImageView
  get() = (this as AndroidExtensionsBase).iv_divide_line

public val Fragment.iv_icon: ImageView
  get() = (this as AndroidExtensionsBase).iv_icon

public val Fragment.iv_nav: ImageView
  get() = (this as AndroidExtensionsBase).iv_nav

public val Fragment.layout_right: FrameLayout
  get() = (this as AndroidExtensionsBase).layout_right

public val Fragment.nav_layout: ConstraintLayout
  get() = (this as AndroidExtensionsBase).nav_layout

public val Fragment.pole_left: View
  get() = (this as AndroidExtensionsBase).pole_left

public val Fragment.sub_divider: View
  get() = (this as AndroidExtensionsBase).sub_divider

public val Fragment.tv_hint_title: TextView
  get() = (this as AndroidExtensionsBase).tv_hint_title

public val Fragment.tv_nav: TextView
  get() = (this as AndroidExtensionsBase).tv_nav

public val Fragment.tv_sub_content: TextView
  get() = (this as AndroidExtensionsBase).tv_sub_content

public val Fragment.tv_sub_title_suffix: TextView
  get() = (this as AndroidExtensionsBase).tv_sub_title_suffix

/**
 * This is the last Fragment getter. Adding a view to the layout takes a private helper plus one
 * Activity getter and one Fragment getter, and the existing entries are ordered alphabetically by
 * name.
 */
public val Fragment.tv_title: TextView
  get() = (this as AndroidExtensionsBase).tv_title
