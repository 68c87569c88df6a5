/*
 * Exposes an edit text and an error-hint text view as View extension properties; every read calls
 * KaceViewUtils.findViewById with the receiver, a fixed id and the expected class.
 */
package kotlinx.android.synthetic.main.lm_camera_dialog_edittext_border_layout.view

import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.R

public val View.et_input_control: AppCompatEditText get()
    = KaceViewUtils.findViewById(this, R.id.et_input_control, AppCompatEditText::class.java)

public val View.tv_input_error_hint: AppCompatTextView get()
    = KaceViewUtils.findViewById(this, R.id.tv_input_error_hint, AppCompatTextView::class.java)
