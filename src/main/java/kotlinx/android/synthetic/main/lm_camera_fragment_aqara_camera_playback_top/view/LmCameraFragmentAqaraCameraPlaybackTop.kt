package kotlinx.android.synthetic.main.lm_camera_fragment_aqara_camera_playback_top.view

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.hjq.shape.layout.ShapeFrameLayout
import com.hjq.shape.layout.ShapeLinearLayout
import com.hjq.shape.view.ShapeImageView
import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.ui.DetectTouchFrameLayout

/**
 * Many names and numbers here repeat those in the local-layout accessors, such as black_view,
 * iv_more, tv_level1 and layout_surface_view_contain. Because they sit in a different package,
 * wildcard imports of both packages make those extension names ambiguous in one Kotlin file.
 * Import them by explicit name, or from one layout only.
 */
public val View.black_view: View
    get() {
        // As in the other file, each read calls KaceViewUtils.findViewById anew and casts to a non-null type.
        // A missing view throws here rather than giving null.
        return KaceViewUtils.findViewById(this, 2131427508, View::class.java) as View
    }

/**
 * bottom_control_layout and top_control_layout cast to DetectTouchFrameLayout exactly. If the view
 * under this number is a plain FrameLayout, the read compiles but throws ClassCastException at
 * runtime.
 */
public val View.bottom_control_layout: DetectTouchFrameLayout
    get() {
        return KaceViewUtils.findViewById(this, 2131427520, DetectTouchFrameLayout::class.java) as
                DetectTouchFrameLayout
    }

public val View.bottom_control_layout_landscape: ConstraintLayout
    get() {
        return KaceViewUtils.findViewById(this, 2131427521, ConstraintLayout::class.java) as
                ConstraintLayout
    }

public val View.bottom_control_layout_portrait: ConstraintLayout
    get() {
        return KaceViewUtils.findViewById(this, 2131427522, ConstraintLayout::class.java) as
                ConstraintLayout
    }

public val View.divide_record_time_and_playback: View
    get() {
        return KaceViewUtils.findViewById(this, 2131427890, View::class.java) as View
    }

public val View.empty_layout: LinearLayout
    get() {
        return KaceViewUtils.findViewById(this, 2131427941, LinearLayout::class.java) as LinearLayout
    }

public val View.fixed_layout: ConstraintLayout
    get() {
        return KaceViewUtils.findViewById(this, 2131428025, ConstraintLayout::class.java) as
                ConstraintLayout
    }

public val View.fl_double_speed: FrameLayout
    get() {
        return KaceViewUtils.findViewById(this, 2131428038, FrameLayout::class.java) as FrameLayout
    }

/**
 * The Shape* accessors cast to ShapeFrameLayout, ShapeImageView and ShapeLinearLayout. Changing
 * the widget class in the layout needs the matching type changed here, or the read fails at
 * runtime.
 */
public val View.fl_record_move_time: ShapeFrameLayout
    get() {
        return KaceViewUtils.findViewById(this, 2131428052, ShapeFrameLayout::class.java) as
                ShapeFrameLayout
    }

public val View.fl_video_resolution: FrameLayout
    get() {
        return KaceViewUtils.findViewById(this, 2131428061, FrameLayout::class.java) as FrameLayout
    }

public val View.iv_abnormal_icon: ImageView
    get() {
        return KaceViewUtils.findViewById(this, 2131428279, ImageView::class.java) as ImageView
    }

public val View.iv_back: ImageView
    get() {
        return KaceViewUtils.findViewById(this, 2131428291, ImageView::class.java) as ImageView
    }

public val View.iv_back_portrait: ImageView
    get() {
        return KaceViewUtils.findViewById(this, 2131428293, ImageView::class.java) as ImageView
    }

public val View.iv_float: ImageView
    get() {
        return KaceViewUtils.findViewById(this, 2131428376, ImageView::class.java) as ImageView
    }

public val View.iv_float_landscape: ImageView
    get() {
        return KaceViewUtils.findViewById(this, 2131428377, ImageView::class.java) as ImageView
    }

public val View.iv_full_screen_portrait: ImageView
    get() {
        return KaceViewUtils.findViewById(this, 2131428380, ImageView::class.java) as ImageView
    }

public val View.iv_fullscreen: ImageView
    get() {
        return KaceViewUtils.findViewById(this, 2131428381, ImageView::class.java) as ImageView
    }

public val View.iv_landscape_video_record: ImageView
    get() {
        return KaceViewUtils.findViewById(this, 2131428415, ImageView::class.java) as ImageView
    }

public val View.iv_landscape_video_screenshot: ImageView
    get() {
        return KaceViewUtils.findViewById(this, 2131428416, ImageView::class.java) as ImageView
    }

public val View.iv_more: ImageView
    get() {
        return KaceViewUtils.findViewById(this, 2131428438, ImageView::class.java) as ImageView
    }

