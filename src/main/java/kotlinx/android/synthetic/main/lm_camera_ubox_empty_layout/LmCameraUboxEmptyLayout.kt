/*
 * Gives Activity and Fragment receivers typed access to the empty_image ImageView and the
 * empty_text TextView. Each getter casts its receiver to AndroidExtensionsBase and forwards the
 * receiver, the id and the expected class to findViewByIdCached. No value is stored in a field, so
 * every read repeats that call.
 */
package kotlinx.android.synthetic.main.lm_camera_ubox_empty_layout

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R

val Activity.empty_image: ImageView
	get() {
		val base = this as AndroidExtensionsBase
		return base.findViewByIdCached(base, R.id.empty_image, ImageView::class.java)
	}

val Activity.empty_text: TextView
	get() {
		val base = this as AndroidExtensionsBase
		return base.findViewByIdCached(base, R.id.empty_text, TextView::class.java)
	}

val Fragment.empty_image: ImageView
	get() {
		// A Fragment that does not implement AndroidExtensionsBase makes this cast throw
		// ClassCastException.
		val base = this as AndroidExtensionsBase
		return base.findViewByIdCached(base, R.id.empty_image, ImageView::class.java)
	}

val Fragment.empty_text: TextView
	get() {
		val base = this as AndroidExtensionsBase
		return base.findViewByIdCached(base, R.id.empty_text, TextView::class.java)
	}

private val AndroidExtensionsBase.`empty_image`: ImageView
	get() = findViewByIdCached(this, R.id.empty_image, ImageView::class.java)

private val AndroidExtensionsBase.`empty_text`: TextView
	get() = findViewByIdCached(this, R.id.empty_text, TextView::class.java)
