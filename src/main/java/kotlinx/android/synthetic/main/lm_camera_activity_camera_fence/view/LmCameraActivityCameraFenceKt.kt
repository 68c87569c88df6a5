package kotlinx.android.synthetic.main.lm_camera_activity_camera_fence.view

import android.view.View

/**
 * Looks up the child under this view by resource id and asks for it as the given class. Every id
 * and type here matches the port_fence files, so changing one means changing all three.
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
 * The requested class must match the view declared in the layout for the requested type to hold.
 */
val View.card_view: com.drabevan.module.camera.VideoCardView
    get() = com.cytavel.kace.KaceViewUtils.findViewById(this, 2131427625, com.drabevan.module.camera.VideoCardView::class.java)
