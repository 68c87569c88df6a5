/*
 * Gives Activity and Fragment receivers typed access to the eleven views of the power save guide
 * dialog layout by id. Every public getter casts its receiver to AndroidExtensionsBase and calls
 * that object's findViewByIdCached with itself, an R.id constant and the widget class. A host that
 * does not implement AndroidExtensionsBase therefore fails with a ClassCastException the first
 * time any of these properties is read. The Activity and Fragment sets mirror each other one to
 * one, so adding a view to the layout means adding a getter to each set and to the View-receiver
 * file.
 */
package kotlinx.android.synthetic.main.lm_camera_power_save_guide_dialog

import android.app.Activity
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R

/**
 * These getters are visible only within this file. Their receiver is already an
 * AndroidExtensionsBase, so findViewByIdCached is called on it directly and no cast is needed;
 * they repeat the same ids and widget classes as the public getters below.
 */
private val AndroidExtensionsBase.btn_cancel: Button
	get() = findViewByIdCached(this, R.id.btn_cancel, Button::class.java)

/**
 * R.id.dialog_container is the same constant that the position choose dialog's View getter uses,
 * since both files read it from the one R class.
 */
private val AndroidExtensionsBase.dialog_container: FrameLayout
	get() = findViewByIdCached(this, R.id.dialog_container, FrameLayout::class.java)

private val AndroidExtensionsBase.iv_battery: ImageView
	get() = findViewByIdCached(this, R.id.iv_battery, ImageView::class.java)

private val AndroidExtensionsBase.iv_signal: ImageView
	get() = findViewByIdCached(this, R.id.iv_signal, ImageView::class.java)

private val AndroidExtensionsBase.ll_power_save: LinearLayout
	get() = findViewByIdCached(this, R.id.ll_power_save, LinearLayout::class.java)

private val AndroidExtensionsBase.ll_signal: LinearLayout
	get() = findViewByIdCached(this, R.id.ll_signal, LinearLayout::class.java)

private val AndroidExtensionsBase.tv_power: TextView
	get() = findViewByIdCached(this, R.id.tv_power, TextView::class.java)

private val AndroidExtensionsBase.tv_power_save_tip: TextView
	get() = findViewByIdCached(this, R.id.tv_power_save_tip, TextView::class.java)

private val AndroidExtensionsBase.tv_signal: TextView
	get() = findViewByIdCached(this, R.id.tv_signal, TextView::class.java)

private val AndroidExtensionsBase.tv_signal_tip: TextView
	get() = findViewByIdCached(this, R.id.tv_signal_tip, TextView::class.java)

private val AndroidExtensionsBase.tv_title: TextView
	get() = findViewByIdCached(this, R.id.tv_title, TextView::class.java)

/**
 * The cast appears twice per read, once as the call target and once as the argument; both name the
 * same object, so the helper receives its own instance as the lookup host. The non-null Button
 * type means every caller is promised a Button for R.id.btn_cancel.
 */
public val Activity.btn_cancel: Button
	get() = (this as AndroidExtensionsBase).findViewByIdCached((this as AndroidExtensionsBase), R.id.btn_cancel, Button::class.java)

/**
 * Reads R.id.dialog_container on the Activity itself, not on a dialog view, so it resolves against
 * whatever the Activity's AndroidExtensionsBase implementation looks up.
 */
public val Activity.dialog_container: FrameLayout
	get() = (this as AndroidExtensionsBase).findViewByIdCached((this as AndroidExtensionsBase), R.id.dialog_container, FrameLayout::class.java)

public val Activity.iv_battery: ImageView
	get() = (this as AndroidExtensionsBase).findViewByIdCached((this as AndroidExtensionsBase), R.id.iv_battery, ImageView::class.java)

public val Activity.iv_signal: ImageView
	get() = (this as AndroidExtensionsBase).findViewByIdCached((this as AndroidExtensionsBase), R.id.iv_signal, ImageView::class.java)

public val Activity.ll_power_save: LinearLayout
	get() = (this as AndroidExtensionsBase).findViewByIdCached((this as AndroidExtensionsBase), R.id.ll_power_save, LinearLayout::class.java)

