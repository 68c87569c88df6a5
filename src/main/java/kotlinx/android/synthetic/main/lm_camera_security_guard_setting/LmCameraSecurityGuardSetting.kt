/*
 * Gives typed, named access by id to the views of one screen layout, as Kotlin extension
 * properties on three receivers. Each property has only a custom getter, so every read calls
 * findViewByIdCached with the receiver, an id from the camera module's R class and the expected
 * view class, and returns the result under the declared type. The private AndroidExtensionsBase
 * set is visible only inside this file. The public Activity and Fragment sets first cast their
 * receiver to AndroidExtensionsBase. The same twenty-two names appear in each set, and Kotlin
 * picks the set by the static type of the receiver at the call site.
 */
package kotlinx.android.synthetic.main.lm_camera_security_guard_setting

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.appbar.AppBarLayout
import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R
import com.drabevan.module.camera.widget.CameraNeedPayForServiceWidget

/**
 * Here the receiver already is an AndroidExtensionsBase, so no cast is needed, and the same object
 * is both the call target and the first argument. No property in this file has a backing field, so
 * any reuse of a found view is up to findViewByIdCached.
 */
private val AndroidExtensionsBase.constraintLayout_default: ConstraintLayout
    get() = findViewByIdCached(this, R.id.constraintLayout_default, ConstraintLayout::class.java)

private val AndroidExtensionsBase.event_color_title: TextView
    get() = findViewByIdCached(this, R.id.event_color_title, TextView::class.java)

private val AndroidExtensionsBase.event_item_recycler_view: RecyclerView
    get() = findViewByIdCached(this, R.id.event_item_recycler_view, RecyclerView::class.java)

/**
 * Group is the ConstraintLayout helper that applies visibility and elevation to the views it
 * references by id. It is fetched here like any other view, so changing its visibility acts on
 * those referenced views, not on a view of its own.
 */
private val AndroidExtensionsBase.group_sub_divider_default: Group
    get() = findViewByIdCached(this, R.id.group_sub_divider_default, Group::class.java)

private val AndroidExtensionsBase.iv_divide_line_default: ImageView
    get() = findViewByIdCached(this, R.id.iv_divide_line_default, ImageView::class.java)

private val AndroidExtensionsBase.iv_icon_default: ImageView
    get() = findViewByIdCached(this, R.id.iv_icon_default, ImageView::class.java)

private val AndroidExtensionsBase.iv_switch: ImageView
    get() = findViewByIdCached(this, R.id.iv_switch, ImageView::class.java)

private val AndroidExtensionsBase.layout_content: LinearLayout
    get() = findViewByIdCached(this, R.id.layout_content, LinearLayout::class.java)

/**
 * This type comes from the camera module's own widget package rather than the platform or
 * androidx. Because the getter declares that exact class, callers reach its own members without
 * casting.
 */
private val AndroidExtensionsBase.need_pay_widget: CameraNeedPayForServiceWidget
    get() = findViewByIdCached(this, R.id.need_pay_widget, CameraNeedPayForServiceWidget::class.java)

private val AndroidExtensionsBase.pole_left_default: View
    get() = findViewByIdCached(this, R.id.pole_left_default, View::class.java)

/**
 * The public_ ids (app bar, nav, toolbar, back frame, title) are looked up by numeric id alone.
 * Nothing here ties them to this one layout, so a view with the same id in whatever hierarchy the
 * receiver holds answers to these properties.
 */
private val AndroidExtensionsBase.public_appbar: AppBarLayout
    get() = findViewByIdCached(this, R.id.public_appbar, AppBarLayout::class.java)

private val AndroidExtensionsBase.public_nav: ImageView
    get() = findViewByIdCached(this, R.id.public_nav, ImageView::class.java)

private val AndroidExtensionsBase.public_toolbar: Toolbar
    get() = findViewByIdCached(this, R.id.public_toolbar, Toolbar::class.java)

private val AndroidExtensionsBase.public_toolbar_back: FrameLayout
    get() = findViewByIdCached(this, R.id.public_toolbar_back, FrameLayout::class.java)

private val AndroidExtensionsBase.public_toolbar_title: TextView
    get() = findViewByIdCached(this, R.id.public_toolbar_title, TextView::class.java)

/**
 * Typed as plain View, as are sub_divider_default, pole_left_default and view_cover. Callers get
 * only View members such as visibility and layout params, with no narrower API.
 */
private val AndroidExtensionsBase.rtsp_switch_divide_line: View
    get() = findViewByIdCached(this, R.id.rtsp_switch_divide_line, View::class.java)

private val AndroidExtensionsBase.sub_divider_default: View
    get() = findViewByIdCached(this, R.id.sub_divider_default, View::class.java)

private val AndroidExtensionsBase.tv_right_desc_default: TextView
    get() = findViewByIdCached(this, R.id.tv_right_desc_default, TextView::class.java)

private val AndroidExtensionsBase.tv_rtsp_switch: TextView
    get() = findViewByIdCached(this, R.id.tv_rtsp_switch, TextView::class.java)

private val AndroidExtensionsBase.tv_sub_title_default: TextView
    get() = findViewByIdCached(this, R.id.tv_sub_title_default, TextView::class.java)

private val AndroidExtensionsBase.tv_sub_title_suffix_default: TextView
    get() = findViewByIdCached(this, R.id.tv_sub_title_suffix_default, TextView::class.java)

