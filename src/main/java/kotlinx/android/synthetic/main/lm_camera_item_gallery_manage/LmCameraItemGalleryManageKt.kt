/*
 * Exposes the gallery-manage item's RoundImageView icon, RoundProgressBar and title TextView on a
 * Fragment or Activity. Each public getter casts to AndroidExtensionsBase and calls a private
 * getter that passes the id and expected class to findViewByIdCached.
 */
package kotlinx.android.synthetic.main.lm_camera_item_gallery_manage

import android.app.Activity
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R
import com.drabevan.module.camera.ui.RoundImageView
import com.drabevan.module.camera.ui.RoundProgressBar

/**
 * The declared type is RoundImageView, while the select-color package uses the same R.id.iv_icon
 * id as a plain ImageView.
 */
private inline val AndroidExtensionsBase.iv_icon: RoundImageView
  get() {
      return findViewByIdCached(this, R.id.iv_icon, RoundImageView::class.java)
  }

private inline val AndroidExtensionsBase.progress_bar: RoundProgressBar
  get() {
      return findViewByIdCached(this, R.id.progress_bar, RoundProgressBar::class.java)
  }

private inline val AndroidExtensionsBase.tv_title: TextView
  get() {
      return findViewByIdCached(this, R.id.tv_title, TextView::class.java)
  }

/**
 * Fragment casts throw ClassCastException if the Fragment is not an AndroidExtensionsBase.
 */
public val Fragment.iv_icon: RoundImageView
  get() {
      return (this as AndroidExtensionsBase).iv_icon
  }

public val Fragment.progress_bar: RoundProgressBar
  get() {
      return (this as AndroidExtensionsBase).progress_bar
  }

public val Fragment.tv_title: TextView
  get() {
      return (this as AndroidExtensionsBase).tv_title
  }

/**
 * Activities have the same precondition.
 */
public val Activity.iv_icon: RoundImageView
  get() {
      return (this as AndroidExtensionsBase).iv_icon
  }

public val Activity.progress_bar: RoundProgressBar
  get() {
      return (this as AndroidExtensionsBase).progress_bar
  }

public val Activity.tv_title: TextView
  get() {
      return (this as AndroidExtensionsBase).tv_title
  }
