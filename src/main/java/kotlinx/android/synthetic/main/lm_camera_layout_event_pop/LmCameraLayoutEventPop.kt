/*
 * Exposes the views of the event_pop layout as typed extension properties on Activity and
 * Fragment, with one property per view id, and each resolves its view by id when it is read. Each
 * public getter casts its receiver to AndroidExtensionsBase and calls findViewByIdCached on it. It
 * passes that same object as the first argument, along with the id and the expected class. The
 * private AndroidExtensionsBase variants make the same call with the base itself as receiver.
 */
package kotlinx.android.synthetic.main.lm_camera_layout_event_pop

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R
import com.drabevan.module.camera.ui.RoundImageView

/**
 * Extension properties cannot hold a backing field, so every read repeats this call, and any reuse
 * of an earlier result is left to findViewByIdCached.
 */
private val AndroidExtensionsBase.container: ConstraintLayout
    get() = findViewByIdCached(this, R.id.container, ConstraintLayout::class.java)

val Activity.container: ConstraintLayout
    get() {
        // The as cast throws ClassCastException when the Activity does not implement
        // AndroidExtensionsBase, so these properties work only in activities that do.
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.container, ConstraintLayout::class.java)
    }

val Fragment.container: ConstraintLayout
    get() {
        // A Fragment that does not implement AndroidExtensionsBase fails this cast with
        // ClassCastException before any lookup runs.
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.container, ConstraintLayout::class.java)
    }

/**
 * The declared RoundImageView type and the class argument must change together if the widget
 * behind R.id.iv_color changes type.
 */
private val AndroidExtensionsBase.iv_color: RoundImageView
    get() = findViewByIdCached(this, R.id.iv_color, RoundImageView::class.java)

val Activity.iv_color: RoundImageView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.iv_color, RoundImageView::class.java)
    }

val Fragment.iv_color: RoundImageView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.iv_color, RoundImageView::class.java)
    }

private val AndroidExtensionsBase.iv_more: ImageView
    get() = findViewByIdCached(this, R.id.iv_more, ImageView::class.java)

val Activity.iv_more: ImageView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.iv_more, ImageView::class.java)
    }

val Fragment.iv_more: ImageView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.iv_more, ImageView::class.java)
    }

/**
 * R.id values are keyed by name, not by layout, so this lookup does not check that the view came
 * from event_pop.
 */
private val AndroidExtensionsBase.tv_device: TextView
    get() = findViewByIdCached(this, R.id.tv_device, TextView::class.java)

val Activity.tv_device: TextView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_device, TextView::class.java)
    }

val Fragment.tv_device: TextView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_device, TextView::class.java)
    }

private val AndroidExtensionsBase.tv_event: TextView
    get() = findViewByIdCached(this, R.id.tv_event, TextView::class.java)

val Activity.tv_event: TextView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_event, TextView::class.java)
    }

val Fragment.tv_event: TextView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_event, TextView::class.java)
    }

private val AndroidExtensionsBase.tv_time: TextView
    get() = findViewByIdCached(this, R.id.tv_time, TextView::class.java)

val Activity.tv_time: TextView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_time, TextView::class.java)
    }

val Fragment.tv_time: TextView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_time, TextView::class.java)
    }
