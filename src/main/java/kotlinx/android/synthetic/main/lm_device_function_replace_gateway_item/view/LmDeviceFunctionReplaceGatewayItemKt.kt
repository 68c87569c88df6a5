/*
 * Extension properties that let code holding a View, such as a list item, reach two ImageViews and
 * two TextViews by ids from this module's R class, passing the receiver, id and expected class to
 * KaceViewUtils.findViewById.
 */
package kotlinx.android.synthetic.main.lm_device_function_replace_gateway_item.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.cytavel.kace.KaceViewUtils
import com.drabevan.sdk.device.function.R

/**
 * The getter has no backing field, so every read runs the lookup again; keep the result in a local
 * when using it several times.
 */
public val View.iv_device_icon: ImageView
  get() {
    return KaceViewUtils.findViewById(this, R.id.iv_device_icon, ImageView::class.java);
  }

public val View.iv_select: ImageView
  get() {
    return KaceViewUtils.findViewById(this, R.id.iv_select, ImageView::class.java);
  }

public val View.tv_device_name: TextView
  get() {
    return KaceViewUtils.findViewById(this, R.id.tv_device_name, TextView::class.java);
  }

public val View.tv_device_position_name: TextView
  get() {
    return KaceViewUtils.findViewById(this, R.id.tv_device_position_name, TextView::class.java);
  }
