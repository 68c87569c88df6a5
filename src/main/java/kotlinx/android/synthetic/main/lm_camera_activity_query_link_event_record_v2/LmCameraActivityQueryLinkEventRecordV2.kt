/*
 * Exposes seven widgets of the second event record screen as typed properties on Activity and
 * Fragment, adding an empty-state FrameLayout, two empty-state views and a hint TextView to the
 * list, button and title bar. Every public getter casts its receiver to AndroidExtensionsBase and
 * delegates to a private inline helper that calls findViewByIdCached with an R.id and a class. No
 * value is stored, so each access runs the lookup again. Any Activity or Fragment that does not
 * implement AndroidExtensionsBase throws ClassCastException on first access.
 */
package kotlinx.android.synthetic.main.lm_camera_activity_query_link_event_record_v2

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.commonui.recycleview.SlideRecyclerView
import com.drabevan.module.camera.R
import com.drabevan.module.camera.ui.titlebar.TitleBar

private inline val AndroidExtensionsBase.empty_view: FrameLayout get() = findViewByIdCached(this, R.id.empty_view, FrameLayout::class.java)

private inline val AndroidExtensionsBase.fab_add_event: ImageButton get() = findViewByIdCached(this, R.id.fab_add_event, ImageButton::class.java)

/**
 * Requested as plain View, so whichever widget class carries these two ids in the layout is
 * accepted, and callers get only View members unless they cast.
 */
private inline val AndroidExtensionsBase.iv_empty_view_for_has_pay: View get() = findViewByIdCached(this, R.id.iv_empty_view_for_has_pay, View::class.java)

private inline val AndroidExtensionsBase.iv_empty_view_for_need_pay: View get() = findViewByIdCached(this, R.id.iv_empty_view_for_need_pay, View::class.java)

private inline val AndroidExtensionsBase.rv_items: SlideRecyclerView get() = findViewByIdCached(this, R.id.rv_items, SlideRecyclerView::class.java)

private inline val AndroidExtensionsBase.title_bar: TitleBar get() = findViewByIdCached(this, R.id.title_bar, TitleBar::class.java)

private inline val AndroidExtensionsBase.tv_pay_hint: TextView get() = findViewByIdCached(this, R.id.tv_pay_hint, TextView::class.java)

/**
 * fab_add_event, rv_items and title_bar share their names with the first event record package. A
 * file that star-imports both packages gets an ambiguity error at each use of those names.
 */
val Activity.empty_view: FrameLayout get() = (this as AndroidExtensionsBase).empty_view

val Activity.fab_add_event: ImageButton get() = (this as AndroidExtensionsBase).fab_add_event

val Activity.iv_empty_view_for_has_pay: View get() = (this as AndroidExtensionsBase).iv_empty_view_for_has_pay

val Activity.iv_empty_view_for_need_pay: View get() = (this as AndroidExtensionsBase).iv_empty_view_for_need_pay

val Activity.rv_items: SlideRecyclerView get() = (this as AndroidExtensionsBase).rv_items

val Activity.title_bar: TitleBar get() = (this as AndroidExtensionsBase).title_bar

val Activity.tv_pay_hint: TextView get() = (this as AndroidExtensionsBase).tv_pay_hint

val Fragment.empty_view: FrameLayout get() = (this as AndroidExtensionsBase).empty_view

val Fragment.fab_add_event: ImageButton get() = (this as AndroidExtensionsBase).fab_add_event

val Fragment.iv_empty_view_for_has_pay: View get() = (this as AndroidExtensionsBase).iv_empty_view_for_has_pay

val Fragment.iv_empty_view_for_need_pay: View get() = (this as AndroidExtensionsBase).iv_empty_view_for_need_pay

val Fragment.rv_items: SlideRecyclerView get() = (this as AndroidExtensionsBase).rv_items

val Fragment.title_bar: TitleBar get() = (this as AndroidExtensionsBase).title_bar

val Fragment.tv_pay_hint: TextView get() = (this as AndroidExtensionsBase).tv_pay_hint
