/*
 * Reads the cruise name and state TextViews from an inflated list item View, calling
 * KaceViewUtils.findViewById on each property read.
 */
package kotlinx.android.synthetic.main.lm_camera_cruise_list_item.view

import android.view.View
import android.widget.TextView

import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.R

public val View.tv_cruise_name: TextView
  get() {
    return KaceViewUtils.findViewById(this,R.id.tv_cruise_name, TextView::class.java);
  }

public val View.tv_cruise_state: TextView
  get() {
    return KaceViewUtils.findViewById(this,R.id.tv_cruise_state, TextView::class.java);
  }
