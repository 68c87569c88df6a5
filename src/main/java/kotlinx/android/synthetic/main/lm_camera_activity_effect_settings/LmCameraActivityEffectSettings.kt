/*
 * Exposes twenty-seven views from the camera module's R.id table as typed, read-only extension
 * properties, each declared three times: on Activity, on Fragment, and privately on
 * AndroidExtensionsBase. None of these getters has a backing field, so every read runs again and
 * passes the receiver, an id and the expected view class to findViewByIdCached, returning its
 * result as the declared type. The Activity and Fragment versions first cast their receiver with
 * `as`, so they work only on subclasses that also implement AndroidExtensionsBase. No property
 * calls another; they share only findViewByIdCached and the R ids, and this file sets no call
 * order of its own.
 */
package kotlinx.android.synthetic.main.lm_camera_activity_effect_settings

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment

import com.google.android.material.appbar.AppBarLayout
import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R
import com.drabevan.module.camera.VideoCardView
import com.drabevan.module.camera.ui.LmCameraCustomSeekBar

/**
 * Kotlin picks this Activity version or the Fragment version of the same name from the receiver's
 * static type. Code that holds an Activity always reaches this getter, even when the object is
 * also an AndroidExtensionsBase.
 */
val Activity.public_appbar: AppBarLayout
    get() {
        // The `as` cast throws ClassCastException when the Activity does not implement
        // AndroidExtensionsBase. That exception happens before any lookup, so it is the first
        // failure a caller sees when reading this property on an unsupported Activity.
        val base = this as AndroidExtensionsBase
        // The same object is both the receiver of findViewByIdCached and its first argument. The
        // class literal must match the view type declared in the layout, because the return type
        // is fixed at AppBarLayout and every caller depends on it.
        return base.findViewByIdCached(base, R.id.public_appbar, AppBarLayout::class.java)
    }

/**
 * Every Activity getter from here to framelayout repeats the cast-then-lookup pattern above. A
 * change to how views are fetched has to be made in each of the twenty-seven Activity getters and
 * again in the Fragment and private copies.
 */
val Activity.public_toolbar_back: FrameLayout
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.public_toolbar_back, FrameLayout::class.java)
    }

/**
 * This is typed as ImageView, so the id must name an ImageView or a subclass in whatever layout
 * the receiver shows.
 */
val Activity.public_nav: ImageView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.public_nav, ImageView::class.java)
    }

val Activity.public_toolbar_title: TextView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.public_toolbar_title, TextView::class.java)
    }

val Activity.public_toolbar_right: TextView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.public_toolbar_right, TextView::class.java)
    }

/**
 * This uses androidx.appcompat.widget.Toolbar, not android.widget.Toolbar. Switching the layout to
 * the platform toolbar would require changing both the import and the class literal here.
 */
val Activity.public_toolbar: Toolbar
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.public_toolbar, Toolbar::class.java)
    }

/**
 * ConstraintLayout containers such as this one, clDay and clNight are returned as the layout class
 * itself, so callers get ConstraintLayout methods without casting.
 */
val Activity.clAutoSwitch: ConstraintLayout
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.clAutoSwitch, ConstraintLayout::class.java)
    }

/**
 * This is android.widget.Switch, not an AppCompat or Material switch. The class literal and the
 * declared type must change together if the widget in the layout changes.
 */
val Activity.switch_cloud_video: Switch
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.switch_cloud_video, Switch::class.java)
    }

val Activity.tv_cloud_video: TextView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_cloud_video, TextView::class.java)
    }

/**
 * Typed only as View, so callers can use just the base View API on it. The same holds for space2,
 * viewDay, viewNight and view2.
 */
val Activity.space: View
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.space, View::class.java)
    }

val Activity.tvDayLight: TextView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tvDayLight, TextView::class.java)
    }

val Activity.tvDayLightTitle: TextView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tvDayLightTitle, TextView::class.java)
    }

val Activity.tvDayLightValue: TextView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tvDayLightValue, TextView::class.java)
    }

val Activity.viewDay: View
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.viewDay, View::class.java)
    }

val Activity.clDay: ConstraintLayout
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.clDay, ConstraintLayout::class.java)
    }

/**
 * Returns the module's own LmCameraCustomSeekBar type. If the layout used a plain SeekBar under
 * this id, the declared type here would no longer match that view.
 */
val Activity.seekDay: LmCameraCustomSeekBar
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.seekDay, LmCameraCustomSeekBar::class.java)
    }

val Activity.space2: View
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.space2, View::class.java)
    }

val Activity.tvNightLight: TextView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tvNightLight, TextView::class.java)
    }

val Activity.tvNightLightTitle: TextView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tvNightLightTitle, TextView::class.java)
    }

val Activity.tvNightLightValue: TextView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tvNightLightValue, TextView::class.java)
    }

val Activity.viewNight: View
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.viewNight, View::class.java)
    }

val Activity.clNight: ConstraintLayout
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.clNight, ConstraintLayout::class.java)
    }

