/*
 * Gives Fragment and Activity code typed properties for the views of one layout: a pager, tabs, an
 * app bar and toolbar, image and text views, frame and linear layouts, two module-specific widgets
 * and a constraint layout. Each public property casts its receiver to AndroidExtensionsBase and
 * reads the matching private extension. That extension passes the receiver, an R.id constant and
 * the expected class to findViewByIdCached. The Fragment and Activity sets mirror each other name
 * for name, so both route through the same twenty-one private getters.
 */
package kotlinx.android.synthetic.main.lm_camera_album_viewpager_fragment

import android.app.Activity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R
import com.drabevan.module.camera.ui.dialog.UpperBubbleDialogView
import com.drabevan.module.camera.widget.CameraNeedPayForServiceWidget

// Cached lookups shared by the Activity and Fragment accessors below
private inline val AndroidExtensionsBase.viewpager: ViewPager2
    get() = findViewByIdCached(this, R.id.viewpager, ViewPager2::class.java)

/**
 * Like every private getter here, this passes the id and the class literal as a pair. If the
 * layout's view type changes, the class literal, the declared type and the two public accessors
 * that expose it must change together.
 */
private inline val AndroidExtensionsBase.tablayout: TabLayout
    get() = findViewByIdCached(this, R.id.tablayout, TabLayout::class.java)

private inline val AndroidExtensionsBase.public_appbar: AppBarLayout
    get() = findViewByIdCached(this, R.id.public_appbar, AppBarLayout::class.java)

/**
 * The class literal is the AppCompat Toolbar from the import, not the platform
 * android.widget.Toolbar, so the declared type only holds if the layout uses that AppCompat class.
 */
private inline val AndroidExtensionsBase.public_toolbar: Toolbar
    get() = findViewByIdCached(this, R.id.public_toolbar, Toolbar::class.java)

private inline val AndroidExtensionsBase.public_toolbar_back: FrameLayout
    get() = findViewByIdCached(this, R.id.public_toolbar_back, FrameLayout::class.java)

private inline val AndroidExtensionsBase.public_nav: ImageView
    get() = findViewByIdCached(this, R.id.public_nav, ImageView::class.java)

/**
 * The right-hand slot has both an ImageView getter and a TextView getter with separate ids, so
 * callers pick which one to use; neither lookup depends on the other.
 */
private inline val AndroidExtensionsBase.iv_tool_bar_right: ImageView
    get() = findViewByIdCached(this, R.id.iv_tool_bar_right, ImageView::class.java)

private inline val AndroidExtensionsBase.tv_tool_bar_right: TextView
    get() = findViewByIdCached(this, R.id.tv_tool_bar_right, TextView::class.java)

private inline val AndroidExtensionsBase.iv_tool_bar_second_right: ImageView
    get() = findViewByIdCached(this, R.id.iv_tool_bar_second_right, ImageView::class.java)

/**
 * The name is used as it stands, and the Fragment and Activity accessors reuse the same spelling,
 * so a rename touches three declarations.
 */
private inline val AndroidExtensionsBase.tv_title_bar_second_right: TextView
    get() = findViewByIdCached(this, R.id.tv_title_bar_second_right, TextView::class.java)

private inline val AndroidExtensionsBase.fl_tips_dialog: FrameLayout
    get() = findViewByIdCached(this, R.id.fl_tips_dialog, FrameLayout::class.java)

private inline val AndroidExtensionsBase.tv_tips: TextView
    get() = findViewByIdCached(this, R.id.tv_tips, TextView::class.java)

/**
 * The class literal here is a module view type rather than a platform widget, so callers get an
 * UpperBubbleDialogView without casting.
 */
private inline val AndroidExtensionsBase.upper_bubble_dialog_view: UpperBubbleDialogView
    get() = findViewByIdCached(this, R.id.upper_bubble_dialog_view, UpperBubbleDialogView::class.java)

private inline val AndroidExtensionsBase.tv_date_picker: TextView
    get() = findViewByIdCached(this, R.id.tv_date_picker, TextView::class.java)

private inline val AndroidExtensionsBase.fl_view_pager_bottom: FrameLayout
    get() = findViewByIdCached(this, R.id.fl_view_pager_bottom, FrameLayout::class.java)

private inline val AndroidExtensionsBase.delete_all: TextView
    get() = findViewByIdCached(this, R.id.delete_all, TextView::class.java)

private inline val AndroidExtensionsBase.need_pay_widget: CameraNeedPayForServiceWidget
    get() = findViewByIdCached(this, R.id.need_pay_widget, CameraNeedPayForServiceWidget::class.java)

private inline val AndroidExtensionsBase.tv_storage_duration_reminder: TextView
    get() = findViewByIdCached(this, R.id.tv_storage_duration_reminder, TextView::class.java)

private inline val AndroidExtensionsBase.delete_layout: LinearLayout
    get() = findViewByIdCached(this, R.id.delete_layout, LinearLayout::class.java)

private inline val AndroidExtensionsBase.delete_selection: TextView
    get() = findViewByIdCached(this, R.id.delete_selection, TextView::class.java)

/**
 * Last private getter; every public property below forwards to one of these.
 */
private inline val AndroidExtensionsBase.cl_root_layout: ConstraintLayout
    get() = findViewByIdCached(this, R.id.cl_root_layout, ConstraintLayout::class.java)

/**
 * The cast gives the receiver the static type AndroidExtensionsBase, so the call resolves to the
 * private getter above and not back to this property. A Fragment that does not implement that type
 * throws ClassCastException on first access.
 */
public val Fragment.viewpager: ViewPager2
    get() = (this as AndroidExtensionsBase).viewpager

public val Fragment.tablayout: TabLayout
    get() = (this as AndroidExtensionsBase).tablayout

