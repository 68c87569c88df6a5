/*
 * Gives typed access to the five views of the common rv space bean layout from an Activity or
 * Fragment: fl_root, iv_bottom, iv_top, loading_view and tv_title. Every getter casts its receiver
 * to AndroidExtensionsBase and passes it, the R.id constant and the view's Class to
 * findViewByIdCached each time it is read. Nothing is stored in these properties.
 */
package kotlinx.android.synthetic.main.lm_camera_item_common_rv_space_bean

import android.app.Activity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.cytavel.kace.AndroidExtensionsBase
import com.evririo.aqara.common.ui.loading.SpinView
import com.drabevan.module.camera.R

private val AndroidExtensionsBase.fl_root
    get() = findViewByIdCached<FrameLayout>(this, R.id.fl_root, FrameLayout::class.java)

private val AndroidExtensionsBase.iv_bottom
    get() = findViewByIdCached<ImageView>(this, R.id.iv_bottom, ImageView::class.java)

private val AndroidExtensionsBase.iv_top
    get() = findViewByIdCached<ImageView>(this, R.id.iv_top, ImageView::class.java)

/**
 * loading_view is typed as SpinView from the shared common UI package, so callers get its own
 * members without casting.
 */
private val AndroidExtensionsBase.loading_view
    get() = findViewByIdCached<SpinView>(this, R.id.loading_view, SpinView::class.java)

private val AndroidExtensionsBase.tv_title
    get() = findViewByIdCached<TextView>(this, R.id.tv_title, TextView::class.java)

/**
 * The Activity getters fail with ClassCastException if the Activity does not implement
 * AndroidExtensionsBase.
 */
val Activity.fl_root
    get() = (this as AndroidExtensionsBase).run { findViewByIdCached<FrameLayout>(this, R.id.fl_root, FrameLayout::class.java) }

val Activity.iv_bottom
    get() = (this as AndroidExtensionsBase).run { findViewByIdCached<ImageView>(this, R.id.iv_bottom, ImageView::class.java) }

val Activity.iv_top
    get() = (this as AndroidExtensionsBase).run { findViewByIdCached<ImageView>(this, R.id.iv_top, ImageView::class.java) }

val Activity.loading_view
    get() = (this as AndroidExtensionsBase).run { findViewByIdCached<SpinView>(this, R.id.loading_view, SpinView::class.java) }

val Activity.tv_title
    get() = (this as AndroidExtensionsBase).run { findViewByIdCached<TextView>(this, R.id.tv_title, TextView::class.java) }

/**
 * The Fragment getters keep the same cast precondition, and their types match the private forms
 * above, so each id resolves to the same view class whatever the receiver.
 */
val Fragment.fl_root
    get() = (this as AndroidExtensionsBase).run { findViewByIdCached<FrameLayout>(this, R.id.fl_root, FrameLayout::class.java) }

val Fragment.iv_bottom
    get() = (this as AndroidExtensionsBase).run { findViewByIdCached<ImageView>(this, R.id.iv_bottom, ImageView::class.java) }

val Fragment.iv_top
    get() = (this as AndroidExtensionsBase).run { findViewByIdCached<ImageView>(this, R.id.iv_top, ImageView::class.java) }

val Fragment.loading_view
    get() = (this as AndroidExtensionsBase).run { findViewByIdCached<SpinView>(this, R.id.loading_view, SpinView::class.java) }

val Fragment.tv_title
    get() = (this as AndroidExtensionsBase).run { findViewByIdCached<TextView>(this, R.id.tv_title, TextView::class.java) }
