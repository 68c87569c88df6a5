package kotlinx.android.synthetic.main.lm_no_name_face_fragment.view

/**
 * Each property here is an extension with a getter and no backing field, so every read makes a
 * fresh call with the receiver and id; a caller that reads the same property often can keep the
 * result in a local.
 */
public val android.view.View.barrier: androidx.constraintlayout.widget.Barrier
	get() = com.cytavel.kace.KaceViewUtils.findViewById(this, 2131427502, androidx.constraintlayout.widget.Barrier::class.java)

public val android.view.View.cb_select_all: android.widget.CheckBox
	get() = com.cytavel.kace.KaceViewUtils.findViewById(this, 2131427639, android.widget.CheckBox::class.java)

public val android.view.View.delete_guideline: androidx.constraintlayout.widget.Guideline
	get() = com.cytavel.kace.KaceViewUtils.findViewById(this, 2131427857, androidx.constraintlayout.widget.Guideline::class.java)

/**
 * Because the receiver is any View, these properties can be called on any view, not only one built
 * from this layout.
 */
public val android.view.View.empty_image: android.widget.ImageView
	get() = com.cytavel.kace.KaceViewUtils.findViewById(this, 2131427940, android.widget.ImageView::class.java)

public val android.view.View.iv_edit: android.widget.ImageView
	get() = com.cytavel.kace.KaceViewUtils.findViewById(this, 2131428357, android.widget.ImageView::class.java)

public val android.view.View.layout_delete: androidx.constraintlayout.widget.Group
	get() = com.cytavel.kace.KaceViewUtils.findViewById(this, 2131428676, androidx.constraintlayout.widget.Group::class.java)

/**
 * This is declared as a plain View, so callers reach only View members through it without a cast.
 */
public val android.view.View.ll_delete_bg: android.view.View
	get() = com.cytavel.kace.KaceViewUtils.findViewById(this, 2131428821, android.view.View::class.java)

public val android.view.View.ll_empty: android.widget.LinearLayout
	get() = com.cytavel.kace.KaceViewUtils.findViewById(this, 2131428822, android.widget.LinearLayout::class.java)

public val android.view.View.public_appbar: com.google.android.material.appbar.AppBarLayout
	get() = com.cytavel.kace.KaceViewUtils.findViewById(this, 2131429167, com.google.android.material.appbar.AppBarLayout::class.java)

public val android.view.View.public_nav: android.widget.ImageView
	get() = com.cytavel.kace.KaceViewUtils.findViewById(this, 2131429170, android.widget.ImageView::class.java)

public val android.view.View.public_title_shadow_line: android.view.View
	get() = com.cytavel.kace.KaceViewUtils.findViewById(this, 2131429172, android.view.View::class.java)

public val android.view.View.public_toolbar: androidx.appcompat.widget.Toolbar
	get() = com.cytavel.kace.KaceViewUtils.findViewById(this, 2131429173, androidx.appcompat.widget.Toolbar::class.java)

public val android.view.View.public_toolbar_back: android.widget.FrameLayout
	get() = com.cytavel.kace.KaceViewUtils.findViewById(this, 2131429175, android.widget.FrameLayout::class.java)

public val android.view.View.public_toolbar_title: android.widget.TextView
	get() = com.cytavel.kace.KaceViewUtils.findViewById(this, 2131429181, android.widget.TextView::class.java)

/**
 * The class literal passed is always the property's own declared type, here SlideRecyclerView. If
 * either one changes, change the other to match.
 */
public val android.view.View.recyclerView: com.drabevan.commonui.recycleview.SlideRecyclerView
	get() = com.cytavel.kace.KaceViewUtils.findViewById(this, 2131429205, com.drabevan.commonui.recycleview.SlideRecyclerView::class.java)

public val android.view.View.swipe_refresh_layout: androidx.swiperefreshlayout.widget.SwipeRefreshLayout
	get() = com.cytavel.kace.KaceViewUtils.findViewById(this, 2131429530, androidx.swiperefreshlayout.widget.SwipeRefreshLayout::class.java)

public val android.view.View.top_barrier: androidx.constraintlayout.widget.Barrier
	get() = com.cytavel.kace.KaceViewUtils.findViewById(this, 2131429665, androidx.constraintlayout.widget.Barrier::class.java)

public val android.view.View.tv_delete: android.widget.TextView
	get() = com.cytavel.kace.KaceViewUtils.findViewById(this, 2131429894, android.widget.TextView::class.java)

public val android.view.View.tv_edit_cancel: android.widget.TextView
	get() = com.cytavel.kace.KaceViewUtils.findViewById(this, 2131429928, android.widget.TextView::class.java)

public val android.view.View.tv_limit_top_hint: android.widget.TextView
	get() = com.cytavel.kace.KaceViewUtils.findViewById(this, 2131430018, android.widget.TextView::class.java)

public val android.view.View.tv_no_name: android.widget.TextView
	get() = com.cytavel.kace.KaceViewUtils.findViewById(this, 2131430056, android.widget.TextView::class.java)

public val android.view.View.tv_select_all: android.widget.TextView
	get() = com.cytavel.kace.KaceViewUtils.findViewById(this, 2131430169, android.widget.TextView::class.java)
