/*
 * Gives any View typed, read-only properties for the widgets of the car manager fragment layout,
 * and names each property after its id in the module's R class. Every getter passes three things
 * to KaceViewUtils.findViewById: the receiver, the R.id constant and the expected widget class. It
 * returns the result, so nothing is stored here and every read repeats the call. The receiver type
 * is plain View, so these properties compile on any view, not only on this layout's root or its
 * parents.
 */
package kotlinx.android.synthetic.main.lm_face_car_manager_fragment.view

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
 * Barrier, Guideline and Group come from ConstraintLayout. They shape or group other children
 * rather than draw content, and the class passed on each line must stay in step with the widget
 * the layout XML declares for the same id.
 */
public val View.barrier: Barrier
  get() = KaceViewUtils.findViewById(this, R.id.barrier, Barrier::class.java)

public val View.cb_select_all: CheckBox
  get() = KaceViewUtils.findViewById(this, R.id.cb_select_all, CheckBox::class.java)

public val View.delete_guideline: Guideline
  get() = KaceViewUtils.findViewById(this, R.id.delete_guideline, Guideline::class.java)

public val View.empty_image: ImageView
  get() = KaceViewUtils.findViewById(this, R.id.empty_image, ImageView::class.java)

public val View.iv_faq: ImageView
  get() = KaceViewUtils.findViewById(this, R.id.iv_faq, ImageView::class.java)

/**
 * A Group is returned rather than a container, so visibility set on it is applied by
 * ConstraintLayout to every view the group references.
 */
public val View.layout_delete: Group
  get() = KaceViewUtils.findViewById(this, R.id.layout_delete, Group::class.java)

/**
 * This property is typed as plain View, so callers get only View members from it unless they cast.
 */
public val View.ll_delete_bg: View
  get() = KaceViewUtils.findViewById(this, R.id.ll_delete_bg, View::class.java)

public val View.ll_empty: LinearLayout
  get() = KaceViewUtils.findViewById(this, R.id.ll_empty, LinearLayout::class.java)

/**
 * The public_ toolbar ids are shared with the create car group layout. R.id constants are common
 * to all layouts of a module, so this lookup resolves on either screen's view tree.
 */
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
 * Returning SlideRecyclerView from the commonui module lets callers use that class's own members
 * without a cast.
 */
public val View.recyclerView: SlideRecyclerView
  get() = KaceViewUtils.findViewById(this, R.id.recyclerView, SlideRecyclerView::class.java)

public val View.shadow_line: View
  get() = KaceViewUtils.findViewById(this, R.id.shadow_line, View::class.java)

public val View.swipe_refresh_layout: SwipeRefreshLayout
  get() = KaceViewUtils.findViewById(this, R.id.swipe_refresh_layout, SwipeRefreshLayout::class.java)

public val View.top_barrier: Barrier
  get() = KaceViewUtils.findViewById(this, R.id.top_barrier, Barrier::class.java)

/**
 * The tv_ getters all ask for TextView. If the XML turns one of these ids into a different widget,
 * the class argument and return type here have to change with it.
 */
public val View.tv_add_and_import: TextView
  get() = KaceViewUtils.findViewById(this, R.id.tv_add_and_import, TextView::class.java)

public val View.tv_add_face_tips: TextView
  get() = KaceViewUtils.findViewById(this, R.id.tv_add_face_tips, TextView::class.java)

public val View.tv_delete: TextView
  get() = KaceViewUtils.findViewById(this, R.id.tv_delete, TextView::class.java)

public val View.tv_edit: TextView
  get() = KaceViewUtils.findViewById(this, R.id.tv_edit, TextView::class.java)

public val View.tv_has_name: TextView
  get() = KaceViewUtils.findViewById(this, R.id.tv_has_name, TextView::class.java)

public val View.tv_import_from_account: TextView
  get() = KaceViewUtils.findViewById(this, R.id.tv_import_from_account, TextView::class.java)

public val View.tv_limit_hint: TextView
  get() = KaceViewUtils.findViewById(this, R.id.tv_limit_hint, TextView::class.java)

public val View.tv_limit_top_hint: TextView
  get() = KaceViewUtils.findViewById(this, R.id.tv_limit_top_hint, TextView::class.java)

public val View.tv_no_name: TextView
  get() = KaceViewUtils.findViewById(this, R.id.tv_no_name, TextView::class.java)

public val View.tv_select_all: TextView
  get() = KaceViewUtils.findViewById(this, R.id.tv_select_all, TextView::class.java)

/**
 * tv_tips is also exposed for the create car group layout under the same name, but on Activity and
 * Fragment rather than View, so the receiver type decides which property Kotlin picks.
 */
public val View.tv_tips: TextView
  get() = KaceViewUtils.findViewById(this, R.id.tv_tips, TextView::class.java)
