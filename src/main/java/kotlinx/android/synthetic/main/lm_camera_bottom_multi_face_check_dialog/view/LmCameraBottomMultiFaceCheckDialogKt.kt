/*
 * Gives any View typed access to the same nine widgets that the Activity and Fragment accessors of
 * this dialog layout expose. Each widget is resolved by resource id and widget class through
 * KaceViewUtils.findViewById. Unlike those accessors, no cast is involved, so any View can be the
 * receiver. Every read repeats the lookup because nothing is stored.
 */
package kotlinx.android.synthetic.main.lm_camera_bottom_multi_face_check_dialog.view

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.drabevan.module.camera.R
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.cytavel.kace.KaceViewUtils

@get:JvmName(name = "getBtn_cancel")
public val View.btn_cancel: Button
  get() = KaceViewUtils.findViewById(this, R.id.btn_cancel, Button::class.java)

@get:JvmName(name = "getBtn_confirm")
public val View.btn_confirm: Button
  get() = KaceViewUtils.findViewById(this, R.id.btn_confirm, Button::class.java)

@get:JvmName(name = "getEmpty_layout")
public val View.empty_layout: LinearLayout
  get() = KaceViewUtils.findViewById(this, R.id.empty_layout, LinearLayout::class.java)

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

@get:JvmName(name = "getTv_empty_hit")
public val View.tv_empty_hit: TextView
  get() = KaceViewUtils.findViewById(this, R.id.tv_empty_hit, TextView::class.java)

/**
 * The ...view package keeps these View getters apart from the same-named Activity and Fragment
 * getters in the parent package, so callers pick a set by which package they import.
 */
@get:JvmName(name = "getTv_select_all")
public val View.tv_select_all: TextView
  get() = KaceViewUtils.findViewById(this, R.id.tv_select_all, TextView::class.java)
