/*
 * Gives an Activity or Fragment typed handles to the views of the lm_camera_calendar_dialog
 * layout: the current date text, two ImageViews and a today button in layout_calendar_title, seven
 * TextViews in layout_calendar_week, the MaterialCalendarView, a Space and a plain View. Each
 * public getter casts the host to AndroidExtensionsBase and calls findViewByIdCached with the
 * host, an id from the camera module's R class and the class the property returns. Nothing is
 * stored in this file, so each access repeats the call. The types come from the platform, from
 * ShapeTextView in com.hjq.shape and from com.drabevan.commonui, and the imports must match the
 * declared types.
 */
package kotlinx.android.synthetic.main.lm_camera_calendar_dialog

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.hjq.shape.view.ShapeTextView
import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.commonui.materialcalendarview.MaterialCalendarView
import com.drabevan.module.camera.R

/**
 * This private AndroidExtensionsBase block mirrors the public getters, with the receiver passed as
 * its own host; private visibility keeps it inside this file.
 */
private val AndroidExtensionsBase.tv_curr_date: TextView
  get() = findViewByIdCached(this, R.id.tv_curr_date, TextView::class.java)

private val AndroidExtensionsBase.calendar_l: ImageView
  get() = findViewByIdCached(this, R.id.calendar_l, ImageView::class.java)

/**
 * tv_today is typed as ShapeTextView rather than TextView, so callers reach its shape API
 * directly; the class argument and the property type must name the same class.
 */
private val AndroidExtensionsBase.tv_today: ShapeTextView
  get() = findViewByIdCached(this, R.id.tv_today, ShapeTextView::class.java)

private val AndroidExtensionsBase.calendar_r: ImageView
  get() = findViewByIdCached(this, R.id.calendar_r, ImageView::class.java)

private val AndroidExtensionsBase.layout_calendar_title: LinearLayout
  get() = findViewByIdCached(this, R.id.layout_calendar_title, LinearLayout::class.java)

/**
 * tv_1 through tv_7 are seven separate properties with seven ids, so adding or removing one in the
 * layout means editing the private, Activity and Fragment blocks alike.
 */
private val AndroidExtensionsBase.tv_1: TextView
  get() = findViewByIdCached(this, R.id.tv_1, TextView::class.java)

private val AndroidExtensionsBase.tv_2: TextView
  get() = findViewByIdCached(this, R.id.tv_2, TextView::class.java)

private val AndroidExtensionsBase.tv_3: TextView
  get() = findViewByIdCached(this, R.id.tv_3, TextView::class.java)

private val AndroidExtensionsBase.tv_4: TextView
  get() = findViewByIdCached(this, R.id.tv_4, TextView::class.java)

private val AndroidExtensionsBase.tv_5: TextView
  get() = findViewByIdCached(this, R.id.tv_5, TextView::class.java)

private val AndroidExtensionsBase.tv_6: TextView
  get() = findViewByIdCached(this, R.id.tv_6, TextView::class.java)

private val AndroidExtensionsBase.tv_7: TextView
  get() = findViewByIdCached(this, R.id.tv_7, TextView::class.java)

private val AndroidExtensionsBase.layout_calendar_week: LinearLayout
  get() = findViewByIdCached(this, R.id.layout_calendar_week, LinearLayout::class.java)

/**
 * calendar_view is a MaterialCalendarView from com.drabevan.commonui, not a platform widget. The class
 * argument must name that exact class.
 */
private val AndroidExtensionsBase.calendar_view: MaterialCalendarView
  get() = findViewByIdCached(this, R.id.calendar_view, MaterialCalendarView::class.java)

private val AndroidExtensionsBase.space: Space
  get() = findViewByIdCached(this, R.id.space, Space::class.java)

/**
 * line is declared as a plain View, so callers get only View methods on it without a cast, while
 * space comes back as the platform Space.
 */
private val AndroidExtensionsBase.line: View
  get() = findViewByIdCached(this, R.id.line, View::class.java)

public val Activity.tv_curr_date: TextView
  get() {
      // Every Activity getter starts with this unchecked cast; an Activity that is not an
      // AndroidExtensionsBase throws ClassCastException before any lookup.
      val base = this as AndroidExtensionsBase
      return base.findViewByIdCached(base, R.id.tv_curr_date, TextView::class.java)
  }

public val Activity.calendar_l: ImageView
  get() {
      val base = this as AndroidExtensionsBase
      return base.findViewByIdCached(base, R.id.calendar_l, ImageView::class.java)
  }

/**
 * This getter uses the same ShapeTextView type as the private one, so both agree on the class
 * passed for R.id.tv_today.
 */
public val Activity.tv_today: ShapeTextView
  get() {
      val base = this as AndroidExtensionsBase
      return base.findViewByIdCached(base, R.id.tv_today, ShapeTextView::class.java)
  }

public val Activity.calendar_r: ImageView
  get() {
      val base = this as AndroidExtensionsBase
      return base.findViewByIdCached(base, R.id.calendar_r, ImageView::class.java)
  }

public val Activity.layout_calendar_title: LinearLayout
  get() {
      val base = this as AndroidExtensionsBase
      return base.findViewByIdCached(base, R.id.layout_calendar_title, LinearLayout::class.java)
  }

/**
 * Each of tv_1 to tv_7 passes its own R.id constant; a getter copied without changing its id would
 * return the same view under two names.
 */
public val Activity.tv_1: TextView
  get() {
      val base = this as AndroidExtensionsBase
      return base.findViewByIdCached(base, R.id.tv_1, TextView::class.java)
  }

public val Activity.tv_2: TextView
  get() {
      val base = this as AndroidExtensionsBase
      return base.findViewByIdCached(base, R.id.tv_2, TextView::class.java)
  }

