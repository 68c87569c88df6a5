/*
 * Offers the same thirteen id-to-view lookups as extension properties on any View, so the search
 * starts from a given View rather than from an Activity or Fragment. Each getter hands the
 * receiver View, the id and the expected class to KaceViewUtils.findViewById. No cast to
 * AndroidExtensionsBase is involved, and there is no private variant.
 */
package kotlinx.android.synthetic.main.lm_camera_album_playback_timeline_fragment2.view

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.hjq.shape.layout.ShapeLinearLayout
import com.hjq.shape.view.ShapeView
import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.R
import com.drabevan.module.camera.widget.eventruler.EventRulerView

/**
 * The property has no backing field, so every read calls KaceViewUtils.findViewById again with
 * this View as the starting point.
 */
val View.event_ruler_view: EventRulerView
    get() = KaceViewUtils.findViewById(this, R.id.event_ruler_view, EventRulerView::class.java)

val View.iv_all_cameras: ImageView
    get() = KaceViewUtils.findViewById(this, R.id.iv_all_cameras, ImageView::class.java)

val View.ll_event_info: ShapeLinearLayout
    get() = KaceViewUtils.findViewById(this, R.id.ll_event_info, ShapeLinearLayout::class.java)

val View.mask_view: ShapeView
    get() = KaceViewUtils.findViewById(this, R.id.mask_view, ShapeView::class.java)

val View.next_btn: ImageView
    get() = KaceViewUtils.findViewById(this, R.id.next_btn, ImageView::class.java)

val View.pre_btn: ImageView
    get() = KaceViewUtils.findViewById(this, R.id.pre_btn, ImageView::class.java)

val View.public_tips_layout: ConstraintLayout
    get() = KaceViewUtils.findViewById(this, R.id.public_tips_layout, ConstraintLayout::class.java)

val View.swipe_refresh_layout: SwipeRefreshLayout
    get() = KaceViewUtils.findViewById(this, R.id.swipe_refresh_layout, SwipeRefreshLayout::class.java)

val View.switch_event_btn: LinearLayout
    get() = KaceViewUtils.findViewById(this, R.id.switch_event_btn, LinearLayout::class.java)

val View.tv_btn: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_btn, TextView::class.java)

val View.tv_event: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_event, TextView::class.java)

val View.tv_position_device: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_position_device, TextView::class.java)

/**
 * Ids and classes here must stay in step with the Activity and Fragment sets in the parent
 * package, which declare the same thirteen names.
 */
val View.tv_tips: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_tips, TextView::class.java)
