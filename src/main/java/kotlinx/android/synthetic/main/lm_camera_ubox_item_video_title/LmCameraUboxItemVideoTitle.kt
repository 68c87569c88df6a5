/*
 * Provides the checkbox CheckBox and the tv_title TextView as properties of Activity and Fragment.
 * Each getter casts the receiver to AndroidExtensionsBase and delegates to findViewByIdCached with
 * the matching R.id value.
 */
package kotlinx.android.synthetic.main.lm_camera_ubox_item_video_title

import android.app.Activity
import android.widget.CheckBox
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R

val Activity.checkbox: CheckBox
	get() {
		val base = this as AndroidExtensionsBase
		return base.findViewByIdCached(base, R.id.checkbox, CheckBox::class.java)
	}

/**
 * This has the same name, receiver and id as tv_title in the lm_camera_toast_item package. If a
 * file imports both, a use of tv_title becomes ambiguous.
 */
val Activity.tv_title: TextView
	get() {
		val base = this as AndroidExtensionsBase
		return base.findViewByIdCached(base, R.id.tv_title, TextView::class.java)
	}

val Fragment.checkbox: CheckBox
	get() {
		val base = this as AndroidExtensionsBase
		return base.findViewByIdCached(base, R.id.checkbox, CheckBox::class.java)
	}

val Fragment.tv_title: TextView
	get() {
		val base = this as AndroidExtensionsBase
		return base.findViewByIdCached(base, R.id.tv_title, TextView::class.java)
	}

private val AndroidExtensionsBase.`checkbox`: CheckBox
	get() = findViewByIdCached(this, R.id.checkbox, CheckBox::class.java)

private val AndroidExtensionsBase.`tv_title`: TextView
	get() = findViewByIdCached(this, R.id.tv_title, TextView::class.java)
