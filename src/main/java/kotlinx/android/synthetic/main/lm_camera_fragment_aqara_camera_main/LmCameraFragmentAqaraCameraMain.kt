/*
 * Exposes each view of one camera screen layout as a read-only extension property on Activity and
 * on Fragment, so callers can write `activity.tv_zoom` instead of looking the view up by id. Every
 * id appears three times. A file-private property on AndroidExtensionsBase does the lookup by
 * passing the receiver, the R.id value and the expected Java class to findViewByIdCached. A public
 * Activity property and a public Fragment property of the same name cast their receiver to
 * AndroidExtensionsBase and read that private property. Nothing is stored here, so each read makes
 * a new findViewByIdCached call, and any reuse of found views happens inside that function.
 */
package kotlinx.android.synthetic.main.lm_camera_fragment_aqara_camera_main

import android.app.Activity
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
import androidx.fragment.app.Fragment
import com.google.android.material.appbar.AppBarLayout
import com.hjq.shape.layout.ShapeLinearLayout
import com.hjq.shape.view.ShapeImageView
import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.CameraPlayerControllerView
import com.drabevan.module.camera.R
import com.drabevan.module.camera.ui.CameraPasswordLayout
import com.drabevan.module.camera.ui.DetectTouchFrameLayout
import com.drabevan.module.camera.ui.PtzRoundControlView
import com.drabevan.module.camera.ui.custom.ZoomDisplayView
import com.drabevan.module.camera.widget.SelectAreaView
import com.drabevan.module.camera.widget.zoom.CustomConstraintLayout
import com.drabevan.module.camera.widget.zoom.ZoomWheelView

// View accessors for this layout; every lookup goes through the cached finder of AndroidExtensionsBase.

private inline val AndroidExtensionsBase.black_view: View
  get() = findViewByIdCached(this, R.id.black_view, View::class.java)

/**
 * These AndroidExtensionsBase properties are private at file level, so no code outside this file
 * can read a view through an AndroidExtensionsBase receiver. The public Activity and Fragment
 * properties further down are the only entry points, and each one forwards to the private property
 * of the same name here.
 */
private inline val AndroidExtensionsBase.cell_arrow_right: ImageView
  get() = findViewByIdCached(this, R.id.cell_arrow_right, ImageView::class.java)

/**
 * Flow is a ConstraintLayout helper that positions the views it references and draws no content of
 * its own. This accessor therefore returns the arrangement helper; changing the text or images of
 * the referenced views needs their own accessors.
 */
private inline val AndroidExtensionsBase.cl_flow_subtitle: Flow
  get() = findViewByIdCached(this, R.id.cl_flow_subtitle, Flow::class.java)

/**
 * Each private property passes a Class object as the third argument, and that class always matches
 * the property's declared type. If the view type for this id changes in the layout, change both
 * here, because the public Activity and Fragment properties of the same name take their declared
 * type from this one.
 */
private inline val AndroidExtensionsBase.cl_pwd_input_layout: CameraPasswordLayout
  get() = findViewByIdCached(this, R.id.cl_pwd_input_layout, CameraPasswordLayout::class.java)

/**
 * Declared only as View, so callers get the base View API, such as visibility, layout params and
 * background, and must cast for anything more specific.
 */
private inline val AndroidExtensionsBase.divide_record_time_and_playback: View
  get() = findViewByIdCached(this, R.id.divide_record_time_and_playback, View::class.java)

/**
 * The on_top variant is a separate id with its own lookup. Changing one of the two dividers
 * through these properties never touches the other; callers that want both in step must set both.
 */
private inline val AndroidExtensionsBase.divide_record_time_and_playback_on_top: View
  get() = findViewByIdCached(this, R.id.divide_record_time_and_playback_on_top, View::class.java)

/**
 * Typed as the module's CustomConstraintLayout from its zoom widget package, not as androidx
 * ConstraintLayout. Callers get that class directly, with no further cast.
 */
private inline val AndroidExtensionsBase.fixed_layout: CustomConstraintLayout
  get() = findViewByIdCached(this, R.id.fixed_layout, CustomConstraintLayout::class.java)

private inline val AndroidExtensionsBase.fl_components: FrameLayout
  get() = findViewByIdCached(this, R.id.fl_components, FrameLayout::class.java)

/**
 * fl_double_speed, tv_double_speed and landscape_tv_double_speed are three distinct ids, each
 * found by its own call. This file does nothing to keep their contents or visibility consistent;
 * the caller has to.
 */
private inline val AndroidExtensionsBase.fl_double_speed: FrameLayout
  get() = findViewByIdCached(this, R.id.fl_double_speed, FrameLayout::class.java)

/**
 * Both fl_fragments_container and other_fragments_container are FrameLayouts with distinct ids.
 * Code that places fragments must pass the matching view's id, because the two accessors never
 * resolve to the same view.
 */
private inline val AndroidExtensionsBase.fl_fragments_container: FrameLayout
  get() = findViewByIdCached(this, R.id.fl_fragments_container, FrameLayout::class.java)

private inline val AndroidExtensionsBase.fl_input_pwd: FrameLayout
  get() = findViewByIdCached(this, R.id.fl_input_pwd, FrameLayout::class.java)

private inline val AndroidExtensionsBase.fl_landscape_voice_change_layout: FrameLayout
  get() = findViewByIdCached(this, R.id.fl_landscape_voice_change_layout, FrameLayout::class.java)

private inline val AndroidExtensionsBase.fl_record_move_time: FrameLayout
  get() = findViewByIdCached(this, R.id.fl_record_move_time, FrameLayout::class.java)

/**
 * DetectTouchFrameLayout is the declared type of four ids here: fl_time_widget,
 * landscape_top_control, layout_video_out and portrait_top_control. Code can handle any of them
 * through that one type.
 */
private inline val AndroidExtensionsBase.fl_time_widget: DetectTouchFrameLayout
  get() = findViewByIdCached(this, R.id.fl_time_widget, DetectTouchFrameLayout::class.java)

private inline val AndroidExtensionsBase.fl_video_resolution: FrameLayout
  get() = findViewByIdCached(this, R.id.fl_video_resolution, FrameLayout::class.java)

private inline val AndroidExtensionsBase.float_on_video_controller: FrameLayout
  get() = findViewByIdCached(this, R.id.float_on_video_controller, FrameLayout::class.java)

/**
 * guide_bar is an ImageView, while guide_top and guide_bottom below are FrameLayouts. Code that
 * handles the three together can only rely on the View API they share.
 */
private inline val AndroidExtensionsBase.guide_bar: ImageView
  get() = findViewByIdCached(this, R.id.guide_bar, ImageView::class.java)

private inline val AndroidExtensionsBase.guide_bottom: FrameLayout
  get() = findViewByIdCached(this, R.id.guide_bottom, FrameLayout::class.java)

