/*
 * Declares extension properties on View for the playback-top camera layout, each resolving one
 * R.id through KaceViewUtils.findViewById with the receiver as the first argument, then casting to
 * the declared class. Many ids come in portrait, landscape and full-screen variants. A few views
 * use ShapeFrameLayout, ShapeLinearLayout, ShapeImageView or DetectTouchFrameLayout, so the
 * inflated view must be that class or a subclass of it. Properties hold no state and need no call
 * order, and several names repeat the local camera package's names with the same R.id values.
 */
package kotlinx.android.synthetic.main.lm_camera_fragment_aqara_camera_playback_top.view

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.drabevan.module.camera.R
import com.hjq.shape.layout.ShapeFrameLayout
import com.hjq.shape.layout.ShapeLinearLayout
import com.hjq.shape.view.ShapeImageView
import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.ui.DetectTouchFrameLayout

public val View.black_view: View
    get() {
        // As in the other file, each read calls KaceViewUtils.findViewById anew and casts to a non-null type.
        // A missing view throws here rather than giving null.
        return KaceViewUtils.findViewById(this, R.id.black_view, View::class.java) as View
    }

/**
 * Typed as DetectTouchFrameLayout rather than FrameLayout, so callers get that class's own members
 * without a further cast. If the layout declares a plain FrameLayout under this id, the read fails
 * with a ClassCastException.
 */
public val View.bottom_control_layout: DetectTouchFrameLayout
    get() {
        return KaceViewUtils.findViewById(this, R.id.bottom_control_layout, DetectTouchFrameLayout::class.java) as
                DetectTouchFrameLayout
    }

/**
 * The landscape and portrait bottom panels are separate ids with separate lookups. Code that
 * switches orientation must read and change each one itself, because neither accessor touches the
 * other.
 */
public val View.bottom_control_layout_landscape: ConstraintLayout
    get() {
        return KaceViewUtils.findViewById(this, R.id.bottom_control_layout_landscape, ConstraintLayout::class.java) as
                ConstraintLayout
    }

public val View.bottom_control_layout_portrait: ConstraintLayout
    get() {
        return KaceViewUtils.findViewById(this, R.id.bottom_control_layout_portrait, ConstraintLayout::class.java) as
                ConstraintLayout
    }

public val View.divide_record_time_and_playback: View
    get() {
        return KaceViewUtils.findViewById(this, R.id.divide_record_time_and_playback, View::class.java) as View
    }

public val View.empty_layout: LinearLayout
    get() {
        return KaceViewUtils.findViewById(this, R.id.empty_layout, LinearLayout::class.java) as LinearLayout
    }

public val View.fixed_layout: ConstraintLayout
    get() {
        return KaceViewUtils.findViewById(this, R.id.fixed_layout, ConstraintLayout::class.java) as
                ConstraintLayout
    }

public val View.fl_double_speed: FrameLayout
    get() {
        return KaceViewUtils.findViewById(this, R.id.fl_double_speed, FrameLayout::class.java) as FrameLayout
    }

/**
 * ShapeFrameLayout comes from com.hjq.shape, and the cast needs the inflated view to be that class
 * or a subclass. Changing it to a plain FrameLayout in the layout breaks this accessor at runtime,
 * not at compile time.
 */
public val View.fl_record_move_time: ShapeFrameLayout
    get() {
        return KaceViewUtils.findViewById(this, R.id.fl_record_move_time, ShapeFrameLayout::class.java) as
                ShapeFrameLayout
    }

public val View.fl_video_resolution: FrameLayout
    get() {
        return KaceViewUtils.findViewById(this, R.id.fl_video_resolution, FrameLayout::class.java) as FrameLayout
    }

/**
 * iv_abnormal_icon, rl_abnormal_layout, tv_abnormal and tv_btn repeat names from the local package
 * and use the same R class, so each resolves to the same id. The imported package decides only
 * which names are visible, not which id is read.
 */
public val View.iv_abnormal_icon: ImageView
    get() {
        return KaceViewUtils.findViewById(this, R.id.iv_abnormal_icon, ImageView::class.java) as ImageView
    }

public val View.iv_back: ImageView
    get() {
        return KaceViewUtils.findViewById(this, R.id.iv_back, ImageView::class.java) as ImageView
    }

public val View.iv_back_portrait: ImageView
    get() {
        return KaceViewUtils.findViewById(this, R.id.iv_back_portrait, ImageView::class.java) as ImageView
    }

