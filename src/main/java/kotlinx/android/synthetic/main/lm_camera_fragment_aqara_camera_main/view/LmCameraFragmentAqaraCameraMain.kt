/*
 * Gives any View typed extension properties for the widgets of one camera screen layout, so
 * callers can write view.tv_zoom instead of an explicit lookup. Each property is a getter with no
 * backing field. Every read passes the receiver, an id from the camera module's R class, and the
 * Java class of the declared type to KaceViewUtils.findViewById, then returns that result as the
 * declared type. This file keeps no state of its own and needs no call order. Each read simply
 * performs its own lookup.
 */
package kotlinx.android.synthetic.main.lm_camera_fragment_aqara_camera_main.view

import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout

import com.drabevan.module.camera.R
import com.google.android.material.appbar.AppBarLayout
import com.hjq.shape.layout.ShapeLinearLayout
import com.hjq.shape.view.ShapeImageView
import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.CameraPlayerControllerView
import com.drabevan.module.camera.ui.CameraPasswordLayout
import com.drabevan.module.camera.ui.DetectTouchFrameLayout
import com.drabevan.module.camera.ui.PtzRoundControlView
import com.drabevan.module.camera.ui.custom.ZoomDisplayView
import com.drabevan.module.camera.widget.SelectAreaView
import com.drabevan.module.camera.widget.zoom.CustomConstraintLayout
import com.drabevan.module.camera.widget.zoom.ZoomWheelView

// Each property looks up its view by layout id through the Kace view cache.

public val View.black_view: View
    get() = KaceViewUtils.findViewById(this, R.id.black_view, View::class.java)

/**
 * Every property name matches its R.id name exactly, so renaming an id in the layout means
 * renaming the property too. The class argument, here ImageView::class.java, must stay in step
 * with the declared type whenever either one changes.
 */
public val View.cell_arrow_right: ImageView
    get() = KaceViewUtils.findViewById(this, R.id.cell_arrow_right, ImageView::class.java)

/**
 * Flow is a ConstraintLayout helper that positions the views it references. Callers get the helper
 * object itself here, not any of the views it arranges.
 */
public val View.cl_flow_subtitle: Flow
    get() = KaceViewUtils.findViewById(this, R.id.cl_flow_subtitle, Flow::class.java)

/**
 * The declared type is the module's own CameraPasswordLayout, so callers reach its members without
 * a cast. The nearby fl_input_pwd is only a plain FrameLayout.
 */
public val View.cl_pwd_input_layout: CameraPasswordLayout
    get() = KaceViewUtils.findViewById(this, R.id.cl_pwd_input_layout, CameraPasswordLayout::class.java)

/**
 * This divider and the _on_top divider below have separate ids and separate lookups. Hiding or
 * showing one leaves the other as it was.
 */
public val View.divide_record_time_and_playback: View
    get() = KaceViewUtils.findViewById(this, R.id.divide_record_time_and_playback, View::class.java)

public val View.divide_record_time_and_playback_on_top: View
    get() = KaceViewUtils.findViewById(this, R.id.divide_record_time_and_playback_on_top, View::class.java)

/**
 * CustomConstraintLayout comes from the same widget.zoom package as ZoomWheelView at the end of
 * this file.
 */
public val View.fixed_layout: CustomConstraintLayout
    get() = KaceViewUtils.findViewById(this, R.id.fixed_layout, CustomConstraintLayout::class.java)

public val View.fl_components: FrameLayout
    get() = KaceViewUtils.findViewById(this, R.id.fl_components, FrameLayout::class.java)

public val View.fl_double_speed: FrameLayout
    get() = KaceViewUtils.findViewById(this, R.id.fl_double_speed, FrameLayout::class.java)

/**
 * fl_fragments_container and other_fragments_container are two distinct FrameLayout ids. Code that
 * places content in one does not touch the other.
 */
public val View.fl_fragments_container: FrameLayout
    get() = KaceViewUtils.findViewById(this, R.id.fl_fragments_container, FrameLayout::class.java)

public val View.fl_input_pwd: FrameLayout
    get() = KaceViewUtils.findViewById(this, R.id.fl_input_pwd, FrameLayout::class.java)

public val View.fl_landscape_voice_change_layout: FrameLayout
    get() = KaceViewUtils.findViewById(this, R.id.fl_landscape_voice_change_layout, FrameLayout::class.java)