/**
 * The public accessors are ordinary, non-inline getters, which is what lets them call the private
 * inline getters. A public inline body cannot use private declarations, so making these inline
 * would not compile.
 */
public val Fragment.public_appbar: AppBarLayout
    get() = (this as AndroidExtensionsBase).public_appbar

public val Fragment.public_toolbar: Toolbar
    get() = (this as AndroidExtensionsBase).public_toolbar

public val Fragment.public_toolbar_back: FrameLayout
    get() = (this as AndroidExtensionsBase).public_toolbar_back

public val Fragment.public_nav: ImageView
    get() = (this as AndroidExtensionsBase).public_nav

public val Fragment.iv_tool_bar_right: ImageView
    get() = (this as AndroidExtensionsBase).iv_tool_bar_right

public val Fragment.tv_tool_bar_right: TextView
    get() = (this as AndroidExtensionsBase).tv_tool_bar_right

public val Fragment.iv_tool_bar_second_right: ImageView
    get() = (this as AndroidExtensionsBase).iv_tool_bar_second_right

public val Fragment.tv_title_bar_second_right: TextView
    get() = (this as AndroidExtensionsBase).tv_title_bar_second_right

public val Fragment.fl_tips_dialog: FrameLayout
    get() = (this as AndroidExtensionsBase).fl_tips_dialog

/**
 * Trace: fragment.tv_tips casts fragment and then runs findViewByIdCached(fragment, R.id.tv_tips,
 * TextView::class.java), because the inline private getter is expanded into this body.
 */
public val Fragment.tv_tips: TextView
    get() = (this as AndroidExtensionsBase).tv_tips

public val Fragment.upper_bubble_dialog_view: UpperBubbleDialogView
    get() = (this as AndroidExtensionsBase).upper_bubble_dialog_view

public val Fragment.tv_date_picker: TextView
    get() = (this as AndroidExtensionsBase).tv_date_picker

public val Fragment.fl_view_pager_bottom: FrameLayout
    get() = (this as AndroidExtensionsBase).fl_view_pager_bottom

public val Fragment.delete_all: TextView
    get() = (this as AndroidExtensionsBase).delete_all

public val Fragment.need_pay_widget: CameraNeedPayForServiceWidget
    get() = (this as AndroidExtensionsBase).need_pay_widget

public val Fragment.tv_storage_duration_reminder: TextView
    get() = (this as AndroidExtensionsBase).tv_storage_duration_reminder

public val Fragment.delete_layout: LinearLayout
    get() = (this as AndroidExtensionsBase).delete_layout

public val Fragment.delete_selection: TextView
    get() = (this as AndroidExtensionsBase).delete_selection

public val Fragment.cl_root_layout: ConstraintLayout
    get() = (this as AndroidExtensionsBase).cl_root_layout

/**
 * The Activity set starts here and repeats the Fragment names, ids and classes exactly, so a view
 * read through either receiver type uses the same lookup arguments.
 */
public val Activity.viewpager: ViewPager2
    get() = (this as AndroidExtensionsBase).viewpager

public val Activity.tablayout: TabLayout
    get() = (this as AndroidExtensionsBase).tablayout

public val Activity.public_appbar: AppBarLayout
    get() = (this as AndroidExtensionsBase).public_appbar

public val Activity.public_toolbar: Toolbar
    get() = (this as AndroidExtensionsBase).public_toolbar

public val Activity.public_toolbar_back: FrameLayout
    get() = (this as AndroidExtensionsBase).public_toolbar_back

public val Activity.public_nav: ImageView
    get() = (this as AndroidExtensionsBase).public_nav

public val Activity.iv_tool_bar_right: ImageView
    get() = (this as AndroidExtensionsBase).iv_tool_bar_right

public val Activity.tv_tool_bar_right: TextView
    get() = (this as AndroidExtensionsBase).tv_tool_bar_right

public val Activity.iv_tool_bar_second_right: ImageView
    get() = (this as AndroidExtensionsBase).iv_tool_bar_second_right

public val Activity.tv_title_bar_second_right: TextView
    get() = (this as AndroidExtensionsBase).tv_title_bar_second_right

public val Activity.fl_tips_dialog: FrameLayout
    get() = (this as AndroidExtensionsBase).fl_tips_dialog

public val Activity.tv_tips: TextView
    get() = (this as AndroidExtensionsBase).tv_tips

public val Activity.upper_bubble_dialog_view: UpperBubbleDialogView
    get() = (this as AndroidExtensionsBase).upper_bubble_dialog_view

public val Activity.tv_date_picker: TextView
    get() = (this as AndroidExtensionsBase).tv_date_picker

public val Activity.fl_view_pager_bottom: FrameLayout
    get() = (this as AndroidExtensionsBase).fl_view_pager_bottom

public val Activity.delete_all: TextView
    get() = (this as AndroidExtensionsBase).delete_all

/**
 * The cast rule is the same as for Fragments: an Activity that does not implement
 * AndroidExtensionsBase fails here with ClassCastException.
 */
public val Activity.need_pay_widget: CameraNeedPayForServiceWidget
    get() = (this as AndroidExtensionsBase).need_pay_widget

public val Activity.tv_storage_duration_reminder: TextView
    get() = (this as AndroidExtensionsBase).tv_storage_duration_reminder

public val Activity.delete_layout: LinearLayout
    get() = (this as AndroidExtensionsBase).delete_layout

public val Activity.delete_selection: TextView
    get() = (this as AndroidExtensionsBase).delete_selection

/**
 * Adding a view to this set takes three declarations: a private getter, a Fragment accessor and an
 * Activity accessor. If one accessor is missing, that receiver type lacks the property.
 */
public val Activity.cl_root_layout: ConstraintLayout
    get() = (this as AndroidExtensionsBase).cl_root_layout
