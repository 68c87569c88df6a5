/*
 * Gives a View receiver the same five lookups as the Activity and Fragment file, each done through
 * KaceViewUtils.findViewById with the view as root and no cast.
 */
package kotlinx.android.synthetic.main.lm_camera_item_ubox_video.view

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.R

/**
 * Each read makes a fresh findViewById call, since the getter has no backing field to keep the
 * earlier result in.
 */
public inline val View.checkbox: CheckBox
  get() = KaceViewUtils.findViewById(this, R.id.checkbox,CheckBox::class.java)

public inline val View.iv_display: ImageView
  get() = KaceViewUtils.findViewById(this, R.id.iv_display,ImageView::class.java)

public inline val View.iv_icon: ImageView
  get() = KaceViewUtils.findViewById(this, R.id.iv_icon,ImageView::class.java)

public inline val View.tv_desc: TextView
  get() = KaceViewUtils.findViewById(this, R.id.tv_desc,TextView::class.java)

public inline val View.tv_time: TextView
  get() = KaceViewUtils.findViewById(this, R.id.tv_time,TextView::class.java)
