package kotlinx.android.synthetic.main.lm_camera_activity_ptz_album_tips.view

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.cytavel.kace.KaceViewUtils

/**
 * No cast here, so any View works as receiver; the ids match the Activity and Fragment accessors
 * for this layout.
 */
val View.fl_album_img: ConstraintLayout get() = KaceViewUtils.findViewById(this, 2131428028, ConstraintLayout::class.java)

val View.fl_bottom: FrameLayout get() = KaceViewUtils.findViewById(this, 2131428029, FrameLayout::class.java)

val View.tv_exit: TextView get() = KaceViewUtils.findViewById(this, 2131429939, TextView::class.java)

val View.tv_hint1: TextView get() = KaceViewUtils.findViewById(this, 2131429975, TextView::class.java)

val View.tv_hint2: TextView get() = KaceViewUtils.findViewById(this, 2131429976, TextView::class.java)
