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
    get() = KaceViewUtils.findViewById(this, 2131427508, View::class.java)

/**
 * The ids are literal numbers, not R.id references, so each one must equal the id generated for
 * the same name. If a resource change renumbers the ids, this file has to be regenerated. Here the
 * ids rise in the same order as the names, for example 2131427508 for black_view and then
 * 2131427658 for cell_arrow_right, which gives a quick check for an entry that is out of place.
 */
public val View.cell_arrow_right: ImageView
    get() = KaceViewUtils.findViewById(this, 2131427658, ImageView::class.java)

/**
 * Flow is a ConstraintLayout virtual helper that lays out the views it references by id. Its
 * children belong to the surrounding ConstraintLayout, not to this view.
 */
public val View.cl_flow_subtitle: Flow
    get() = KaceViewUtils.findViewById(this, 2131427746, Flow::class.java)

public val View.cl_pwd_input_layout: CameraPasswordLayout
    get() = KaceViewUtils.findViewById(this, 2131427755, CameraPasswordLayout::class.java)

public val View.divide_record_time_and_playback: View
    get() = KaceViewUtils.findViewById(this, 2131427890, View::class.java)

public val View.divide_record_time_and_playback_on_top: View
    get() = KaceViewUtils.findViewById(this, 2131427891, View::class.java)

/**
 * The type here is CustomConstraintLayout from the zoom package, while layout_video and llZoom are
 * plain ConstraintLayout. Narrowing this declaration would hide its extra members from callers.
 */
public val View.fixed_layout: CustomConstraintLayout
    get() = KaceViewUtils.findViewById(this, 2131428025, CustomConstraintLayout::class.java)

public val View.fl_components: FrameLayout
    get() = KaceViewUtils.findViewById(this, 2131428031, FrameLayout::class.java)

public val View.fl_double_speed: FrameLayout
    get() = KaceViewUtils.findViewById(this, 2131428038, FrameLayout::class.java)

public val View.fl_fragments_container: FrameLayout
    get() = KaceViewUtils.findViewById(this, 2131428040, FrameLayout::class.java)

public val View.fl_input_pwd: FrameLayout
    get() = KaceViewUtils.findViewById(this, 2131428044, FrameLayout::class.java)

public val View.fl_landscape_voice_change_layout: FrameLayout
    get() = KaceViewUtils.findViewById(this, 2131428045, FrameLayout::class.java)

public val View.fl_record_move_time: FrameLayout
    get() = KaceViewUtils.findViewById(this, 2131428052, FrameLayout::class.java)

/**
 * This is one of four DetectTouchFrameLayout views, along with landscape_top_control,
 * layout_video_out and portrait_top_control. Each has its own id, so touch handling set on one
 * does not reach the others.
 */
public val View.fl_time_widget: DetectTouchFrameLayout
    get() = KaceViewUtils.findViewById(this, 2131428057, DetectTouchFrameLayout::class.java)

public val View.fl_video_resolution: FrameLayout
    get() = KaceViewUtils.findViewById(this, 2131428061, FrameLayout::class.java)

public val View.float_on_video_controller: FrameLayout
    get() = KaceViewUtils.findViewById(this, 2131428067, FrameLayout::class.java)

public val View.guide_bar: ImageView
    get() = KaceViewUtils.findViewById(this, 2131428124, ImageView::class.java)

public val View.guide_bottom: FrameLayout
    get() = KaceViewUtils.findViewById(this, 2131428125, FrameLayout::class.java)

public val View.guide_top: FrameLayout
    get() = KaceViewUtils.findViewById(this, 2131428129, FrameLayout::class.java)

public val View.iv_abnormal_icon: ImageView
    get() = KaceViewUtils.findViewById(this, 2131428279, ImageView::class.java)

public val View.iv_close: ImageView
    get() = KaceViewUtils.findViewById(this, 2131428324, ImageView::class.java)

public val View.iv_float: ImageView
    get() = KaceViewUtils.findViewById(this, 2131428376, ImageView::class.java)

public val View.iv_fullscreen: ImageView
    get() = KaceViewUtils.findViewById(this, 2131428381, ImageView::class.java)

public val View.iv_gesture_guide_view: ImageView
    get() = KaceViewUtils.findViewById(this, 2131428386, ImageView::class.java)

public val View.iv_mode: ImageView
    get() = KaceViewUtils.findViewById(this, 2131428437, ImageView::class.java)

public val View.iv_more: ImageView
    get() = KaceViewUtils.findViewById(this, 2131428438, ImageView::class.java)

