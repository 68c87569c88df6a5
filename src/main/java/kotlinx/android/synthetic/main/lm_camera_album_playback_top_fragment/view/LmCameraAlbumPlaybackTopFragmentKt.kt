package kotlinx.android.synthetic.main.lm_camera_album_playback_top_fragment.view

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.hjq.shape.layout.ShapeFrameLayout
import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.ui.DetectTouchFrameLayout
import com.drabevan.module.player.surface.VideoView
import com.drabevan.module.player.zoomlayout.ZoomImageView

/**
 * Each property is a getter with no backing field, so every read repeats the lookup on the
 * receiver view. When one view is used many times in a row, hold it in a local.
 */
val View.top_control_layout: DetectTouchFrameLayout
    get() = KaceViewUtils.findViewById(this, 2131429669, DetectTouchFrameLayout::class.java)

/**
 * The landscape and portrait variants are separate properties with their own numbers and sometimes
 * different types. Code that switches orientation has to pick the matching one, because neither is
 * an alias of the other.
 */
val View.top_control_layout_landscape: LinearLayout
    get() = KaceViewUtils.findViewById(this, 2131429670, LinearLayout::class.java)

val View.top_control_layout_portrait: LinearLayout
    get() = KaceViewUtils.findViewById(this, 2131429671, LinearLayout::class.java)

val View.top_control_layout_portrait_full: FrameLayout
    get() = KaceViewUtils.findViewById(this, 2131429672, FrameLayout::class.java)

/**
 * The portrait and landscape numbers for the bottom layouts are not in the same order as the top
 * ones. Copy each number from its own property rather than inferring it from a neighbour.
 */
val View.bottom_control_layout: DetectTouchFrameLayout
    get() = KaceViewUtils.findViewById(this, 2131427520, DetectTouchFrameLayout::class.java)

val View.bottom_control_layout_portrait: ConstraintLayout
    get() = KaceViewUtils.findViewById(this, 2131427522, ConstraintLayout::class.java)

val View.bottom_control_layout_landscape: ConstraintLayout
    get() = KaceViewUtils.findViewById(this, 2131427521, ConstraintLayout::class.java)

val View.iv_back: ImageView
    get() = KaceViewUtils.findViewById(this, 2131428291, ImageView::class.java)

val View.iv_back_portrait: ImageView
    get() = KaceViewUtils.findViewById(this, 2131428293, ImageView::class.java)

val View.iv_more: ImageView
    get() = KaceViewUtils.findViewById(this, 2131428438, ImageView::class.java)

val View.iv_more_landscape: ImageView
    get() = KaceViewUtils.findViewById(this, 2131428439, ImageView::class.java)

val View.iv_screenshot: ImageView
    get() = KaceViewUtils.findViewById(this, 2131428507, ImageView::class.java)

val View.iv_landscape_video_screenshot: ImageView
    get() = KaceViewUtils.findViewById(this, 2131428416, ImageView::class.java)

val View.iv_play: ImageView
    get() = KaceViewUtils.findViewById(this, 2131428460, ImageView::class.java)

val View.iv_play_landscape: ImageView
    get() = KaceViewUtils.findViewById(this, 2131428461, ImageView::class.java)

val View.iv_mute: ImageView
    get() = KaceViewUtils.findViewById(this, 2131428440, ImageView::class.java)

val View.iv_mute_landscape: ImageView
    get() = KaceViewUtils.findViewById(this, 2131428441, ImageView::class.java)

val View.iv_mute_portrait: ImageView
    get() = KaceViewUtils.findViewById(this, 2131428442, ImageView::class.java)

val View.iv_fullscreen: ImageView
    get() = KaceViewUtils.findViewById(this, 2131428381, ImageView::class.java)

val View.iv_full_screen_portrait: ImageView
    get() = KaceViewUtils.findViewById(this, 2131428380, ImageView::class.java)

val View.iv_float: ImageView
    get() = KaceViewUtils.findViewById(this, 2131428376, ImageView::class.java)

val View.iv_float_landscape: ImageView
    get() = KaceViewUtils.findViewById(this, 2131428377, ImageView::class.java)

val View.iv_type_icon_portrait: ImageView
    get() = KaceViewUtils.findViewById(this, 2131428560, ImageView::class.java)

val View.iv_type_icon_landscape: ImageView
    get() = KaceViewUtils.findViewById(this, 2131428559, ImageView::class.java)

val View.tv_record_move_time: TextView
    get() = KaceViewUtils.findViewById(this, 2131430120, TextView::class.java)

val View.fl_record_move_time: ShapeFrameLayout
    get() = KaceViewUtils.findViewById(this, 2131428052, ShapeFrameLayout::class.java)

