/*
 * Exposes the layout's tv_title TextView on Activity and Fragment by passing R.id.tv_title and the
 * TextView class to findViewByIdCached on the receiver.
 */
package kotlinx.android.synthetic.main.lm_camera_toast_item

import android.app.Activity
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R

val Activity.tv_title: TextView
	get() {
		// Throws ClassCastException unless this Activity implements AndroidExtensionsBase.
		val base = this as AndroidExtensionsBase
		return base.findViewByIdCached(base, R.id.tv_title, TextView::class.java)
	}

val Fragment.tv_title: TextView
	get() {
		val base = this as AndroidExtensionsBase
		return base.findViewByIdCached(base, R.id.tv_title, TextView::class.java)
	}

private val AndroidExtensionsBase.`tv_title`: TextView
	get() = findViewByIdCached(this, R.id.tv_title, TextView::class.java)
