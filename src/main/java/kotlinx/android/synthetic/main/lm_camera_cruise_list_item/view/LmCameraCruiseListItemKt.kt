package kotlinx.android.synthetic.main.lm_camera_cruise_list_item.view

import android.view.View
import android.widget.TextView

import com.cytavel.kace.KaceViewUtils

/**
 * These ids equal those of this layout's Activity and Fragment accessors, so keep them in step.
 */
public val View.tv_cruise_name: TextView
  get() {
    return KaceViewUtils.findViewById(this,2131429882, TextView::class.java);
  }

public val View.tv_cruise_state: TextView
  get() {
    return KaceViewUtils.findViewById(this,2131429883, TextView::class.java);
  }
