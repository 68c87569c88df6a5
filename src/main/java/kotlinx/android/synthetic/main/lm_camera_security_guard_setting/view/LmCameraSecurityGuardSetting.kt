/*
 * Declares one read-only extension property per view id, each returning a typed widget from the
 * layout. Every accessor passes its receiver, an id from the camera module's R class, and a class
 * object to KaceViewUtils.findViewById. In every accessor the declared return type and the class
 * argument name the same type. No state is shared or cached between properties, so they can be
 * read in any order. The caller chooses the receiver, and that receiver is the view the lookup
 * starts from.
 */
package kotlinx.android.synthetic.main.lm_camera_security_guard_setting.view

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.appbar.AppBarLayout
import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.R
import com.drabevan.module.camera.widget.CameraNeedPayForServiceWidget

/**
 * Each accessor is a View extension with a custom getter and no backing field, so every read calls
 * KaceViewUtils.findViewById again; keep the result in a local when it is used repeatedly. Being inline, the
 * call is copied into each call site.
 */
inline val View.constraintLayout_default: ConstraintLayout get() = KaceViewUtils.findViewById(this, R.id.constraintLayout_default, ConstraintLayout::class.java)

inline val View.event_color_title: TextView get() = KaceViewUtils.findViewById(this, R.id.event_color_title, TextView::class.java)

/**
 * The RecyclerView shows nothing until the caller gives it an adapter and a LayoutManager, because
 * this accessor only finds it.
 */
inline val View.event_item_recycler_view: RecyclerView get() = KaceViewUtils.findViewById(this, R.id.event_item_recycler_view, RecyclerView::class.java)

/**
 * A ConstraintLayout Group draws nothing itself. Setting its visibility applies that visibility to
 * every view it references in the parent ConstraintLayout.
 */
inline val View.group_sub_divider_default: Group get() = KaceViewUtils.findViewById(this, R.id.group_sub_divider_default, Group::class.java)

inline val View.iv_divide_line_default: ImageView get() = KaceViewUtils.findViewById(this, R.id.iv_divide_line_default, ImageView::class.java)

inline val View.iv_icon_default: ImageView get() = KaceViewUtils.findViewById(this, R.id.iv_icon_default, ImageView::class.java)

inline val View.iv_switch: ImageView get() = KaceViewUtils.findViewById(this, R.id.iv_switch, ImageView::class.java)

inline val View.layout_content: LinearLayout get() = KaceViewUtils.findViewById(this, R.id.layout_content, LinearLayout::class.java)

/**
 * The type is the module's own widget class, so callers reach its specific members without a cast.
 */
inline val View.need_pay_widget: CameraNeedPayForServiceWidget get() = KaceViewUtils.findViewById(this, R.id.need_pay_widget, CameraNeedPayForServiceWidget::class.java)

inline val View.pole_left_default: View get() = KaceViewUtils.findViewById(this, R.id.pole_left_default, View::class.java)

inline val View.public_appbar: AppBarLayout get() = KaceViewUtils.findViewById(this, R.id.public_appbar, AppBarLayout::class.java)

inline val View.public_nav: ImageView get() = KaceViewUtils.findViewById(this, R.id.public_nav, ImageView::class.java)

/**
 * This is the AndroidX Toolbar, matching the import, not android.widget.Toolbar.
 */
inline val View.public_toolbar: Toolbar get() = KaceViewUtils.findViewById(this, R.id.public_toolbar, Toolbar::class.java)

inline val View.public_toolbar_back: FrameLayout get() = KaceViewUtils.findViewById(this, R.id.public_toolbar_back, FrameLayout::class.java)

inline val View.public_toolbar_title: TextView get() = KaceViewUtils.findViewById(this, R.id.public_toolbar_title, TextView::class.java)

inline val View.rtsp_switch_divide_line: View get() = KaceViewUtils.findViewById(this, R.id.rtsp_switch_divide_line, View::class.java)

inline val View.sub_divider_default: View get() = KaceViewUtils.findViewById(this, R.id.sub_divider_default, View::class.java)

inline val View.tv_right_desc_default: TextView get() = KaceViewUtils.findViewById(this, R.id.tv_right_desc_default, TextView::class.java)

inline val View.tv_rtsp_switch: TextView get() = KaceViewUtils.findViewById(this, R.id.tv_rtsp_switch, TextView::class.java)

inline val View.tv_sub_title_default: TextView get() = KaceViewUtils.findViewById(this, R.id.tv_sub_title_default, TextView::class.java)

inline val View.tv_sub_title_suffix_default: TextView get() = KaceViewUtils.findViewById(this, R.id.tv_sub_title_suffix_default, TextView::class.java)

/**
 * This accessor, like pole_left_default, rtsp_switch_divide_line and sub_divider_default, is typed
 * as plain View. Callers therefore get only base View members unless they cast.
 */
inline val View.view_cover: View get() = KaceViewUtils.findViewById(this, R.id.view_cover, View::class.java)
