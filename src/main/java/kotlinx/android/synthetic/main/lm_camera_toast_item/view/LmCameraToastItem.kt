/*
 * Looks up the tv_title TextView under any View through KaceViewUtils.findViewById, repeating the
 * call on every read.
 */
package kotlinx.android.synthetic.main.lm_camera_toast_item.view

import android.view.View
import android.widget.TextView

import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.R

val View.tv_title: TextView
	get() = KaceViewUtils.findViewById(this, R.id.tv_title, TextView::class.java)
