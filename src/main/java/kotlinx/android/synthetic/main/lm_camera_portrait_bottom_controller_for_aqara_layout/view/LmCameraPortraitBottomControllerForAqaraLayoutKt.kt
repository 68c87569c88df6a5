/*
 * Exposes the same eight ids of the portrait bottom controller layout as extension properties on
 * any View. Code that holds an inflated view, rather than an Activity or Fragment, can look them
 * up starting from that View.
 */
package kotlinx.android.synthetic.main.lm_camera_portrait_bottom_controller_for_aqara_layout.view

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.R

/**
 * Each getter hands its receiver View to KaceViewUtils.findViewById as the search root without a
 * cast, so any View can be the receiver.
 */
val View.fl_bottom_frame: FrameLayout
  get() = KaceViewUtils.findViewById(this, R.id.fl_bottom_frame, FrameLayout::class.java)

val View.iv_all_cameras: ImageView
  get() = KaceViewUtils.findViewById(this, R.id.iv_all_cameras, ImageView::class.java)

val View.iv_record_videos: ImageView
  get() = KaceViewUtils.findViewById(this, R.id.iv_record_videos, ImageView::class.java)

val View.iv_video_pause: ImageView
  get() = KaceViewUtils.findViewById(this, R.id.iv_video_pause, ImageView::class.java)

val View.iv_video_screenshot: ImageView
  get() = KaceViewUtils.findViewById(this, R.id.iv_video_screenshot, ImageView::class.java)

val View.iv_video_switch: ImageView
  get() = KaceViewUtils.findViewById(this, R.id.iv_video_switch, ImageView::class.java)

val View.iv_voice_call: ImageView
  get() = KaceViewUtils.findViewById(this, R.id.iv_voice_call, ImageView::class.java)

val View.root_layout: ConstraintLayout
  get() = KaceViewUtils.findViewById(this, R.id.root_layout, ConstraintLayout::class.java)
