/*
 * Gives typed access to the views of one layout by id, as Kotlin extension properties on three
 * receivers: AndroidExtensionsBase (file-private), Fragment and Activity. Each getter does one
 * lookup through findViewByIdCached and passes three things: the receiver, an R.id constant and
 * the view class it expects. The Fragment and Activity getters first cast their receiver with `as`
 * to AndroidExtensionsBase. So they only work on fragments and activities that implement that
 * type, and any other receiver throws ClassCastException on first access. No state is held in this
 * file; anything kept between lookups lives behind findViewByIdCached.
 */
package kotlinx.android.synthetic.main.lm_camera_fragment_guide_setting2

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.drabevan.module.camera.R
import com.google.android.material.appbar.AppBarLayout
import com.cytavel.kace.AndroidExtensionsBase

/**
 * Private top-level, so only this file can see it. Its receiver already has the
 * AndroidExtensionsBase type, so unlike the Fragment and Activity getters below, no cast is
 * needed.
 */
private val AndroidExtensionsBase.blueSpace: View
    get() { 
        // The receiver is passed twice: once as the object findViewByIdCached is called on
        // (implicit this) and once as its first argument.
        return findViewByIdCached(this, R.id.blueSpace, View::class.java)
    } 

private val AndroidExtensionsBase.btnJump: Button
    get() { 
        return findViewByIdCached(this, R.id.btnJump, Button::class.java)
    } 

private val AndroidExtensionsBase.btnNext: Button
    get() { 
        return findViewByIdCached(this, R.id.btnNext, Button::class.java)
    } 

/**
 * The property name and the R.id constant share the same spelling; renaming the layout id means
 * changing the constant here and in the two public getters with this name.
 */
private val AndroidExtensionsBase.clEnvironmenVertical: ConstraintLayout
    get() { 
        return findViewByIdCached(this, R.id.clEnvironmenVertical, ConstraintLayout::class.java)
    } 

private val AndroidExtensionsBase.clVideo_push: ConstraintLayout
    get() { 
        return findViewByIdCached(this, R.id.clVideo_push, ConstraintLayout::class.java)
    } 

/**
 * Declared as RecyclerView, so callers can use RecyclerView members on the result without a
 * further cast.
 */
private val AndroidExtensionsBase.cldetecting_events: RecyclerView
    get() { 
        return findViewByIdCached(this, R.id.cldetecting_events, RecyclerView::class.java)
    } 

private val AndroidExtensionsBase.ivBack: ImageView
    get() { 
        return findViewByIdCached(this, R.id.ivBack, ImageView::class.java)
    } 

private val AndroidExtensionsBase.ivEnvironmen1: ImageView
    get() { 
        return findViewByIdCached(this, R.id.ivEnvironmen1, ImageView::class.java)
    } 

private val AndroidExtensionsBase.ivEnvironmen1Tip: TextView
    get() { 
        return findViewByIdCached(this, R.id.ivEnvironmen1Tip, TextView::class.java)
    } 

private val AndroidExtensionsBase.public_appbar: AppBarLayout
    get() { 
        return findViewByIdCached(this, R.id.public_appbar, AppBarLayout::class.java)
    } 

private val AndroidExtensionsBase.public_toolbar: Toolbar
    get() { 
        return findViewByIdCached(this, R.id.public_toolbar, Toolbar::class.java)
    } 

/**
 * Typed as the platform android.widget.Switch imported above, not a compat or Material switch
 * class.
 */
private val AndroidExtensionsBase.switch_cloud_video: Switch
    get() { 
        return findViewByIdCached(this, R.id.switch_cloud_video, Switch::class.java)
    } 

private val AndroidExtensionsBase.switch_push: Switch
    get() { 
        return findViewByIdCached(this, R.id.switch_push, Switch::class.java)
    } 

private val AndroidExtensionsBase.tvSettingHead: TextView
    get() { 
        return findViewByIdCached(this, R.id.tvSettingHead, TextView::class.java)
    } 

private val AndroidExtensionsBase.tvSettingHeadTip: TextView
    get() { 
        return findViewByIdCached(this, R.id.tvSettingHeadTip, TextView::class.java)
    } 

private val AndroidExtensionsBase.tvVideo_push: TextView
    get() { 
        return findViewByIdCached(this, R.id.tvVideo_push, TextView::class.java)
    } 

private val AndroidExtensionsBase.tv_cloud_video: TextView
    get() { 
        return findViewByIdCached(this, R.id.tv_cloud_video, TextView::class.java)
    } 

private val AndroidExtensionsBase.tv_push: TextView
    get() { 
        return findViewByIdCached(this, R.id.tv_push, TextView::class.java)
    } 

