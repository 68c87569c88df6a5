/*
 * Exposes views found under the module's R.id values as typed, read-only extension properties on
 * View. Each getter passes the receiver, a fixed id and a class literal to
 * KaceViewUtils.findViewById and returns whatever that call gives back. Extension properties
 * cannot hold a backing field, so there is no cached reference, and every read runs the lookup
 * again against whichever View it is called on. The properties share no state and can be read in
 * any order. What each one returns depends only on the receiver and on what the lookup finds for
 * its id.
 */
package kotlinx.android.synthetic.main.lm_camera_album_playback_top_fragment.view

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.drabevan.module.camera.R
import com.hjq.shape.layout.ShapeFrameLayout
import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.ui.DetectTouchFrameLayout
import com.drabevan.module.player.surface.VideoView
import com.drabevan.module.player.zoomlayout.ZoomImageView

/**
 * The class literal passed here is the same type the property declares, and every property below
 * keeps that pairing. When changing a property's type, change its class literal with it, because
 * the literal is the only way the lookup is told which class to expect.
 */
val View.top_control_layout: DetectTouchFrameLayout
    get() = KaceViewUtils.findViewById(this, R.id.top_control_layout, DetectTouchFrameLayout::class.java)

/**
 * The landscape, portrait and portrait_full containers each have their own id and their own
 * property. Reading one of them never goes through the others, so code that updates one
 * orientation's container must update the others itself.
 */
val View.top_control_layout_landscape: LinearLayout
    get() = KaceViewUtils.findViewById(this, R.id.top_control_layout_landscape, LinearLayout::class.java)

val View.top_control_layout_portrait: LinearLayout
    get() = KaceViewUtils.findViewById(this, R.id.top_control_layout_portrait, LinearLayout::class.java)

val View.top_control_layout_portrait_full: FrameLayout
    get() = KaceViewUtils.findViewById(this, R.id.top_control_layout_portrait_full, FrameLayout::class.java)

/**
 * The bottom container is declared with the same DetectTouchFrameLayout type as
 * top_control_layout, and its portrait and landscape children below are ConstraintLayouts rather
 * than the LinearLayouts used on top.
 */
val View.bottom_control_layout: DetectTouchFrameLayout
    get() = KaceViewUtils.findViewById(this, R.id.bottom_control_layout, DetectTouchFrameLayout::class.java)

val View.bottom_control_layout_portrait: ConstraintLayout
    get() = KaceViewUtils.findViewById(this, R.id.bottom_control_layout_portrait, ConstraintLayout::class.java)

val View.bottom_control_layout_landscape: ConstraintLayout
    get() = KaceViewUtils.findViewById(this, R.id.bottom_control_layout_landscape, ConstraintLayout::class.java)

/**
 * iv_back and iv_back_portrait are two separate ids. Changes to one, such as a listener or
 * visibility, must be applied to the other as well if both are meant to behave alike.
 */
val View.iv_back: ImageView
    get() = KaceViewUtils.findViewById(this, R.id.iv_back, ImageView::class.java)

val View.iv_back_portrait: ImageView
    get() = KaceViewUtils.findViewById(this, R.id.iv_back_portrait, ImageView::class.java)

val View.iv_more: ImageView
    get() = KaceViewUtils.findViewById(this, R.id.iv_more, ImageView::class.java)

val View.iv_more_landscape: ImageView
    get() = KaceViewUtils.findViewById(this, R.id.iv_more_landscape, ImageView::class.java)

val View.iv_screenshot: ImageView
    get() = KaceViewUtils.findViewById(this, R.id.iv_screenshot, ImageView::class.java)

val View.iv_landscape_video_screenshot: ImageView
    get() = KaceViewUtils.findViewById(this, R.id.iv_landscape_video_screenshot, ImageView::class.java)

val View.iv_play: ImageView
    get() = KaceViewUtils.findViewById(this, R.id.iv_play, ImageView::class.java)

val View.iv_play_landscape: ImageView
    get() = KaceViewUtils.findViewById(this, R.id.iv_play_landscape, ImageView::class.java)

/**
 * The mute control comes in three ids: plain, landscape and portrait. Each needs its own lookup
 * and its own updates.
 */
val View.iv_mute: ImageView
    get() = KaceViewUtils.findViewById(this, R.id.iv_mute, ImageView::class.java)

val View.iv_mute_landscape: ImageView
    get() = KaceViewUtils.findViewById(this, R.id.iv_mute_landscape, ImageView::class.java)

val View.iv_mute_portrait: ImageView
    get() = KaceViewUtils.findViewById(this, R.id.iv_mute_portrait, ImageView::class.java)

val View.iv_fullscreen: ImageView
    get() = KaceViewUtils.findViewById(this, R.id.iv_fullscreen, ImageView::class.java)

val View.iv_full_screen_portrait: ImageView
    get() = KaceViewUtils.findViewById(this, R.id.iv_full_screen_portrait, ImageView::class.java)

val View.iv_float: ImageView
    get() = KaceViewUtils.findViewById(this, R.id.iv_float, ImageView::class.java)

val View.iv_float_landscape: ImageView
    get() = KaceViewUtils.findViewById(this, R.id.iv_float_landscape, ImageView::class.java)

val View.iv_type_icon_portrait: ImageView
    get() = KaceViewUtils.findViewById(this, R.id.iv_type_icon_portrait, ImageView::class.java)