public val View.iv_record_time_point: ImageView
    get() = KaceViewUtils.findViewById(this, 2131428472, ImageView::class.java)

/**
 * This view is a ShapeImageView, while iv_record_time_point is a plain ImageView. When editing
 * either pair, keep the class argument and the declared type the same.
 */
public val View.iv_record_time_point_on_top: ShapeImageView
    get() = KaceViewUtils.findViewById(this, 2131428473, ShapeImageView::class.java)

public val View.iv_save_mode: ImageView
    get() = KaceViewUtils.findViewById(this, 2131428506, ImageView::class.java)

public val View.iv_thread_alert: ImageView
    get() = KaceViewUtils.findViewById(this, 2131428543, ImageView::class.java)

public val View.iv_thread_close: ImageView
    get() = KaceViewUtils.findViewById(this, 2131428544, ImageView::class.java)

public val View.iv_thumbnail: ImageView
    get() = KaceViewUtils.findViewById(this, 2131428545, ImageView::class.java)

public val View.iv_vol: ImageView
    get() = KaceViewUtils.findViewById(this, 2131428579, ImageView::class.java)

public val View.landscape_iv_vol: ImageView
    get() = KaceViewUtils.findViewById(this, 2131428599, ImageView::class.java)

/**
 * The landscape and portrait controllers share the CameraPlayerControllerView type but have
 * separate ids, 2131428600 and 2131429105. State set on one is not seen by the other, so both need
 * updating when the orientation changes.
 */
public val View.landscape_lly_function_list: CameraPlayerControllerView
    get() = KaceViewUtils.findViewById(this, 2131428600, CameraPlayerControllerView::class.java)

public val View.landscape_nav_return: ImageView
    get() = KaceViewUtils.findViewById(this, 2131428601, ImageView::class.java)

public val View.landscape_preset_position_list: ImageView
    get() = KaceViewUtils.findViewById(this, 2131428602, ImageView::class.java)

public val View.landscape_ptz_round_menu: PtzRoundControlView
    get() = KaceViewUtils.findViewById(this, 2131428603, PtzRoundControlView::class.java)

public val View.landscape_top_control: DetectTouchFrameLayout
    get() = KaceViewUtils.findViewById(this, 2131428604, DetectTouchFrameLayout::class.java)

public val View.landscape_tv_double_speed: TextView
    get() = KaceViewUtils.findViewById(this, 2131428605, TextView::class.java)

public val View.landscape_tv_network_speed: TextView
    get() = KaceViewUtils.findViewById(this, 2131428606, TextView::class.java)

public val View.landscape_tv_video_hd: TextView
    get() = KaceViewUtils.findViewById(this, 2131428607, TextView::class.java)

public val View.layout_surface_view_contain: FrameLayout
    get() = KaceViewUtils.findViewById(this, 2131428729, FrameLayout::class.java)

public val View.layout_video: ConstraintLayout
    get() = KaceViewUtils.findViewById(this, 2131428751, ConstraintLayout::class.java)

public val View.layout_video_out: DetectTouchFrameLayout
    get() = KaceViewUtils.findViewById(this, 2131428755, DetectTouchFrameLayout::class.java)

/**
 * The name prefix does not match the declared type. Go by ConstraintLayout.
 */
public val View.llZoom: ConstraintLayout
    get() = KaceViewUtils.findViewById(this, 2131428813, ConstraintLayout::class.java)

public val View.ll_guide_gesture: LinearLayout
    get() = KaceViewUtils.findViewById(this, 2131428825, LinearLayout::class.java)

public val View.ll_signal_tip: LinearLayout
    get() = KaceViewUtils.findViewById(this, 2131428847, LinearLayout::class.java)

public val View.ll_sw: LinearLayout
    get() = KaceViewUtils.findViewById(this, 2131428849, LinearLayout::class.java)

public val View.ll_thread_tip: LinearLayout
    get() = KaceViewUtils.findViewById(this, 2131428850, LinearLayout::class.java)

public val View.ll_toolbar_right: LinearLayout
    get() = KaceViewUtils.findViewById(this, 2131428852, LinearLayout::class.java)

public val View.lly_record_time: LinearLayout
    get() = KaceViewUtils.findViewById(this, 2131428857, LinearLayout::class.java)

public val View.lly_record_time_and_playback: LinearLayout
    get() = KaceViewUtils.findViewById(this, 2131428858, LinearLayout::class.java)

