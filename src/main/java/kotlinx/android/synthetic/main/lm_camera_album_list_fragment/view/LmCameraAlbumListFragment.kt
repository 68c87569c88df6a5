/*
 * Exposes seven typed view lookups on any View receiver. Each one passes the receiver, a layout id
 * from the camera module's R and the expected widget class to KaceViewUtils.findViewById, so
 * callers can write root.rv_items in place of a manual lookup and cast.
 */
package kotlinx.android.synthetic.main.lm_camera_album_list_fragment.view

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.R

/**
 * Nothing is stored in this file, so every read calls KaceViewUtils.findViewById again. The
 * receiver should be a view whose subtree holds this id.
 */
public val View.fl_container: FrameLayout
    get() = KaceViewUtils.findViewById(this, R.id.fl_container, FrameLayout::class.java)

public val View.iv_empty_data: ImageView
    get() = KaceViewUtils.findViewById(this, R.id.iv_empty_data, ImageView::class.java)

public val View.public_empty_layout: LinearLayout
    get() = KaceViewUtils.findViewById(this, R.id.public_empty_layout, LinearLayout::class.java)

public val View.rv_items: RecyclerView
    get() = KaceViewUtils.findViewById(this, R.id.rv_items, RecyclerView::class.java)

public val View.swipe_refresh_layout: SwipeRefreshLayout
    get() = KaceViewUtils.findViewById(this, R.id.swipe_refresh_layout, SwipeRefreshLayout::class.java)

public val View.tv_btn: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_btn, TextView::class.java)

public val View.tv_tips: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_tips, TextView::class.java)