public val Activity.ll_signal: LinearLayout
	get() = (this as AndroidExtensionsBase).findViewByIdCached((this as AndroidExtensionsBase), R.id.ll_signal, LinearLayout::class.java)

/**
 * tv_power and tv_power_save_tip are separate ids, so text meant for one never reaches the other
 * through these getters.
 */
public val Activity.tv_power: TextView
	get() = (this as AndroidExtensionsBase).findViewByIdCached((this as AndroidExtensionsBase), R.id.tv_power, TextView::class.java)

public val Activity.tv_power_save_tip: TextView
	get() = (this as AndroidExtensionsBase).findViewByIdCached((this as AndroidExtensionsBase), R.id.tv_power_save_tip, TextView::class.java)

/**
 * tv_signal and tv_signal_tip follow the same split as the power pair above.
 */
public val Activity.tv_signal: TextView
	get() = (this as AndroidExtensionsBase).findViewByIdCached((this as AndroidExtensionsBase), R.id.tv_signal, TextView::class.java)

public val Activity.tv_signal_tip: TextView
	get() = (this as AndroidExtensionsBase).findViewByIdCached((this as AndroidExtensionsBase), R.id.tv_signal_tip, TextView::class.java)

public val Activity.tv_title: TextView
	get() = (this as AndroidExtensionsBase).findViewByIdCached((this as AndroidExtensionsBase), R.id.tv_title, TextView::class.java)

/**
 * Fragment getters follow the Activity ones exactly. The Fragment instance itself is cast and
 * handed to findViewByIdCached, so the Fragment class, and not only its host Activity, must
 * implement AndroidExtensionsBase.
 */
public val Fragment.btn_cancel: Button
	get() = (this as AndroidExtensionsBase).findViewByIdCached((this as AndroidExtensionsBase), R.id.btn_cancel, Button::class.java)

public val Fragment.dialog_container: FrameLayout
	get() = (this as AndroidExtensionsBase).findViewByIdCached((this as AndroidExtensionsBase), R.id.dialog_container, FrameLayout::class.java)

public val Fragment.iv_battery: ImageView
	get() = (this as AndroidExtensionsBase).findViewByIdCached((this as AndroidExtensionsBase), R.id.iv_battery, ImageView::class.java)

public val Fragment.iv_signal: ImageView
	get() = (this as AndroidExtensionsBase).findViewByIdCached((this as AndroidExtensionsBase), R.id.iv_signal, ImageView::class.java)

public val Fragment.ll_power_save: LinearLayout
	get() = (this as AndroidExtensionsBase).findViewByIdCached((this as AndroidExtensionsBase), R.id.ll_power_save, LinearLayout::class.java)

public val Fragment.ll_signal: LinearLayout
	get() = (this as AndroidExtensionsBase).findViewByIdCached((this as AndroidExtensionsBase), R.id.ll_signal, LinearLayout::class.java)

public val Fragment.tv_power: TextView
	get() = (this as AndroidExtensionsBase).findViewByIdCached((this as AndroidExtensionsBase), R.id.tv_power, TextView::class.java)

public val Fragment.tv_power_save_tip: TextView
	get() = (this as AndroidExtensionsBase).findViewByIdCached((this as AndroidExtensionsBase), R.id.tv_power_save_tip, TextView::class.java)

public val Fragment.tv_signal: TextView
	get() = (this as AndroidExtensionsBase).findViewByIdCached((this as AndroidExtensionsBase), R.id.tv_signal, TextView::class.java)

public val Fragment.tv_signal_tip: TextView
	get() = (this as AndroidExtensionsBase).findViewByIdCached((this as AndroidExtensionsBase), R.id.tv_signal_tip, TextView::class.java)

/**
 * Reads the same R.id.tv_title constant as the Activity getter above; which view comes back
 * depends only on the host the property is read on.
 */
public val Fragment.tv_title: TextView
	get() = (this as AndroidExtensionsBase).findViewByIdCached((this as AndroidExtensionsBase), R.id.tv_title, TextView::class.java)
