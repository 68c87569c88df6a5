/*
 * Exposes the views of one camera item layout as typed properties on activities and fragments.
 * Private extension properties on AndroidExtensionsBase each resolve one view by passing the
 * receiver, an R.id constant from the camera module and the expected view class to
 * findViewByIdCached. Public Activity and Fragment properties with the same names cast the
 * receiver to AndroidExtensionsBase and read the matching private property, so every lookup goes
 * through that one helper. A receiver that does not implement AndroidExtensionsBase fails at the
 * read, not at compile time.
 */
package kotlinx.android.synthetic.main.lm_camera_item_layout_of_life_helper

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Space
import android.widget.TextView

import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.cytavel.kace.AndroidExtensionsBase
import com.evririo.aqara.common.ui.loading.SpinView
import com.drabevan.module.camera.R

/**
 * The id constant and the class literal must agree with the view declared in the layout, since the
 * class passed here sets the property's static type.
 */
private val AndroidExtensionsBase.cl_root_layout: ConstraintLayout
  get() = findViewByIdCached(this, R.id.cl_root_layout, ConstraintLayout::class.java)

private val AndroidExtensionsBase.iv_avatar_icon: ImageView
  get() = findViewByIdCached(this, R.id.iv_avatar_icon, ImageView::class.java)

private val AndroidExtensionsBase.iv_left_main: ImageView
  get() = findViewByIdCached(this, R.id.iv_left_main, ImageView::class.java)

/**
 * Typed as ProgressBar, so callers get the ProgressBar API here rather than the ImageView type
 * that the other iv_ properties return.
 */
private val AndroidExtensionsBase.iv_loading_on: ProgressBar
  get() = findViewByIdCached(this, R.id.iv_loading_on, ProgressBar::class.java)

private val AndroidExtensionsBase.iv_right_arrow: ImageView
  get() = findViewByIdCached(this, R.id.iv_right_arrow, ImageView::class.java)

private val AndroidExtensionsBase.iv_right_two: ImageView
  get() = findViewByIdCached(this, R.id.iv_right_two, ImageView::class.java)

private val AndroidExtensionsBase.left_layout: ConstraintLayout
  get() = findViewByIdCached(this, R.id.left_layout, ConstraintLayout::class.java)

/**
 * Barrier is a ConstraintLayout helper, so it comes back as a Barrier rather than as a visible
 * widget type.
 */
private val AndroidExtensionsBase.right_view_barrier: Barrier
  get() = findViewByIdCached(this, R.id.right_view_barrier, Barrier::class.java)

/**
 * The two Space getters return layout spacers, which do not draw content of their own.
 */
private val AndroidExtensionsBase.space_bottom: Space
  get() = findViewByIdCached(this, R.id.space_bottom, Space::class.java)

private val AndroidExtensionsBase.space_top: Space
  get() = findViewByIdCached(this, R.id.space_top, Space::class.java)

/**
 * SpinView comes from the common UI loading package; this getter only fixes its id and class for
 * the lookup.
 */
private val AndroidExtensionsBase.spinView: SpinView
  get() = findViewByIdCached(this, R.id.spinView, SpinView::class.java)

private val AndroidExtensionsBase.switch_view: ImageView
  get() = findViewByIdCached(this, R.id.switch_view, ImageView::class.java)

private val AndroidExtensionsBase.tv_lef_sub_info: TextView
  get() = findViewByIdCached(this, R.id.tv_lef_sub_info, TextView::class.java)

private val AndroidExtensionsBase.tv_left_main_info: TextView
  get() = findViewByIdCached(this, R.id.tv_left_main_info, TextView::class.java)

private val AndroidExtensionsBase.tv_right_info: TextView
  get() = findViewByIdCached(this, R.id.tv_right_info, TextView::class.java)

/**
 * Resolved as a plain View, so only base View operations are available without a further cast.
 */
private val AndroidExtensionsBase.view_line_bottom: View
  get() = findViewByIdCached(this, R.id.view_line_bottom, View::class.java)

private val AndroidExtensionsBase.view_pole: ImageView
  get() = findViewByIdCached(this, R.id.view_pole, ImageView::class.java)

// Activities and fragments are expected to implement AndroidExtensionsBase.
val android.app.Activity.cl_root_layout: ConstraintLayout
  get() = (this as AndroidExtensionsBase).cl_root_layout

/**
 * Each Activity getter casts with as, so an activity that does not implement AndroidExtensionsBase
 * throws ClassCastException here instead of yielding null. The cast gives the expression the
 * static type AndroidExtensionsBase, which is what selects the private getter above rather than
 * this Activity property again.
 */
