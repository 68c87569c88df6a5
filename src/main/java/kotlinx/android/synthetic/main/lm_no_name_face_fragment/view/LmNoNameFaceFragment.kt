/*
 * Gives any android.view.View typed, read-only extension properties for the views of one layout,
 * keyed by ids from the module's R class. Each property has only a getter and no backing field, so
 * every read calls KaceViewUtils.findViewById again with the receiver, the id and the class to
 * return. Nothing is cached, and no property depends on another. Code that touches one view many
 * times can keep the result in a local variable instead of rereading the property.
 */
package kotlinx.android.synthetic.main.lm_no_name_face_fragment.view

import com.drabevan.module.facemanager.R

/**
 * The class literal passed to the lookup always equals the declared property type, so changing a
 * view's type means editing both together.
 */
public val android.view.View.barrier: androidx.constraintlayout.widget.Barrier
	get() = com.cytavel.kace.KaceViewUtils.findViewById(this, R.id.barrier, androidx.constraintlayout.widget.Barrier::class.java)

public val android.view.View.cb_select_all: android.widget.CheckBox
	get() = com.cytavel.kace.KaceViewUtils.findViewById(this, R.id.cb_select_all, android.widget.CheckBox::class.java)

/**
 * The Guideline and the two Barrier properties are ConstraintLayout helpers that position other
 * views, yet they are fetched the same way as ordinary widgets.
 */
public val android.view.View.delete_guideline: androidx.constraintlayout.widget.Guideline
	get() = com.cytavel.kace.KaceViewUtils.findViewById(this, R.id.delete_guideline, androidx.constraintlayout.widget.Guideline::class.java)

public val android.view.View.empty_image: android.widget.ImageView
	get() = com.cytavel.kace.KaceViewUtils.findViewById(this, R.id.empty_image, android.widget.ImageView::class.java)

public val android.view.View.iv_edit: android.widget.ImageView
	get() = com.cytavel.kace.KaceViewUtils.findViewById(this, R.id.iv_edit, android.widget.ImageView::class.java)

/**
 * A ConstraintLayout Group applies its visibility to every view it references, so hiding this
 * hides all of them rather than one container.
 */
public val android.view.View.layout_delete: androidx.constraintlayout.widget.Group
	get() = com.cytavel.kace.KaceViewUtils.findViewById(this, R.id.layout_delete, androidx.constraintlayout.widget.Group::class.java)

/**
 * Typed as plain View, so only View members are available here without a cast.
 */
public val android.view.View.ll_delete_bg: android.view.View
	get() = com.cytavel.kace.KaceViewUtils.findViewById(this, R.id.ll_delete_bg, android.view.View::class.java)

public val android.view.View.ll_empty: android.widget.LinearLayout
	get() = com.cytavel.kace.KaceViewUtils.findViewById(this, R.id.ll_empty, android.widget.LinearLayout::class.java)

public val android.view.View.public_appbar: com.google.android.material.appbar.AppBarLayout
	get() = com.cytavel.kace.KaceViewUtils.findViewById(this, R.id.public_appbar, com.google.android.material.appbar.AppBarLayout::class.java)

public val android.view.View.public_nav: android.widget.ImageView
	get() = com.cytavel.kace.KaceViewUtils.findViewById(this, R.id.public_nav, android.widget.ImageView::class.java)

public val android.view.View.public_title_shadow_line: android.view.View
	get() = com.cytavel.kace.KaceViewUtils.findViewById(this, R.id.public_title_shadow_line, android.view.View::class.java)

public val android.view.View.public_toolbar: androidx.appcompat.widget.Toolbar
	get() = com.cytavel.kace.KaceViewUtils.findViewById(this, R.id.public_toolbar, androidx.appcompat.widget.Toolbar::class.java)

public val android.view.View.public_toolbar_back: android.widget.FrameLayout
	get() = com.cytavel.kace.KaceViewUtils.findViewById(this, R.id.public_toolbar_back, android.widget.FrameLayout::class.java)

public val android.view.View.public_toolbar_title: android.widget.TextView
	get() = com.cytavel.kace.KaceViewUtils.findViewById(this, R.id.public_toolbar_title, android.widget.TextView::class.java)

/**
 * Returns the SlideRecyclerView type itself, so callers reach its own members without casting from
 * RecyclerView.
 */
public val android.view.View.recyclerView: com.drabevan.commonui.recycleview.SlideRecyclerView
	get() = com.cytavel.kace.KaceViewUtils.findViewById(this, R.id.recyclerView, com.drabevan.commonui.recycleview.SlideRecyclerView::class.java)

public val android.view.View.swipe_refresh_layout: androidx.swiperefreshlayout.widget.SwipeRefreshLayout
	get() = com.cytavel.kace.KaceViewUtils.findViewById(this, R.id.swipe_refresh_layout, androidx.swiperefreshlayout.widget.SwipeRefreshLayout::class.java)

public val android.view.View.top_barrier: androidx.constraintlayout.widget.Barrier
	get() = com.cytavel.kace.KaceViewUtils.findViewById(this, R.id.top_barrier, androidx.constraintlayout.widget.Barrier::class.java)

public val android.view.View.tv_delete: android.widget.TextView
	get() = com.cytavel.kace.KaceViewUtils.findViewById(this, R.id.tv_delete, android.widget.TextView::class.java)

public val android.view.View.tv_edit_cancel: android.widget.TextView
	get() = com.cytavel.kace.KaceViewUtils.findViewById(this, R.id.tv_edit_cancel, android.widget.TextView::class.java)

public val android.view.View.tv_limit_top_hint: android.widget.TextView
	get() = com.cytavel.kace.KaceViewUtils.findViewById(this, R.id.tv_limit_top_hint, android.widget.TextView::class.java)

public val android.view.View.tv_no_name: android.widget.TextView
	get() = com.cytavel.kace.KaceViewUtils.findViewById(this, R.id.tv_no_name, android.widget.TextView::class.java)

/**
 * Like every property here, the lookup is given the receiver view, so it should be read on a view
 * whose hierarchy contains this layout.
 */
public val android.view.View.tv_select_all: android.widget.TextView
	get() = com.cytavel.kace.KaceViewUtils.findViewById(this, R.id.tv_select_all, android.widget.TextView::class.java)
