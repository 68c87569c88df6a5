package kotlinx.android.synthetic.main.lm_camera_cruise_position_edit_title_item.view

import android.view.View
import android.widget.TextView

import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.R

/**
 * No backing field, so each access calls KaceViewUtils.findViewById again with the same id and class.
 */
public val View.tv_position_edit_title: TextView
  get() = KaceViewUtils.findViewById(this, R.id.tv_position_edit_title, TextView::class.java)

public val View.view_line: View
  get() = KaceViewUtils.findViewById(this, R.id.view_line, View::class.java)

public val View.view_space: View
  get() = KaceViewUtils.findViewById(this, R.id.view_space, View::class.java)
