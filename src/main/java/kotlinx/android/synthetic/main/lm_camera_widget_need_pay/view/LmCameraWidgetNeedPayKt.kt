package kotlinx.android.synthetic.main.lm_camera_widget_need_pay.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.cytavel.kace.KaceViewUtils

/**
 * These use the same ids as the Activity and Fragment getters of these names.
 */
val View.iv_warning: ImageView
    get() = KaceViewUtils.findViewById(this, 2131428583, ImageView::class.java)
val View.tv_tips: TextView
    get() = KaceViewUtils.findViewById(this, 2131430268, TextView::class.java)
