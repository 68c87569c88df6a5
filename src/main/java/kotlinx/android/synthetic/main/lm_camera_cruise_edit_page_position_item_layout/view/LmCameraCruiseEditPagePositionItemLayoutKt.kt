/*
 * Gives typed access to the child views of a position item layout, as read-only extension
 * properties on any View that holds them. Each getter passes the receiver, an R.id constant and
 * the expected class to KaceViewUtils.findViewById and returns the result as a non-null type. No
 * getter keeps a backing field, so every read runs the lookup again; a caller reading one child
 * many times in a bind step may want to keep it in a local.
 */
package kotlinx.android.synthetic.main.lm_camera_cruise_edit_page_position_item_layout.view

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group

import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.R

/**
 * The receiver is the item's root or any ancestor of it, and the id must belong to a
 * ConstraintLayout in that tree for the typed result to match.
 */
public val View.cl_item: ConstraintLayout
  get() {
    return KaceViewUtils.findViewById(this,R.id.cl_item, ConstraintLayout::class.java);
  }

public val View.delete_slide_item: TextView
  get() {
    return KaceViewUtils.findViewById(this,R.id.delete_slide_item, TextView::class.java);
  }

public val View.iv_arrow: ImageView
  get() {
    return KaceViewUtils.findViewById(this,R.id.iv_arrow, ImageView::class.java);
  }

public val View.ll_slide_item_layout: LinearLayout
  get() {
    return KaceViewUtils.findViewById(this,R.id.ll_slide_item_layout, LinearLayout::class.java);
  }

/**
 * A ConstraintLayout Group sets visibility on the views it references, so hiding this group hides
 * the whole position detail block at once.
 */
public val View.position_detail_group: Group
  get() {
    return KaceViewUtils.findViewById(this,R.id.position_detail_group, Group::class.java);
  }

public val View.position_image_view: ImageView
  get() {
    return KaceViewUtils.findViewById(this,R.id.position_image_view, ImageView::class.java);
  }

/**
 * Like position_detail_group, toggling this Group's visibility shows or hides every time detail
 * view it references together.
 */
public val View.time_detail_group: Group
  get() {
    return KaceViewUtils.findViewById(this,R.id.time_detail_group, Group::class.java);
  }

public val View.tv_main_info: TextView
  get() {
    return KaceViewUtils.findViewById(this,R.id.tv_main_info, TextView::class.java);
  }

public val View.tv_position_detail_content: TextView
  get() {
    return KaceViewUtils.findViewById(this,R.id.tv_position_detail_content, TextView::class.java);
  }

public val View.tv_position_detail_title: TextView
  get() {
    return KaceViewUtils.findViewById(this,R.id.tv_position_detail_title, TextView::class.java);
  }

public val View.tv_time: TextView
  get() {
    return KaceViewUtils.findViewById(this,R.id.tv_time, TextView::class.java);
  }

public val View.tv_time_detail_content: TextView
  get() {
    return KaceViewUtils.findViewById(this,R.id.tv_time_detail_content, TextView::class.java);
  }

public val View.tv_time_detail_title: TextView
  get() {
    return KaceViewUtils.findViewById(this,R.id.tv_time_detail_title, TextView::class.java);
  }

/**
 * Typed as plain View, so only base View calls such as background or visibility are available
 * without a cast.
 */
public val View.view_detail_position_bg: View
  get() {
    return KaceViewUtils.findViewById(this,R.id.view_detail_position_bg, View::class.java);
  }

public val View.view_horizontal_line: View
  get() {
    return KaceViewUtils.findViewById(this,R.id.view_horizontal_line, View::class.java);
  }

public val View.view_line_bottom: View
  get() {
    return KaceViewUtils.findViewById(this,R.id.view_line_bottom, View::class.java);
  }
