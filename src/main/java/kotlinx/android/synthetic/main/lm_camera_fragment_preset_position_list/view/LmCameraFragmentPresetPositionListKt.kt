/*
 * Gives any View typed, read-only extension properties for the widgets of the preset position list
 * layout: a toolbar area, a swipe-refresh list and an empty-state group. Each property passes its
 * receiver, an id from the camera module's R and the expected class to KaceViewUtils.findViewById.
 * The receiver is expected to be the inflated layout, or a view that contains it, so the ids can
 * be found. Nothing in this file holds state between reads, and the only required order is that
 * the layout is inflated before any property is read.
 */
package kotlinx.android.synthetic.main.lm_camera_fragment_preset_position_list.view

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.drabevan.module.camera.R
import com.google.android.material.appbar.AppBarLayout
import com.cytavel.kace.KaceViewUtils

/**
 * Each getter calls KaceViewUtils.findViewById again on every read, because the property has no backing
 * field. Keep the result in a local when it is used more than once.
 */
public val View.empty_view: Group
    get() = KaceViewUtils.findViewById(this, R.id.empty_view, Group::class.java)

/**
 * The class argument must match the widget declared under this id, because the same id is looked
 * up with exactly that type.
 */
public val View.iv_empty: ImageView
    get() = KaceViewUtils.findViewById(this, R.id.iv_empty, ImageView::class.java)

public val View.ll_toolbar_right: FrameLayout
    get() = KaceViewUtils.findViewById(this, R.id.ll_toolbar_right, FrameLayout::class.java)

public val View.public_appbar: AppBarLayout
    get() = KaceViewUtils.findViewById(this, R.id.public_appbar, AppBarLayout::class.java)

public val View.public_nav: ImageView
    get() = KaceViewUtils.findViewById(this, R.id.public_nav, ImageView::class.java)

public val View.public_toolbar: Toolbar
    get() = KaceViewUtils.findViewById(this, R.id.public_toolbar, Toolbar::class.java)

public val View.public_toolbar_back: FrameLayout
    get() = KaceViewUtils.findViewById(this, R.id.public_toolbar_back, FrameLayout::class.java)

public val View.public_toolbar_title: TextView
    get() = KaceViewUtils.findViewById(this, R.id.public_toolbar_title, TextView::class.java)

/**
 * recycler_view and refresh are separate lookups, so wiring the list to the refresh gesture costs
 * two searches unless each result is kept in a local.
 */
public val View.recycler_view: RecyclerView
    get() = KaceViewUtils.findViewById(this, R.id.recycler_view, RecyclerView::class.java)

public val View.refresh: SwipeRefreshLayout
    get() = KaceViewUtils.findViewById(this, R.id.refresh, SwipeRefreshLayout::class.java)

public val View.tv_empty_hit: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_empty_hit, TextView::class.java)

public val View.tv_save: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_save, TextView::class.java)

public val View.tv_sort: ImageView
    get() = KaceViewUtils.findViewById(this, R.id.tv_sort, ImageView::class.java)

/**
 * Typed as a plain View, so only base View members are available here without a cast.
 */
public val View.view_line: View
    get() = KaceViewUtils.findViewById(this, R.id.view_line, View::class.java)
