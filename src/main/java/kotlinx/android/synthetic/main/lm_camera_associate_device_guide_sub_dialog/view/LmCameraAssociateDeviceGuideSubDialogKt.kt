package kotlinx.android.synthetic.main.lm_camera_associate_device_guide_sub_dialog.view

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView

import com.cytavel.kace.KaceViewUtils

/**
 * Other layouts' view packages define the same names on View. Wildcard-importing two of those
 * packages makes a call like btn_cancel ambiguous.
 */
val View.btn_cancel: Button
    inline
    get() = KaceViewUtils.findViewById(this, 2131427566, Button::class.java)

val View.dialog_container: FrameLayout
    inline
    get() = KaceViewUtils.findViewById(this, 2131427881, FrameLayout::class.java)

val View.tv_guide: TextView
    inline
    get() = KaceViewUtils.findViewById(this, 2131429961, TextView::class.java)
