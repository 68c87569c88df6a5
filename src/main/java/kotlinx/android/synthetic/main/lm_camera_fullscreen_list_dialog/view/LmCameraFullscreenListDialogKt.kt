/*
 * Gives any View receiver the same two lookups through KaceViewUtils.findViewById, with no cast
 * needed.
 */
package kotlinx.android.synthetic.main.lm_camera_fullscreen_list_dialog.view

import android.view.View
import com.drabevan.module.camera.R

public inline val View.rl_list: androidx.recyclerview.widget.RecyclerView
    get() = com.cytavel.kace.KaceViewUtils.findViewById(this, R.id.rl_list, androidx.recyclerview.widget.RecyclerView::class.java)

public inline val View.tv_title: android.widget.TextView
    get() = com.cytavel.kace.KaceViewUtils.findViewById(this, R.id.tv_title, android.widget.TextView::class.java)
