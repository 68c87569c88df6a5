/*
 * Exposes typed accessors for the views of one layout, each keyed by an R.id constant of this
 * camera module. Private inline extension properties on AndroidExtensionsBase do the real work:
 * each passes its receiver, a view id and the expected view class to findViewByIdCached. Public
 * properties with the same names on Activity and Fragment cast the receiver to
 * AndroidExtensionsBase and read the matching private property, so every access from either
 * receiver ends in the same lookup call. The getters are inline and hold no fields, so the file
 * keeps no state of its own.
 */
package kotlinx.android.synthetic.main.lm_camera_album_gallery_filter_fragment

import android.app.Activity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.appbar.AppBarLayout
import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R
import com.drabevan.module.camera.ui.dialog.UpperBubbleDialogView

// Cached view lookups on the extensions base; Activity and Fragment receivers cast to it.

private inline val AndroidExtensionsBase.cl_root_layout
    get() = findViewByIdCached(this, R.id.cl_root_layout, ConstraintLayout::class.java)

/**
 * The class argument fixes the static type callers get back: delete_all and delete_selection
 * expect a TextView and delete_layout a LinearLayout, so changing one of these views to another
 * widget type in the layout means changing the class passed here as well.
 */
private inline val AndroidExtensionsBase.delete_all
    get() = findViewByIdCached(this, R.id.delete_all, TextView::class.java)

private inline val AndroidExtensionsBase.delete_layout
    get() = findViewByIdCached(this, R.id.delete_layout, LinearLayout::class.java)

private inline val AndroidExtensionsBase.delete_selection
    get() = findViewByIdCached(this, R.id.delete_selection, TextView::class.java)

/**
 * face_recycler is typed as a RecyclerView, so callers can set its adapter or layout manager
 * without a cast of their own.
 */
private inline val AndroidExtensionsBase.face_recycler
    get() = findViewByIdCached(this, R.id.face_recycler, RecyclerView::class.java)

private inline val AndroidExtensionsBase.fl_container
    get() = findViewByIdCached(this, R.id.fl_container, FrameLayout::class.java)

private inline val AndroidExtensionsBase.fl_tips_dialog
    get() = findViewByIdCached(this, R.id.fl_tips_dialog, FrameLayout::class.java)

private inline val AndroidExtensionsBase.fl_view_pager_bottom
    get() = findViewByIdCached(this, R.id.fl_view_pager_bottom, FrameLayout::class.java)

/**
 * gl_video_select is looked up as a ConstraintLayout, the same class as cl_root_layout; only the
 * id tells the two lookups apart.
 */
private inline val AndroidExtensionsBase.gl_video_select
    get() = findViewByIdCached(this, R.id.gl_video_select, ConstraintLayout::class.java)

private inline val AndroidExtensionsBase.iv_tool_bar_right
    get() = findViewByIdCached(this, R.id.iv_tool_bar_right, ImageView::class.java)

private inline val AndroidExtensionsBase.iv_tool_bar_second_right
    get() = findViewByIdCached(this, R.id.iv_tool_bar_second_right, ImageView::class.java)

private inline val AndroidExtensionsBase.ll_user_info
    get() = findViewByIdCached(this, R.id.ll_user_info, LinearLayout::class.java)

/**
 * The public_* group covers the app bar, the toolbar, its back container, its title and the nav
 * icon; all ids come from this module's R class, so the view tree behind the receiver must hold
 * views with these ids for the lookups to find them.
 */
private inline val AndroidExtensionsBase.public_appbar
    get() = findViewByIdCached(this, R.id.public_appbar, AppBarLayout::class.java)

private inline val AndroidExtensionsBase.public_nav
    get() = findViewByIdCached(this, R.id.public_nav, ImageView::class.java)

private inline val AndroidExtensionsBase.public_toolbar
    get() = findViewByIdCached(this, R.id.public_toolbar, Toolbar::class.java)

private inline val AndroidExtensionsBase.public_toolbar_back
    get() = findViewByIdCached(this, R.id.public_toolbar_back, FrameLayout::class.java)

private inline val AndroidExtensionsBase.public_toolbar_title
    get() = findViewByIdCached(this, R.id.public_toolbar_title, TextView::class.java)

private inline val AndroidExtensionsBase.tv_name
    get() = findViewByIdCached(this, R.id.tv_name, TextView::class.java)

