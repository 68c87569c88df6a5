/*
 * Finds the section-header text view beneath any View through KaceViewUtils.findViewById, with no
 * interface required.
 */
package kotlinx.android.synthetic.main.lm_camera_recycler_section_header.view

import android.view.View
import android.widget.TextView

import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.R

public val View.list_item_section_text: TextView
  get() = KaceViewUtils.findViewById(this, R.id.list_item_section_text, TextView::class.java)
