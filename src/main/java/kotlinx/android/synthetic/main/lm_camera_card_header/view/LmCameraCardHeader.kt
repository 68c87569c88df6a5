/*
 * Gives any View typed properties for the header's cancel image and title text, and each read
 * looks the child up by resource id through KaceViewUtils.
 */
package kotlinx.android.synthetic.main.lm_camera_card_header.view

import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.R

val android.view.View.iv_cancel: android.widget.ImageView
    get() = KaceViewUtils.findViewById<android.widget.ImageView>(this, R.id.iv_cancel, android.widget.ImageView::class.java)

val android.view.View.tv_title: android.widget.TextView
    get() = KaceViewUtils.findViewById<android.widget.TextView>(this, R.id.tv_title, android.widget.TextView::class.java)
