/*
 * Exposes container and iv_back as typed properties on any View, resolved by
 * KaceViewUtils.findViewById with the view as first argument and no cast.
 */
package kotlinx.android.synthetic.main.activity_qr_code.view

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.R

val View.container: FrameLayout
    get() = KaceViewUtils.findViewById(this, R.id.container, FrameLayout::class.java)

val View.iv_back: ImageView
    get() = KaceViewUtils.findViewById(this, R.id.iv_back, ImageView::class.java)