public val View.iv_float: ImageView
    get() {
        return KaceViewUtils.findViewById(this, R.id.iv_float, ImageView::class.java) as ImageView
    }

public val View.iv_float_landscape: ImageView
    get() {
        return KaceViewUtils.findViewById(this, R.id.iv_float_landscape, ImageView::class.java) as ImageView
    }

public val View.iv_full_screen_portrait: ImageView
    get() {
        return KaceViewUtils.findViewById(this, R.id.iv_full_screen_portrait, ImageView::class.java) as ImageView
    }

public val View.iv_fullscreen: ImageView
    get() {
        return KaceViewUtils.findViewById(this, R.id.iv_fullscreen, ImageView::class.java) as ImageView
    }

public val View.iv_landscape_video_record: ImageView
    get() {
        return KaceViewUtils.findViewById(this, R.id.iv_landscape_video_record, ImageView::class.java) as ImageView
    }

public val View.iv_landscape_video_screenshot: ImageView
    get() {
        return KaceViewUtils.findViewById(this, R.id.iv_landscape_video_screenshot, ImageView::class.java) as ImageView
    }

public val View.iv_more: ImageView
    get() {
        return KaceViewUtils.findViewById(this, R.id.iv_more, ImageView::class.java) as ImageView
    }

/**
 * iv_mute, iv_mute_landscape and iv_mute_portrait are three distinct ids. Updating the mute icon
 * in all three costs three findViewById calls per update.
 */
public val View.iv_mute: ImageView
    get() {
        return KaceViewUtils.findViewById(this, R.id.iv_mute, ImageView::class.java) as ImageView
    }

public val View.iv_mute_landscape: ImageView
    get() {
        return KaceViewUtils.findViewById(this, R.id.iv_mute_landscape, ImageView::class.java) as ImageView
    }

public val View.iv_mute_portrait: ImageView
    get() {
        return KaceViewUtils.findViewById(this, R.id.iv_mute_portrait, ImageView::class.java) as ImageView
    }

public val View.iv_open_close_panel: ImageView
    get() {
        return KaceViewUtils.findViewById(this, R.id.iv_open_close_panel, ImageView::class.java) as ImageView
    }

/**
 * iv_play and iv_play_landscape follow the same split. The unsuffixed name does not say which
 * orientation it serves; that is decided by the layout, not by this accessor.
 */
public val View.iv_play: ImageView
    get() {
        return KaceViewUtils.findViewById(this, R.id.iv_play, ImageView::class.java) as ImageView
    }

public val View.iv_play_landscape: ImageView
    get() {
        return KaceViewUtils.findViewById(this, R.id.iv_play_landscape, ImageView::class.java) as ImageView
    }

public val View.iv_record_time_point: ImageView
    get() {
        return KaceViewUtils.findViewById(this, R.id.iv_record_time_point, ImageView::class.java) as ImageView
    }

/**
 * The on_top variants are typed ShapeImageView and ShapeLinearLayout, while their plain
 * counterparts iv_record_time_point and lly_record_time are ImageView and LinearLayout. Code that
 * handles both pairs alike has to work through the base types.
 */
public val View.iv_record_time_point_on_top: ShapeImageView
    get() {
        return KaceViewUtils.findViewById(this, R.id.iv_record_time_point_on_top, ShapeImageView::class.java) as
                ShapeImageView
    }

public val View.iv_record_video: ImageView
    get() {
        return KaceViewUtils.findViewById(this, R.id.iv_record_video, ImageView::class.java) as ImageView
    }

public val View.iv_screenshot: ImageView
    get() {
        return KaceViewUtils.findViewById(this, R.id.iv_screenshot, ImageView::class.java) as ImageView
    }

public val View.iv_thumbnail: ImageView
    get() {
        return KaceViewUtils.findViewById(this, R.id.iv_thumbnail, ImageView::class.java) as ImageView
    }

public val View.landscape_tv_network_speed: TextView
    get() {
        return KaceViewUtils.findViewById(this, R.id.landscape_tv_network_speed, TextView::class.java) as TextView
    }

/**
 * Also declared in the local package with the same FrameLayout type and id, so code written
 * against this name compiles with either import.
 */
public val View.layout_surface_view_contain: FrameLayout
    get() {
        return KaceViewUtils.findViewById(this, R.id.layout_surface_view_contain, FrameLayout::class.java) as FrameLayout
    }

