/*
 * Exposes the title, subtitle and right-hand TextViews of the normal type item layout on Fragments
 * and Activities. Each getter casts the receiver to AndroidExtensionsBase and defers to a private
 * property, which calls findViewByIdCached with the matching id.
 */
package kotlinx.android.synthetic.main.lm_camera_setting_normal_type_item

import android.widget.TextView

import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R

/**
 * Reading this on a Fragment that is not an AndroidExtensionsBase throws ClassCastException at the
 * cast.
 */
public val androidx.fragment.app.Fragment.tv_title: android.widget.TextView
    get() = (this as AndroidExtensionsBase).tv_title

public val androidx.fragment.app.Fragment.tv_sub_title: android.widget.TextView
    get() = (this as AndroidExtensionsBase).tv_sub_title

public val androidx.fragment.app.Fragment.tv_right: android.widget.TextView
    get() = (this as AndroidExtensionsBase).tv_right

public val android.app.Activity.tv_title: android.widget.TextView
    get() = (this as AndroidExtensionsBase).tv_title

public val android.app.Activity.tv_sub_title: android.widget.TextView
    get() = (this as AndroidExtensionsBase).tv_sub_title

public val android.app.Activity.tv_right: android.widget.TextView
    get() = (this as AndroidExtensionsBase).tv_right

/**
 * This inline private lookup is shared by the Fragment and Activity getters, so both resolve the
 * same id and TextView class.
 */
private inline val AndroidExtensionsBase.tv_title: TextView
    get() = findViewByIdCached(this, R.id.tv_title, TextView::class.java)

private inline val AndroidExtensionsBase.tv_sub_title: TextView
    get() = findViewByIdCached(this, R.id.tv_sub_title, TextView::class.java)

private inline val AndroidExtensionsBase.tv_right: TextView
    get() = findViewByIdCached(this, R.id.tv_right, TextView::class.java)
