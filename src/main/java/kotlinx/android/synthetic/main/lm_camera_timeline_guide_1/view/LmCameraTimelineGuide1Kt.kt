/*
 * Reaches the title, description, next-step and page-info text views from any View by id through
 * KaceViewUtils.findViewById. These are inline getters with no backing field, so each access
 * repeats the lookup on that view.
 */
package kotlinx.android.synthetic.main.lm_camera_timeline_guide_1.view

import android.view.View
import android.widget.TextView
import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.R

public inline val View.title: TextView
  get() = KaceViewUtils.findViewById(this, R.id.title, TextView::class.java)

public inline val View.description: TextView
  get() = KaceViewUtils.findViewById(this, R.id.description, TextView::class.java)

public inline val View.next_step: TextView
  get() = KaceViewUtils.findViewById(this, R.id.next_step, TextView::class.java)

public inline val View.page_info: TextView
  get() = KaceViewUtils.findViewById(this, R.id.page_info, TextView::class.java)
