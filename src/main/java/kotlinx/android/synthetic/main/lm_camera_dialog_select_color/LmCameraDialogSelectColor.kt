/*
 * Binds the recycler and color label of a select-color dialog layout to Activities and AndroidX
 * Fragments as typed properties. Each public getter casts its receiver to AndroidExtensionsBase
 * and passes the layout id and expected class to findViewByIdCached. The private versions on
 * AndroidExtensionsBase do the same without the cast.
 */
package kotlinx.android.synthetic.main.lm_camera_dialog_select_color

import android.app.Activity
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R

private val AndroidExtensionsBase.rv_bottom_dalog: RecyclerView
    get() = findViewByIdCached(this, R.id.rv_bottom_dalog, RecyclerView::class.java)

private val AndroidExtensionsBase.tv_color: TextView
    get() = findViewByIdCached(this, R.id.tv_color, TextView::class.java)

/**
 * Reading this from an Activity that does not implement AndroidExtensionsBase throws
 * ClassCastException at the cast, before any lookup runs.
 */
public val Activity.rv_bottom_dalog: RecyclerView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.rv_bottom_dalog, RecyclerView::class.java)

public val Activity.tv_color: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_color, TextView::class.java)

public val androidx.fragment.app.Fragment.rv_bottom_dalog: RecyclerView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.rv_bottom_dalog, RecyclerView::class.java)

public val androidx.fragment.app.Fragment.tv_color: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_color, TextView::class.java)