private inline val AndroidExtensionsBase.guide_top: FrameLayout
  get() = findViewByIdCached(this, R.id.guide_top, FrameLayout::class.java)

private inline val AndroidExtensionsBase.iv_abnormal_icon: ImageView
  get() = findViewByIdCached(this, R.id.iv_abnormal_icon, ImageView::class.java)

private inline val AndroidExtensionsBase.iv_close: ImageView
  get() = findViewByIdCached(this, R.id.iv_close, ImageView::class.java)

private inline val AndroidExtensionsBase.iv_float: ImageView
  get() = findViewByIdCached(this, R.id.iv_float, ImageView::class.java)

private inline val AndroidExtensionsBase.iv_fullscreen: ImageView
  get() = findViewByIdCached(this, R.id.iv_fullscreen, ImageView::class.java)

private inline val AndroidExtensionsBase.iv_gesture_guide_view: ImageView
  get() = findViewByIdCached(this, R.id.iv_gesture_guide_view, ImageView::class.java)

private inline val AndroidExtensionsBase.iv_mode: ImageView
  get() = findViewByIdCached(this, R.id.iv_mode, ImageView::class.java)

private inline val AndroidExtensionsBase.iv_more: ImageView
  get() = findViewByIdCached(this, R.id.iv_more, ImageView::class.java)

/**
 * Paired in name with iv_record_time_point_on_top below, but declared as ImageView while that one
 * is a ShapeImageView. Code updating both must use each accessor's own declared type.
 */
private inline val AndroidExtensionsBase.iv_record_time_point: ImageView
  get() = findViewByIdCached(this, R.id.iv_record_time_point, ImageView::class.java)

private inline val AndroidExtensionsBase.iv_record_time_point_on_top: ShapeImageView
  get() = findViewByIdCached(this, R.id.iv_record_time_point_on_top, ShapeImageView::class.java)

private inline val AndroidExtensionsBase.iv_save_mode: ImageView
  get() = findViewByIdCached(this, R.id.iv_save_mode, ImageView::class.java)

private inline val AndroidExtensionsBase.iv_thread_alert: ImageView
  get() = findViewByIdCached(this, R.id.iv_thread_alert, ImageView::class.java)

private inline val AndroidExtensionsBase.iv_thread_close: ImageView
  get() = findViewByIdCached(this, R.id.iv_thread_close, ImageView::class.java)

private inline val AndroidExtensionsBase.iv_thumbnail: ImageView
  get() = findViewByIdCached(this, R.id.iv_thumbnail, ImageView::class.java)

/**
 * iv_vol and landscape_iv_vol are separate ids with separate lookups. Reading one never yields the
 * other, whatever the current screen orientation.
 */
private inline val AndroidExtensionsBase.iv_vol: ImageView
  get() = findViewByIdCached(this, R.id.iv_vol, ImageView::class.java)

private inline val AndroidExtensionsBase.landscape_iv_vol: ImageView
  get() = findViewByIdCached(this, R.id.landscape_iv_vol, ImageView::class.java)

/**
 * CameraPlayerControllerView is also the declared type of portrait_bottom_layout_controller.
 * Callers can pick either controller at run time and drive it through the same type.
 */
private inline val AndroidExtensionsBase.landscape_lly_function_list: CameraPlayerControllerView
  get() = findViewByIdCached(this, R.id.landscape_lly_function_list, CameraPlayerControllerView::class.java)

private inline val AndroidExtensionsBase.landscape_nav_return: ImageView
  get() = findViewByIdCached(this, R.id.landscape_nav_return, ImageView::class.java)

private inline val AndroidExtensionsBase.landscape_preset_position_list: ImageView
  get() = findViewByIdCached(this, R.id.landscape_preset_position_list, ImageView::class.java)

/**
 * This is the only accessor typed as PtzRoundControlView, so it is the one view of that class
 * reachable through this file.
 */
private inline val AndroidExtensionsBase.landscape_ptz_round_menu: PtzRoundControlView
  get() = findViewByIdCached(this, R.id.landscape_ptz_round_menu, PtzRoundControlView::class.java)

private inline val AndroidExtensionsBase.landscape_top_control: DetectTouchFrameLayout
  get() = findViewByIdCached(this, R.id.landscape_top_control, DetectTouchFrameLayout::class.java)

private inline val AndroidExtensionsBase.landscape_tv_double_speed: TextView
  get() = findViewByIdCached(this, R.id.landscape_tv_double_speed, TextView::class.java)

/**
 * landscape_tv_network_speed and tv_network_speed are two TextViews with different ids. A speed
 * value shown in both needs two setText calls.
 */
private inline val AndroidExtensionsBase.landscape_tv_network_speed: TextView
  get() = findViewByIdCached(this, R.id.landscape_tv_network_speed, TextView::class.java)

private inline val AndroidExtensionsBase.landscape_tv_video_hd: TextView
  get() = findViewByIdCached(this, R.id.landscape_tv_video_hd, TextView::class.java)

private inline val AndroidExtensionsBase.layout_surface_view_contain: FrameLayout
  get() = findViewByIdCached(this, R.id.layout_surface_view_contain, FrameLayout::class.java)

/**
 * layout_video is the androidx ConstraintLayout, unlike fixed_layout, whose declared type is the
 * module's CustomConstraintLayout.
 */
private inline val AndroidExtensionsBase.layout_video: ConstraintLayout
  get() = findViewByIdCached(this, R.id.layout_video, ConstraintLayout::class.java)

private inline val AndroidExtensionsBase.layout_video_out: DetectTouchFrameLayout
  get() = findViewByIdCached(this, R.id.layout_video_out, DetectTouchFrameLayout::class.java)

/**
 * llZoom is declared as ConstraintLayout, while every ll_ and lly_ accessor in this file is a
 * LinearLayout or ShapeLinearLayout. Its declared type follows the class passed in this lookup,
 * not the name.
 */
private inline val AndroidExtensionsBase.llZoom: ConstraintLayout
  get() = findViewByIdCached(this, R.id.llZoom, ConstraintLayout::class.java)

private inline val AndroidExtensionsBase.ll_guide_gesture: LinearLayout
  get() = findViewByIdCached(this, R.id.ll_guide_gesture, LinearLayout::class.java)

private inline val AndroidExtensionsBase.ll_signal_tip: LinearLayout
  get() = findViewByIdCached(this, R.id.ll_signal_tip, LinearLayout::class.java)

private inline val AndroidExtensionsBase.ll_sw: LinearLayout
  get() = findViewByIdCached(this, R.id.ll_sw, LinearLayout::class.java)

private inline val AndroidExtensionsBase.ll_thread_tip: LinearLayout
  get() = findViewByIdCached(this, R.id.ll_thread_tip, LinearLayout::class.java)

private inline val AndroidExtensionsBase.ll_toolbar_right: LinearLayout
  get() = findViewByIdCached(this, R.id.ll_toolbar_right, LinearLayout::class.java)

