/*
 * Exposes the common title bar's child views as typed properties on Activity and Fragment, plus a
 * matching private set on AndroidExtensionsBase. Every getter ends in the same call:
 * findViewByIdCached on an AndroidExtensionsBase, given that same base, an R.id constant and the
 * expected view class. The Activity and Fragment versions reach that base by casting their
 * receiver, so they work only for screens that implement AndroidExtensionsBase. All three sets
 * list the same twenty-two ids with the same types in the same order, so any layout change must be
 * mirrored in all three.
 */
package kotlinx.android.synthetic.main.lm_camera_layout_common_title_bar

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R
import com.evririo.aqara.common.ui.loading.SpinView

/**
 * These private getters already have an AndroidExtensionsBase receiver, so they need no cast. They
 * pass the receiver itself as the first argument, which is the same call the public getters make
 * once their cast is done.
 */
private val AndroidExtensionsBase.iv_title_bar_state: ImageView
    get() = findViewByIdCached(this, R.id.iv_title_bar_state, ImageView::class.java)

private val AndroidExtensionsBase.iv_title_bar_right: ImageView
    get() = findViewByIdCached(this, R.id.iv_title_bar_right, ImageView::class.java)

private val AndroidExtensionsBase.tv_title_bar_center: TextView
    get() = findViewByIdCached(this, R.id.tv_title_bar_center, TextView::class.java)

private val AndroidExtensionsBase.tv_title_bar_left: TextView
    get() = findViewByIdCached(this, R.id.tv_title_bar_left, TextView::class.java)

/**
 * The declared type and the Class argument must name the same view class. This pair is repeated
 * for the Activity and Fragment versions of layout_title_bar_container, so any change here must be
 * made there too.
 */
private val AndroidExtensionsBase.layout_title_bar_container: RelativeLayout
    get() = findViewByIdCached(this, R.id.layout_title_bar_container, RelativeLayout::class.java)

private val AndroidExtensionsBase.tv_title_bar_state: TextView
    get() = findViewByIdCached(this, R.id.tv_title_bar_state, TextView::class.java)

private val AndroidExtensionsBase.tv_title_bar_second_right: TextView
    get() = findViewByIdCached(this, R.id.tv_title_bar_second_right, TextView::class.java)

private val AndroidExtensionsBase.tv_title_bar_right: TextView
    get() = findViewByIdCached(this, R.id.tv_title_bar_right, TextView::class.java)

/**
 * view_shadow_line is typed ImageView. view_shadow_line_, with a trailing underscore, is a
 * different id typed as a plain View. The names differ only by that underscore, so pick the right
 * one.
 */
private val AndroidExtensionsBase.view_shadow_line: ImageView
    get() = findViewByIdCached(this, R.id.view_shadow_line, ImageView::class.java)

private val AndroidExtensionsBase.tv_title_bar_center_bottom: TextView
    get() = findViewByIdCached(this, R.id.tv_title_bar_center_bottom, TextView::class.java)

/**
 * SpinView comes from the common ui loading package rather than this module. sv_loading and
 * sv_title_bar_right_loading are the only accessors of that type.
 */
private val AndroidExtensionsBase.sv_loading: SpinView
    get() = findViewByIdCached(this, R.id.sv_loading, SpinView::class.java)

private val AndroidExtensionsBase.tv_title_bar_retry: TextView
    get() = findViewByIdCached(this, R.id.tv_title_bar_retry, TextView::class.java)

/**
 * layout_title_bar_center_tab is exposed only as View, so a caller that needs a subclass API must
 * cast it itself.
 */
private val AndroidExtensionsBase.layout_title_bar_center_tab: View
    get() = findViewByIdCached(this, R.id.layout_title_bar_center_tab, View::class.java)

private val AndroidExtensionsBase.layout_title_bar_state: LinearLayout
    get() = findViewByIdCached(this, R.id.layout_title_bar_state, LinearLayout::class.java)

private val AndroidExtensionsBase.fl_title_bar_panel_layout: FrameLayout
    get() = findViewByIdCached(this, R.id.fl_title_bar_panel_layout, FrameLayout::class.java)

