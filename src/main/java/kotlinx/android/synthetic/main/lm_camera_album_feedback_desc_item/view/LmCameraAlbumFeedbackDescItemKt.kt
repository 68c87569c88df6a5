/*
 * Gives any View typed access to its et_desc, tv_hint and tv_title_desc children by calling
 * KaceViewUtils.findViewById with the receiver view, the resource ID and the expected class.
 */
package kotlinx.android.synthetic.main.lm_camera_album_feedback_desc_item.view

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.R

public val View.et_desc: EditText
    get() = KaceViewUtils.findViewById(this, R.id.et_desc, EditText::class.java)

public val View.tv_hint: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_hint, TextView::class.java)

public val View.tv_title_desc: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_title_desc, TextView::class.java)
