/*
 * Gives Activity and Fragment receivers the pay widget's warning icon and tips text through
 * findViewByIdCached after casting to AndroidExtensionsBase, so the receiver must implement that
 * type.
 */
package kotlinx.android.synthetic.main.lm_camera_widget_need_pay

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R

val Activity.iv_warning: ImageView
    get() {
		return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_warning, ImageView::class.java)
	}

/**
 * Private form for receivers already of the base type, skipping the cast.
 */
private val AndroidExtensionsBase.iv_warning: ImageView
    get() {
		return findViewByIdCached(this, R.id.iv_warning, ImageView::class.java)
	}

val Activity.tv_tips: TextView
    get() {
		return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_tips, TextView::class.java)
	}

private val AndroidExtensionsBase.tv_tips: TextView
    get() {
		return findViewByIdCached(this, R.id.tv_tips, TextView::class.java)
	}

/**
 * Fragment reads pass the Fragment itself as the first argument to the cached lookup.
 */
val Fragment.iv_warning: ImageView
    get() {
		return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_warning, ImageView::class.java)
	}

val Fragment.tv_tips: TextView
    get() {
		return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_tips, TextView::class.java)
	}
