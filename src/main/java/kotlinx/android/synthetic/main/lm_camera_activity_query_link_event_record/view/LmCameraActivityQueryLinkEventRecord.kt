/*
 * Gives the four event record widgets as View extension properties. Each read looks the id up
 * through KaceViewUtils.findViewById on the receiver view and keeps no result.
 */
package kotlinx.android.synthetic.main.lm_camera_activity_query_link_event_record.view

import android.view.View
import android.view.ViewStub
import android.widget.ImageButton

import com.cytavel.kace.KaceViewUtils
import com.drabevan.commonui.recycleview.SlideRecyclerView
import com.drabevan.module.camera.R
import com.drabevan.module.camera.ui.titlebar.TitleBar

val View.fab_add_event: ImageButton get() = KaceViewUtils.findViewById(this, R.id.fab_add_event, ImageButton::class.java)

val View.rv_items: SlideRecyclerView get() = KaceViewUtils.findViewById(this, R.id.rv_items, SlideRecyclerView::class.java)

val View.title_bar: TitleBar get() = KaceViewUtils.findViewById(this, R.id.title_bar, TitleBar::class.java)

val View.view_stub: ViewStub get() = KaceViewUtils.findViewById(this, R.id.view_stub, ViewStub::class.java)
