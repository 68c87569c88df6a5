/*
 * Provides typed access for Activity and Fragment hosts to ten views by id, including the module's
 * own UpperBubbleDialogView. It follows a two-layer shape. Private inline properties on
 * AndroidExtensionsBase call findViewByIdCached with the base, an R id from the camera module and
 * the expected class. Public Activity and Fragment getters cast their receiver to
 * AndroidExtensionsBase and forward to those properties. Every access goes through that cast, so
 * the host must implement AndroidExtensionsBase.
 */
package kotlinx.android.synthetic.main.lm_camera_album_playback_bottom_fragment

import android.app.Activity
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R
import com.drabevan.module.camera.ui.dialog.UpperBubbleDialogView

/**
 * Inline bodies are copied into the public getters, so changing an id or class here changes both
 * the Activity and the Fragment property that forward to it.
 */
private inline val AndroidExtensionsBase.cl_root_layout: ConstraintLayout
    get() = findViewByIdCached(this, R.id.cl_root_layout, ConstraintLayout::class.java)

private inline val AndroidExtensionsBase.delete_all: TextView
    get() = findViewByIdCached(this, R.id.delete_all, TextView::class.java)

private inline val AndroidExtensionsBase.delete_layout: LinearLayout
    get() = findViewByIdCached(this, R.id.delete_layout, LinearLayout::class.java)

private inline val AndroidExtensionsBase.delete_selection: TextView
    get() = findViewByIdCached(this, R.id.delete_selection, TextView::class.java)

private inline val AndroidExtensionsBase.fl_container: FrameLayout
    get() = findViewByIdCached(this, R.id.fl_container, FrameLayout::class.java)

private inline val AndroidExtensionsBase.fl_tips_dialog: FrameLayout
    get() = findViewByIdCached(this, R.id.fl_tips_dialog, FrameLayout::class.java)

private inline val AndroidExtensionsBase.fl_view_pager_bottom: FrameLayout
    get() = findViewByIdCached(this, R.id.fl_view_pager_bottom, FrameLayout::class.java)

private inline val AndroidExtensionsBase.tv_storage_duration_reminder: TextView
    get() = findViewByIdCached(this, R.id.tv_storage_duration_reminder, TextView::class.java)

private inline val AndroidExtensionsBase.tv_tips: TextView
    get() = findViewByIdCached(this, R.id.tv_tips, TextView::class.java)

/**
 * This is the only entry whose type is a module class rather than a framework or AndroidX widget.
 * The class argument sets the declared return type.
 */
private inline val AndroidExtensionsBase.upper_bubble_dialog_view: UpperBubbleDialogView
    get() = findViewByIdCached(this, R.id.upper_bubble_dialog_view, UpperBubbleDialogView::class.java)

/**
 * A receiver that does not implement AndroidExtensionsBase fails here with ClassCastException
 * before any lookup runs.
 */
public val Activity.cl_root_layout: ConstraintLayout
    get() = (this as AndroidExtensionsBase).cl_root_layout

public val Activity.delete_all: TextView
    get() = (this as AndroidExtensionsBase).delete_all

public val Activity.delete_layout: LinearLayout
    get() = (this as AndroidExtensionsBase).delete_layout

public val Activity.delete_selection: TextView
    get() = (this as AndroidExtensionsBase).delete_selection

public val Activity.fl_container: FrameLayout
    get() = (this as AndroidExtensionsBase).fl_container

public val Activity.fl_tips_dialog: FrameLayout
    get() = (this as AndroidExtensionsBase).fl_tips_dialog

public val Activity.fl_view_pager_bottom: FrameLayout
    get() = (this as AndroidExtensionsBase).fl_view_pager_bottom

public val Activity.tv_storage_duration_reminder: TextView
    get() = (this as AndroidExtensionsBase).tv_storage_duration_reminder

public val Activity.tv_tips: TextView
    get() = (this as AndroidExtensionsBase).tv_tips

public val Activity.upper_bubble_dialog_view: UpperBubbleDialogView
    get() = (this as AndroidExtensionsBase).upper_bubble_dialog_view

/**
 * The Fragment getters apply the same cast to the Fragment itself, so the Fragment class, not its
 * activity, must implement AndroidExtensionsBase.
 */
public val Fragment.cl_root_layout: ConstraintLayout
    get() = (this as AndroidExtensionsBase).cl_root_layout

public val Fragment.delete_all: TextView
    get() = (this as AndroidExtensionsBase).delete_all

public val Fragment.delete_layout: LinearLayout
    get() = (this as AndroidExtensionsBase).delete_layout

public val Fragment.delete_selection: TextView
    get() = (this as AndroidExtensionsBase).delete_selection

public val Fragment.fl_container: FrameLayout
    get() = (this as AndroidExtensionsBase).fl_container

public val Fragment.fl_tips_dialog: FrameLayout
    get() = (this as AndroidExtensionsBase).fl_tips_dialog

public val Fragment.fl_view_pager_bottom: FrameLayout
    get() = (this as AndroidExtensionsBase).fl_view_pager_bottom

public val Fragment.tv_storage_duration_reminder: TextView
    get() = (this as AndroidExtensionsBase).tv_storage_duration_reminder

public val Fragment.tv_tips: TextView
    get() = (this as AndroidExtensionsBase).tv_tips

public val Fragment.upper_bubble_dialog_view: UpperBubbleDialogView
    get() = (this as AndroidExtensionsBase).upper_bubble_dialog_view
