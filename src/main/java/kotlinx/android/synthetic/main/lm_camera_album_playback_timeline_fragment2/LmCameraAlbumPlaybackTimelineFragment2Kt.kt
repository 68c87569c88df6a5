/*
 * Exposes thirteen view lookups by resource id as read-only extension properties. Each one is
 * declared for three receivers: a file-private set on AndroidExtensionsBase, and public sets on
 * Activity and on Fragment. Every getter passes the receiver, an id from R and the expected view
 * class to findViewByIdCached on AndroidExtensionsBase, so the Activity and Fragment versions
 * first cast their receiver to that type. The three sets match each other id for id and class for
 * class, so a change to one id or view type has to be repeated in all of them. No property has a
 * backing field, so each read runs the lookup call again.
 */
package kotlinx.android.synthetic.main.lm_camera_album_playback_timeline_fragment2

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.hjq.shape.layout.ShapeLinearLayout
import com.hjq.shape.view.ShapeView
import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R
import com.drabevan.module.camera.widget.eventruler.EventRulerView

/**
 * File-private forms for receivers that already are AndroidExtensionsBase, so they need no cast.
 * Being private, they cannot be reached outside this file; there, only the Activity and Fragment
 * forms below are visible. The receiver appears twice, once as the call target and once as the
 * first argument.
 */
private val AndroidExtensionsBase.event_ruler_view: EventRulerView
    get() = findViewByIdCached(this, R.id.event_ruler_view, EventRulerView::class.java)

private val AndroidExtensionsBase.iv_all_cameras: ImageView
    get() = findViewByIdCached(this, R.id.iv_all_cameras, ImageView::class.java)

private val AndroidExtensionsBase.ll_event_info: ShapeLinearLayout
    get() = findViewByIdCached(this, R.id.ll_event_info, ShapeLinearLayout::class.java)

private val AndroidExtensionsBase.mask_view: ShapeView
    get() = findViewByIdCached(this, R.id.mask_view, ShapeView::class.java)

private val AndroidExtensionsBase.next_btn: ImageView
    get() = findViewByIdCached(this, R.id.next_btn, ImageView::class.java)

private val AndroidExtensionsBase.pre_btn: ImageView
    get() = findViewByIdCached(this, R.id.pre_btn, ImageView::class.java)

private val AndroidExtensionsBase.public_tips_layout: ConstraintLayout
    get() = findViewByIdCached(this, R.id.public_tips_layout, ConstraintLayout::class.java)

/**
 * The declared property type and the class literal passed to the lookup are the same class, here
 * SwipeRefreshLayout. Changing one without the other makes the property's type disagree with the
 * class it asks for.
 */
private val AndroidExtensionsBase.swipe_refresh_layout: SwipeRefreshLayout
    get() = findViewByIdCached(this, R.id.swipe_refresh_layout, SwipeRefreshLayout::class.java)

private val AndroidExtensionsBase.switch_event_btn: LinearLayout
    get() = findViewByIdCached(this, R.id.switch_event_btn, LinearLayout::class.java)

private val AndroidExtensionsBase.tv_btn: TextView
    get() = findViewByIdCached(this, R.id.tv_btn, TextView::class.java)

private val AndroidExtensionsBase.tv_event: TextView
    get() = findViewByIdCached(this, R.id.tv_event, TextView::class.java)

private val AndroidExtensionsBase.tv_position_device: TextView
    get() = findViewByIdCached(this, R.id.tv_position_device, TextView::class.java)

private val AndroidExtensionsBase.tv_tips: TextView
    get() = findViewByIdCached(this, R.id.tv_tips, TextView::class.java)

/**
 * Activity forms. The Activity must also implement AndroidExtensionsBase, otherwise the `as` cast
 * throws ClassCastException before any lookup happens.
 */
val Activity.event_ruler_view: EventRulerView
    get() {
        // The cast result is kept in a local so that the same object serves as both the call
        // target and the first argument of findViewByIdCached.
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.event_ruler_view, EventRulerView::class.java)
    }

val Activity.iv_all_cameras: ImageView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.iv_all_cameras, ImageView::class.java)
    }

val Activity.ll_event_info: ShapeLinearLayout
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.ll_event_info, ShapeLinearLayout::class.java)
    }

val Activity.mask_view: ShapeView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.mask_view, ShapeView::class.java)
    }

val Activity.next_btn: ImageView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.next_btn, ImageView::class.java)
    }

val Activity.pre_btn: ImageView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.pre_btn, ImageView::class.java)
    }

val Activity.public_tips_layout: ConstraintLayout
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.public_tips_layout, ConstraintLayout::class.java)
    }

/**
 * Each read repeats the cast and the lookup. A caller that touches this layout many times in a row
 * can keep the returned SwipeRefreshLayout in a local instead.
 */
val Activity.swipe_refresh_layout: SwipeRefreshLayout
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.swipe_refresh_layout, SwipeRefreshLayout::class.java)
    }

val Activity.switch_event_btn: LinearLayout
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.switch_event_btn, LinearLayout::class.java)
    }

val Activity.tv_btn: TextView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_btn, TextView::class.java)
    }

val Activity.tv_event: TextView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_event, TextView::class.java)
    }

val Activity.tv_position_device: TextView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_position_device, TextView::class.java)
    }

val Activity.tv_tips: TextView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_tips, TextView::class.java)
    }

/**
 * Fragment forms follow the same rule as the Activity ones. The cast is applied to the Fragment
 * receiver itself, not to its host activity or root view, so the Fragment class must implement
 * AndroidExtensionsBase.
 */
val Fragment.event_ruler_view: EventRulerView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.event_ruler_view, EventRulerView::class.java)
    }

val Fragment.iv_all_cameras: ImageView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.iv_all_cameras, ImageView::class.java)
    }

val Fragment.ll_event_info: ShapeLinearLayout
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.ll_event_info, ShapeLinearLayout::class.java)
    }

val Fragment.mask_view: ShapeView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.mask_view, ShapeView::class.java)
    }

val Fragment.next_btn: ImageView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.next_btn, ImageView::class.java)
    }

val Fragment.pre_btn: ImageView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.pre_btn, ImageView::class.java)
    }

/**
 * The id R.id.public_tips_layout and the class ConstraintLayout here must match the Activity
 * property of the same name above. Otherwise the two receivers would return different view types
 * for one name.
 */
val Fragment.public_tips_layout: ConstraintLayout
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.public_tips_layout, ConstraintLayout::class.java)
    }

val Fragment.swipe_refresh_layout: SwipeRefreshLayout
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.swipe_refresh_layout, SwipeRefreshLayout::class.java)
    }

val Fragment.switch_event_btn: LinearLayout
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.switch_event_btn, LinearLayout::class.java)
    }

val Fragment.tv_btn: TextView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_btn, TextView::class.java)
    }

val Fragment.tv_event: TextView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_event, TextView::class.java)
    }

val Fragment.tv_position_device: TextView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_position_device, TextView::class.java)
    }

/**
 * This is the last of the thirteen Fragment properties. Adding a new id means adding a private, an
 * Activity and a Fragment property here, plus a View property in the view package, to keep all
 * four sets aligned.
 */
val Fragment.tv_tips: TextView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_tips, TextView::class.java)
    }
