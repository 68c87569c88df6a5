/*
 * Lets any View fetch the gallery-manage item's icon, progress bar and title. Each inline getter
 * calls KaceViewUtils.findViewById with the id and its custom class every time it is read, and
 * keeps nothing.
 */
package kotlinx.android.synthetic.main.lm_camera_item_gallery_manage.view

import android.view.View
import android.widget.TextView

import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.R
import com.drabevan.module.camera.ui.RoundImageView
import com.drabevan.module.camera.ui.RoundProgressBar

public val View.iv_icon: RoundImageView
  inline get() { return KaceViewUtils.findViewById(this, R.id.iv_icon, RoundImageView::class.java) }

public val View.progress_bar: RoundProgressBar
  inline get() { return KaceViewUtils.findViewById(this, R.id.progress_bar, RoundProgressBar::class.java) }

public val View.tv_title: TextView
  inline get() { return KaceViewUtils.findViewById(this, R.id.tv_title, TextView::class.java) }
