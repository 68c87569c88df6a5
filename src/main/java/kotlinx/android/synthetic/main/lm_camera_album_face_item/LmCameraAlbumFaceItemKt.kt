/*
 * Exposes the iv_edit and iv_icon ImageViews of the album face item layout on Activity and
 * Fragment receivers. Each property casts its receiver to AndroidExtensionsBase, which fails with
 * ClassCastException unless the class implements it. It then reads a private inline getter that
 * calls findViewByIdCached with the matching id and ImageView.
 */
@file:JvmName("LmCameraAlbumFaceItemKt")

package kotlinx.android.synthetic.main.lm_camera_album_face_item

import android.app.Activity
import android.widget.ImageView

import androidx.fragment.app.Fragment

import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R

private inline val AndroidExtensionsBase.iv_edit: ImageView
    get() = this.findViewByIdCached(this, R.id.iv_edit, ImageView::class.java)

private inline val AndroidExtensionsBase.iv_icon: ImageView
    get() = this.findViewByIdCached(this, R.id.iv_icon, ImageView::class.java)

public val Activity.iv_edit: ImageView
    get() = (this as AndroidExtensionsBase).iv_edit

public val Activity.iv_icon: ImageView
    get() = (this as AndroidExtensionsBase).iv_icon

public val Fragment.iv_edit: ImageView
    get() = (this as AndroidExtensionsBase).iv_edit

public val Fragment.iv_icon: ImageView
    get() = (this as AndroidExtensionsBase).iv_icon
