/*
 * Defines read-only extension properties on View, one per widget id. Each property finds a child
 * of the receiver through KaceViewUtils.findViewById, passing that id and the expected widget
 * class. Callers read them on an inflated root view, so the receiver must contain the widget, and
 * KaceViewUtils decides what happens when it does not. Most properties are typed as the concrete
 * widget class. The anchor_ entries and divider_line are typed as plain View, so only View members
 * can be reached on them without a cast.
 */
package kotlinx.android.synthetic.main.lm_camera_fragment_compound_playback.view

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView

import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group

import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.R

/**
 * There is no backing field, so every read calls KaceViewUtils.findViewById again with the receiver, the
 * layout id and the expected class. The property type and the class argument must name the same
 * widget type. If the layout changes a widget's type, change both together.
 */
public val View.anchor_close: View
    get() = KaceViewUtils.findViewById(this, R.id.anchor_close, View::class.java)

/**
 * Like the other anchor_ properties, this is typed as plain View, so a caller that needs a widget
 * subtype must cast the result itself.
 */
public val View.anchor_switch_event_btn: View
    get() = KaceViewUtils.findViewById(this, R.id.anchor_switch_event_btn, View::class.java)

public val View.anchor_time_line_cursor: View
    get() = KaceViewUtils.findViewById(this, R.id.anchor_time_line_cursor, View::class.java)

public val View.anchor_video_container: View
    get() = KaceViewUtils.findViewById(this, R.id.anchor_video_container, View::class.java)

/**
 * This is the only Button here; the other btn_ entries are ImageButton. Turning this widget into
 * an ImageButton in the layout means changing both the property type and the class argument.
 */
public val View.btn_calendar: Button
    get() = KaceViewUtils.findViewById(this, R.id.btn_calendar, Button::class.java)

public val View.btn_files: ImageButton
    get() = KaceViewUtils.findViewById(this, R.id.btn_files, ImageButton::class.java)

public val View.btn_filter: ImageButton
    get() = KaceViewUtils.findViewById(this, R.id.btn_filter, ImageButton::class.java)

public val View.btn_style: ImageButton
    get() = KaceViewUtils.findViewById(this, R.id.btn_style, ImageButton::class.java)

public val View.btn_switch_source: ImageButton
    get() = KaceViewUtils.findViewById(this, R.id.btn_switch_source, ImageButton::class.java)

public val View.center_control: ConstraintLayout
    get() = KaceViewUtils.findViewById(this, R.id.center_control, ConstraintLayout::class.java)

/**
 * A ConstraintLayout Group controls the visibility of the views it references rather than holding
 * them as children, so this property does not reach those views.
 */
public val View.center_control_group: Group
    get() = KaceViewUtils.findViewById(this, R.id.center_control_group, Group::class.java)

public val View.divider_line: View
    get() = KaceViewUtils.findViewById(this, R.id.divider_line, View::class.java)

public val View.fl_container_bottom: FrameLayout
    get() = KaceViewUtils.findViewById(this, R.id.fl_container_bottom, FrameLayout::class.java)

public val View.fl_container_top: FrameLayout
    get() = KaceViewUtils.findViewById(this, R.id.fl_container_top, FrameLayout::class.java)

public val View.iv_red_dot: ImageView
    get() = KaceViewUtils.findViewById(this, R.id.iv_red_dot, ImageView::class.java)

/**
 * A Barrier is a ConstraintLayout helper, not a visible widget, yet it is looked up the same way
 * as the others.
 */
public val View.lm_camera_barrier_bottom: Barrier
    get() = KaceViewUtils.findViewById(this, R.id.lm_camera_barrier_bottom, Barrier::class.java)
