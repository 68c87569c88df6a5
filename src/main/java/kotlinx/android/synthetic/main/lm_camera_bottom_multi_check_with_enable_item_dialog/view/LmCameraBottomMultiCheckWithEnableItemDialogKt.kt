/*
 * Gives any View typed, read-only access to seven child widgets of this dialog layout. Each widget
 * is found by its resource id and expected widget class through KaceViewUtils.findViewById. The
 * properties are extension getters with no backing field, so every read repeats the lookup. They
 * share no state and need no call order.
 */
package kotlinx.android.synthetic.main.lm_camera_bottom_multi_check_with_enable_item_dialog.view

import android.view.View
import android.widget.Button
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.drabevan.module.camera.R
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.hjq.shape.view.ShapeTextView
import com.cytavel.kace.KaceViewUtils

/**
 * JvmName fixes the getter name that Java code sees, so Java calls getBtn_cancel(view). Every
 * property below follows the same pattern, each with its own id and widget class.
 */
@get:JvmName(name = "getBtn_cancel")
public val View.btn_cancel: Button
  get() = KaceViewUtils.findViewById(this, R.id.btn_cancel, Button::class.java)

@get:JvmName(name = "getBtn_confirm")
public val View.btn_confirm: Button
  get() = KaceViewUtils.findViewById(this, R.id.btn_confirm, Button::class.java)

@get:JvmName(name = "getList")
public val View.list: RecyclerView
  get() = KaceViewUtils.findViewById(this, R.id.list, RecyclerView::class.java)

@get:JvmName(name = "getLl_toolbar_right")
public val View.ll_toolbar_right: LinearLayout
  get() = KaceViewUtils.findViewById(this, R.id.ll_toolbar_right, LinearLayout::class.java)

@get:JvmName(name = "getM_toolbar")
public val View.m_toolbar: MaterialToolbar
  get() = KaceViewUtils.findViewById(this, R.id.m_toolbar, MaterialToolbar::class.java)

@get:JvmName(name = "getTop_layout")
public val View.top_layout: AppBarLayout
  get() = KaceViewUtils.findViewById(this, R.id.top_layout, AppBarLayout::class.java)

@get:JvmName(name = "getTv_title_right")
public val View.tv_title_right: ShapeTextView
  get() = KaceViewUtils.findViewById(this, R.id.tv_title_right, ShapeTextView::class.java)
