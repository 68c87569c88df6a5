/*
 * Looks up the same six ids as the Activity/Fragment file, but from any View through
 * KaceViewUtils.findViewById. The inline getters keep no result, so each read repeats the lookup.
 */
package kotlinx.android.synthetic.main.lm_camera_activity_add_link_event.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.cytavel.kace.KaceViewUtils
import com.drabevan.commonui.cell.CommonCell
import com.drabevan.module.camera.R
import com.drabevan.module.camera.ui.titlebar.TitleBar

public inline val View.cell_event_info: CommonCell
    get() = KaceViewUtils.findViewById(this, R.id.cell_event_info, CommonCell::class.java)

public inline val View.cell_pick_color: CommonCell
    get() = KaceViewUtils.findViewById(this, R.id.cell_pick_color, CommonCell::class.java)

public inline val View.cell_select_event: CommonCell
    get() = KaceViewUtils.findViewById(this, R.id.cell_select_event, CommonCell::class.java)

public inline val View.iv_picked: ImageView
    get() = KaceViewUtils.findViewById(this, R.id.iv_picked, ImageView::class.java)

/**
 * Has the same name and id as title_bar in the gallery list view package, so the import decides
 * which one a call uses.
 */
public inline val View.title_bar: TitleBar
    get() = KaceViewUtils.findViewById(this, R.id.title_bar, TitleBar::class.java)

public inline val View.tv_delete: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_delete, TextView::class.java)
