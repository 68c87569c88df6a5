/*
 * Exposes the ids of the camera popup content layout as extension properties on View, each found
 * through KaceViewUtils.findViewById with the receiver as the search root, for code that holds the
 * inflated popup view.
 */
package kotlinx.android.synthetic.main.lm_camera_popup_content_layout.view

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.R

val View.down_arrow: ImageView
  get() = KaceViewUtils.findViewById(this, R.id.down_arrow, ImageView::class.java)

val View.iv_close: ImageView
  get() = KaceViewUtils.findViewById(this, R.id.iv_close, ImageView::class.java)

val View.ll_content: LinearLayout
  get() = KaceViewUtils.findViewById(this, R.id.ll_content, LinearLayout::class.java)

val View.tip_text: TextView
  get() = KaceViewUtils.findViewById(this, R.id.tip_text, TextView::class.java)

val View.up_arrow: ImageView
  get() = KaceViewUtils.findViewById(this, R.id.up_arrow, ImageView::class.java)