/**
 * lly_record_time is a plain LinearLayout, while lly_record_time_on_top further down is a
 * ShapeLinearLayout. The two share no type narrower than what those classes have in common.
 */
private inline val AndroidExtensionsBase.lly_record_time: LinearLayout
  get() = findViewByIdCached(this, R.id.lly_record_time, LinearLayout::class.java)

private inline val AndroidExtensionsBase.lly_record_time_and_playback: LinearLayout
  get() = findViewByIdCached(this, R.id.lly_record_time_and_playback, LinearLayout::class.java)

private inline val AndroidExtensionsBase.lly_record_time_and_playback_in_top_control: LinearLayout
  get() = findViewByIdCached(this, R.id.lly_record_time_and_playback_in_top_control, LinearLayout::class.java)

private inline val AndroidExtensionsBase.lly_record_time_on_top: ShapeLinearLayout
  get() = findViewByIdCached(this, R.id.lly_record_time_on_top, ShapeLinearLayout::class.java)

private inline val AndroidExtensionsBase.lly_thumbnail: LinearLayout
  get() = findViewByIdCached(this, R.id.lly_thumbnail, LinearLayout::class.java)

private inline val AndroidExtensionsBase.other_fragments_container: FrameLayout
  get() = findViewByIdCached(this, R.id.other_fragments_container, FrameLayout::class.java)

private inline val AndroidExtensionsBase.portrait_bottom_layout_controller: CameraPlayerControllerView
  get() = findViewByIdCached(this, R.id.portrait_bottom_layout_controller, CameraPlayerControllerView::class.java)

private inline val AndroidExtensionsBase.portrait_top_control: DetectTouchFrameLayout
  get() = findViewByIdCached(this, R.id.portrait_top_control, DetectTouchFrameLayout::class.java)

/**
 * AppBarLayout here is the Material Components class imported from
 * com.google.android.material.appbar.
 */
private inline val AndroidExtensionsBase.public_appbar: AppBarLayout
  get() = findViewByIdCached(this, R.id.public_appbar, AppBarLayout::class.java)

private inline val AndroidExtensionsBase.public_nav: ImageView
  get() = findViewByIdCached(this, R.id.public_nav, ImageView::class.java)

/**
 * Toolbar resolves to the androidx.appcompat Toolbar through the import, not to
 * android.widget.Toolbar. The view behind this id is looked up with the appcompat class.
 */
private inline val AndroidExtensionsBase.public_toolbar: Toolbar
  get() = findViewByIdCached(this, R.id.public_toolbar, Toolbar::class.java)

private inline val AndroidExtensionsBase.public_toolbar_back: FrameLayout
  get() = findViewByIdCached(this, R.id.public_toolbar_back, FrameLayout::class.java)

private inline val AndroidExtensionsBase.public_toolbar_subtitle_battery: TextView
  get() = findViewByIdCached(this, R.id.public_toolbar_subtitle_battery, TextView::class.java)

private inline val AndroidExtensionsBase.public_toolbar_subtitle_battery_icon: ImageView
  get() = findViewByIdCached(this, R.id.public_toolbar_subtitle_battery_icon, ImageView::class.java)

private inline val AndroidExtensionsBase.public_toolbar_subtitle_signal: TextView
  get() = findViewByIdCached(this, R.id.public_toolbar_subtitle_signal, TextView::class.java)

private inline val AndroidExtensionsBase.public_toolbar_subtitle_signal_icon: ImageView
  get() = findViewByIdCached(this, R.id.public_toolbar_subtitle_signal_icon, ImageView::class.java)

private inline val AndroidExtensionsBase.public_toolbar_title: TextView
  get() = findViewByIdCached(this, R.id.public_toolbar_title, TextView::class.java)

/**
 * Typed as ProgressBar, so callers can use the ProgressBar API, such as visibility, indeterminate
 * mode and progress value, directly.
 */
private inline val AndroidExtensionsBase.record_loading: ProgressBar
  get() = findViewByIdCached(this, R.id.record_loading, ProgressBar::class.java)

/**
 * Declared as LinearLayout, so LinearLayout API such as orientation and layout weights applies to
 * it.
 */
private inline val AndroidExtensionsBase.rl_abnormal_layout: LinearLayout
  get() = findViewByIdCached(this, R.id.rl_abnormal_layout, LinearLayout::class.java)

/**
 * CheckBox is the platform android.widget class, so its checked state and change listener come
 * from CompoundButton.
 */
private inline val AndroidExtensionsBase.select_area_switch: CheckBox
  get() = findViewByIdCached(this, R.id.select_area_switch, CheckBox::class.java)

/**
 * SelectAreaView comes from the module's widget package, while CameraPasswordLayout,
 * PtzRoundControlView and ZoomDisplayView come from its ui packages. The imports at the top decide
 * which class each accessor returns.
 */
private inline val AndroidExtensionsBase.select_view: SelectAreaView
  get() = findViewByIdCached(this, R.id.select_view, SelectAreaView::class.java)

private inline val AndroidExtensionsBase.sub_title_red_point: ImageView
  get() = findViewByIdCached(this, R.id.sub_title_red_point, ImageView::class.java)

/**
 * SwitchCompat is the appcompat switch, not android.widget.Switch. Code using this accessor gets
 * the SwitchCompat type and its own API.
 */
private inline val AndroidExtensionsBase.sw_sleep: SwitchCompat
  get() = findViewByIdCached(this, R.id.sw_sleep, SwitchCompat::class.java)

private inline val AndroidExtensionsBase.tab_btn_layout: LinearLayout
  get() = findViewByIdCached(this, R.id.tab_btn_layout, LinearLayout::class.java)

private inline val AndroidExtensionsBase.tv_abnormal: TextView
  get() = findViewByIdCached(this, R.id.tv_abnormal, TextView::class.java)

private inline val AndroidExtensionsBase.tv_btn: TextView
  get() = findViewByIdCached(this, R.id.tv_btn, TextView::class.java)

private inline val AndroidExtensionsBase.tv_debug_info: TextView
  get() = findViewByIdCached(this, R.id.tv_debug_info, TextView::class.java)

private inline val AndroidExtensionsBase.tv_double_speed: TextView
  get() = findViewByIdCached(this, R.id.tv_double_speed, TextView::class.java)

/**
 * tv_level1 through tv_level4 are four separate ids with four separate lookups. Nothing here maps
 * a number to a view, so code that picks a level by index, for example 3 → tv_level3, must do that
 * mapping itself.
 */
private inline val AndroidExtensionsBase.tv_level1: TextView
  get() = findViewByIdCached(this, R.id.tv_level1, TextView::class.java)

private inline val AndroidExtensionsBase.tv_level2: TextView
  get() = findViewByIdCached(this, R.id.tv_level2, TextView::class.java)

