/*
 * Gives an Activity or Fragment typed access to the container frame and iv_back image views. Each
 * getter casts its receiver to AndroidExtensionsBase and passes it, the resource id and the
 * expected class to findViewByIdCached. The private AndroidExtensionsBase getters make the same
 * call without a cast.
 */
package kotlinx.android.synthetic.main.activity_qr_code

import android.app.Activity
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.fragment.app.Fragment

import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R

/**
 * The as cast throws ClassCastException if this Activity does not implement AndroidExtensionsBase,
 * so the receiver must implement it.
 */
val Activity.container: FrameLayout
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.container, FrameLayout::class.java)
    }

val Activity.iv_back: ImageView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.iv_back, ImageView::class.java)
    }

private val AndroidExtensionsBase.container: FrameLayout get() {
    return findViewByIdCached(this, R.id.container, FrameLayout::class.java)
}

private val AndroidExtensionsBase.iv_back: ImageView get() {
    return findViewByIdCached(this, R.id.iv_back, ImageView::class.java)
}

/**
 * A Fragment receiver must implement AndroidExtensionsBase too, or the cast throws.
 */
val Fragment.container: FrameLayout
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.container, FrameLayout::class.java)
    }

val Fragment.iv_back: ImageView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.iv_back, ImageView::class.java)
    }
