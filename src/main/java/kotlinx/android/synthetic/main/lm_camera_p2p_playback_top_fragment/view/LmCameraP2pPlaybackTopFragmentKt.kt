/*
 * Gives code that holds the playback top layout's root View one typed property per child view,
 * including the video surface, zoom container, control bars, buttons and seek bars. Every getter
 * passes the receiver, an R.id constant from the camera module and the expected class to
 * KaceViewUtils.findViewById, and returns the result under the non-null declared type. Portrait
 * and landscape variants are distinct properties with distinct ids, so reading one never reaches
 * the other. Because of JvmName, Java sees these as static getters on
 * LmCameraP2pPlaybackTopFragmentKt, for example getSeek_bar(view).
 */
@file:JvmName("LmCameraP2pPlaybackTopFragmentKt")

package kotlinx.android.synthetic.main.lm_camera_p2p_playback_top_fragment.view

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView

import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.R
import com.drabevan.module.camera.ui.DetectTouchFrameLayout
import com.drabevan.module.player.surface.VideoView
import com.drabevan.module.player.zoomlayout.ZoomLayout

/**
 * This is typed as the module's DetectTouchFrameLayout rather than FrameLayout, so callers can use
 * that class's members directly. The class argument must stay in step with the declared type.
 */
public val View.bottom_control_layout: DetectTouchFrameLayout
    get() = KaceViewUtils.findViewById(this, R.id.bottom_control_layout, DetectTouchFrameLayout::class.java)

public val View.bottom_control_layout_landscape: LinearLayout
    get() = KaceViewUtils.findViewById(this, R.id.bottom_control_layout_landscape, LinearLayout::class.java)

/**
 * bottom_control_layout and its portrait and landscape variants each have their own id and are
 * looked up on their own. These getters imply no nesting between them.
 */
public val View.bottom_control_layout_portrait: LinearLayout
    get() = KaceViewUtils.findViewById(this, R.id.bottom_control_layout_portrait, LinearLayout::class.java)

/**
 * The four bt_ buttons all pass the Button class. If one becomes another widget in the layout,
 * only that property's type and class argument need changing.
 */
public val View.bt_delete: Button
    get() = KaceViewUtils.findViewById(this, R.id.bt_delete, Button::class.java)

public val View.bt_download: Button
    get() = KaceViewUtils.findViewById(this, R.id.bt_download, Button::class.java)

public val View.bt_feedback: Button
    get() = KaceViewUtils.findViewById(this, R.id.bt_feedback, Button::class.java)

public val View.bt_share: Button
    get() = KaceViewUtils.findViewById(this, R.id.bt_share, Button::class.java)

public val View.empty_layout: LinearLayout
    get() = KaceViewUtils.findViewById(this, R.id.empty_layout, LinearLayout::class.java)

/**
 * This is declared as a FrameLayout container, while tv_speed and its variants below are TextViews
 * with their own ids.
 */
public val View.fl_play_speed: FrameLayout
    get() = KaceViewUtils.findViewById(this, R.id.fl_play_speed, FrameLayout::class.java)

public val View.iv_abnormal_icon: ImageView
    get() = KaceViewUtils.findViewById(this, R.id.iv_abnormal_icon, ImageView::class.java)

public val View.iv_back: ImageView
    get() = KaceViewUtils.findViewById(this, R.id.iv_back, ImageView::class.java)

public val View.iv_float: ImageView
    get() = KaceViewUtils.findViewById(this, R.id.iv_float, ImageView::class.java)

public val View.iv_float_landscape: ImageView
    get() = KaceViewUtils.findViewById(this, R.id.iv_float_landscape, ImageView::class.java)

public val View.iv_fullscreen: ImageView
    get() = KaceViewUtils.findViewById(this, R.id.iv_fullscreen, ImageView::class.java)

public val View.iv_more: ImageView
    get() = KaceViewUtils.findViewById(this, R.id.iv_more, ImageView::class.java)

public val View.iv_more_landscape: ImageView
    get() = KaceViewUtils.findViewById(this, R.id.iv_more_landscape, ImageView::class.java)

public val View.iv_mute: ImageView
    get() = KaceViewUtils.findViewById(this, R.id.iv_mute, ImageView::class.java)

public val View.iv_mute_landscape: ImageView
    get() = KaceViewUtils.findViewById(this, R.id.iv_mute_landscape, ImageView::class.java)

