package kotlinx.android.synthetic.main.lm_camera_associate_device_guide_dialog.view

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.cytavel.kace.KaceViewUtils

/**
 * These getters have no backing field, so every read calls the lookup again. When a view is used
 * many times in a row, keep it in a local.
 */
val View.btn_cancel: Button
    inline
    get() = KaceViewUtils.findViewById(this, 2131427566, Button::class.java)

val View.btn_confirm: Button
    inline
    get() = KaceViewUtils.findViewById(this, 2131427569, Button::class.java)

val View.dialog_container: FrameLayout
    inline
    get() = KaceViewUtils.findViewById(this, 2131427881, FrameLayout::class.java)

val View.iv_position: ImageView
    inline
    get() = KaceViewUtils.findViewById(this, 2131428465, ImageView::class.java)

val View.tv_sub_title: TextView
    inline
    get() = KaceViewUtils.findViewById(this, 2131430217, TextView::class.java)

val View.tv_title: TextView
    inline
    get() = KaceViewUtils.findViewById(this, 2131430271, TextView::class.java)
