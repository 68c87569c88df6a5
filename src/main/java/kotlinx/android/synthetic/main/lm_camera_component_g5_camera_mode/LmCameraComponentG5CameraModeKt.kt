/*
 * Exposes the views with these ids as typed extension properties on Activity and Fragment, so
 * callers can write activity.recycler_view instead of doing a lookup by hand. Every public getter
 * casts its receiver to AndroidExtensionsBase and calls findViewByIdCached with three arguments:
 * the receiver itself, an id from the camera module's R class and the expected widget class. The
 * receiver therefore has to implement AndroidExtensionsBase. The file keeps no state of its own,
 * so whatever lookup or storage happens lives behind findViewByIdCached.
 */
package kotlinx.android.synthetic.main.lm_camera_component_g5_camera_mode

import android.app.Activity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.hjq.shape.layout.ShapeLinearLayout
import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R

/**
 * These private properties use an AndroidExtensionsBase receiver, so they call findViewByIdCached
 * without a cast. They are visible only inside this file, so code elsewhere reaches these views
 * through the Activity and Fragment getters below.
 */
private val AndroidExtensionsBase.iv_family_tip_close
  get() = findViewByIdCached(this, R.id.iv_family_tip_close, ImageView::class.java)

private val AndroidExtensionsBase.iv_show_hide
  get() = findViewByIdCached(this, R.id.iv_show_hide, ImageView::class.java)

private val AndroidExtensionsBase.ll_family_protect_plan_tip
  get() = findViewByIdCached(this, R.id.ll_family_protect_plan_tip, ShapeLinearLayout::class.java)

private val AndroidExtensionsBase.llContract
  get() = findViewByIdCached(this, R.id.llContract, LinearLayout::class.java)

private val AndroidExtensionsBase.recycler_view
  get() = findViewByIdCached(this, R.id.recycler_view, RecyclerView::class.java)

private val AndroidExtensionsBase.tv_family_protect_plan_tip
  get() = findViewByIdCached(this, R.id.tv_family_protect_plan_tip, TextView::class.java)

private val AndroidExtensionsBase.fragment_container
  get() = findViewByIdCached(this, R.id.fragment_container, FrameLayout::class.java)

/**
 * The cast is not checked at compile time. An Activity that does not implement
 * AndroidExtensionsBase still compiles, but it throws ClassCastException the first time any of
 * these properties is read.
 */
public val Activity.fragment_container
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.fragment_container, FrameLayout::class.java)

public val Activity.iv_family_tip_close
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_family_tip_close, ImageView::class.java)

public val Activity.iv_show_hide
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_show_hide, ImageView::class.java)

public val Activity.ll_family_protect_plan_tip
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ll_family_protect_plan_tip, ShapeLinearLayout::class.java)

public val Activity.llContract
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.llContract, LinearLayout::class.java)

public val Activity.recycler_view
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.recycler_view, RecyclerView::class.java)

public val Activity.tv_family_protect_plan_tip
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_family_protect_plan_tip, TextView::class.java)

/**
 * The Fragment getters mirror the Activity ones with the same ids and widget types. The Fragment
 * itself, not its view, is the object handed to findViewByIdCached, so the same cast rule applies
 * to the Fragment class.
 */
public val Fragment.fragment_container
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.fragment_container, FrameLayout::class.java)

public val Fragment.iv_family_tip_close
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_family_tip_close, ImageView::class.java)

public val Fragment.iv_show_hide
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_show_hide, ImageView::class.java)

public val Fragment.ll_family_protect_plan_tip
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ll_family_protect_plan_tip, ShapeLinearLayout::class.java)

public val Fragment.llContract
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.llContract, LinearLayout::class.java)

public val Fragment.recycler_view
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.recycler_view, RecyclerView::class.java)

public val Fragment.tv_family_protect_plan_tip
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_family_protect_plan_tip, TextView::class.java)
