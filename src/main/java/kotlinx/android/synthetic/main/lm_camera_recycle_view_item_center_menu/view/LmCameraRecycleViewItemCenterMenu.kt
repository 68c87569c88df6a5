package kotlinx.android.synthetic.main.lm_camera_recycle_view_item_center_menu.view

import android.view.View
import android.widget.TextView

import com.cytavel.kace.KaceViewUtils

/**
 * The receiver is the item view itself. The ids equal those in the activity and fragment getters.
 */
public val View.tv_menu: TextView
  get() = KaceViewUtils.findViewById(this, 2131430036, TextView::class.java)

public val View.view_line_bottom: View
  get() = KaceViewUtils.findViewById(this, 2131430413, View::class.java)

public val View.view_top_space: View
  get() = KaceViewUtils.findViewById(this, 2131430437, View::class.java)
