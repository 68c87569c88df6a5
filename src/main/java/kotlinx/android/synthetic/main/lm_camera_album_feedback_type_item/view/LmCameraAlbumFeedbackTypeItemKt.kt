/*
 * Lets any View read its checkbox and tv_title children through KaceViewUtils.findViewById, which
 * receives the view, the resource ID and the expected class.
 */
package kotlinx.android.synthetic.main.lm_camera_album_feedback_type_item.view

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.R

public val View.checkbox: CheckBox
    get() = KaceViewUtils.findViewById(this, R.id.checkbox, CheckBox::class.java)

public val View.tv_title: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_title, TextView::class.java)
