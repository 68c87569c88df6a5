package kotlinx.android.synthetic.main.lm_device_function_replace_gateway_item.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.cytavel.kace.KaceViewUtils

/**
 * Each getter runs the lookup again on every access. Nothing here keeps the result, so store it in
 * a local where it is read often.
 */
public val View.iv_device_icon: ImageView
  get() {
    return KaceViewUtils.findViewById(this, 2131428334, ImageView::class.java);
  }

public val View.iv_select: ImageView
  get() {
    return KaceViewUtils.findViewById(this, 2131428512, ImageView::class.java);
  }

public val View.tv_device_name: TextView
  get() {
    return KaceViewUtils.findViewById(this, 2131429909, TextView::class.java);
  }

public val View.tv_device_position_name: TextView
  get() {
    return KaceViewUtils.findViewById(this, 2131429911, TextView::class.java);
  }