/**
 * Mirrors seekDay, but for the seekNight id. Both share the same custom class, so a change to that
 * class affects both getters.
 */
val Activity.seekNight: LmCameraCustomSeekBar
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.seekNight, LmCameraCustomSeekBar::class.java)
    }

val Activity.view2: View
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.view2, View::class.java)
    }

/**
 * VideoCardView comes from com.drabevan.module.camera, so this getter depends on that class being
 * present in the module.
 */
val Activity.card_view: VideoCardView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.card_view, VideoCardView::class.java)
    }

/**
 * A ConstraintLayout Group is a helper that applies visibility and elevation changes to the views
 * it references. Reading this property gives callers that helper object, not a container holding
 * child views.
 */
val Activity.group: Group
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.group, Group::class.java)
    }

/**
 * This is the last Activity getter. The Fragment block below declares the same twenty-seven names,
 * ids and types in the same order.
 */
val Activity.framelayout: FrameLayout
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.framelayout, FrameLayout::class.java)
    }

/**
 * Fragment counterpart of the Activity getter with the same name. The receiver is a Fragment, but
 * the lookup still goes entirely through the AndroidExtensionsBase view of that Fragment.
 */
val Fragment.public_appbar: AppBarLayout
    get() {
        // The cast succeeds only for Fragment subclasses that implement AndroidExtensionsBase. Any
        // other Fragment throws ClassCastException on every read of any property in this block.
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.public_appbar, AppBarLayout::class.java)
    }

val Fragment.public_toolbar_back: FrameLayout
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.public_toolbar_back, FrameLayout::class.java)
    }

val Fragment.public_nav: ImageView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.public_nav, ImageView::class.java)
    }

val Fragment.public_toolbar_title: TextView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.public_toolbar_title, TextView::class.java)
    }

val Fragment.public_toolbar_right: TextView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.public_toolbar_right, TextView::class.java)
    }

val Fragment.public_toolbar: Toolbar
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.public_toolbar, Toolbar::class.java)
    }

/**
 * As in the Activity block, each Fragment getter looks the view up again on every read, because
 * the property has no backing field.
 */
val Fragment.clAutoSwitch: ConstraintLayout
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.clAutoSwitch, ConstraintLayout::class.java)
    }

/**
 * Same Switch type as the Activity version. Keep the two versions in step when changing the widget
 * type.
 */
val Fragment.switch_cloud_video: Switch
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.switch_cloud_video, Switch::class.java)
    }

val Fragment.tv_cloud_video: TextView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_cloud_video, TextView::class.java)
    }

val Fragment.space: View
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.space, View::class.java)
    }

val Fragment.tvDayLight: TextView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tvDayLight, TextView::class.java)
    }

val Fragment.tvDayLightTitle: TextView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tvDayLightTitle, TextView::class.java)
    }

val Fragment.tvDayLightValue: TextView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tvDayLightValue, TextView::class.java)
    }

val Fragment.viewDay: View
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.viewDay, View::class.java)
    }

val Fragment.clDay: ConstraintLayout
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.clDay, ConstraintLayout::class.java)
    }

/**
 * Same custom seek-bar type as the Activity seekDay. Both versions must change together if the
 * view class changes.
 */
val Fragment.seekDay: LmCameraCustomSeekBar
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.seekDay, LmCameraCustomSeekBar::class.java)
    }

val Fragment.space2: View
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.space2, View::class.java)
    }

val Fragment.tvNightLight: TextView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tvNightLight, TextView::class.java)
    }

val Fragment.tvNightLightTitle: TextView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tvNightLightTitle, TextView::class.java)
    }

val Fragment.tvNightLightValue: TextView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tvNightLightValue, TextView::class.java)
    }

val Fragment.viewNight: View
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.viewNight, View::class.java)
    }

val Fragment.clNight: ConstraintLayout
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.clNight, ConstraintLayout::class.java)
    }

/**
 * Fragment version of seekNight, identical to the Activity getter apart from its receiver type.
 */
val Fragment.seekNight: LmCameraCustomSeekBar
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.seekNight, LmCameraCustomSeekBar::class.java)
    }

val Fragment.view2: View
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.view2, View::class.java)
    }

val Fragment.card_view: VideoCardView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.card_view, VideoCardView::class.java)
    }

val Fragment.group: Group
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.group, Group::class.java)
    }

/**
 * This is the last Fragment getter. Adding a view to the layout means adding a matching getter to
 * the Activity, Fragment and private blocks.
 */
val Fragment.framelayout: FrameLayout
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.framelayout, FrameLayout::class.java)
    }

/**
 * The private modifier limits these AndroidExtensionsBase getters to this file. Because the
 * receiver already has the right type, they skip the cast and cannot throw ClassCastException the
 * way the Activity and Fragment versions can.
 */
private val AndroidExtensionsBase.public_appbar: AppBarLayout
    get() {
        // Passes `this` as the first argument, which is the same object the public getters pass
        // after their cast. Both paths therefore give findViewByIdCached identical inputs.
        return findViewByIdCached(this, R.id.public_appbar, AppBarLayout::class.java)
    }

