/*
 * Resolves the four header views below any View by passing the view, an R.id and the expected
 * class to KaceViewUtils.findViewById. No AndroidExtensionsBase cast is involved, unlike the
 * Activity and Fragment getters, and every result is nullable.
 */
package kotlinx.android.synthetic.main.lm_camera_filter_ai_header.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.hjq.shape.layout.ShapeConstraintLayout
import com.hjq.shape.view.ShapeTextView
import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.R

public val View.btn_subscribe: ShapeTextView?
  get() = KaceViewUtils.findViewById(this, R.id.btn_subscribe, ShapeTextView::class.java)

public val View.cl_root: ShapeConstraintLayout?
  get() = KaceViewUtils.findViewById(this, R.id.cl_root, ShapeConstraintLayout::class.java)

public val View.iv_pic: ImageView?
  get() = KaceViewUtils.findViewById(this, R.id.iv_pic, ImageView::class.java)

public val View.tv_desc: TextView?
  get() = KaceViewUtils.findViewById(this, R.id.tv_desc, TextView::class.java)
