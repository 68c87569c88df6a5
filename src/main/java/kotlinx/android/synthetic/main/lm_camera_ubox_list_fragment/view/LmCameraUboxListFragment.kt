/*
 * Maps the view ids of one screen to typed extension properties on View, so code holding the root
 * view can write view.rv_items and get a RecyclerView. Each getter calls
 * KaceViewUtils.findViewById with the receiver, an R.id constant from com.drabevan.module.camera.R
 * and the expected class. The properties have no backing field, so nothing is stored and each
 * access repeats the lookup. Code that reads one view many times can keep it in a local.
 */
package kotlinx.android.synthetic.main.lm_camera_ubox_list_fragment.view

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.material.appbar.AppBarLayout
import com.cytavel.kace.KaceViewUtils
import com.drabevan.commonui.FlowLayout
import com.drabevan.commonui.loading.LoadingLayout
import com.drabevan.module.camera.ui.memoryspacecell.MemoryPercentView
import com.drabevan.module.camera.R

/**
 * delete_layout, delete_all and delete_selection share a prefix but are looked up independently,
 * so reading one does not fetch the others.
 */
val View.delete_all: TextView
	get() = KaceViewUtils.findViewById(this, R.id.delete_all, TextView::class.java)

val View.delete_layout: LinearLayout
	get() = KaceViewUtils.findViewById(this, R.id.delete_layout, LinearLayout::class.java)

val View.delete_selection: TextView
	get() = KaceViewUtils.findViewById(this, R.id.delete_selection, TextView::class.java)

/**
 * FlowLayout is the com.drabevan.commonui class named in the imports.
 */
val View.flow_layout: FlowLayout
	get() = KaceViewUtils.findViewById(this, R.id.flow_layout, FlowLayout::class.java)

/**
 * flow_layout_container asks for LinearLayout while flow_layout asks for FlowLayout, so the two
 * ids are requested as different classes.
 */
val View.flow_layout_container: LinearLayout
	get() = KaceViewUtils.findViewById(this, R.id.flow_layout_container, LinearLayout::class.java)

val View.iv_calendar: ImageView
	get() = KaceViewUtils.findViewById(this, R.id.iv_calendar, ImageView::class.java)

val View.iv_delete: ImageView
	get() = KaceViewUtils.findViewById(this, R.id.iv_delete, ImageView::class.java)

/**
 * LoadingLayout is the com.drabevan.commonui.loading class.
 */
val View.loading: LoadingLayout
	get() = KaceViewUtils.findViewById(this, R.id.loading, LoadingLayout::class.java)

val View.memory_layout: LinearLayout
	get() = KaceViewUtils.findViewById(this, R.id.memory_layout, LinearLayout::class.java)

/**
 * MemoryPercentView comes from this camera module's ui.memoryspacecell package. It is the only
 * class here that belongs to the module itself rather than to the platform, AndroidX, Material or
 * commonui.
 */
val View.memory_percent_view: MemoryPercentView
	get() = KaceViewUtils.findViewById(this, R.id.memory_percent_view, MemoryPercentView::class.java)

val View.motion_type_arrow: ImageView
	get() = KaceViewUtils.findViewById(this, R.id.motion_type_arrow, ImageView::class.java)

val View.motion_type_selector: LinearLayout
	get() = KaceViewUtils.findViewById(this, R.id.motion_type_selector, LinearLayout::class.java)

/**
 * The public_ properties (appbar, nav, shadow line, toolbar, back and title) are ordinary lookups,
 * each typed by its own import.
 */
val View.public_appbar: AppBarLayout
	get() = KaceViewUtils.findViewById(this, R.id.public_appbar, AppBarLayout::class.java)

val View.public_nav: ImageView
	get() = KaceViewUtils.findViewById(this, R.id.public_nav, ImageView::class.java)

/**
 * Typed as plain View, so callers get only View members unless they cast.
 */
val View.public_title_shadow_line: View
	get() = KaceViewUtils.findViewById(this, R.id.public_title_shadow_line, View::class.java)

/**
 * The requested class is the AppCompat Toolbar from the imports, not android.widget.Toolbar.
 */
val View.public_toolbar: Toolbar
	get() = KaceViewUtils.findViewById(this, R.id.public_toolbar, Toolbar::class.java)

val View.public_toolbar_back: FrameLayout
	get() = KaceViewUtils.findViewById(this, R.id.public_toolbar_back, FrameLayout::class.java)

val View.public_toolbar_title: TextView
	get() = KaceViewUtils.findViewById(this, R.id.public_toolbar_title, TextView::class.java)

val View.rv_items: RecyclerView
	get() = KaceViewUtils.findViewById(this, R.id.rv_items, RecyclerView::class.java)

val View.select_type: TextView
	get() = KaceViewUtils.findViewById(this, R.id.select_type, TextView::class.java)

val View.space: Space
	get() = KaceViewUtils.findViewById(this, R.id.space, Space::class.java)

val View.swipe_refresh_layout: SwipeRefreshLayout
	get() = KaceViewUtils.findViewById(this, R.id.swipe_refresh_layout, SwipeRefreshLayout::class.java)

/**
 * tv_all_type through tv_timelapse_type are six separate TextView ids, and each has its own getter
 * and lookup.
 */
val View.tv_all_type: TextView
	get() = KaceViewUtils.findViewById(this, R.id.tv_all_type, TextView::class.java)

val View.tv_cancel_btn: TextView
	get() = KaceViewUtils.findViewById(this, R.id.tv_cancel_btn, TextView::class.java)

val View.tv_human_type: TextView
	get() = KaceViewUtils.findViewById(this, R.id.tv_human_type, TextView::class.java)

val View.tv_iftt_type: TextView
	get() = KaceViewUtils.findViewById(this, R.id.tv_iftt_type, TextView::class.java)

val View.tv_motion_detected_type: TextView
	get() = KaceViewUtils.findViewById(this, R.id.tv_motion_detected_type, TextView::class.java)

val View.tv_pet_type: TextView
	get() = KaceViewUtils.findViewById(this, R.id.tv_pet_type, TextView::class.java)

val View.tv_sound_detected_type: TextView
	get() = KaceViewUtils.findViewById(this, R.id.tv_sound_detected_type, TextView::class.java)

val View.tv_timelapse_type: TextView
	get() = KaceViewUtils.findViewById(this, R.id.tv_timelapse_type, TextView::class.java)

/**
 * A new id for this screen follows the same one-line pattern, giving its R.id constant and its
 * view class.
 */
val View.tv_usage: TextView
	get() = KaceViewUtils.findViewById(this, R.id.tv_usage, TextView::class.java)
