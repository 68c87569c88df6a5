/*
 * Gives any View receiver the layout_tab_container, tab_left and tab_right properties. Each read
 * calls KaceViewUtils.findViewById again with the id and expected class, because no result is
 * stored.
 */
package kotlinx.android.synthetic.main.lm_camera_layout_round_tab.view

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.R

public val View.layout_tab_container: LinearLayout
  get() = KaceViewUtils.findViewById(this, R.id.layout_tab_container, LinearLayout::class.java)

public val View.tab_left: TextView
  get() = KaceViewUtils.findViewById(this, R.id.tab_left, TextView::class.java)

public val View.tab_right: TextView
  get() = KaceViewUtils.findViewById(this, R.id.tab_right, TextView::class.java)
