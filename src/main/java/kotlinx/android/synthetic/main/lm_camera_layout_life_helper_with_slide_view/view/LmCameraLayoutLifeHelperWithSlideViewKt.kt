/*
 * Extension properties on View that look up the fragment_root_layout, rv_items,
 * swipe_refresh_layout and title_bar children of the receiver. Each one is typed to the class it
 * passes to KaceViewUtils.findViewById.
 */
package kotlinx.android.synthetic.main.lm_camera_layout_life_helper_with_slide_view.view

import android.view.View
import android.widget.LinearLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.cytavel.kace.KaceViewUtils
import com.drabevan.commonui.recycleview.SlideRecyclerView
import com.drabevan.module.camera.R
import com.drabevan.module.camera.ui.titlebar.TitleBar

/**
 * These properties have no backing field, so the lookup runs again on every read. A caller that
 * uses the view often can keep it in a local variable.
 */
public val View.fragment_root_layout: LinearLayout
  get() = KaceViewUtils.findViewById(this, R.id.fragment_root_layout, LinearLayout::class.java)

public val View.rv_items: SlideRecyclerView
  get() = KaceViewUtils.findViewById(this, R.id.rv_items, SlideRecyclerView::class.java)

public val View.swipe_refresh_layout: SwipeRefreshLayout
  get() = KaceViewUtils.findViewById(this, R.id.swipe_refresh_layout, SwipeRefreshLayout::class.java)

public val View.title_bar: TitleBar
  get() = KaceViewUtils.findViewById(this, R.id.title_bar, TitleBar::class.java)
