/*
 * Exposes the iv_icon ImageView and tv_tips TextView of the lm_face_guide_1 layout as extension
 * properties on Activity and Fragment, with private copies on AndroidExtensionsBase. Each public
 * getter casts its receiver to AndroidExtensionsBase and passes that same object to
 * findViewByIdCached, along with the R.id of the same name and the expected widget class.
 */
package kotlinx.android.synthetic.main.lm_face_guide_1

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.facemanager.R

private val AndroidExtensionsBase.iv_icon: ImageView
    get() {
        return findViewByIdCached(this, R.id.iv_icon, ImageView::class.java)
    }

private val AndroidExtensionsBase.tv_tips: TextView
    get() {
        return findViewByIdCached(this, R.id.tv_tips, TextView::class.java)
    }

/**
 * The cast throws ClassCastException when the Activity does not implement AndroidExtensionsBase,
 * so no lookup happens.
 */
val Activity.iv_icon: ImageView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.iv_icon, ImageView::class.java)
    }

val Activity.tv_tips: TextView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_tips, TextView::class.java)
    }

val Fragment.iv_icon: ImageView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.iv_icon, ImageView::class.java)
    }

val Fragment.tv_tips: TextView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_tips, TextView::class.java)
    }
