/*
 * Gives any View a shortcut to its rv_device_set RecyclerView, and the lookup runs again on every
 * read.
 */
package kotlinx.android.synthetic.main.lm_camera_item_lg_add_device_device_set.view

import com.drabevan.module.camera.R

val android.view.View.rv_device_set: androidx.recyclerview.widget.RecyclerView
        get() = com.cytavel.kace.KaceViewUtils.findViewById(this, R.id.rv_device_set, androidx.recyclerview.widget.RecyclerView::class.java)
