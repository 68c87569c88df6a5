/*
 * Looks up fl_container under any View receiver with KaceViewUtils.findViewById, so it needs no
 * AndroidExtensionsBase cast.
 */
@file:JvmName("LmCameraAlbumActivityKt")

package kotlinx.android.synthetic.main.lm_camera_album_activity.view

import android.view.View
import android.widget.FrameLayout

import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.R

fun View.getFl_container(): android.widget.FrameLayout {
    return KaceViewUtils.findViewById(this, R.id.fl_container, android.widget.FrameLayout::class.java);
}
