/*
 * Gives any View typed access to the same seven ids as the Activity and Fragment getters, for code
 * that holds only an inflated view. Each getter hands the receiver, the id and the widget class to
 * KaceViewUtils.findViewById. No cast is needed, so these getters work on any View, and nothing is
 * stored between reads.
 */
package kotlinx.android.synthetic.main.lm_camera_component_g5_camera_mode.view

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.hjq.shape.layout.ShapeLinearLayout
import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.R

public val View.fragment_container
  get() = KaceViewUtils.findViewById(this, R.id.fragment_container, FrameLayout::class.java)

public val View.iv_family_tip_close
  get() = KaceViewUtils.findViewById(this, R.id.iv_family_tip_close, ImageView::class.java)

public val View.iv_show_hide
  get() = KaceViewUtils.findViewById(this, R.id.iv_show_hide, ImageView::class.java)

public val View.ll_family_protect_plan_tip
  get() = KaceViewUtils.findViewById(this, R.id.ll_family_protect_plan_tip, ShapeLinearLayout::class.java)

public val View.llContract
  get() = KaceViewUtils.findViewById(this, R.id.llContract, LinearLayout::class.java)

public val View.recycler_view
  get() = KaceViewUtils.findViewById(this, R.id.recycler_view, RecyclerView::class.java)

public val View.tv_family_protect_plan_tip
  get() = KaceViewUtils.findViewById(this, R.id.tv_family_protect_plan_tip, TextView::class.java)
