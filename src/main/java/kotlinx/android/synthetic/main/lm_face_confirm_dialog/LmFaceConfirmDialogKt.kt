/*
 * Exposes the confirm dialog's icon, cancel, confirm and content widgets as properties on Activity
 * and Fragment. Each public getter casts its receiver to AndroidExtensionsBase and calls
 * findViewByIdCached on it with the R.id constant and the expected class. The getter passes that
 * same object again as the first argument. The cast is checked at run time, so the receiver must
 * be an AndroidExtensionsBase, or the first read throws ClassCastException.
 */
package kotlinx.android.synthetic.main.lm_face_confirm_dialog

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.facemanager.R

/**
 * These private variants make the same call without a cast, for receivers already typed as
 * AndroidExtensionsBase.
 */
private val AndroidExtensionsBase.iv_icon: ImageView
  get() = this.findViewByIdCached(this, R.id.iv_icon, ImageView::class.java)

private val AndroidExtensionsBase.tv_cancel: TextView
  get() = this.findViewByIdCached(this, R.id.tv_cancel, TextView::class.java)

private val AndroidExtensionsBase.tv_confirm: TextView
  get() = this.findViewByIdCached(this, R.id.tv_confirm, TextView::class.java)

private val AndroidExtensionsBase.tv_content: TextView
  get() = this.findViewByIdCached(this, R.id.tv_content, TextView::class.java)

public val Activity.iv_icon: ImageView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.iv_icon, ImageView::class.java)
  }

public val Activity.tv_cancel: TextView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.tv_cancel, TextView::class.java)
  }

public val Activity.tv_confirm: TextView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.tv_confirm, TextView::class.java)
  }

public val Activity.tv_content: TextView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.tv_content, TextView::class.java)
  }

/**
 * The Fragment getters mirror the Activity ones. The cast applies to the Fragment object itself,
 * not to its view or host Activity.
 */
public val Fragment.iv_icon: ImageView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.iv_icon, ImageView::class.java)
  }

public val Fragment.tv_cancel: TextView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.tv_cancel, TextView::class.java)
  }

public val Fragment.tv_confirm: TextView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.tv_confirm, TextView::class.java)
  }

public val Fragment.tv_content: TextView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.tv_content, TextView::class.java)
  }
