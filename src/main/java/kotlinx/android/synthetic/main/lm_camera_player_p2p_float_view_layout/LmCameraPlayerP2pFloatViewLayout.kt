/*
 * Lets an Activity or Fragment read the eight widgets of the P2P float view layout as properties,
 * such as activity.video_container. Each public getter casts its receiver to AndroidExtensionsBase
 * and calls findViewByIdCached on that base. It passes the base again, together with an id from
 * the camera module's R and the expected class. The private getters on AndroidExtensionsBase make
 * the same call under the same names, and because they are private they can be reached only from
 * inside this file. The View-receiver forms of these ids live in the view subpackage and use
 * KaceViewUtils.findViewById instead.
 */
package kotlinx.android.synthetic.main.lm_camera_player_p2p_float_view_layout

import android.app.Activity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R

/**
 * The unqualified findViewByIdCached call here resolves against the AndroidExtensionsBase
 * receiver, and this is passed as its first argument, just as base is in the public getters below.
 */
private val AndroidExtensionsBase.close_btn: ImageView
    get() = findViewByIdCached(this, com.drabevan.module.camera.R.id.close_btn, ImageView::class.java)

private val AndroidExtensionsBase.go_back_detail: ImageView
    get() = findViewByIdCached(this, com.drabevan.module.camera.R.id.go_back_detail, ImageView::class.java)

private val AndroidExtensionsBase.iv_last_image: ImageView
    get() = findViewByIdCached(this, com.drabevan.module.camera.R.id.iv_last_image, ImageView::class.java)

private val AndroidExtensionsBase.stop_play_btn: ImageView
    get() = findViewByIdCached(this, com.drabevan.module.camera.R.id.stop_play_btn, ImageView::class.java)

private val AndroidExtensionsBase.top_control: FrameLayout
    get() = findViewByIdCached(this, com.drabevan.module.camera.R.id.top_control, FrameLayout::class.java)

private val AndroidExtensionsBase.tv_error_hint: TextView
    get() = findViewByIdCached(this, com.drabevan.module.camera.R.id.tv_error_hint, TextView::class.java)

private val AndroidExtensionsBase.video_container: FrameLayout
    get() = findViewByIdCached(this, com.drabevan.module.camera.R.id.video_container, FrameLayout::class.java)

private val AndroidExtensionsBase.voice_btn: ImageView
    get() = findViewByIdCached(this, com.drabevan.module.camera.R.id.voice_btn, ImageView::class.java)

/**
 * The Activity and Fragment getters repeat the same eight ids in the same order. Adding a view to
 * the layout means adding a getter to both groups, plus the View form in the view subpackage if
 * that is needed.
 */
val Activity.close_btn: ImageView
    get() {
        // The as cast throws ClassCastException when this Activity does not implement
        // AndroidExtensionsBase, so every getter in this group requires that the receiver does.
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, com.drabevan.module.camera.R.id.close_btn, ImageView::class.java)
    }

val Activity.go_back_detail: ImageView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, com.drabevan.module.camera.R.id.go_back_detail, ImageView::class.java)
    }

val Activity.iv_last_image: ImageView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, com.drabevan.module.camera.R.id.iv_last_image, ImageView::class.java)
    }

val Activity.stop_play_btn: ImageView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, com.drabevan.module.camera.R.id.stop_play_btn, ImageView::class.java)
    }

/**
 * top_control and video_container are typed FrameLayout while the others are ImageView or
 * TextView, and the class argument must agree with the declared return type.
 */
val Activity.top_control: FrameLayout
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, com.drabevan.module.camera.R.id.top_control, FrameLayout::class.java)
    }

val Activity.tv_error_hint: TextView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, com.drabevan.module.camera.R.id.tv_error_hint, TextView::class.java)
    }

val Activity.video_container: FrameLayout
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, com.drabevan.module.camera.R.id.video_container, FrameLayout::class.java)
    }

val Activity.voice_btn: ImageView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, com.drabevan.module.camera.R.id.voice_btn, ImageView::class.java)
    }

val Fragment.close_btn: ImageView
    get() {
        // The same cast precondition holds as for the Activity getters: a Fragment that is not an
        // AndroidExtensionsBase makes this line throw ClassCastException.
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, com.drabevan.module.camera.R.id.close_btn, ImageView::class.java)
    }

val Fragment.go_back_detail: ImageView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, com.drabevan.module.camera.R.id.go_back_detail, ImageView::class.java)
    }

val Fragment.iv_last_image: ImageView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, com.drabevan.module.camera.R.id.iv_last_image, ImageView::class.java)
    }

val Fragment.stop_play_btn: ImageView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, com.drabevan.module.camera.R.id.stop_play_btn, ImageView::class.java)
    }

val Fragment.top_control: FrameLayout
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, com.drabevan.module.camera.R.id.top_control, FrameLayout::class.java)
    }

val Fragment.tv_error_hint: TextView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, com.drabevan.module.camera.R.id.tv_error_hint, TextView::class.java)
    }

val Fragment.video_container: FrameLayout
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, com.drabevan.module.camera.R.id.video_container, FrameLayout::class.java)
    }

val Fragment.voice_btn: ImageView
    get() {
        // The base appears both as the receiver and as the first argument, which matches the
        // pattern of every getter in this file.
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, com.drabevan.module.camera.R.id.voice_btn, ImageView::class.java)
    }
