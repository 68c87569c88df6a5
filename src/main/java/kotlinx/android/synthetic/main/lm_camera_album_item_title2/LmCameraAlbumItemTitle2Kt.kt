/*
 * Provides the same Activity and Fragment accessors for the second title layout. They live in
 * their own package so that both sets of checkbox and tv_title can exist, and a caller imports one
 * of them.
 */
package kotlinx.android.synthetic.main.lm_camera_album_item_title2

import android.app.Activity
import android.widget.CheckBox
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R

public val Activity.checkbox: CheckBox
    @JvmName(name = "getCheckbox")
    get() = (this as AndroidExtensionsBase).checkbox

public val Fragment.checkbox: CheckBox
    @JvmName(name = "getCheckbox")
    get() = (this as AndroidExtensionsBase).checkbox

/**
 * Shares the JVM name getCheckbox with the two public getters above. They do not collide because
 * the receiver type becomes each getter's first parameter.
 */
private val AndroidExtensionsBase.checkbox: CheckBox
    @JvmName(name = "getCheckbox")
    get() = findViewByIdCached(this, R.id.checkbox, CheckBox::class.java)

public val Activity.tv_title: TextView
    @JvmName(name = "getTv_title")
    get() = (this as AndroidExtensionsBase).tv_title

public val Fragment.tv_title: TextView
    @JvmName(name = "getTv_title")
    get() = (this as AndroidExtensionsBase).tv_title

private val AndroidExtensionsBase.tv_title: TextView
    @JvmName(name = "getTv_title")
    get() = findViewByIdCached(this, R.id.tv_title, TextView::class.java)
