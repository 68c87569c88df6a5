package kotlinx.android.synthetic.main.lm_camera_download_item.view

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.ui.RoundImageView

/**
 * Each View accessor must keep the id and class used by the same-named Activity and Fragment
 * accessors in the lm_camera_download_item package.
 */
public val View.iv_close: ImageView
    get() = KaceViewUtils.findViewById(this@iv_close, 2131428324, ImageView::class.java)

/**
 * The type argument must match RoundImageView, the declared type.
 */
public val View.iv_video: RoundImageView
    get() = KaceViewUtils.findViewById(this@iv_video, 2131428568, RoundImageView::class.java)

public val View.layout_content: ConstraintLayout
    get() = KaceViewUtils.findViewById(this@layout_content, 2131428674, ConstraintLayout::class.java)

public val View.progress_bar: ProgressBar
    get() = KaceViewUtils.findViewById(this@progress_bar, 2131429162, ProgressBar::class.java)

public val View.tv_date: TextView
    get() = KaceViewUtils.findViewById(this@tv_date, 2131429891, TextView::class.java)

public val View.tv_hint: TextView
    get() = KaceViewUtils.findViewById(this@tv_hint, 2131429974, TextView::class.java)
