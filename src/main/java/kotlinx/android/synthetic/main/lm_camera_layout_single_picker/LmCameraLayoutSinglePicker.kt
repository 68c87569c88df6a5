/*
 * Gives Activity and Fragment receivers typed access to the choice tip text and the single
 * WheelView of the single-picker layout. Each internal accessor casts its receiver to
 * AndroidExtensionsBase and forwards to a private findViewByIdCached lookup.
 */
package kotlinx.android.synthetic.main.lm_camera_layout_single_picker

import android.app.Activity
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R
import com.drabevan.module.camera.ui.dialog.wheel.WheelView

// Cached lookups shared by the Activity and Fragment accessors below
private inline val AndroidExtensionsBase.tv_choice_tip: TextView
	get() = findViewByIdCached(this, R.id.tv_choice_tip, TextView::class.java)

/**
 * The Class argument is the module's own WheelView, so callers can use its API without a further
 * cast.
 */
private inline val AndroidExtensionsBase.wheel_view_single: WheelView
	get() = findViewByIdCached(this, R.id.wheel_view_single, WheelView::class.java)

internal val Activity.tv_choice_tip: TextView
	inline get() = (this as AndroidExtensionsBase).tv_choice_tip

internal val Activity.wheel_view_single: WheelView
	inline get() = (this as AndroidExtensionsBase).wheel_view_single

/**
 * As with the Activity accessors, a Fragment that does not implement AndroidExtensionsBase fails
 * the cast with ClassCastException.
 */
internal val Fragment.tv_choice_tip: TextView
	inline get() = (this as AndroidExtensionsBase).tv_choice_tip

internal val Fragment.wheel_view_single: WheelView
	inline get() = (this as AndroidExtensionsBase).wheel_view_single