public val View.layout_video: ConstraintLayout
    get() {
        return KaceViewUtils.findViewById(this, R.id.layout_video, ConstraintLayout::class.java) as
                ConstraintLayout
    }

public val View.lly_record_time: LinearLayout
    get() {
        return KaceViewUtils.findViewById(this, R.id.lly_record_time, LinearLayout::class.java) as LinearLayout
    }

public val View.lly_record_time_and_playback: LinearLayout
    get() {
        return KaceViewUtils.findViewById(this, R.id.lly_record_time_and_playback, LinearLayout::class.java) as
                LinearLayout
    }

public val View.lly_record_time_on_top: ShapeLinearLayout
    get() {
        return KaceViewUtils.findViewById(this, R.id.lly_record_time_on_top, ShapeLinearLayout::class.java) as
                ShapeLinearLayout
    }

public val View.lly_thumbnail: LinearLayout
    get() {
        return KaceViewUtils.findViewById(this, R.id.lly_thumbnail, LinearLayout::class.java) as LinearLayout
    }

public val View.loading_layout: LinearLayout
    get() {
        return KaceViewUtils.findViewById(this, R.id.loading_layout, LinearLayout::class.java) as LinearLayout
    }

/**
 * progressBar and record_loading both return a ProgressBar but under different ids, so reading or
 * hiding one has no effect on the other.
 */
public val View.progressBar: ProgressBar
    get() {
        return KaceViewUtils.findViewById(this, R.id.progressBar, ProgressBar::class.java) as ProgressBar
    }

public val View.record_loading: ProgressBar
    get() {
        return KaceViewUtils.findViewById(this, R.id.record_loading, ProgressBar::class.java) as ProgressBar
    }

public val View.rl_abnormal_layout: LinearLayout
    get() {
        return KaceViewUtils.findViewById(this, R.id.rl_abnormal_layout, LinearLayout::class.java) as LinearLayout
    }

/**
 * Same DetectTouchFrameLayout type as bottom_control_layout. The landscape, portrait and
 * portrait_full variants declared below are typed as LinearLayout, so only this outer one carries
 * the custom type.
 */
public val View.top_control_layout: DetectTouchFrameLayout
    get() {
        return KaceViewUtils.findViewById(this, R.id.top_control_layout, DetectTouchFrameLayout::class.java) as
                DetectTouchFrameLayout
    }

public val View.top_control_layout_landscape: LinearLayout
    get() {
        return KaceViewUtils.findViewById(this, R.id.top_control_layout_landscape, LinearLayout::class.java) as LinearLayout
    }

public val View.top_control_layout_portrait: LinearLayout
    get() {
        return KaceViewUtils.findViewById(this, R.id.top_control_layout_portrait, LinearLayout::class.java) as LinearLayout
    }

public val View.top_control_layout_portrait_full: LinearLayout
    get() {
        return KaceViewUtils.findViewById(this, R.id.top_control_layout_portrait_full, LinearLayout::class.java) as LinearLayout
    }

public val View.tv_abnormal: TextView
    get() {
        return KaceViewUtils.findViewById(this, R.id.tv_abnormal, TextView::class.java) as TextView
    }

public val View.tv_btn: TextView
    get() {
        return KaceViewUtils.findViewById(this, R.id.tv_btn, TextView::class.java) as TextView
    }

/**
 * tv_double_speed and tv_double_speed_landscape are distinct from fl_double_speed, which is a
 * FrameLayout. Reading the frame does not give the text; the text needs its own lookup.
 */
public val View.tv_double_speed: TextView
    get() {
        return KaceViewUtils.findViewById(this, R.id.tv_double_speed, TextView::class.java) as TextView
    }

public val View.tv_double_speed_landscape: TextView
    get() {
        return KaceViewUtils.findViewById(this, R.id.tv_double_speed_landscape, TextView::class.java) as TextView
    }

public val View.tv_level1: TextView
    get() {
        return KaceViewUtils.findViewById(this, R.id.tv_level1, TextView::class.java) as TextView
    }

public val View.tv_level2: TextView
    get() {
        return KaceViewUtils.findViewById(this, R.id.tv_level2, TextView::class.java) as TextView
    }

public val View.tv_level3: TextView
    get() {
        return KaceViewUtils.findViewById(this, R.id.tv_level3, TextView::class.java) as TextView
    }