public val View.iv_open_close_panel: ImageView
    get() = KaceViewUtils.findViewById(this, R.id.iv_open_close_panel, ImageView::class.java)

/**
 * iv_play and iv_play_landscape each call the lookup with their own id, so state set on one is not
 * seen on the other.
 */
public val View.iv_play: ImageView
    get() = KaceViewUtils.findViewById(this, R.id.iv_play, ImageView::class.java)

public val View.iv_play_landscape: ImageView
    get() = KaceViewUtils.findViewById(this, R.id.iv_play_landscape, ImageView::class.java)

public val View.iv_snapshot: ImageView
    get() = KaceViewUtils.findViewById(this, R.id.iv_snapshot, ImageView::class.java)

public val View.iv_type_icon_portrait: ImageView
    get() = KaceViewUtils.findViewById(this, R.id.iv_type_icon_portrait, ImageView::class.java)

/**
 * This uses the same R.id.loading_layout constant as the bottom-fragment package's property of the
 * same name, so which view is found depends only on the receiver passed in.
 */
public val View.loading_layout: LinearLayout
    get() = KaceViewUtils.findViewById(this, R.id.loading_layout, LinearLayout::class.java)

public val View.more_layout: FrameLayout
    get() = KaceViewUtils.findViewById(this, R.id.more_layout, FrameLayout::class.java)

public val View.net_speed: TextView
    get() = KaceViewUtils.findViewById(this, R.id.net_speed, TextView::class.java)

public val View.progressBar: ProgressBar
    get() = KaceViewUtils.findViewById(this, R.id.progressBar, ProgressBar::class.java)

public val View.rl_abnormal_layout: LinearLayout
    get() = KaceViewUtils.findViewById(this, R.id.rl_abnormal_layout, LinearLayout::class.java)

/**
 * This is typed as android.widget.SeekBar. seek_bar_landscape below is a second, independent
 * SeekBar lookup.
 */
public val View.seek_bar: SeekBar
    get() = KaceViewUtils.findViewById(this, R.id.seek_bar, SeekBar::class.java)

public val View.seek_bar_landscape: SeekBar
    get() = KaceViewUtils.findViewById(this, R.id.seek_bar_landscape, SeekBar::class.java)

/**
 * This is typed as the player module's VideoView, which comes from a different module than this
 * package's R class.
 */
public val View.surface_view: VideoView
    get() = KaceViewUtils.findViewById(this, R.id.surface_view, VideoView::class.java)

public val View.top_control_layout: DetectTouchFrameLayout
    get() = KaceViewUtils.findViewById(this, R.id.top_control_layout, DetectTouchFrameLayout::class.java)

public val View.top_control_layout_landscape: LinearLayout
    get() = KaceViewUtils.findViewById(this, R.id.top_control_layout_landscape, LinearLayout::class.java)

public val View.top_control_layout_portrait: LinearLayout
    get() = KaceViewUtils.findViewById(this, R.id.top_control_layout_portrait, LinearLayout::class.java)

public val View.tv_abnormal: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_abnormal, TextView::class.java)

public val View.tv_btn: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_btn, TextView::class.java)

public val View.tv_play_end: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_play_end, TextView::class.java)

public val View.tv_play_end_landscape: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_play_end_landscape, TextView::class.java)

public val View.tv_play_start: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_play_start, TextView::class.java)

public val View.tv_play_start_landscape: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_play_start_landscape, TextView::class.java)

/**
 * tv_speed, tv_speed_half, tv_speed_normal and tv_speed_x2 are four distinct TextView ids, and
 * nothing here ties them together.
 */
public val View.tv_speed: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_speed, TextView::class.java)

public val View.tv_speed_half: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_speed_half, TextView::class.java)

public val View.tv_speed_landscape: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_speed_landscape, TextView::class.java)

public val View.tv_speed_normal: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_speed_normal, TextView::class.java)

public val View.tv_speed_x2: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_speed_x2, TextView::class.java)

/**
 * ZoomLayout comes from the player module, as VideoView does. Like every property here, it takes
 * its R.id from the camera module.
 */
public val View.zoom_iv: ZoomLayout
    get() = KaceViewUtils.findViewById(this, R.id.zoom_iv, ZoomLayout::class.java)
