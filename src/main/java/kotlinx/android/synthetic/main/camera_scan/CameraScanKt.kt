/*
 * Gives an Activity or Fragment typed access to the flashlight icon, the camera preview and the
 * viewfinder views, using ids from the scan module's R class. Each public getter casts its
 * receiver to AndroidExtensionsBase. It then passes that same object, the id and the expected view
 * class to findViewByIdCached. The receiver must implement AndroidExtensionsBase, or the cast
 * throws ClassCastException before any lookup runs.
 */
package kotlinx.android.synthetic.main.camera_scan

import android.app.Activity
import android.widget.ImageView

import androidx.camera.view.PreviewView
import androidx.fragment.app.Fragment

import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.ui.ViewfinderView
import com.drabevan.module.scan.R

/**
 * The Activity and Fragment getters share names, and Kotlin picks one by the static type of the
 * receiver at the call site.
 */
public fun Activity.getIvFlashlight(): ImageView {
	val base = this as AndroidExtensionsBase
	return base.findViewByIdCached(base, R.id.iv_flashlight, ImageView::class.java)
}

public fun Activity.getPreviewView(): PreviewView {
	val base = this as AndroidExtensionsBase
	return base.findViewByIdCached(base, R.id.preview_view, PreviewView::class.java)
}

public fun Activity.getViewfinderView(): ViewfinderView {
	val base = this as AndroidExtensionsBase
	return base.findViewByIdCached(base, R.id.viewfinder_view, ViewfinderView::class.java)
}

public fun Fragment.getIvFlashlight(): ImageView {
	val base = this as AndroidExtensionsBase
	return base.findViewByIdCached(base, R.id.iv_flashlight, ImageView::class.java)
}

public fun Fragment.getPreviewView(): PreviewView {
	val base = this as AndroidExtensionsBase
	return base.findViewByIdCached(base, R.id.preview_view, PreviewView::class.java)
}

public fun Fragment.getViewfinderView(): ViewfinderView {
	val base = this as AndroidExtensionsBase
	return base.findViewByIdCached(base, R.id.viewfinder_view, ViewfinderView::class.java)
}

/**
 * These private variants already have an AndroidExtensionsBase receiver, so they call
 * findViewByIdCached directly with no cast.
 */
private fun AndroidExtensionsBase.getIvFlashlight(): ImageView = findViewByIdCached(this,
	R.id.iv_flashlight, ImageView::class.java)

private fun AndroidExtensionsBase.getPreviewView(): PreviewView = findViewByIdCached(this,
	R.id.preview_view, PreviewView::class.java)

private fun AndroidExtensionsBase.getViewfinderView(): ViewfinderView = findViewByIdCached(this,
	R.id.viewfinder_view, ViewfinderView::class.java)
