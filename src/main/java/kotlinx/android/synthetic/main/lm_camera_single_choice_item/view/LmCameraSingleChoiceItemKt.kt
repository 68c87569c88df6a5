/*
 * Declares the single-choice item accessors on View, so they can be read from an inflated item
 * view. Each getter hands the receiver, one R.id and the expected class to
 * KaceViewUtils.findViewByIdCached and returns a nullable result.
 */
package kotlinx.android.synthetic.main.lm_camera_single_choice_item.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.R

val View.tv_title: TextView?
  get() = KaceViewUtils.findViewByIdCached(this, R.id.tv_title,
      TextView::class.java)

val View.tv_sub_content: TextView?
  get() = KaceViewUtils.findViewByIdCached(this, R.id.tv_sub_content,
      TextView::class.java)

val View.tv_sub_title_suffix: TextView?
  get() = KaceViewUtils.findViewByIdCached(this, R.id.tv_sub_title_suffix,
      TextView::class.java)

val View.iv_icon: ImageView?
  get() = KaceViewUtils.findViewByIdCached(this, R.id.iv_icon,
      ImageView::class.java)

val View.iv_divide_line: ImageView?
  get() = KaceViewUtils.findViewByIdCached(this, R.id.iv_divide_line,
      ImageView::class.java)

val View.iv_right: ImageView?
  get() = KaceViewUtils.findViewByIdCached(this, R.id.iv_right,
      ImageView::class.java)

/**
 * Here View is both the receiver and the result type, so itemView.pole_left returns a View? found
 * through the receiver.
 */
val View.pole_left: View?
  get() = KaceViewUtils.findViewByIdCached(this, R.id.pole_left, View::class.java)

val View.sub_divider: View?
  get() = KaceViewUtils.findViewByIdCached(this, R.id.sub_divider, View::class.java)

/**
 * Uses the same ids as the Activity and Fragment forms; only the receiver type and the helper
 * differ.
 */
val View.group_sub_divider: Group?
  get() = KaceViewUtils.findViewByIdCached(this, R.id.group_sub_divider,
      Group::class.java)
