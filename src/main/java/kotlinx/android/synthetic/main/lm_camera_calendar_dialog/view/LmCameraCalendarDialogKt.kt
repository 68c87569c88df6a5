/*
 * Exposes the child views of the lm_camera_calendar_dialog layout as typed extension properties on
 * any View. Each getter passes the receiver, an id from the camera module's R class and the
 * expected class to KaceViewUtils.findViewByIdCached, and returns that result as the declared
 * type. The receiver must therefore be a view whose hierarchy holds these ids. Nothing is stored
 * in this file, and every read runs the getter again.
 */
package kotlinx.android.synthetic.main.lm_camera_calendar_dialog.view

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView

import com.drabevan.module.camera.R
import com.hjq.shape.view.ShapeTextView
import com.cytavel.kace.KaceViewUtils
import com.drabevan.commonui.materialcalendarview.MaterialCalendarView

public inline val View.tv_today: ShapeTextView
  get() = KaceViewUtils.findViewByIdCached(this, R.id.tv_today, ShapeTextView::class.java)

public inline val View.tv_curr_date: TextView
  get() = KaceViewUtils.findViewByIdCached(this, R.id.tv_curr_date, TextView::class.java)

public inline val View.calendar_r: ImageView
  get() = KaceViewUtils.findViewByIdCached(this, R.id.calendar_r, ImageView::class.java)

public inline val View.calendar_l: ImageView
  get() = KaceViewUtils.findViewByIdCached(this, R.id.calendar_l, ImageView::class.java)

public inline val View.space: Space
  get() = KaceViewUtils.findViewByIdCached(this, R.id.space, Space::class.java)

/**
 * The calendar widget's class comes from a common UI package rather than the platform, so that
 * class is the token passed to the lookup.
 */
public inline val View.calendar_view: MaterialCalendarView
  get() = KaceViewUtils.findViewByIdCached(this, R.id.calendar_view, MaterialCalendarView::class.java)

/**
 * The property type and the class token are both plain View, so callers get no subclass API from
 * this getter.
 */
public inline val View.line: android.view.View
  get() = KaceViewUtils.findViewByIdCached(this, R.id.line, View::class.java)

public inline val View.layout_calendar_week: LinearLayout
  get() = KaceViewUtils.findViewByIdCached(this, R.id.layout_calendar_week, LinearLayout::class.java)

public inline val View.layout_calendar_title: LinearLayout
  get() = KaceViewUtils.findViewByIdCached(this, R.id.layout_calendar_title, LinearLayout::class.java)

/**
 * tv_1 through tv_7 share one pattern; adding another means a matching id in the layout and a copy
 * of this getter.
 */
public inline val View.tv_1: TextView
  get() = KaceViewUtils.findViewByIdCached(this, R.id.tv_1, TextView::class.java)

public inline val View.tv_2: TextView
  get() = KaceViewUtils.findViewByIdCached(this, R.id.tv_2, TextView::class.java)

public inline val View.tv_3: TextView
  get() = KaceViewUtils.findViewByIdCached(this, R.id.tv_3, TextView::class.java)

public inline val View.tv_4: TextView
  get() = KaceViewUtils.findViewByIdCached(this, R.id.tv_4, TextView::class.java)

public inline val View.tv_5: TextView
  get() = KaceViewUtils.findViewByIdCached(this, R.id.tv_5, TextView::class.java)

public inline val View.tv_6: TextView
  get() = KaceViewUtils.findViewByIdCached(this, R.id.tv_6, TextView::class.java)

public inline val View.tv_7: TextView
  get() = KaceViewUtils.findViewByIdCached(this, R.id.tv_7, TextView::class.java)