val View.iv_type_icon_landscape: ImageView
    get() = KaceViewUtils.findViewById(this, R.id.iv_type_icon_landscape, ImageView::class.java)

val View.tv_record_move_time: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_record_move_time, TextView::class.java)

/**
 * This property is typed as ShapeFrameLayout from com.hjq.shape rather than a platform
 * FrameLayout, so code reading it gets that library's type.
 */
val View.fl_record_move_time: ShapeFrameLayout
    get() = KaceViewUtils.findViewById(this, R.id.fl_record_move_time, ShapeFrameLayout::class.java)

val View.fl_play_speed: FrameLayout
    get() = KaceViewUtils.findViewById(this, R.id.fl_play_speed, FrameLayout::class.java)

val View.iv_open_close_panel: ImageView
    get() = KaceViewUtils.findViewById(this, R.id.iv_open_close_panel, ImageView::class.java)

val View.menu_layout: FrameLayout
    get() = KaceViewUtils.findViewById(this, R.id.menu_layout, FrameLayout::class.java)

/**
 * The three speed TextViews below and tv_speed_landscape and tv_speed are five distinct ids. Each
 * lookup returns only the view for its own id.
 */
val View.tv_speed_normal: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_speed_normal, TextView::class.java)

val View.tv_speed_half: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_speed_half, TextView::class.java)

val View.tv_speed_x2: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_speed_x2, TextView::class.java)

val View.tv_speed_landscape: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_speed_landscape, TextView::class.java)

val View.tv_speed: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_speed, TextView::class.java)

val View.left_control_layout: FrameLayout
    get() = KaceViewUtils.findViewById(this, R.id.left_control_layout, FrameLayout::class.java)

val View.left_control_layout_landscape: FrameLayout
    get() = KaceViewUtils.findViewById(this, R.id.left_control_layout_landscape, FrameLayout::class.java)

val View.left_control_layout_portrait: FrameLayout
    get() = KaceViewUtils.findViewById(this, R.id.left_control_layout_portrait, FrameLayout::class.java)

/**
 * zoom_iv is typed as the player module's ZoomImageView. A caller gets that class directly from
 * this getter, with no cast needed at the call site.
 */
val View.zoom_iv: ZoomImageView
    get() = KaceViewUtils.findViewById(this, R.id.zoom_iv, ZoomImageView::class.java)

val View.loading_layout: LinearLayout
    get() = KaceViewUtils.findViewById(this, R.id.loading_layout, LinearLayout::class.java)

/**
 * progressBar keeps its camelCase name as the property name. It is a different id from
 * record_loading at the end of the file, even though both are ProgressBars.
 */
val View.progressBar: ProgressBar
    get() = KaceViewUtils.findViewById(this, R.id.progressBar, ProgressBar::class.java)

val View.more_layout: ConstraintLayout
    get() = KaceViewUtils.findViewById(this, R.id.more_layout, ConstraintLayout::class.java)

val View.bt_share: Button
    get() = KaceViewUtils.findViewById(this, R.id.bt_share, Button::class.java)

val View.bt_download: Button
    get() = KaceViewUtils.findViewById(this, R.id.bt_download, Button::class.java)

val View.bt_feedback: Button
    get() = KaceViewUtils.findViewById(this, R.id.bt_feedback, Button::class.java)

/**
 * bt_reserve_1 and bt_reserve, further down, are separate ids with separate properties. Renaming
 * either one in the resources would require changing only its own getter.
 */
val View.bt_reserve_1: Button
    get() = KaceViewUtils.findViewById(this, R.id.bt_reserve_1, Button::class.java)

val View.bt_delete: Button
    get() = KaceViewUtils.findViewById(this, R.id.bt_delete, Button::class.java)

val View.empty_layout: LinearLayout
    get() = KaceViewUtils.findViewById(this, R.id.empty_layout, LinearLayout::class.java)

val View.rl_abnormal_layout: LinearLayout
    get() = KaceViewUtils.findViewById(this, R.id.rl_abnormal_layout, LinearLayout::class.java)

val View.tv_abnormal: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_abnormal, TextView::class.java)

val View.tv_btn: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_btn, TextView::class.java)

val View.iv_abnormal_icon: ImageView
    get() = KaceViewUtils.findViewById(this, R.id.iv_abnormal_icon, ImageView::class.java)

val View.bt_reserve: Button
    get() = KaceViewUtils.findViewById(this, R.id.bt_reserve, Button::class.java)

/**
 * The property name surface_view stands as written, but the declared and requested type is the
 * player module's VideoView.
 */
val View.surface_view: VideoView
    get() = KaceViewUtils.findViewById(this, R.id.surface_view, VideoView::class.java)

val View.net_speed: TextView
    get() = KaceViewUtils.findViewById(this, R.id.net_speed, TextView::class.java)

val View.lly_thumbnail: LinearLayout
    get() = KaceViewUtils.findViewById(this, R.id.lly_thumbnail, LinearLayout::class.java)

val View.iv_thumbnail: ImageView
    get() = KaceViewUtils.findViewById(this, R.id.iv_thumbnail, ImageView::class.java)

val View.tv_thumbnail: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_thumbnail, TextView::class.java)

/**
 * Like every property here, record_loading performs a fresh lookup on each read. Reading it
 * several times in a row repeats the findViewById call each time.
 */
val View.record_loading: ProgressBar
    get() = KaceViewUtils.findViewById(this, R.id.record_loading, ProgressBar::class.java)
