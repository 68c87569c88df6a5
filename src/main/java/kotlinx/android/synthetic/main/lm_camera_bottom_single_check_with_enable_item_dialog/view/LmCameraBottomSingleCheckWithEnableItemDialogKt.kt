/*
 * Looks up the title and the RecyclerView of the single-check dialog layout on any View through
 * KaceViewUtils, using the receiver as the root of the search.
 */
package kotlinx.android.synthetic.main.lm_camera_bottom_single_check_with_enable_item_dialog.view

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.R

public val View.tv_title: TextView
  get() = KaceViewUtils.findViewById(this, R.id.tv_title, TextView::class.java)

public val View.list: RecyclerView
  get() = KaceViewUtils.findViewById(this, R.id.list, RecyclerView::class.java)
