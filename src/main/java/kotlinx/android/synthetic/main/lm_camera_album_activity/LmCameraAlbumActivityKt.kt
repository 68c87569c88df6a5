/*
 * Exposes fl_container on Activity and Fragment receivers. Both cast the receiver to
 * AndroidExtensionsBase, which throws ClassCastException if the class does not implement it, and
 * then read one private getter.
 */
@file:JvmName("LmCameraAlbumActivityKt")

package kotlinx.android.synthetic.main.lm_camera_album_activity

import android.app.Activity
import android.widget.FrameLayout

import androidx.fragment.app.Fragment

import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R

private inline val AndroidExtensionsBase.fl_container: FrameLayout
    get() = this.findViewByIdCached(this, R.id.fl_container, FrameLayout::class.java)

public val Activity.fl_container: FrameLayout
    get() = (this as AndroidExtensionsBase).fl_container

public val Fragment.fl_container: FrameLayout
    get() = (this as AndroidExtensionsBase).fl_container
