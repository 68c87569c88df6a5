/*
 * Exposes the views of one layout as typed properties in three forms: privately on
 * AndroidExtensionsBase, and publicly on Activity and on Fragment. Every getter ends in a call to
 * findViewByIdCached on an AndroidExtensionsBase, passing that same object as owner, a layout id
 * from R and the expected widget class, and returns what that call gives. The public getters reach
 * that method by casting their receiver. They therefore work only on an Activity or Fragment that
 * is also an AndroidExtensionsBase; any other receiver fails the cast with ClassCastException on
 * its first read. No state lives in this file.
 */
package kotlinx.android.synthetic.main.lm_camera_fragment_guide_install3

import android.app.Activity
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment

import com.drabevan.module.camera.R
import com.google.android.material.appbar.AppBarLayout
import com.cytavel.kace.AndroidExtensionsBase

/**
 * Inside this extension, this is already an AndroidExtensionsBase, so findViewByIdCached is called
 * on it directly with no cast. The same object is also passed as the first argument.
 */
private val AndroidExtensionsBase.btnJump: Button
    get() = findViewByIdCached(this, R.id.btnJump, Button::class.java)

private val AndroidExtensionsBase.btnNext: Button
    get() = findViewByIdCached(this, R.id.btnNext, Button::class.java)

/**
 * Each private getter differs only in its id and class. The id, not the property name, decides
 * which view comes back, so renaming a property changes nothing unless the R.id reference changes
 * with it.
 */
private val AndroidExtensionsBase.cv_add_bogie: CardView
    get() = findViewByIdCached(this, R.id.cv_add_bogie, CardView::class.java)

private val AndroidExtensionsBase.cv_on_battery: CardView
    get() = findViewByIdCached(this, R.id.cv_on_battery, CardView::class.java)

private val AndroidExtensionsBase.cv_on_power: CardView
    get() = findViewByIdCached(this, R.id.cv_on_power, CardView::class.java)

private val AndroidExtensionsBase.ivBack: ImageView
    get() = findViewByIdCached(this, R.id.ivBack, ImageView::class.java)

private val AndroidExtensionsBase.iv_on_battery: ImageView
    get() = findViewByIdCached(this, R.id.iv_on_battery, ImageView::class.java)

private val AndroidExtensionsBase.public_appbar: AppBarLayout
    get() = findViewByIdCached(this, R.id.public_appbar, AppBarLayout::class.java)

private val AndroidExtensionsBase.public_toolbar: Toolbar
    get() = findViewByIdCached(this, R.id.public_toolbar, Toolbar::class.java)

private val AndroidExtensionsBase.tvIndexContext: TextView
    get() = findViewByIdCached(this, R.id.tvIndexContext, TextView::class.java)

private val AndroidExtensionsBase.tvIndexTitle: TextView
    get() = findViewByIdCached(this, R.id.tvIndexTitle, TextView::class.java)

private val AndroidExtensionsBase.tvInstallDevice: TextView
    get() = findViewByIdCached(this, R.id.tvInstallDevice, TextView::class.java)

private val AndroidExtensionsBase.tv_add_bogie: TextView
    get() = findViewByIdCached(this, R.id.tv_add_bogie, TextView::class.java)

private val AndroidExtensionsBase.tv_on_battery: TextView
    get() = findViewByIdCached(this, R.id.tv_on_battery, TextView::class.java)

private val AndroidExtensionsBase.tv_on_power: TextView
    get() = findViewByIdCached(this, R.id.tv_on_power, TextView::class.java)

/**
 * Trace for activity.btnJump: the Activity is cast to AndroidExtensionsBase, then
 * findViewByIdCached(activity, R.id.btnJump, Button::class.java) runs with the Activity as both
 * receiver and owner argument. If the Activity is not an AndroidExtensionsBase, the cast throws
 * before any lookup happens.
 */
public val Activity.btnJump: Button
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.btnJump, Button::class.java)

public val Activity.btnNext: Button
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.btnNext, Button::class.java)

public val Activity.cv_add_bogie: CardView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.cv_add_bogie, CardView::class.java)

public val Activity.cv_on_battery: CardView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.cv_on_battery, CardView::class.java)

public val Activity.cv_on_power: CardView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.cv_on_power, CardView::class.java)

public val Activity.ivBack: ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ivBack, ImageView::class.java)

/**
 * iv_on_battery is read as an ImageView, while the other on_battery ids are CardView and TextView.
 * In each case the class passed is the one the property declares.
 */
public val Activity.iv_on_battery: ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_on_battery, ImageView::class.java)

public val Activity.public_appbar: AppBarLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.public_appbar, AppBarLayout::class.java)

public val Activity.public_toolbar: Toolbar
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.public_toolbar, Toolbar::class.java)

public val Activity.tvIndexContext: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tvIndexContext, TextView::class.java)

public val Activity.tvIndexTitle: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tvIndexTitle, TextView::class.java)

public val Activity.tvInstallDevice: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tvInstallDevice, TextView::class.java)

public val Activity.tv_add_bogie: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_add_bogie, TextView::class.java)

public val Activity.tv_on_battery: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_on_battery, TextView::class.java)

/**
 * These public Activity getters share names with the private AndroidExtensionsBase ones. Because
 * those are private to this file, callers elsewhere see only the Activity and Fragment versions.
 */
public val Activity.tv_on_power: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_on_power, TextView::class.java)

/**
 * The Fragment getters mirror the Activity block id for id and class for class. The Fragment
 * itself, not its host Activity, is what gets cast and passed as owner.
 */
public val Fragment.btnJump: Button
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.btnJump, Button::class.java)

public val Fragment.btnNext: Button
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.btnNext, Button::class.java)

public val Fragment.cv_add_bogie: CardView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.cv_add_bogie, CardView::class.java)

public val Fragment.cv_on_battery: CardView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.cv_on_battery, CardView::class.java)

public val Fragment.cv_on_power: CardView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.cv_on_power, CardView::class.java)

public val Fragment.ivBack: ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ivBack, ImageView::class.java)

public val Fragment.iv_on_battery: ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_on_battery, ImageView::class.java)

public val Fragment.public_appbar: AppBarLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.public_appbar, AppBarLayout::class.java)

public val Fragment.public_toolbar: Toolbar
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.public_toolbar, Toolbar::class.java)

public val Fragment.tvIndexContext: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tvIndexContext, TextView::class.java)

public val Fragment.tvIndexTitle: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tvIndexTitle, TextView::class.java)

public val Fragment.tvInstallDevice: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tvInstallDevice, TextView::class.java)

public val Fragment.tv_add_bogie: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_add_bogie, TextView::class.java)

public val Fragment.tv_on_battery: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_on_battery, TextView::class.java)

/**
 * Like every getter in this file, tv_on_power keeps no value of its own. Each read calls
 * findViewByIdCached again, and whether that repeats the search depends on that method.
 */
public val Fragment.tv_on_power: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_on_power, TextView::class.java)
