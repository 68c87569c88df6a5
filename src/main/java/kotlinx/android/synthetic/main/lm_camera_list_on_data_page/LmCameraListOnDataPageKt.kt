/*
 * Exposes the four containers of the lm_camera_list_on_data_page layout on activities and
 * fragments: layout_empty_data, layout_no_device, layout_no_net and layout_no_result. Each is
 * typed as plain View, so only View members such as visibility are available without a further
 * cast. Public getters cast the receiver to AndroidExtensionsBase and call its findViewByIdCached.
 * Nothing is stored in this file.
 */
package kotlinx.android.synthetic.main.lm_camera_list_on_data_page

import android.app.Activity
import android.view.View

import androidx.fragment.app.Fragment

import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R

/**
 * It works on a receiver already typed as AndroidExtensionsBase, so no cast is needed.
 */
private val AndroidExtensionsBase.layout_empty_data: View?
    get() = findViewByIdCached(this, R.id.layout_empty_data, View::class.java)

private val AndroidExtensionsBase.layout_no_device: View?
    get() = findViewByIdCached(this, R.id.layout_no_device, View::class.java)

private val AndroidExtensionsBase.layout_no_net: View?
    get() = findViewByIdCached(this, R.id.layout_no_net, View::class.java)

private val AndroidExtensionsBase.layout_no_result: View?
    get() = findViewByIdCached(this, R.id.layout_no_result, View::class.java)

public val Activity.layout_empty_data: View?
    get() {
        // This throws ClassCastException when the Activity does not implement
        // AndroidExtensionsBase. The nullable return type does not cover that case.
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.layout_empty_data, View::class.java)
    }

public val Activity.layout_no_device: View?
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.layout_no_device, View::class.java)
    }

public val Activity.layout_no_net: View?
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.layout_no_net, View::class.java)
    }

public val Activity.layout_no_result: View?
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.layout_no_result, View::class.java)
    }

public val Fragment.layout_empty_data: View?
    get() {
        // The cast applies to the Fragment object itself, so the fragment's class, not its view,
        // must implement AndroidExtensionsBase.
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.layout_empty_data, View::class.java)
    }

public val Fragment.layout_no_device: View?
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.layout_no_device, View::class.java)
    }

public val Fragment.layout_no_net: View?
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.layout_no_net, View::class.java)
    }

public val Fragment.layout_no_result: View?
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.layout_no_result, View::class.java)
    }