public val View.iv_mute: ImageView
    get() {
        return KaceViewUtils.findViewById(this, 2131428440, ImageView::class.java) as ImageView
    }

public val View.iv_mute_landscape: ImageView
    get() {
        return KaceViewUtils.findViewById(this, 2131428441, ImageView::class.java) as ImageView
    }

/**
 * iv_mute, iv_mute_landscape and iv_mute_portrait each have their own number, so they are three
 * separate views. These accessors do not mirror state set on one to the others. The same holds for
 * the play, float, speed, HD and network-speed variants.
 */
public val View.iv_mute_portrait: ImageView
    get() {
        return KaceViewUtils.findViewById(this, 2131428442, ImageView::class.java) as ImageView
    }

public val View.iv_open_close_panel: ImageView
    get() {
        return KaceViewUtils.findViewById(this, 2131428451, ImageView::class.java) as ImageView
    }

public val View.iv_play: ImageView
    get() {
        return KaceViewUtils.findViewById(this, 2131428460, ImageView::class.java) as ImageView
    }

public val View.iv_play_landscape: ImageView
    get() {
        return KaceViewUtils.findViewById(this, 2131428461, ImageView::class.java) as ImageView
    }

public val View.iv_record_time_point: ImageView
    get() {
        return KaceViewUtils.findViewById(this, 2131428472, ImageView::class.java) as ImageView
    }

public val View.iv_record_time_point_on_top: ShapeImageView
    get() {
        return KaceViewUtils.findViewById(this, 2131428473, ShapeImageView::class.java) as
                ShapeImageView
    }

public val View.iv_record_video: ImageView
    get() {
        return KaceViewUtils.findViewById(this, 2131428474, ImageView::class.java) as ImageView
    }

public val View.iv_screenshot: ImageView
    get() {
        return KaceViewUtils.findViewById(this, 2131428507, ImageView::class.java) as ImageView
    }

public val View.iv_thumbnail: ImageView
    get() {
        return KaceViewUtils.findViewById(this, 2131428545, ImageView::class.java) as ImageView
    }

public val View.landscape_tv_network_speed: TextView
    get() {
        return KaceViewUtils.findViewById(this, 2131428606, TextView::class.java) as TextView
    }

public val View.layout_surface_view_contain: FrameLayout
    get() {
        return KaceViewUtils.findViewById(this, 2131428729, FrameLayout::class.java) as FrameLayout
    }

public val View.layout_video: ConstraintLayout
    get() {
        return KaceViewUtils.findViewById(this, 2131428751, ConstraintLayout::class.java) as
                ConstraintLayout
    }

public val View.lly_record_time: LinearLayout
    get() {
        return KaceViewUtils.findViewById(this, 2131428857, LinearLayout::class.java) as LinearLayout
    }

public val View.lly_record_time_and_playback: LinearLayout
    get() {
        return KaceViewUtils.findViewById(this, 2131428858, LinearLayout::class.java) as
                LinearLayout
    }

public val View.lly_record_time_on_top: ShapeLinearLayout
    get() {
        return KaceViewUtils.findViewById(this, 2131428860, ShapeLinearLayout::class.java) as
                ShapeLinearLayout
    }

public val View.lly_thumbnail: LinearLayout
    get() {
        return KaceViewUtils.findViewById(this, 2131428861, LinearLayout::class.java) as LinearLayout
    }

public val View.loading_layout: LinearLayout
    get() {
        return KaceViewUtils.findViewById(this, 2131428873, LinearLayout::class.java) as LinearLayout
    }

public val View.progressBar: ProgressBar
    get() {
        return KaceViewUtils.findViewById(this, 2131429159, ProgressBar::class.java) as ProgressBar
    }

public val View.record_loading: ProgressBar
    get() {
        return KaceViewUtils.findViewById(this, 2131429202, ProgressBar::class.java) as ProgressBar
    }

public val View.rl_abnormal_layout: LinearLayout
    get() {
        return KaceViewUtils.findViewById(this, 2131429246, LinearLayout::class.java) as LinearLayout
    }

public val View.top_control_layout: DetectTouchFrameLayout
    get() {
        return KaceViewUtils.findViewById(this, 2131429669, DetectTouchFrameLayout::class.java) as
                DetectTouchFrameLayout
    }

public val View.top_control_layout_landscape: LinearLayout
    get() {
        return KaceViewUtils.findViewById(this, 2131429670, LinearLayout::class.java) as LinearLayout
    }

public val View.top_control_layout_portrait: LinearLayout
    get() {
        return KaceViewUtils.findViewById(this, 2131429671, LinearLayout::class.java) as LinearLayout
    }

public val View.top_control_layout_portrait_full: LinearLayout
    get() {
        return KaceViewUtils.findViewById(this, 2131429672, LinearLayout::class.java) as LinearLayout
    }

