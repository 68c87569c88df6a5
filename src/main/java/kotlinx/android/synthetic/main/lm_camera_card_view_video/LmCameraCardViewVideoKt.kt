/*
 * Exposes the widgets of the video camera card layout as extension properties in three groups:
 * private ones on AndroidExtensionsBase, and public ones on Activity and on Fragment. Each group
 * holds the same fourteen ids with the same classes. Every getter resolves its widget through
 * findViewByIdCached on AndroidExtensionsBase. It passes the owner twice, once as the call target
 * and once as the first argument, along with a resource id and the expected class. The Activity
 * and Fragment forms first cast their receiver to AndroidExtensionsBase. They may therefore only
 * be read on an Activity or Fragment that implements that type; any other receiver fails with
 * ClassCastException at read time.
 */
package kotlinx.android.synthetic.main.lm_camera_card_view_video

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R

/**
 * This private form is for receivers already typed as AndroidExtensionsBase, so no cast is needed
 * and no ClassCastException can arise. It is visible only inside this file.
 */
private val AndroidExtensionsBase.black_view: View

    get() = this.findViewByIdCached(this, R.id.black_view, View::class.java)

private val AndroidExtensionsBase.fl_loading: FrameLayout

    get() = this.findViewByIdCached(this, R.id.fl_loading, FrameLayout::class.java)

private val AndroidExtensionsBase.fl_play_on_disconnect: FrameLayout

    get() = this.findViewByIdCached(this, R.id.fl_play_on_disconnect, FrameLayout::class.java)

private val AndroidExtensionsBase.iv_abnormal_icon: ImageView

    get() = this.findViewByIdCached(this, R.id.iv_abnormal_icon, ImageView::class.java)

private val AndroidExtensionsBase.iv_play_on_disconnect: ImageView

    get() = this.findViewByIdCached(this, R.id.iv_play_on_disconnect, ImageView::class.java)

private val AndroidExtensionsBase.layout_surface_view_contain: FrameLayout

    get() = this.findViewByIdCached(this, R.id.layout_surface_view_contain, FrameLayout::class.java)

private val AndroidExtensionsBase.layout_video: ConstraintLayout

    get() = this.findViewByIdCached(this, R.id.layout_video, ConstraintLayout::class.java)

/**
 * This property is typed FrameLayout in all three groups of this file. The view-based accessors
 * for the sb_img layout type R.id.layout_video_container as ConstraintLayout, so code moved
 * between the two packages must change its expected type.
 */
private val AndroidExtensionsBase.layout_video_container: FrameLayout

    get() = this.findViewByIdCached(this, R.id.layout_video_container, FrameLayout::class.java)

private val AndroidExtensionsBase.rl_abnormal_layout: LinearLayout

    get() = this.findViewByIdCached(this, R.id.rl_abnormal_layout, LinearLayout::class.java)

private val AndroidExtensionsBase.simple_loading: ProgressBar

    get() = this.findViewByIdCached(this, R.id.simple_loading, ProgressBar::class.java)

private val AndroidExtensionsBase.tv_abnormal: TextView

    get() = this.findViewByIdCached(this, R.id.tv_abnormal, TextView::class.java)

private val AndroidExtensionsBase.tv_btn: TextView

    get() = this.findViewByIdCached(this, R.id.tv_btn, TextView::class.java)

private val AndroidExtensionsBase.tv_not_wifi_hint: TextView

    get() = this.findViewByIdCached(this, R.id.tv_not_wifi_hint, TextView::class.java)

/**
 * This is the last private accessor. The public Activity and Fragment groups below repeat the same
 * ids and classes; they differ only in the receiver and the cast.
 */
private val AndroidExtensionsBase.tv_privacy_hint: TextView

    get() = this.findViewByIdCached(this, R.id.tv_privacy_hint, TextView::class.java)

/**
 * The cast is not checked at compile time. An Activity that does not implement
 * AndroidExtensionsBase compiles, but it throws ClassCastException the first time this property is
 * read.
 */
public val Activity.black_view: View

    get() {
            // this appears twice and both refer to the same Activity instance. The cast form is
            // the object findViewByIdCached is called on, and the uncast form is its first
            // argument.
            return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.black_view, View::class.java)
        }