public val View.lly_record_time_and_playback_in_top_control: LinearLayout
    get() = KaceViewUtils.findViewById(this, 2131428859, LinearLayout::class.java)

/**
 * This view is a ShapeLinearLayout, while lly_record_time is a plain LinearLayout. Copying one
 * declaration over the other breaks the type contract that callers rely on.
 */
public val View.lly_record_time_on_top: ShapeLinearLayout
    get() = KaceViewUtils.findViewById(this, 2131428860, ShapeLinearLayout::class.java)

public val View.lly_thumbnail: LinearLayout
    get() = KaceViewUtils.findViewById(this, 2131428861, LinearLayout::class.java)

public val View.other_fragments_container: FrameLayout
    get() = KaceViewUtils.findViewById(this, 2131429052, FrameLayout::class.java)

/**
 * This controller pairs with landscape_lly_function_list and has its own id.
 */
public val View.portrait_bottom_layout_controller: CameraPlayerControllerView
    get() = KaceViewUtils.findViewById(this, 2131429105, CameraPlayerControllerView::class.java)

public val View.portrait_top_control: DetectTouchFrameLayout
    get() = KaceViewUtils.findViewById(this, 2131429106, DetectTouchFrameLayout::class.java)

public val View.public_appbar: AppBarLayout
    get() = KaceViewUtils.findViewById(this, 2131429167, AppBarLayout::class.java)

public val View.public_nav: ImageView
    get() = KaceViewUtils.findViewById(this, 2131429170, ImageView::class.java)

public val View.public_toolbar: Toolbar
    get() = KaceViewUtils.findViewById(this, 2131429173, Toolbar::class.java)

public val View.public_toolbar_back: FrameLayout
    get() = KaceViewUtils.findViewById(this, 2131429175, FrameLayout::class.java)

public val View.public_toolbar_subtitle_battery: TextView
    get() = KaceViewUtils.findViewById(this, 2131429177, TextView::class.java)

public val View.public_toolbar_subtitle_battery_icon: ImageView
    get() = KaceViewUtils.findViewById(this, 2131429178, ImageView::class.java)

public val View.public_toolbar_subtitle_signal: TextView
    get() = KaceViewUtils.findViewById(this, 2131429179, TextView::class.java)

public val View.public_toolbar_subtitle_signal_icon: ImageView
    get() = KaceViewUtils.findViewById(this, 2131429180, ImageView::class.java)

public val View.public_toolbar_title: TextView
    get() = KaceViewUtils.findViewById(this, 2131429181, TextView::class.java)

public val View.record_loading: ProgressBar
    get() = KaceViewUtils.findViewById(this, 2131429202, ProgressBar::class.java)

/**
 * The declared type is LinearLayout, whatever the prefix suggests.
 */
public val View.rl_abnormal_layout: LinearLayout
    get() = KaceViewUtils.findViewById(this, 2131429246, LinearLayout::class.java)

public val View.select_area_switch: CheckBox
    get() = KaceViewUtils.findViewById(this, 2131429358, CheckBox::class.java)

public val View.select_view: SelectAreaView
    get() = KaceViewUtils.findViewById(this, 2131429381, SelectAreaView::class.java)

public val View.sub_title_red_point: ImageView
    get() = KaceViewUtils.findViewById(this, 2131429516, ImageView::class.java)

/**
 * The sleep toggle is a SwitchCompat, while select_area_switch is a CheckBox. Code that handles
 * both should use their common checkable behaviour, not one concrete class.
 */
public val View.sw_sleep: SwitchCompat
    get() = KaceViewUtils.findViewById(this, 2131429527, SwitchCompat::class.java)

public val View.tab_btn_layout: LinearLayout
    get() = KaceViewUtils.findViewById(this, 2131429562, LinearLayout::class.java)

public val View.tv_abnormal: TextView
    get() = KaceViewUtils.findViewById(this, 2131429799, TextView::class.java)

public val View.tv_btn: TextView
    get() = KaceViewUtils.findViewById(this, 2131429838, TextView::class.java)

public val View.tv_debug_info: TextView
    get() = KaceViewUtils.findViewById(this, 2131429893, TextView::class.java)

public val View.tv_double_speed: TextView
    get() = KaceViewUtils.findViewById(this, 2131429920, TextView::class.java)

/**
 * tv_level1 through tv_level4 happen to have consecutive ids, 2131430013 to 2131430016. Look each
 * one up by name rather than by offset, because this ordering is not guaranteed.
 */
