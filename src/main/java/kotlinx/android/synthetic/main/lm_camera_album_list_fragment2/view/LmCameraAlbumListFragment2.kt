/*
 * Provides the same six lookups for any View receiver. It calls KaceViewUtils.findViewById
 * directly with no AndroidExtensionsBase cast, so it works on views that are not an Activity or
 * Fragment implementing that base.
 */
package kotlinx.android.synthetic.main.lm_camera_album_list_fragment2.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.R
import com.drabevan.module.camera.aqara.album.NestedScrollableHost

public val View.iv_empty_data: ImageView
    get() = KaceViewUtils.findViewById(this, R.id.iv_empty_data, ImageView::class.java)

/**
 * NestedScrollableHost comes from the camera module's album package rather than the framework, and
 * the class passed here sets the type the caller receives.
 */
public val View.nsh_list_layout: NestedScrollableHost
    get() = KaceViewUtils.findViewById(this, R.id.nsh_list_layout, NestedScrollableHost::class.java)

public val View.public_tips_layout: ConstraintLayout
    get() = KaceViewUtils.findViewById(this, R.id.public_tips_layout, ConstraintLayout::class.java)

public val View.rv_items: RecyclerView
    get() = KaceViewUtils.findViewById(this, R.id.rv_items, RecyclerView::class.java)

public val View.swipe_refresh_layout: SwipeRefreshLayout
    get() = KaceViewUtils.findViewById(this, R.id.swipe_refresh_layout, SwipeRefreshLayout::class.java)

public val View.tv_tips: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_tips, TextView::class.java)
