/*
 * Exposes the same four views to an Activity or an androidx Fragment by casting the receiver to
 * AndroidExtensionsBase and calling its findViewByIdCached with a fixed id and class. Each view
 * has one private inline accessor that does the lookup and two public accessors that only cast and
 * delegate. This keeps the lookup for each id in one place.
 */
@file:JvmName("LmCameraVideosEmptyKt")

package kotlinx.android.synthetic.main.lm_camera_videos_empty

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R

private inline val AndroidExtensionsBase.fl_container
    get() = findViewByIdCached(this, R.id.fl_container, ConstraintLayout::class.java)

/**
 * The cast throws ClassCastException when the Activity does not implement AndroidExtensionsBase,
 * so only such hosts may read these properties.
 */
public val Activity.fl_container: ConstraintLayout
    get() = (this as AndroidExtensionsBase).fl_container

public val Fragment.fl_container: ConstraintLayout
    get() = (this as AndroidExtensionsBase).fl_container

private inline val AndroidExtensionsBase.iv_empty_data
    get() = findViewByIdCached(this, R.id.iv_empty_data, ImageView::class.java)

public val Activity.iv_empty_data: ImageView
    get() = (this as AndroidExtensionsBase).iv_empty_data

public val Fragment.iv_empty_data: ImageView
    get() = (this as AndroidExtensionsBase).iv_empty_data

private inline val AndroidExtensionsBase.tv_action
    get() = findViewByIdCached(this, R.id.tv_action, TextView::class.java)

public val Activity.tv_action: TextView
    get() = (this as AndroidExtensionsBase).tv_action

public val Fragment.tv_action: TextView
    get() = (this as AndroidExtensionsBase).tv_action

private inline val AndroidExtensionsBase.tv_tips
    get() = findViewByIdCached(this, R.id.tv_tips, TextView::class.java)

public val Activity.tv_tips: TextView
    get() = (this as AndroidExtensionsBase).tv_tips

public val Fragment.tv_tips: TextView
    get() = (this as AndroidExtensionsBase).tv_tips