private val AndroidExtensionsBase.layout_title_bar_content: ConstraintLayout
    get() = findViewByIdCached(this, R.id.layout_title_bar_content, ConstraintLayout::class.java)

/**
 * The property name copies the R.id name character for character, as in every getter here.
 * Renaming one without the other leaves the name pointing at a different id spelling.
 */
private val AndroidExtensionsBase.tv_device_offline_decs: TextView
    get() = findViewByIdCached(this, R.id.tv_device_offline_decs, TextView::class.java)

private val AndroidExtensionsBase.sv_title_bar_right_loading: SpinView
    get() = findViewByIdCached(this, R.id.sv_title_bar_right_loading, SpinView::class.java)

private val AndroidExtensionsBase.layout_title_bar_area: LinearLayout
    get() = findViewByIdCached(this, R.id.layout_title_bar_area, LinearLayout::class.java)

private val AndroidExtensionsBase.view_shadow_line_: View
    get() = findViewByIdCached(this, R.id.view_shadow_line_, View::class.java)

private val AndroidExtensionsBase.iv_title_bar_second_right: ImageView
    get() = findViewByIdCached(this, R.id.iv_title_bar_second_right, ImageView::class.java)

private val AndroidExtensionsBase.iv_title_bar_left: ImageView
    get() = findViewByIdCached(this, R.id.iv_title_bar_left, ImageView::class.java)

/**
 * The Activity getters run on every access, because extension properties hold no state. Any reuse
 * of a found view comes from findViewByIdCached, not from the property.
 */
public val Activity.iv_title_bar_state: ImageView
    get() {
        // This is a plain as cast, not as?, so there is no null path. An Activity that does not
        // implement AndroidExtensionsBase throws ClassCastException here on the first property
        // read.
        val base = this as AndroidExtensionsBase
        // The base is both the call target and the first argument. The id and class are the same
        // as in the private iv_title_bar_state getter, so both routes ask for the same view.
        return base.findViewByIdCached(base, R.id.iv_title_bar_state, ImageView::class.java)
    }

public val Activity.iv_title_bar_right: ImageView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.iv_title_bar_right, ImageView::class.java)
    }

public val Activity.tv_title_bar_center: TextView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_title_bar_center, TextView::class.java)
    }

public val Activity.tv_title_bar_left: TextView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_title_bar_left, TextView::class.java)
    }

public val Activity.layout_title_bar_container: RelativeLayout
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.layout_title_bar_container, RelativeLayout::class.java)
    }

public val Activity.tv_title_bar_state: TextView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_title_bar_state, TextView::class.java)
    }

public val Activity.tv_title_bar_second_right: TextView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_title_bar_second_right, TextView::class.java)
    }

public val Activity.tv_title_bar_right: TextView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_title_bar_right, TextView::class.java)
    }

/**
 * The declared type must agree with the private view_shadow_line getter and the Fragment one
 * further down. All three say ImageView for this id.
 */
public val Activity.view_shadow_line: ImageView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.view_shadow_line, ImageView::class.java)
    }

public val Activity.tv_title_bar_center_bottom: TextView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_title_bar_center_bottom, TextView::class.java)
    }

public val Activity.sv_loading: SpinView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.sv_loading, SpinView::class.java)
    }

public val Activity.tv_title_bar_retry: TextView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_title_bar_retry, TextView::class.java)
    }

/**
 * This getter keeps the plain View type of its private counterpart. Narrowing it here alone would
 * make the Activity and Fragment versions return different types for one id.
 */
public val Activity.layout_title_bar_center_tab: View
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.layout_title_bar_center_tab, View::class.java)
    }

public val Activity.layout_title_bar_state: LinearLayout
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.layout_title_bar_state, LinearLayout::class.java)
    }

public val Activity.fl_title_bar_panel_layout: FrameLayout
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.fl_title_bar_panel_layout, FrameLayout::class.java)
    }

public val Activity.layout_title_bar_content: ConstraintLayout
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.layout_title_bar_content, ConstraintLayout::class.java)
    }

public val Activity.tv_device_offline_decs: TextView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_device_offline_decs, TextView::class.java)
    }

public val Activity.sv_title_bar_right_loading: SpinView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.sv_title_bar_right_loading, SpinView::class.java)
    }

