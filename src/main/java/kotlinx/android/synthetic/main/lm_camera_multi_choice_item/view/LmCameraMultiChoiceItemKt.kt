/*
 * Gives any View typed shortcut properties for child views named by R.id constants. Each property
 * is a read-only extension whose getter passes the receiver, one id and the expected widget class
 * to KaceViewUtils.findViewById. The properties share no state, and because the getters are
 * inline, every read runs the lookup again at the call site and nothing keeps the result.
 */
package kotlinx.android.synthetic.main.lm_camera_multi_choice_item.view

import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.R

/**
 * For example, itemView.checkbox expands at that call site to KaceViewUtils.findViewById(itemView,
 * R.id.checkbox, CheckBox::class.java).
 */
public inline val View.checkbox: CheckBox
  get() = KaceViewUtils.findViewById(this, R.id.checkbox, CheckBox::class.java)

public inline val View.choice_layout: ConstraintLayout
  get() = KaceViewUtils.findViewById(this, R.id.choice_layout, ConstraintLayout::class.java)

/**
 * This one is typed as the ConstraintLayout Group helper rather than a drawn widget, but the call
 * has the same shape; only the id and class argument change from one property to the next.
 */
public inline val View.group_sub_divider: Group
  get() = KaceViewUtils.findViewById(this, R.id.group_sub_divider, Group::class.java)

public inline val View.iv_divide_line: ImageView
  get() = KaceViewUtils.findViewById(this, R.id.iv_divide_line, ImageView::class.java)

public inline val View.iv_icon: ImageView
  get() = KaceViewUtils.findViewById(this, R.id.iv_icon, ImageView::class.java)

public inline val View.iv_nav: ImageView
  get() = KaceViewUtils.findViewById(this, R.id.iv_nav, ImageView::class.java)

public inline val View.layout_right: FrameLayout
  get() = KaceViewUtils.findViewById(this, R.id.layout_right, FrameLayout::class.java)

public inline val View.nav_layout: ConstraintLayout
  get() = KaceViewUtils.findViewById(this, R.id.nav_layout, ConstraintLayout::class.java)

/**
 * pole_left and sub_divider ask for plain View, so callers get no narrower type and must cast the
 * result themselves if they need one.
 */
public inline val View.pole_left: View
  get() = KaceViewUtils.findViewById(this, R.id.pole_left, View::class.java)

public inline val View.sub_divider: View
  get() = KaceViewUtils.findViewById(this, R.id.sub_divider, View::class.java)

public inline val View.tv_hint_title: TextView
  get() = KaceViewUtils.findViewById(this, R.id.tv_hint_title, TextView::class.java)

public inline val View.tv_nav: TextView
  get() = KaceViewUtils.findViewById(this, R.id.tv_nav, TextView::class.java)

public inline val View.tv_sub_content: TextView
  get() = KaceViewUtils.findViewById(this, R.id.tv_sub_content, TextView::class.java)

public inline val View.tv_sub_title_suffix: TextView
  get() = KaceViewUtils.findViewById(this, R.id.tv_sub_title_suffix, TextView::class.java)

/**
 * Reading tv_title several times in one method repeats the lookup each time; keep the result in a
 * local if it is used more than once.
 */
public inline val View.tv_title: TextView
  get() = KaceViewUtils.findViewById(this, R.id.tv_title, TextView::class.java)
