/*
 * Adds three nullable TextView properties to any View. On every read, each one calls
 * KaceViewUtils.findViewById with the receiver, an R.id constant and TextView::class.java, and no
 * cast is needed.
 */
package kotlinx.android.synthetic.main.lm_face_dialog_select_pic.view

import android.view.View
import android.widget.TextView

import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.facemanager.R

public val View.cancel: TextView?
  @Deprecated(message = "Use findViewById() or ViewHolder instead.")
  get() = KaceViewUtils.findViewById(this, R.id.cancel, TextView::class.java)

public val View.select_album: TextView?
  @Deprecated(message = "Use findViewById() or ViewHolder instead.")
  get() = KaceViewUtils.findViewById(this, R.id.select_album, TextView::class.java)

public val View.take_photo: TextView?
  @Deprecated(message = "Use findViewById() or ViewHolder instead.")
  get() = KaceViewUtils.findViewById(this, R.id.take_photo, TextView::class.java)
