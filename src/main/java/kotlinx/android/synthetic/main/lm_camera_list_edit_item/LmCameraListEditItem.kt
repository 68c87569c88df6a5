/*
 * Maps six view ids of a list item to typed properties on activities and fragments. As with the
 * other host accessors, private inline extensions on AndroidExtensionsBase call findViewByIdCached
 * with the receiver, id and class. Each public Activity or Fragment property casts its receiver to
 * AndroidExtensionsBase and reads the private one. A receiver that does not implement that
 * interface fails with ClassCastException.
 */
package kotlinx.android.synthetic.main.lm_camera_list_edit_item

import android.app.Activity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.Fragment

import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R

private inline val AndroidExtensionsBase.dragView: ImageView
    get() = findViewByIdCached<ImageView>(this, R.id.dragView, ImageView::class.java)
/**
 * A Guideline is a ConstraintLayout helper that only positions other views and is not drawn on
 * screen.
 */
private inline val AndroidExtensionsBase.gl_preset_item: Guideline
    get() = findViewByIdCached<Guideline>(this, R.id.gl_preset_item, Guideline::class.java)
private inline val AndroidExtensionsBase.iv_icon: ImageView
    get() = findViewByIdCached<ImageView>(this, R.id.iv_icon, ImageView::class.java)
private inline val AndroidExtensionsBase.ll_root: FrameLayout
    get() = findViewByIdCached<FrameLayout>(this, R.id.ll_root, FrameLayout::class.java)
private inline val AndroidExtensionsBase.tv_sub_title: TextView
    get() = findViewByIdCached<TextView>(this, R.id.tv_sub_title, TextView::class.java)
private inline val AndroidExtensionsBase.tv_title: TextView
    get() = findViewByIdCached<TextView>(this, R.id.tv_title, TextView::class.java)

public val Activity.dragView: ImageView
    get() = (this as AndroidExtensionsBase).dragView

public val Activity.gl_preset_item: Guideline
    get() = (this as AndroidExtensionsBase).gl_preset_item

public val Activity.iv_icon: ImageView
    get() = (this as AndroidExtensionsBase).iv_icon

public val Activity.ll_root: FrameLayout
    get() = (this as AndroidExtensionsBase).ll_root

public val Activity.tv_sub_title: TextView
    get() = (this as AndroidExtensionsBase).tv_sub_title

public val Activity.tv_title: TextView
    get() = (this as AndroidExtensionsBase).tv_title

/**
 * The Fragment variants repeat the Activity ones one for one. Both reach the same private
 * accessor, so a change to an id or a view type is made in that accessor.
 */
public val Fragment.dragView: ImageView
    get() = (this as AndroidExtensionsBase).dragView

public val Fragment.gl_preset_item: Guideline
    get() = (this as AndroidExtensionsBase).gl_preset_item

public val Fragment.iv_icon: ImageView
    get() = (this as AndroidExtensionsBase).iv_icon

public val Fragment.ll_root: FrameLayout
    get() = (this as AndroidExtensionsBase).ll_root

public val Fragment.tv_sub_title: TextView
    get() = (this as AndroidExtensionsBase).tv_sub_title

public val Fragment.tv_title: TextView
    get() = (this as AndroidExtensionsBase).tv_title
