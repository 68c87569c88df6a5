package kotlinx.android.synthetic.main.lm_face_upload_progress_dialog.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.facemanager.R

/**
 * ivWaiting
 *
 * @receiver View
 * @return ImageView?
 */
public val View.ivWaiting: ImageView?
    get() = KaceViewUtils.findViewById(this, R.id.ivWaiting, android.widget.ImageView::class.java)

/**
 * tv_content
 *
 * @receiver View
 * @return TextView?
 */
public val View.tv_content: TextView?
    get() = KaceViewUtils.findViewById(this, R.id.tv_content, android.widget.TextView::class.java)

/**
 * tv_countdown
 *
 * @receiver View
 * @return TextView?
 */
public val View.tv_countdown: TextView?
    get() = KaceViewUtils.findViewById(this, R.id.tv_countdown, android.widget.TextView::class.java)
