/*
 * Adds read-only extension properties on View, and each one finds one child view by a fixed R.id
 * through KaceViewUtils.findViewById and returns it as the class passed in. Nothing is stored,
 * because each property is an inline getter. Every read therefore repeats the lookup at the call
 * site, and code that reads a view often may keep it in a local. The lookup starts from the
 * receiver, so the property must be read on a view whose hierarchy holds that id.
 */
package kotlinx.android.synthetic.main.lm_camera_acitivty_lg_local_gallery_list_video.view

import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.R
import com.drabevan.module.camera.ui.dialog.UpperBubbleDialogView
import com.drabevan.module.camera.ui.titlebar.TitleBar

public inline val View.delete_all: TextView
    get() = KaceViewUtils.findViewById(this, R.id.delete_all, TextView::class.java)

public inline val View.delete_layout: LinearLayout
    get() = KaceViewUtils.findViewById(this, R.id.delete_layout, LinearLayout::class.java)

public inline val View.delete_selection: TextView
    get() = KaceViewUtils.findViewById(this, R.id.delete_selection, TextView::class.java)

public inline val View.edit_layout: FrameLayout
    get() = KaceViewUtils.findViewById(this, R.id.edit_layout, FrameLayout::class.java)

public inline val View.fl_tips_dialog: FrameLayout
    get() = KaceViewUtils.findViewById(this, R.id.fl_tips_dialog, FrameLayout::class.java)

public inline val View.rv_video_list: RecyclerView
    get() = KaceViewUtils.findViewById(this, R.id.rv_video_list, RecyclerView::class.java)

public inline val View.swiperefresh_layout: SwipeRefreshLayout
    get() = KaceViewUtils.findViewById(this, R.id.swiperefresh_layout, SwipeRefreshLayout::class.java)

/**
 * Typed as plain View, so callers get only View members unless they cast.
 */
public inline val View.tab_bar_view: View
    get() = KaceViewUtils.findViewById(this, R.id.tab_bar_view, View::class.java)

/**
 * Has the same name and id as title_bar in the add-link-event view package, so the import decides
 * which one a call binds to.
 */
public inline val View.title_bar: TitleBar
    get() = KaceViewUtils.findViewById(this, R.id.title_bar, TitleBar::class.java)

public inline val View.tv_go_to_set: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_go_to_set, TextView::class.java)

/**
 * Returned as EditText, not TextView, to match the class passed to the lookup.
 */
public inline val View.tv_tips: EditText
    get() = KaceViewUtils.findViewById(this, R.id.tv_tips, EditText::class.java)

public inline val View.upper_bubble_dialog_view: UpperBubbleDialogView
    get() = KaceViewUtils.findViewById(this, R.id.upper_bubble_dialog_view, UpperBubbleDialogView::class.java)
