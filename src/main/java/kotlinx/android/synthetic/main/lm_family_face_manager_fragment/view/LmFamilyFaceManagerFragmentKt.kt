/*
 * Exposes the views of the face manager fragment's layout as typed extension properties on View,
 * so code holding the inflated root, or any view above these children, can reach each one by name.
 * Every getter passes its receiver, an id from the facemanager module's R class and the expected
 * class to KaceViewUtils.findViewById, and returns what that call yields. No property stores
 * anything, so reads may come in any order and at any point after inflation.
 */
package kotlinx.android.synthetic.main.lm_family_face_manager_fragment.view

import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.Guideline
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.drabevan.module.facemanager.R
import com.google.android.material.appbar.AppBarLayout
import com.cytavel.kace.KaceViewUtils
import com.drabevan.commonui.recycleview.SlideRecyclerView

/**
 * Each getter calls KaceViewUtils.findViewById again on every read, and none of these properties keeps the
 * result, so code that reads one repeatedly pays for each read. The integer must equal the view's
 * generated resource id, and the class argument must match the declared property type.
 */
val View.tv_has_name: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_has_name, TextView::class.java)

/**
 * Distinct from barrier further down: each getter passes its own id constant, so a copied line
 * with an unchanged id would return the other Barrier.
 */
val View.top_barrier: Barrier
    get() = KaceViewUtils.findViewById(this, R.id.top_barrier, Barrier::class.java)

val View.tv_edit_cancel: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_edit_cancel, TextView::class.java)

val View.tv_select_all: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_select_all, TextView::class.java)

val View.delete_guideline: Guideline
    get() = KaceViewUtils.findViewById(this, R.id.delete_guideline, Guideline::class.java)

/**
 * Typed as the ConstraintLayout Group helper, whose visibility is applied to every view it
 * references, so changing visibility through this property shows or hides several views at once.
 */
val View.layout_delete: Group
    get() = KaceViewUtils.findViewById(this, R.id.layout_delete, Group::class.java)

/**
 * Declared as plain View, so the lookup passes View::class.java and callers get only the base View
 * API unless they cast.
 */
val View.ll_delete_bg: View
    get() = KaceViewUtils.findViewById(this, R.id.ll_delete_bg, View::class.java)

val View.tv_limit_top_hint: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_limit_top_hint, TextView::class.java)

/**
 * Separate from tv_select_all above: the checkbox and the text have their own ids, so keeping them
 * in step is up to the caller.
 */
val View.cb_select_all: CheckBox
    get() = KaceViewUtils.findViewById(this, R.id.cb_select_all, CheckBox::class.java)

val View.iv_edit: ImageView
    get() = KaceViewUtils.findViewById(this, R.id.iv_edit, ImageView::class.java)

val View.tv_delete: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_delete, TextView::class.java)

val View.swipe_refresh_layout: SwipeRefreshLayout
    get() = KaceViewUtils.findViewById(this, R.id.swipe_refresh_layout, SwipeRefreshLayout::class.java)

val View.ll_empty: LinearLayout
    get() = KaceViewUtils.findViewById(this, R.id.ll_empty, LinearLayout::class.java)

val View.empty_image: ImageView
    get() = KaceViewUtils.findViewById(this, R.id.empty_image, ImageView::class.java)

val View.tv_has_no_name_tip: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_has_no_name_tip, TextView::class.java)

val View.fl_empty: FrameLayout
    get() = KaceViewUtils.findViewById(this, R.id.fl_empty, FrameLayout::class.java)

val View.iv_list: ImageView
    get() = KaceViewUtils.findViewById(this, R.id.iv_list, ImageView::class.java)

val View.tv_add_and_import: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_add_and_import, TextView::class.java)

val View.tv_add_face_tips: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_add_face_tips, TextView::class.java)

/**
 * Returns the module's SlideRecyclerView type rather than the framework RecyclerView, so callers
 * reach its own members without a cast.
 */
val View.recyclerView: SlideRecyclerView
    get() = KaceViewUtils.findViewById(this, R.id.recyclerView, SlideRecyclerView::class.java)

val View.barrier: Barrier
    get() = KaceViewUtils.findViewById(this, R.id.barrier, Barrier::class.java)

/**
 * The public_ ids below are searched for from the same receiver as the rest, so they are only
 * found under a view whose tree also holds the toolbar views.
 */
val View.public_nav: ImageView
    get() = KaceViewUtils.findViewById(this, R.id.public_nav, ImageView::class.java)

val View.public_toolbar_back: FrameLayout
    get() = KaceViewUtils.findViewById(this, R.id.public_toolbar_back, FrameLayout::class.java)

val View.public_toolbar_title: TextView
    get() = KaceViewUtils.findViewById(this, R.id.public_toolbar_title, TextView::class.java)

val View.public_title_shadow_line: View
    get() = KaceViewUtils.findViewById(this, R.id.public_title_shadow_line, View::class.java)

/**
 * Typed as the AndroidX Toolbar, not android.widget.Toolbar, so both the class argument and any
 * caller's cast must use the androidx type.
 */
val View.public_toolbar: Toolbar
    get() = KaceViewUtils.findViewById(this, R.id.public_toolbar, Toolbar::class.java)

val View.public_appbar: AppBarLayout
    get() = KaceViewUtils.findViewById(this, R.id.public_appbar, AppBarLayout::class.java)
