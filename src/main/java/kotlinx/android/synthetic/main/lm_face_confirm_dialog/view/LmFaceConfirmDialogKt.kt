/*
 * Adds the four confirm dialog widgets as properties on any View. On every read, each one calls
 * KaceViewUtils.findViewById with the receiver, id and class, and needs no AndroidExtensionsBase
 * cast.
 */
package kotlinx.android.synthetic.main.lm_face_confirm_dialog.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.facemanager.R

public val View.iv_icon: ImageView
  get() = KaceViewUtils.findViewById(this, R.id.iv_icon, ImageView::class.java)

public val View.tv_cancel: TextView
  get() = KaceViewUtils.findViewById(this, R.id.tv_cancel, TextView::class.java)

public val View.tv_confirm: TextView
  get() = KaceViewUtils.findViewById(this, R.id.tv_confirm, TextView::class.java)

public val View.tv_content: TextView
  get() = KaceViewUtils.findViewById(this, R.id.tv_content, TextView::class.java)
