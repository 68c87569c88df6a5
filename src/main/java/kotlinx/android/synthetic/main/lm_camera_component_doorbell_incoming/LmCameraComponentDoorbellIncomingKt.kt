/*
 * Gives Activity and Fragment receivers typed access to seven views of the incoming layout. These
 * are the root ConstraintLayout, the answer and reject images, a quick-reply ShapeLinearLayout
 * with its text, and the title and subtitle texts. Every public getter has one shape: cast the
 * receiver to AndroidExtensionsBase, then call findViewByIdCached with the receiver as owner, the
 * R.id entry and the declared class. The private AndroidExtensionsBase getters make the same call
 * from a receiver that already has that type.
 */
package kotlinx.android.synthetic.main.lm_camera_component_doorbell_incoming

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.hjq.shape.layout.ShapeLinearLayout
import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R

/**
 * Here the receiver is already an AndroidExtensionsBase, so no cast is needed. Because these
 * getters are private, only code inside this file can reach them.
 */
private val AndroidExtensionsBase.cl_root: ConstraintLayout
    get() = findViewByIdCached(this, R.id.cl_root, ConstraintLayout::class.java)

private val AndroidExtensionsBase.iv_answer: ImageView
    get() = findViewByIdCached(this, R.id.iv_answer, ImageView::class.java)

private val AndroidExtensionsBase.iv_reject: ImageView
    get() = findViewByIdCached(this, R.id.iv_reject, ImageView::class.java)

/**
 * ShapeLinearLayout comes from com.hjq.shape. The class passed here must stay in step with the
 * property type whenever the widget behind this id changes.
 */
private val AndroidExtensionsBase.ll_quick_reply: ShapeLinearLayout
    get() = findViewByIdCached(this, R.id.ll_quick_reply, ShapeLinearLayout::class.java)

private val AndroidExtensionsBase.tv_quick_reply: TextView
    get() = findViewByIdCached(this, R.id.tv_quick_reply, TextView::class.java)

private val AndroidExtensionsBase.tv_subtitle: TextView
    get() = findViewByIdCached(this, R.id.tv_subtitle, TextView::class.java)

private val AndroidExtensionsBase.tv_title: TextView
    get() = findViewByIdCached(this, R.id.tv_title, TextView::class.java)

/**
 * If the receiver does not implement AndroidExtensionsBase, the cast throws ClassCastException on
 * the first read of any of these properties.
 */
val Activity.cl_root: ConstraintLayout
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.cl_root, ConstraintLayout::class.java)
    }

val Activity.iv_answer: ImageView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.iv_answer, ImageView::class.java)
    }

val Activity.iv_reject: ImageView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.iv_reject, ImageView::class.java)
    }

val Activity.ll_quick_reply: ShapeLinearLayout
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.ll_quick_reply, ShapeLinearLayout::class.java)
    }

val Activity.tv_quick_reply: TextView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_quick_reply, TextView::class.java)
    }

val Activity.tv_subtitle: TextView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_subtitle, TextView::class.java)
    }

val Activity.tv_title: TextView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_title, TextView::class.java)
    }

/**
 * The Fragment versions mirror the Activity ones line for line. Keep these, the Activity set and
 * the private set in step whenever an id or widget type changes.
 */
val Fragment.cl_root: ConstraintLayout
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.cl_root, ConstraintLayout::class.java)
    }

val Fragment.iv_answer: ImageView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.iv_answer, ImageView::class.java)
    }

val Fragment.iv_reject: ImageView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.iv_reject, ImageView::class.java)
    }

val Fragment.ll_quick_reply: ShapeLinearLayout
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.ll_quick_reply, ShapeLinearLayout::class.java)
    }

val Fragment.tv_quick_reply: TextView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_quick_reply, TextView::class.java)
    }

val Fragment.tv_subtitle: TextView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_subtitle, TextView::class.java)
    }

val Fragment.tv_title: TextView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_title, TextView::class.java)
    }
