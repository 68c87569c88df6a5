/*
 * Gives activities and fragments typed properties for sixteen ids of the compound playback layout,
 * built the same way as the more-setting accessors. A public Activity or Fragment getter casts its
 * receiver to AndroidExtensionsBase and reads a private inline extension, which calls
 * findViewByIdCached with the receiver, the id and a class. Besides plain views, buttons and
 * frames, the set includes a ConstraintLayout and two ConstraintLayout helpers, a Group and a
 * Barrier.
 */
package kotlinx.android.synthetic.main.lm_camera_fragment_compound_playback

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R

private inline val AndroidExtensionsBase.btn_switch_source: ImageButton
  get() = findViewByIdCached(this, R.id.btn_switch_source, ImageButton::class.java)

/**
 * Several ids in this set, this one among them, are typed as plain View. A caller that needs a
 * subclass method must cast the result itself.
 */
private inline val AndroidExtensionsBase.anchor_switch_event_btn: View
  get() = findViewByIdCached(this, R.id.anchor_switch_event_btn, View::class.java)

private inline val AndroidExtensionsBase.iv_red_dot: ImageView
  get() = findViewByIdCached(this, R.id.iv_red_dot, ImageView::class.java)

private inline val AndroidExtensionsBase.btn_calendar: Button
  get() = findViewByIdCached(this, R.id.btn_calendar, Button::class.java)

private inline val AndroidExtensionsBase.fl_container_top: FrameLayout
  get() = findViewByIdCached(this, R.id.fl_container_top, FrameLayout::class.java)

/**
 * Group is a ConstraintLayout helper: setting its visibility or elevation applies to every view it
 * references. Toggling this one can therefore hide or show several controls in one call.
 */
private inline val AndroidExtensionsBase.center_control_group: Group
  get() = findViewByIdCached(this, R.id.center_control_group, Group::class.java)

private inline val AndroidExtensionsBase.anchor_video_container: View
  get() = findViewByIdCached(this, R.id.anchor_video_container, View::class.java)

private inline val AndroidExtensionsBase.anchor_time_line_cursor: View
  get() = findViewByIdCached(this, R.id.anchor_time_line_cursor, View::class.java)

/**
 * Barrier is another ConstraintLayout helper that places itself at the edge of the views it
 * references. Other views are laid out against it; it is not meant to be drawn or clicked.
 */
private inline val AndroidExtensionsBase.lm_camera_barrier_bottom: Barrier
  get() = findViewByIdCached(this, R.id.lm_camera_barrier_bottom, Barrier::class.java)

private inline val AndroidExtensionsBase.btn_style: ImageButton
  get() = findViewByIdCached(this, R.id.btn_style, ImageButton::class.java)

private inline val AndroidExtensionsBase.btn_files: ImageButton
  get() = findViewByIdCached(this, R.id.btn_files, ImageButton::class.java)

private inline val AndroidExtensionsBase.fl_container_bottom: FrameLayout
  get() = findViewByIdCached(this, R.id.fl_container_bottom, FrameLayout::class.java)

/**
 * This is a ConstraintLayout, the kind of parent that Group and Barrier helpers work inside. Which
 * helpers belong to it is set by the layout, not by this accessor.
 */
private inline val AndroidExtensionsBase.center_control: ConstraintLayout
  get() = findViewByIdCached(this, R.id.center_control, ConstraintLayout::class.java)

private inline val AndroidExtensionsBase.anchor_close: View
  get() = findViewByIdCached(this, R.id.anchor_close, View::class.java)

private inline val AndroidExtensionsBase.btn_filter: ImageButton
  get() = findViewByIdCached(this, R.id.btn_filter, ImageButton::class.java)

private inline val AndroidExtensionsBase.divider_line: View
  get() = findViewByIdCached(this, R.id.divider_line, View::class.java)

/**
 * Every Activity getter from here down throws ClassCastException if the activity does not
 * implement AndroidExtensionsBase. The cast also makes the name resolve to the private extension
 * of the same name instead of recursing into this getter.
 */
