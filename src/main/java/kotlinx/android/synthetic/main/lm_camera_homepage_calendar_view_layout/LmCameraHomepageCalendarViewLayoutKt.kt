/*
 * Exposes fifteen views of one layout as properties on Activity and Fragment, typed as ImageView,
 * MaterialCalendarView, TextView, LinearLayout or plain View. Each of the thirty public getters
 * casts its receiver to AndroidExtensionsBase and goes through one of fifteen private inline
 * getters, which call findViewByIdCached with an R.id and the class to return. The private getters
 * are the only place where IDs and classes are set, so changing a view's type in the layout means
 * changing its class here too; the Activity and Fragment getters just forward.
 */
package kotlinx.android.synthetic.main.lm_camera_homepage_calendar_view_layout

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.commonui.materialcalendarview.MaterialCalendarView
import com.drabevan.module.camera.R

/**
 * The class argument sets the static type callers get, here ImageView, so the same name on
 * Activity and Fragment returns that type.
 */
private inline val AndroidExtensionsBase.calendar_l get() = findViewByIdCached(this, R.id.calendar_l, ImageView::class.java)

/**
 * MaterialCalendarView comes from the commonui module rather than the Android SDK, so this
 * property is typed as that widget and its own API is available without a cast.
 */
private inline val AndroidExtensionsBase.calendar_view get() = findViewByIdCached(this, R.id.calendar_view, MaterialCalendarView::class.java)

private inline val AndroidExtensionsBase.calendar_r get() = findViewByIdCached(this, R.id.calendar_r, ImageView::class.java)

private inline val AndroidExtensionsBase.tv_curr_date get() = findViewByIdCached(this, R.id.tv_curr_date, TextView::class.java)

private inline val AndroidExtensionsBase.layout_calendar_title get() = findViewByIdCached(this, R.id.layout_calendar_title, LinearLayout::class.java)

private inline val AndroidExtensionsBase.tv_1 get() = findViewByIdCached(this, R.id.tv_1, TextView::class.java)

private inline val AndroidExtensionsBase.tv_2 get() = findViewByIdCached(this, R.id.tv_2, TextView::class.java)

private inline val AndroidExtensionsBase.tv_3 get() = findViewByIdCached(this, R.id.tv_3, TextView::class.java)

private inline val AndroidExtensionsBase.tv_4 get() = findViewByIdCached(this, R.id.tv_4, TextView::class.java)

private inline val AndroidExtensionsBase.tv_5 get() = findViewByIdCached(this, R.id.tv_5, TextView::class.java)

private inline val AndroidExtensionsBase.tv_6 get() = findViewByIdCached(this, R.id.tv_6, TextView::class.java)

private inline val AndroidExtensionsBase.tv_7 get() = findViewByIdCached(this, R.id.tv_7, TextView::class.java)

/**
 * space and line are typed as plain View, so callers get only View methods such as visibility and
 * layout params unless they cast.
 */
private inline val AndroidExtensionsBase.space get() = findViewByIdCached(this, R.id.space, View::class.java)

private inline val AndroidExtensionsBase.layout_calendar_week get() = findViewByIdCached(this, R.id.layout_calendar_week, LinearLayout::class.java)

private inline val AndroidExtensionsBase.line get() = findViewByIdCached(this, R.id.line, View::class.java)

// The Activity or Fragment is expected to implement AndroidExtensionsBase, which caches the views.
val Activity.calendar_l get() = (this as AndroidExtensionsBase).calendar_l

val Activity.calendar_view get() = (this as AndroidExtensionsBase).calendar_view

val Activity.calendar_r get() = (this as AndroidExtensionsBase).calendar_r

val Activity.tv_curr_date get() = (this as AndroidExtensionsBase).tv_curr_date

val Activity.layout_calendar_title get() = (this as AndroidExtensionsBase).layout_calendar_title

val Activity.tv_1 get() = (this as AndroidExtensionsBase).tv_1

val Activity.tv_2 get() = (this as AndroidExtensionsBase).tv_2

val Activity.tv_3 get() = (this as AndroidExtensionsBase).tv_3

val Activity.tv_4 get() = (this as AndroidExtensionsBase).tv_4

val Activity.tv_5 get() = (this as AndroidExtensionsBase).tv_5

val Activity.tv_6 get() = (this as AndroidExtensionsBase).tv_6

val Activity.tv_7 get() = (this as AndroidExtensionsBase).tv_7

val Activity.space get() = (this as AndroidExtensionsBase).space

val Activity.layout_calendar_week get() = (this as AndroidExtensionsBase).layout_calendar_week

val Activity.line get() = (this as AndroidExtensionsBase).line

/**
 * The Fragment getters use the same private inline getters as the Activity ones, so both hosts
 * resolve the same R.id to the same class; if the Fragment does not implement
 * AndroidExtensionsBase, the as cast throws ClassCastException on first read.
 */
val Fragment.calendar_l get() = (this as AndroidExtensionsBase).calendar_l

val Fragment.calendar_view get() = (this as AndroidExtensionsBase).calendar_view

val Fragment.calendar_r get() = (this as AndroidExtensionsBase).calendar_r

val Fragment.tv_curr_date get() = (this as AndroidExtensionsBase).tv_curr_date

val Fragment.layout_calendar_title get() = (this as AndroidExtensionsBase).layout_calendar_title

val Fragment.tv_1 get() = (this as AndroidExtensionsBase).tv_1

val Fragment.tv_2 get() = (this as AndroidExtensionsBase).tv_2

val Fragment.tv_3 get() = (this as AndroidExtensionsBase).tv_3

val Fragment.tv_4 get() = (this as AndroidExtensionsBase).tv_4

val Fragment.tv_5 get() = (this as AndroidExtensionsBase).tv_5

val Fragment.tv_6 get() = (this as AndroidExtensionsBase).tv_6

val Fragment.tv_7 get() = (this as AndroidExtensionsBase).tv_7

val Fragment.space get() = (this as AndroidExtensionsBase).space

val Fragment.layout_calendar_week get() = (this as AndroidExtensionsBase).layout_calendar_week

/**
 * Names such as line, space and tv_1 are plain top-level extensions, so which layout they refer to
 * depends on which package a caller imports.
 */
val Fragment.line get() = (this as AndroidExtensionsBase).line
