/*
 * Offers the lm_camera_list_no_net_page views on a plain View through KaceViewUtils.findViewById.
 * It uses no cast, so the receiver need not be an AndroidExtensionsBase.
 */
package kotlinx.android.synthetic.main.lm_camera_list_no_net_page.view

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.cytavel.kace.KaceViewUtils
import com.evririo.aqara.common.ui.loading.SpinView
import com.drabevan.module.camera.R

public val View.btn_click: Button?
    get() = KaceViewUtils.findViewById(this, R.id.btn_click, Button::class.java)

public val View.iv_icon: ImageView?
    get() = KaceViewUtils.findViewById(this, R.id.iv_icon, ImageView::class.java)

/**
 * It is typed as the common module's SpinView, and the result is nullable like every getter in
 * this file.
 */
public val View.loading: SpinView?
    get() = KaceViewUtils.findViewById(this, R.id.loading, SpinView::class.java)

public val View.tv_tips: TextView?
    get() = KaceViewUtils.findViewById(this, R.id.tv_tips, TextView::class.java)
