/*
 * Gives the same layout ids as properties on any View, so lookups can start from a View receiver
 * instead of an Activity or Fragment. Each getter calls KaceViewUtils.findViewById with the
 * receiver view, the R.id constant and the expected class. There is no cast of the receiver and no
 * shared private getter. Property names match the Activity and Fragment versions in the parent
 * package, and the receiver type decides which version applies at a call site.
 */
package kotlinx.android.synthetic.main.lm_camera_activity_add_link_event_v2.view

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.cytavel.kace.KaceViewUtils
import com.drabevan.commonui.cell.CommonCell
import com.drabevan.module.camera.R
import com.drabevan.module.camera.ui.titlebar.TitleBar

public val View.ll_event_info: LinearLayout
    get() = KaceViewUtils.findViewById(this, R.id.ll_event_info, LinearLayout::class.java)
public val View.cell_select_event: CommonCell
    get() = KaceViewUtils.findViewById(this, R.id.cell_select_event, CommonCell::class.java)
public val View.cl_pick_color: ConstraintLayout
    get() = KaceViewUtils.findViewById(this, R.id.cl_pick_color, ConstraintLayout::class.java)
public val View.cell_pick_color: CommonCell
    get() = KaceViewUtils.findViewById(this, R.id.cell_pick_color, CommonCell::class.java)
public val View.cell_event_info: CommonCell
    get() = KaceViewUtils.findViewById(this, R.id.cell_event_info, CommonCell::class.java)
public val View.cell_set_pst: CommonCell
    get() = KaceViewUtils.findViewById(this, R.id.cell_set_pst, CommonCell::class.java)
public val View.iv_picked: ImageView
    get() = KaceViewUtils.findViewById(this, R.id.iv_picked, ImageView::class.java)
public val View.title_bar: TitleBar
    get() = KaceViewUtils.findViewById(this, R.id.title_bar, TitleBar::class.java)
public val View.tv_delete: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_delete, TextView::class.java)
