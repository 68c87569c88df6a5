package kotlinx.android.synthetic.main.lm_camera_cruise_edit_page_position_item_layout.view

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group

import com.cytavel.kace.KaceViewUtils

/**
 * These accessors accept any View as receiver. Each passes a fixed id and a class that matches the
 * declared return type, so change the id, class and type together.
 */
public val View.cl_item: ConstraintLayout
  get() {
    return KaceViewUtils.findViewById(this,2131427749, ConstraintLayout::class.java);
  }

public val View.delete_slide_item: TextView
  get() {
    return KaceViewUtils.findViewById(this,2131427860, TextView::class.java);
  }

public val View.iv_arrow: ImageView
  get() {
    return KaceViewUtils.findViewById(this,2131428288, ImageView::class.java);
  }

public val View.ll_slide_item_layout: LinearLayout
  get() {
    return KaceViewUtils.findViewById(this,2131428848, LinearLayout::class.java);
  }

/**
 * A ConstraintLayout Group draws nothing itself. It sets visibility for the views it references,
 * so this and time_detail_group toggle whole blocks of views.
 */
public val View.position_detail_group: Group
  get() {
    return KaceViewUtils.findViewById(this,2131429111, Group::class.java);
  }

public val View.position_image_view: ImageView
  get() {
    return KaceViewUtils.findViewById(this,2131429112, ImageView::class.java);
  }

public val View.time_detail_group: Group
  get() {
    return KaceViewUtils.findViewById(this,2131429633, Group::class.java);
  }

public val View.tv_main_info: TextView
  get() {
    return KaceViewUtils.findViewById(this,2131430030, TextView::class.java);
  }

public val View.tv_position_detail_content: TextView
  get() {
    return KaceViewUtils.findViewById(this,2131430092, TextView::class.java);
  }

public val View.tv_position_detail_title: TextView
  get() {
    return KaceViewUtils.findViewById(this,2131430093, TextView::class.java);
  }

public val View.tv_time: TextView
  get() {
    return KaceViewUtils.findViewById(this,2131430257, TextView::class.java);
  }

public val View.tv_time_detail_content: TextView
  get() {
    return KaceViewUtils.findViewById(this,2131430259, TextView::class.java);
  }

public val View.tv_time_detail_title: TextView
  get() {
    return KaceViewUtils.findViewById(this,2131430260, TextView::class.java);
  }

/**
 * This is typed as plain View, so callers get only View members without a cast.
 */
public val View.view_detail_position_bg: View
  get() {
    return KaceViewUtils.findViewById(this,2131430402, View::class.java);
  }

public val View.view_horizontal_line: View
  get() {
    return KaceViewUtils.findViewById(this,2131430407, View::class.java);
  }

public val View.view_line_bottom: View
  get() {
    return KaceViewUtils.findViewById(this,2131430413, View::class.java);
  }
