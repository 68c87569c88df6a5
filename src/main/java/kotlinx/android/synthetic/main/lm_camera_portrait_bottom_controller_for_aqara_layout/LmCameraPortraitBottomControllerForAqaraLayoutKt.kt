/*
 * Gives an Activity or Fragment typed access to the views of the portrait bottom controller
 * layout, with one extension property per id, and each property looks its view up when it is read.
 * The Activity and Fragment getters cast the receiver to AndroidExtensionsBase and call
 * findViewByIdCached on it, passing the same object as the first argument. The private getters
 * declared on AndroidExtensionsBase make the same call directly on their receiver.
 */
package kotlinx.android.synthetic.main.lm_camera_portrait_bottom_controller_for_aqara_layout

import android.app.Activity
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R

/**
 * These private forms are declared on AndroidExtensionsBase itself, so the receiver is both the
 * object called and the first argument, and no cast is involved.
 */
private val AndroidExtensionsBase.fl_bottom_frame: FrameLayout
  get() = findViewByIdCached(this, R.id.fl_bottom_frame, FrameLayout::class.java)

private val AndroidExtensionsBase.iv_all_cameras: ImageView
  get() = findViewByIdCached(this, R.id.iv_all_cameras, ImageView::class.java)

private val AndroidExtensionsBase.iv_record_videos: ImageView
  get() = findViewByIdCached(this, R.id.iv_record_videos, ImageView::class.java)

private val AndroidExtensionsBase.iv_video_pause: ImageView
  get() = findViewByIdCached(this, R.id.iv_video_pause, ImageView::class.java)

private val AndroidExtensionsBase.iv_video_screenshot: ImageView
  get() = findViewByIdCached(this, R.id.iv_video_screenshot, ImageView::class.java)

private val AndroidExtensionsBase.iv_video_switch: ImageView
  get() = findViewByIdCached(this, R.id.iv_video_switch, ImageView::class.java)

private val AndroidExtensionsBase.iv_voice_call: ImageView
  get() = findViewByIdCached(this, R.id.iv_voice_call, ImageView::class.java)

private val AndroidExtensionsBase.root_layout: ConstraintLayout
  get() = findViewByIdCached(this, R.id.root_layout, ConstraintLayout::class.java)

/**
 * The cast throws ClassCastException when this Activity does not implement AndroidExtensionsBase,
 * so only Activities that do may read these properties. The same holds for every Activity getter
 * below.
 */
public val Activity.fl_bottom_frame: FrameLayout
  get() {
    val base = this as AndroidExtensionsBase
    // base is passed both as the receiver and as the first argument, as in the private getters
    // above, so the lookup goes through one AndroidExtensionsBase instance.
    return base.findViewByIdCached(base, R.id.fl_bottom_frame, FrameLayout::class.java)
  }

public val Activity.iv_all_cameras: ImageView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.iv_all_cameras, ImageView::class.java)
  }

public val Activity.iv_record_videos: ImageView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.iv_record_videos, ImageView::class.java)
  }

public val Activity.iv_video_pause: ImageView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.iv_video_pause, ImageView::class.java)
  }

public val Activity.iv_video_screenshot: ImageView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.iv_video_screenshot, ImageView::class.java)
  }

public val Activity.iv_video_switch: ImageView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.iv_video_switch, ImageView::class.java)
  }

public val Activity.iv_voice_call: ImageView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.iv_voice_call, ImageView::class.java)
  }

public val Activity.root_layout: ConstraintLayout
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.root_layout, ConstraintLayout::class.java)
  }

/**
 * The Fragment getters follow the same pattern. A Fragment that does not implement
 * AndroidExtensionsBase makes each of them throw ClassCastException when it is read, not when it
 * is imported or attached.
 */
public val Fragment.fl_bottom_frame: FrameLayout
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.fl_bottom_frame, FrameLayout::class.java)
  }

public val Fragment.iv_all_cameras: ImageView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.iv_all_cameras, ImageView::class.java)
  }

public val Fragment.iv_record_videos: ImageView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.iv_record_videos, ImageView::class.java)
  }

public val Fragment.iv_video_pause: ImageView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.iv_video_pause, ImageView::class.java)
  }

public val Fragment.iv_video_screenshot: ImageView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.iv_video_screenshot, ImageView::class.java)
  }

public val Fragment.iv_video_switch: ImageView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.iv_video_switch, ImageView::class.java)
  }

public val Fragment.iv_voice_call: ImageView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.iv_voice_call, ImageView::class.java)
  }

/**
 * The view subpackage declares root_layout for the same id as a View extension. Which one a call
 * site gets depends on the receiver type and on the package it imports.
 */
public val Fragment.root_layout: ConstraintLayout
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.root_layout, ConstraintLayout::class.java)
  }
