/*
 * Exposes the landscape camera controller's root LinearLayout and five ShapeImageView buttons as
 * properties of an Activity or Fragment. Each public getter casts its receiver to
 * AndroidExtensionsBase and reads a private inline property that calls findViewByIdCached with the
 * id and the expected class. Activity and Fragment getters go through the same private lookups, so
 * an id or view type changes in one place. No listeners or state are set here; callers attach
 * behaviour to the returned views.
 */
package kotlinx.android.synthetic.main.lm_camera_landscape_controller_layout

import com.drabevan.module.camera.R

// Shared lookups through the cached view finder of the Activity or Fragment
private inline val com.cytavel.kace.AndroidExtensionsBase.iv_all_cameras: com.hjq.shape.view.ShapeImageView
    /**
     * Typed as ShapeImageView, like the four other buttons below. Changing the widget class in the
     * layout requires changing this type and the class argument together.
     */
    get () = findViewByIdCached(this, com.drabevan.module.camera.R.id.iv_all_cameras, com.hjq.shape.view.ShapeImageView::class.java)

private inline val com.cytavel.kace.AndroidExtensionsBase.iv_record_videos: com.hjq.shape.view.ShapeImageView
    get () = findViewByIdCached(this, com.drabevan.module.camera.R.id.iv_record_videos, com.hjq.shape.view.ShapeImageView::class.java)

private inline val com.cytavel.kace.AndroidExtensionsBase.iv_video_pause: com.hjq.shape.view.ShapeImageView
    get () = findViewByIdCached(this, com.drabevan.module.camera.R.id.iv_video_pause, com.hjq.shape.view.ShapeImageView::class.java)

private inline val com.cytavel.kace.AndroidExtensionsBase.iv_video_screenshot: com.hjq.shape.view.ShapeImageView
    get () = findViewByIdCached(this, com.drabevan.module.camera.R.id.iv_video_screenshot, com.hjq.shape.view.ShapeImageView::class.java)

private inline val com.cytavel.kace.AndroidExtensionsBase.iv_voice_call: com.hjq.shape.view.ShapeImageView
    get () = findViewByIdCached(this, com.drabevan.module.camera.R.id.iv_voice_call, com.hjq.shape.view.ShapeImageView::class.java)

/**
 * The root is typed LinearLayout rather than View, so callers can use its orientation and child
 * APIs without a cast.
 */
private inline val com.cytavel.kace.AndroidExtensionsBase.root_layout: android.widget.LinearLayout
    get () = findViewByIdCached(this, com.drabevan.module.camera.R.id.root_layout, android.widget.LinearLayout::class.java)

/**
 * On an Activity that does not implement AndroidExtensionsBase, reading these throws
 * ClassCastException from the cast, before any lookup happens.
 */
val android.app.Activity.root_layout: android.widget.LinearLayout
    get () = (this as com.cytavel.kace.AndroidExtensionsBase).root_layout

val android.app.Activity.iv_video_screenshot: com.hjq.shape.view.ShapeImageView
    get () = (this as com.cytavel.kace.AndroidExtensionsBase).iv_video_screenshot

val android.app.Activity.iv_video_pause: com.hjq.shape.view.ShapeImageView
    get () = (this as com.cytavel.kace.AndroidExtensionsBase).iv_video_pause

val android.app.Activity.iv_record_videos: com.hjq.shape.view.ShapeImageView
    get () = (this as com.cytavel.kace.AndroidExtensionsBase).iv_record_videos

val android.app.Activity.iv_all_cameras: com.hjq.shape.view.ShapeImageView
    get () = (this as com.cytavel.kace.AndroidExtensionsBase).iv_all_cameras

val android.app.Activity.iv_voice_call: com.hjq.shape.view.ShapeImageView
    get () = (this as com.cytavel.kace.AndroidExtensionsBase).iv_voice_call

/**
 * In a Fragment the same cast applies. The private getter passes the Fragment itself to
 * findViewByIdCached, which decides where to search.
 */
val androidx.fragment.app.Fragment.root_layout: android.widget.LinearLayout
    get () = (this as com.cytavel.kace.AndroidExtensionsBase).root_layout

val androidx.fragment.app.Fragment.iv_video_screenshot: com.hjq.shape.view.ShapeImageView
    get () = (this as com.cytavel.kace.AndroidExtensionsBase).iv_video_screenshot

val androidx.fragment.app.Fragment.iv_video_pause: com.hjq.shape.view.ShapeImageView
    get () = (this as com.cytavel.kace.AndroidExtensionsBase).iv_video_pause

val androidx.fragment.app.Fragment.iv_record_videos: com.hjq.shape.view.ShapeImageView
    get () = (this as com.cytavel.kace.AndroidExtensionsBase).iv_record_videos

val androidx.fragment.app.Fragment.iv_all_cameras: com.hjq.shape.view.ShapeImageView
    get () = (this as com.cytavel.kace.AndroidExtensionsBase).iv_all_cameras

val androidx.fragment.app.Fragment.iv_voice_call: com.hjq.shape.view.ShapeImageView
    get () = (this as com.cytavel.kace.AndroidExtensionsBase).iv_voice_call
