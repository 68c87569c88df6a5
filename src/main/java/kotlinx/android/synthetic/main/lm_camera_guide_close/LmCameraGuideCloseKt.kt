/*
 * Provides the close image view for Activity and Fragment receivers, which are cast to
 * AndroidExtensionsBase and queried through findViewByIdCached with R.id.iv_close and ImageView.
 */
package kotlinx.android.synthetic.main.lm_camera_guide_close

import android.app.Activity
import android.widget.ImageView

import androidx.fragment.app.Fragment

import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R

public inline val Activity.iv_close: ImageView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.iv_close, ImageView::class.java)
  }

public inline val Fragment.iv_close: ImageView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.iv_close, ImageView::class.java)
  }

/**
 * Direct variant for receivers already typed as AndroidExtensionsBase, so no cast is involved.
 */
private inline val AndroidExtensionsBase.iv_close: ImageView
  get() = findViewByIdCached(this, R.id.iv_close, ImageView::class.java)
