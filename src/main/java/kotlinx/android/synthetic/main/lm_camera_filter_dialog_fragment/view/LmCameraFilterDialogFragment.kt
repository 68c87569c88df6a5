/*
 * Provides the same widget lookups on any View, so code holding an inflated root or another
 * container can reach the layout's widgets without an Activity or Fragment. Each public inline
 * extension passes the receiver, an id from the camera module's R class and the expected class to
 * KaceViewUtils.findViewById. It returns the result as that class.
 */
package kotlinx.android.synthetic.main.lm_camera_filter_dialog_fragment.view

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.drabevan.module.camera.R
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.hjq.shape.layout.ShapeLinearLayout
import com.hjq.shape.view.ShapeTextView
import com.cytavel.kace.KaceViewUtils

/**
 * The function is generic over T, so it can be called on any View subtype without an upcast.
 * Because it is public and inline, its body is copied into every caller, and changing the id or
 * class here requires those callers to be recompiled.
 */
@Suppress("unused", "NOTHING_TO_INLINE")
inline fun <T: View> T.getBtn_cancel(): Button = KaceViewUtils.findViewById(this, R.id.btn_cancel, Button::class.java)

@Suppress("unused", "NOTHING_TO_INLINE")
inline fun <T: View> T.getBtn_confirm(): Button = KaceViewUtils.findViewById(this, R.id.btn_confirm, Button::class.java)

@Suppress("unused", "NOTHING_TO_INLINE")
inline fun <T: View> T.getContent_layout(): LinearLayout = KaceViewUtils.findViewById(this, R.id.content_layout, LinearLayout::class.java)

@Suppress("unused", "NOTHING_TO_INLINE")
inline fun <T: View> T.getEmpty_layout(): FrameLayout = KaceViewUtils.findViewById(this, R.id.empty_layout, FrameLayout::class.java)

@Suppress("unused", "NOTHING_TO_INLINE")
inline fun <T: View> T.getLl_list(): ShapeLinearLayout = KaceViewUtils.findViewById(this, R.id.ll_list, ShapeLinearLayout::class.java)

@Suppress("unused", "NOTHING_TO_INLINE")
inline fun <T: View> T.getLl_toolbar_right(): LinearLayout = KaceViewUtils.findViewById(this, R.id.ll_toolbar_right, LinearLayout::class.java)

@Suppress("unused", "NOTHING_TO_INLINE")
inline fun <T: View> T.getM_toolbar(): MaterialToolbar = KaceViewUtils.findViewById(this, R.id.m_toolbar, MaterialToolbar::class.java)

@Suppress("unused", "NOTHING_TO_INLINE")
inline fun <T: View> T.getRecycler_view(): RecyclerView = KaceViewUtils.findViewById(this, R.id.recycler_view, RecyclerView::class.java)

@Suppress("unused", "NOTHING_TO_INLINE")
inline fun <T: View> T.getTop_layout(): AppBarLayout = KaceViewUtils.findViewById(this, R.id.top_layout, AppBarLayout::class.java)

@Suppress("unused", "NOTHING_TO_INLINE")
inline fun <T: View> T.getTv_config(): ShapeTextView = KaceViewUtils.findViewById(this, R.id.tv_config, ShapeTextView::class.java)

/**
 * These names repeat the private getters in the Activity/Fragment file. They do not clash, because
 * those getters are private and sit in a different package.
 */
@Suppress("unused", "NOTHING_TO_INLINE")
inline fun <T: View> T.getTv_select_all(): TextView = KaceViewUtils.findViewById(this, R.id.tv_select_all, TextView::class.java)