/**
 * tv_level4 exists only in this package, so this layout has four level texts against three in the
 * local one. A loop over levels run on the local layout must stop at tv_level3.
 */
public val View.tv_level4: TextView
    get() {
        return KaceViewUtils.findViewById(this, R.id.tv_level4, TextView::class.java) as TextView
    }

/**
 * tv_network_speed, tv_network_speed_portrait and landscape_tv_network_speed each name a speed
 * text, with the orientation placed differently in each name. All three need changing when the way
 * speed is shown changes.
 */
public val View.tv_network_speed: TextView
    get() {
        return KaceViewUtils.findViewById(this, R.id.tv_network_speed, TextView::class.java) as TextView
    }

public val View.tv_network_speed_portrait: TextView
    get() {
        return KaceViewUtils.findViewById(this, R.id.tv_network_speed_portrait, TextView::class.java) as TextView
    }

public val View.tv_not_wifi_hint: TextView
    get() {
        return KaceViewUtils.findViewById(this, R.id.tv_not_wifi_hint, TextView::class.java) as TextView
    }

public val View.tv_playback_indicator: TextView
    get() {
        return KaceViewUtils.findViewById(this, R.id.tv_playback_indicator, TextView::class.java) as TextView
    }

public val View.tv_privacy_hint: TextView
    get() {
        return KaceViewUtils.findViewById(this, R.id.tv_privacy_hint, TextView::class.java) as TextView
    }

public val View.tv_record_move_time: TextView
    get() {
        return KaceViewUtils.findViewById(this, R.id.tv_record_move_time, TextView::class.java) as TextView
    }

public val View.tv_record_time: TextView
    get() {
        return KaceViewUtils.findViewById(this, R.id.tv_record_time, TextView::class.java) as TextView
    }

public val View.tv_record_time_on_top: TextView
    get() {
        return KaceViewUtils.findViewById(this, R.id.tv_record_time_on_top, TextView::class.java) as TextView
    }

public val View.tv_speed: TextView
    get() {
        return KaceViewUtils.findViewById(this, R.id.tv_speed, TextView::class.java) as TextView
    }

public val View.tv_speed_landscape: TextView
    get() {
        return KaceViewUtils.findViewById(this, R.id.tv_speed_landscape, TextView::class.java) as TextView
    }

/**
 * tv_speed_normal and tv_speed_x2 through tv_speed_x16 are five separate TextViews. Marking one as
 * selected and clearing the other four takes five lookups in a single pass.
 */
public val View.tv_speed_normal: TextView
    get() {
        return KaceViewUtils.findViewById(this, R.id.tv_speed_normal, TextView::class.java) as TextView
    }

public val View.tv_speed_x16: TextView
    get() {
        return KaceViewUtils.findViewById(this, R.id.tv_speed_x16, TextView::class.java) as TextView
    }

public val View.tv_speed_x2: TextView
    get() {
        return KaceViewUtils.findViewById(this, R.id.tv_speed_x2, TextView::class.java) as TextView
    }

public val View.tv_speed_x4: TextView
    get() {
        return KaceViewUtils.findViewById(this, R.id.tv_speed_x4, TextView::class.java) as TextView
    }

public val View.tv_speed_x8: TextView
    get() {
        return KaceViewUtils.findViewById(this, R.id.tv_speed_x8, TextView::class.java) as TextView
    }

public val View.tv_thumbnail: TextView
    get() {
        return KaceViewUtils.findViewById(this, R.id.tv_thumbnail, TextView::class.java) as TextView
    }

/**
 * tv_video_hd, tv_video_hd_landscape and tv_video_hd_portrait form a third orientation trio. Each
 * is a plain TextView read, and the cast fails if the layout holds a view that is not a TextView
 * under one of these ids.
 */
public val View.tv_video_hd: TextView
    get() {
        return KaceViewUtils.findViewById(this, R.id.tv_video_hd, TextView::class.java) as TextView
    }

public val View.tv_video_hd_landscape: TextView
    get() {
        return KaceViewUtils.findViewById(this, R.id.tv_video_hd_landscape, TextView::class.java) as TextView
    }

public val View.tv_video_hd_portrait: TextView
    get() {
        return KaceViewUtils.findViewById(this, R.id.tv_video_hd_portrait, TextView::class.java) as TextView
    }
