/*
 * Gives an Activity or Fragment typed access to four widgets of the pairing main layout: two
 * LinearLayouts, the TitleBar and the connected-count TextView. Each public getter casts its
 * receiver to AndroidExtensionsBase and delegates to a private getter. That private getter calls
 * findViewByIdCached with the layout id and the expected widget class.
 */
package kotlinx.android.synthetic.main.lm_device_function_matter_fragment_device_pairing_main

import android.app.Activity
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.hjq.bar.TitleBar
import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.sdk.device.function.R

/**
 * Each private getter passes the same object both as the call target and as the first argument,
 * and the class argument fixes the type that is returned.
 */
private inline val AndroidExtensionsBase.lay_connected: LinearLayout
    get() = findViewByIdCached(this, R.id.lay_connected, LinearLayout::class.java)

private inline val AndroidExtensionsBase.lay_matter_pair_code: LinearLayout
    get() = findViewByIdCached(this, R.id.lay_matter_pair_code, LinearLayout::class.java)

private inline val AndroidExtensionsBase.title_bar: TitleBar
    get() = findViewByIdCached(this, R.id.title_bar, TitleBar::class.java)

private inline val AndroidExtensionsBase.tv_connected_count: TextView
    get() = findViewByIdCached(this, R.id.tv_connected_count, TextView::class.java)

/**
 * Throws ClassCastException when the Activity does not implement AndroidExtensionsBase, and
 * nothing is looked up in that case.
 */
@get:JvmName(name = "getLay_connected")
public val Activity.lay_connected: LinearLayout
    get() = (this as AndroidExtensionsBase).lay_connected

@get:JvmName(name = "getLay_matter_pair_code")
public val Activity.lay_matter_pair_code: LinearLayout
    get() = (this as AndroidExtensionsBase).lay_matter_pair_code

@get:JvmName(name = "getTitle_bar")
public val Activity.title_bar: TitleBar
    get() = (this as AndroidExtensionsBase).title_bar

@get:JvmName(name = "getTv_connected_count")
public val Activity.tv_connected_count: TextView
    get() = (this as AndroidExtensionsBase).tv_connected_count

/**
 * The Fragment getters share their JVM names with the Activity getters above, and they stay
 * distinct overloads because each receiver becomes the parameter type.
 */
@get:JvmName(name = "getLay_connected")
public val Fragment.lay_connected: LinearLayout
    get() = (this as AndroidExtensionsBase).lay_connected

@get:JvmName(name = "getLay_matter_pair_code")
public val Fragment.lay_matter_pair_code: LinearLayout
    get() = (this as AndroidExtensionsBase).lay_matter_pair_code

@get:JvmName(name = "getTitle_bar")
public val Fragment.title_bar: TitleBar
    get() = (this as AndroidExtensionsBase).title_bar

@get:JvmName(name = "getTv_connected_count")
public val Fragment.tv_connected_count: TextView
    get() = (this as AndroidExtensionsBase).tv_connected_count
