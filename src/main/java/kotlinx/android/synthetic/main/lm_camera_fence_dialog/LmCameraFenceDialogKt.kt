/*
 * Typed accessors that let an Activity or Fragment reach the six views of the fence dialog layout
 * by id. Each public inline getter casts its receiver to AndroidExtensionsBase and calls
 * findViewByIdCached with that base, the R.id constant and the expected widget class, so the
 * receiver must be an AndroidExtensionsBase. Extension properties have no backing field, so every
 * read repeats that call, and any reuse of earlier results is left to findViewByIdCached. The
 * private AndroidExtensionsBase variants make the same call without a cast.
 */
package kotlinx.android.synthetic.main.lm_camera_fence_dialog

import android.app.Activity
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R

/**
 * Being inline, this getter body is copied into each caller, so the cast and lookup run in the
 * calling code rather than through one shared function.
 */
public inline val Activity.btn_cancel: Button
    get() {
        // This unchecked cast throws ClassCastException when the Activity is not an
        // AndroidExtensionsBase, and there is no fallback lookup.
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.btn_cancel, Button::class.java)
    }

public inline val Activity.btn_confirm: Button
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.btn_confirm, Button::class.java)
    }

public inline val Activity.dialog_container: FrameLayout
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.dialog_container, FrameLayout::class.java)
    }

public inline val Activity.imageView: ImageView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.imageView, ImageView::class.java)
    }

public inline val Activity.tvAreaNotice: TextView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tvAreaNotice, TextView::class.java)
    }

public inline val Activity.tvTitle: TextView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tvTitle, TextView::class.java)
    }

/**
 * The Fragment forms mirror the Activity ones. The filter dialog package defines Activity and
 * Fragment properties with the same names, so a file that wildcard-imports both packages must
 * qualify or alias them.
 */
public inline val Fragment.btn_cancel: Button
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.btn_cancel, Button::class.java)
    }

public inline val Fragment.btn_confirm: Button
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.btn_confirm, Button::class.java)
    }

public inline val Fragment.dialog_container: FrameLayout
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.dialog_container, FrameLayout::class.java)
    }

public inline val Fragment.imageView: ImageView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.imageView, ImageView::class.java)
    }

public inline val Fragment.tvAreaNotice: TextView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tvAreaNotice, TextView::class.java)
    }

public inline val Fragment.tvTitle: TextView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tvTitle, TextView::class.java)
    }

/**
 * These are private, so code outside this file can only use the Activity and Fragment forms. The
 * receiver already has the needed type, so no cast is made.
 */
private val AndroidExtensionsBase.btn_cancel: Button
    get() = findViewByIdCached(this, R.id.btn_cancel, Button::class.java)

private val AndroidExtensionsBase.btn_confirm: Button
    get() = findViewByIdCached(this, R.id.btn_confirm, Button::class.java)

private val AndroidExtensionsBase.dialog_container: FrameLayout
    get() = findViewByIdCached(this, R.id.dialog_container, FrameLayout::class.java)

private val AndroidExtensionsBase.imageView: ImageView
    get() = findViewByIdCached(this, R.id.imageView, ImageView::class.java)

private val AndroidExtensionsBase.tvAreaNotice: TextView
    get() = findViewByIdCached(this, R.id.tvAreaNotice, TextView::class.java)

private val AndroidExtensionsBase.tvTitle: TextView
    get() = findViewByIdCached(this, R.id.tvTitle, TextView::class.java)
