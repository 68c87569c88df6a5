/*
 * Offers the same three empty data page properties on a plain View receiver. Each read resolves
 * them through KaceViewUtils.findViewById, so no AndroidExtensionsBase cast is involved.
 */
package kotlinx.android.synthetic.main.lm_camera_aqara_list_empty_data_page.view

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.R

public val View.btn_click: Button
    get() = KaceViewUtils.findViewById(this, R.id.btn_click, Button::class.java)

public val View.iv_empty_data: ImageView
    get() = KaceViewUtils.findViewById(this, R.id.iv_empty_data, ImageView::class.java)

public val View.tv_tips: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_tips, TextView::class.java)
