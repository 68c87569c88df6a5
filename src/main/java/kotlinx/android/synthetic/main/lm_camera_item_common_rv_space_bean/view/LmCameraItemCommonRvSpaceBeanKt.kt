/*
 * View-receiver forms of the same five ids. Each calls KaceViewUtils.findViewById with the view,
 * the id and the Class on every read, with no cast, so any view holding this layout can use them
 * directly.
 */
package kotlinx.android.synthetic.main.lm_camera_item_common_rv_space_bean.view

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.cytavel.kace.KaceViewUtils
import com.evririo.aqara.common.ui.loading.SpinView
import com.drabevan.module.camera.R

/**
 * The types here match the Activity and Fragment forms, so switching receivers does not change the
 * returned class.
 */
val View.fl_root
    get() = run { KaceViewUtils.findViewById<FrameLayout>(this, R.id.fl_root, FrameLayout::class.java) }

val View.iv_bottom
    get() = run { KaceViewUtils.findViewById<ImageView>(this, R.id.iv_bottom, ImageView::class.java) }

val View.iv_top
    get() = run { KaceViewUtils.findViewById<ImageView>(this, R.id.iv_top, ImageView::class.java) }

val View.loading_view
    get() = run { KaceViewUtils.findViewById<SpinView>(this, R.id.loading_view, SpinView::class.java) }

val View.tv_title
    get() = run { KaceViewUtils.findViewById<TextView>(this, R.id.tv_title, TextView::class.java) }
