/*
 * Exposes the views of one layout as typed extension properties on View, so code holding its
 * inflated root can write root.timeRuler. Each getter passes the receiver, an id from the camera
 * module's R class and a widget class to KaceViewUtils.findViewById, and returns the result as the
 * declared type. Nothing is cached or shared between properties, so they can be read in any order.
 * Because of JvmName, Java calls them as static getters on LmCameraP2pPlaybackBottomFragmentKt,
 * such as getTimeRuler(view).
 */
@file:JvmName("LmCameraP2pPlaybackBottomFragmentKt")

package kotlinx.android.synthetic.main.lm_camera_p2p_playback_bottom_fragment.view

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.drabevan.module.camera.R
import com.hjq.shape.view.ShapeView
import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.widget.scheduletimeruler.ScheduleTimeRulerView

/**
 * No backing field, so every read of these properties calls KaceViewUtils.findViewById again with the
 * receiver, the number and the class. Read once into a local when used repeatedly.
 */
public val View.cl_root_layout: ConstraintLayout
    get() = KaceViewUtils.findViewById(this, R.id.cl_root_layout, ConstraintLayout::class.java)

/**
 * The property type and the class argument must both match the widget in the layout, so changing a
 * view's type means updating both together.
 */
public val View.event_info_layout: ConstraintLayout
    get() = KaceViewUtils.findViewById(this, R.id.event_info_layout, ConstraintLayout::class.java)

/**
 * The top-fragment view package also declares loading_layout and progressBar, so a file importing
 * both packages gets ambiguous names unless one is aliased.
 */
public val View.loading_layout: LinearLayout
    get() = KaceViewUtils.findViewById(this, R.id.loading_layout, LinearLayout::class.java)

public val View.next_btn: ImageView
    get() = KaceViewUtils.findViewById(this, R.id.next_btn, ImageView::class.java)

public val View.pre_btn: ImageView
    get() = KaceViewUtils.findViewById(this, R.id.pre_btn, ImageView::class.java)

public val View.progressBar: ProgressBar
    get() = KaceViewUtils.findViewById(this, R.id.progressBar, ProgressBar::class.java)

public val View.show_info_layout: LinearLayout
    get() = KaceViewUtils.findViewById(this, R.id.show_info_layout, LinearLayout::class.java)

public val View.switch_event_btn: LinearLayout
    get() = KaceViewUtils.findViewById(this, R.id.switch_event_btn, LinearLayout::class.java)

/**
 * This is typed as the module's ScheduleTimeRulerView, so callers can use its members without a
 * cast.
 */
public val View.timeRuler: ScheduleTimeRulerView
    get() = KaceViewUtils.findViewById(this, R.id.timeRuler, ScheduleTimeRulerView::class.java)

public val View.tv_event: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_event, TextView::class.java)

public val View.tv_position_device: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_position_device, TextView::class.java)

public val View.tv_sdcard_tips: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_sdcard_tips, TextView::class.java)

public val View.tv_tips: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_tips, TextView::class.java)

public val View.tv_video_info: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_video_info, TextView::class.java)

public val View.video_info_layout: ConstraintLayout
    get() = KaceViewUtils.findViewById(this, R.id.video_info_layout, ConstraintLayout::class.java)

public val View.video_view_bg: ShapeView
    get() = KaceViewUtils.findViewById(this, R.id.video_view_bg, ShapeView::class.java)

public val View.view_bg: ShapeView
    get() = KaceViewUtils.findViewById(this, R.id.view_bg, ShapeView::class.java)
