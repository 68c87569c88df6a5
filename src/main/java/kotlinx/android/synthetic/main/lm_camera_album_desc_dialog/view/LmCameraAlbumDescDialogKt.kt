/*
 * Offers the dialog's six views as functions on a plain View. Each passes the receiver, an id and
 * a class to KaceViewUtils.findViewById, with no AndroidExtensionsBase cast.
 */
@file:JvmName("LmCameraAlbumDescDialogKt")

package kotlinx.android.synthetic.main.lm_camera_album_desc_dialog.view

import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.R

/**
 * This is the only function here that asks for a ConstraintLayout; the other five ask for
 * TextView.
 */
fun View.getLayout_video_info(): ConstraintLayout {
    return KaceViewUtils.findViewById(this, R.id.layout_video_info, ConstraintLayout::class.java);
}

fun View.getTv_feedback(): TextView {
    return KaceViewUtils.findViewById(this, R.id.tv_feedback, TextView::class.java);
}

fun View.getTv_video_content(): TextView {
    return KaceViewUtils.findViewById(this, R.id.tv_video_content, TextView::class.java);
}

fun View.getTv_video_desc(): TextView {
    return KaceViewUtils.findViewById(this, R.id.tv_video_desc, TextView::class.java);
}

fun View.getTv_video_name(): TextView {
    return KaceViewUtils.findViewById(this, R.id.tv_video_name, TextView::class.java);
}

fun View.getTv_video_tags(): TextView {
    return KaceViewUtils.findViewById(this, R.id.tv_video_tags, TextView::class.java);
}
