/*
 * Gives Activity and Fragment hosts typed, read-only properties for the widgets of the
 * detection-setting layout: two buttons, a back icon, the app bar and toolbar, two RecyclerViews,
 * a NestedScrollView and three TextViews. Each public getter casts its receiver to
 * AndroidExtensionsBase and asks that base, through findViewByIdCached, for the view with a fixed
 * R.id and class. The host must therefore be an AndroidExtensionsBase. The file holds no state of
 * its own, so anything kept between reads lives in the base.
 */
package kotlinx.android.synthetic.main.lm_camera_fragment_detection_setting

import android.app.Activity
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.appbar.AppBarLayout
import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R

/**
 * Private counterparts declared on the base type itself. The call takes the receiver as its first
 * argument, the same shape as base.findViewByIdCached(base, ...) in the public getters below, and
 * being private these are visible only inside this file.
 */
private val AndroidExtensionsBase.btnLater: Button
	get() = findViewByIdCached(this, R.id.btnLater, Button::class.java)
private val AndroidExtensionsBase.btnNext: Button
	get() = findViewByIdCached(this, R.id.btnNext, Button::class.java)
private val AndroidExtensionsBase.ivBack: ImageView
	get() = findViewByIdCached(this, R.id.ivBack, ImageView::class.java)
private val AndroidExtensionsBase.public_appbar: AppBarLayout
	get() = findViewByIdCached(this, R.id.public_appbar, AppBarLayout::class.java)
private val AndroidExtensionsBase.public_toolbar: Toolbar
	get() = findViewByIdCached(this, R.id.public_toolbar, Toolbar::class.java)
private val AndroidExtensionsBase.rvDetectionEvents: RecyclerView
	get() = findViewByIdCached(this, R.id.rvDetectionEvents, RecyclerView::class.java)
private val AndroidExtensionsBase.rvRecordPush: RecyclerView
	get() = findViewByIdCached(this, R.id.rvRecordPush, RecyclerView::class.java)
private val AndroidExtensionsBase.scrollView: NestedScrollView
	get() = findViewByIdCached(this, R.id.scrollView, NestedScrollView::class.java)
private val AndroidExtensionsBase.tvDetectionEventsTitle: TextView
	get() = findViewByIdCached(this, R.id.tvDetectionEventsTitle, TextView::class.java)
private val AndroidExtensionsBase.tvRecordPushTitle: TextView
	get() = findViewByIdCached(this, R.id.tvRecordPushTitle, TextView::class.java)
private val AndroidExtensionsBase.tvTitle: TextView
	get() = findViewByIdCached(this, R.id.tvTitle, TextView::class.java)
/**
 * The as cast throws ClassCastException when the Activity is not an AndroidExtensionsBase, so
 * reading btnLater from a plain AppCompatActivity fails before any lookup happens.
 */
val Activity.btnLater: Button
	get() {
		val base = this as AndroidExtensionsBase
		return base.findViewByIdCached(base, R.id.btnLater, Button::class.java)
	}
/**
 * Uses the same id and class as the Activity version, and a Fragment host has the same cast
 * requirement. Kotlin chooses between the two getters by the receiver's static type.
 */
val Fragment.btnLater: Button
	get() {
		val base = this as AndroidExtensionsBase
		return base.findViewByIdCached(base, R.id.btnLater, Button::class.java)
	}
val Activity.btnNext: Button
	get() {
		val base = this as AndroidExtensionsBase
		return base.findViewByIdCached(base, R.id.btnNext, Button::class.java)
	}
val Fragment.btnNext: Button
	get() {
		val base = this as AndroidExtensionsBase
		return base.findViewByIdCached(base, R.id.btnNext, Button::class.java)
	}
val Activity.ivBack: ImageView
	get() {
		val base = this as AndroidExtensionsBase
		return base.findViewByIdCached(base, R.id.ivBack, ImageView::class.java)
	}
