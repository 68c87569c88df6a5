/*
 * Gives Activity and Fragment receivers typed access to this layout's widgets. Each public
 * property casts the receiver to AndroidExtensionsBase and reads a private property of the same
 * name. Those private properties do the lookup through findViewByIdCached, passing the receiver,
 * the id and the expected class. Because of the cast, these properties work only on Activity or
 * Fragment instances that also implement AndroidExtensionsBase, and any other receiver throws
 * ClassCastException when read. This layout exposes fewer ids than the
 * lm_camera_fragment_compound_playback view file: it has no anchor_ views, btn_files, iv_red_dot
 * or center_control_group.
 */
package kotlinx.android.synthetic.main.lm_camera_fragment_compound_playback_land

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton

import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R

/**
 * Private, so only the Activity and Fragment properties below reach it. As with every entry here,
 * the id and class pair must match the layout's widget.
 */
private  val AndroidExtensionsBase.btn_calendar: Button
    get() = findViewByIdCached(this, R.id.btn_calendar, Button::class.java)

private  val AndroidExtensionsBase.btn_filter: ImageButton
    get() = findViewByIdCached(this, R.id.btn_filter, ImageButton::class.java)

private  val AndroidExtensionsBase.btn_style: ImageButton
    get() = findViewByIdCached(this, R.id.btn_style, ImageButton::class.java)

private  val AndroidExtensionsBase.btn_switch_source: ImageButton
    get() = findViewByIdCached(this, R.id.btn_switch_source, ImageButton::class.java)

private  val AndroidExtensionsBase.center_control: ConstraintLayout
    get() = findViewByIdCached(this, R.id.center_control, ConstraintLayout::class.java)

private  val AndroidExtensionsBase.divider_line: View
    get() = findViewByIdCached(this, R.id.divider_line, View::class.java)

private  val AndroidExtensionsBase.fl_container_bottom: FrameLayout
    get() = findViewByIdCached(this, R.id.fl_container_bottom, FrameLayout::class.java)

private  val AndroidExtensionsBase.fl_container_top: FrameLayout
    get() = findViewByIdCached(this, R.id.fl_container_top, FrameLayout::class.java)

private  val AndroidExtensionsBase.lm_camera_barrier_bottom: Barrier
    get() = findViewByIdCached(this, R.id.lm_camera_barrier_bottom, Barrier::class.java)

/**
 * Inside the getter the cast makes the static receiver AndroidExtensionsBase, so the name resolves
 * to the private property above instead of calling this Activity property again.
 */
public val Activity.btn_calendar: Button
    get() = (this as AndroidExtensionsBase).btn_calendar

public val Activity.btn_filter: ImageButton
    get() = (this as AndroidExtensionsBase).btn_filter

public val Activity.btn_style: ImageButton
    get() = (this as AndroidExtensionsBase).btn_style

public val Activity.btn_switch_source: ImageButton
    get() = (this as AndroidExtensionsBase).btn_switch_source

public val Activity.center_control: ConstraintLayout
    get() = (this as AndroidExtensionsBase).center_control

public val Activity.divider_line: View
    get() = (this as AndroidExtensionsBase).divider_line

public val Activity.fl_container_bottom: FrameLayout
    get() = (this as AndroidExtensionsBase).fl_container_bottom

public val Activity.fl_container_top: FrameLayout
    get() = (this as AndroidExtensionsBase).fl_container_top

public val Activity.lm_camera_barrier_bottom: Barrier
    get() = (this as AndroidExtensionsBase).lm_camera_barrier_bottom

/**
 * Uses the same delegation as the Activity properties. A Fragment that does not implement
 * AndroidExtensionsBase fails with ClassCastException at the cast, before any lookup runs.
 */
public val Fragment.btn_calendar: Button
    get() = (this as AndroidExtensionsBase).btn_calendar

public val Fragment.btn_filter: ImageButton
    get() = (this as AndroidExtensionsBase).btn_filter

public val Fragment.btn_style: ImageButton
    get() = (this as AndroidExtensionsBase).btn_style

public val Fragment.btn_switch_source: ImageButton
    get() = (this as AndroidExtensionsBase).btn_switch_source

public val Fragment.center_control: ConstraintLayout
    get() = (this as AndroidExtensionsBase).center_control

public val Fragment.divider_line: View
    get() = (this as AndroidExtensionsBase).divider_line

public val Fragment.fl_container_bottom: FrameLayout
    get() = (this as AndroidExtensionsBase).fl_container_bottom

public val Fragment.fl_container_top: FrameLayout
    get() = (this as AndroidExtensionsBase).fl_container_top

public val Fragment.lm_camera_barrier_bottom: Barrier
    get() = (this as AndroidExtensionsBase).lm_camera_barrier_bottom
