/*
 * Uses the same six ids as the car-content getters, here as View extension properties. Each one
 * calls KaceViewUtils.findViewById with the receiver as root, the id and the expected class. It
 * does so on every read, since none stores its result.
 */
package kotlinx.android.synthetic.main.lm_face_item_face_content.view

import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.facemanager.R

public inline val View.checkbox: CheckBox
  get() = KaceViewUtils.findViewById(this, R.id.checkbox, CheckBox::class.java)

public inline val View.fl_icon: FrameLayout
  get() = KaceViewUtils.findViewById(this, R.id.fl_icon, FrameLayout::class.java)

public inline val View.iv_icon: ImageView
  get() = KaceViewUtils.findViewById(this, R.id.iv_icon, ImageView::class.java)

public inline val View.iv_status: ImageView
  get() = KaceViewUtils.findViewById(this, R.id.iv_status, ImageView::class.java)

public inline val View.tv_count: TextView
  get() = KaceViewUtils.findViewById(this, R.id.tv_count, TextView::class.java)

public inline val View.tv_title: TextView
  get() = KaceViewUtils.findViewById(this, R.id.tv_title, TextView::class.java)
