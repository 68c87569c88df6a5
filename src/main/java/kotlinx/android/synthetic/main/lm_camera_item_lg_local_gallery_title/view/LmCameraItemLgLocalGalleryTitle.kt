package kotlinx.android.synthetic.main.lm_camera_item_lg_local_gallery_title.view

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.cytavel.kace.KaceViewUtils

/**
 * Each access calls KaceViewUtils.findViewById again with the receiver, a fixed id and the expected class.
 * Nothing is kept between calls in this file.
 */
public inline val View.fl_root: LinearLayout
	get() = KaceViewUtils.findViewById(this, 2131428053, LinearLayout::class.java)

public inline val View.iv_check: ImageView
	get() = KaceViewUtils.findViewById(this, 2131428319, ImageView::class.java)

public inline val View.tv_title: TextView
	get() = KaceViewUtils.findViewById(this, 2131430271, TextView::class.java)
