/*
 * Exposes seven child views of an inflated layout as typed extension properties on View, so code
 * holding the inflated tree can read those children without writing its own lookup. Each getter
 * passes the receiver, a layout id and the expected class to KaceViewUtils.findViewById and
 * returns that result unchanged.
 */
package kotlinx.android.synthetic.main.lm_camera_activity_query_link_event_record_v2.view

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import com.cytavel.kace.KaceViewUtils
import com.drabevan.commonui.recycleview.SlideRecyclerView
import com.drabevan.module.camera.R
import com.drabevan.module.camera.ui.titlebar.TitleBar

/**
 * Each getter has no backing field, so every read repeats the lookup on the receiver. The receiver
 * must hold a view tree inflated with these com.drabevan.module.camera.R ids.
 */
public val View.empty_view: FrameLayout
      get() = KaceViewUtils.findViewById(this, R.id.empty_view, FrameLayout::class.java)

public val View.fab_add_event: ImageButton
      get() = KaceViewUtils.findViewById(this, R.id.fab_add_event, ImageButton::class.java)

/**
 * These two views are typed as plain View, so callers get only View members from them unless they
 * cast.
 */
public val View.iv_empty_view_for_has_pay: View
      get() = KaceViewUtils.findViewById(this, R.id.iv_empty_view_for_has_pay, View::class.java)

public val View.iv_empty_view_for_need_pay: View
      get() = KaceViewUtils.findViewById(this, R.id.iv_empty_view_for_need_pay, View::class.java)

/**
 * Typed as SlideRecyclerView rather than a framework class, so callers reach its own members
 * without a cast.
 */
public val View.rv_items: SlideRecyclerView
      get() = KaceViewUtils.findViewById(this, R.id.rv_items, SlideRecyclerView::class.java)

public val View.title_bar: TitleBar
      get() = KaceViewUtils.findViewById(this, R.id.title_bar, TitleBar::class.java)

public val View.tv_pay_hint: TextView
      get() = KaceViewUtils.findViewById(this, R.id.tv_pay_hint, TextView::class.java)
