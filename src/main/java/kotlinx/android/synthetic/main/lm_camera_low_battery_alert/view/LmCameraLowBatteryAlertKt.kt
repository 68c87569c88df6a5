package kotlinx.android.synthetic.main.lm_camera_low_battery_alert.view

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.cytavel.kace.KaceViewUtils

/**
 * These ids must match the Activity and Fragment getters of the same names in the parent package.
 */
public val View.btn_confirm: Button?
  get() = KaceViewUtils.findViewById(this, 2131427569, Button::class.java)

public val View.iv_alert_image: ImageView?
  get() = KaceViewUtils.findViewById(this, 2131428285, ImageView::class.java)

public val View.tv_alert_content: TextView?
  get() = KaceViewUtils.findViewById(this, 2131429820, TextView::class.java)
