/*
 * Exposes each view of the camera panel list dialog layout as a typed property on any View, so
 * code that holds an inflated dialog view can reach its children by name. Each getter passes the
 * receiver, the layout id and the expected widget class to KaceViewUtils.findViewById. The getters
 * are inline and store nothing, so every read does a fresh lookup.
 */
package kotlinx.android.synthetic.main.lm_camera_panel_list_dialog.view

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.R

/**
 * The receiver must be the inflated dialog root, or an ancestor of it, for the id to be found. The
 * result type is declared non-null. Callers that touch the same child often may want to keep it in
 * a local variable rather than repeat the lookup.
 */
public inline val View.btn_bottom: Button
    get() = KaceViewUtils.findViewById(this, R.id.btn_bottom, Button::class.java)

public inline val View.camera_guideline: Guideline
    get() = KaceViewUtils.findViewById(this, R.id.camera_guideline, Guideline::class.java)

public inline val View.dialog_container: FrameLayout
    get() = KaceViewUtils.findViewById(this, R.id.dialog_container, FrameLayout::class.java)

public inline val View.iv_add: ImageView
    get() = KaceViewUtils.findViewById(this, R.id.iv_add, ImageView::class.java)

public inline val View.iv_album_tips: ImageView
    get() = KaceViewUtils.findViewById(this, R.id.iv_album_tips, ImageView::class.java)

public inline val View.iv_close: ImageView
    get() = KaceViewUtils.findViewById(this, R.id.iv_close, ImageView::class.java)

public inline val View.iv_edit: ImageView
    get() = KaceViewUtils.findViewById(this, R.id.iv_edit, ImageView::class.java)

public inline val View.ll_title: LinearLayout
    get() = KaceViewUtils.findViewById(this, R.id.ll_title, LinearLayout::class.java)

/**
 * Several ids here, such as btn_bottom and dialog_container, also appear in other synthetic
 * packages, so the import decides which property a call site resolves to.
 */
public inline val View.refresh: SwipeRefreshLayout
    get() = KaceViewUtils.findViewById(this, R.id.refresh, SwipeRefreshLayout::class.java)

public inline val View.rl_list: RecyclerView
    get() = KaceViewUtils.findViewById(this, R.id.rl_list, RecyclerView::class.java)

public inline val View.tv_dialog_title: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_dialog_title, TextView::class.java)

/**
 * The lookup for this TextView works the same way as the others, with only the id and class
 * changed.
 */
public inline val View.tv_sub_content: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_sub_content, TextView::class.java)
