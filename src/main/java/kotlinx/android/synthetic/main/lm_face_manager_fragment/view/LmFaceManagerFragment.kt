/*
 * Typed accessors for the views of the face manager fragment layout, each an extension property on
 * View that resolves one id from the module's R class through KaceViewUtils.findViewById with the
 * expected class. Nothing is stored here, so every read repeats the lookup on the receiver. The
 * receiver must be a view whose hierarchy holds that id, such as the inflated layout root. The
 * property names match the layout ids one for one, so renaming an id in the layout means renaming
 * the property with it.
 */
package kotlinx.android.synthetic.main.lm_face_manager_fragment.view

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
import com.drabevan.module.facemanager.R

/**
 * The getter passes the receiver, the id and a class object, and that class object is what ties
 * the lookup to the declared ImageView type. If the layout changes the widget type, the class
 * argument and the property type must change together.
 */
public val View.add_face: ImageView
       get() = KaceViewUtils.findViewById(this, R.id.add_face, ImageView::class.java)

/**
 * Barrier, like Guideline and top_barrier below, is a ConstraintLayout helper that only positions
 * other views and draws nothing, yet it is exposed like any other id.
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
 * Returned as a ConstraintLayout Group, so a visibility change made on it is applied to each view
 * it references in the layout.
 */
public val View.layout_delete: Group
       get() = KaceViewUtils.findViewById(this, R.id.layout_delete, Group::class.java)

/**
 * Typed as plain View, so only View members are reachable here, and the class argument stays View
 * to match.
 */
public val View.ll_delete_bg: View
       get() = KaceViewUtils.findViewById(this, R.id.ll_delete_bg, View::class.java)

public val View.ll_empty: LinearLayout
       get() = KaceViewUtils.findViewById(this, R.id.ll_empty, LinearLayout::class.java)

public val View.public_appbar: AppBarLayout
       get() = KaceViewUtils.findViewById(this, R.id.public_appbar, AppBarLayout::class.java)

public val View.public_nav: ImageView
       get() = KaceViewUtils.findViewById(this, R.id.public_nav, ImageView::class.java)

public val View.public_title_shadow_line: View
       get() = KaceViewUtils.findViewById(this, R.id.public_title_shadow_line, View::class.java)

public val View.public_toolbar: Toolbar
       get() = KaceViewUtils.findViewById(this, R.id.public_toolbar, Toolbar::class.java)

public val View.public_toolbar_back: FrameLayout
       get() = KaceViewUtils.findViewById(this, R.id.public_toolbar_back, FrameLayout::class.java)

public val View.public_toolbar_title: TextView
       get() = KaceViewUtils.findViewById(this, R.id.public_toolbar_title, TextView::class.java)

/**
 * SlideRecyclerView comes from the common UI module, so the class passed must be the one the
 * layout actually inflates for this id.
 */
public val View.recyclerView: SlideRecyclerView
       get() = KaceViewUtils.findViewById(this, R.id.recyclerView, SlideRecyclerView::class.java)

public val View.swipe_refresh_layout: SwipeRefreshLayout
       get() = KaceViewUtils.findViewById(this, R.id.swipe_refresh_layout, SwipeRefreshLayout::class.java)

public val View.sync_device: ImageView
       get() = KaceViewUtils.findViewById(this, R.id.sync_device, ImageView::class.java)

public val View.top_barrier: Barrier
       get() = KaceViewUtils.findViewById(this, R.id.top_barrier, Barrier::class.java)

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

/**
 * Like every accessor above, this one resolves the view again on each read, so code that uses it
 * many times in a row can keep the result in a local variable.
 */
public val View.tv_select_all: TextView
       get() = KaceViewUtils.findViewById(this, R.id.tv_select_all, TextView::class.java)
