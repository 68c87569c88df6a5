/*
 * Gives Activity and Fragment receivers typed access to the guide dialog's bottom button,
 * container, page indicator and pager through findViewByIdCached on AndroidExtensionsBase. Public
 * getters cast the receiver to that base type first, so the receiver must implement it; a receiver
 * that does not fails the cast with ClassCastException.
 */
package kotlinx.android.synthetic.main.lm_camera_viewpager_guide_dialog

import android.app.Activity
import android.widget.Button
import android.widget.FrameLayout

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R
import com.rd.PageIndicatorView

val Activity.btn_bottom: Button
    get() {
		return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.btn_bottom, Button::class.java)
	}

/**
 * Private counterpart for a receiver already typed as AndroidExtensionsBase, so the same cached
 * lookup runs with no cast.
 */
private val AndroidExtensionsBase.btn_bottom: Button
    get() {
		return findViewByIdCached(this, R.id.btn_bottom, Button::class.java)
	}

val Activity.dialog_container: FrameLayout
    get() {
		return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.dialog_container, FrameLayout::class.java)
	}

private val AndroidExtensionsBase.dialog_container: FrameLayout
    get() {
		return findViewByIdCached(this, R.id.dialog_container, FrameLayout::class.java)
	}

val Activity.pageIndicatorView: PageIndicatorView
    get() {
		return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.pageIndicatorView, PageIndicatorView::class.java)
	}

private val AndroidExtensionsBase.pageIndicatorView: PageIndicatorView
    get() {
		return findViewByIdCached(this, R.id.pageIndicatorView, PageIndicatorView::class.java)
	}

val Activity.viewPager: ViewPager
    get() {
		return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.viewPager, ViewPager::class.java)
	}

private val AndroidExtensionsBase.viewPager: ViewPager
    get() {
		return findViewByIdCached(this, R.id.viewPager, ViewPager::class.java)
	}

/**
 * Fragment getters follow the same cast-then-cached-lookup path as the Activity ones, passing the
 * Fragment itself as the first argument; no private Fragment variants are declared here.
 */
val Fragment.btn_bottom: Button
    get() {
		return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.btn_bottom, Button::class.java)
	}

val Fragment.dialog_container: FrameLayout
    get() {
		return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.dialog_container, FrameLayout::class.java)
	}

val Fragment.pageIndicatorView: PageIndicatorView
    get() {
		return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.pageIndicatorView, PageIndicatorView::class.java)
	}

val Fragment.viewPager: ViewPager
    get() {
		// Uses the same id and class as the Activity viewPager getter, so both receivers look up
		// one layout entry.
		return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.viewPager, ViewPager::class.java)
	}
