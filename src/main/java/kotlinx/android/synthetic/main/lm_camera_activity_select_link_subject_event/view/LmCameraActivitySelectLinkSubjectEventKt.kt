/*
 * Reads the same two views from any View receiver through KaceViewUtils.findViewById, with no
 * AndroidExtensionsBase cast, so any inflated view tree can serve as the receiver.
 */
package kotlinx.android.synthetic.main.lm_camera_activity_select_link_subject_event.view

import android.view.View
import com.cytavel.kace.KaceViewUtils
import com.drabevan.commonui.recycleview.SlideRecyclerView
import com.drabevan.module.camera.R
import com.drabevan.module.camera.ui.titlebar.TitleBar

public val View.rv_items: SlideRecyclerView
      get() = KaceViewUtils.findViewById(this, R.id.rv_items, SlideRecyclerView::class.java)

public val View.title_bar: TitleBar
      get() = KaceViewUtils.findViewById(this, R.id.title_bar, TitleBar::class.java)