public val Activity.btn_switch_source: ImageButton
  get() = (this as AndroidExtensionsBase).btn_switch_source

public val Activity.anchor_switch_event_btn: View
  get() = (this as AndroidExtensionsBase).anchor_switch_event_btn

public val Activity.iv_red_dot: ImageView
  get() = (this as AndroidExtensionsBase).iv_red_dot

public val Activity.btn_calendar: Button
  get() = (this as AndroidExtensionsBase).btn_calendar

public val Activity.fl_container_top: FrameLayout
  get() = (this as AndroidExtensionsBase).fl_container_top

public val Activity.center_control_group: Group
  get() = (this as AndroidExtensionsBase).center_control_group

public val Activity.anchor_video_container: View
  get() = (this as AndroidExtensionsBase).anchor_video_container

public val Activity.anchor_time_line_cursor: View
  get() = (this as AndroidExtensionsBase).anchor_time_line_cursor

public val Activity.lm_camera_barrier_bottom: Barrier
  get() = (this as AndroidExtensionsBase).lm_camera_barrier_bottom

public val Activity.btn_style: ImageButton
  get() = (this as AndroidExtensionsBase).btn_style

public val Activity.btn_files: ImageButton
  get() = (this as AndroidExtensionsBase).btn_files

public val Activity.fl_container_bottom: FrameLayout
  get() = (this as AndroidExtensionsBase).fl_container_bottom

public val Activity.center_control: ConstraintLayout
  get() = (this as AndroidExtensionsBase).center_control

public val Activity.anchor_close: View
  get() = (this as AndroidExtensionsBase).anchor_close

public val Activity.btn_filter: ImageButton
  get() = (this as AndroidExtensionsBase).btn_filter

public val Activity.divider_line: View
  get() = (this as AndroidExtensionsBase).divider_line

/**
 * The Fragment getters repeat the Activity list one for one under the same cast rule. Adding an id
 * therefore means adding a private extension plus both an Activity and a Fragment wrapper.
 */
public val Fragment.btn_switch_source: ImageButton
  get() = (this as AndroidExtensionsBase).btn_switch_source

public val Fragment.anchor_switch_event_btn: View
  get() = (this as AndroidExtensionsBase).anchor_switch_event_btn

public val Fragment.iv_red_dot: ImageView
  get() = (this as AndroidExtensionsBase).iv_red_dot

public val Fragment.btn_calendar: Button
  get() = (this as AndroidExtensionsBase).btn_calendar

public val Fragment.fl_container_top: FrameLayout
  get() = (this as AndroidExtensionsBase).fl_container_top

public val Fragment.center_control_group: Group
  get() = (this as AndroidExtensionsBase).center_control_group

public val Fragment.anchor_video_container: View
  get() = (this as AndroidExtensionsBase).anchor_video_container

public val Fragment.anchor_time_line_cursor: View
  get() = (this as AndroidExtensionsBase).anchor_time_line_cursor

public val Fragment.lm_camera_barrier_bottom: Barrier
  get() = (this as AndroidExtensionsBase).lm_camera_barrier_bottom

public val Fragment.btn_style: ImageButton
  get() = (this as AndroidExtensionsBase).btn_style

public val Fragment.btn_files: ImageButton
  get() = (this as AndroidExtensionsBase).btn_files

public val Fragment.fl_container_bottom: FrameLayout
  get() = (this as AndroidExtensionsBase).fl_container_bottom

public val Fragment.center_control: ConstraintLayout
  get() = (this as AndroidExtensionsBase).center_control

public val Fragment.anchor_close: View
  get() = (this as AndroidExtensionsBase).anchor_close

public val Fragment.btn_filter: ImageButton
  get() = (this as AndroidExtensionsBase).btn_filter

public val Fragment.divider_line: View
  get() = (this as AndroidExtensionsBase).divider_line
