/*
 * Gives Activity and Fragment code typed access to the views of a voice call screen: a root
 * ShapeConstraintLayout, a hang-up ShapeImageView, four voice image and label pairs (origin,
 * clown, robot, uncle) and two tip texts. Each public getter casts its receiver to
 * AndroidExtensionsBase and calls findViewByIdCached with the receiver, the R.id and the class the
 * caller gets back. A receiver that does not implement AndroidExtensionsBase makes the cast throw
 * ClassCastException on its first read. The private AndroidExtensionsBase getters repeat the same
 * twelve lookups without the cast, and this file holds no state.
 */
package kotlinx.android.synthetic.main.lm_camera_component_voice_call

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.drabevan.module.camera.R
import com.hjq.shape.layout.ShapeConstraintLayout
import com.hjq.shape.view.ShapeImageView
import com.cytavel.kace.AndroidExtensionsBase

/**
 * Called on an AndroidExtensionsBase directly, so no cast is needed; the receiver is also passed
 * as the first argument to findViewByIdCached.
 */
private inline val AndroidExtensionsBase.cl_root_layout: ShapeConstraintLayout
    get() = findViewByIdCached(this, R.id.cl_root_layout, ShapeConstraintLayout::class.java)

private inline val AndroidExtensionsBase.iv_voice_clown: ImageView
    get() = findViewByIdCached(this, R.id.iv_voice_clown, ImageView::class.java)

/**
 * Typed ShapeImageView rather than ImageView, so if the layout's hang-up view type changes, the
 * class argument and the declared type must change together.
 */
private inline val AndroidExtensionsBase.iv_voice_hangup: ShapeImageView
    get() = findViewByIdCached(this, R.id.iv_voice_hangup, ShapeImageView::class.java)

private inline val AndroidExtensionsBase.iv_voice_origin: ImageView
    get() = findViewByIdCached(this, R.id.iv_voice_origin, ImageView::class.java)

private inline val AndroidExtensionsBase.iv_voice_robot: ImageView
    get() = findViewByIdCached(this, R.id.iv_voice_robot, ImageView::class.java)

private inline val AndroidExtensionsBase.iv_voice_uncle: ImageView
    get() = findViewByIdCached(this, R.id.iv_voice_uncle, ImageView::class.java)

/**
 * The two tip texts have no matching image views, while each of the four voice options pairs one
 * iv_ id with one tv_ id.
 */
private inline val AndroidExtensionsBase.tv_voice_call_tips: TextView
    get() = findViewByIdCached(this, R.id.tv_voice_call_tips, TextView::class.java)

private inline val AndroidExtensionsBase.tv_voice_change_tips: TextView
    get() = findViewByIdCached(this, R.id.tv_voice_change_tips, TextView::class.java)

private inline val AndroidExtensionsBase.tv_voice_clown: TextView
    get() = findViewByIdCached(this, R.id.tv_voice_clown, TextView::class.java)

private inline val AndroidExtensionsBase.tv_voice_origin: TextView
    get() = findViewByIdCached(this, R.id.tv_voice_origin, TextView::class.java)

private inline val AndroidExtensionsBase.tv_voice_robot: TextView
    get() = findViewByIdCached(this, R.id.tv_voice_robot, TextView::class.java)

private inline val AndroidExtensionsBase.tv_voice_uncle: TextView
    get() = findViewByIdCached(this, R.id.tv_voice_uncle, TextView::class.java)

/**
 * The Activity getters start here, and every one passes this twice: once cast to
 * AndroidExtensionsBase as the call target, and once as the plain Activity argument.
 */
public inline val Activity.cl_root_layout: ShapeConstraintLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.cl_root_layout, ShapeConstraintLayout::class.java)

public inline val Activity.iv_voice_clown: ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_voice_clown, ImageView::class.java)

/**
 * Also declared as ShapeImageView, so callers receive that type directly without casting it
 * themselves.
 */
public inline val Activity.iv_voice_hangup: ShapeImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_voice_hangup, ShapeImageView::class.java)

public inline val Activity.iv_voice_origin: ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_voice_origin, ImageView::class.java)

public inline val Activity.iv_voice_robot: ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_voice_robot, ImageView::class.java)

public inline val Activity.iv_voice_uncle: ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_voice_uncle, ImageView::class.java)

/**
 * Each read runs the getter again, because an inline property with no backing field stores no
 * reference here.
 */
public inline val Activity.tv_voice_call_tips: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_voice_call_tips, TextView::class.java)

public inline val Activity.tv_voice_change_tips: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_voice_change_tips, TextView::class.java)

public inline val Activity.tv_voice_clown: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_voice_clown, TextView::class.java)

public inline val Activity.tv_voice_origin: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_voice_origin, TextView::class.java)

public inline val Activity.tv_voice_robot: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_voice_robot, TextView::class.java)

public inline val Activity.tv_voice_uncle: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_voice_uncle, TextView::class.java)

/**
 * The Fragment getters mirror the Activity set id for id and type for type; when a view is added
 * or retyped in one set, keep the other aligned.
 */
public inline val Fragment.cl_root_layout: ShapeConstraintLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.cl_root_layout, ShapeConstraintLayout::class.java)

public inline val Fragment.iv_voice_clown: ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_voice_clown, ImageView::class.java)

public inline val Fragment.iv_voice_hangup: ShapeImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_voice_hangup, ShapeImageView::class.java)

public inline val Fragment.iv_voice_origin: ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_voice_origin, ImageView::class.java)

public inline val Fragment.iv_voice_robot: ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_voice_robot, ImageView::class.java)

public inline val Fragment.iv_voice_uncle: ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_voice_uncle, ImageView::class.java)

public inline val Fragment.tv_voice_call_tips: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_voice_call_tips, TextView::class.java)

/**
 * Uses the same id as the Activity version, so the two reach the view through an identical
 * findViewByIdCached call that differs only in the receiver passed.
 */
public inline val Fragment.tv_voice_change_tips: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_voice_change_tips, TextView::class.java)

public inline val Fragment.tv_voice_clown: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_voice_clown, TextView::class.java)

public inline val Fragment.tv_voice_origin: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_voice_origin, TextView::class.java)

public inline val Fragment.tv_voice_robot: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_voice_robot, TextView::class.java)

/**
 * The last of the twelve Fragment getters; like the rest, it requires the Fragment to implement
 * AndroidExtensionsBase, or the cast throws.
 */
public inline val Fragment.tv_voice_uncle: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_voice_uncle, TextView::class.java)
