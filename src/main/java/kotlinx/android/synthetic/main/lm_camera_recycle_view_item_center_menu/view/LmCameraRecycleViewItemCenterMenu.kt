/*
 * Exposes the same three menu-item views as properties on any View, looked up beneath that view
 * through KaceViewUtils.findViewById. This fits a row view held by an adapter, and no interface is
 * required.
 */
package kotlinx.android.synthetic.main.lm_camera_recycle_view_item_center_menu.view

import android.view.View
import android.widget.TextView

import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.R

public val View.tv_menu: TextView
  get() = KaceViewUtils.findViewById(this, R.id.tv_menu, TextView::class.java)

public val View.view_line_bottom: View
  get() = KaceViewUtils.findViewById(this, R.id.view_line_bottom, View::class.java)

public val View.view_top_space: View
  get() = KaceViewUtils.findViewById(this, R.id.view_top_space, View::class.java)
