/*
 * Looks up labels_view and title within any View by passing the view, the R.id and the expected
 * class to KaceViewUtils.findViewById, so callers must handle a null result.
 */
package kotlinx.android.synthetic.main.lm_camera_filter_ai_group_item.view

import android.view.View
import android.widget.TextView
import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.R
import com.drabevan.module.camera.ui.LabelsView

public val View.labels_view: LabelsView?
  get() = KaceViewUtils.findViewById(this, R.id.labels_view, LabelsView::class.java)

public val View.title: TextView?
  get() = KaceViewUtils.findViewById(this, R.id.title, TextView::class.java)
