@file:JvmName("LmCameraAlbumDescDialogKt")

package kotlinx.android.synthetic.main.lm_camera_album_desc_dialog.view

import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.cytavel.kace.KaceViewUtils

/**
 * These integers repeat the ones in lm_camera_album_desc_dialog's Activity and Fragment getters; a
 * change to either set must be made in both.
 */
fun View.getLayout_video_info(): ConstraintLayout {
    return KaceViewUtils.findViewById(this, 2131428753, ConstraintLayout::class.java);
}

fun View.getTv_feedback(): TextView {
    return KaceViewUtils.findViewById(this, 2131429945, TextView::class.java);
}

fun View.getTv_video_content(): TextView {
    return KaceViewUtils.findViewById(this, 2131430314, TextView::class.java);
}

fun View.getTv_video_desc(): TextView {
    return KaceViewUtils.findViewById(this, 2131430315, TextView::class.java);
}

fun View.getTv_video_name(): TextView {
    return KaceViewUtils.findViewById(this, 2131430320, TextView::class.java);
}

fun View.getTv_video_tags(): TextView {
    return KaceViewUtils.findViewById(this, 2131430324, TextView::class.java);
}
