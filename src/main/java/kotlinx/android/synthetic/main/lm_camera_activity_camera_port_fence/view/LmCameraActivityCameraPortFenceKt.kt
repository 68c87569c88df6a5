package kotlinx.android.synthetic.main.lm_camera_activity_camera_port_fence.view

import android.view.View

/**
 * The ids and types are identical to the camera_fence view file. Only the imported package decides
 * which of these same-named properties a caller gets.
 */
val View.iv_gesture_guide_view: android.widget.ImageView
    get() = com.cytavel.kace.KaceViewUtils.findViewById(this, 2131428386, android.widget.ImageView::class.java)

val View.ll_guide_gesture: androidx.constraintlayout.widget.ConstraintLayout
    get() = com.cytavel.kace.KaceViewUtils.findViewById(this, 2131428825, androidx.constraintlayout.widget.ConstraintLayout::class.java)

val View.draggable_line_view: com.drabevan.module.camera.setting.fence.DraggableLineView
    get() = com.cytavel.kace.KaceViewUtils.findViewById(this, 2131427910, com.drabevan.module.camera.setting.fence.DraggableLineView::class.java)

val View.fullscreen_content_controls: androidx.constraintlayout.widget.ConstraintLayout
    get() = com.cytavel.kace.KaceViewUtils.findViewById(this, 2131428083, androidx.constraintlayout.widget.ConstraintLayout::class.java)

val View.framelayout: android.widget.FrameLayout
    get() = com.cytavel.kace.KaceViewUtils.findViewById(this, 2131428079, android.widget.FrameLayout::class.java)

val View.ivExit: android.widget.ImageView
    get() = com.cytavel.kace.KaceViewUtils.findViewById(this, 2131428259, android.widget.ImageView::class.java)

val View.ivRefesh: android.widget.ImageView
    get() = com.cytavel.kace.KaceViewUtils.findViewById(this, 2131428271, android.widget.ImageView::class.java)

val View.ivSubmit: android.widget.ImageView
    get() = com.cytavel.kace.KaceViewUtils.findViewById(this, 2131428274, android.widget.ImageView::class.java)

/**
 * The lookup starts from this view, so it only finds views in the subtree under it.
 */
val View.card_view: com.drabevan.module.camera.VideoCardView
    get() = com.cytavel.kace.KaceViewUtils.findViewById(this, 2131427625, com.drabevan.module.camera.VideoCardView::class.java)
