/*
 * Resolves the same two ids as the guide_1 package, iv_guide and tv_guide, for Activity and
 * Fragment receivers that are cast to AndroidExtensionsBase and passed to its findViewByIdCached.
 * Which layout's accessors apply depends on which package is imported. Importing both packages for
 * one receiver type makes these names ambiguous at compile time.
 */
package kotlinx.android.synthetic.main.lm_camera_gesture_guide_2

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R

public inline val Activity.iv_guide: ImageView
  get() {
    // A receiver that lacks AndroidExtensionsBase makes this cast throw ClassCastException.
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.iv_guide, ImageView::class.java)
  }

public inline val Activity.tv_guide: TextView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.tv_guide, TextView::class.java)
  }

public inline val Fragment.iv_guide: ImageView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.iv_guide, ImageView::class.java)
  }

public inline val Fragment.tv_guide: TextView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.tv_guide, TextView::class.java)
  }

private inline val AndroidExtensionsBase.iv_guide: ImageView
  get() = findViewByIdCached(this, R.id.iv_guide, ImageView::class.java)

private inline val AndroidExtensionsBase.tv_guide: TextView
  get() = findViewByIdCached(this, R.id.tv_guide, TextView::class.java)
