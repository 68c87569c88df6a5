/*
 * Gives any View the same nine typed child properties that the camera_fence view package declares,
 * with identical ids and types, here for the port fence layout. On every read, each getter hands
 * the receiver, the id and the class token to KaceViewUtils.findViewById, since extension
 * properties store nothing.
 */
package kotlinx.android.synthetic.main.lm_camera_activity_camera_port_fence.view

import android.view.View
import com.drabevan.module.camera.R

/**
 * The ids come from the single camera module R class, so both layout packages share these
 * constants. Importing this package and the camera_fence view package into one file would make
 * calls to these property names ambiguous.
 */
val View.iv_gesture_guide_view: android.widget.ImageView
    get() = com.cytavel.kace.KaceViewUtils.findViewById(this, R.id.iv_gesture_guide_view, android.widget.ImageView::class.java)

val View.ll_guide_gesture: androidx.constraintlayout.widget.ConstraintLayout
    get() = com.cytavel.kace.KaceViewUtils.findViewById(this, R.id.ll_guide_gesture, androidx.constraintlayout.widget.ConstraintLayout::class.java)

val View.draggable_line_view: com.drabevan.module.camera.setting.fence.DraggableLineView
    get() = com.cytavel.kace.KaceViewUtils.findViewById(this, R.id.draggable_line_view, com.drabevan.module.camera.setting.fence.DraggableLineView::class.java)

val View.fullscreen_content_controls: androidx.constraintlayout.widget.ConstraintLayout
    get() = com.cytavel.kace.KaceViewUtils.findViewById(this, R.id.fullscreen_content_controls, androidx.constraintlayout.widget.ConstraintLayout::class.java)

val View.framelayout: android.widget.FrameLayout
    get() = com.cytavel.kace.KaceViewUtils.findViewById(this, R.id.framelayout, android.widget.FrameLayout::class.java)

val View.ivExit: android.widget.ImageView
    get() = com.cytavel.kace.KaceViewUtils.findViewById(this, R.id.ivExit, android.widget.ImageView::class.java)

val View.ivRefesh: android.widget.ImageView
    get() = com.cytavel.kace.KaceViewUtils.findViewById(this, R.id.ivRefesh, android.widget.ImageView::class.java)

val View.ivSubmit: android.widget.ImageView
    get() = com.cytavel.kace.KaceViewUtils.findViewById(this, R.id.ivSubmit, android.widget.ImageView::class.java)

val View.card_view: com.drabevan.module.camera.VideoCardView
    get() = com.cytavel.kace.KaceViewUtils.findViewById(this, R.id.card_view, com.drabevan.module.camera.VideoCardView::class.java)
