/*
 * Gives Activity and Fragment hosts typed, nullable access to four header views: btn_subscribe,
 * cl_root, iv_pic and tv_desc. Every public getter casts its receiver to AndroidExtensionsBase and
 * hands that base, the view's R.id and the expected class to findViewByIdCached, so the host is
 * both the caller and the lookup target. The Activity and Fragment getters differ only in receiver
 * type, and the private AndroidExtensionsBase variants call the same method directly on the base
 * without a cast.
 */
package kotlinx.android.synthetic.main.lm_camera_filter_ai_header

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.hjq.shape.layout.ShapeConstraintLayout
import com.hjq.shape.view.ShapeTextView
import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R

public val Activity.btn_subscribe: ShapeTextView?
  get() {
    // A host that is not an AndroidExtensionsBase makes this cast throw ClassCastException rather
    // than yield null.
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.btn_subscribe, ShapeTextView::class.java)
  }

public val Activity.cl_root: ShapeConstraintLayout?
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.cl_root, ShapeConstraintLayout::class.java)
  }

public val Activity.iv_pic: ImageView?
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.iv_pic, ImageView::class.java)
  }

public val Activity.tv_desc: TextView?
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.tv_desc, TextView::class.java)
  }

public val Fragment.btn_subscribe: ShapeTextView?
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.btn_subscribe, ShapeTextView::class.java)
  }

/**
 * cl_root and tv_desc use the same R.id constants as the dialog header package, and importing both
 * packages into one file makes these names ambiguous, so import only the package that matches the
 * layout in use.
 */
public val Fragment.cl_root: ShapeConstraintLayout?
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.cl_root, ShapeConstraintLayout::class.java)
  }

public val Fragment.iv_pic: ImageView?
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.iv_pic, ImageView::class.java)
  }

public val Fragment.tv_desc: TextView?
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.tv_desc, TextView::class.java)
  }

private val AndroidExtensionsBase.btn_subscribe: ShapeTextView?
  get() = findViewByIdCached(this, R.id.btn_subscribe, ShapeTextView::class.java)

private val AndroidExtensionsBase.cl_root: ShapeConstraintLayout?
  get() = findViewByIdCached(this, R.id.cl_root, ShapeConstraintLayout::class.java)

private val AndroidExtensionsBase.iv_pic: ImageView?
  get() = findViewByIdCached(this, R.id.iv_pic, ImageView::class.java)

private val AndroidExtensionsBase.tv_desc: TextView?
  get() = findViewByIdCached(this, R.id.tv_desc, TextView::class.java)