private val AndroidExtensionsBase.tvdetecting_events: TextView
    get() { 
        return findViewByIdCached(this, R.id.tvdetecting_events, TextView::class.java)
    } 

/**
 * Like every private getter here, this has public Fragment and Activity counterparts of the same
 * name further down that do the same lookup after a cast.
 */
private val AndroidExtensionsBase.view2: View
    get() { 
        return findViewByIdCached(this, R.id.view2, View::class.java)
    } 

/**
 * The receiver type is plain Fragment, so the compiler accepts this on any fragment, including
 * ones that do not implement AndroidExtensionsBase. That mismatch shows up only at run time.
 */
public val Fragment.view2: View
    get() { 
        // A checked cast: on a fragment that is not an AndroidExtensionsBase, this throws
        // ClassCastException before any lookup runs. For example, calling view2 on a fragment that
        // only extends Fragment fails at this line.
        val base = this as com.cytavel.kace.AndroidExtensionsBase;
        // The cast value is both the call target and the first argument, the same shape as the
        // private getters above.
        val findViewByIdCached = base.findViewByIdCached(base, R.id.view2, View::class.java)
        // The lookup's result is returned as is; this getter adds no check or fallback of its own.
        return findViewByIdCached
    } 

/**
 * 设置头部
 */
public val Fragment.tvSettingHead: TextView
    get() { 
        val base = this as com.cytavel.kace.AndroidExtensionsBase;
        val findViewByIdCached = base.findViewByIdCached(base, R.id.tvSettingHead, TextView::class.java)
        return findViewByIdCached
    } 

/**
 * Same three steps as view2 above: cast, look up by R.id.tvSettingHeadTip with TextView as the
 * class, return.
 */
public val Fragment.tvSettingHeadTip: TextView
    get() { 
        val base = this as com.cytavel.kace.AndroidExtensionsBase;
        val findViewByIdCached = base.findViewByIdCached(base, R.id.tvSettingHeadTip, TextView::class.java)
        return findViewByIdCached
    } 

public val Fragment.ivEnvironmen1: ImageView
    get() { 
        val base = this as com.cytavel.kace.AndroidExtensionsBase;
        val findViewByIdCached = base.findViewByIdCached(base, R.id.ivEnvironmen1, ImageView::class.java)
        return findViewByIdCached
    } 

public val Fragment.ivEnvironmen1Tip: TextView
    get() { 
        val base = this as com.cytavel.kace.AndroidExtensionsBase;
        val findViewByIdCached = base.findViewByIdCached(base, R.id.ivEnvironmen1Tip, TextView::class.java)
        return findViewByIdCached
    } 

public val Fragment.btnJump: Button
    get() { 
        val base = this as com.cytavel.kace.AndroidExtensionsBase;
        val findViewByIdCached = base.findViewByIdCached(base, R.id.btnJump, Button::class.java)
        return findViewByIdCached
    } 

/**
 * The class argument repeats the declared type Button; a change to one needs the same change to
 * the other.
 */
public val Fragment.btnNext: Button
    get() { 
        val base = this as com.cytavel.kace.AndroidExtensionsBase;
        val findViewByIdCached = base.findViewByIdCached(base, R.id.btnNext, Button::class.java)
        return findViewByIdCached
    } 

public val Fragment.blueSpace: View
    get() { 
        val base = this as com.cytavel.kace.AndroidExtensionsBase;
        val findViewByIdCached = base.findViewByIdCached(base, R.id.blueSpace, View::class.java)
        return findViewByIdCached
    } 

/**
 * AppBarLayout here is the Material Components class imported above, so the view in the layout
 * must be of that type.
 */
public val Fragment.public_appbar: AppBarLayout
    get() { 
        val base = this as com.cytavel.kace.AndroidExtensionsBase;
        val findViewByIdCached = base.findViewByIdCached(base, R.id.public_appbar, AppBarLayout::class.java)
        return findViewByIdCached
    } 

/**
 * Toolbar is the androidx.appcompat.widget.Toolbar imported above, not android.widget.Toolbar.
 */
public val Fragment.public_toolbar: Toolbar
    get() { 
        val base = this as com.cytavel.kace.AndroidExtensionsBase;
        val findViewByIdCached = base.findViewByIdCached(base, R.id.public_toolbar, Toolbar::class.java)
        return findViewByIdCached
    } 

public val Fragment.ivBack: ImageView
    get() { 
        val base = this as com.cytavel.kace.AndroidExtensionsBase;
        val findViewByIdCached = base.findViewByIdCached(base, R.id.ivBack, ImageView::class.java)
        return findViewByIdCached
    } 

/**
 * Returns the platform Switch; reading or setting its checked state goes straight to the view the
 * lookup returns.
 */
