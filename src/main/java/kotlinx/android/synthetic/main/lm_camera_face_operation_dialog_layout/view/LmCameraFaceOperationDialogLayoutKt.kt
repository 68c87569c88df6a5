package kotlinx.android.synthetic.main.lm_camera_face_operation_dialog_layout.view

import android.view.View
import android.widget.TextView

import com.cytavel.kace.KaceViewUtils

/**
 * tv_remove and tv_remove_from_group use different ids, so the two actions never resolve to one
 * view.
 */
public inline val View.tv_cancel: TextView
    get() = KaceViewUtils.findViewById(this, 2131429848, TextView::class.java)

public inline val View.tv_remove: TextView
    get() = KaceViewUtils.findViewById(this, 2131430133, TextView::class.java)

public inline val View.tv_remove_from_group: TextView
    get() = KaceViewUtils.findViewById(this, 2131430135, TextView::class.java)
