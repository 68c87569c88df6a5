/*
 * View-scoped counterpart of the guide_1 accessors: iv_guide and tv_guide are looked up under the
 * given View through KaceViewUtils.findViewById on every read.
 */
package kotlinx.android.synthetic.main.lm_camera_gesture_guide_1.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.R

public inline val View.iv_guide: ImageView
  get() = KaceViewUtils.findViewById(this, R.id.iv_guide, ImageView::class.java)

public inline val View.tv_guide: TextView
  get() = KaceViewUtils.findViewById(this, R.id.tv_guide, TextView::class.java)
