package kotlinx.android.synthetic.main.lm_camera_layout_round_tab.view

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.cytavel.kace.KaceViewUtils

/**
 * Each read repeats the lookup. These ids match the Activity and Fragment accessors for the same
 * layout.
 */
public val View.layout_tab_container: LinearLayout
  get() = KaceViewUtils.findViewById(this, 2131428732, LinearLayout::class.java)

public val View.tab_left: TextView
  get() = KaceViewUtils.findViewById(this, 2131429569, TextView::class.java)

public val View.tab_right: TextView
  get() = KaceViewUtils.findViewById(this, 2131429578, TextView::class.java)