public val Activity.fl_loading: FrameLayout

    get() {
            return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.fl_loading, FrameLayout::class.java)
        }

public val Activity.fl_play_on_disconnect: FrameLayout

    get() {
            return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.fl_play_on_disconnect, FrameLayout::class.java)
        }

public val Activity.iv_abnormal_icon: ImageView

    get() {
            return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_abnormal_icon, ImageView::class.java)
        }

public val Activity.iv_play_on_disconnect: ImageView

    get() {
            return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_play_on_disconnect, ImageView::class.java)
        }

public val Activity.layout_surface_view_contain: FrameLayout

    get() {
            return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.layout_surface_view_contain, FrameLayout::class.java)
        }

public val Activity.layout_video: ConstraintLayout

    get() {
            return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.layout_video, ConstraintLayout::class.java)
        }

/**
 * This returns FrameLayout for layout_video_container, matching the private and Fragment forms in
 * this file. Callers can switch between owner kinds without changing the expected type.
 */
public val Activity.layout_video_container: FrameLayout

    get() {
            return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.layout_video_container, FrameLayout::class.java)
        }

public val Activity.rl_abnormal_layout: LinearLayout

    get() {
            return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.rl_abnormal_layout, LinearLayout::class.java)
        }

public val Activity.simple_loading: ProgressBar

    get() {
            return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.simple_loading, ProgressBar::class.java)
        }

public val Activity.tv_abnormal: TextView

    get() {
            return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_abnormal, TextView::class.java)
        }

public val Activity.tv_btn: TextView

    get() {
            return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_btn, TextView::class.java)
        }

public val Activity.tv_not_wifi_hint: TextView

    get() {
            return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_not_wifi_hint, TextView::class.java)
        }

public val Activity.tv_privacy_hint: TextView

    get() {
            return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_privacy_hint, TextView::class.java)
        }

/**
 * This is the Fragment form of the same lookup. The Fragment must implement AndroidExtensionsBase,
 * or the cast throws ClassCastException when the property is read.
 */
public val Fragment.black_view: View

    get() {
            // findViewByIdCached receives a Fragment as its first argument here, while the
            // Activity group passes an Activity. Its first parameter therefore has to accept both
            // owner kinds for this file to compile.
            return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.black_view, View::class.java)
        }

public val Fragment.fl_loading: FrameLayout

    get() {
            return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.fl_loading, FrameLayout::class.java)
        }

public val Fragment.fl_play_on_disconnect: FrameLayout

    get() {
            return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.fl_play_on_disconnect, FrameLayout::class.java)
        }

public val Fragment.iv_abnormal_icon: ImageView

    get() {
            return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_abnormal_icon, ImageView::class.java)
        }

public val Fragment.iv_play_on_disconnect: ImageView

    get() {
            return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_play_on_disconnect, ImageView::class.java)
        }

public val Fragment.layout_surface_view_contain: FrameLayout

    get() {
            return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.layout_surface_view_contain, FrameLayout::class.java)
        }

public val Fragment.layout_video: ConstraintLayout

    get() {
            return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.layout_video, ConstraintLayout::class.java)
        }

public val Fragment.layout_video_container: FrameLayout

    get() {
            return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.layout_video_container, FrameLayout::class.java)
        }

public val Fragment.rl_abnormal_layout: LinearLayout

    get() {
            return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.rl_abnormal_layout, LinearLayout::class.java)
        }

public val Fragment.simple_loading: ProgressBar

    get() {
            return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.simple_loading, ProgressBar::class.java)
        }

public val Fragment.tv_abnormal: TextView

    get() {
            return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_abnormal, TextView::class.java)
        }

public val Fragment.tv_btn: TextView

    get() {
            return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_btn, TextView::class.java)
        }

public val Fragment.tv_not_wifi_hint: TextView

    get() {
            return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_not_wifi_hint, TextView::class.java)
        }

/**
 * This is the final accessor. A new widget must be added to all three groups, with the same id and
 * class, if every owner kind is to reach it.
 */
public val Fragment.tv_privacy_hint: TextView

    get() {
            return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_privacy_hint, TextView::class.java)
        }
