/*
 * Gives typed access to the iv_color, tv_device and tv_event views of the camera event details
 * layout from an Activity or Fragment. Each getter casts its receiver to AndroidExtensionsBase and
 * calls findViewByIdCached on every read, passing that receiver, the R.id constant and the
 * matching Class.
 */
package kotlinx.android.synthetic.main.lm_camera_item_camera_event_details

import android.app.Activity
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R
import com.drabevan.module.camera.ui.RoundImageView

/**
 * Private forms of the same three lookups that take AndroidExtensionsBase as their receiver, so
 * the call needs no cast.
 */
private val AndroidExtensionsBase.iv_color
    get() = findViewByIdCached<RoundImageView>(this, R.id.iv_color, RoundImageView::class.java)

private val AndroidExtensionsBase.tv_device
    get() = findViewByIdCached<TextView>(this, R.id.tv_device, TextView::class.java)

private val AndroidExtensionsBase.tv_event
    get() = findViewByIdCached<TextView>(this, R.id.tv_event, TextView::class.java)

/**
 * Reading this on an Activity that does not implement AndroidExtensionsBase throws
 * ClassCastException, and the Fragment getters below have the same precondition.
 */
val Activity.iv_color
    get() = (this as AndroidExtensionsBase).run { findViewByIdCached<RoundImageView>(this, R.id.iv_color, RoundImageView::class.java) }

val Activity.tv_device
    get() = (this as AndroidExtensionsBase).run { findViewByIdCached<TextView>(this, R.id.tv_device, TextView::class.java) }

val Activity.tv_event
    get() = (this as AndroidExtensionsBase).run { findViewByIdCached<TextView>(this, R.id.tv_event, TextView::class.java) }

val Fragment.iv_color
    get() = (this as AndroidExtensionsBase).run { findViewByIdCached<RoundImageView>(this, R.id.iv_color, RoundImageView::class.java) }

val Fragment.tv_device
    get() = (this as AndroidExtensionsBase).run { findViewByIdCached<TextView>(this, R.id.tv_device, TextView::class.java) }

val Fragment.tv_event
    get() = (this as AndroidExtensionsBase).run { findViewByIdCached<TextView>(this, R.id.tv_event, TextView::class.java) }
