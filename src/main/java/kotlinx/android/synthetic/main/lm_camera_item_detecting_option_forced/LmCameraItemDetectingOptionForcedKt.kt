/*
 * Gives typed access to divider, tvForced and tvTitle of the forced detecting option item from an
 * Activity or Fragment. Each getter casts its receiver to AndroidExtensionsBase and calls
 * findViewByIdCached with the id and Class on every read.
 */
package kotlinx.android.synthetic.main.lm_camera_item_detecting_option_forced

import android.app.Activity
import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R

/**
 * divider is typed as a plain View, so only View members are available without a further cast.
 */
private val AndroidExtensionsBase.divider
    get() = findViewByIdCached<View>(this, R.id.divider, View::class.java)

private val AndroidExtensionsBase.tvForced
    get() = findViewByIdCached<TextView>(this, R.id.tvForced, TextView::class.java)

private val AndroidExtensionsBase.tvTitle
    get() = findViewByIdCached<TextView>(this, R.id.tvTitle, TextView::class.java)

/**
 * A receiver that does not implement AndroidExtensionsBase makes these getters throw
 * ClassCastException.
 */
val Activity.divider
    get() = (this as AndroidExtensionsBase).run { findViewByIdCached<View>(this, R.id.divider, View::class.java) }

val Activity.tvForced
    get() = (this as AndroidExtensionsBase).run { findViewByIdCached<TextView>(this, R.id.tvForced, TextView::class.java) }

val Activity.tvTitle
    get() = (this as AndroidExtensionsBase).run { findViewByIdCached<TextView>(this, R.id.tvTitle, TextView::class.java) }

/**
 * The Fragment forms share the same cast precondition.
 */
val Fragment.divider
    get() = (this as AndroidExtensionsBase).run { findViewByIdCached<View>(this, R.id.divider, View::class.java) }

val Fragment.tvForced
    get() = (this as AndroidExtensionsBase).run { findViewByIdCached<TextView>(this, R.id.tvForced, TextView::class.java) }

val Fragment.tvTitle
    get() = (this as AndroidExtensionsBase).run { findViewByIdCached<TextView>(this, R.id.tvTitle, TextView::class.java) }
