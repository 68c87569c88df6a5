/*
 * Offers the select-color dialog's recycler and color label as inline View extensions. Each is
 * looked up through KaceViewUtils.findViewById on the receiver, without any cast.
 */
package kotlinx.android.synthetic.main.lm_camera_dialog_select_color.view

import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.R

public inline val android.view.View.rv_bottom_dalog: androidx.recyclerview.widget.RecyclerView get() = KaceViewUtils.findViewById(this, R.id.rv_bottom_dalog, androidx.recyclerview.widget.RecyclerView::class.java)

public inline val android.view.View.tv_color: android.widget.TextView get() = KaceViewUtils.findViewById(this, R.id.tv_color, android.widget.TextView::class.java)
