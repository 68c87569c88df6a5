/*
 * Maps the sixteen views of the cruise-edit position item layout onto typed, nullable properties
 * for three receivers: AndroidExtensionsBase, Activity and Fragment. The Activity and Fragment
 * versions cast the receiver to AndroidExtensionsBase, then pass it and the id to
 * findViewByIdCached, so each id resolves through the same call whichever entry point a caller
 * uses. The receiver's static type picks which property applies at the call site, and only the
 * Activity and Fragment sets are public. Every getter calls findViewByIdCached on each read; the
 * properties hold no state of their own.
 */
package kotlinx.android.synthetic.main.lm_camera_cruise_edit_page_position_item_layout

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R

/**
 * This private set reads from an AndroidExtensionsBase receiver directly, so it needs no cast.
 * Being private, it can be reached only from within this file.
 */
private val AndroidExtensionsBase.cl_item: ConstraintLayout?
    get() = findViewByIdCached(this, com.lianming.module.camera.R.id.cl_item, ConstraintLayout::class.java)

private val AndroidExtensionsBase.delete_slide_item: TextView?
    get() = findViewByIdCached(this, com.lianming.module.camera.R.id.delete_slide_item, TextView::class.java)

private val AndroidExtensionsBase.iv_arrow: ImageView?
    get() = findViewByIdCached(this, com.lianming.module.camera.R.id.iv_arrow, ImageView::class.java)

private val AndroidExtensionsBase.ll_slide_item_layout: LinearLayout?
    get() = findViewByIdCached(this, com.lianming.module.camera.R.id.ll_slide_item_layout, LinearLayout::class.java)

/**
 * Typed as a ConstraintLayout Group, whose visibility setting applies to every view it references.
 * One property can therefore show or hide a whole detail block.
 */
private val AndroidExtensionsBase.position_detail_group: Group?
    get() = findViewByIdCached(this, com.lianming.module.camera.R.id.position_detail_group, Group::class.java)

private val AndroidExtensionsBase.position_image_view: ImageView?
    get() = findViewByIdCached(this, com.lianming.module.camera.R.id.position_image_view, ImageView::class.java)

private val AndroidExtensionsBase.time_detail_group: Group?
    get() = findViewByIdCached(this, com.lianming.module.camera.R.id.time_detail_group, Group::class.java)

private val AndroidExtensionsBase.tv_main_info: TextView?
    get() = findViewByIdCached(this, com.lianming.module.camera.R.id.tv_main_info, TextView::class.java)

private val AndroidExtensionsBase.tv_position_detail_content: TextView?
    get() = findViewByIdCached(this, com.lianming.module.camera.R.id.tv_position_detail_content, TextView::class.java)

private val AndroidExtensionsBase.tv_position_detail_title: TextView?
    get() = findViewByIdCached(this, com.lianming.module.camera.R.id.tv_position_detail_title, TextView::class.java)

private val AndroidExtensionsBase.tv_time: TextView?
    get() = findViewByIdCached(this, com.lianming.module.camera.R.id.tv_time, TextView::class.java)

private val AndroidExtensionsBase.tv_time_detail_content: TextView?
    get() = findViewByIdCached(this, com.lianming.module.camera.R.id.tv_time_detail_content, TextView::class.java)

private val AndroidExtensionsBase.tv_time_detail_title: TextView?
    get() = findViewByIdCached(this, com.lianming.module.camera.R.id.tv_time_detail_title, TextView::class.java)

/**
 * These three come back as plain View, which gives callers only the base View API, such as
 * visibility and background, unless they cast.
 */
private val AndroidExtensionsBase.view_detail_position_bg: View?
    get() = findViewByIdCached(this, com.lianming.module.camera.R.id.view_detail_position_bg, View::class.java)

private val AndroidExtensionsBase.view_horizontal_line: View?
    get() = findViewByIdCached(this, com.lianming.module.camera.R.id.view_horizontal_line, View::class.java)

private val AndroidExtensionsBase.view_line_bottom: View?
    get() = findViewByIdCached(this, com.lianming.module.camera.R.id.view_line_bottom, View::class.java)

/**
 * The cast is unchecked at compile time. An Activity that does not implement AndroidExtensionsBase
 * throws ClassCastException on the first read of any property in this set.
 */
public val Activity.cl_item: ConstraintLayout?
    get() {
        val base = this as AndroidExtensionsBase
        // The base is passed both as receiver and as first argument, which matches the form the
        // private set uses with this.
        return base.findViewByIdCached(base, com.lianming.module.camera.R.id.cl_item, ConstraintLayout::class.java)
    }

public val Activity.delete_slide_item: TextView?
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, com.lianming.module.camera.R.id.delete_slide_item, TextView::class.java)
    }

public val Activity.iv_arrow: ImageView?
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, com.lianming.module.camera.R.id.iv_arrow, ImageView::class.java)
    }

public val Activity.ll_slide_item_layout: LinearLayout?
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, com.lianming.module.camera.R.id.ll_slide_item_layout, LinearLayout::class.java)
    }

/**
 * Returns the Group itself, not the views it references. Changing the Group's visibility is what
 * reaches those views.
 */
