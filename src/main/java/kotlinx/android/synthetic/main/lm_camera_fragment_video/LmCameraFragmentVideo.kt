/*
 * Gives Activities and Fragments their thumbnail image and video view. Each public getter casts
 * its receiver to AndroidExtensionsBase and reads a private property, which calls
 * findViewByIdCached with that base, the id and the class.
 */
package kotlinx.android.synthetic.main.lm_camera_fragment_video

import android.app.Activity
import android.widget.ImageView

import androidx.fragment.app.Fragment

import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R
import com.drabevan.module.player.surface.VideoView

private val AndroidExtensionsBase.iv_thumbnail : ImageView
    get() = findViewByIdCached(this, R.id.iv_thumbnail, ImageView::class.java)

/**
 * If the Activity is not an AndroidExtensionsBase, the cast throws ClassCastException.
 */
val Activity.iv_thumbnail : ImageView
    get() = (this as AndroidExtensionsBase).iv_thumbnail

private val AndroidExtensionsBase.video_view : VideoView
    get() = findViewByIdCached(this, R.id.video_view, VideoView::class.java)

val Activity.video_view : VideoView
    get() = (this as AndroidExtensionsBase).video_view

val Fragment.iv_thumbnail : ImageView
    get() = (this as AndroidExtensionsBase).iv_thumbnail

val Fragment.video_view : VideoView
    get() = (this as AndroidExtensionsBase).video_view
