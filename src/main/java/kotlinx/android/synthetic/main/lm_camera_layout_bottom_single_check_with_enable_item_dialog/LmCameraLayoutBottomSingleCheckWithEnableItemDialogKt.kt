/*
 * Exposes the list, title and horizontal line views of one layout as properties on any Fragment or
 * Activity. Each public getter casts its receiver to AndroidExtensionsBase and reads a private
 * inline property. That property calls findViewByIdCached with the receiver, the id and the
 * expected view class. The cast throws ClassCastException when the host does not implement
 * AndroidExtensionsBase.
 */
package kotlinx.android.synthetic.main.lm_camera_layout_bottom_single_check_with_enable_item_dialog

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R

public val Fragment.list: RecyclerView
    get() = (this as AndroidExtensionsBase).list

public val Activity.list: RecyclerView
    get() = (this as AndroidExtensionsBase).list

private inline val AndroidExtensionsBase.list: RecyclerView
    get() = findViewByIdCached(this, R.id.list, RecyclerView::class.java)

public val Fragment.tv_title: TextView
    get() = (this as AndroidExtensionsBase).tv_title

public val Activity.tv_title: TextView
    get() = (this as AndroidExtensionsBase).tv_title

private inline val AndroidExtensionsBase.tv_title: TextView
    get() = findViewByIdCached(this, R.id.tv_title, TextView::class.java)

public val Fragment.line_horizontal: View
    get() = (this as AndroidExtensionsBase).line_horizontal

public val Activity.line_horizontal: View
    get() = (this as AndroidExtensionsBase).line_horizontal

private inline val AndroidExtensionsBase.line_horizontal: View
    get() = findViewByIdCached(this, R.id.line_horizontal, View::class.java)