private inline val AndroidExtensionsBase.tv_level3: TextView
  get() = findViewByIdCached(this, R.id.tv_level3, TextView::class.java)

private inline val AndroidExtensionsBase.tv_level4: TextView
  get() = findViewByIdCached(this, R.id.tv_level4, TextView::class.java)

private inline val AndroidExtensionsBase.tv_network_speed: TextView
  get() = findViewByIdCached(this, R.id.tv_network_speed, TextView::class.java)

private inline val AndroidExtensionsBase.tv_not_wifi_hint: TextView
  get() = findViewByIdCached(this, R.id.tv_not_wifi_hint, TextView::class.java)

private inline val AndroidExtensionsBase.tv_playback_indicator: TextView
  get() = findViewByIdCached(this, R.id.tv_playback_indicator, TextView::class.java)

private inline val AndroidExtensionsBase.tv_playback_indicator_on_top: TextView
  get() = findViewByIdCached(this, R.id.tv_playback_indicator_on_top, TextView::class.java)

private inline val AndroidExtensionsBase.tv_pointer: TextView
  get() = findViewByIdCached(this, R.id.tv_pointer, TextView::class.java)

private inline val AndroidExtensionsBase.tv_pointer2: TextView
  get() = findViewByIdCached(this, R.id.tv_pointer2, TextView::class.java)

private inline val AndroidExtensionsBase.tv_privacy_hint: TextView
  get() = findViewByIdCached(this, R.id.tv_privacy_hint, TextView::class.java)

private inline val AndroidExtensionsBase.tv_private_protect: TextView
  get() = findViewByIdCached(this, R.id.tv_private_protect, TextView::class.java)

private inline val AndroidExtensionsBase.tv_record_move_time: TextView
  get() = findViewByIdCached(this, R.id.tv_record_move_time, TextView::class.java)

private inline val AndroidExtensionsBase.tv_record_time: TextView
  get() = findViewByIdCached(this, R.id.tv_record_time, TextView::class.java)

private inline val AndroidExtensionsBase.tv_record_time_on_top: TextView
  get() = findViewByIdCached(this, R.id.tv_record_time_on_top, TextView::class.java)

private inline val AndroidExtensionsBase.tv_signal_solution: TextView
  get() = findViewByIdCached(this, R.id.tv_signal_solution, TextView::class.java)

private inline val AndroidExtensionsBase.tv_signal_tip: TextView
  get() = findViewByIdCached(this, R.id.tv_signal_tip, TextView::class.java)

/**
 * Accessors are ordered by name, so tv_speed_x16 sits before tv_speed_x2, x4 and x8. File order
 * says nothing about the order of the speeds.
 */
private inline val AndroidExtensionsBase.tv_speed_normal: TextView
  get() = findViewByIdCached(this, R.id.tv_speed_normal, TextView::class.java)

private inline val AndroidExtensionsBase.tv_speed_x16: TextView
  get() = findViewByIdCached(this, R.id.tv_speed_x16, TextView::class.java)

private inline val AndroidExtensionsBase.tv_speed_x2: TextView
  get() = findViewByIdCached(this, R.id.tv_speed_x2, TextView::class.java)

private inline val AndroidExtensionsBase.tv_speed_x4: TextView
  get() = findViewByIdCached(this, R.id.tv_speed_x4, TextView::class.java)

private inline val AndroidExtensionsBase.tv_speed_x8: TextView
  get() = findViewByIdCached(this, R.id.tv_speed_x8, TextView::class.java)

private inline val AndroidExtensionsBase.tv_thread_tip: TextView
  get() = findViewByIdCached(this, R.id.tv_thread_tip, TextView::class.java)

private inline val AndroidExtensionsBase.tv_thumbnail: TextView
  get() = findViewByIdCached(this, R.id.tv_thumbnail, TextView::class.java)

private inline val AndroidExtensionsBase.tv_video_hd: TextView
  get() = findViewByIdCached(this, R.id.tv_video_hd, TextView::class.java)

private inline val AndroidExtensionsBase.tv_view_tips_toast: TextView
  get() = findViewByIdCached(this, R.id.tv_view_tips_toast, TextView::class.java)

private inline val AndroidExtensionsBase.tv_zoom: TextView
  get() = findViewByIdCached(this, R.id.tv_zoom, TextView::class.java)

/**
 * Property names repeat the R.id names exactly, camelCase included, as in zoomDisplay and
 * zoomValueTextView. Renaming an id in the layout changes the R.id field and breaks all three
 * properties of that name together.
 */
private inline val AndroidExtensionsBase.zoomDisplay: ZoomDisplayView
  get() = findViewByIdCached(this, R.id.zoomDisplay, ZoomDisplayView::class.java)

private inline val AndroidExtensionsBase.zoomValueTextView: TextView
  get() = findViewByIdCached(this, R.id.zoomValueTextView, TextView::class.java)

/**
 * The last private accessor. ZoomWheelView comes from the module's zoom widget package, the same
 * package as CustomConstraintLayout.
 */
private inline val AndroidExtensionsBase.zoom_wheel: ZoomWheelView
  get() = findViewByIdCached(this, R.id.zoom_wheel, ZoomWheelView::class.java)

/**
 * The cast matters for resolution as well as for type. Because `(this as AndroidExtensionsBase)`
 * has static type AndroidExtensionsBase, `.black_view` binds to the private property above.
 * Without the cast, `this.black_view` inside this getter would bind to this same Activity property
 * and recurse until StackOverflowError.
 */
val Activity.black_view: View
  get() = (this as AndroidExtensionsBase).black_view

/**
 * The cast uses `as`, not `as?`. An Activity that is not an AndroidExtensionsBase throws
 * ClassCastException on access instead of producing null, which keeps the non-null return type.
 */
val Activity.cell_arrow_right: ImageView
  get() = (this as AndroidExtensionsBase).cell_arrow_right

val Activity.cl_flow_subtitle: Flow
  get() = (this as AndroidExtensionsBase).cl_flow_subtitle

val Activity.cl_pwd_input_layout: CameraPasswordLayout
  get() = (this as AndroidExtensionsBase).cl_pwd_input_layout

val Activity.divide_record_time_and_playback: View
  get() = (this as AndroidExtensionsBase).divide_record_time_and_playback

val Activity.divide_record_time_and_playback_on_top: View
  get() = (this as AndroidExtensionsBase).divide_record_time_and_playback_on_top

/**
 * Each public property declares the same type as its private counterpart, here
 * CustomConstraintLayout. Callers get the concrete class without a cast of their own.
 */
val Activity.fixed_layout: CustomConstraintLayout
  get() = (this as AndroidExtensionsBase).fixed_layout

val Activity.fl_components: FrameLayout
  get() = (this as AndroidExtensionsBase).fl_components

val Activity.fl_double_speed: FrameLayout
  get() = (this as AndroidExtensionsBase).fl_double_speed

