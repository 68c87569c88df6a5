/*
 * Exposes six child-view ids on Activity and on Fragment receivers, plus a private copy of each on
 * AndroidExtensionsBase. Each public getter casts its receiver to AndroidExtensionsBase and calls
 * findViewByIdCached on it, passing the same object as the first argument along with the id and
 * the expected class. So the receiver must implement AndroidExtensionsBase. The Activity and
 * Fragment versions differ only in receiver type.
 */
package kotlinx.android.synthetic.main.lm_camera_notice_dialog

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
  // The compiler does not check this cast, so an Activity that does not implement
  // AndroidExtensionsBase throws ClassCastException here on each read of any property in this
  // file.
  val receiver = this as AndroidExtensionsBase
  // The receiver is passed twice: once as the object the method runs on and once as its first
  // argument, and both are the same cast instance.
  return receiver.findViewByIdCached(receiver, R.id.btn_bottom, Button::class.java)
}

public inline val Activity.dialog_container: FrameLayout
  get() {
  val receiver = this as AndroidExtensionsBase
  return receiver.findViewByIdCached(receiver, R.id.dialog_container, FrameLayout::class.java)
}

public inline val Activity.fl_guide: FrameLayout
  get() {
  val receiver = this as AndroidExtensionsBase
  return receiver.findViewByIdCached(receiver, R.id.fl_guide, FrameLayout::class.java)
}

public inline val Activity.iv_guide: ImageView
  get() {
  val receiver = this as AndroidExtensionsBase
  return receiver.findViewByIdCached(receiver, R.id.iv_guide, ImageView::class.java)
}

/**
 * The call is split over two lines only for length; it is the same three-argument lookup as its
 * neighbours, typed to Lottie's animation view.
 */
public inline val Activity.lottie_guide: LottieAnimationView
  get() {
  val receiver = this as AndroidExtensionsBase
  return receiver.findViewByIdCached(receiver, R.id.lottie_guide,
      LottieAnimationView::class.java)
}

public inline val Activity.tv_guide: TextView
  get() {
  val receiver = this as AndroidExtensionsBase
  return receiver.findViewByIdCached(receiver, R.id.tv_guide, TextView::class.java)
}

/**
 * The Fragment getters repeat the Activity ones with the same cast, so a Fragment that does not
 * implement AndroidExtensionsBase fails the same way. The static receiver type at the call site
 * decides which extension applies.
 */
public inline val Fragment.btn_bottom: Button
  get() {
  val receiver = this as AndroidExtensionsBase
  return receiver.findViewByIdCached(receiver, R.id.btn_bottom, Button::class.java)
}

public inline val Fragment.dialog_container: FrameLayout
  get() {
  val receiver = this as AndroidExtensionsBase
  return receiver.findViewByIdCached(receiver, R.id.dialog_container, FrameLayout::class.java)
}

public inline val Fragment.fl_guide: FrameLayout
  get() {
  val receiver = this as AndroidExtensionsBase
  return receiver.findViewByIdCached(receiver, R.id.fl_guide, FrameLayout::class.java)
}

public inline val Fragment.iv_guide: ImageView
  get() {
  val receiver = this as AndroidExtensionsBase
  return receiver.findViewByIdCached(receiver, R.id.iv_guide, ImageView::class.java)
}

public inline val Fragment.lottie_guide: LottieAnimationView
  get() {
  val receiver = this as AndroidExtensionsBase
  return receiver.findViewByIdCached(receiver, R.id.lottie_guide,
      LottieAnimationView::class.java)
}

public inline val Fragment.tv_guide: TextView
  get() {
  val receiver = this as AndroidExtensionsBase
  return receiver.findViewByIdCached(receiver, R.id.tv_guide, TextView::class.java)
}

/**
 * These private top-level extensions are visible only inside this file. On a receiver already
 * typed as AndroidExtensionsBase, they reach findViewByIdCached without any cast.
 */
private inline val AndroidExtensionsBase.btn_bottom: Button
  get() = this.findViewByIdCached(this, R.id.btn_bottom, Button::class.java)

private inline val AndroidExtensionsBase.dialog_container: FrameLayout
  get() = this.findViewByIdCached(this, R.id.dialog_container, FrameLayout::class.java)

private inline val AndroidExtensionsBase.fl_guide: FrameLayout
  get() = this.findViewByIdCached(this, R.id.fl_guide, FrameLayout::class.java)

private inline val AndroidExtensionsBase.iv_guide: ImageView
  get() = this.findViewByIdCached(this, R.id.iv_guide, ImageView::class.java)

private inline val AndroidExtensionsBase.lottie_guide: LottieAnimationView
  get() = this.findViewByIdCached(this, R.id.lottie_guide, LottieAnimationView::class.java)

private inline val AndroidExtensionsBase.tv_guide: TextView
  get() = this.findViewByIdCached(this, R.id.tv_guide, TextView::class.java)