val Fragment.ivBack: ImageView
	get() {
		val base = this as AndroidExtensionsBase
		return base.findViewByIdCached(base, R.id.ivBack, ImageView::class.java)
	}
/**
 * public_appbar and public_toolbar reuse the ids that the detection-area package exposes on View.
 * Here the lookup goes through the host's base instead of a given View.
 */
val Activity.public_appbar: AppBarLayout
	get() {
		val base = this as AndroidExtensionsBase
		return base.findViewByIdCached(base, R.id.public_appbar, AppBarLayout::class.java)
	}
val Fragment.public_appbar: AppBarLayout
	get() {
		val base = this as AndroidExtensionsBase
		return base.findViewByIdCached(base, R.id.public_appbar, AppBarLayout::class.java)
	}
val Activity.public_toolbar: Toolbar
	get() {
		val base = this as AndroidExtensionsBase
		return base.findViewByIdCached(base, R.id.public_toolbar, Toolbar::class.java)
	}
val Fragment.public_toolbar: Toolbar
	get() {
		val base = this as AndroidExtensionsBase
		return base.findViewByIdCached(base, R.id.public_toolbar, Toolbar::class.java)
	}
/**
 * Returns only the RecyclerView widget; this file sets no adapter or layout manager on it.
 */
val Activity.rvDetectionEvents: RecyclerView
	get() {
		val base = this as AndroidExtensionsBase
		return base.findViewByIdCached(base, R.id.rvDetectionEvents, RecyclerView::class.java)
	}
val Fragment.rvDetectionEvents: RecyclerView
	get() {
		val base = this as AndroidExtensionsBase
		return base.findViewByIdCached(base, R.id.rvDetectionEvents, RecyclerView::class.java)
	}
val Activity.rvRecordPush: RecyclerView
	get() {
		val base = this as AndroidExtensionsBase
		return base.findViewByIdCached(base, R.id.rvRecordPush, RecyclerView::class.java)
	}
val Fragment.rvRecordPush: RecyclerView
	get() {
		val base = this as AndroidExtensionsBase
		return base.findViewByIdCached(base, R.id.rvRecordPush, RecyclerView::class.java)
	}
val Activity.scrollView: NestedScrollView
	get() {
		val base = this as AndroidExtensionsBase
		return base.findViewByIdCached(base, R.id.scrollView, NestedScrollView::class.java)
	}
val Fragment.scrollView: NestedScrollView
	get() {
		val base = this as AndroidExtensionsBase
		return base.findViewByIdCached(base, R.id.scrollView, NestedScrollView::class.java)
	}
val Activity.tvDetectionEventsTitle: TextView
	get() {
		val base = this as AndroidExtensionsBase
		return base.findViewByIdCached(base, R.id.tvDetectionEventsTitle, TextView::class.java)
	}
val Fragment.tvDetectionEventsTitle: TextView
	get() {
		val base = this as AndroidExtensionsBase
		return base.findViewByIdCached(base, R.id.tvDetectionEventsTitle, TextView::class.java)
	}
val Activity.tvRecordPushTitle: TextView
	get() {
		val base = this as AndroidExtensionsBase
		return base.findViewByIdCached(base, R.id.tvRecordPushTitle, TextView::class.java)
	}
val Fragment.tvRecordPushTitle: TextView
	get() {
		val base = this as AndroidExtensionsBase
		return base.findViewByIdCached(base, R.id.tvRecordPushTitle, TextView::class.java)
	}
val Activity.tvTitle: TextView
	get() {
		val base = this as AndroidExtensionsBase
		return base.findViewByIdCached(base, R.id.tvTitle, TextView::class.java)
	}
/**
 * Each widget appears in three getters (private base, Activity, Fragment) with the same id and
 * class. When one changes, the other two must change with it, or the hosts will see different
 * types.
 */
val Fragment.tvTitle: TextView
	get() {
		val base = this as AndroidExtensionsBase
		return base.findViewByIdCached(base, R.id.tvTitle, TextView::class.java)
	}
