/*
 * Resolves empty_image and empty_text beneath any View through KaceViewUtils.findViewById, passing
 * the id and the class the result is typed as.
 */
package kotlinx.android.synthetic.main.lm_camera_ubox_empty_layout.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.R

val View.empty_image: ImageView
	get() = KaceViewUtils.findViewById(this, R.id.empty_image, ImageView::class.java)

val View.empty_text: TextView
	get() = KaceViewUtils.findViewById(this, R.id.empty_text, TextView::class.java)