public val View.fl_record_move_time: FrameLayout
    get() = KaceViewUtils.findViewById(this, R.id.fl_record_move_time, FrameLayout::class.java)

/**
 * DetectTouchFrameLayout is the declared type of four properties: this one, landscape_top_control,
 * layout_video_out and portrait_top_control. Changing that class affects all four.
 */
public val View.fl_time_widget: DetectTouchFrameLayout
    get() = KaceViewUtils.findViewById(this, R.id.fl_time_widget, DetectTouchFrameLayout::class.java)

public val View.fl_video_resolution: FrameLayout
    get() = KaceViewUtils.findViewById(this, R.id.fl_video_resolution, FrameLayout::class.java)

public val View.float_on_video_controller: FrameLayout
    get() = KaceViewUtils.findViewById(this, R.id.float_on_video_controller, FrameLayout::class.java)

public val View.guide_bar: ImageView
    get() = KaceViewUtils.findViewById(this, R.id.guide_bar, ImageView::class.java)

public val View.guide_bottom: FrameLayout
    get() = KaceViewUtils.findViewById(this, R.id.guide_bottom, FrameLayout::class.java)

public val View.guide_top: FrameLayout
    get() = KaceViewUtils.findViewById(this, R.id.guide_top, FrameLayout::class.java)

public val View.iv_abnormal_icon: ImageView
    get() = KaceViewUtils.findViewById(this, R.id.iv_abnormal_icon, ImageView::class.java)

public val View.iv_close: ImageView
    get() = KaceViewUtils.findViewById(this, R.id.iv_close, ImageView::class.java)

public val View.iv_float: ImageView
    get() = KaceViewUtils.findViewById(this, R.id.iv_float, ImageView::class.java)

/**
 * Each image control here (iv_close, iv_float, iv_fullscreen and the rest) is typed only as
 * ImageView. Any click handling is set up by callers, not by these getters.
 */
public val View.iv_fullscreen: ImageView
    get() = KaceViewUtils.findViewById(this, R.id.iv_fullscreen, ImageView::class.java)

public val View.iv_gesture_guide_view: ImageView
    get() = KaceViewUtils.findViewById(this, R.id.iv_gesture_guide_view, ImageView::class.java)

public val View.iv_mode: ImageView
    get() = KaceViewUtils.findViewById(this, R.id.iv_mode, ImageView::class.java)

public val View.iv_more: ImageView
    get() = KaceViewUtils.findViewById(this, R.id.iv_more, ImageView::class.java)

public val View.iv_record_time_point: ImageView
    get() = KaceViewUtils.findViewById(this, R.id.iv_record_time_point, ImageView::class.java)

/**
 * The pair differs in type: iv_record_time_point is declared ImageView, while this _on_top variant
 * is ShapeImageView. Code written against one of the two may not compile against the other.
 */
public val View.iv_record_time_point_on_top: ShapeImageView
    get() = KaceViewUtils.findViewById(this, R.id.iv_record_time_point_on_top, ShapeImageView::class.java)

public val View.iv_save_mode: ImageView
    get() = KaceViewUtils.findViewById(this, R.id.iv_save_mode, ImageView::class.java)

public val View.iv_thread_alert: ImageView
    get() = KaceViewUtils.findViewById(this, R.id.iv_thread_alert, ImageView::class.java)

public val View.iv_thread_close: ImageView
    get() = KaceViewUtils.findViewById(this, R.id.iv_thread_close, ImageView::class.java)

public val View.iv_thumbnail: ImageView
    get() = KaceViewUtils.findViewById(this, R.id.iv_thumbnail, ImageView::class.java)

/**
 * iv_vol and landscape_iv_vol below are separate ids. Updating a volume icon in both places takes
 * two reads and two updates.
 */
public val View.iv_vol: ImageView
    get() = KaceViewUtils.findViewById(this, R.id.iv_vol, ImageView::class.java)

public val View.landscape_iv_vol: ImageView
    get() = KaceViewUtils.findViewById(this, R.id.landscape_iv_vol, ImageView::class.java)

/**
 * landscape_lly_function_list and portrait_bottom_layout_controller share the type
 * CameraPlayerControllerView. Code that drives one through that type can be pointed at the other,
 * since both expose the same members.
 */
