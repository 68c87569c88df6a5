/*
 * Exposes five widgets of one screen layout as typed read-only properties on Activity and
 * Fragment. Each public property casts its receiver to AndroidExtensionsBase and reads a private
 * inline extension, which passes that receiver, an R.id and the expected class to
 * findViewByIdCached. None of the properties has a backing field, so every read repeats the call.
 * A receiver that does not implement AndroidExtensionsBase fails the cast with ClassCastException
 * before any lookup runs.
 */
package kotlinx.android.synthetic.main.lm_camera_activity_ptz_album_tips

import android.app.Activity
import android.widget.FrameLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R

/**
 * Being private and inline, these helpers have their bodies copied into the public getters below,
 * so they can be neither seen nor called outside this file.
 */
private inline val AndroidExtensionsBase.fl_album_img: ConstraintLayout get() = findViewByIdCached(this, R.id.fl_album_img, ConstraintLayout::class.java)

private inline val AndroidExtensionsBase.fl_bottom: FrameLayout get() = findViewByIdCached(this, R.id.fl_bottom, FrameLayout::class.java)

private inline val AndroidExtensionsBase.tv_exit: TextView get() = findViewByIdCached(this, R.id.tv_exit, TextView::class.java)

private inline val AndroidExtensionsBase.tv_hint1: TextView get() = findViewByIdCached(this, R.id.tv_hint1, TextView::class.java)

private inline val AndroidExtensionsBase.tv_hint2: TextView get() = findViewByIdCached(this, R.id.tv_hint2, TextView::class.java)

val Activity.fl_album_img: ConstraintLayout get() = (this as AndroidExtensionsBase).fl_album_img

val Activity.fl_bottom: FrameLayout get() = (this as AndroidExtensionsBase).fl_bottom

val Activity.tv_exit: TextView get() = (this as AndroidExtensionsBase).tv_exit

val Activity.tv_hint1: TextView get() = (this as AndroidExtensionsBase).tv_hint1

val Activity.tv_hint2: TextView get() = (this as AndroidExtensionsBase).tv_hint2

val Fragment.fl_album_img: ConstraintLayout get() = (this as AndroidExtensionsBase).fl_album_img

val Fragment.fl_bottom: FrameLayout get() = (this as AndroidExtensionsBase).fl_bottom

val Fragment.tv_exit: TextView get() = (this as AndroidExtensionsBase).tv_exit

val Fragment.tv_hint1: TextView get() = (this as AndroidExtensionsBase).tv_hint1

val Fragment.tv_hint2: TextView get() = (this as AndroidExtensionsBase).tv_hint2
