/*
 * Declares View extension properties for this layout's widget ids, and each read calls
 * KaceViewUtils.findViewById on the receiver without storing the result. The set matches the
 * Activity and Fragment properties for the same layout. The names also repeat those in the
 * lm_camera_fragment_compound_playback view package, so a file that imports both packages with
 * wildcards gets ambiguous references and must import by name.
 */
package kotlinx.android.synthetic.main.lm_camera_fragment_compound_playback_land.view

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton

import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout

import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.R

public val View.btn_calendar: Button
    get() = KaceViewUtils.findViewById(this, R.id.btn_calendar, Button::class.java)

public val View.btn_filter: ImageButton
    get() = KaceViewUtils.findViewById(this, R.id.btn_filter, ImageButton::class.java)

public val View.btn_style: ImageButton
    get() = KaceViewUtils.findViewById(this, R.id.btn_style, ImageButton::class.java)

public val View.btn_switch_source: ImageButton
    get() = KaceViewUtils.findViewById(this, R.id.btn_switch_source, ImageButton::class.java)

public val View.center_control: ConstraintLayout
    get() = KaceViewUtils.findViewById(this, R.id.center_control, ConstraintLayout::class.java)

public val View.divider_line: View
    get() = KaceViewUtils.findViewById(this, R.id.divider_line, View::class.java)

public val View.fl_container_bottom: FrameLayout
    get() = KaceViewUtils.findViewById(this, R.id.fl_container_bottom, FrameLayout::class.java)

public val View.fl_container_top: FrameLayout
    get() = KaceViewUtils.findViewById(this, R.id.fl_container_top, FrameLayout::class.java)

public val View.lm_camera_barrier_bottom: Barrier
    get() = KaceViewUtils.findViewById(this, R.id.lm_camera_barrier_bottom, Barrier::class.java)