val android.app.Activity.iv_avatar_icon: ImageView
  get() = (this as AndroidExtensionsBase).iv_avatar_icon

val android.app.Activity.iv_left_main: ImageView
  get() = (this as AndroidExtensionsBase).iv_left_main

val android.app.Activity.iv_loading_on: ProgressBar
  get() = (this as AndroidExtensionsBase).iv_loading_on

val android.app.Activity.iv_right_arrow: ImageView
  get() = (this as AndroidExtensionsBase).iv_right_arrow

val android.app.Activity.iv_right_two: ImageView
  get() = (this as AndroidExtensionsBase).iv_right_two

val android.app.Activity.left_layout: ConstraintLayout
  get() = (this as AndroidExtensionsBase).left_layout

val android.app.Activity.right_view_barrier: Barrier
  get() = (this as AndroidExtensionsBase).right_view_barrier

val android.app.Activity.space_bottom: Space
  get() = (this as AndroidExtensionsBase).space_bottom

val android.app.Activity.space_top: Space
  get() = (this as AndroidExtensionsBase).space_top

val android.app.Activity.spinView: SpinView
  get() = (this as AndroidExtensionsBase).spinView

val android.app.Activity.switch_view: ImageView
  get() = (this as AndroidExtensionsBase).switch_view

val android.app.Activity.tv_lef_sub_info: TextView
  get() = (this as AndroidExtensionsBase).tv_lef_sub_info

val android.app.Activity.tv_left_main_info: TextView
  get() = (this as AndroidExtensionsBase).tv_left_main_info

val android.app.Activity.tv_right_info: TextView
  get() = (this as AndroidExtensionsBase).tv_right_info

val android.app.Activity.view_line_bottom: View
  get() = (this as AndroidExtensionsBase).view_line_bottom

val android.app.Activity.view_pole: ImageView
  get() = (this as AndroidExtensionsBase).view_pole

/**
 * The Fragment getters mirror the Activity ones for androidx fragments. The cast applies to the
 * fragment object itself, not to its host activity, so the fragment class must implement
 * AndroidExtensionsBase.
 */
val androidx.fragment.app.Fragment.cl_root_layout: ConstraintLayout
  get() = (this as AndroidExtensionsBase).cl_root_layout

val androidx.fragment.app.Fragment.iv_avatar_icon: ImageView
  get() = (this as AndroidExtensionsBase).iv_avatar_icon

val androidx.fragment.app.Fragment.iv_left_main: ImageView
  get() = (this as AndroidExtensionsBase).iv_left_main

val androidx.fragment.app.Fragment.iv_loading_on: ProgressBar
  get() = (this as AndroidExtensionsBase).iv_loading_on

val androidx.fragment.app.Fragment.iv_right_arrow: ImageView
  get() = (this as AndroidExtensionsBase).iv_right_arrow

val androidx.fragment.app.Fragment.iv_right_two: ImageView
  get() = (this as AndroidExtensionsBase).iv_right_two

val androidx.fragment.app.Fragment.left_layout: ConstraintLayout
  get() = (this as AndroidExtensionsBase).left_layout

val androidx.fragment.app.Fragment.right_view_barrier: Barrier
  get() = (this as AndroidExtensionsBase).right_view_barrier

val androidx.fragment.app.Fragment.space_bottom: Space
  get() = (this as AndroidExtensionsBase).space_bottom

val androidx.fragment.app.Fragment.space_top: Space
  get() = (this as AndroidExtensionsBase).space_top

/**
 * Resolves through the same private SpinView getter as the Activity version, so both receivers use
 * one id and one class.
 */
val androidx.fragment.app.Fragment.spinView: SpinView
  get() = (this as AndroidExtensionsBase).spinView

val androidx.fragment.app.Fragment.switch_view: ImageView
  get() = (this as AndroidExtensionsBase).switch_view

val androidx.fragment.app.Fragment.tv_lef_sub_info: TextView
  get() = (this as AndroidExtensionsBase).tv_lef_sub_info

val androidx.fragment.app.Fragment.tv_left_main_info: TextView
  get() = (this as AndroidExtensionsBase).tv_left_main_info

val androidx.fragment.app.Fragment.tv_right_info: TextView
  get() = (this as AndroidExtensionsBase).tv_right_info

val androidx.fragment.app.Fragment.view_line_bottom: View
  get() = (this as AndroidExtensionsBase).view_line_bottom

/**
 * A view added to this layout needs its own private getter plus a matching Activity and Fragment
 * getter like this set, or it stays unreachable from outside the file.
 */
val androidx.fragment.app.Fragment.view_pole: ImageView
  get() = (this as AndroidExtensionsBase).view_pole