public val View.tv_level1: TextView
    get() = KaceViewUtils.findViewById(this, 2131430013, TextView::class.java)

public val View.tv_level2: TextView
    get() = KaceViewUtils.findViewById(this, 2131430014, TextView::class.java)

public val View.tv_level3: TextView
    get() = KaceViewUtils.findViewById(this, 2131430015, TextView::class.java)

public val View.tv_level4: TextView
    get() = KaceViewUtils.findViewById(this, 2131430016, TextView::class.java)

public val View.tv_network_speed: TextView
    get() = KaceViewUtils.findViewById(this, 2131430048, TextView::class.java)

public val View.tv_not_wifi_hint: TextView
    get() = KaceViewUtils.findViewById(this, 2131430057, TextView::class.java)

public val View.tv_playback_indicator: TextView
    get() = KaceViewUtils.findViewById(this, 2131430086, TextView::class.java)

public val View.tv_playback_indicator_on_top: TextView
    get() = KaceViewUtils.findViewById(this, 2131430087, TextView::class.java)

/**
 * tv_pointer and tv_pointer2 are separate views with ids 2131430088 and 2131430089. Updating one
 * leaves the other unchanged.
 */
public val View.tv_pointer: TextView
    get() = KaceViewUtils.findViewById(this, 2131430088, TextView::class.java)

public val View.tv_pointer2: TextView
    get() = KaceViewUtils.findViewById(this, 2131430089, TextView::class.java)

public val View.tv_privacy_hint: TextView
    get() = KaceViewUtils.findViewById(this, 2131430102, TextView::class.java)

public val View.tv_private_protect: TextView
    get() = KaceViewUtils.findViewById(this, 2131430103, TextView::class.java)

public val View.tv_record_move_time: TextView
    get() = KaceViewUtils.findViewById(this, 2131430120, TextView::class.java)

public val View.tv_record_time: TextView
    get() = KaceViewUtils.findViewById(this, 2131430121, TextView::class.java)

public val View.tv_record_time_on_top: TextView
    get() = KaceViewUtils.findViewById(this, 2131430122, TextView::class.java)

public val View.tv_signal_solution: TextView
    get() = KaceViewUtils.findViewById(this, 2131430191, TextView::class.java)

public val View.tv_signal_tip: TextView
    get() = KaceViewUtils.findViewById(this, 2131430192, TextView::class.java)

public val View.tv_speed_normal: TextView
    get() = KaceViewUtils.findViewById(this, 2131430200, TextView::class.java)

/**
 * The speed labels run in id order normal, x16, x2, x4, x8 (2131430200 to 2131430204), which is
 * alphabetical, not numeric. Any code that walks them by id would meet x16 before x2, so map each
 * speed to its own property.
 */
public val View.tv_speed_x16: TextView
    get() = KaceViewUtils.findViewById(this, 2131430201, TextView::class.java)

public val View.tv_speed_x2: TextView
    get() = KaceViewUtils.findViewById(this, 2131430202, TextView::class.java)

public val View.tv_speed_x4: TextView
    get() = KaceViewUtils.findViewById(this, 2131430203, TextView::class.java)

public val View.tv_speed_x8: TextView
    get() = KaceViewUtils.findViewById(this, 2131430204, TextView::class.java)

public val View.tv_thread_tip: TextView
    get() = KaceViewUtils.findViewById(this, 2131430255, TextView::class.java)

public val View.tv_thumbnail: TextView
    get() = KaceViewUtils.findViewById(this, 2131430256, TextView::class.java)

public val View.tv_video_hd: TextView
    get() = KaceViewUtils.findViewById(this, 2131430316, TextView::class.java)

public val View.tv_view_tips_toast: TextView
    get() = KaceViewUtils.findViewById(this, 2131430326, TextView::class.java)

public val View.tv_zoom: TextView
    get() = KaceViewUtils.findViewById(this, 2131430334, TextView::class.java)

/**
 * zoomDisplay and zoomValueTextView use camelCase while zoom_wheel does not. Callers must spell
 * each name exactly as declared.
 */
public val View.zoomDisplay: ZoomDisplayView
    get() = KaceViewUtils.findViewById(this, 2131430497, ZoomDisplayView::class.java)

public val View.zoomValueTextView: TextView
    get() = KaceViewUtils.findViewById(this, 2131430498, TextView::class.java)

public val View.zoom_wheel: ZoomWheelView
    get() = KaceViewUtils.findViewById(this, 2131430500, ZoomWheelView::class.java)
