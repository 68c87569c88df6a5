/*
 * Exposes the device-set RecyclerView on Activity and Fragment receivers. Both getters cast the
 * receiver to AndroidExtensionsBase and read the private property, which calls findViewByIdCached.
 */
package kotlinx.android.synthetic.main.lm_camera_item_lg_add_device_device_set

import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R

private val AndroidExtensionsBase.rv_device_set: androidx.recyclerview.widget.RecyclerView
        get() = findViewByIdCached(this, R.id.rv_device_set, androidx.recyclerview.widget.RecyclerView::class.java)

/**
 * The cast throws ClassCastException when the Activity does not implement AndroidExtensionsBase,
 * so only such hosts may read this.
 */
val android.app.Activity.rv_device_set: androidx.recyclerview.widget.RecyclerView
        get() {
            return (this as AndroidExtensionsBase).rv_device_set
        }

val androidx.fragment.app.Fragment.rv_device_set: androidx.recyclerview.widget.RecyclerView
        get() {
            return (this as AndroidExtensionsBase).rv_device_set
        }
