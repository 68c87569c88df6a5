/*
 * Exposes the views of the lm_camera_activity_camera_fence layout as typed properties on an
 * Activity or Fragment, including the module's VideoCardView and DraggableLineView alongside
 * platform widgets. Each public property casts its receiver to AndroidExtensionsBase and calls a
 * private getter. That getter hands the receiver, the id and the class to findViewByIdCached. The
 * layout has nine ids, each with one private getter and two public properties. A receiver that
 * does not implement AndroidExtensionsBase throws ClassCastException at the cast.
 */
package kotlinx.android.synthetic.main.lm_camera_activity_camera_fence

import android.app.Activity
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R
import com.drabevan.module.camera.VideoCardView
import com.drabevan.module.camera.setting.fence.DraggableLineView

/**
 * ll_guide_gesture is typed ConstraintLayout even though its name starts with ll_. The getter's
 * class argument, not the name, sets the type callers get.
 */
private fun AndroidExtensionsBase.getLl_guide_gesture(): ConstraintLayout =
        findViewByIdCached(this, R.id.ll_guide_gesture, ConstraintLayout::class.java)
/**
 * DraggableLineView and VideoCardView come from this camera module. Their getters return those
 * types directly, so callers can use their own members without casting.
 */
private fun AndroidExtensionsBase.getDraggable_line_view(): DraggableLineView =
        findViewByIdCached(this, R.id.draggable_line_view, DraggableLineView::class.java)
private fun AndroidExtensionsBase.getIv_gesture_guide_view(): ImageView =
        findViewByIdCached(this, R.id.iv_gesture_guide_view, ImageView::class.java)
private fun AndroidExtensionsBase.getCard_view(): VideoCardView =
        findViewByIdCached(this, R.id.card_view, VideoCardView::class.java)
/**
 * ivSubmit, ivRefesh and ivExit use camelCase ids while the others use underscores. The property
 * names copy each id exactly, so renaming an id in the layout means renaming the getter, both
 * properties and every call site.
 */
private fun AndroidExtensionsBase.getIvSubmit(): ImageView =
        findViewByIdCached(this, R.id.ivSubmit, ImageView::class.java)
private fun AndroidExtensionsBase.getFullscreen_content_controls(): ConstraintLayout =
        findViewByIdCached(this, R.id.fullscreen_content_controls, ConstraintLayout::class.java)
private fun AndroidExtensionsBase.getFramelayout(): FrameLayout =
        findViewByIdCached(this, R.id.framelayout, FrameLayout::class.java)
private fun AndroidExtensionsBase.getIvRefesh(): ImageView =
        findViewByIdCached(this, R.id.ivRefesh, ImageView::class.java)
private fun AndroidExtensionsBase.getIvExit(): ImageView =
        findViewByIdCached(this, R.id.ivExit, ImageView::class.java)
/**
 * Each Activity and Fragment pair below calls the same getter, so both receivers resolve one id
 * the same way.
 */
public val Activity.ll_guide_gesture: ConstraintLayout
    get() = (this as AndroidExtensionsBase).getLl_guide_gesture()
public val Fragment.ll_guide_gesture: ConstraintLayout
    get() = (this as AndroidExtensionsBase).getLl_guide_gesture()
public val Activity.draggable_line_view: DraggableLineView
    get() = (this as AndroidExtensionsBase).getDraggable_line_view()
public val Fragment.draggable_line_view: DraggableLineView
    get() = (this as AndroidExtensionsBase).getDraggable_line_view()
public val Activity.iv_gesture_guide_view: ImageView
    get() = (this as AndroidExtensionsBase).getIv_gesture_guide_view()
public val Fragment.iv_gesture_guide_view: ImageView
    get() = (this as AndroidExtensionsBase).getIv_gesture_guide_view()
public val Activity.card_view: VideoCardView
    get() = (this as AndroidExtensionsBase).getCard_view()
public val Fragment.card_view: VideoCardView
    get() = (this as AndroidExtensionsBase).getCard_view()
public val Activity.ivSubmit: ImageView
    get() = (this as AndroidExtensionsBase).getIvSubmit()
public val Fragment.ivSubmit: ImageView
    get() = (this as AndroidExtensionsBase).getIvSubmit()
public val Activity.fullscreen_content_controls: ConstraintLayout
    get() = (this as AndroidExtensionsBase).getFullscreen_content_controls()
public val Fragment.fullscreen_content_controls: ConstraintLayout
    get() = (this as AndroidExtensionsBase).getFullscreen_content_controls()
public val Activity.framelayout: FrameLayout
    get() = (this as AndroidExtensionsBase).getFramelayout()
public val Fragment.framelayout: FrameLayout
    get() = (this as AndroidExtensionsBase).getFramelayout()
public val Activity.ivRefesh: ImageView
    get() = (this as AndroidExtensionsBase).getIvRefesh()
public val Fragment.ivRefesh: ImageView
    get() = (this as AndroidExtensionsBase).getIvRefesh()
/**
 * ivExit closes the list. A new view in this layout needs its private getter and both properties
 * added in the same shape.
 */
public val Activity.ivExit: ImageView
    get() = (this as AndroidExtensionsBase).getIvExit()
public val Fragment.ivExit: ImageView
    get() = (this as AndroidExtensionsBase).getIvExit()
