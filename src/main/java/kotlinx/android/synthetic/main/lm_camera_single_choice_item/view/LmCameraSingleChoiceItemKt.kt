package kotlinx.android.synthetic.main.lm_camera_single_choice_item.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.cytavel.kace.KaceViewUtils

/**
 * These View accessors need no cast and must keep the same ids as the Activity and Fragment ones.
 * Every result is nullable.
 */
val View.tv_title: TextView?
  get() = KaceViewUtils.findViewByIdCached(this, 2131430271,
      TextView::class.java)

val View.tv_sub_content: TextView?
  get() = KaceViewUtils.findViewByIdCached(this, 2131430214,
      TextView::class.java)

val View.tv_sub_title_suffix: TextView?
  get() = KaceViewUtils.findViewByIdCached(this, 2131430228,
      TextView::class.java)

val View.iv_icon: ImageView?
  get() = KaceViewUtils.findViewByIdCached(this, 2131428393,
      ImageView::class.java)

val View.iv_divide_line: ImageView?
  get() = KaceViewUtils.findViewByIdCached(this, 2131428339,
      ImageView::class.java)

val View.iv_right: ImageView?
  get() = KaceViewUtils.findViewByIdCached(this, 2131428484,
      ImageView::class.java)

val View.pole_left: View?
  get() = KaceViewUtils.findViewByIdCached(this, 2131429089, View::class.java)

val View.sub_divider: View?
  get() = KaceViewUtils.findViewByIdCached(this, 2131429502, View::class.java)

/**
 * This is returned as a Group so callers can change the visibility of its referenced views
 * together.
 */
val View.group_sub_divider: Group?
  get() = KaceViewUtils.findViewByIdCached(this, 2131428106,
      Group::class.java)
