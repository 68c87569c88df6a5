/*
 * Gives activities and fragments typed access to seven views by id. Private extensions on
 * AndroidExtensionsBase do the lookup through findViewByIdCached, passing the receiver, the R.id
 * constant and the view class. The public Activity and Fragment properties only cast the receiver
 * to AndroidExtensionsBase and read the matching private one, so the lookup for each id is written
 * once and both receiver kinds share it.
 */
package kotlinx.android.synthetic.main.lm_camera_list_edit_fragment

import android.app.Activity
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R

/**
 * Private and inline, so the body is copied into each public getter below, and only the Activity
 * and Fragment forms are visible to callers.
 */
private inline val AndroidExtensionsBase.btn_cancel: Button
    get() = findViewByIdCached<Button>(this, R.id.btn_cancel, Button::class.java)
private inline val AndroidExtensionsBase.btn_confirm: Button
    get() = findViewByIdCached<Button>(this, R.id.btn_confirm, Button::class.java)
/**
 * A ConstraintLayout Group draws nothing itself; setting its visibility applies to all the views
 * it references.
 */
private inline val AndroidExtensionsBase.empty_view: Group
    get() = findViewByIdCached<Group>(this, R.id.empty_view, Group::class.java)
private inline val AndroidExtensionsBase.iv_empty: ImageView
    get() = findViewByIdCached<ImageView>(this, R.id.iv_empty, ImageView::class.java)
private inline val AndroidExtensionsBase.recycler_view: RecyclerView
    get() = findViewByIdCached<RecyclerView>(this, R.id.recycler_view, RecyclerView::class.java)
private inline val AndroidExtensionsBase.title: TextView
    get() = findViewByIdCached<TextView>(this, R.id.title, TextView::class.java)
private inline val AndroidExtensionsBase.tv_empty_hit: TextView
    get() = findViewByIdCached<TextView>(this, R.id.tv_empty_hit, TextView::class.java)

/**
 * The cast is not checked by the type system: an Activity that does not implement
 * AndroidExtensionsBase throws ClassCastException on access instead of returning null.
 */
public val Activity.btn_cancel: Button
    get() = (this as AndroidExtensionsBase).btn_cancel

public val Activity.btn_confirm: Button
    get() = (this as AndroidExtensionsBase).btn_confirm

public val Activity.empty_view: Group
    get() = (this as AndroidExtensionsBase).empty_view

public val Activity.iv_empty: ImageView
    get() = (this as AndroidExtensionsBase).iv_empty

public val Activity.recycler_view: RecyclerView
    get() = (this as AndroidExtensionsBase).recycler_view

public val Activity.title: TextView
    get() = (this as AndroidExtensionsBase).title

public val Activity.tv_empty_hit: TextView
    get() = (this as AndroidExtensionsBase).tv_empty_hit

/**
 * Same rule as for activities: the fragment must implement AndroidExtensionsBase, or this getter
 * throws ClassCastException.
 */
public val Fragment.btn_cancel: Button
    get() = (this as AndroidExtensionsBase).btn_cancel

public val Fragment.btn_confirm: Button
    get() = (this as AndroidExtensionsBase).btn_confirm

public val Fragment.empty_view: Group
    get() = (this as AndroidExtensionsBase).empty_view

public val Fragment.iv_empty: ImageView
    get() = (this as AndroidExtensionsBase).iv_empty

public val Fragment.recycler_view: RecyclerView
    get() = (this as AndroidExtensionsBase).recycler_view

public val Fragment.title: TextView
    get() = (this as AndroidExtensionsBase).title

public val Fragment.tv_empty_hit: TextView
    get() = (this as AndroidExtensionsBase).tv_empty_hit
