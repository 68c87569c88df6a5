/*
 * Gives Activity and Fragment receivers typed access to six views of the album description dialog:
 * one ConstraintLayout and five TextViews. Each public property casts its receiver to
 * AndroidExtensionsBase and reads the private getter of the same name. That getter calls
 * findViewByIdCached with the id from the camera module's R class and the expected class. No state
 * is kept in this file.
 */
@file:JvmName("LmCameraAlbumDescDialogKt")

package kotlinx.android.synthetic.main.lm_camera_album_desc_dialog

import android.app.Activity
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R

/**
 * Because this getter is private and inline, its body is copied into the Activity and Fragment
 * properties below. The same receiver is both the call target and the first argument.
 */
private inline val AndroidExtensionsBase.layout_video_info: ConstraintLayout
    get() = this.findViewByIdCached(this, R.id.layout_video_info, ConstraintLayout::class.java)

private inline val AndroidExtensionsBase.tv_feedback: TextView
    get() = this.findViewByIdCached(this, R.id.tv_feedback, TextView::class.java)

private inline val AndroidExtensionsBase.tv_video_content: TextView
    get() = this.findViewByIdCached(this, R.id.tv_video_content, TextView::class.java)

private inline val AndroidExtensionsBase.tv_video_desc: TextView
    get() = this.findViewByIdCached(this, R.id.tv_video_desc, TextView::class.java)

private inline val AndroidExtensionsBase.tv_video_name: TextView
    get() = this.findViewByIdCached(this, R.id.tv_video_name, TextView::class.java)

private inline val AndroidExtensionsBase.tv_video_tags: TextView
    get() = this.findViewByIdCached(this, R.id.tv_video_tags, TextView::class.java)

/**
 * The cast throws ClassCastException before any lookup if this Activity does not implement
 * AndroidExtensionsBase. The same holds for every public property below.
 */
public val Activity.layout_video_info: ConstraintLayout
    get() = (this as AndroidExtensionsBase).layout_video_info

public val Activity.tv_feedback: TextView
    get() = (this as AndroidExtensionsBase).tv_feedback

public val Activity.tv_video_content: TextView
    get() = (this as AndroidExtensionsBase).tv_video_content

public val Activity.tv_video_desc: TextView
    get() = (this as AndroidExtensionsBase).tv_video_desc

public val Activity.tv_video_name: TextView
    get() = (this as AndroidExtensionsBase).tv_video_name

public val Activity.tv_video_tags: TextView
    get() = (this as AndroidExtensionsBase).tv_video_tags

/**
 * The Fragment properties cast the Fragment object itself, not its host Activity, so the Fragment
 * class must implement AndroidExtensionsBase.
 */
public val Fragment.layout_video_info: ConstraintLayout
    get() = (this as AndroidExtensionsBase).layout_video_info

public val Fragment.tv_feedback: TextView
    get() = (this as AndroidExtensionsBase).tv_feedback

public val Fragment.tv_video_content: TextView
    get() = (this as AndroidExtensionsBase).tv_video_content

public val Fragment.tv_video_desc: TextView
    get() = (this as AndroidExtensionsBase).tv_video_desc

public val Fragment.tv_video_name: TextView
    get() = (this as AndroidExtensionsBase).tv_video_name

public val Fragment.tv_video_tags: TextView
    get() = (this as AndroidExtensionsBase).tv_video_tags
