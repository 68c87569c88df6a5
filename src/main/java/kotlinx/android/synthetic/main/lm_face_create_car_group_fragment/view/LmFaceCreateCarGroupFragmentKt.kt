/*
 * Exposes the views of a layout as read-only extension properties on any View, so code holding the
 * inflated view can reach each child by name. Every getter calls KaceViewUtils.findViewById with
 * the receiver, an id from the module's R class and the expected view class. Extension properties
 * have no backing field, so each read repeats that lookup instead of reusing an earlier result.
 * The declared types are non-null, so callers get a typed view without a cast of their own.
 */
package kotlinx.android.synthetic.main.lm_face_create_car_group_fragment.view

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.drabevan.module.facemanager.R
import com.google.android.material.appbar.AppBarLayout
import com.cytavel.kace.KaceViewUtils
import com.drabevan.commonui.ClearableEditText
import com.drabevan.commonui.recycleview.SlideRecyclerView

public val View.empty_image: ImageView
	get() = KaceViewUtils.findViewById(this, R.id.empty_image, ImageView::class.java)

/**
 * Typed as the module's ClearableEditText rather than a platform EditText, so callers can use that
 * class's own members directly.
 */
public val View.et_name: ClearableEditText
	get() = KaceViewUtils.findViewById(this, R.id.et_name, ClearableEditText::class.java)

public val View.ll_empty: LinearLayout
	get() = KaceViewUtils.findViewById(this, R.id.ll_empty, LinearLayout::class.java)

public val View.public_appbar: AppBarLayout
	get() = KaceViewUtils.findViewById(this, R.id.public_appbar, AppBarLayout::class.java)

public val View.public_nav: ImageView
	get() = KaceViewUtils.findViewById(this, R.id.public_nav, ImageView::class.java)

/**
 * Requested as plain View, so only base View members are available on the shadow line unless the
 * caller casts.
 */
public val View.public_title_shadow_line: View
	get() = KaceViewUtils.findViewById(this, R.id.public_title_shadow_line, View::class.java)

public val View.public_toolbar: Toolbar
	get() = KaceViewUtils.findViewById(this, R.id.public_toolbar, Toolbar::class.java)

public val View.public_toolbar_back: FrameLayout
	get() = KaceViewUtils.findViewById(this, R.id.public_toolbar_back, FrameLayout::class.java)

public val View.public_toolbar_title: TextView
	get() = KaceViewUtils.findViewById(this, R.id.public_toolbar_title, TextView::class.java)

/**
 * Returned as the common UI SlideRecyclerView, not the stock RecyclerView, so the caller gets that
 * subclass's API.
 */
public val View.recyclerView: SlideRecyclerView
	get() = KaceViewUtils.findViewById(this, R.id.recyclerView, SlideRecyclerView::class.java)

public val View.swipe_refresh_layout: SwipeRefreshLayout
	get() = KaceViewUtils.findViewById(this, R.id.swipe_refresh_layout, SwipeRefreshLayout::class.java)

public val View.tv_input_title: TextView
	get() = KaceViewUtils.findViewById(this, R.id.tv_input_title, TextView::class.java)

public val View.tv_save: TextView
	get() = KaceViewUtils.findViewById(this, R.id.tv_save, TextView::class.java)

public val View.tv_tips: TextView
	get() = KaceViewUtils.findViewById(this, R.id.tv_tips, TextView::class.java)
