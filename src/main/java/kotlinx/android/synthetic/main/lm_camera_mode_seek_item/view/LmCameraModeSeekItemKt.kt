/*
 * These are the View-receiver counterparts of the seek item accessors. Each getter hands the
 * receiver, an R.id and the expected class to KaceViewUtils.findViewById, so the search is scoped
 * to whichever view it is called on.
 */
package kotlinx.android.synthetic.main.lm_camera_mode_seek_item.view

import android.view.View
import android.widget.TextView
import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.ui.LmCameraCustomSeekBar
import com.drabevan.module.camera.R

public val View.seek_bar: LmCameraCustomSeekBar
  get() = KaceViewUtils.findViewById(this, com.drabevan.module.camera.R.id.seek_bar, LmCameraCustomSeekBar::class.java)

public val View.tv_progress: TextView
  get() = KaceViewUtils.findViewById(this, com.drabevan.module.camera.R.id.tv_progress, TextView::class.java)

public val View.tv_title: TextView
  get() = KaceViewUtils.findViewById(this, com.drabevan.module.camera.R.id.tv_title, TextView::class.java)