public val View.landscape_lly_function_list: CameraPlayerControllerView
    get() = KaceViewUtils.findViewById(this, R.id.landscape_lly_function_list, CameraPlayerControllerView::class.java)

public val View.landscape_nav_return: ImageView
    get() = KaceViewUtils.findViewById(this, R.id.landscape_nav_return, ImageView::class.java)

public val View.landscape_preset_position_list: ImageView
    get() = KaceViewUtils.findViewById(this, R.id.landscape_preset_position_list, ImageView::class.java)

/**
 * PtzRoundControlView is the only property here with that type.
 */
public val View.landscape_ptz_round_menu: PtzRoundControlView
    get() = KaceViewUtils.findViewById(this, R.id.landscape_ptz_round_menu, PtzRoundControlView::class.java)

public val View.landscape_top_control: DetectTouchFrameLayout
    get() = KaceViewUtils.findViewById(this, R.id.landscape_top_control, DetectTouchFrameLayout::class.java)

/**
 * The landscape_tv_ properties (double speed, network speed, video HD) each have a portrait
 * counterpart under its own tv_ id. Any text update has to be applied to both views.
 */
public val View.landscape_tv_double_speed: TextView
    get() = KaceViewUtils.findViewById(this, R.id.landscape_tv_double_speed, TextView::class.java)

public val View.landscape_tv_network_speed: TextView
    get() = KaceViewUtils.findViewById(this, R.id.landscape_tv_network_speed, TextView::class.java)

public val View.landscape_tv_video_hd: TextView
    get() = KaceViewUtils.findViewById(this, R.id.landscape_tv_video_hd, TextView::class.java)

public val View.layout_surface_view_contain: FrameLayout
    get() = KaceViewUtils.findViewById(this, R.id.layout_surface_view_contain, FrameLayout::class.java)

/**
 * layout_video is a ConstraintLayout, whereas layout_video_out is a DetectTouchFrameLayout. They
 * are two different ids despite the shared prefix.
 */
public val View.layout_video: ConstraintLayout
    get() = KaceViewUtils.findViewById(this, R.id.layout_video, ConstraintLayout::class.java)

public val View.layout_video_out: DetectTouchFrameLayout
    get() = KaceViewUtils.findViewById(this, R.id.layout_video_out, DetectTouchFrameLayout::class.java)

/**
 * llZoom is declared ConstraintLayout, not LinearLayout. LinearLayout-only members such as
 * orientation are therefore not available through this property.
 */
public val View.llZoom: ConstraintLayout
    get() = KaceViewUtils.findViewById(this, R.id.llZoom, ConstraintLayout::class.java)

public val View.ll_guide_gesture: LinearLayout
    get() = KaceViewUtils.findViewById(this, R.id.ll_guide_gesture, LinearLayout::class.java)

public val View.ll_signal_tip: LinearLayout
    get() = KaceViewUtils.findViewById(this, R.id.ll_signal_tip, LinearLayout::class.java)

public val View.ll_sw: LinearLayout
    get() = KaceViewUtils.findViewById(this, R.id.ll_sw, LinearLayout::class.java)

public val View.ll_thread_tip: LinearLayout
    get() = KaceViewUtils.findViewById(this, R.id.ll_thread_tip, LinearLayout::class.java)

public val View.ll_toolbar_right: LinearLayout
    get() = KaceViewUtils.findViewById(this, R.id.ll_toolbar_right, LinearLayout::class.java)

public val View.lly_record_time: LinearLayout
    get() = KaceViewUtils.findViewById(this, R.id.lly_record_time, LinearLayout::class.java)

public val View.lly_record_time_and_playback: LinearLayout
    get() = KaceViewUtils.findViewById(this, R.id.lly_record_time_and_playback, LinearLayout::class.java)

/**
 * Three record-time containers are LinearLayout: lly_record_time, lly_record_time_and_playback and
 * this one. The _on_top container below differs, being declared ShapeLinearLayout.
 */
public val View.lly_record_time_and_playback_in_top_control: LinearLayout
    get() = KaceViewUtils.findViewById(this, R.id.lly_record_time_and_playback_in_top_control, LinearLayout::class.java)

