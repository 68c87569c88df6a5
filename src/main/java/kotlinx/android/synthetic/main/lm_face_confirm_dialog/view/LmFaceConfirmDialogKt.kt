package kotlinx.android.synthetic.main.lm_face_confirm_dialog.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.cytavel.kace.KaceViewUtils

/**
 * These use the same numbers as the Activity and Fragment getters for this dialog, so keep all
 * three sets in step.
 */
public val View.iv_icon: ImageView
  get() = KaceViewUtils.findViewById(this, 2131428393, ImageView::class.java)

public val View.tv_cancel: TextView
  get() = KaceViewUtils.findViewById(this, 2131429848, TextView::class.java)

public val View.tv_confirm: TextView
  get() = KaceViewUtils.findViewById(this, 2131429870, TextView::class.java)

public val View.tv_content: TextView
  get() = KaceViewUtils.findViewById(this, 2131429872, TextView::class.java)
