/*
 * Gives Activity and Fragment receivers typed access to three views by id. Each public getter
 * casts its receiver to AndroidExtensionsBase and hands off to a private inline getter, which
 * calls findViewByIdCached with the id and the class.
 */
package kotlinx.android.synthetic.main.lm_camera_activity_link_event_empty

import android.app.Activity
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R

// Cached lookups; inlined into the Activity and Fragment accessors below
private inline val AndroidExtensionsBase.btn_add_event: Button
    get() = findViewByIdCached(this, R.id.btn_add_event, Button::class.java)
private inline val AndroidExtensionsBase.iv_empty_data: ImageView
    get() = findViewByIdCached(this, R.id.iv_empty_data, ImageView::class.java)
private inline val AndroidExtensionsBase.tv_empty_hit: TextView
    get() = findViewByIdCached(this, R.id.tv_empty_hit, TextView::class.java)

/**
 * The receiver must implement AndroidExtensionsBase; if it does not, the cast throws
 * ClassCastException on access.
 */
public val Activity.btn_add_event: Button
    get() = (this as AndroidExtensionsBase).btn_add_event
public val Activity.iv_empty_data: ImageView
    get() = (this as AndroidExtensionsBase).iv_empty_data
public val Activity.tv_empty_hit: TextView
    get() = (this as AndroidExtensionsBase).tv_empty_hit

/**
 * The Fragment getters follow the same cast rule. Because the private getter is inline, its lookup
 * call is compiled into this accessor.
 */
public val Fragment.btn_add_event: Button
    get() = (this as AndroidExtensionsBase).btn_add_event
public val Fragment.iv_empty_data: ImageView
    get() = (this as AndroidExtensionsBase).iv_empty_data
public val Fragment.tv_empty_hit: TextView
    get() = (this as AndroidExtensionsBase).tv_empty_hit
