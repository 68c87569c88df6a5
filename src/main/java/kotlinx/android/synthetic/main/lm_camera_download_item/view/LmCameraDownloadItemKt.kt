/*
 * Gives any View typed getters for six children (two images, a content container, a progress bar
 * and two texts), each looked up on every read through KaceViewUtils.findViewById with no stored
 * field. These share names with the Activity and Fragment getters in the parent package, so the
 * import decides which receiver applies.
 */
package kotlinx.android.synthetic.main.lm_camera_download_item.view

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.R
import com.drabevan.module.camera.ui.RoundImageView

public val View.iv_close: ImageView
    get() = KaceViewUtils.findViewById(this@iv_close, R.id.iv_close, ImageView::class.java)

public val View.iv_video: RoundImageView
    get() = KaceViewUtils.findViewById(this@iv_video, R.id.iv_video, RoundImageView::class.java)

public val View.layout_content: ConstraintLayout
    get() = KaceViewUtils.findViewById(this@layout_content, R.id.layout_content, ConstraintLayout::class.java)

public val View.progress_bar: ProgressBar
    get() = KaceViewUtils.findViewById(this@progress_bar, R.id.progress_bar, ProgressBar::class.java)

public val View.tv_date: TextView
    get() = KaceViewUtils.findViewById(this@tv_date, R.id.tv_date, TextView::class.java)

public val View.tv_hint: TextView
    get() = KaceViewUtils.findViewById(this@tv_hint, R.id.tv_hint, TextView::class.java)
