/*
 * Offers the same item view names as properties on any View, for code that holds the inflated item
 * root rather than an Activity or Fragment. On every read, each getter hands its receiver, the R
 * id and the expected class to KaceViewUtils.findViewById, with no cast of the receiver and no
 * field of its own.
 */
package kotlinx.android.synthetic.main.lm_camera_face_choice_item.view

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group

import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.R

/**
 * The receiver sets where the search starts, so the same name read on two different item roots
 * reaches two different checkboxes.
 */
public val View.checkbox: CheckBox
  get() = KaceViewUtils.findViewById(this, R.id.checkbox, CheckBox::class.java)

public val View.content_layout: ConstraintLayout
  get() = KaceViewUtils.findViewById(this, R.id.content_layout, ConstraintLayout::class.java)

public val View.group_sub_divider: Group
  get() = KaceViewUtils.findViewById(this, R.id.group_sub_divider, Group::class.java)

public val View.iv_divide_line: ImageView
  get() = KaceViewUtils.findViewById(this, R.id.iv_divide_line, ImageView::class.java)

public val View.iv_icon: ImageView
  get() = KaceViewUtils.findViewById(this, R.id.iv_icon, ImageView::class.java)

public val View.pole_left: View
  get() = KaceViewUtils.findViewById(this, R.id.pole_left, View::class.java)

public val View.sub_divider: View
  get() = KaceViewUtils.findViewById(this, R.id.sub_divider, View::class.java)

public val View.tv_sub_content: TextView
  get() = KaceViewUtils.findViewById(this, R.id.tv_sub_content, TextView::class.java)

public val View.tv_sub_title_suffix: TextView
  get() = KaceViewUtils.findViewById(this, R.id.tv_sub_title_suffix, TextView::class.java)

public val View.tv_title: TextView
  get() = KaceViewUtils.findViewById(this, R.id.tv_title, TextView::class.java)
