/*
 * Typed accessors for the three text views of the face operation dialog layout, each handing the
 * receiver View, the id and TextView class to KaceViewUtils.findViewById on every read.
 */
package kotlinx.android.synthetic.main.lm_camera_face_operation_dialog_layout.view

import android.view.View
import android.widget.TextView

import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.R

public inline val View.tv_cancel: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_cancel, TextView::class.java)

public inline val View.tv_remove: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_remove, TextView::class.java)

public inline val View.tv_remove_from_group: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_remove_from_group, TextView::class.java)