val Activity.fl_fragments_container: FrameLayout
  get() = (this as AndroidExtensionsBase).fl_fragments_container

val Activity.fl_input_pwd: FrameLayout
  get() = (this as AndroidExtensionsBase).fl_input_pwd

val Activity.fl_landscape_voice_change_layout: FrameLayout
  get() = (this as AndroidExtensionsBase).fl_landscape_voice_change_layout

val Activity.fl_record_move_time: FrameLayout
  get() = (this as AndroidExtensionsBase).fl_record_move_time

val Activity.fl_time_widget: DetectTouchFrameLayout
  get() = (this as AndroidExtensionsBase).fl_time_widget

val Activity.fl_video_resolution: FrameLayout
  get() = (this as AndroidExtensionsBase).fl_video_resolution

val Activity.float_on_video_controller: FrameLayout
  get() = (this as AndroidExtensionsBase).float_on_video_controller

val Activity.guide_bar: ImageView
  get() = (this as AndroidExtensionsBase).guide_bar

val Activity.guide_bottom: FrameLayout
  get() = (this as AndroidExtensionsBase).guide_bottom

val Activity.guide_top: FrameLayout
  get() = (this as AndroidExtensionsBase).guide_top

val Activity.iv_abnormal_icon: ImageView
  get() = (this as AndroidExtensionsBase).iv_abnormal_icon

/**
 * Activity here is android.app.Activity, so every subclass of it, including AppCompatActivity and
 * FragmentActivity, sees these properties. The cast still requires the concrete class to also be
 * an AndroidExtensionsBase.
 */
val Activity.iv_close: ImageView
  get() = (this as AndroidExtensionsBase).iv_close

val Activity.iv_float: ImageView
  get() = (this as AndroidExtensionsBase).iv_float

val Activity.iv_fullscreen: ImageView
  get() = (this as AndroidExtensionsBase).iv_fullscreen

val Activity.iv_gesture_guide_view: ImageView
  get() = (this as AndroidExtensionsBase).iv_gesture_guide_view

val Activity.iv_mode: ImageView
  get() = (this as AndroidExtensionsBase).iv_mode

val Activity.iv_more: ImageView
  get() = (this as AndroidExtensionsBase).iv_more

val Activity.iv_record_time_point: ImageView
  get() = (this as AndroidExtensionsBase).iv_record_time_point

val Activity.iv_record_time_point_on_top: ShapeImageView
  get() = (this as AndroidExtensionsBase).iv_record_time_point_on_top

val Activity.iv_save_mode: ImageView
  get() = (this as AndroidExtensionsBase).iv_save_mode

val Activity.iv_thread_alert: ImageView
  get() = (this as AndroidExtensionsBase).iv_thread_alert

val Activity.iv_thread_close: ImageView
  get() = (this as AndroidExtensionsBase).iv_thread_close

val Activity.iv_thumbnail: ImageView
  get() = (this as AndroidExtensionsBase).iv_thumbnail

val Activity.iv_vol: ImageView
  get() = (this as AndroidExtensionsBase).iv_vol

val Activity.landscape_iv_vol: ImageView
  get() = (this as AndroidExtensionsBase).landscape_iv_vol

/**
 * The receiver handed to findViewByIdCached is the Activity object itself. Which view comes back
 * therefore depends on how that function resolves ids against an Activity.
 */
val Activity.landscape_lly_function_list: CameraPlayerControllerView
  get() = (this as AndroidExtensionsBase).landscape_lly_function_list

val Activity.landscape_nav_return: ImageView
  get() = (this as AndroidExtensionsBase).landscape_nav_return

val Activity.landscape_preset_position_list: ImageView
  get() = (this as AndroidExtensionsBase).landscape_preset_position_list

val Activity.landscape_ptz_round_menu: PtzRoundControlView
  get() = (this as AndroidExtensionsBase).landscape_ptz_round_menu

val Activity.landscape_top_control: DetectTouchFrameLayout
  get() = (this as AndroidExtensionsBase).landscape_top_control

val Activity.landscape_tv_double_speed: TextView
  get() = (this as AndroidExtensionsBase).landscape_tv_double_speed

val Activity.landscape_tv_network_speed: TextView
  get() = (this as AndroidExtensionsBase).landscape_tv_network_speed

val Activity.landscape_tv_video_hd: TextView
  get() = (this as AndroidExtensionsBase).landscape_tv_video_hd

val Activity.layout_surface_view_contain: FrameLayout
  get() = (this as AndroidExtensionsBase).layout_surface_view_contain

val Activity.layout_video: ConstraintLayout
  get() = (this as AndroidExtensionsBase).layout_video

val Activity.layout_video_out: DetectTouchFrameLayout
  get() = (this as AndroidExtensionsBase).layout_video_out

val Activity.llZoom: ConstraintLayout
  get() = (this as AndroidExtensionsBase).llZoom

val Activity.ll_guide_gesture: LinearLayout
  get() = (this as AndroidExtensionsBase).ll_guide_gesture

val Activity.ll_signal_tip: LinearLayout
  get() = (this as AndroidExtensionsBase).ll_signal_tip

val Activity.ll_sw: LinearLayout
  get() = (this as AndroidExtensionsBase).ll_sw

val Activity.ll_thread_tip: LinearLayout
  get() = (this as AndroidExtensionsBase).ll_thread_tip

val Activity.ll_toolbar_right: LinearLayout
  get() = (this as AndroidExtensionsBase).ll_toolbar_right

val Activity.lly_record_time: LinearLayout
  get() = (this as AndroidExtensionsBase).lly_record_time

val Activity.lly_record_time_and_playback: LinearLayout
  get() = (this as AndroidExtensionsBase).lly_record_time_and_playback

val Activity.lly_record_time_and_playback_in_top_control: LinearLayout
  get() = (this as AndroidExtensionsBase).lly_record_time_and_playback_in_top_control

val Activity.lly_record_time_on_top: ShapeLinearLayout
  get() = (this as AndroidExtensionsBase).lly_record_time_on_top

val Activity.lly_thumbnail: LinearLayout
  get() = (this as AndroidExtensionsBase).lly_thumbnail

val Activity.other_fragments_container: FrameLayout
  get() = (this as AndroidExtensionsBase).other_fragments_container

/**
 * portrait_bottom_layout_controller and landscape_lly_function_list return the same declared type.
 * Activity code that switches between them by orientation can keep one variable of type
 * CameraPlayerControllerView.
 */
val Activity.portrait_bottom_layout_controller: CameraPlayerControllerView
  get() = (this as AndroidExtensionsBase).portrait_bottom_layout_controller

val Activity.portrait_top_control: DetectTouchFrameLayout
  get() = (this as AndroidExtensionsBase).portrait_top_control

val Activity.public_appbar: AppBarLayout
  get() = (this as AndroidExtensionsBase).public_appbar

val Activity.public_nav: ImageView
  get() = (this as AndroidExtensionsBase).public_nav

