/*
 * Gives Activity and Fragment receivers the same nine typed view properties as the view packages,
 * keyed by the camera module's R ids. Each public getter casts its receiver to
 * AndroidExtensionsBase and calls findViewByIdCached with the receiver itself, the id and the
 * expected class. The host class must therefore implement that type for any of these reads to
 * work. The private extensions at the end declare the same lookups directly on
 * AndroidExtensionsBase, without a cast, and are visible only inside this file. Nothing is stored
 * here; anything kept between reads belongs to findViewByIdCached.
 */
package kotlinx.android.synthetic.main.lm_camera_activity_camera_port_fence

import android.app.Activity
import androidx.fragment.app.Fragment
import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R

/**
 * The `as` cast throws ClassCastException when the Activity does not implement
 * AndroidExtensionsBase. The Activity is both the receiver of findViewByIdCached and its first
 * argument.
 */
val Activity.iv_gesture_guide_view: android.widget.ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_gesture_guide_view, android.widget.ImageView::class.java)

val Activity.ll_guide_gesture: androidx.constraintlayout.widget.ConstraintLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ll_guide_gesture, androidx.constraintlayout.widget.ConstraintLayout::class.java)

/**
 * The property is typed as the module's own DraggableLineView, so callers reach its members
 * without casting.
 */
val Activity.draggable_line_view: com.drabevan.module.camera.setting.fence.DraggableLineView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.draggable_line_view, com.drabevan.module.camera.setting.fence.DraggableLineView::class.java)

val Activity.fullscreen_content_controls: androidx.constraintlayout.widget.ConstraintLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.fullscreen_content_controls, androidx.constraintlayout.widget.ConstraintLayout::class.java)

val Activity.framelayout: android.widget.FrameLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.framelayout, android.widget.FrameLayout::class.java)

val Activity.ivExit: android.widget.ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ivExit, android.widget.ImageView::class.java)

val Activity.ivRefesh: android.widget.ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ivRefesh, android.widget.ImageView::class.java)

val Activity.ivSubmit: android.widget.ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ivSubmit, android.widget.ImageView::class.java)

/**
 * VideoCardView is a module class, not a framework widget. Renaming or moving it means updating
 * both the declared type and the class token here.
 */
val Activity.card_view: com.drabevan.module.camera.VideoCardView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.card_view, com.drabevan.module.camera.VideoCardView::class.java)

/**
 * The Fragment versions mirror the Activity ones above one for one, with the same ids and types.
 * The cast follows the same rule, so a Fragment that does not implement AndroidExtensionsBase
 * throws on the first read of any of them.
 */
val Fragment.iv_gesture_guide_view: android.widget.ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_gesture_guide_view, android.widget.ImageView::class.java)

val Fragment.ll_guide_gesture: androidx.constraintlayout.widget.ConstraintLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ll_guide_gesture, androidx.constraintlayout.widget.ConstraintLayout::class.java)

val Fragment.draggable_line_view: com.drabevan.module.camera.setting.fence.DraggableLineView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.draggable_line_view, com.drabevan.module.camera.setting.fence.DraggableLineView::class.java)

val Fragment.fullscreen_content_controls: androidx.constraintlayout.widget.ConstraintLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.fullscreen_content_controls, androidx.constraintlayout.widget.ConstraintLayout::class.java)

val Fragment.framelayout: android.widget.FrameLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.framelayout, android.widget.FrameLayout::class.java)

val Fragment.ivExit: android.widget.ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ivExit, android.widget.ImageView::class.java)

val Fragment.ivRefesh: android.widget.ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ivRefesh, android.widget.ImageView::class.java)

val Fragment.ivSubmit: android.widget.ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ivSubmit, android.widget.ImageView::class.java)

val Fragment.card_view: com.drabevan.module.camera.VideoCardView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.card_view, com.drabevan.module.camera.VideoCardView::class.java)

/**
 * This property is private to the file and declared on AndroidExtensionsBase itself, so
 * findViewByIdCached is already in scope and no cast is needed. Callers outside this file see only
 * the Activity and Fragment properties.
 */
private val AndroidExtensionsBase.iv_gesture_guide_view: android.widget.ImageView
    get() = findViewByIdCached(this, R.id.iv_gesture_guide_view, android.widget.ImageView::class.java)

private val AndroidExtensionsBase.ll_guide_gesture: androidx.constraintlayout.widget.ConstraintLayout
    get() = findViewByIdCached(this, R.id.ll_guide_gesture, androidx.constraintlayout.widget.ConstraintLayout::class.java)

private val AndroidExtensionsBase.draggable_line_view: com.drabevan.module.camera.setting.fence.DraggableLineView
    get() = findViewByIdCached(this, R.id.draggable_line_view, com.drabevan.module.camera.setting.fence.DraggableLineView::class.java)

private val AndroidExtensionsBase.fullscreen_content_controls: androidx.constraintlayout.widget.ConstraintLayout
    get() = findViewByIdCached(this, R.id.fullscreen_content_controls, androidx.constraintlayout.widget.ConstraintLayout::class.java)

private val AndroidExtensionsBase.framelayout: android.widget.FrameLayout
    get() = findViewByIdCached(this, R.id.framelayout, android.widget.FrameLayout::class.java)

private val AndroidExtensionsBase.ivExit: android.widget.ImageView
    get() = findViewByIdCached(this, R.id.ivExit, android.widget.ImageView::class.java)

private val AndroidExtensionsBase.ivRefesh: android.widget.ImageView
    get() = findViewByIdCached(this, R.id.ivRefesh, android.widget.ImageView::class.java)

private val AndroidExtensionsBase.ivSubmit: android.widget.ImageView
    get() = findViewByIdCached(this, R.id.ivSubmit, android.widget.ImageView::class.java)

/**
 * A new id has to be added to all three groups here (Activity, Fragment and private) to keep them
 * in step.
 */
private val AndroidExtensionsBase.card_view: com.drabevan.module.camera.VideoCardView
    get() = findViewByIdCached(this, R.id.card_view, com.drabevan.module.camera.VideoCardView::class.java)
