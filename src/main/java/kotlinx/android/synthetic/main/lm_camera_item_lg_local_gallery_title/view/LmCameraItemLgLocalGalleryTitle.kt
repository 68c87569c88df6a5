package kotlinx.android.synthetic.main.lm_camera_item_lg_local_gallery_title.view

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.R

/**
 * Each access calls KaceViewUtils.findViewById again with the receiver, a fixed id and the expected class.
 * Nothing is kept between calls in this file.
 */
public inline val View.fl_root: LinearLayout
	get() = KaceViewUtils.findViewById(this, R.id.fl_root, LinearLayout::class.java)

public inline val View.iv_check: ImageView
	get() = KaceViewUtils.findViewById(this, R.id.iv_check, ImageView::class.java)

public inline val View.tv_title: TextView
	get() = KaceViewUtils.findViewById(this, R.id.tv_title, TextView::class.java)
