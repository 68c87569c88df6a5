/*
 * Gives Activity and Fragment receivers typed properties for the list and title views of one
 * dialog layout. Each getter casts its receiver to AndroidExtensionsBase and calls
 * findViewByIdCached with the receiver itself, an id and the expected class. Because of the cast,
 * reading one of these properties on an Activity or Fragment that is not an AndroidExtensionsBase
 * throws ClassCastException.
 */
package kotlinx.android.synthetic.main.lm_camera_fullscreen_list_dialog

import com.drabevan.module.camera.R

/**
 * The private versions are declared on AndroidExtensionsBase directly, so they need no cast before
 * the lookup.
 */
private val com.cytavel.kace.AndroidExtensionsBase.rl_list: androidx.recyclerview.widget.RecyclerView
    get() = this.findViewByIdCached(this, R.id.rl_list, androidx.recyclerview.widget.RecyclerView::class.java)

private val com.cytavel.kace.AndroidExtensionsBase.tv_title: android.widget.TextView
    get() = this.findViewByIdCached(this, R.id.tv_title, android.widget.TextView::class.java)

public inline val android.app.Activity.rl_list: androidx.recyclerview.widget.RecyclerView
    get() = (this as com.cytavel.kace.AndroidExtensionsBase).findViewByIdCached(this, R.id.rl_list, androidx.recyclerview.widget.RecyclerView::class.java)

public inline val android.app.Activity.tv_title: android.widget.TextView
    get() = (this as com.cytavel.kace.AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_title, android.widget.TextView::class.java)

public inline val androidx.fragment.app.Fragment.rl_list: androidx.recyclerview.widget.RecyclerView
    get() = (this as com.cytavel.kace.AndroidExtensionsBase).findViewByIdCached(this, R.id.rl_list, androidx.recyclerview.widget.RecyclerView::class.java)

public inline val androidx.fragment.app.Fragment.tv_title: android.widget.TextView
    get() = (this as com.cytavel.kace.AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_title, android.widget.TextView::class.java)