private val AndroidExtensionsBase.public_toolbar_back: FrameLayout
    get() {
        return findViewByIdCached(this, R.id.public_toolbar_back, FrameLayout::class.java)
    }

private val AndroidExtensionsBase.public_nav: ImageView
    get() {
        return findViewByIdCached(this, R.id.public_nav, ImageView::class.java)
    }

private val AndroidExtensionsBase.public_toolbar_title: TextView
    get() {
        return findViewByIdCached(this, R.id.public_toolbar_title, TextView::class.java)
    }

private val AndroidExtensionsBase.public_toolbar_right: TextView
    get() {
        return findViewByIdCached(this, R.id.public_toolbar_right, TextView::class.java)
    }

private val AndroidExtensionsBase.public_toolbar: Toolbar
    get() {
        return findViewByIdCached(this, R.id.public_toolbar, Toolbar::class.java)
    }

/**
 * Same id and class as the public clAutoSwitch getters. Only the receiver type and the
 * file-private visibility differ.
 */
private val AndroidExtensionsBase.clAutoSwitch: ConstraintLayout
    get() {
        return findViewByIdCached(this, R.id.clAutoSwitch, ConstraintLayout::class.java)
    }

private val AndroidExtensionsBase.switch_cloud_video: Switch
    get() {
        return findViewByIdCached(this, R.id.switch_cloud_video, Switch::class.java)
    }

private val AndroidExtensionsBase.tv_cloud_video: TextView
    get() {
        return findViewByIdCached(this, R.id.tv_cloud_video, TextView::class.java)
    }

private val AndroidExtensionsBase.space: View
    get() {
        return findViewByIdCached(this, R.id.space, View::class.java)
    }

private val AndroidExtensionsBase.tvDayLight: TextView
    get() {
        return findViewByIdCached(this, R.id.tvDayLight, TextView::class.java)
    }

private val AndroidExtensionsBase.tvDayLightTitle: TextView
    get() {
        return findViewByIdCached(this, R.id.tvDayLightTitle, TextView::class.java)
    }

private val AndroidExtensionsBase.tvDayLightValue: TextView
    get() {
        return findViewByIdCached(this, R.id.tvDayLightValue, TextView::class.java)
    }

private val AndroidExtensionsBase.viewDay: View
    get() {
        return findViewByIdCached(this, R.id.viewDay, View::class.java)
    }

private val AndroidExtensionsBase.clDay: ConstraintLayout
    get() {
        return findViewByIdCached(this, R.id.clDay, ConstraintLayout::class.java)
    }

/**
 * Uses the same LmCameraCustomSeekBar class literal as the public seekDay getters, so all three
 * versions return the same type.
 */
private val AndroidExtensionsBase.seekDay: LmCameraCustomSeekBar
    get() {
        return findViewByIdCached(this, R.id.seekDay, LmCameraCustomSeekBar::class.java)
    }

private val AndroidExtensionsBase.space2: View
    get() {
        return findViewByIdCached(this, R.id.space2, View::class.java)
    }

private val AndroidExtensionsBase.tvNightLight: TextView
    get() {
        return findViewByIdCached(this, R.id.tvNightLight, TextView::class.java)
    }

private val AndroidExtensionsBase.tvNightLightTitle: TextView
    get() {
        return findViewByIdCached(this, R.id.tvNightLightTitle, TextView::class.java)
    }

private val AndroidExtensionsBase.tvNightLightValue: TextView
    get() {
        return findViewByIdCached(this, R.id.tvNightLightValue, TextView::class.java)
    }

private val AndroidExtensionsBase.viewNight: View
    get() {
        return findViewByIdCached(this, R.id.viewNight, View::class.java)
    }

private val AndroidExtensionsBase.clNight: ConstraintLayout
    get() {
        return findViewByIdCached(this, R.id.clNight, ConstraintLayout::class.java)
    }

private val AndroidExtensionsBase.seekNight: LmCameraCustomSeekBar
    get() {
        return findViewByIdCached(this, R.id.seekNight, LmCameraCustomSeekBar::class.java)
    }

private val AndroidExtensionsBase.view2: View
    get() {
        return findViewByIdCached(this, R.id.view2, View::class.java)
    }

private val AndroidExtensionsBase.card_view: VideoCardView
    get() {
        return findViewByIdCached(this, R.id.card_view, VideoCardView::class.java)
    }

/**
 * The same Group helper as the public getters, reached without a cast.
 */
private val AndroidExtensionsBase.group: Group
    get() {
        return findViewByIdCached(this, R.id.group, Group::class.java)
    }

/**
 * This is the last private getter. The set of ids here matches the Activity and Fragment blocks
 * one to one.
 */
private val AndroidExtensionsBase.framelayout: FrameLayout
    get() {
        return findViewByIdCached(this, R.id.framelayout, FrameLayout::class.java)
    }
