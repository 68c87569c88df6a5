/*
 * Finds cl_root, iv_arrow, tv_desc and tv_sub_content below any View through
 * KaceViewUtils.findViewById. Each call passes the view, the R.id and the expected class, and each
 * result is nullable, so callers must handle a missing view.
 */
package kotlinx.android.synthetic.main.lm_camera_filter_dialog_ai_header.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.hjq.shape.layout.ShapeConstraintLayout
import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.R

public val View.cl_root: ShapeConstraintLayout?
  get() = KaceViewUtils.findViewById(this, R.id.cl_root, ShapeConstraintLayout::class.java)

public val View.iv_arrow: ImageView?
  get() = KaceViewUtils.findViewById(this, R.id.iv_arrow, ImageView::class.java)

public val View.tv_desc: TextView?
  get() = KaceViewUtils.findViewById(this, R.id.tv_desc, TextView::class.java)

public val View.tv_sub_content: TextView?
  get() = KaceViewUtils.findViewById(this, R.id.tv_sub_content, TextView::class.java)
