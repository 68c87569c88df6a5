package kotlinx.android.synthetic.main.lm_face_upload_progress_dialog.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.cytavel.kace.KaceViewUtils

/**
 * ivWaiting
 *
 * @receiver View
 * @return ImageView?
 */
public val View.ivWaiting: ImageView?
    get() = KaceViewUtils.findViewById(this, 2131428276, android.widget.ImageView::class.java)

/**
 * tv_content
 *
 * @receiver View
 * @return TextView?
 */
public val View.tv_content: TextView?
    get() = KaceViewUtils.findViewById(this, 2131429872, android.widget.TextView::class.java)

/**
 * tv_countdown
 *
 * @receiver View
 * @return TextView?
 */
public val View.tv_countdown: TextView?
    get() = KaceViewUtils.findViewById(this, 2131429880, android.widget.TextView::class.java)
