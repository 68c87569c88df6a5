/*
 * Exposes the views of the closeup notice dialog layout as extension properties in three groups:
 * private ones on AndroidExtensionsBase and public ones on Activity and Fragment. Every getter is
 * inline and looks the view up with findViewByIdCached. It passes the receiver both as the object
 * called on and as the first argument, along with the id from the camera module's R class and the
 * expected class, then casts the result to the declared type. The Activity and Fragment groups
 * first cast their receiver to AndroidExtensionsBase, so they can be read only on activities and
 * fragments that implement it.
 */
package kotlinx.android.synthetic.main.lm_camera_closeup_notice_dialog

import android.app.Activity
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R

/**
 * The private group calls findViewByIdCached on the receiver directly, with no receiver cast, and
 * is visible only inside this file.
 */
private val AndroidExtensionsBase.btn_bottom: Button
    inline get() = this.findViewByIdCached(this, R.id.btn_bottom, android.widget.Button::class.java) as
        android.widget.Button

private val AndroidExtensionsBase.dialog_container: FrameLayout
    inline get() = this.findViewByIdCached(this, R.id.dialog_container, android.widget.FrameLayout::class.java) as
        android.widget.FrameLayout

private val AndroidExtensionsBase.ivBack: ImageView
    inline get() = this.findViewByIdCached(this, R.id.ivBack, android.widget.ImageView::class.java) as
        android.widget.ImageView

private val AndroidExtensionsBase.tvKnow: TextView
    inline get() = this.findViewByIdCached(this, R.id.tvKnow, android.widget.TextView::class.java) as
        android.widget.TextView

private val AndroidExtensionsBase.tvNotice: TextView
    inline get() = this.findViewByIdCached(this, R.id.tvNotice, android.widget.TextView::class.java) as
        android.widget.TextView

private val AndroidExtensionsBase.tvTitle: TextView
    inline get() = this.findViewByIdCached(this, R.id.tvTitle, android.widget.TextView::class.java) as
        android.widget.TextView

/**
 * view is typed as ImageView, so the layout element with this id must be an ImageView or a
 * subclass of it for the cast to hold.
 */
private val AndroidExtensionsBase.view: ImageView
    inline get() = this.findViewByIdCached(this, R.id.view, android.widget.ImageView::class.java) as
        android.widget.ImageView

/**
 * On an activity that is not an AndroidExtensionsBase, reading any of these properties throws
 * ClassCastException at the receiver cast, before any lookup runs. A null or mismatched lookup
 * result then throws at the final cast.
 */
public val Activity.btn_bottom: Button
    inline get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.btn_bottom, android.widget.Button::class.java) as
        android.widget.Button

public val Activity.dialog_container: FrameLayout
    inline get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.dialog_container, android.widget.FrameLayout::class.java) as
        android.widget.FrameLayout

public val Activity.ivBack: ImageView
    inline get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ivBack, android.widget.ImageView::class.java) as
        android.widget.ImageView

public val Activity.tvKnow: TextView
    inline get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tvKnow, android.widget.TextView::class.java) as
        android.widget.TextView

public val Activity.tvNotice: TextView
    inline get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tvNotice, android.widget.TextView::class.java) as
        android.widget.TextView

public val Activity.tvTitle: TextView
    inline get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tvTitle, android.widget.TextView::class.java) as
        android.widget.TextView

public val Activity.view: ImageView
    inline get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.view, android.widget.ImageView::class.java) as
        android.widget.ImageView

/**
 * The fragment group repeats the activity lookups, with the same two casts. The fragment must
 * implement AndroidExtensionsBase, and each id must resolve to a view of the declared class.
 */
public val Fragment.btn_bottom: Button
    inline get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.btn_bottom, android.widget.Button::class.java) as
        android.widget.Button

public val Fragment.dialog_container: FrameLayout
    inline get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.dialog_container, android.widget.FrameLayout::class.java) as
        android.widget.FrameLayout

public val Fragment.ivBack: ImageView
    inline get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ivBack, android.widget.ImageView::class.java) as
        android.widget.ImageView

public val Fragment.tvKnow: TextView
    inline get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tvKnow, android.widget.TextView::class.java) as
        android.widget.TextView

public val Fragment.tvNotice: TextView
    inline get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tvNotice, android.widget.TextView::class.java) as
        android.widget.TextView

public val Fragment.tvTitle: TextView
    inline get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tvTitle, android.widget.TextView::class.java) as
        android.widget.TextView

public val Fragment.view: ImageView
    inline get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.view, android.widget.ImageView::class.java) as
        android.widget.ImageView
