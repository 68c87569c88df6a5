/*
 * Exposes the gallery lock item views (checkbox, iv_icon, iv_typ_icon, progress_bar and tv_title)
 * as typed properties on Activity and Fragment. Each getter casts its receiver to
 * AndroidExtensionsBase and hands it, the resource id and the expected class to
 * findViewByIdCached, so the return type follows the class argument. Private AndroidExtensionsBase
 * getters repeat the same lookup with this as the base and no cast.
 */
package kotlinx.android.synthetic.main.camera_album_item_gallery_lock_data

import android.app.Activity
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.ui.RoundImageView
import com.drabevan.module.camera.ui.RoundProgressBar
import com.drabevan.module.camera.R

/**
 * Throws ClassCastException when the Activity does not implement AndroidExtensionsBase, and every
 * Activity getter here shares that precondition.
 */
val Activity.checkbox: CheckBox
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.checkbox, CheckBox::class.java)
    }

/**
 * Typed as the module's RoundImageView rather than ImageView, and the class argument matches that
 * type.
 */
val Activity.iv_icon: RoundImageView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.iv_icon, RoundImageView::class.java)
    }

val Activity.iv_typ_icon: ImageView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.iv_typ_icon, ImageView::class.java)
    }

/**
 * Returns the module's RoundProgressBar, typed through the class argument.
 */
val Activity.progress_bar: RoundProgressBar
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.progress_bar, RoundProgressBar::class.java)
    }

val Activity.tv_title: TextView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_title, TextView::class.java)
    }

/**
 * The receiver is already an AndroidExtensionsBase, so this is passed directly as the base
 * argument.
 */
private val AndroidExtensionsBase.checkbox: CheckBox get() {
    return findViewByIdCached(this, R.id.checkbox, CheckBox::class.java)
}

private val AndroidExtensionsBase.iv_icon: RoundImageView get() {
    return findViewByIdCached(this, R.id.iv_icon, RoundImageView::class.java)
}

private val AndroidExtensionsBase.iv_typ_icon: ImageView get() {
    return findViewByIdCached(this, R.id.iv_typ_icon, ImageView::class.java)
}

private val AndroidExtensionsBase.progress_bar: RoundProgressBar get() {
    return findViewByIdCached(this, R.id.progress_bar, RoundProgressBar::class.java)
}

private val AndroidExtensionsBase.tv_title: TextView get() {
    return findViewByIdCached(this, R.id.tv_title, TextView::class.java)
}

/**
 * Fragment getters mirror the Activity ones and need the Fragment to implement
 * AndroidExtensionsBase, or the cast throws.
 */
val Fragment.checkbox: CheckBox
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.checkbox, CheckBox::class.java)
    }

val Fragment.iv_icon: RoundImageView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.iv_icon, RoundImageView::class.java)
    }

val Fragment.iv_typ_icon: ImageView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.iv_typ_icon, ImageView::class.java)
    }

val Fragment.progress_bar: RoundProgressBar
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.progress_bar, RoundProgressBar::class.java)
    }

val Fragment.tv_title: TextView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_title, TextView::class.java)
    }
