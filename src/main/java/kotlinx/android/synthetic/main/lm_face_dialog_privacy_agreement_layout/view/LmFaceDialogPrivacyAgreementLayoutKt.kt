/*
 * Gives any View five nullable TextView properties for the same ids. Each getter passes the
 * receiver, an R.id constant and TextView::class.java to KaceViewUtils.findViewById. Unlike the
 * Activity and Fragment forms, these need no cast, and nothing here stores the result, so each
 * read calls the lookup again.
 */
package kotlinx.android.synthetic.main.lm_face_dialog_privacy_agreement_layout.view

import android.view.View
import android.widget.TextView

import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.facemanager.R

/**
 * The annotation is on the getter, so the deprecation warning appears where the property is read.
 */
public val View.btn_privacy_cancel: TextView?
  @Deprecated(message = "Use findViewById() or ViewHolder instead.")
  get() = KaceViewUtils.findViewById(this, R.id.btn_privacy_cancel, TextView::class.java)

public val View.btn_privacy_confirm: TextView?
  @Deprecated(message = "Use findViewById() or ViewHolder instead.")
  get() = KaceViewUtils.findViewById(this, R.id.btn_privacy_confirm, TextView::class.java)

public val View.privacy_content: TextView?
  @Deprecated(message = "Use findViewById() or ViewHolder instead.")
  get() = KaceViewUtils.findViewById(this, R.id.privacy_content, TextView::class.java)

public val View.privacy_tips: TextView?
  @Deprecated(message = "Use findViewById() or ViewHolder instead.")
  get() = KaceViewUtils.findViewById(this, R.id.privacy_tips, TextView::class.java)

public val View.privacy_title: TextView?
  @Deprecated(message = "Use findViewById() or ViewHolder instead.")
  get() = KaceViewUtils.findViewById(this, R.id.privacy_title, TextView::class.java)
