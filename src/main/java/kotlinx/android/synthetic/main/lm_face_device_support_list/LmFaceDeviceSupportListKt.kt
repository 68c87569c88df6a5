/*
 * Lets an Activity or Fragment reach the views of a supported-device list entry through typed
 * properties. Each public getter casts the receiver to AndroidExtensionsBase and forwards the id
 * and class to that base's findViewByIdCached, passing the base both as receiver and as first
 * argument. The Activity and Fragment versions share names, so the receiver's static type decides
 * which one is used.
 */
package kotlinx.android.synthetic.main.lm_face_device_support_list

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.facemanager.R

/**
 * Being private, this declaration resolves only inside this file. It uses the same id and class as
 * the public clContent getters.
 */
private val AndroidExtensionsBase.clContent: ConstraintLayout
	get() = this.findViewByIdCached(this, R.id.clContent, ConstraintLayout::class.java)

private val AndroidExtensionsBase.ivDevice: ImageView
	get() = this.findViewByIdCached(this, R.id.ivDevice, ImageView::class.java)

private val AndroidExtensionsBase.tvHead: TextView
	get() = this.findViewByIdCached(this, R.id.tvHead, TextView::class.java)

private val AndroidExtensionsBase.tvName: TextView
	get() = this.findViewByIdCached(this, R.id.tvName, TextView::class.java)

public val Activity.clContent: ConstraintLayout
	get() {
		// Throws ClassCastException when the Activity does not implement AndroidExtensionsBase,
		// because the cast is checked only at run time.
		val base = this as AndroidExtensionsBase
		return base.findViewByIdCached(base, R.id.clContent, ConstraintLayout::class.java)
	}

public val Activity.ivDevice: ImageView
	get() {
		val base = this as AndroidExtensionsBase
		return base.findViewByIdCached(base, R.id.ivDevice, ImageView::class.java)
	}

public val Activity.tvHead: TextView
	get() {
		val base = this as AndroidExtensionsBase
		return base.findViewByIdCached(base, R.id.tvHead, TextView::class.java)
	}

public val Activity.tvName: TextView
	get() {
		val base = this as AndroidExtensionsBase
		return base.findViewByIdCached(base, R.id.tvName, TextView::class.java)
	}

public val Fragment.clContent: ConstraintLayout
	get() {
		// Fragment receivers go through the same run-time cast. The lookup is then made on the
		// Fragment itself as the base, not on its host Activity.
		val base = this as AndroidExtensionsBase
		return base.findViewByIdCached(base, R.id.clContent, ConstraintLayout::class.java)
	}

public val Fragment.ivDevice: ImageView
	get() {
		val base = this as AndroidExtensionsBase
		return base.findViewByIdCached(base, R.id.ivDevice, ImageView::class.java)
	}

public val Fragment.tvHead: TextView
	get() {
		val base = this as AndroidExtensionsBase
		return base.findViewByIdCached(base, R.id.tvHead, TextView::class.java)
	}

public val Fragment.tvName: TextView
	get() {
		val base = this as AndroidExtensionsBase
		return base.findViewByIdCached(base, R.id.tvName, TextView::class.java)
	}
