/*
 * Exposes six views of the guide dialog layout, including a Lottie animation view, as typed
 * properties on Activity and Fragment, and privately on AndroidExtensionsBase. Every public getter
 * casts its receiver to AndroidExtensionsBase and delegates to findViewByIdCached with the id and
 * target class, so all three receiver forms reach the same lookup. The properties are read-only
 * and inline, so each access re-runs the getter body at the call site. iv_guide and tv_guide share
 * their names and ids with the gesture guide packages, so the imported package decides which
 * definitions apply.
 */
package kotlinx.android.synthetic.main.lm_camera_guide_dialog

import android.app.Activity
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.airbnb.lottie.LottieAnimationView
import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R

public inline val Activity.btn_bottom: Button
  get() {
    // Throws ClassCastException before any lookup runs if the Activity does not implement
    // AndroidExtensionsBase.
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.btn_bottom, Button::class.java)
  }

/**
 * dialog_container and fl_guide are both FrameLayout but use distinct ids, so swapping them still
 * compiles yet returns the other view.
 */
public inline val Activity.dialog_container: FrameLayout
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.dialog_container, FrameLayout::class.java)
  }

public inline val Activity.fl_guide: FrameLayout
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.fl_guide, FrameLayout::class.java)
  }

public inline val Activity.iv_guide: ImageView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.iv_guide, ImageView::class.java)
  }

public inline val Activity.lottie_guide: LottieAnimationView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.lottie_guide, LottieAnimationView::class.java)
  }

public inline val Activity.tv_guide: TextView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.tv_guide, TextView::class.java)
  }

/**
 * The Fragment accessors mirror the Activity ones id for id. A Fragment that does not implement
 * AndroidExtensionsBase fails at the cast.
 */
public inline val Fragment.btn_bottom: Button
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.btn_bottom, Button::class.java)
  }

public inline val Fragment.dialog_container: FrameLayout
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.dialog_container, FrameLayout::class.java)
  }

public inline val Fragment.fl_guide: FrameLayout
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.fl_guide, FrameLayout::class.java)
  }

public inline val Fragment.iv_guide: ImageView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.iv_guide, ImageView::class.java)
  }

public inline val Fragment.lottie_guide: LottieAnimationView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.lottie_guide, LottieAnimationView::class.java)
  }

public inline val Fragment.tv_guide: TextView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.tv_guide, TextView::class.java)
  }

/**
 * The private AndroidExtensionsBase receivers call findViewByIdCached directly on this, with no
 * cast.
 */
private inline val AndroidExtensionsBase.btn_bottom: Button
  get() = findViewByIdCached(this, R.id.btn_bottom, Button::class.java)

private inline val AndroidExtensionsBase.dialog_container: FrameLayout
  get() = findViewByIdCached(this, R.id.dialog_container, FrameLayout::class.java)

private inline val AndroidExtensionsBase.fl_guide: FrameLayout
  get() = findViewByIdCached(this, R.id.fl_guide, FrameLayout::class.java)

private inline val AndroidExtensionsBase.iv_guide: ImageView
  get() = findViewByIdCached(this, R.id.iv_guide, ImageView::class.java)

private inline val AndroidExtensionsBase.lottie_guide: LottieAnimationView
  get() = findViewByIdCached(this, R.id.lottie_guide, LottieAnimationView::class.java)

private inline val AndroidExtensionsBase.tv_guide: TextView
  get() = findViewByIdCached(this, R.id.tv_guide, TextView::class.java)
