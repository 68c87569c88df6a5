/*
 * Exposes the six views of the base picker dialog layout as properties on any Fragment or
 * Activity. Each public getter casts its receiver to AndroidExtensionsBase and reads a private
 * property of the same name. That private property passes the receiver, a layout id and the
 * expected view class to findViewByIdCached. None of the getters has a backing field, so every
 * read runs the lookup again.
 */
package kotlinx.android.synthetic.main.lm_camera_setting_layout_base_picker_dialog

import android.widget.FrameLayout
import android.widget.TextView

import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R

/**
 * The cast throws ClassCastException when the Fragment is not an AndroidExtensionsBase, so only
 * such Fragments may read these properties. Because the cast changes the receiver's type, the call
 * binds to the private property below rather than back to this one.
 */
public val androidx.fragment.app.Fragment.fl_custom_layout: android.widget.FrameLayout
    get() = (this as AndroidExtensionsBase).fl_custom_layout

public val androidx.fragment.app.Fragment.tv_dialog_right: android.widget.TextView
    get() = (this as AndroidExtensionsBase).tv_dialog_right

public val androidx.fragment.app.Fragment.tv_dialog_sub_title: android.widget.TextView
    get() = (this as AndroidExtensionsBase).tv_dialog_sub_title

public val androidx.fragment.app.Fragment.tv_dialog_title: android.widget.TextView
    get() = (this as AndroidExtensionsBase).tv_dialog_title

public val androidx.fragment.app.Fragment.tv_dialog_left: android.widget.TextView
    get() = (this as AndroidExtensionsBase).tv_dialog_left

public val androidx.fragment.app.Fragment.layout_center_view: android.widget.FrameLayout
    get() = (this as AndroidExtensionsBase).layout_center_view

/**
 * The Activity versions mirror the Fragment ones: they use the same ids and the same cast. They
 * throw the same ClassCastException for an Activity that is not an AndroidExtensionsBase.
 */
public val android.app.Activity.fl_custom_layout: android.widget.FrameLayout
    get() = (this as AndroidExtensionsBase).fl_custom_layout

public val android.app.Activity.tv_dialog_right: android.widget.TextView
    get() = (this as AndroidExtensionsBase).tv_dialog_right

public val android.app.Activity.tv_dialog_sub_title: android.widget.TextView
    get() = (this as AndroidExtensionsBase).tv_dialog_sub_title

public val android.app.Activity.tv_dialog_title: android.widget.TextView
    get() = (this as AndroidExtensionsBase).tv_dialog_title

public val android.app.Activity.tv_dialog_left: android.widget.TextView
    get() = (this as AndroidExtensionsBase).tv_dialog_left

public val android.app.Activity.layout_center_view: android.widget.FrameLayout
    get() = (this as AndroidExtensionsBase).layout_center_view

/**
 * These private lookups are shared by the Fragment and Activity getters, so both kinds of receiver
 * reach each view through one findViewByIdCached call with the same id and class.
 */
private inline val AndroidExtensionsBase.tv_dialog_left: TextView
    get() = findViewByIdCached(this, R.id.tv_dialog_left, TextView::class.java)

private inline val AndroidExtensionsBase.tv_dialog_right: TextView
    get() = findViewByIdCached(this, R.id.tv_dialog_right, TextView::class.java)

private inline val AndroidExtensionsBase.layout_center_view: FrameLayout
    get() = findViewByIdCached(this, R.id.layout_center_view, FrameLayout::class.java)

private inline val AndroidExtensionsBase.fl_custom_layout: FrameLayout
    get() = findViewByIdCached(this, R.id.fl_custom_layout, FrameLayout::class.java)

private inline val AndroidExtensionsBase.tv_dialog_title: TextView
    get() = findViewByIdCached(this, R.id.tv_dialog_title, TextView::class.java)

private inline val AndroidExtensionsBase.tv_dialog_sub_title: TextView
    get() = findViewByIdCached(this, R.id.tv_dialog_sub_title, TextView::class.java)
