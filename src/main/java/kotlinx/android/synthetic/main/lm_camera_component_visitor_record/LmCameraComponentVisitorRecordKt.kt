/*
 * Gives Activity and Fragment code typed access to seven views of a visitor record layout, each
 * resolved by its R.id and expected class. Each public getter casts the receiver to
 * AndroidExtensionsBase and calls its findViewByIdCached, passing the Activity or Fragment itself
 * as the first argument. The receiver must therefore implement AndroidExtensionsBase, or the cast
 * throws ClassCastException on the first read. The private AndroidExtensionsBase getters make the
 * same call directly on that type, with no cast. No state is held in this file; anything kept
 * between reads belongs to AndroidExtensionsBase.
 */
package kotlinx.android.synthetic.main.lm_camera_component_visitor_record

import android.app.Activity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.drabevan.module.camera.R
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.cytavel.kace.AndroidExtensionsBase

/**
 * The receiver is both the object the method is called on and its first argument, the same pairing
 * the public getters form by casting.
 */
private inline val AndroidExtensionsBase.app_bar: AppBarLayout
    get() = findViewByIdCached(this, R.id.app_bar, AppBarLayout::class.java)

private inline val AndroidExtensionsBase.fl_visitor_record_album: FrameLayout
    get() = findViewByIdCached(this, R.id.fl_visitor_record_album, FrameLayout::class.java)

private inline val AndroidExtensionsBase.iv_more: ImageView
    get() = findViewByIdCached(this, R.id.iv_more, ImageView::class.java)

private inline val AndroidExtensionsBase.rl_more: RelativeLayout
    get() = findViewByIdCached(this, R.id.rl_more, RelativeLayout::class.java)

private inline val AndroidExtensionsBase.toolbar_layout: CollapsingToolbarLayout
    get() = findViewByIdCached(this, R.id.toolbar_layout, CollapsingToolbarLayout::class.java)

private inline val AndroidExtensionsBase.tv_more: TextView
    get() = findViewByIdCached(this, R.id.tv_more, TextView::class.java)

private inline val AndroidExtensionsBase.tv_storage_duration_reminder: TextView
    get() = findViewByIdCached(this, R.id.tv_storage_duration_reminder, TextView::class.java)

/**
 * Shares its name with View.app_bar in the view subpackage; the receiver's static type decides
 * which one applies, so an Activity reference resolves to this one.
 */
public inline val Activity.app_bar: AppBarLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.app_bar, AppBarLayout::class.java)

public inline val Activity.fl_visitor_record_album: FrameLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.fl_visitor_record_album, FrameLayout::class.java)

public inline val Activity.iv_more: ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_more, ImageView::class.java)

public inline val Activity.rl_more: RelativeLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.rl_more, RelativeLayout::class.java)

public inline val Activity.toolbar_layout: CollapsingToolbarLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.toolbar_layout, CollapsingToolbarLayout::class.java)

public inline val Activity.tv_more: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_more, TextView::class.java)

public inline val Activity.tv_storage_duration_reminder: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_storage_duration_reminder, TextView::class.java)

/**
 * For a Fragment the cast is checked only at run time, so a Fragment subclass that does not
 * implement AndroidExtensionsBase compiles but fails on its first read.
 */
public inline val Fragment.app_bar: AppBarLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.app_bar, AppBarLayout::class.java)

public inline val Fragment.fl_visitor_record_album: FrameLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.fl_visitor_record_album, FrameLayout::class.java)

public inline val Fragment.iv_more: ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_more, ImageView::class.java)

public inline val Fragment.rl_more: RelativeLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.rl_more, RelativeLayout::class.java)

public inline val Fragment.toolbar_layout: CollapsingToolbarLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.toolbar_layout, CollapsingToolbarLayout::class.java)

public inline val Fragment.tv_more: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_more, TextView::class.java)

/**
 * The class argument and the declared type are both TextView; if the layout declares a different
 * view type under this id, change both together.
 */
public inline val Fragment.tv_storage_duration_reminder: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_storage_duration_reminder, TextView::class.java)
