/*
 * Gives Activity and Fragment receivers typed access to recyclerView and time_shift_container.
 * Each public getter casts its receiver to AndroidExtensionsBase, then calls findViewByIdCached
 * with the receiver, the id and the expected class. A receiver of any other type makes the cast
 * throw ClassCastException.
 */
package kotlinx.android.synthetic.main.lm_camera_component_lgplayback

import android.app.Activity
import android.widget.FrameLayout

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R

/**
 * The receiver already has the AndroidExtensionsBase type, so no cast is needed; private
 * visibility limits it to this file.
 */
private val AndroidExtensionsBase.recyclerView: RecyclerView
    get() = findViewByIdCached(this, R.id.recyclerView, RecyclerView::class.java)

private val AndroidExtensionsBase.time_shift_container: FrameLayout
    get() = findViewByIdCached(this, R.id.time_shift_container, FrameLayout::class.java)

/**
 * The Fragment getter below shares this name and id, and the static receiver type picks which one
 * applies.
 */
public val Activity.recyclerView: RecyclerView
    get() = (this as com.cytavel.kace.AndroidExtensionsBase).findViewByIdCached(this, R.id.recyclerView,
        androidx.recyclerview.widget.RecyclerView::class.java)

public val Activity.time_shift_container: FrameLayout
    get() = (this as com.cytavel.kace.AndroidExtensionsBase).findViewByIdCached(this, R.id.time_shift_container,
        android.widget.FrameLayout::class.java)

/**
 * The Fragment must be an AndroidExtensionsBase before any lookup runs.
 */
public val Fragment.recyclerView: RecyclerView
    get() = (this as com.cytavel.kace.AndroidExtensionsBase).findViewByIdCached(this, R.id.recyclerView,
        androidx.recyclerview.widget.RecyclerView::class.java)

public val Fragment.time_shift_container: FrameLayout
    get() = (this as com.cytavel.kace.AndroidExtensionsBase).findViewByIdCached(this, R.id.time_shift_container,
        android.widget.FrameLayout::class.java)
