/*
 * Exposes six child views of the lm_camera_download_item layout as typed extension properties on
 * Activity and Fragment, each resolving its R.id through findViewByIdCached on
 * AndroidExtensionsBase. Every public getter casts its receiver to AndroidExtensionsBase and
 * passes that same object as both the call target and the first argument, so the receiver must
 * implement that type. Matching private getters on AndroidExtensionsBase make the same call
 * without a cast. No getter has a backing field, so each read makes the lookup call again.
 */
package kotlinx.android.synthetic.main.lm_camera_download_item

import android.app.Activity
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R
import com.drabevan.module.camera.ui.RoundImageView

/**
 * Calls findViewByIdCached on the receiver itself, which is why no cast is needed here, unlike the
 * Activity and Fragment getters below.
 */
private val AndroidExtensionsBase.iv_close: ImageView
    get() = this.findViewByIdCached(this@iv_close, R.id.iv_close, ImageView::class.java)

private val AndroidExtensionsBase.iv_video: RoundImageView
    get() = this.findViewByIdCached(this@iv_video, R.id.iv_video, RoundImageView::class.java)

private val AndroidExtensionsBase.layout_content: ConstraintLayout
    get() = this.findViewByIdCached(this@layout_content, R.id.layout_content, ConstraintLayout::class.java)

private val AndroidExtensionsBase.progress_bar: ProgressBar
    get() = this.findViewByIdCached(this@progress_bar, R.id.progress_bar, ProgressBar::class.java)

private val AndroidExtensionsBase.tv_date: TextView
    get() = this.findViewByIdCached(this@tv_date, R.id.tv_date, TextView::class.java)

private val AndroidExtensionsBase.tv_hint: TextView
    get() = this.findViewByIdCached(this@tv_hint, R.id.tv_hint, TextView::class.java)

public val Activity.iv_close: ImageView
    get() {
        // The cast is not checked first: an Activity that does not implement AndroidExtensionsBase
        // throws ClassCastException here on every read.
        val base = this@iv_close as AndroidExtensionsBase
        // The same object is both the call target and the first argument, so the lookup is tied to
        // this Activity instance.
        return base.findViewByIdCached(base, R.id.iv_close, ImageView::class.java)
    }

public val Activity.iv_video: RoundImageView
    get() {
        val base = this@iv_video as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.iv_video, RoundImageView::class.java)
    }

public val Activity.layout_content: ConstraintLayout
    get() {
        val base = this@layout_content as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.layout_content, ConstraintLayout::class.java)
    }

public val Activity.progress_bar: ProgressBar
    get() {
        val base = this@progress_bar as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.progress_bar, ProgressBar::class.java)
    }

public val Activity.tv_date: TextView
    get() {
        val base = this@tv_date as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_date, TextView::class.java)
    }

public val Activity.tv_hint: TextView
    get() {
        val base = this@tv_hint as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_hint, TextView::class.java)
    }

public val Fragment.iv_close: ImageView
    get() {
        // As with the Activity getters, a Fragment that is not an AndroidExtensionsBase makes this
        // cast throw ClassCastException.
        val base = this@iv_close as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.iv_close, ImageView::class.java)
    }

public val Fragment.iv_video: RoundImageView
    get() {
        val base = this@iv_video as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.iv_video, RoundImageView::class.java)
    }

public val Fragment.layout_content: ConstraintLayout
    get() {
        val base = this@layout_content as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.layout_content, ConstraintLayout::class.java)
    }

public val Fragment.progress_bar: ProgressBar
    get() {
        val base = this@progress_bar as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.progress_bar, ProgressBar::class.java)
    }

public val Fragment.tv_date: TextView
    get() {
        val base = this@tv_date as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_date, TextView::class.java)
    }

public val Fragment.tv_hint: TextView
    get() {
        val base = this@tv_hint as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_hint, TextView::class.java)
    }
