/*
 * Finds the iv_close ImageView under any View with KaceViewUtils.findViewById, without requiring
 * AndroidExtensionsBase.
 */
package kotlinx.android.synthetic.main.lm_camera_guide_close.view

import android.view.View
import android.widget.ImageView

import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.R

public inline val View.iv_close: ImageView
  get() = KaceViewUtils.findViewById(this, R.id.iv_close, ImageView::class.java)