public val Fragment.switch_push: Switch
    get() { 
        val base = this as com.cytavel.kace.AndroidExtensionsBase;
        val findViewByIdCached = base.findViewByIdCached(base, R.id.switch_push, Switch::class.java)
        return findViewByIdCached
    } 

public val Fragment.tv_push: TextView
    get() { 
        val base = this as com.cytavel.kace.AndroidExtensionsBase;
        val findViewByIdCached = base.findViewByIdCached(base, R.id.tv_push, TextView::class.java)
        return findViewByIdCached
    } 

public val Fragment.tv_cloud_video: TextView
    get() { 
        val base = this as com.cytavel.kace.AndroidExtensionsBase;
        val findViewByIdCached = base.findViewByIdCached(base, R.id.tv_cloud_video, TextView::class.java)
        return findViewByIdCached
    } 

public val Fragment.switch_cloud_video: Switch
    get() { 
        val base = this as com.cytavel.kace.AndroidExtensionsBase;
        val findViewByIdCached = base.findViewByIdCached(base, R.id.switch_cloud_video, Switch::class.java)
        return findViewByIdCached
    } 

/**
 * ConstraintLayout here is the androidx class, matching the type passed as the class argument.
 */
public val Fragment.clVideo_push: ConstraintLayout
    get() { 
        val base = this as com.cytavel.kace.AndroidExtensionsBase;
        val findViewByIdCached = base.findViewByIdCached(base, R.id.clVideo_push, ConstraintLayout::class.java)
        return findViewByIdCached
    } 

public val Fragment.tvVideo_push: TextView
    get() { 
        val base = this as com.cytavel.kace.AndroidExtensionsBase;
        val findViewByIdCached = base.findViewByIdCached(base, R.id.tvVideo_push, TextView::class.java)
        return findViewByIdCached
    } 

/**
 * 检测事件
 */
public val Fragment.cldetecting_events: RecyclerView
    get() { 
        val base = this as com.cytavel.kace.AndroidExtensionsBase;
        val findViewByIdCached = base.findViewByIdCached(base, R.id.cldetecting_events, RecyclerView::class.java)
        return findViewByIdCached
    } 

public val Fragment.tvdetecting_events: TextView
    get() { 
        val base = this as com.cytavel.kace.AndroidExtensionsBase;
        val findViewByIdCached = base.findViewByIdCached(base, R.id.tvdetecting_events, TextView::class.java)
        return findViewByIdCached
    } 

/**
 * Last Fragment getter; the Activity getters that follow repeat the same set of ids and types in
 * the same order.
 */
public val Fragment.clEnvironmenVertical: ConstraintLayout
    get() { 
        val base = this as com.cytavel.kace.AndroidExtensionsBase;
        val findViewByIdCached = base.findViewByIdCached(base, R.id.clEnvironmenVertical, ConstraintLayout::class.java)
        return findViewByIdCached
    } 

/**
 * Fragment and Activity are unrelated types, so Kotlin picks this getter or the Fragment one by
 * the static type of the receiver, never both for one call.
 */
public val Activity.view2: View
    get() { 
        // Same checked cast as in the Fragment getters: an activity that does not implement
        // AndroidExtensionsBase throws ClassCastException here on first access.
        val base = this as com.cytavel.kace.AndroidExtensionsBase;
        val findViewByIdCached = base.findViewByIdCached(base, R.id.view2, View::class.java)
        return findViewByIdCached
    } 

/**
 * 设置头部
 */
public val Activity.tvSettingHead: TextView
    get() { 
        val base = this as com.cytavel.kace.AndroidExtensionsBase;
        val findViewByIdCached = base.findViewByIdCached(base, R.id.tvSettingHead, TextView::class.java)
        return findViewByIdCached
    } 

public val Activity.tvSettingHeadTip: TextView
    get() { 
        val base = this as com.cytavel.kace.AndroidExtensionsBase;
        val findViewByIdCached = base.findViewByIdCached(base, R.id.tvSettingHeadTip, TextView::class.java)
        return findViewByIdCached
    } 

public val Activity.ivEnvironmen1: ImageView
    get() { 
        val base = this as com.cytavel.kace.AndroidExtensionsBase;
        val findViewByIdCached = base.findViewByIdCached(base, R.id.ivEnvironmen1, ImageView::class.java)
        return findViewByIdCached
    } 

public val Activity.ivEnvironmen1Tip: TextView
    get() { 
        val base = this as com.cytavel.kace.AndroidExtensionsBase;
        val findViewByIdCached = base.findViewByIdCached(base, R.id.ivEnvironmen1Tip, TextView::class.java)
        return findViewByIdCached
    } 

/**
 * The Activity and Fragment versions pass the same id and class, so both hosts must carry a view
 * with this id for the lookup to find it.
 */
