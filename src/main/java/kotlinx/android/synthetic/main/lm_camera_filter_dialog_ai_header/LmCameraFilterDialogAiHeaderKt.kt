/*
 * Provides typed, nullable access from Activity and Fragment hosts to the dialog header views
 * cl_root, iv_arrow, tv_desc and tv_sub_content. Each public getter casts the host to
 * AndroidExtensionsBase and asks its findViewByIdCached for the view by R.id and class. The
 * private variants on AndroidExtensionsBase make the same call without the cast.
 */
package kotlinx.android.synthetic.main.lm_camera_filter_dialog_ai_header

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.hjq.shape.layout.ShapeConstraintLayout
import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R

public val Activity.cl_root: ShapeConstraintLayout?
  get() {
    // cl_root here shares R.id.cl_root with the header package, so importing both packages into
    // one file makes the name ambiguous; import only the one that matches the inflated layout.
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.cl_root, ShapeConstraintLayout::class.java)
  }

public val Activity.iv_arrow: ImageView?
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.iv_arrow, ImageView::class.java)
  }

public val Activity.tv_desc: TextView?
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.tv_desc, TextView::class.java)
  }

public val Activity.tv_sub_content: TextView?
  get() {
    // As with every getter here, the cast throws ClassCastException for an Activity that does not
    // implement AndroidExtensionsBase.
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.tv_sub_content, TextView::class.java)
  }

public val Fragment.cl_root: ShapeConstraintLayout?
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.cl_root, ShapeConstraintLayout::class.java)
  }

public val Fragment.iv_arrow: ImageView?
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.iv_arrow, ImageView::class.java)
  }

public val Fragment.tv_desc: TextView?
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.tv_desc, TextView::class.java)
  }

public val Fragment.tv_sub_content: TextView?
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.tv_sub_content, TextView::class.java)
  }

private val AndroidExtensionsBase.cl_root: ShapeConstraintLayout?
  get() = findViewByIdCached(this, R.id.cl_root, ShapeConstraintLayout::class.java)

private val AndroidExtensionsBase.iv_arrow: ImageView?
  get() = findViewByIdCached(this, R.id.iv_arrow, ImageView::class.java)

private val AndroidExtensionsBase.tv_desc: TextView?
  get() = findViewByIdCached(this, R.id.tv_desc, TextView::class.java)

private val AndroidExtensionsBase.tv_sub_content: TextView?
  get() = findViewByIdCached(this, R.id.tv_sub_content, TextView::class.java)