val Activity.public_toolbar: Toolbar
  get() = (this as AndroidExtensionsBase).public_toolbar

val Activity.public_toolbar_back: FrameLayout
  get() = (this as AndroidExtensionsBase).public_toolbar_back

val Activity.public_toolbar_subtitle_battery: TextView
  get() = (this as AndroidExtensionsBase).public_toolbar_subtitle_battery

val Activity.public_toolbar_subtitle_battery_icon: ImageView
  get() = (this as AndroidExtensionsBase).public_toolbar_subtitle_battery_icon

val Activity.public_toolbar_subtitle_signal: TextView
  get() = (this as AndroidExtensionsBase).public_toolbar_subtitle_signal

val Activity.public_toolbar_subtitle_signal_icon: ImageView
  get() = (this as AndroidExtensionsBase).public_toolbar_subtitle_signal_icon

val Activity.public_toolbar_title: TextView
  get() = (this as AndroidExtensionsBase).public_toolbar_title

val Activity.record_loading: ProgressBar
  get() = (this as AndroidExtensionsBase).record_loading

val Activity.rl_abnormal_layout: LinearLayout
  get() = (this as AndroidExtensionsBase).rl_abnormal_layout

val Activity.select_area_switch: CheckBox
  get() = (this as AndroidExtensionsBase).select_area_switch

val Activity.select_view: SelectAreaView
  get() = (this as AndroidExtensionsBase).select_view

val Activity.sub_title_red_point: ImageView
  get() = (this as AndroidExtensionsBase).sub_title_red_point

val Activity.sw_sleep: SwitchCompat
  get() = (this as AndroidExtensionsBase).sw_sleep

/**
 * Every public property is a get-only val. Assigning to it does not compile, so replacing a view
 * must happen in the layout or view hierarchy, not through these accessors.
 */
val Activity.tab_btn_layout: LinearLayout
  get() = (this as AndroidExtensionsBase).tab_btn_layout

val Activity.tv_abnormal: TextView
  get() = (this as AndroidExtensionsBase).tv_abnormal

val Activity.tv_btn: TextView
  get() = (this as AndroidExtensionsBase).tv_btn

val Activity.tv_debug_info: TextView
  get() = (this as AndroidExtensionsBase).tv_debug_info

val Activity.tv_double_speed: TextView
  get() = (this as AndroidExtensionsBase).tv_double_speed

val Activity.tv_level1: TextView
  get() = (this as AndroidExtensionsBase).tv_level1

val Activity.tv_level2: TextView
  get() = (this as AndroidExtensionsBase).tv_level2

val Activity.tv_level3: TextView
  get() = (this as AndroidExtensionsBase).tv_level3

val Activity.tv_level4: TextView
  get() = (this as AndroidExtensionsBase).tv_level4

val Activity.tv_network_speed: TextView
  get() = (this as AndroidExtensionsBase).tv_network_speed

val Activity.tv_not_wifi_hint: TextView
  get() = (this as AndroidExtensionsBase).tv_not_wifi_hint

val Activity.tv_playback_indicator: TextView
  get() = (this as AndroidExtensionsBase).tv_playback_indicator

val Activity.tv_playback_indicator_on_top: TextView
  get() = (this as AndroidExtensionsBase).tv_playback_indicator_on_top

val Activity.tv_pointer: TextView
  get() = (this as AndroidExtensionsBase).tv_pointer

val Activity.tv_pointer2: TextView
  get() = (this as AndroidExtensionsBase).tv_pointer2

val Activity.tv_privacy_hint: TextView
  get() = (this as AndroidExtensionsBase).tv_privacy_hint

val Activity.tv_private_protect: TextView
  get() = (this as AndroidExtensionsBase).tv_private_protect

val Activity.tv_record_move_time: TextView
  get() = (this as AndroidExtensionsBase).tv_record_move_time

val Activity.tv_record_time: TextView
  get() = (this as AndroidExtensionsBase).tv_record_time

val Activity.tv_record_time_on_top: TextView
  get() = (this as AndroidExtensionsBase).tv_record_time_on_top

val Activity.tv_signal_solution: TextView
  get() = (this as AndroidExtensionsBase).tv_signal_solution

val Activity.tv_signal_tip: TextView
  get() = (this as AndroidExtensionsBase).tv_signal_tip

/**
 * The public getters repeat the private ones one to one in the same name order. Adding a view
 * means adding one private property and one public property for each receiver type that needs it.
 */
val Activity.tv_speed_normal: TextView
  get() = (this as AndroidExtensionsBase).tv_speed_normal

val Activity.tv_speed_x16: TextView
  get() = (this as AndroidExtensionsBase).tv_speed_x16

val Activity.tv_speed_x2: TextView
  get() = (this as AndroidExtensionsBase).tv_speed_x2

val Activity.tv_speed_x4: TextView
  get() = (this as AndroidExtensionsBase).tv_speed_x4

val Activity.tv_speed_x8: TextView
  get() = (this as AndroidExtensionsBase).tv_speed_x8

val Activity.tv_thread_tip: TextView
  get() = (this as AndroidExtensionsBase).tv_thread_tip

val Activity.tv_thumbnail: TextView
  get() = (this as AndroidExtensionsBase).tv_thumbnail

val Activity.tv_video_hd: TextView
  get() = (this as AndroidExtensionsBase).tv_video_hd

val Activity.tv_view_tips_toast: TextView
  get() = (this as AndroidExtensionsBase).tv_view_tips_toast

val Activity.tv_zoom: TextView
  get() = (this as AndroidExtensionsBase).tv_zoom

val Activity.zoomDisplay: ZoomDisplayView
  get() = (this as AndroidExtensionsBase).zoomDisplay

val Activity.zoomValueTextView: TextView
  get() = (this as AndroidExtensionsBase).zoomValueTextView

/**
 * The last Activity accessor. Every view above is reachable from an Activity through one of these
 * forwarding properties.
 */
val Activity.zoom_wheel: ZoomWheelView
  get() = (this as AndroidExtensionsBase).zoom_wheel

/**
 * Fragment here is androidx.fragment.app.Fragment, so platform android.app.Fragment subclasses do
 * not get these properties. The cast again picks the private AndroidExtensionsBase property and
 * avoids recursing into this getter.
 */
val Fragment.black_view: View
  get() = (this as AndroidExtensionsBase).black_view

/**
 * The fragment object itself, not its hosting Activity, is passed on to findViewByIdCached.
 * Calling `fragment.cell_arrow_right` from Activity code therefore resolves the id for the
 * fragment.
 */
val Fragment.cell_arrow_right: ImageView
  get() = (this as AndroidExtensionsBase).cell_arrow_right

val Fragment.cl_flow_subtitle: Flow
  get() = (this as AndroidExtensionsBase).cl_flow_subtitle

