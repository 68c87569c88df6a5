/*
 * Exposes the five views of the gallery item layout to Activity and Fragment receivers through
 * findViewByIdCached on AndroidExtensionsBase. Private inline getters on AndroidExtensionsBase do
 * the lookup by id and expected class. The public Activity and Fragment properties cast their
 * receiver to AndroidExtensionsBase and delegate to those getters, so every path ends in the same
 * findViewByIdCached call.
 */
package kotlinx.android.synthetic.main.lm_camera_album_item_gallery_data

import android.app.Activity
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R
import com.drabevan.module.camera.ui.RoundImageView
import com.drabevan.module.camera.ui.RoundProgressBar

/**
 * These getters stay private, so outside code reaches the lookups only through the Activity and
 * Fragment properties below.
 */
private inline val AndroidExtensionsBase.checkbox: CheckBox
  get() = findViewByIdCached(this, R.id.checkbox, CheckBox::class.java)

private inline val AndroidExtensionsBase.iv_icon: RoundImageView
  get() = findViewByIdCached(this, R.id.iv_icon, RoundImageView::class.java)

private inline val AndroidExtensionsBase.iv_typ_icon: ImageView
  get() = findViewByIdCached(this, R.id.iv_typ_icon, ImageView::class.java)

private inline val AndroidExtensionsBase.progress_bar: RoundProgressBar
  get() = findViewByIdCached(this, R.id.progress_bar, RoundProgressBar::class.java)

private inline val AndroidExtensionsBase.tv_title: TextView
  get() = findViewByIdCached(this, R.id.tv_title, TextView::class.java)

/**
 * The cast is unchecked at compile time. An Activity that does not implement AndroidExtensionsBase
 * fails with ClassCastException on the first read of any of these properties.
 */
public val Activity.checkbox: CheckBox
  get() = (this as AndroidExtensionsBase).checkbox

public val Activity.iv_icon: RoundImageView
  get() = (this as AndroidExtensionsBase).iv_icon

public val Activity.iv_typ_icon: ImageView
  get() = (this as AndroidExtensionsBase).iv_typ_icon

public val Activity.progress_bar: RoundProgressBar
  get() = (this as AndroidExtensionsBase).progress_bar

public val Activity.tv_title: TextView
  get() = (this as AndroidExtensionsBase).tv_title

/**
 * The same cast rule applies to Fragment receivers, so the Fragment must also implement
 * AndroidExtensionsBase.
 */
public val Fragment.checkbox: CheckBox
  get() = (this as AndroidExtensionsBase).checkbox

public val Fragment.iv_icon: RoundImageView
  get() = (this as AndroidExtensionsBase).iv_icon

public val Fragment.iv_typ_icon: ImageView
  get() = (this as AndroidExtensionsBase).iv_typ_icon

public val Fragment.progress_bar: RoundProgressBar
  get() = (this as AndroidExtensionsBase).progress_bar

public val Fragment.tv_title: TextView
  get() = (this as AndroidExtensionsBase).tv_title
