/*
 * Exposes the thirteen views of the camera time line layout to Fragments and Activities, from the
 * RulerView and the date RecyclerView to the previous, next, calendar and time shift controls.
 * Private inline getters on AndroidExtensionsBase do the lookup with findViewByIdCached, passing
 * each R.id with its expected class. The public Fragment and Activity getters only cast their
 * receiver to AndroidExtensionsBase and forward. A receiver that does not implement
 * AndroidExtensionsBase makes every getter throw ClassCastException at the cast.
 */
package kotlinx.android.synthetic.main.lm_camera_time_line_layout

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R
import com.drabevan.module.camera.widget.ruler.RulerView

/**
 * RulerView is the camera module's own widget type, so this lookup passes that class rather than a
 * platform one.
 */
private inline val AndroidExtensionsBase.ruler_view: RulerView
  get() = findViewByIdCached(this, R.id.ruler_view, RulerView::class.java)

/**
 * Typed as plain View, so the class requested is View::class.java and callers get only base View
 * members.
 */
private inline val AndroidExtensionsBase.time_shift_divide: View
  get() = findViewByIdCached(this, R.id.time_shift_divide, View::class.java)

private inline val AndroidExtensionsBase.iv_calendar: ImageView
  get() = findViewByIdCached(this, R.id.iv_calendar, ImageView::class.java)

private inline val AndroidExtensionsBase.recycler_view_date: RecyclerView
  get() = findViewByIdCached(this, R.id.recycler_view_date, RecyclerView::class.java)

private inline val AndroidExtensionsBase.iv_entrance: ImageView
  get() = findViewByIdCached(this, R.id.iv_entrance, ImageView::class.java)

private inline val AndroidExtensionsBase.vew_ruler: ConstraintLayout
  get() = findViewByIdCached(this, R.id.vew_ruler, ConstraintLayout::class.java)

/**
 * Also requested as View::class.java, so callers see only base View methods such as visibility
 * changes.
 */
private inline val AndroidExtensionsBase.guide_time_shift: View
  get() = findViewByIdCached(this, R.id.guide_time_shift, View::class.java)

private inline val AndroidExtensionsBase.iv_next: ImageView
  get() = findViewByIdCached(this, R.id.iv_next, ImageView::class.java)

private inline val AndroidExtensionsBase.iv_previous: ImageView
  get() = findViewByIdCached(this, R.id.iv_previous, ImageView::class.java)

/**
 * rl_time_shift and layout_time_shift_controller are both requested as RelativeLayout::class.java,
 * so each is typed as RelativeLayout at every call site.
 */
private inline val AndroidExtensionsBase.rl_time_shift: RelativeLayout
  get() = findViewByIdCached(this, R.id.rl_time_shift, RelativeLayout::class.java)

/**
 * Another plain View entry, typed with View::class.java like the divider and guide views.
 */
private inline val AndroidExtensionsBase.view_disable_time_shift: View
  get() = findViewByIdCached(this, R.id.view_disable_time_shift, View::class.java)

private inline val AndroidExtensionsBase.layout_time_shift_controller: RelativeLayout
  get() = findViewByIdCached(this, R.id.layout_time_shift_controller, RelativeLayout::class.java)

/**
 * This is the last private lookup, and both receiver groups below forward to these thirteen
 * getters.
 */
private inline val AndroidExtensionsBase.ruler_view_divide: View
  get() = findViewByIdCached(this, R.id.ruler_view_divide, View::class.java)

/**
 * For Fragment getters, the Fragment itself must implement AndroidExtensionsBase for the cast to
 * succeed; holding such an object in a field is not enough.
 */
public val Fragment.ruler_view: RulerView
  get() = (this as AndroidExtensionsBase).ruler_view

public val Fragment.time_shift_divide: View
  get() = (this as AndroidExtensionsBase).time_shift_divide

public val Fragment.iv_calendar: ImageView
  get() = (this as AndroidExtensionsBase).iv_calendar

public val Fragment.recycler_view_date: RecyclerView
  get() = (this as AndroidExtensionsBase).recycler_view_date

public val Fragment.iv_entrance: ImageView
  get() = (this as AndroidExtensionsBase).iv_entrance

public val Fragment.vew_ruler: ConstraintLayout
  get() = (this as AndroidExtensionsBase).vew_ruler

public val Fragment.guide_time_shift: View
  get() = (this as AndroidExtensionsBase).guide_time_shift

public val Fragment.iv_next: ImageView
  get() = (this as AndroidExtensionsBase).iv_next

public val Fragment.iv_previous: ImageView
  get() = (this as AndroidExtensionsBase).iv_previous

public val Fragment.rl_time_shift: RelativeLayout
  get() = (this as AndroidExtensionsBase).rl_time_shift

public val Fragment.view_disable_time_shift: View
  get() = (this as AndroidExtensionsBase).view_disable_time_shift

public val Fragment.layout_time_shift_controller: RelativeLayout
  get() = (this as AndroidExtensionsBase).layout_time_shift_controller

public val Fragment.ruler_view_divide: View
  get() = (this as AndroidExtensionsBase).ruler_view_divide

/**
 * Activity getters mirror the Fragment ones name for name and resolve through the same private
 * getters and ids.
 */
public val Activity.ruler_view: RulerView
  get() = (this as AndroidExtensionsBase).ruler_view

public val Activity.time_shift_divide: View
  get() = (this as AndroidExtensionsBase).time_shift_divide

public val Activity.iv_calendar: ImageView
  get() = (this as AndroidExtensionsBase).iv_calendar

public val Activity.recycler_view_date: RecyclerView
  get() = (this as AndroidExtensionsBase).recycler_view_date

public val Activity.iv_entrance: ImageView
  get() = (this as AndroidExtensionsBase).iv_entrance

public val Activity.vew_ruler: ConstraintLayout
  get() = (this as AndroidExtensionsBase).vew_ruler

public val Activity.guide_time_shift: View
  get() = (this as AndroidExtensionsBase).guide_time_shift

public val Activity.iv_next: ImageView
  get() = (this as AndroidExtensionsBase).iv_next

public val Activity.iv_previous: ImageView
  get() = (this as AndroidExtensionsBase).iv_previous

public val Activity.rl_time_shift: RelativeLayout
  get() = (this as AndroidExtensionsBase).rl_time_shift

public val Activity.view_disable_time_shift: View
  get() = (this as AndroidExtensionsBase).view_disable_time_shift

public val Activity.layout_time_shift_controller: RelativeLayout
  get() = (this as AndroidExtensionsBase).layout_time_shift_controller

/**
 * This is the last forwarder. A new view in this layout needs a private getter plus both a
 * Fragment and an Activity forwarder to keep the two receiver sets matching.
 */
public val Activity.ruler_view_divide: View
  get() = (this as AndroidExtensionsBase).ruler_view_divide