val View.fl_play_speed: FrameLayout
    get() = KaceViewUtils.findViewById(this, 2131428049, FrameLayout::class.java)

val View.iv_open_close_panel: ImageView
    get() = KaceViewUtils.findViewById(this, 2131428451, ImageView::class.java)

val View.menu_layout: FrameLayout
    get() = KaceViewUtils.findViewById(this, 2131428939, FrameLayout::class.java)

val View.tv_speed_normal: TextView
    get() = KaceViewUtils.findViewById(this, 2131430200, TextView::class.java)

val View.tv_speed_half: TextView
    get() = KaceViewUtils.findViewById(this, 2131430198, TextView::class.java)

val View.tv_speed_x2: TextView
    get() = KaceViewUtils.findViewById(this, 2131430202, TextView::class.java)

val View.tv_speed_landscape: TextView
    get() = KaceViewUtils.findViewById(this, 2131430199, TextView::class.java)

val View.tv_speed: TextView
    get() = KaceViewUtils.findViewById(this, 2131430197, TextView::class.java)

val View.left_control_layout: FrameLayout
    get() = KaceViewUtils.findViewById(this, 2131428770, FrameLayout::class.java)

val View.left_control_layout_landscape: FrameLayout
    get() = KaceViewUtils.findViewById(this, 2131428771, FrameLayout::class.java)

val View.left_control_layout_portrait: FrameLayout
    get() = KaceViewUtils.findViewById(this, 2131428772, FrameLayout::class.java)

/**
 * The declared type and the class literal passed to the lookup are kept the same. Changing a
 * widget's type means changing both together.
 */
val View.zoom_iv: ZoomImageView
    get() = KaceViewUtils.findViewById(this, 2131430499, ZoomImageView::class.java)

val View.loading_layout: LinearLayout
    get() = KaceViewUtils.findViewById(this, 2131428873, LinearLayout::class.java)

/**
 * progressBar and record_loading are both ProgressBar lookups with different numbers, so they
 * resolve to separate views.
 */
val View.progressBar: ProgressBar
    get() = KaceViewUtils.findViewById(this, 2131429159, ProgressBar::class.java)

val View.more_layout: ConstraintLayout
    get() = KaceViewUtils.findViewById(this, 2131428960, ConstraintLayout::class.java)

val View.bt_share: Button
    get() = KaceViewUtils.findViewById(this, 2131427540, Button::class.java)

val View.bt_download: Button
    get() = KaceViewUtils.findViewById(this, 2131427536, Button::class.java)

val View.bt_feedback: Button
    get() = KaceViewUtils.findViewById(this, 2131427537, Button::class.java)

val View.bt_reserve_1: Button
    get() = KaceViewUtils.findViewById(this, 2131427539, Button::class.java)

val View.bt_delete: Button
    get() = KaceViewUtils.findViewById(this, 2131427535, Button::class.java)

val View.empty_layout: LinearLayout
    get() = KaceViewUtils.findViewById(this, 2131427941, LinearLayout::class.java)

val View.rl_abnormal_layout: LinearLayout
    get() = KaceViewUtils.findViewById(this, 2131429246, LinearLayout::class.java)

val View.tv_abnormal: TextView
    get() = KaceViewUtils.findViewById(this, 2131429799, TextView::class.java)

val View.tv_btn: TextView
    get() = KaceViewUtils.findViewById(this, 2131429838, TextView::class.java)

val View.iv_abnormal_icon: ImageView
    get() = KaceViewUtils.findViewById(this, 2131428279, ImageView::class.java)

val View.bt_reserve: Button
    get() = KaceViewUtils.findViewById(this, 2131427538, Button::class.java)

/**
 * VideoView here is the player module's class, not android.widget.VideoView, which this file does
 * not import.
 */
val View.surface_view: VideoView
    get() = KaceViewUtils.findViewById(this, 2131429522, VideoView::class.java)

val View.net_speed: TextView
    get() = KaceViewUtils.findViewById(this, 2131429006, TextView::class.java)

val View.lly_thumbnail: LinearLayout
    get() = KaceViewUtils.findViewById(this, 2131428861, LinearLayout::class.java)

val View.iv_thumbnail: ImageView
    get() = KaceViewUtils.findViewById(this, 2131428545, ImageView::class.java)

val View.tv_thumbnail: TextView
    get() = KaceViewUtils.findViewById(this, 2131430256, TextView::class.java)

val View.record_loading: ProgressBar
    get() = KaceViewUtils.findViewById(this, 2131429202, ProgressBar::class.java)
