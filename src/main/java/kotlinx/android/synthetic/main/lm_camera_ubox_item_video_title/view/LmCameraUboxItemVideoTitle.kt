/*
 * Finds the checkbox CheckBox and the tv_title TextView under any View with
 * KaceViewUtils.findViewById. No result is kept, so each read calls it again.
 */
package kotlinx.android.synthetic.main.lm_camera_ubox_item_video_title.view

import android.view.View
import android.widget.CheckBox
import android.widget.TextView

import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.R

val View.checkbox: CheckBox
	get() = KaceViewUtils.findViewById(this, R.id.checkbox, CheckBox::class.java)

val View.tv_title: TextView
	get() = KaceViewUtils.findViewById(this, R.id.tv_title, TextView::class.java)