public val View.lly_record_time_on_top: ShapeLinearLayout
    get() = KaceViewUtils.findViewById(this, R.id.lly_record_time_on_top, ShapeLinearLayout::class.java)

public val View.lly_thumbnail: LinearLayout
    get() = KaceViewUtils.findViewById(this, R.id.lly_thumbnail, LinearLayout::class.java)

public val View.other_fragments_container: FrameLayout
    get() = KaceViewUtils.findViewById(this, R.id.other_fragments_container, FrameLayout::class.java)

public val View.portrait_bottom_layout_controller: CameraPlayerControllerView
    get() = KaceViewUtils.findViewById(this, R.id.portrait_bottom_layout_controller, CameraPlayerControllerView::class.java)

public val View.portrait_top_control: DetectTouchFrameLayout
    get() = KaceViewUtils.findViewById(this, R.id.portrait_top_control, DetectTouchFrameLayout::class.java)

/**
 * AppBarLayout comes from the Material library, while the Toolbar further down is the AppCompat
 * one.
 */
public val View.public_appbar: AppBarLayout
    get() = KaceViewUtils.findViewById(this, R.id.public_appbar, AppBarLayout::class.java)

public val View.public_nav: ImageView
    get() = KaceViewUtils.findViewById(this, R.id.public_nav, ImageView::class.java)

/**
 * The Toolbar type and class literal come from the androidx.appcompat import, not
 * android.widget.Toolbar. Changing the import changes both the declared type and the class passed
 * to the lookup.
 */
public val View.public_toolbar: Toolbar
    get() = KaceViewUtils.findViewById(this, R.id.public_toolbar, Toolbar::class.java)

public val View.public_toolbar_back: FrameLayout
    get() = KaceViewUtils.findViewById(this, R.id.public_toolbar_back, FrameLayout::class.java)

/**
 * The battery and signal subtitle entries each come as a TextView plus a separate ImageView icon,
 * so the text and its icon are read and updated through two properties.
 */
public val View.public_toolbar_subtitle_battery: TextView
    get() = KaceViewUtils.findViewById(this, R.id.public_toolbar_subtitle_battery, TextView::class.java)

public val View.public_toolbar_subtitle_battery_icon: ImageView
    get() = KaceViewUtils.findViewById(this, R.id.public_toolbar_subtitle_battery_icon, ImageView::class.java)

public val View.public_toolbar_subtitle_signal: TextView
    get() = KaceViewUtils.findViewById(this, R.id.public_toolbar_subtitle_signal, TextView::class.java)

public val View.public_toolbar_subtitle_signal_icon: ImageView
    get() = KaceViewUtils.findViewById(this, R.id.public_toolbar_subtitle_signal_icon, ImageView::class.java)

public val View.public_toolbar_title: TextView
    get() = KaceViewUtils.findViewById(this, R.id.public_toolbar_title, TextView::class.java)

/**
 * record_loading is the only ProgressBar in the file. Callers show or hide it through the usual
 * View visibility.
 */
public val View.record_loading: ProgressBar
    get() = KaceViewUtils.findViewById(this, R.id.record_loading, ProgressBar::class.java)

public val View.rl_abnormal_layout: LinearLayout
    get() = KaceViewUtils.findViewById(this, R.id.rl_abnormal_layout, LinearLayout::class.java)

/**
 * select_area_switch is declared CheckBox, while sw_sleep below is a SwitchCompat. Both extend
 * CompoundButton, so isChecked and setOnCheckedChangeListener work the same way on either.
 */
public val View.select_area_switch: CheckBox
    get() = KaceViewUtils.findViewById(this, R.id.select_area_switch, CheckBox::class.java)

/**
 * SelectAreaView comes from the module's widget package, not ui like the touch-detecting layouts,
 * so its import is separate.
 */
public val View.select_view: SelectAreaView
    get() = KaceViewUtils.findViewById(this, R.id.select_view, SelectAreaView::class.java)

public val View.sub_title_red_point: ImageView
    get() = KaceViewUtils.findViewById(this, R.id.sub_title_red_point, ImageView::class.java)

public val View.sw_sleep: SwitchCompat
    get() = KaceViewUtils.findViewById(this, R.id.sw_sleep, SwitchCompat::class.java)

public val View.tab_btn_layout: LinearLayout
    get() = KaceViewUtils.findViewById(this, R.id.tab_btn_layout, LinearLayout::class.java)

