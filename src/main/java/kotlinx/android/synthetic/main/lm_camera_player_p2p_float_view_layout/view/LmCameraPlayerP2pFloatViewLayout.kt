/*
 * Lets code holding a View of the P2P float view layout read its eight widgets as extension
 * properties. Each one passes the receiver, an id from the camera module's R and the expected
 * class to KaceViewUtils.findViewById.
 */
package kotlinx.android.synthetic.main.lm_camera_player_p2p_float_view_layout.view

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.R

/**
 * These are the View-receiver forms of the parent package's getters, and they need no
 * AndroidExtensionsBase cast. Since the property has no backing field, each read calls
 * KaceViewUtils.findViewById again.
 */
val View.close_btn: ImageView get() = KaceViewUtils.findViewById(this, com.drabevan.module.camera.R.id.close_btn, ImageView::class.java)

val View.go_back_detail: ImageView get() = KaceViewUtils.findViewById(this, com.drabevan.module.camera.R.id.go_back_detail, ImageView::class.java)

val View.iv_last_image: ImageView get() = KaceViewUtils.findViewById(this, com.drabevan.module.camera.R.id.iv_last_image, ImageView::class.java)

val View.stop_play_btn: ImageView get() = KaceViewUtils.findViewById(this, com.drabevan.module.camera.R.id.stop_play_btn, ImageView::class.java)

/**
 * top_control and video_container return FrameLayout, so the layout must declare these two ids as
 * FrameLayout to match the class passed here.
 */
val View.top_control: FrameLayout get() = KaceViewUtils.findViewById(this, com.drabevan.module.camera.R.id.top_control, FrameLayout::class.java)

/**
 * tv_error_hint is the only getter in this file that returns a TextView.
 */
val View.tv_error_hint: TextView get() = KaceViewUtils.findViewById(this, com.drabevan.module.camera.R.id.tv_error_hint, TextView::class.java)

val View.video_container: FrameLayout get() = KaceViewUtils.findViewById(this, com.drabevan.module.camera.R.id.video_container, FrameLayout::class.java)

val View.voice_btn: ImageView get() = KaceViewUtils.findViewById(this, com.drabevan.module.camera.R.id.voice_btn, ImageView::class.java)
