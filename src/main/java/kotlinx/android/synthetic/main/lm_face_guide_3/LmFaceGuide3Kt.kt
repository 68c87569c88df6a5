/*
 * Maps the lm_face_guide_3 layout's iv_icon, tv_tips_title and tv_tips_content ids to typed
 * ImageView and TextView extension properties on Activity and Fragment. Each getter first casts
 * its receiver to AndroidExtensionsBase. It then asks findViewByIdCached on that object for the
 * id, passing the same object as the lookup target and the widget class to return. Private
 * AndroidExtensionsBase versions skip the cast because their receiver already has that type.
 */
package kotlinx.android.synthetic.main.lm_face_guide_3

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.facemanager.R

/**
 * Here `this` is the AndroidExtensionsBase receiver, and it serves as the lookup target.
 */
private val AndroidExtensionsBase.iv_icon: ImageView
    get() {
        return findViewByIdCached(this, R.id.iv_icon, ImageView::class.java)
    }

private val AndroidExtensionsBase.tv_tips_content: TextView
    get() {
        return findViewByIdCached(this, R.id.tv_tips_content, TextView::class.java)
    }

private val AndroidExtensionsBase.tv_tips_title: TextView
    get() {
        return findViewByIdCached(this, R.id.tv_tips_title, TextView::class.java)
    }

val Activity.iv_icon: ImageView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.iv_icon, ImageView::class.java)
    }

val Activity.tv_tips_content: TextView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_tips_content, TextView::class.java)
    }

val Activity.tv_tips_title: TextView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_tips_title, TextView::class.java)
    }

/**
 * A Fragment must implement AndroidExtensionsBase as well; otherwise reading this property throws
 * ClassCastException.
 */
val Fragment.iv_icon: ImageView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.iv_icon, ImageView::class.java)
    }

val Fragment.tv_tips_content: TextView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_tips_content, TextView::class.java)
    }

val Fragment.tv_tips_title: TextView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_tips_title, TextView::class.java)
    }
