/*
 * Gives typed access to the views of the lm_camera_rtsp_text_copy_item layout as properties named
 * after their R.id entries. Each property is a getter with no backing field, so the lookup runs
 * again on every read. Each lookup hands the receiver, the R.id constant and the expected Java
 * class to findViewByIdCached on AndroidExtensionsBase. The same ten names are declared three
 * times: privately on AndroidExtensionsBase, and publicly on Activity and on Fragment, where the
 * receiver is first cast to AndroidExtensionsBase. A caller therefore only works with hosts that
 * also implement that type.
 */
package kotlinx.android.synthetic.main.lm_camera_rtsp_text_copy_item

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment

import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R

/**
 * The receiver is passed twice, as the object the call is made on and as its first argument. The
 * class argument fixes the returned type, here ImageView, so callers need no cast of their own.
 */
private val AndroidExtensionsBase.iv_icon_custom: ImageView
    get() = findViewByIdCached(this, R.id.iv_icon_custom, ImageView::class.java)

private val AndroidExtensionsBase.tv_title: TextView
    get() = findViewByIdCached(this, R.id.tv_title, TextView::class.java)

private val AndroidExtensionsBase.tv_sub_title: TextView
    get() = findViewByIdCached(this, R.id.tv_sub_title, TextView::class.java)

private val AndroidExtensionsBase.tv_right_desc_custom: TextView
    get() = findViewByIdCached(this, R.id.tv_right_desc_custom, TextView::class.java)

private val AndroidExtensionsBase.tv_right_copy: TextView
    get() = findViewByIdCached(this, R.id.tv_right_copy, TextView::class.java)

/**
 * Group is the ConstraintLayout helper that draws nothing itself and instead applies its
 * visibility and elevation to the views it references in the layout, so changing it can affect
 * several views at once.
 */
private val AndroidExtensionsBase.group_sub_divider_custom: Group
    get() = findViewByIdCached(this, R.id.group_sub_divider_custom, Group::class.java)

/**
 * Typed as plain View, so only View members are reachable without a further cast; the same holds
 * for sub_divider_custom below.
 */
private val AndroidExtensionsBase.pole_left_custom: View
    get() = findViewByIdCached(this, R.id.pole_left_custom, View::class.java)

private val AndroidExtensionsBase.iv_divide_line_custom: ImageView
    get() = findViewByIdCached(this, R.id.iv_divide_line_custom, ImageView::class.java)

private val AndroidExtensionsBase.tv_sub_title_suffix_custom: TextView
    get() = findViewByIdCached(this, R.id.tv_sub_title_suffix_custom, TextView::class.java)

private val AndroidExtensionsBase.sub_divider_custom: View
    get() = findViewByIdCached(this, R.id.sub_divider_custom, View::class.java)

/**
 * The Activity must also implement AndroidExtensionsBase, because the as cast throws
 * ClassCastException otherwise. The cast happens on each read, before any lookup, so a host that
 * does not implement it fails at the first property access rather than at compile time.
 */
public val Activity.iv_icon_custom: ImageView
    get() {
        val view = this as AndroidExtensionsBase
        return view.findViewByIdCached(view, R.id.iv_icon_custom, ImageView::class.java)
    }

public val Activity.tv_title: TextView
    get() {
        val view = this as AndroidExtensionsBase
        return view.findViewByIdCached(view, R.id.tv_title, TextView::class.java)
    }

public val Activity.tv_sub_title: TextView
    get() {
        val view = this as AndroidExtensionsBase
        return view.findViewByIdCached(view, R.id.tv_sub_title, TextView::class.java)
    }

public val Activity.tv_right_desc_custom: TextView
    get() {
        val view = this as AndroidExtensionsBase
        return view.findViewByIdCached(view, R.id.tv_right_desc_custom, TextView::class.java)
    }

public val Activity.tv_right_copy: TextView
    get() {
        val view = this as AndroidExtensionsBase
        return view.findViewByIdCached(view, R.id.tv_right_copy, TextView::class.java)
    }

public val Activity.group_sub_divider_custom: Group
    get() {
        val view = this as AndroidExtensionsBase
        return view.findViewByIdCached(view, R.id.group_sub_divider_custom, Group::class.java)
    }

public val Activity.pole_left_custom: View
    get() {
        val view = this as AndroidExtensionsBase
        return view.findViewByIdCached(view, R.id.pole_left_custom, View::class.java)
    }

public val Activity.iv_divide_line_custom: ImageView
    get() {
        val view = this as AndroidExtensionsBase
        return view.findViewByIdCached(view, R.id.iv_divide_line_custom, ImageView::class.java)
    }

public val Activity.tv_sub_title_suffix_custom: TextView
    get() {
        val view = this as AndroidExtensionsBase
        return view.findViewByIdCached(view, R.id.tv_sub_title_suffix_custom, TextView::class.java)
    }

/**
 * Last Activity getter. Every one repeats the same two steps with only the id and class changing,
 * so adding a view to the layout means adding one more block of this form for each receiver type.
 */
public val Activity.sub_divider_custom: View
    get() {
        val view = this as AndroidExtensionsBase
        return view.findViewByIdCached(view, R.id.sub_divider_custom, View::class.java)
    }

/**
 * Fragment getters mirror the Activity ones. The Fragment object itself, not its root view, is
 * cast to AndroidExtensionsBase, so a Fragment that does not implement it throws
 * ClassCastException on first access.
 */
public val Fragment.iv_icon_custom: ImageView
    get() {
        val view = this as AndroidExtensionsBase
        return view.findViewByIdCached(view, R.id.iv_icon_custom, ImageView::class.java)
    }

public val Fragment.tv_title: TextView
    get() {
        val view = this as AndroidExtensionsBase
        return view.findViewByIdCached(view, R.id.tv_title, TextView::class.java)
    }

public val Fragment.tv_sub_title: TextView
    get() {
        val view = this as AndroidExtensionsBase
        return view.findViewByIdCached(view, R.id.tv_sub_title, TextView::class.java)
    }

public val Fragment.tv_right_desc_custom: TextView
    get() {
        val view = this as AndroidExtensionsBase
        return view.findViewByIdCached(view, R.id.tv_right_desc_custom, TextView::class.java)
    }

public val Fragment.tv_right_copy: TextView
    get() {
        val view = this as AndroidExtensionsBase
        return view.findViewByIdCached(view, R.id.tv_right_copy, TextView::class.java)
    }

public val Fragment.group_sub_divider_custom: Group
    get() {
        val view = this as AndroidExtensionsBase
        return view.findViewByIdCached(view, R.id.group_sub_divider_custom, Group::class.java)
    }

public val Fragment.pole_left_custom: View
    get() {
        val view = this as AndroidExtensionsBase
        return view.findViewByIdCached(view, R.id.pole_left_custom, View::class.java)
    }

public val Fragment.iv_divide_line_custom: ImageView
    get() {
        val view = this as AndroidExtensionsBase
        return view.findViewByIdCached(view, R.id.iv_divide_line_custom, ImageView::class.java)
    }

public val Fragment.tv_sub_title_suffix_custom: TextView
    get() {
        val view = this as AndroidExtensionsBase
        return view.findViewByIdCached(view, R.id.tv_sub_title_suffix_custom, TextView::class.java)
    }

/**
 * Like pole_left_custom, this is returned as plain View, so callers get only the View API without
 * casting.
 */
public val Fragment.sub_divider_custom: View
    get() {
        val view = this as AndroidExtensionsBase
        return view.findViewByIdCached(view, R.id.sub_divider_custom, View::class.java)
    }
