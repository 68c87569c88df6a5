/*
 * Gives an Activity or Fragment typed access to the two test buttons. Each getter casts the
 * receiver to AndroidExtensionsBase and calls findViewByIdCached with it, the id and Button's
 * class. A receiver lacking that interface throws ClassCastException.
 */
package kotlinx.android.synthetic.main.fragment_test

import android.app.Activity
import android.widget.Button

import androidx.fragment.app.Fragment

import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R

public fun Activity.getBtnTest1(): Button {
	val base = this as AndroidExtensionsBase
	return base.findViewByIdCached(base, R.id.btnTest1, Button::class.java)
}

public fun Activity.getBtnTest2(): Button {
	val base = this as AndroidExtensionsBase
	return base.findViewByIdCached(base, R.id.btnTest2, Button::class.java)
}

public fun Fragment.getBtnTest1(): Button {
	val base = this as AndroidExtensionsBase
	return base.findViewByIdCached(base, R.id.btnTest1, Button::class.java)
}

public fun Fragment.getBtnTest2(): Button {
	val base = this as AndroidExtensionsBase
	return base.findViewByIdCached(base, R.id.btnTest2, Button::class.java)
}

/**
 * These private variants take an AndroidExtensionsBase receiver and make the same lookup without
 * the cast.
 */
private fun AndroidExtensionsBase.getBtnTest1(): Button = findViewByIdCached(this,
	R.id.btnTest1, Button::class.java)

private fun AndroidExtensionsBase.getBtnTest2(): Button = findViewByIdCached(this,
	R.id.btnTest2, Button::class.java)