public val Activity.tv_3: TextView
  get() {
      val base = this as AndroidExtensionsBase
      return base.findViewByIdCached(base, R.id.tv_3, TextView::class.java)
  }

public val Activity.tv_4: TextView
  get() {
      val base = this as AndroidExtensionsBase
      return base.findViewByIdCached(base, R.id.tv_4, TextView::class.java)
  }

public val Activity.tv_5: TextView
  get() {
      val base = this as AndroidExtensionsBase
      return base.findViewByIdCached(base, R.id.tv_5, TextView::class.java)
  }

public val Activity.tv_6: TextView
  get() {
      val base = this as AndroidExtensionsBase
      return base.findViewByIdCached(base, R.id.tv_6, TextView::class.java)
  }

public val Activity.tv_7: TextView
  get() {
      val base = this as AndroidExtensionsBase
      return base.findViewByIdCached(base, R.id.tv_7, TextView::class.java)
  }

public val Activity.layout_calendar_week: LinearLayout
  get() {
      val base = this as AndroidExtensionsBase
      return base.findViewByIdCached(base, R.id.layout_calendar_week, LinearLayout::class.java)
  }

/**
 * MaterialCalendarView::class.java is passed exactly as in the private getter, so Activity code
 * gets the calendar's own API rather than a base View.
 */
public val Activity.calendar_view: MaterialCalendarView
  get() {
      val base = this as AndroidExtensionsBase
      return base.findViewByIdCached(base, R.id.calendar_view, MaterialCalendarView::class.java)
  }

public val Activity.space: Space
  get() {
      val base = this as AndroidExtensionsBase
      return base.findViewByIdCached(base, R.id.space, Space::class.java)
  }

public val Activity.line: View
  get() {
      val base = this as AndroidExtensionsBase
      return base.findViewByIdCached(base, R.id.line, View::class.java)
  }

/**
 * The Fragment getters mirror the Activity ones one for one, with the same ids, the same classes
 * and the same cast of the host, here the Fragment, to AndroidExtensionsBase.
 */
public val Fragment.tv_curr_date: TextView
  get() {
      val base = this as AndroidExtensionsBase
      return base.findViewByIdCached(base, R.id.tv_curr_date, TextView::class.java)
  }

public val Fragment.calendar_l: ImageView
  get() {
      val base = this as AndroidExtensionsBase
      return base.findViewByIdCached(base, R.id.calendar_l, ImageView::class.java)
  }

/**
 * tv_today is again a ShapeTextView, so it has one type whether it is read from an Activity, a
 * Fragment or the private receiver.
 */
public val Fragment.tv_today: ShapeTextView
  get() {
      val base = this as AndroidExtensionsBase
      return base.findViewByIdCached(base, R.id.tv_today, ShapeTextView::class.java)
  }

public val Fragment.calendar_r: ImageView
  get() {
      val base = this as AndroidExtensionsBase
      return base.findViewByIdCached(base, R.id.calendar_r, ImageView::class.java)
  }

public val Fragment.layout_calendar_title: LinearLayout
  get() {
      val base = this as AndroidExtensionsBase
      return base.findViewByIdCached(base, R.id.layout_calendar_title, LinearLayout::class.java)
  }

/**
 * tv_1 here reads R.id.tv_1 just as the Activity getter does, so with this package imported a
 * Fragment and its Activity use identical names.
 */
public val Fragment.tv_1: TextView
  get() {
      val base = this as AndroidExtensionsBase
      return base.findViewByIdCached(base, R.id.tv_1, TextView::class.java)
  }

public val Fragment.tv_2: TextView
  get() {
      val base = this as AndroidExtensionsBase
      return base.findViewByIdCached(base, R.id.tv_2, TextView::class.java)
  }

public val Fragment.tv_3: TextView
  get() {
      val base = this as AndroidExtensionsBase
      return base.findViewByIdCached(base, R.id.tv_3, TextView::class.java)
  }

public val Fragment.tv_4: TextView
  get() {
      val base = this as AndroidExtensionsBase
      return base.findViewByIdCached(base, R.id.tv_4, TextView::class.java)
  }

public val Fragment.tv_5: TextView
  get() {
      val base = this as AndroidExtensionsBase
      return base.findViewByIdCached(base, R.id.tv_5, TextView::class.java)
  }

public val Fragment.tv_6: TextView
  get() {
      val base = this as AndroidExtensionsBase
      return base.findViewByIdCached(base, R.id.tv_6, TextView::class.java)
  }

public val Fragment.tv_7: TextView
  get() {
      val base = this as AndroidExtensionsBase
      return base.findViewByIdCached(base, R.id.tv_7, TextView::class.java)
  }

public val Fragment.layout_calendar_week: LinearLayout
  get() {
      val base = this as AndroidExtensionsBase
      return base.findViewByIdCached(base, R.id.layout_calendar_week, LinearLayout::class.java)
  }

/**
 * Fragment access to the calendar uses the same cast and the same class argument as the Activity
 * getter.
 */
public val Fragment.calendar_view: MaterialCalendarView
  get() {
      val base = this as AndroidExtensionsBase
      return base.findViewByIdCached(base, R.id.calendar_view, MaterialCalendarView::class.java)
  }

public val Fragment.space: Space
  get() {
      val base = this as AndroidExtensionsBase
      return base.findViewByIdCached(base, R.id.space, Space::class.java)
  }

/**
 * This last getter returns line as a View from the Fragment host, matching the Activity and
 * private versions.
 */
public val Fragment.line: View
  get() {
      val base = this as AndroidExtensionsBase
      return base.findViewByIdCached(base, R.id.line, View::class.java)
  }