/**
 * tv_abnormal, iv_abnormal_icon and rl_abnormal_layout are three independent lookups.
 * rl_abnormal_layout is declared LinearLayout despite its prefix.
 */
public val View.tv_abnormal: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_abnormal, TextView::class.java)

public val View.tv_btn: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_btn, TextView::class.java)

public val View.tv_debug_info: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_debug_info, TextView::class.java)

public val View.tv_double_speed: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_double_speed, TextView::class.java)

/**
 * tv_level1 through tv_level4 are four separate properties with no indexed access. Code that
 * treats them as a group has to name all four.
 */
public val View.tv_level1: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_level1, TextView::class.java)

public val View.tv_level2: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_level2, TextView::class.java)

public val View.tv_level3: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_level3, TextView::class.java)

public val View.tv_level4: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_level4, TextView::class.java)

public val View.tv_network_speed: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_network_speed, TextView::class.java)

public val View.tv_not_wifi_hint: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_not_wifi_hint, TextView::class.java)

/**
 * This indicator and tv_playback_indicator_on_top below are both TextView. Text set on one does
 * not appear on the other.
 */
public val View.tv_playback_indicator: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_playback_indicator, TextView::class.java)

public val View.tv_playback_indicator_on_top: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_playback_indicator_on_top, TextView::class.java)

public val View.tv_pointer: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_pointer, TextView::class.java)

public val View.tv_pointer2: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_pointer2, TextView::class.java)

public val View.tv_privacy_hint: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_privacy_hint, TextView::class.java)

public val View.tv_private_protect: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_private_protect, TextView::class.java)

/**
 * tv_record_move_time is the TextView counterpart of the fl_record_move_time FrameLayout above,
 * and each resolves through its own id.
 */
public val View.tv_record_move_time: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_record_move_time, TextView::class.java)

public val View.tv_record_time: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_record_time, TextView::class.java)

/**
 * tv_record_time and this _on_top variant are both TextView, even though their containers differ
 * in type.
 */
public val View.tv_record_time_on_top: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_record_time_on_top, TextView::class.java)

public val View.tv_signal_solution: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_signal_solution, TextView::class.java)

public val View.tv_signal_tip: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_signal_tip, TextView::class.java)

/**
 * The five speed labels (normal, x2, x4, x8, x16) are separate TextView properties. They are
 * listed alphabetically, so x16 comes before x2.
 */
public val View.tv_speed_normal: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_speed_normal, TextView::class.java)

public val View.tv_speed_x16: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_speed_x16, TextView::class.java)

public val View.tv_speed_x2: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_speed_x2, TextView::class.java)

public val View.tv_speed_x4: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_speed_x4, TextView::class.java)

public val View.tv_speed_x8: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_speed_x8, TextView::class.java)

public val View.tv_thread_tip: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_thread_tip, TextView::class.java)

public val View.tv_thumbnail: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_thumbnail, TextView::class.java)

public val View.tv_video_hd: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_video_hd, TextView::class.java)

/**
 * tv_view_tips_toast is an ordinary TextView in the layout, not a platform Toast.
 */
public val View.tv_view_tips_toast: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_view_tips_toast, TextView::class.java)

public val View.tv_zoom: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_zoom, TextView::class.java)

/**
 * ZoomDisplayView is imported from ui.custom, while ZoomWheelView is imported from widget.zoom.
 * Moving either class means changing its own import.
 */
public val View.zoomDisplay: ZoomDisplayView
    get() = KaceViewUtils.findViewById(this, R.id.zoomDisplay, ZoomDisplayView::class.java)

/**
 * zoomValueTextView is in camelCase like zoomDisplay and llZoom. Since property names follow the
 * id names exactly, the mixed naming comes straight from the layout ids.
 */
public val View.zoomValueTextView: TextView
    get() = KaceViewUtils.findViewById(this, R.id.zoomValueTextView, TextView::class.java)

/**
 * zoom_wheel is the last property and is typed ZoomWheelView. Like every getter here, it repeats
 * the lookup on every read rather than holding the view.
 */
public val View.zoom_wheel: ZoomWheelView
    get() = KaceViewUtils.findViewById(this, R.id.zoom_wheel, ZoomWheelView::class.java)
