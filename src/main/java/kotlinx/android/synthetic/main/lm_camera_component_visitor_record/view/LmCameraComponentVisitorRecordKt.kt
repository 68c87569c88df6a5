/*
 * Offers the same seven visitor record views as the Activity and Fragment package, but on any
 * View, for lookups beneath a root such as an inflated layout. Each getter passes the receiver,
 * the R.id and the expected class to KaceViewUtils.findViewById; nothing is kept between reads.
 */
package kotlinx.android.synthetic.main.lm_camera_component_visitor_record.view

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.drabevan.module.camera.R
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.cytavel.kace.KaceViewUtils

public inline val View.app_bar: AppBarLayout
    get() = KaceViewUtils.findViewById(this, R.id.app_bar, AppBarLayout::class.java)

public inline val View.fl_visitor_record_album: FrameLayout
    get() = KaceViewUtils.findViewById(this, R.id.fl_visitor_record_album, FrameLayout::class.java)

public inline val View.iv_more: ImageView
    get() = KaceViewUtils.findViewById(this, R.id.iv_more, ImageView::class.java)

public inline val View.rl_more: RelativeLayout
    get() = KaceViewUtils.findViewById(this, R.id.rl_more, RelativeLayout::class.java)

public inline val View.toolbar_layout: CollapsingToolbarLayout
    get() = KaceViewUtils.findViewById(this, R.id.toolbar_layout, CollapsingToolbarLayout::class.java)

public inline val View.tv_more: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_more, TextView::class.java)

/**
 * Reading this twice performs two lookups, so keep the result in a local when it is used
 * repeatedly in one pass.
 */
public inline val View.tv_storage_duration_reminder: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_storage_duration_reminder, TextView::class.java)
