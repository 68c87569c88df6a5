/*
 * Gives any View typed properties for five children of a camera gallery layout. Each read passes
 * the receiver as search root, an R.id value and the expected class to KaceViewUtils.findViewById.
 * Nothing is stored, so each access repeats the call.
 */
package kotlinx.android.synthetic.main.lm_camera_fragment_album_gallery_play2.view

import android.view.View
import android.widget.ImageView

import androidx.viewpager2.widget.ViewPager2

import com.cytavel.kace.KaceViewUtils
import com.drabevan.commonui.loading.LoadingLayout
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.drabevan.module.camera.R

/** Extensions for view */

@Suppress("UNCHECKED_CAST")
public val View.viewPager: ViewPager2
    get() = KaceViewUtils.findViewById(this, R.id.viewPager, ViewPager2::class.java)

@Suppress("UNCHECKED_CAST")
public val View.iv_mute: ImageView
    get() = KaceViewUtils.findViewById(this, R.id.iv_mute, ImageView::class.java)

/**
 * The declared type and the class argument name the same widget class. If the layout changes the
 * widget under an id, both must change together.
 */
@Suppress("UNCHECKED_CAST")
public val View.loading: LoadingLayout
    get() = KaceViewUtils.findViewById(this, R.id.loading, LoadingLayout::class.java)

@Suppress("UNCHECKED_CAST")
public val View.refresh_layout: SmartRefreshLayout
    get() = KaceViewUtils.findViewById(this, R.id.refresh_layout, SmartRefreshLayout::class.java)

@Suppress("UNCHECKED_CAST")
public val View.iv_back: ImageView
    get() = KaceViewUtils.findViewById(this, R.id.iv_back, ImageView::class.java)
