package kotlinx.android.synthetic.main.lm_camera_layout_no_result.view

import android.view.View
import android.widget.TextView
import com.cytavel.kace.KaceViewUtils

/**
 * This id must stay equal to the one in the non-view tv_tips accessor.
 */
public val View.tv_tips: TextView
  get() = KaceViewUtils.findViewById(this, 2131430268, TextView::class.java)
