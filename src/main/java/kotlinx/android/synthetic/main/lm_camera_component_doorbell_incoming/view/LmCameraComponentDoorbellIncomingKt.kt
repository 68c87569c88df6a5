package kotlinx.android.synthetic.main.lm_camera_component_doorbell_incoming.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.hjq.shape.layout.ShapeLinearLayout
import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.R

/**
 * Each read calls KaceViewUtils.findViewById again with this view, because the getter has no backing field;
 * keep the result in a local when using it several times in a row.
 */
public val View.cl_root
  get() = KaceViewUtils.findViewById(this, R.id.cl_root, ConstraintLayout::class.java)

public val View.iv_answer
  get() = KaceViewUtils.findViewById(this, R.id.iv_answer, ImageView::class.java)

public val View.iv_reject
  get() = KaceViewUtils.findViewById(this, R.id.iv_reject, ImageView::class.java)

public val View.ll_quick_reply
  get() = KaceViewUtils.findViewById(this, R.id.ll_quick_reply, ShapeLinearLayout::class.java)

public val View.tv_quick_reply
  get() = KaceViewUtils.findViewById(this, R.id.tv_quick_reply, TextView::class.java)

public val View.tv_subtitle
  get() = KaceViewUtils.findViewById(this, R.id.tv_subtitle, TextView::class.java)

public val View.tv_title
  get() = KaceViewUtils.findViewById(this, R.id.tv_title, TextView::class.java)
