/*
 * Maps the iv_cancel image and the tv_title text of the lm_camera_card_header layout onto Activity
 * and Fragment properties. The public getters cast the receiver to AndroidExtensionsBase and call
 * findViewByIdCached on it with the receiver, the id and the ImageView or TextView class. The
 * private getters skip the cast because their receiver already has that type.
 */
package kotlinx.android.synthetic.main.lm_camera_card_header

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R

private inline val AndroidExtensionsBase.iv_cancel: ImageView
  get() = this.findViewByIdCached(this, R.id.iv_cancel, ImageView::class.java)

private inline val AndroidExtensionsBase.tv_title: TextView
  get() = this.findViewByIdCached(this, R.id.tv_title, TextView::class.java)

public inline val Activity.iv_cancel: ImageView
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_cancel, ImageView::class.java)

public inline val Activity.tv_title: TextView
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_title, TextView::class.java)

/**
 * A Fragment that does not implement AndroidExtensionsBase fails here with ClassCastException.
 */
public inline val Fragment.iv_cancel: ImageView
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_cancel, ImageView::class.java)

public inline val Fragment.tv_title: TextView
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_title, TextView::class.java)
