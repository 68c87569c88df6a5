package kotlinx.android.synthetic.main.lm_camera_recycler_section_header.view

import android.view.View
import android.widget.TextView

import com.cytavel.kace.KaceViewUtils

/**
 * Uses the same id as the activity and fragment getters for list_item_section_text.
 */
public val View.list_item_section_text: TextView
  get() = KaceViewUtils.findViewById(this, 2131428801, TextView::class.java)
