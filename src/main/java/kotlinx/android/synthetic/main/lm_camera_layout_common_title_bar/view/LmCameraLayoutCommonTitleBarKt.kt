/*
 * Gives any View typed shortcut properties for the children of the camera's common title bar
 * layout, with one property per view id. Each getter passes the receiver, an R.id constant and the
 * expected class to KaceViewUtils.findViewById, so the search runs under whatever view the
 * property is read on. The caller must therefore read it on the inflated title bar or on a view
 * that contains it. Nothing is stored between reads, so every access repeats the lookup.
 */
package kotlinx.android.synthetic.main.lm_camera_layout_common_title_bar.view

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.R
import com.evririo.aqara.common.ui.loading.SpinView

/**
 * Each read of any property here repeats the search. Code that touches the same child many times,
 * such as a scroll or animation callback, can keep the result in a local variable instead.
 */
public val View.fl_title_bar_panel_layout: FrameLayout
  get() = KaceViewUtils.findViewById(this, R.id.fl_title_bar_panel_layout, FrameLayout::class.java)

public val View.iv_title_bar_left: ImageView
  get() = KaceViewUtils.findViewById(this, R.id.iv_title_bar_left, ImageView::class.java)

public val View.iv_title_bar_right: ImageView
  get() = KaceViewUtils.findViewById(this, R.id.iv_title_bar_right, ImageView::class.java)

public val View.iv_title_bar_second_right: ImageView
  get() = KaceViewUtils.findViewById(this, R.id.iv_title_bar_second_right, ImageView::class.java)

public val View.iv_title_bar_state: ImageView
  get() = KaceViewUtils.findViewById(this, R.id.iv_title_bar_state, ImageView::class.java)

public val View.layout_title_bar_area: LinearLayout
  get() = KaceViewUtils.findViewById(this, R.id.layout_title_bar_area, LinearLayout::class.java)

/**
 * This is typed as plain View, so callers get only the base View API unless they cast it.
 */
public val View.layout_title_bar_center_tab: View
  get() = KaceViewUtils.findViewById(this, R.id.layout_title_bar_center_tab, View::class.java)

public val View.layout_title_bar_container: RelativeLayout
  get() = KaceViewUtils.findViewById(this, R.id.layout_title_bar_container, RelativeLayout::class.java)

public val View.layout_title_bar_content: ConstraintLayout
  get() = KaceViewUtils.findViewById(this, R.id.layout_title_bar_content, ConstraintLayout::class.java)

public val View.layout_title_bar_state: LinearLayout
  get() = KaceViewUtils.findViewById(this, R.id.layout_title_bar_state, LinearLayout::class.java)

/**
 * The layout has two separate SpinView ids, sv_loading and sv_title_bar_right_loading. Each is
 * looked up on its own, and they are not interchangeable.
 */
public val View.sv_loading: SpinView
  get() = KaceViewUtils.findViewById(this, R.id.sv_loading, SpinView::class.java)

public val View.sv_title_bar_right_loading: SpinView
  get() = KaceViewUtils.findViewById(this, R.id.sv_title_bar_right_loading, SpinView::class.java)

public val View.tv_device_offline_decs: TextView
  get() = KaceViewUtils.findViewById(this, R.id.tv_device_offline_decs, TextView::class.java)

public val View.tv_title_bar_center: TextView
  get() = KaceViewUtils.findViewById(this, R.id.tv_title_bar_center, TextView::class.java)

public val View.tv_title_bar_center_bottom: TextView
  get() = KaceViewUtils.findViewById(this, R.id.tv_title_bar_center_bottom, TextView::class.java)

public val View.tv_title_bar_left: TextView
  get() = KaceViewUtils.findViewById(this, R.id.tv_title_bar_left, TextView::class.java)

public val View.tv_title_bar_retry: TextView
  get() = KaceViewUtils.findViewById(this, R.id.tv_title_bar_retry, TextView::class.java)

public val View.tv_title_bar_right: TextView
  get() = KaceViewUtils.findViewById(this, R.id.tv_title_bar_right, TextView::class.java)

public val View.tv_title_bar_second_right: TextView
  get() = KaceViewUtils.findViewById(this, R.id.tv_title_bar_second_right, TextView::class.java)

public val View.tv_title_bar_state: TextView
  get() = KaceViewUtils.findViewById(this, R.id.tv_title_bar_state, TextView::class.java)

public val View.view_shadow_line: ImageView
  get() = KaceViewUtils.findViewById(this, R.id.view_shadow_line, ImageView::class.java)

/**
 * This id is different from view_shadow_line despite the near-identical name, and it is typed as
 * View rather than ImageView. Pick the property whose id matches the child you mean.
 */
public val View.view_shadow_line_: View
  get() = KaceViewUtils.findViewById(this, R.id.view_shadow_line_, View::class.java)
