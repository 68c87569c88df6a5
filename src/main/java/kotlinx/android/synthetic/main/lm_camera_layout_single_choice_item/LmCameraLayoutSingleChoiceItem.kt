/*
 * Gives Activity and Fragment receivers typed access to the ten views of the single-choice item
 * layout, keyed by the camera module's R.id constants. Each internal accessor casts its receiver
 * to AndroidExtensionsBase and forwards to the private extension of the same name. That extension
 * passes the receiver, the id and the expected Class to findViewByIdCached. The cast is a
 * precondition: an Activity or Fragment that does not implement AndroidExtensionsBase throws
 * ClassCastException the first time any of these properties is read.
 */
package kotlinx.android.synthetic.main.lm_camera_layout_single_choice_item

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R

// Cached lookups shared by the Activity and Fragment accessors below
private inline val AndroidExtensionsBase.group_sub_divider: Group
	get() = findViewByIdCached(this, R.id.group_sub_divider, Group::class.java)

/**
 * Same pattern as the Group lookup above, with only the id and the Class argument changing; the
 * Class must match the view that id names in the layout for the typed result to hold.
 */
private inline val AndroidExtensionsBase.iv_divide_line: ImageView
	get() = findViewByIdCached(this, R.id.iv_divide_line, ImageView::class.java)

private inline val AndroidExtensionsBase.iv_icon: ImageView
	get() = findViewByIdCached(this, R.id.iv_icon, ImageView::class.java)

private inline val AndroidExtensionsBase.iv_right: ImageView
	get() = findViewByIdCached(this, R.id.iv_right, ImageView::class.java)

/**
 * Declared as plain View, so callers get no subclass API for pole_left, and the same holds for
 * sub_divider below.
 */
private inline val AndroidExtensionsBase.pole_left: View
	get() = findViewByIdCached(this, R.id.pole_left, View::class.java)

private inline val AndroidExtensionsBase.sub_divider: View
	get() = findViewByIdCached(this, R.id.sub_divider, View::class.java)

private inline val AndroidExtensionsBase.tv_right_desc: TextView
	get() = findViewByIdCached(this, R.id.tv_right_desc, TextView::class.java)

private inline val AndroidExtensionsBase.tv_sub_title: TextView
	get() = findViewByIdCached(this, R.id.tv_sub_title, TextView::class.java)

private inline val AndroidExtensionsBase.tv_sub_title_suffix: TextView
	get() = findViewByIdCached(this, R.id.tv_sub_title_suffix, TextView::class.java)

private inline val AndroidExtensionsBase.tv_title: TextView
	get() = findViewByIdCached(this, R.id.tv_title, TextView::class.java)

/**
 * The cast is what selects the private AndroidExtensionsBase extension; without it the name would
 * resolve back to this Activity extension and call itself endlessly.
 */
internal val Activity.group_sub_divider: Group
	inline get() = (this as AndroidExtensionsBase).group_sub_divider

internal val Activity.iv_divide_line: ImageView
	inline get() = (this as AndroidExtensionsBase).iv_divide_line

internal val Activity.iv_icon: ImageView
	inline get() = (this as AndroidExtensionsBase).iv_icon

internal val Activity.iv_right: ImageView
	inline get() = (this as AndroidExtensionsBase).iv_right

internal val Activity.pole_left: View
	inline get() = (this as AndroidExtensionsBase).pole_left

internal val Activity.sub_divider: View
	inline get() = (this as AndroidExtensionsBase).sub_divider

internal val Activity.tv_right_desc: TextView
	inline get() = (this as AndroidExtensionsBase).tv_right_desc

internal val Activity.tv_sub_title: TextView
	inline get() = (this as AndroidExtensionsBase).tv_sub_title

internal val Activity.tv_sub_title_suffix: TextView
	inline get() = (this as AndroidExtensionsBase).tv_sub_title_suffix

internal val Activity.tv_title: TextView
	inline get() = (this as AndroidExtensionsBase).tv_title

/**
 * The Fragment accessors mirror the Activity ones one for one, so a Fragment host must also
 * implement AndroidExtensionsBase or the cast fails with ClassCastException.
 */
internal val Fragment.group_sub_divider: Group
	inline get() = (this as AndroidExtensionsBase).group_sub_divider

internal val Fragment.iv_divide_line: ImageView
	inline get() = (this as AndroidExtensionsBase).iv_divide_line

internal val Fragment.iv_icon: ImageView
	inline get() = (this as AndroidExtensionsBase).iv_icon

internal val Fragment.iv_right: ImageView
	inline get() = (this as AndroidExtensionsBase).iv_right

internal val Fragment.pole_left: View
	inline get() = (this as AndroidExtensionsBase).pole_left

internal val Fragment.sub_divider: View
	inline get() = (this as AndroidExtensionsBase).sub_divider

internal val Fragment.tv_right_desc: TextView
	inline get() = (this as AndroidExtensionsBase).tv_right_desc

internal val Fragment.tv_sub_title: TextView
	inline get() = (this as AndroidExtensionsBase).tv_sub_title

internal val Fragment.tv_sub_title_suffix: TextView
	inline get() = (this as AndroidExtensionsBase).tv_sub_title_suffix

/**
 * Adding a view to this layout takes a private lookup plus one Activity and one Fragment accessor,
 * all under the same name, so the cast keeps resolving to the private one.
 */
internal val Fragment.tv_title: TextView
	inline get() = (this as AndroidExtensionsBase).tv_title
