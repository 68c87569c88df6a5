/*
 * Exposes views of the lm_camera_list_fragment layout as nullable extension properties on any
 * View. Each getter passes the receiver, one layout id and the expected class to
 * KaceViewUtils.findViewById and returns that result directly. Nothing is stored in this file, so
 * every read calls KaceViewUtils again and no call order is required.
 */
package kotlinx.android.synthetic.main.lm_camera_list_fragment.view

import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.R

/**
 * The type is Button?, so callers must null-check it, for example with ?., before attaching a
 * click listener.
 */
public val View.btn_retry: Button?
    get() = KaceViewUtils.findViewById(this, R.id.btn_retry, Button::class.java)

public val View.close_btn: ImageButton?
    get() = KaceViewUtils.findViewById(this, R.id.close_btn, ImageButton::class.java)

/**
 * It is declared as plain View, so the requested class adds no constraint beyond being a View.
 */
public val View.divider: View?
    get() = KaceViewUtils.findViewById(this, R.id.divider, View::class.java)

/**
 * Group is a ConstraintLayout helper that sets the visibility of the views it references. Changing
 * visibility on this single property therefore shows or hides all of those views together.
 */
public val View.empty_view: Group?
    get() = KaceViewUtils.findViewById(this, R.id.empty_view, Group::class.java)

public val View.iv_edit: ImageView?
    get() = KaceViewUtils.findViewById(this, R.id.iv_edit, ImageView::class.java)

public val View.iv_empty: ImageView?
    get() = KaceViewUtils.findViewById(this, R.id.iv_empty, ImageView::class.java)

public val View.iv_landscape: ImageView?
    get() = KaceViewUtils.findViewById(this, R.id.iv_landscape, ImageView::class.java)

public val View.ll_toolbar_right: LinearLayout?
    get() = KaceViewUtils.findViewById(this, R.id.ll_toolbar_right, LinearLayout::class.java)

public val View.m_appbar: AppBarLayout?
    get() = KaceViewUtils.findViewById(this, R.id.m_appbar, AppBarLayout::class.java)

public val View.m_toolbar: MaterialToolbar?
    get() = KaceViewUtils.findViewById(this, R.id.m_toolbar, MaterialToolbar::class.java)

public val View.next_btn: ImageButton?
    get() = KaceViewUtils.findViewById(this, R.id.next_btn, ImageButton::class.java)

public val View.pre_btn: ImageButton?
    get() = KaceViewUtils.findViewById(this, R.id.pre_btn, ImageButton::class.java)

public val View.recycler_view: RecyclerView?
    get() = KaceViewUtils.findViewById(this, R.id.recycler_view, RecyclerView::class.java)

public val View.tv_all: TextView?
    get() = KaceViewUtils.findViewById(this, R.id.tv_all, TextView::class.java)

public val View.tv_empty_hit: TextView?
    get() = KaceViewUtils.findViewById(this, R.id.tv_empty_hit, TextView::class.java)