private inline val AndroidExtensionsBase.tv_storage_duration_reminder
    get() = findViewByIdCached(this, R.id.tv_storage_duration_reminder, TextView::class.java)

private inline val AndroidExtensionsBase.tv_tips
    get() = findViewByIdCached(this, R.id.tv_tips, TextView::class.java)

private inline val AndroidExtensionsBase.tv_title_bar_second_right
    get() = findViewByIdCached(this, R.id.tv_title_bar_second_right, TextView::class.java)

private inline val AndroidExtensionsBase.tv_tool_bar_right
    get() = findViewByIdCached(this, R.id.tv_tool_bar_right, TextView::class.java)

private inline val AndroidExtensionsBase.tv_video_select_date
    get() = findViewByIdCached(this, R.id.tv_video_select_date, TextView::class.java)

private inline val AndroidExtensionsBase.tv_video_select_date_right
    get() = findViewByIdCached(this, R.id.tv_video_select_date_right, TextView::class.java)

private inline val AndroidExtensionsBase.tv_video_select_type
    get() = findViewByIdCached(this, R.id.tv_video_select_type, TextView::class.java)

/**
 * Unlike the other lookups, this one expects the module's own UpperBubbleDialogView class rather
 * than a platform or library widget, so that class must stay importable here.
 */
private inline val AndroidExtensionsBase.upper_bubble_dialog_view
    get() = findViewByIdCached(this, R.id.upper_bubble_dialog_view, UpperBubbleDialogView::class.java)

/**
 * Each Activity property uses an `as` cast that is checked only at run time: it compiles for any
 * Activity, but reading it from an activity that does not implement AndroidExtensionsBase throws
 * ClassCastException. After the cast, the receiver's static type is AndroidExtensionsBase, so the
 * same name resolves to the private extension rather than recursing into this one.
 */
public val Activity.cl_root_layout
    get() = (this as AndroidExtensionsBase).cl_root_layout

public val Activity.delete_all
    get() = (this as AndroidExtensionsBase).delete_all

public val Activity.delete_layout
    get() = (this as AndroidExtensionsBase).delete_layout

public val Activity.delete_selection
    get() = (this as AndroidExtensionsBase).delete_selection

public val Activity.face_recycler
    get() = (this as AndroidExtensionsBase).face_recycler

public val Activity.fl_container
    get() = (this as AndroidExtensionsBase).fl_container

public val Activity.fl_tips_dialog
    get() = (this as AndroidExtensionsBase).fl_tips_dialog

public val Activity.fl_view_pager_bottom
    get() = (this as AndroidExtensionsBase).fl_view_pager_bottom

/**
 * Every Activity accessor repeats this shape, so adding a view means adding one private lookup,
 * one wrapper in this block and one in the Fragment block.
 */
public val Activity.gl_video_select
    get() = (this as AndroidExtensionsBase).gl_video_select

public val Activity.iv_tool_bar_right
    get() = (this as AndroidExtensionsBase).iv_tool_bar_right

public val Activity.iv_tool_bar_second_right
    get() = (this as AndroidExtensionsBase).iv_tool_bar_second_right

public val Activity.ll_user_info
    get() = (this as AndroidExtensionsBase).ll_user_info

public val Activity.public_appbar
    get() = (this as AndroidExtensionsBase).public_appbar

public val Activity.public_nav
    get() = (this as AndroidExtensionsBase).public_nav

public val Activity.public_toolbar
    get() = (this as AndroidExtensionsBase).public_toolbar

public val Activity.public_toolbar_back
    get() = (this as AndroidExtensionsBase).public_toolbar_back

public val Activity.public_toolbar_title
    get() = (this as AndroidExtensionsBase).public_toolbar_title

/**
 * tv_name and the other tv_* properties return whatever findViewByIdCached yields when given
 * TextView::class.java, so their nullability follows that function's return type.
 */
public val Activity.tv_name
    get() = (this as AndroidExtensionsBase).tv_name

public val Activity.tv_storage_duration_reminder
    get() = (this as AndroidExtensionsBase).tv_storage_duration_reminder

public val Activity.tv_tips
    get() = (this as AndroidExtensionsBase).tv_tips

public val Activity.tv_title_bar_second_right
    get() = (this as AndroidExtensionsBase).tv_title_bar_second_right