public val Activity.position_detail_group: Group?
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, com.lianming.module.camera.R.id.position_detail_group, Group::class.java)
    }

public val Activity.position_image_view: ImageView?
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, com.lianming.module.camera.R.id.position_image_view, ImageView::class.java)
    }

public val Activity.time_detail_group: Group?
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, com.lianming.module.camera.R.id.time_detail_group, Group::class.java)
    }

public val Activity.tv_main_info: TextView?
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, com.lianming.module.camera.R.id.tv_main_info, TextView::class.java)
    }

public val Activity.tv_position_detail_content: TextView?
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, com.lianming.module.camera.R.id.tv_position_detail_content, TextView::class.java)
    }

public val Activity.tv_position_detail_title: TextView?
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, com.lianming.module.camera.R.id.tv_position_detail_title, TextView::class.java)
    }

/**
 * tv_time is a separate id from tv_time_detail_content and tv_time_detail_title below, and each of
 * them is fetched by its own call.
 */
public val Activity.tv_time: TextView?
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, com.lianming.module.camera.R.id.tv_time, TextView::class.java)
    }

public val Activity.tv_time_detail_content: TextView?
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, com.lianming.module.camera.R.id.tv_time_detail_content, TextView::class.java)
    }

public val Activity.tv_time_detail_title: TextView?
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, com.lianming.module.camera.R.id.tv_time_detail_title, TextView::class.java)
    }

/**
 * The same untyped View lookup as the private view_ properties, exposed here for Activity callers.
 */
public val Activity.view_detail_position_bg: View?
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, com.lianming.module.camera.R.id.view_detail_position_bg, View::class.java)
    }

public val Activity.view_horizontal_line: View?
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, com.lianming.module.camera.R.id.view_horizontal_line, View::class.java)
    }

public val Activity.view_line_bottom: View?
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, com.lianming.module.camera.R.id.view_line_bottom, View::class.java)
    }

/**
 * Fragment receivers need the same cast as Activity ones. A Fragment subclass that does not
 * implement AndroidExtensionsBase fails with ClassCastException here, before any lookup runs.
 */
public val Fragment.cl_item: ConstraintLayout?
    get() {
        val base = this as AndroidExtensionsBase
        // The arguments repeat the Activity form exactly, so a fragment and an activity ask for
        // cl_item with the same id and the same ConstraintLayout type.
        return base.findViewByIdCached(base, com.lianming.module.camera.R.id.cl_item, ConstraintLayout::class.java)
    }

public val Fragment.delete_slide_item: TextView?
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, com.lianming.module.camera.R.id.delete_slide_item, TextView::class.java)
    }

public val Fragment.iv_arrow: ImageView?
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, com.lianming.module.camera.R.id.iv_arrow, ImageView::class.java)
    }

public val Fragment.ll_slide_item_layout: LinearLayout?
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, com.lianming.module.camera.R.id.ll_slide_item_layout, LinearLayout::class.java)
    }

/**
 * As in the Activity version, this returns the Group for the position detail views.
 * time_detail_group below plays the same role for the time detail views.
 */
public val Fragment.position_detail_group: Group?
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, com.lianming.module.camera.R.id.position_detail_group, Group::class.java)
    }

public val Fragment.position_image_view: ImageView?
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, com.lianming.module.camera.R.id.position_image_view, ImageView::class.java)
    }

public val Fragment.time_detail_group: Group?
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, com.lianming.module.camera.R.id.time_detail_group, Group::class.java)
    }

public val Fragment.tv_main_info: TextView?
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, com.lianming.module.camera.R.id.tv_main_info, TextView::class.java)
    }

public val Fragment.tv_position_detail_content: TextView?
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, com.lianming.module.camera.R.id.tv_position_detail_content, TextView::class.java)
    }

public val Fragment.tv_position_detail_title: TextView?
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, com.lianming.module.camera.R.id.tv_position_detail_title, TextView::class.java)
    }

public val Fragment.tv_time: TextView?
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, com.lianming.module.camera.R.id.tv_time, TextView::class.java)
    }

/**
 * The title and content texts come in pairs for both time and position. Each text is looked up by
 * its own call, so callers check each result for null separately.
 */
public val Fragment.tv_time_detail_content: TextView?
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, com.lianming.module.camera.R.id.tv_time_detail_content, TextView::class.java)
    }

public val Fragment.tv_time_detail_title: TextView?
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, com.lianming.module.camera.R.id.tv_time_detail_title, TextView::class.java)
    }

/**
 * A plain View, like its Activity counterpart. Setting a background or visibility needs no cast,
 * but anything more specific does.
 */
public val Fragment.view_detail_position_bg: View?
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, com.lianming.module.camera.R.id.view_detail_position_bg, View::class.java)
    }

public val Fragment.view_horizontal_line: View?
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, com.lianming.module.camera.R.id.view_horizontal_line, View::class.java)
    }

/**
 * The last of the sixteen Fragment accessors, mirroring the Activity view_line_bottom. An id added
 * to the layout needs an entry in all three sets to be reachable the same way from each receiver.
 */
public val Fragment.view_line_bottom: View?
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, com.lianming.module.camera.R.id.view_line_bottom, View::class.java)
    }