public val Activity.layout_title_bar_area: LinearLayout
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.layout_title_bar_area, LinearLayout::class.java)
    }

/**
 * This is the trailing-underscore id, typed View. It is separate from view_shadow_line above,
 * which is an ImageView.
 */
public val Activity.view_shadow_line_: View
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.view_shadow_line_, View::class.java)
    }

public val Activity.iv_title_bar_second_right: ImageView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.iv_title_bar_second_right, ImageView::class.java)
    }

/**
 * This is the last Activity entry. Declaration order has no effect on lookup, since each getter
 * names its own id.
 */
public val Activity.iv_title_bar_left: ImageView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.iv_title_bar_left, ImageView::class.java)
    }

/**
 * The Fragment block mirrors the Activity block id for id and type for type. A new title bar view
 * needs an entry in all three blocks to be reachable from every receiver kind.
 */
public val Fragment.iv_title_bar_state: ImageView
    get() {
        // Fragment receivers follow the same rule as Activity ones: the as cast throws
        // ClassCastException unless the Fragment implements AndroidExtensionsBase.
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.iv_title_bar_state, ImageView::class.java)
    }

public val Fragment.iv_title_bar_right: ImageView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.iv_title_bar_right, ImageView::class.java)
    }

public val Fragment.tv_title_bar_center: TextView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_title_bar_center, TextView::class.java)
    }

public val Fragment.tv_title_bar_left: TextView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_title_bar_left, TextView::class.java)
    }

public val Fragment.layout_title_bar_container: RelativeLayout
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.layout_title_bar_container, RelativeLayout::class.java)
    }

public val Fragment.tv_title_bar_state: TextView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_title_bar_state, TextView::class.java)
    }

public val Fragment.tv_title_bar_second_right: TextView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_title_bar_second_right, TextView::class.java)
    }

public val Fragment.tv_title_bar_right: TextView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_title_bar_right, TextView::class.java)
    }

/**
 * This is typed ImageView, like the Activity and private versions of view_shadow_line.
 */
public val Fragment.view_shadow_line: ImageView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.view_shadow_line, ImageView::class.java)
    }

public val Fragment.tv_title_bar_center_bottom: TextView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_title_bar_center_bottom, TextView::class.java)
    }

public val Fragment.sv_loading: SpinView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.sv_loading, SpinView::class.java)
    }

public val Fragment.tv_title_bar_retry: TextView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_title_bar_retry, TextView::class.java)
    }

/**
 * Like the Activity version, this returns only View for layout_title_bar_center_tab.
 */
public val Fragment.layout_title_bar_center_tab: View
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.layout_title_bar_center_tab, View::class.java)
    }

public val Fragment.layout_title_bar_state: LinearLayout
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.layout_title_bar_state, LinearLayout::class.java)
    }

public val Fragment.fl_title_bar_panel_layout: FrameLayout
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.fl_title_bar_panel_layout, FrameLayout::class.java)
    }

public val Fragment.layout_title_bar_content: ConstraintLayout
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.layout_title_bar_content, ConstraintLayout::class.java)
    }

public val Fragment.tv_device_offline_decs: TextView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_device_offline_decs, TextView::class.java)
    }

/**
 * SpinView here matches the private and Activity getters for sv_title_bar_right_loading. Changing
 * the view class in the layout means updating all three.
 */
public val Fragment.sv_title_bar_right_loading: SpinView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.sv_title_bar_right_loading, SpinView::class.java)
    }

public val Fragment.layout_title_bar_area: LinearLayout
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.layout_title_bar_area, LinearLayout::class.java)
    }

/**
 * This is the trailing-underscore shadow id again, still a plain View and distinct from
 * view_shadow_line at the Fragment level.
 */
public val Fragment.view_shadow_line_: View
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.view_shadow_line_, View::class.java)
    }

public val Fragment.iv_title_bar_second_right: ImageView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.iv_title_bar_second_right, ImageView::class.java)
    }

/**
 * This is the last Fragment entry. It pairs with the Activity getter for iv_title_bar_left and the
 * private one, all asking for an ImageView.
 */
public val Fragment.iv_title_bar_left: ImageView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.iv_title_bar_left, ImageView::class.java)
    }