val Fragment.cl_pwd_input_layout: CameraPasswordLayout
  get() = (this as AndroidExtensionsBase).cl_pwd_input_layout

val Fragment.divide_record_time_and_playback: View
  get() = (this as AndroidExtensionsBase).divide_record_time_and_playback

val Fragment.divide_record_time_and_playback_on_top: View
  get() = (this as AndroidExtensionsBase).divide_record_time_and_playback_on_top

val Fragment.fixed_layout: CustomConstraintLayout
  get() = (this as AndroidExtensionsBase).fixed_layout

val Fragment.fl_components: FrameLayout
  get() = (this as AndroidExtensionsBase).fl_components

val Fragment.fl_double_speed: FrameLayout
  get() = (this as AndroidExtensionsBase).fl_double_speed

val Fragment.fl_fragments_container: FrameLayout
  get() = (this as AndroidExtensionsBase).fl_fragments_container

val Fragment.fl_input_pwd: FrameLayout
  get() = (this as AndroidExtensionsBase).fl_input_pwd

/**
 * Same-named Activity and Fragment properties differ only by receiver type. The static type at the
 * call site decides which one Kotlin binds, for example the Fragment version for a variable typed
 * as Fragment.
 */
val Fragment.fl_landscape_voice_change_layout: FrameLayout
  get() = (this as AndroidExtensionsBase).fl_landscape_voice_change_layout

val Fragment.fl_record_move_time: FrameLayout
  get() = (this as AndroidExtensionsBase).fl_record_move_time

val Fragment.fl_time_widget: DetectTouchFrameLayout
  get() = (this as AndroidExtensionsBase).fl_time_widget

val Fragment.fl_video_resolution: FrameLayout
  get() = (this as AndroidExtensionsBase).fl_video_resolution

val Fragment.float_on_video_controller: FrameLayout
  get() = (this as AndroidExtensionsBase).float_on_video_controller

val Fragment.guide_bar: ImageView
  get() = (this as AndroidExtensionsBase).guide_bar

val Fragment.guide_bottom: FrameLayout
  get() = (this as AndroidExtensionsBase).guide_bottom

val Fragment.guide_top: FrameLayout
  get() = (this as AndroidExtensionsBase).guide_top

val Fragment.iv_abnormal_icon: ImageView
  get() = (this as AndroidExtensionsBase).iv_abnormal_icon

val Fragment.iv_close: ImageView
  get() = (this as AndroidExtensionsBase).iv_close

val Fragment.iv_float: ImageView
  get() = (this as AndroidExtensionsBase).iv_float

val Fragment.iv_fullscreen: ImageView
  get() = (this as AndroidExtensionsBase).iv_fullscreen

val Fragment.iv_gesture_guide_view: ImageView
  get() = (this as AndroidExtensionsBase).iv_gesture_guide_view

val Fragment.iv_mode: ImageView
  get() = (this as AndroidExtensionsBase).iv_mode

val Fragment.iv_more: ImageView
  get() = (this as AndroidExtensionsBase).iv_more

val Fragment.iv_record_time_point: ImageView
  get() = (this as AndroidExtensionsBase).iv_record_time_point

val Fragment.iv_record_time_point_on_top: ShapeImageView
  get() = (this as AndroidExtensionsBase).iv_record_time_point_on_top

val Fragment.iv_save_mode: ImageView
  get() = (this as AndroidExtensionsBase).iv_save_mode

val Fragment.iv_thread_alert: ImageView
  get() = (this as AndroidExtensionsBase).iv_thread_alert

val Fragment.iv_thread_close: ImageView
  get() = (this as AndroidExtensionsBase).iv_thread_close

val Fragment.iv_thumbnail: ImageView
  get() = (this as AndroidExtensionsBase).iv_thumbnail

val Fragment.iv_vol: ImageView
  get() = (this as AndroidExtensionsBase).iv_vol

val Fragment.landscape_iv_vol: ImageView
  get() = (this as AndroidExtensionsBase).landscape_iv_vol

/**
 * Like the Activity side, a Fragment that is not an AndroidExtensionsBase fails with
 * ClassCastException on first access to any of these properties, not when the fragment is created.
 */
val Fragment.landscape_lly_function_list: CameraPlayerControllerView
  get() = (this as AndroidExtensionsBase).landscape_lly_function_list

val Fragment.landscape_nav_return: ImageView
  get() = (this as AndroidExtensionsBase).landscape_nav_return

val Fragment.landscape_preset_position_list: ImageView
  get() = (this as AndroidExtensionsBase).landscape_preset_position_list

val Fragment.landscape_ptz_round_menu: PtzRoundControlView
  get() = (this as AndroidExtensionsBase).landscape_ptz_round_menu

val Fragment.landscape_top_control: DetectTouchFrameLayout
  get() = (this as AndroidExtensionsBase).landscape_top_control

val Fragment.landscape_tv_double_speed: TextView
  get() = (this as AndroidExtensionsBase).landscape_tv_double_speed

val Fragment.landscape_tv_network_speed: TextView
  get() = (this as AndroidExtensionsBase).landscape_tv_network_speed

val Fragment.landscape_tv_video_hd: TextView
  get() = (this as AndroidExtensionsBase).landscape_tv_video_hd

val Fragment.layout_surface_view_contain: FrameLayout
  get() = (this as AndroidExtensionsBase).layout_surface_view_contain

val Fragment.layout_video: ConstraintLayout
  get() = (this as AndroidExtensionsBase).layout_video

val Fragment.layout_video_out: DetectTouchFrameLayout
  get() = (this as AndroidExtensionsBase).layout_video_out

val Fragment.llZoom: ConstraintLayout
  get() = (this as AndroidExtensionsBase).llZoom

val Fragment.ll_guide_gesture: LinearLayout
  get() = (this as AndroidExtensionsBase).ll_guide_gesture

val Fragment.ll_signal_tip: LinearLayout
  get() = (this as AndroidExtensionsBase).ll_signal_tip

val Fragment.ll_sw: LinearLayout
  get() = (this as AndroidExtensionsBase).ll_sw

val Fragment.ll_thread_tip: LinearLayout
  get() = (this as AndroidExtensionsBase).ll_thread_tip

val Fragment.ll_toolbar_right: LinearLayout
  get() = (this as AndroidExtensionsBase).ll_toolbar_right

val Fragment.lly_record_time: LinearLayout
  get() = (this as AndroidExtensionsBase).lly_record_time

val Fragment.lly_record_time_and_playback: LinearLayout
  get() = (this as AndroidExtensionsBase).lly_record_time_and_playback

val Fragment.lly_record_time_and_playback_in_top_control: LinearLayout
  get() = (this as AndroidExtensionsBase).lly_record_time_and_playback_in_top_control

val Fragment.lly_record_time_on_top: ShapeLinearLayout
  get() = (this as AndroidExtensionsBase).lly_record_time_on_top