private val AndroidExtensionsBase.view_cover: View
    get() = findViewByIdCached(this, R.id.view_cover, View::class.java)

/**
 * Precondition: the Activity must also implement AndroidExtensionsBase, or the as cast throws
 * ClassCastException on the first read. The cast does not rebind this, so the Activity itself is
 * passed as the first argument. For example, activity.event_color_title becomes
 * findViewByIdCached(activity, R.id.event_color_title, TextView::class.java).
 */
val Activity.constraintLayout_default: ConstraintLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.constraintLayout_default, ConstraintLayout::class.java)

val Activity.event_color_title: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.event_color_title, TextView::class.java)

val Activity.event_item_recycler_view: RecyclerView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.event_item_recycler_view, RecyclerView::class.java)

val Activity.group_sub_divider_default: Group
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.group_sub_divider_default, Group::class.java)

val Activity.iv_divide_line_default: ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_divide_line_default, ImageView::class.java)

val Activity.iv_icon_default: ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_icon_default, ImageView::class.java)

/**
 * iv_switch and tv_rtsp_switch use separate ids, so reading both makes two independent calls. Each
 * read repeats its call because nothing is stored here, so keep the result in a local when it is
 * used many times in a row.
 */
val Activity.iv_switch: ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_switch, ImageView::class.java)

val Activity.layout_content: LinearLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.layout_content, LinearLayout::class.java)

/**
 * Same widget class as the private need_pay_widget. The Activity form differs only in the cast and
 * in passing the Activity as the receiver argument.
 */
val Activity.need_pay_widget: CameraNeedPayForServiceWidget
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.need_pay_widget, CameraNeedPayForServiceWidget::class.java)

val Activity.pole_left_default: View
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.pole_left_default, View::class.java)

val Activity.public_appbar: AppBarLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.public_appbar, AppBarLayout::class.java)

val Activity.public_nav: ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.public_nav, ImageView::class.java)

val Activity.public_toolbar: Toolbar
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.public_toolbar, Toolbar::class.java)

val Activity.public_toolbar_back: FrameLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.public_toolbar_back, FrameLayout::class.java)

val Activity.public_toolbar_title: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.public_toolbar_title, TextView::class.java)

val Activity.rtsp_switch_divide_line: View
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.rtsp_switch_divide_line, View::class.java)

val Activity.sub_divider_default: View
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.sub_divider_default, View::class.java)

val Activity.tv_right_desc_default: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_right_desc_default, TextView::class.java)

val Activity.tv_rtsp_switch: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_rtsp_switch, TextView::class.java)

val Activity.tv_sub_title_default: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_sub_title_default, TextView::class.java)

val Activity.tv_sub_title_suffix_default: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_sub_title_suffix_default, TextView::class.java)

val Activity.view_cover: View
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.view_cover, View::class.java)

/**
 * The same cast precondition applies to the Fragment, which must implement AndroidExtensionsBase.
 * The Fragment itself is passed, so findViewByIdCached alone decides what a read returns before
 * the fragment's view exists or after it is gone.
 */
val Fragment.constraintLayout_default: ConstraintLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.constraintLayout_default, ConstraintLayout::class.java)

val Fragment.event_color_title: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.event_color_title, TextView::class.java)

val Fragment.event_item_recycler_view: RecyclerView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.event_item_recycler_view, RecyclerView::class.java)

/**
 * Fragment form of the Group lookup. Toggling it still drives the visibility of every view the
 * Group references inside the fragment's layout.
 */
val Fragment.group_sub_divider_default: Group
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.group_sub_divider_default, Group::class.java)

val Fragment.iv_divide_line_default: ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_divide_line_default, ImageView::class.java)

val Fragment.iv_icon_default: ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_icon_default, ImageView::class.java)

val Fragment.iv_switch: ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_switch, ImageView::class.java)

val Fragment.layout_content: LinearLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.layout_content, LinearLayout::class.java)

/**
 * A Fragment and its host Activity can both expose need_pay_widget. Which view a call gets depends
 * on the receiver expression written, not on which screen is showing.
 */
val Fragment.need_pay_widget: CameraNeedPayForServiceWidget
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.need_pay_widget, CameraNeedPayForServiceWidget::class.java)

val Fragment.pole_left_default: View
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.pole_left_default, View::class.java)

val Fragment.public_appbar: AppBarLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.public_appbar, AppBarLayout::class.java)

val Fragment.public_nav: ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.public_nav, ImageView::class.java)

val Fragment.public_toolbar: Toolbar
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.public_toolbar, Toolbar::class.java)

val Fragment.public_toolbar_back: FrameLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.public_toolbar_back, FrameLayout::class.java)

val Fragment.public_toolbar_title: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.public_toolbar_title, TextView::class.java)

val Fragment.rtsp_switch_divide_line: View
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.rtsp_switch_divide_line, View::class.java)

val Fragment.sub_divider_default: View
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.sub_divider_default, View::class.java)

val Fragment.tv_right_desc_default: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_right_desc_default, TextView::class.java)

val Fragment.tv_rtsp_switch: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_rtsp_switch, TextView::class.java)

val Fragment.tv_sub_title_default: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_sub_title_default, TextView::class.java)

val Fragment.tv_sub_title_suffix_default: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_sub_title_suffix_default, TextView::class.java)

/**
 * Last Fragment property. A view added to the layout needs an entry in each of the three groups,
 * with the same id and class, to be reachable from every kind of receiver.
 */
val Fragment.view_cover: View
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.view_cover, View::class.java)
