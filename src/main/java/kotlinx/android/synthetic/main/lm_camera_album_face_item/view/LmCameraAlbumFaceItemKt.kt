/*
 * Gives any View two typed getters, each calling KaceViewUtils.findViewById with a camera-module
 * R.id value and the ImageView class.
 */
package kotlinx.android.synthetic.main.lm_camera_album_face_item.view

import android.view.View
import android.widget.ImageView
import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.R

val View.iv_edit: ImageView
    get() = KaceViewUtils.findViewById(this, R.id.iv_edit, ImageView::class.java)

val View.iv_icon: ImageView
    get() = KaceViewUtils.findViewById(this, R.id.iv_icon, ImageView::class.java)