public val View.tv_abnormal: TextView
    get() {
        return KaceViewUtils.findViewById(this, 2131429799, TextView::class.java) as TextView
    }

public val View.tv_btn: TextView
    get() {
        return KaceViewUtils.findViewById(this, 2131429838, TextView::class.java) as TextView
    }

public val View.tv_double_speed: TextView
    get() {
        return KaceViewUtils.findViewById(this, 2131429920, TextView::class.java) as TextView
    }

public val View.tv_double_speed_landscape: TextView
    get() {
        return KaceViewUtils.findViewById(this, 2131429921, TextView::class.java) as TextView
    }

/**
 * tv_level1 to tv_level4 use consecutive numbers (2131430013 to 2131430016). Only this file
 * declares tv_level4.
 */
public val View.tv_level1: TextView
    get() {
        return KaceViewUtils.findViewById(this, 2131430013, TextView::class.java) as TextView
    }

public val View.tv_level2: TextView
    get() {
        return KaceViewUtils.findViewById(this, 2131430014, TextView::class.java) as TextView
    }

public val View.tv_level3: TextView
    get() {
        return KaceViewUtils.findViewById(this, 2131430015, TextView::class.java) as TextView
    }

public val View.tv_level4: TextView
    get() {
        return KaceViewUtils.findViewById(this, 2131430016, TextView::class.java) as TextView
    }

public val View.tv_network_speed: TextView
    get() {
        return KaceViewUtils.findViewById(this, 2131430048, TextView::class.java) as TextView
    }

public val View.tv_network_speed_portrait: TextView
    get() {
        return KaceViewUtils.findViewById(this, 2131430049, TextView::class.java) as TextView
    }

public val View.tv_not_wifi_hint: TextView
    get() {
        return KaceViewUtils.findViewById(this, 2131430057, TextView::class.java) as TextView
    }

public val View.tv_playback_indicator: TextView
    get() {
        return KaceViewUtils.findViewById(this, 2131430086, TextView::class.java) as TextView
    }

public val View.tv_privacy_hint: TextView
    get() {
        return KaceViewUtils.findViewById(this, 2131430102, TextView::class.java) as TextView
    }

public val View.tv_record_move_time: TextView
    get() {
        return KaceViewUtils.findViewById(this, 2131430120, TextView::class.java) as TextView
    }

public val View.tv_record_time: TextView
    get() {
        return KaceViewUtils.findViewById(this, 2131430121, TextView::class.java) as TextView
    }

public val View.tv_record_time_on_top: TextView
    get() {
        return KaceViewUtils.findViewById(this, 2131430122, TextView::class.java) as TextView
    }

public val View.tv_speed: TextView
    get() {
        return KaceViewUtils.findViewById(this, 2131430197, TextView::class.java) as TextView
    }

/**
 * Numbers are not always contiguous: tv_speed is 2131430197 and tv_speed_landscape is 2131430199.
 * Never derive one accessor's number from its neighbour's.
 */
public val View.tv_speed_landscape: TextView
    get() {
        return KaceViewUtils.findViewById(this, 2131430199, TextView::class.java) as TextView
    }

public val View.tv_speed_normal: TextView
    get() {
        return KaceViewUtils.findViewById(this, 2131430200, TextView::class.java) as TextView
    }

/**
 * The speed labels are ordered by name, giving normal, x16, x2, x4, x8, not by speed. Their
 * numbers follow that same order, 2131430200 to 2131430204, so x16 sits below x2.
 */
public val View.tv_speed_x16: TextView
    get() {
        return KaceViewUtils.findViewById(this, 2131430201, TextView::class.java) as TextView
    }

public val View.tv_speed_x2: TextView
    get() {
        return KaceViewUtils.findViewById(this, 2131430202, TextView::class.java) as TextView
    }

public val View.tv_speed_x4: TextView
    get() {
        return KaceViewUtils.findViewById(this, 2131430203, TextView::class.java) as TextView
    }

public val View.tv_speed_x8: TextView
    get() {
        return KaceViewUtils.findViewById(this, 2131430204, TextView::class.java) as TextView
    }

public val View.tv_thumbnail: TextView
    get() {
        return KaceViewUtils.findViewById(this, 2131430256, TextView::class.java) as TextView
    }

public val View.tv_video_hd: TextView
    get() {
        return KaceViewUtils.findViewById(this, 2131430316, TextView::class.java) as TextView
    }

public val View.tv_video_hd_landscape: TextView
    get() {
        return KaceViewUtils.findViewById(this, 2131430317, TextView::class.java) as TextView
    }

public val View.tv_video_hd_portrait: TextView
    get() {
        return KaceViewUtils.findViewById(this, 2131430318, TextView::class.java) as TextView
    }
