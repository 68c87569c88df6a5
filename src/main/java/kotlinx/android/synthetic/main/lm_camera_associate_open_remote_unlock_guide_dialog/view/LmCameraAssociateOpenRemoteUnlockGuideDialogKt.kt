/*
 * Returns four child views of the remote unlock guide dialog from any View, such as an inflated
 * dialog root. Each lookup goes through KaceViewUtils.findViewById with the view, the id and the
 * expected class.
 */
package kotlinx.android.synthetic.main.lm_camera_associate_open_remote_unlock_guide_dialog.view

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView

import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.R

val View.btn_cancel: Button
    inline
    get() = KaceViewUtils.findViewById(this, R.id.btn_cancel, Button::class.java)

val View.btn_confirm: Button
    inline
    get() = KaceViewUtils.findViewById(this, R.id.btn_confirm, Button::class.java)

val View.dialog_container: FrameLayout
    inline
    get() = KaceViewUtils.findViewById(this, R.id.dialog_container, FrameLayout::class.java)

val View.tv_title: TextView
    inline
    get() = KaceViewUtils.findViewById(this, R.id.tv_title, TextView::class.java)
