/*
 * Exposes the views of the device sync fragment layout as typed extension properties on Activity
 * and Fragment, covering a progress bar, a loading layout, step indicators, a list and the sync
 * containers. Each public getter casts its receiver to AndroidExtensionsBase and asks
 * findViewByIdCached for the view with the given R.id and class. The receiver must therefore
 * implement that interface and already show this layout. Besides platform widgets, two getters
 * return project views, LoadingLayout and RoundProgressBar, whose classes must match those the
 * layout declares. The private AndroidExtensionsBase variants do the same lookup without the cast.
 */
package kotlinx.android.synthetic.main.lm_face_sync_device_fragment

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.commonui.loading.LoadingLayout
import com.drabevan.commonui.progress.RoundProgressBar
import com.drabevan.module.facemanager.R

/**
 * current_step resolves to an ImageView, unlike next_step below, which resolves to a TextView.
 */
val Activity.current_step: ImageView 
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.current_step, ImageView::class.java)

val Fragment.current_step: ImageView 
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.current_step, ImageView::class.java)

private val AndroidExtensionsBase.current_step: ImageView 
    get() = findViewByIdCached(this, R.id.current_step, ImageView::class.java)

/**
 * Returns the project LoadingLayout type, so its own methods are available at the call site
 * without a cast.
 */
val Activity.loading: LoadingLayout 
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.loading, LoadingLayout::class.java)

/**
 * The Fragment must itself implement AndroidExtensionsBase; a Fragment that does not fails at the
 * cast each time this is read.
 */
val Fragment.loading: LoadingLayout 
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.loading, LoadingLayout::class.java)

private val AndroidExtensionsBase.loading: LoadingLayout 
    get() = findViewByIdCached(this, R.id.loading, LoadingLayout::class.java)

val Activity.next_step: TextView 
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.next_step, TextView::class.java)

val Fragment.next_step: TextView 
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.next_step, TextView::class.java)

private val AndroidExtensionsBase.next_step: TextView 
    get() = findViewByIdCached(this, R.id.next_step, TextView::class.java)

/**
 * Returns RoundProgressBar rather than a platform ProgressBar, so callers work with that class's
 * own API.
 */
val Activity.progress_bar: RoundProgressBar 
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.progress_bar, RoundProgressBar::class.java)

val Fragment.progress_bar: RoundProgressBar 
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.progress_bar, RoundProgressBar::class.java)

private val AndroidExtensionsBase.progress_bar: RoundProgressBar 
    get() = findViewByIdCached(this, R.id.progress_bar, RoundProgressBar::class.java)

/**
 * Same name and same R.id.recyclerView as the status screen getter, so either import finds
 * whichever recyclerView the receiver's current content holds; importing both packages needs an
 * alias.
 */
val Activity.recyclerView: RecyclerView 
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.recyclerView, RecyclerView::class.java)

val Fragment.recyclerView: RecyclerView 
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.recyclerView, RecyclerView::class.java)

private val AndroidExtensionsBase.recyclerView: RecyclerView 
    get() = findViewByIdCached(this, R.id.recyclerView, RecyclerView::class.java)

val Activity.sync_container: LinearLayout 
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.sync_container, LinearLayout::class.java)

val Fragment.sync_container: LinearLayout 
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.sync_container, LinearLayout::class.java)

private val AndroidExtensionsBase.sync_container: LinearLayout 
    get() = findViewByIdCached(this, R.id.sync_container, LinearLayout::class.java)

val Activity.sync_tip: TextView 
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.sync_tip, TextView::class.java)

val Fragment.sync_tip: TextView 
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.sync_tip, TextView::class.java)

private val AndroidExtensionsBase.sync_tip: TextView 
    get() = findViewByIdCached(this, R.id.sync_tip, TextView::class.java)

val Activity.sync_waiting: LinearLayout 
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.sync_waiting, LinearLayout::class.java)

val Fragment.sync_waiting: LinearLayout 
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.sync_waiting, LinearLayout::class.java)

private val AndroidExtensionsBase.sync_waiting: LinearLayout 
    get() = findViewByIdCached(this, R.id.sync_waiting, LinearLayout::class.java)

/**
 * Unlike the other ids here, this one uses camel case, so the property name keeps that form to
 * match R.id.tvLoadTips.
 */
val Activity.tvLoadTips: TextView 
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tvLoadTips, TextView::class.java)

val Fragment.tvLoadTips: TextView 
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tvLoadTips, TextView::class.java)

private val AndroidExtensionsBase.tvLoadTips: TextView 
    get() = findViewByIdCached(this, R.id.tvLoadTips, TextView::class.java)
