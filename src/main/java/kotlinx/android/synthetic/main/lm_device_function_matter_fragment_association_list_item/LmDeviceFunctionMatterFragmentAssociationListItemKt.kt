/*
 * Exposes the three text widgets of the association list item layout as properties on an Activity
 * or Fragment. Each public getter casts its receiver to AndroidExtensionsBase and reads a private
 * getter, which calls findViewByIdCached with the view id and the widget class.
 */
package kotlinx.android.synthetic.main.lm_device_function_matter_fragment_association_list_item

import android.app.Activity
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.sdk.device.function.R

private inline val AndroidExtensionsBase.tv_name: TextView
    get() = findViewByIdCached(this, R.id.tv_name, TextView::class.java)

private inline val AndroidExtensionsBase.tv_remove: TextView
    get() = findViewByIdCached(this, R.id.tv_remove, TextView::class.java)

private inline val AndroidExtensionsBase.tv_sub_name: TextView
    get() = findViewByIdCached(this, R.id.tv_sub_name, TextView::class.java)

/**
 * The cast is unchecked, so a receiver that does not implement AndroidExtensionsBase throws
 * ClassCastException here, before any lookup runs.
 */
@get:JvmName(name = "getTv_name")
public val Activity.tv_name: TextView
    get() = (this as AndroidExtensionsBase).tv_name

@get:JvmName(name = "getTv_remove")
public val Activity.tv_remove: TextView
    get() = (this as AndroidExtensionsBase).tv_remove

@get:JvmName(name = "getTv_sub_name")
public val Activity.tv_sub_name: TextView
    get() = (this as AndroidExtensionsBase).tv_sub_name

/**
 * Shares its JVM name with the Activity getter; the different receiver type keeps the two static
 * methods apart as overloads.
 */
@get:JvmName(name = "getTv_name")
public val Fragment.tv_name: TextView
    get() = (this as AndroidExtensionsBase).tv_name

@get:JvmName(name = "getTv_remove")
public val Fragment.tv_remove: TextView
    get() = (this as AndroidExtensionsBase).tv_remove

@get:JvmName(name = "getTv_sub_name")
public val Fragment.tv_sub_name: TextView
    get() = (this as AndroidExtensionsBase).tv_sub_name
