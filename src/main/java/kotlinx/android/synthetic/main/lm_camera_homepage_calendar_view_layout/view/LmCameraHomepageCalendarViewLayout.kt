package kotlinx.android.synthetic.main.lm_camera_homepage_calendar_view_layout.view

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.cytavel.kace.KaceViewUtils
import com.drabevan.commonui.materialcalendarview.MaterialCalendarView
import com.drabevan.module.camera.R

/**
 * ID: calendar_l
 */
public val View.calendar_l: ImageView
    get() = KaceViewUtils.findViewById(this, R.id.calendar_l, ImageView::class.java)

/**
 * ID: calendar_r
 */
public val View.calendar_r: ImageView
    get() = KaceViewUtils.findViewById(this, R.id.calendar_r, ImageView::class.java)

/**
 * ID: calendar_view
 */
public val View.calendar_view: MaterialCalendarView
    get() = KaceViewUtils.findViewById(this, R.id.calendar_view, MaterialCalendarView::class.java)

/**
 * ID: layout_calendar_title
 */
public val View.layout_calendar_title: LinearLayout
    get() = KaceViewUtils.findViewById(this, R.id.layout_calendar_title, LinearLayout::class.java)

/**
 * ID: layout_calendar_week
 */
public val View.layout_calendar_week: LinearLayout
    get() = KaceViewUtils.findViewById(this, R.id.layout_calendar_week, LinearLayout::class.java)

/**
 * ID: line
 */
public val View.line: View
    get() = KaceViewUtils.findViewById(this, R.id.line, View::class.java)

/**
 * ID: space
 */
public val View.space: View
    get() = KaceViewUtils.findViewById(this, R.id.space, View::class.java)

/**
 * ID: tv_1
 */
public val View.tv_1: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_1, TextView::class.java)

/**
 * ID: tv_2
 */
public val View.tv_2: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_2, TextView::class.java)

/**
 * ID: tv_3
 */
public val View.tv_3: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_3, TextView::class.java)

/**
 * ID: tv_4
 */
public val View.tv_4: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_4, TextView::class.java)

/**
 * ID: tv_5
 */
public val View.tv_5: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_5, TextView::class.java)

/**
 * ID: tv_6
 */
public val View.tv_6: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_6, TextView::class.java)

/**
 * ID: tv_7
 */
public val View.tv_7: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_7, TextView::class.java)

/**
 * ID: tv_curr_date
 */
public val View.tv_curr_date: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_curr_date, TextView::class.java)
