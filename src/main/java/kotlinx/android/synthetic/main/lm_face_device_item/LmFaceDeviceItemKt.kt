/*
 * Gives Activities and Fragments typed access, by name, to the views of a device list item. Each
 * public getter casts its receiver to AndroidExtensionsBase and asks that base for the view
 * through findViewByIdCached, passing the base itself, the id and the expected class. The private
 * variants do the same on a receiver that is already an AndroidExtensionsBase, and only code in
 * this file can read them.
 */
package kotlinx.android.synthetic.main.lm_face_device_item

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.facemanager.R

private val AndroidExtensionsBase.check_state: ImageView
	get() = this.findViewByIdCached(this, R.id.check_state, ImageView::class.java)

private val AndroidExtensionsBase.item_name: TextView
	get() = this.findViewByIdCached(this, R.id.item_name, TextView::class.java)

private val AndroidExtensionsBase.off_line: TextView
	get() = this.findViewByIdCached(this, R.id.off_line, TextView::class.java)

public val Activity.check_state: ImageView
	get() {
		// The cast is checked only at run time, so an Activity that does not implement
		// AndroidExtensionsBase makes this getter throw ClassCastException.
		val base = this as AndroidExtensionsBase
		return base.findViewByIdCached(base, R.id.check_state, ImageView::class.java)
	}

public val Activity.item_name: TextView
	get() {
		val base = this as AndroidExtensionsBase
		return base.findViewByIdCached(base, R.id.item_name, TextView::class.java)
	}

public val Activity.off_line: TextView
	get() {
		val base = this as AndroidExtensionsBase
		return base.findViewByIdCached(base, R.id.off_line, TextView::class.java)
	}

public val Fragment.check_state: ImageView
	get() {
		// A Fragment that does not implement AndroidExtensionsBase fails at this cast with
		// ClassCastException, just as the Activity getters do.
		val base = this as AndroidExtensionsBase
		return base.findViewByIdCached(base, R.id.check_state, ImageView::class.java)
	}

public val Fragment.item_name: TextView
	get() {
		val base = this as AndroidExtensionsBase
		return base.findViewByIdCached(base, R.id.item_name, TextView::class.java)
	}

public val Fragment.off_line: TextView
	get() {
		val base = this as AndroidExtensionsBase
		return base.findViewByIdCached(base, R.id.off_line, TextView::class.java)
	}