public val Activity.tv_tool_bar_right
    get() = (this as AndroidExtensionsBase).tv_tool_bar_right

public val Activity.tv_video_select_date
    get() = (this as AndroidExtensionsBase).tv_video_select_date

public val Activity.tv_video_select_date_right
    get() = (this as AndroidExtensionsBase).tv_video_select_date_right

public val Activity.tv_video_select_type
    get() = (this as AndroidExtensionsBase).tv_video_select_type

/**
 * This is the last Activity wrapper. As with the others, the private getter is inlined into it, so
 * each read makes a new findViewByIdCached call; any caching happens inside that function, not in
 * this file.
 */
public val Activity.upper_bubble_dialog_view
    get() = (this as AndroidExtensionsBase).upper_bubble_dialog_view

/**
 * The Fragment block mirrors the Activity block name for name. The cast applies to the fragment
 * object itself, not to its host activity, so each fragment that reads these properties must
 * implement AndroidExtensionsBase even when its activity already does.
 */
public val Fragment.cl_root_layout
    get() = (this as AndroidExtensionsBase).cl_root_layout

public val Fragment.delete_all
    get() = (this as AndroidExtensionsBase).delete_all

public val Fragment.delete_layout
    get() = (this as AndroidExtensionsBase).delete_layout

public val Fragment.delete_selection
    get() = (this as AndroidExtensionsBase).delete_selection

public val Fragment.face_recycler
    get() = (this as AndroidExtensionsBase).face_recycler

public val Fragment.fl_container
    get() = (this as AndroidExtensionsBase).fl_container

public val Fragment.fl_tips_dialog
    get() = (this as AndroidExtensionsBase).fl_tips_dialog

public val Fragment.fl_view_pager_bottom
    get() = (this as AndroidExtensionsBase).fl_view_pager_bottom

/**
 * Reading gl_video_select from a fragment lands on the same private getter as the Activity
 * version; the two receivers differ only in the object that is cast.
 */
public val Fragment.gl_video_select
    get() = (this as AndroidExtensionsBase).gl_video_select

public val Fragment.iv_tool_bar_right
    get() = (this as AndroidExtensionsBase).iv_tool_bar_right

public val Fragment.iv_tool_bar_second_right
    get() = (this as AndroidExtensionsBase).iv_tool_bar_second_right

public val Fragment.ll_user_info
    get() = (this as AndroidExtensionsBase).ll_user_info

public val Fragment.public_appbar
    get() = (this as AndroidExtensionsBase).public_appbar

public val Fragment.public_nav
    get() = (this as AndroidExtensionsBase).public_nav

public val Fragment.public_toolbar
    get() = (this as AndroidExtensionsBase).public_toolbar

public val Fragment.public_toolbar_back
    get() = (this as AndroidExtensionsBase).public_toolbar_back

public val Fragment.public_toolbar_title
    get() = (this as AndroidExtensionsBase).public_toolbar_title

/**
 * tv_name here uses the same R.id.tv_name as the Activity wrapper, so both look up that id under
 * whichever receiver reaches findViewByIdCached.
 */
public val Fragment.tv_name
    get() = (this as AndroidExtensionsBase).tv_name

public val Fragment.tv_storage_duration_reminder
    get() = (this as AndroidExtensionsBase).tv_storage_duration_reminder

public val Fragment.tv_tips
    get() = (this as AndroidExtensionsBase).tv_tips

public val Fragment.tv_title_bar_second_right
    get() = (this as AndroidExtensionsBase).tv_title_bar_second_right

public val Fragment.tv_tool_bar_right
    get() = (this as AndroidExtensionsBase).tv_tool_bar_right

public val Fragment.tv_video_select_date
    get() = (this as AndroidExtensionsBase).tv_video_select_date

public val Fragment.tv_video_select_date_right
    get() = (this as AndroidExtensionsBase).tv_video_select_date_right

public val Fragment.tv_video_select_type
    get() = (this as AndroidExtensionsBase).tv_video_select_type

/**
 * This is the closing Fragment wrapper, for the custom bubble dialog view. The private getter is
 * inlined into it, so the cast and the findViewByIdCached call both run on every read.
 */
public val Fragment.upper_bubble_dialog_view
    get() = (this as AndroidExtensionsBase).upper_bubble_dialog_view
