/*
 * Looks up tv_tips under any View receiver through KaceViewUtils.findViewById, again on each read.
 */
package kotlinx.android.synthetic.main.lm_camera_layout_no_result.view

import android.view.View
import android.widget.TextView
import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.R

public val View.tv_tips: TextView
  get() = KaceViewUtils.findViewById(this, R.id.tv_tips, TextView::class.java)
