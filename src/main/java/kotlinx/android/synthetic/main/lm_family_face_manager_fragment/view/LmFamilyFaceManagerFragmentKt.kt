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
import com.google.android.material.appbar.AppBarLayout
import com.cytavel.kace.KaceViewUtils
import com.drabevan.commonui.recycleview.SlideRecyclerView

/**
 * Each getter calls KaceViewUtils.findViewById again on every read, and none of these properties keeps the
 * result, so code that reads one repeatedly pays for each read. The integer must equal the view's
 * generated resource id, and the class argument must match the declared property type.
 */
val View.tv_has_name: TextView
    get() = KaceViewUtils.findViewById(this, 2131429969, TextView::class.java)

/**
 * Barrier and Guideline only position other views and draw nothing, so code rarely needs them
 * beyond reading layout positions.
 */
val View.top_barrier: Barrier
    get() = KaceViewUtils.findViewById(this, 2131429665, Barrier::class.java)

val View.tv_edit_cancel: TextView
    get() = KaceViewUtils.findViewById(this, 2131429928, TextView::class.java)

val View.tv_select_all: TextView
    get() = KaceViewUtils.findViewById(this, 2131430169, TextView::class.java)

val View.delete_guideline: Guideline
    get() = KaceViewUtils.findViewById(this, 2131427857, Guideline::class.java)

/**
 * Changing a ConstraintLayout Group's visibility also changes the visibility of every view it
 * references, so hiding this one hides all of them together.
 */
val View.layout_delete: Group
    get() = KaceViewUtils.findViewById(this, 2131428676, Group::class.java)

val View.ll_delete_bg: View
    get() = KaceViewUtils.findViewById(this, 2131428821, View::class.java)

val View.tv_limit_top_hint: TextView
    get() = KaceViewUtils.findViewById(this, 2131430018, TextView::class.java)

val View.cb_select_all: CheckBox
    get() = KaceViewUtils.findViewById(this, 2131427639, CheckBox::class.java)

val View.iv_edit: ImageView
    get() = KaceViewUtils.findViewById(this, 2131428357, ImageView::class.java)

val View.tv_delete: TextView
    get() = KaceViewUtils.findViewById(this, 2131429894, TextView::class.java)

val View.swipe_refresh_layout: SwipeRefreshLayout
    get() = KaceViewUtils.findViewById(this, 2131429530, SwipeRefreshLayout::class.java)

val View.ll_empty: LinearLayout
    get() = KaceViewUtils.findViewById(this, 2131428822, LinearLayout::class.java)

val View.empty_image: ImageView
    get() = KaceViewUtils.findViewById(this, 2131427940, ImageView::class.java)

val View.tv_has_no_name_tip: TextView
    get() = KaceViewUtils.findViewById(this, 2131429970, TextView::class.java)

val View.fl_empty: FrameLayout
    get() = KaceViewUtils.findViewById(this, 2131428039, FrameLayout::class.java)

val View.iv_list: ImageView
    get() = KaceViewUtils.findViewById(this, 2131428421, ImageView::class.java)

val View.tv_add_and_import: TextView
    get() = KaceViewUtils.findViewById(this, 2131429809, TextView::class.java)

val View.tv_add_face_tips: TextView
    get() = KaceViewUtils.findViewById(this, 2131429812, TextView::class.java)

/**
 * The declared type is SlideRecyclerView, not plain RecyclerView, so callers get that subclass
 * without casting.
 */
val View.recyclerView: SlideRecyclerView
    get() = KaceViewUtils.findViewById(this, 2131429205, SlideRecyclerView::class.java)

val View.barrier: Barrier
    get() = KaceViewUtils.findViewById(this, 2131427502, Barrier::class.java)

val View.public_nav: ImageView
    get() = KaceViewUtils.findViewById(this, 2131429170, ImageView::class.java)

val View.public_toolbar_back: FrameLayout
    get() = KaceViewUtils.findViewById(this, 2131429175, FrameLayout::class.java)

val View.public_toolbar_title: TextView
    get() = KaceViewUtils.findViewById(this, 2131429181, TextView::class.java)

val View.public_title_shadow_line: View
    get() = KaceViewUtils.findViewById(this, 2131429172, View::class.java)

val View.public_toolbar: Toolbar
    get() = KaceViewUtils.findViewById(this, 2131429173, Toolbar::class.java)

val View.public_appbar: AppBarLayout
    get() = KaceViewUtils.findViewById(this, 2131429167, AppBarLayout::class.java)
