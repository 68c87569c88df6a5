/*
 * Offers the same four ids and names as the Activity and Fragment variants, but looks them up from
 * any View receiver through KaceViewUtils.findViewById, with no cast to AndroidExtensionsBase.
 */
package kotlinx.android.synthetic.main.lm_device_function_view_error_state.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.cytavel.kace.KaceViewUtils
import com.drabevan.sdk.device.function.R

/**
 * Each read repeats the lookup, as the property has no backing field.
 */
public val View.iv_loading: ImageView
  get() {
    return KaceViewUtils.findViewById(this, R.id.iv_loading, ImageView::class.java);
  }

public val View.iv_state: ImageView
  get() {
    return KaceViewUtils.findViewById(this, R.id.iv_state, ImageView::class.java);
  }

public val View.tv_state_action: TextView
  get() {
    return KaceViewUtils.findViewById(this, R.id.tv_state_action, TextView::class.java);
  }

public val View.tv_state_msg: TextView
  get() {
    return KaceViewUtils.findViewById(this, R.id.tv_state_msg, TextView::class.java);
  }