public val Activity.btnJump: Button
    get() { 
        val base = this as com.cytavel.kace.AndroidExtensionsBase;
        val findViewByIdCached = base.findViewByIdCached(base, R.id.btnJump, Button::class.java)
        return findViewByIdCached
    } 

public val Activity.btnNext: Button
    get() { 
        val base = this as com.cytavel.kace.AndroidExtensionsBase;
        val findViewByIdCached = base.findViewByIdCached(base, R.id.btnNext, Button::class.java)
        return findViewByIdCached
    } 

public val Activity.blueSpace: View
    get() { 
        val base = this as com.cytavel.kace.AndroidExtensionsBase;
        val findViewByIdCached = base.findViewByIdCached(base, R.id.blueSpace, View::class.java)
        return findViewByIdCached
    } 

public val Activity.public_appbar: AppBarLayout
    get() { 
        val base = this as com.cytavel.kace.AndroidExtensionsBase;
        val findViewByIdCached = base.findViewByIdCached(base, R.id.public_appbar, AppBarLayout::class.java)
        return findViewByIdCached
    } 

/**
 * Uses the appcompat Toolbar type, the same as the Fragment version, so both receivers hand back
 * the same class.
 */
public val Activity.public_toolbar: Toolbar
    get() { 
        val base = this as com.cytavel.kace.AndroidExtensionsBase;
        val findViewByIdCached = base.findViewByIdCached(base, R.id.public_toolbar, Toolbar::class.java)
        return findViewByIdCached
    } 

public val Activity.ivBack: ImageView
    get() { 
        val base = this as com.cytavel.kace.AndroidExtensionsBase;
        val findViewByIdCached = base.findViewByIdCached(base, R.id.ivBack, ImageView::class.java)
        return findViewByIdCached
    } 

public val Activity.switch_push: Switch
    get() { 
        val base = this as com.cytavel.kace.AndroidExtensionsBase;
        val findViewByIdCached = base.findViewByIdCached(base, R.id.switch_push, Switch::class.java)
        return findViewByIdCached
    } 

public val Activity.tv_push: TextView
    get() { 
        val base = this as com.cytavel.kace.AndroidExtensionsBase;
        val findViewByIdCached = base.findViewByIdCached(base, R.id.tv_push, TextView::class.java)
        return findViewByIdCached
    } 

public val Activity.tv_cloud_video: TextView
    get() { 
        val base = this as com.cytavel.kace.AndroidExtensionsBase;
        val findViewByIdCached = base.findViewByIdCached(base, R.id.tv_cloud_video, TextView::class.java)
        return findViewByIdCached
    } 

/**
 * Typed as the platform Switch, like switch_push; the two share the type but differ in their R.id
 * constant.
 */
public val Activity.switch_cloud_video: Switch
    get() { 
        val base = this as com.cytavel.kace.AndroidExtensionsBase;
        val findViewByIdCached = base.findViewByIdCached(base, R.id.switch_cloud_video, Switch::class.java)
        return findViewByIdCached
    } 

public val Activity.clVideo_push: ConstraintLayout
    get() { 
        val base = this as com.cytavel.kace.AndroidExtensionsBase;
        val findViewByIdCached = base.findViewByIdCached(base, R.id.clVideo_push, ConstraintLayout::class.java)
        return findViewByIdCached
    } 

public val Activity.tvVideo_push: TextView
    get() { 
        val base = this as com.cytavel.kace.AndroidExtensionsBase;
        val findViewByIdCached = base.findViewByIdCached(base, R.id.tvVideo_push, TextView::class.java)
        return findViewByIdCached
    } 

/**
 * 检测事件
 */
public val Activity.cldetecting_events: RecyclerView
    get() { 
        // The cast comes first, so on a receiver of the wrong type no RecyclerView lookup is
        // attempted.
        val base = this as com.cytavel.kace.AndroidExtensionsBase;
        val findViewByIdCached = base.findViewByIdCached(base, R.id.cldetecting_events, RecyclerView::class.java)
        return findViewByIdCached
    } 

public val Activity.tvdetecting_events: TextView
    get() { 
        val base = this as com.cytavel.kace.AndroidExtensionsBase;
        val findViewByIdCached = base.findViewByIdCached(base, R.id.tvdetecting_events, TextView::class.java)
        return findViewByIdCached
    } 

/**
 * Last getter for this layout; any id added to the layout needs its own getter for each receiver
 * type before callers can reach it this way.
 */
public val Activity.clEnvironmenVertical: ConstraintLayout
    get() { 
        val base = this as com.cytavel.kace.AndroidExtensionsBase;
        val findViewByIdCached = base.findViewByIdCached(base, R.id.clEnvironmenVertical, ConstraintLayout::class.java)
        // As in every public getter here, the result goes back unchanged, and its type is the
        // declared ConstraintLayout.
        return findViewByIdCached
    }
