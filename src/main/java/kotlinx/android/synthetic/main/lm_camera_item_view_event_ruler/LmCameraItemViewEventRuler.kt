/*
 * Maps seven ids of the lm_camera_item_view_event_ruler layout to typed views for Activities and
 * Fragments: a ConstraintLayout, the EventItemView, an ImageView, a RecyclerView, two TextViews
 * and a ShapeView from the com.hjq.shape library. Each public getter casts its receiver to
 * AndroidExtensionsBase and returns whatever findViewByIdCached gives back for the id and class.
 * The receiver must therefore implement that type. The private AndroidExtensionsBase properties
 * hold the same calls for use inside this file. No field lives here, so every read calls
 * findViewByIdCached again.
 */
package kotlinx.android.synthetic.main.lm_camera_item_view_event_ruler

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.hjq.shape.view.ShapeView
import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R
import com.drabevan.module.camera.widget.eventruler.view.EventItemView

@Suppress("UNCHECKED_CAST",
    "NOTHING_TO_INLINE",
    "PLATFORM_CLASS_MAPPED_TO_KOTLIN",
    "PRIVATE_TYPEALIAS_WITH_NON_PUBLIC_EXPANSION",
    "EXPOSED_TYPE_ALIAS_EXPANSION"
)
private val AndroidExtensionsBase.event_info_layout: ConstraintLayout
  get() = findViewByIdCached(this, R.id.event_info_layout, ConstraintLayout::class.java)

@Suppress("UNCHECKED_CAST",
    "NOTHING_TO_INLINE",
    "PLATFORM_CLASS_MAPPED_TO_KOTLIN",
    "PRIVATE_TYPEALIAS_WITH_NON_PUBLIC_EXPANSION",
    "EXPOSED_TYPE_ALIAS_EXPANSION"
)
/**
 * The lookup only fixes the static type as EventItemView and does no setup on the view it returns.
 */
private val AndroidExtensionsBase.event_ruler_item_view: EventItemView
  get() = findViewByIdCached(this, R.id.event_ruler_item_view, EventItemView::class.java)

@Suppress("UNCHECKED_CAST",
    "NOTHING_TO_INLINE",
    "PLATFORM_CLASS_MAPPED_TO_KOTLIN",
    "PRIVATE_TYPEALIAS_WITH_NON_PUBLIC_EXPANSION",
    "EXPOSED_TYPE_ALIAS_EXPANSION"
)
private val AndroidExtensionsBase.iv_icon: ImageView
  get() = findViewByIdCached(this, R.id.iv_icon, ImageView::class.java)

@Suppress("UNCHECKED_CAST",
    "NOTHING_TO_INLINE",
    "PLATFORM_CLASS_MAPPED_TO_KOTLIN",
    "PRIVATE_TYPEALIAS_WITH_NON_PUBLIC_EXPANSION",
    "EXPOSED_TYPE_ALIAS_EXPANSION"
)
/**
 * Returns the RecyclerView as found, without touching its adapter, layout manager or data.
 */
private val AndroidExtensionsBase.rv_event_icons: RecyclerView
  get() = findViewByIdCached(this, R.id.rv_event_icons, RecyclerView::class.java)

@Suppress("UNCHECKED_CAST",
    "NOTHING_TO_INLINE",
    "PLATFORM_CLASS_MAPPED_TO_KOTLIN",
    "PRIVATE_TYPEALIAS_WITH_NON_PUBLIC_EXPANSION",
    "EXPOSED_TYPE_ALIAS_EXPANSION"
)
private val AndroidExtensionsBase.tv_event: TextView
  get() = findViewByIdCached(this, R.id.tv_event, TextView::class.java)

@Suppress("UNCHECKED_CAST",
    "NOTHING_TO_INLINE",
    "PLATFORM_CLASS_MAPPED_TO_KOTLIN",
    "PRIVATE_TYPEALIAS_WITH_NON_PUBLIC_EXPANSION",
    "EXPOSED_TYPE_ALIAS_EXPANSION"
)
private val AndroidExtensionsBase.tv_position_device: TextView
  get() = findViewByIdCached(this, R.id.tv_position_device, TextView::class.java)

@Suppress("UNCHECKED_CAST",
    "NOTHING_TO_INLINE",
    "PLATFORM_CLASS_MAPPED_TO_KOTLIN",
    "PRIVATE_TYPEALIAS_WITH_NON_PUBLIC_EXPANSION",
    "EXPOSED_TYPE_ALIAS_EXPANSION"
)
/**
 * ShapeView comes from the com.hjq.shape library, so this file needs that library at compile time
 * even for callers that never read view_bg.
 */
private val AndroidExtensionsBase.view_bg: ShapeView
  get() = findViewByIdCached(this, R.id.view_bg, ShapeView::class.java)

/**
 * This is the first public getter. The cast throws ClassCastException for an Activity that does
 * not implement AndroidExtensionsBase, before any lookup runs.
 */
public inline val Activity.event_info_layout: ConstraintLayout
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.event_info_layout, ConstraintLayout::class.java)
  }

public inline val Activity.event_ruler_item_view: EventItemView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.event_ruler_item_view, EventItemView::class.java)
  }

/**
 * Same name, id and type as Activity.iv_icon in the lm_camera_item_ubox_video package. A file that
 * imports both cannot use the bare name without ambiguity.
 */
public inline val Activity.iv_icon: ImageView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.iv_icon, ImageView::class.java)
  }

public inline val Activity.rv_event_icons: RecyclerView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.rv_event_icons, RecyclerView::class.java)
  }

public inline val Activity.tv_event: TextView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.tv_event, TextView::class.java)
  }

public inline val Activity.tv_position_device: TextView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.tv_position_device, TextView::class.java)
  }

public inline val Activity.view_bg: ShapeView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.view_bg, ShapeView::class.java)
  }

/**
 * The Fragment getters mirror the Activity ones, with the Fragment cast to AndroidExtensionsBase,
 * so the Fragment class must implement it.
 */
public inline val Fragment.event_info_layout: ConstraintLayout
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.event_info_layout, ConstraintLayout::class.java)
  }

public inline val Fragment.event_ruler_item_view: EventItemView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.event_ruler_item_view, EventItemView::class.java)
  }

public inline val Fragment.iv_icon: ImageView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.iv_icon, ImageView::class.java)
  }

public inline val Fragment.rv_event_icons: RecyclerView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.rv_event_icons, RecyclerView::class.java)
  }

public inline val Fragment.tv_event: TextView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.tv_event, TextView::class.java)
  }

public inline val Fragment.tv_position_device: TextView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.tv_position_device, TextView::class.java)
  }

/**
 * This is the last getter. A new id for this layout needs a private property, an Activity getter
 * and a Fragment getter written the same way.
 */
public inline val Fragment.view_bg: ShapeView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.view_bg, ShapeView::class.java)
  }