val Fragment.lly_thumbnail: LinearLayout
  get() = (this as AndroidExtensionsBase).lly_thumbnail

val Fragment.other_fragments_container: FrameLayout
  get() = (this as AndroidExtensionsBase).other_fragments_container

/**
 * Both controller accessors are available on Fragment too, with the same
 * CameraPlayerControllerView type as on Activity. Fragment code can share helpers written against
 * that type.
 */
val Fragment.portrait_bottom_layout_controller: CameraPlayerControllerView
  get() = (this as AndroidExtensionsBase).portrait_bottom_layout_controller

val Fragment.portrait_top_control: DetectTouchFrameLayout
  get() = (this as AndroidExtensionsBase).portrait_top_control

val Fragment.public_appbar: AppBarLayout
  get() = (this as AndroidExtensionsBase).public_appbar

val Fragment.public_nav: ImageView
  get() = (this as AndroidExtensionsBase).public_nav

val Fragment.public_toolbar: Toolbar
  get() = (this as AndroidExtensionsBase).public_toolbar

val Fragment.public_toolbar_back: FrameLayout
  get() = (this as AndroidExtensionsBase).public_toolbar_back

val Fragment.public_toolbar_subtitle_battery: TextView
  get() = (this as AndroidExtensionsBase).public_toolbar_subtitle_battery

val Fragment.public_toolbar_subtitle_battery_icon: ImageView
  get() = (this as AndroidExtensionsBase).public_toolbar_subtitle_battery_icon

val Fragment.public_toolbar_subtitle_signal: TextView
  get() = (this as AndroidExtensionsBase).public_toolbar_subtitle_signal

val Fragment.public_toolbar_subtitle_signal_icon: ImageView
  get() = (this as AndroidExtensionsBase).public_toolbar_subtitle_signal_icon

val Fragment.public_toolbar_title: TextView
  get() = (this as AndroidExtensionsBase).public_toolbar_title

val Fragment.record_loading: ProgressBar
  get() = (this as AndroidExtensionsBase).record_loading

val Fragment.rl_abnormal_layout: LinearLayout
  get() = (this as AndroidExtensionsBase).rl_abnormal_layout

val Fragment.select_area_switch: CheckBox
  get() = (this as AndroidExtensionsBase).select_area_switch

val Fragment.select_view: SelectAreaView
  get() = (this as AndroidExtensionsBase).select_view

val Fragment.sub_title_red_point: ImageView
  get() = (this as AndroidExtensionsBase).sub_title_red_point

val Fragment.sw_sleep: SwitchCompat
  get() = (this as AndroidExtensionsBase).sw_sleep

val Fragment.tab_btn_layout: LinearLayout
  get() = (this as AndroidExtensionsBase).tab_btn_layout

val Fragment.tv_abnormal: TextView
  get() = (this as AndroidExtensionsBase).tv_abnormal

val Fragment.tv_btn: TextView
  get() = (this as AndroidExtensionsBase).tv_btn

val Fragment.tv_debug_info: TextView
  get() = (this as AndroidExtensionsBase).tv_debug_info

val Fragment.tv_double_speed: TextView
  get() = (this as AndroidExtensionsBase).tv_double_speed

val Fragment.tv_level1: TextView
  get() = (this as AndroidExtensionsBase).tv_level1

val Fragment.tv_level2: TextView
  get() = (this as AndroidExtensionsBase).tv_level2

val Fragment.tv_level3: TextView
  get() = (this as AndroidExtensionsBase).tv_level3

val Fragment.tv_level4: TextView
  get() = (this as AndroidExtensionsBase).tv_level4

/**
 * Each access repeats the cast and the findViewByIdCached call. Code that touches the same view
 * many times in a row can read the property once into a local.
 */
val Fragment.tv_network_speed: TextView
  get() = (this as AndroidExtensionsBase).tv_network_speed

val Fragment.tv_not_wifi_hint: TextView
  get() = (this as AndroidExtensionsBase).tv_not_wifi_hint

val Fragment.tv_playback_indicator: TextView
  get() = (this as AndroidExtensionsBase).tv_playback_indicator

val Fragment.tv_playback_indicator_on_top: TextView
  get() = (this as AndroidExtensionsBase).tv_playback_indicator_on_top

val Fragment.tv_pointer: TextView
  get() = (this as AndroidExtensionsBase).tv_pointer

val Fragment.tv_pointer2: TextView
  get() = (this as AndroidExtensionsBase).tv_pointer2

val Fragment.tv_privacy_hint: TextView
  get() = (this as AndroidExtensionsBase).tv_privacy_hint

val Fragment.tv_private_protect: TextView
  get() = (this as AndroidExtensionsBase).tv_private_protect

val Fragment.tv_record_move_time: TextView
  get() = (this as AndroidExtensionsBase).tv_record_move_time

val Fragment.tv_record_time: TextView
  get() = (this as AndroidExtensionsBase).tv_record_time

val Fragment.tv_record_time_on_top: TextView
  get() = (this as AndroidExtensionsBase).tv_record_time_on_top

val Fragment.tv_signal_solution: TextView
  get() = (this as AndroidExtensionsBase).tv_signal_solution

val Fragment.tv_signal_tip: TextView
  get() = (this as AndroidExtensionsBase).tv_signal_tip

val Fragment.tv_speed_normal: TextView
  get() = (this as AndroidExtensionsBase).tv_speed_normal

val Fragment.tv_speed_x16: TextView
  get() = (this as AndroidExtensionsBase).tv_speed_x16

val Fragment.tv_speed_x2: TextView
  get() = (this as AndroidExtensionsBase).tv_speed_x2

val Fragment.tv_speed_x4: TextView
  get() = (this as AndroidExtensionsBase).tv_speed_x4

val Fragment.tv_speed_x8: TextView
  get() = (this as AndroidExtensionsBase).tv_speed_x8

val Fragment.tv_thread_tip: TextView
  get() = (this as AndroidExtensionsBase).tv_thread_tip

val Fragment.tv_thumbnail: TextView
  get() = (this as AndroidExtensionsBase).tv_thumbnail

val Fragment.tv_video_hd: TextView
  get() = (this as AndroidExtensionsBase).tv_video_hd

val Fragment.tv_view_tips_toast: TextView
  get() = (this as AndroidExtensionsBase).tv_view_tips_toast

val Fragment.tv_zoom: TextView
  get() = (this as AndroidExtensionsBase).tv_zoom

val Fragment.zoomDisplay: ZoomDisplayView
  get() = (this as AndroidExtensionsBase).zoomDisplay

val Fragment.zoomValueTextView: TextView
  get() = (this as AndroidExtensionsBase).zoomValueTextView

/**
 * The last Fragment accessor; its lookup passes the ZoomWheelView class.
 */
val Fragment.zoom_wheel: ZoomWheelView
  get() = (this as AndroidExtensionsBase).zoom_wheel
