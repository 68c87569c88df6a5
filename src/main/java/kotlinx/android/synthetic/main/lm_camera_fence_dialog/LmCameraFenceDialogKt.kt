package kotlinx.android.synthetic.main.lm_camera_fence_dialog

import android.app.Activity
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.cytavel.kace.AndroidExtensionsBase

/**
 * These accessors are public and inline, so each id is copied into every caller. Changing an id
 * means the callers must be rebuilt too.
 */
public inline val Activity.btn_cancel: Button
    get() {
        // The cast throws ClassCastException unless this Activity implements
        // AndroidExtensionsBase. findViewByIdCached is only reachable through that type, so the
        // receiver must provide it.
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, 2131427566, Button::class.java)
    }

public inline val Activity.btn_confirm: Button
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, 2131427569, Button::class.java)
    }

public inline val Activity.dialog_container: FrameLayout
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, 2131427881, FrameLayout::class.java)
    }

public inline val Activity.imageView: ImageView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, 2131428196, ImageView::class.java)
    }

public inline val Activity.tvAreaNotice: TextView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, 2131429696, TextView::class.java)
    }

/**
 * tvTitle differs from tv_title in the filter dialog files, and the ids differ as well, so the two
 * names are not interchangeable.
 */
public inline val Activity.tvTitle: TextView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, 2131429776, TextView::class.java)
    }

/**
 * The Fragment versions repeat the Activity ids and the same cast, so a Fragment that does not
 * implement AndroidExtensionsBase fails here.
 */
public inline val Fragment.btn_cancel: Button
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, 2131427566, Button::class.java)
    }

public inline val Fragment.btn_confirm: Button
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, 2131427569, Button::class.java)
    }

public inline val Fragment.dialog_container: FrameLayout
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, 2131427881, FrameLayout::class.java)
    }

public inline val Fragment.imageView: ImageView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, 2131428196, ImageView::class.java)
    }

public inline val Fragment.tvAreaNotice: TextView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, 2131429696, TextView::class.java)
    }

public inline val Fragment.tvTitle: TextView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, 2131429776, TextView::class.java)
    }

/**
 * These are private to this file. They call findViewByIdCached on the base directly, with no cast,
 * and repeat the public ids.
 */
private val AndroidExtensionsBase.btn_cancel: Button
    get() = findViewByIdCached(this, 2131427566, Button::class.java)

private val AndroidExtensionsBase.btn_confirm: Button
    get() = findViewByIdCached(this, 2131427569, Button::class.java)

private val AndroidExtensionsBase.dialog_container: FrameLayout
    get() = findViewByIdCached(this, 2131427881, FrameLayout::class.java)

private val AndroidExtensionsBase.imageView: ImageView
    get() = findViewByIdCached(this, 2131428196, ImageView::class.java)

private val AndroidExtensionsBase.tvAreaNotice: TextView
    get() = findViewByIdCached(this, 2131429696, TextView::class.java)

private val AndroidExtensionsBase.tvTitle: TextView
    get() = findViewByIdCached(this, 2131429776, TextView::class.java)
