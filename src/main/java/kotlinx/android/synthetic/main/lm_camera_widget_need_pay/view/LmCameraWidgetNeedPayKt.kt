/*
 * Reads the pay widget's warning icon and tips text from any inflated View via
 * KaceViewUtils.findViewById, one lookup per read.
 */
package kotlinx.android.synthetic.main.lm_camera_widget_need_pay.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.R

val View.iv_warning: ImageView
    get() = KaceViewUtils.findViewById(this, R.id.iv_warning, ImageView::class.java)
val View.tv_tips: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_tips, TextView::class.java)
