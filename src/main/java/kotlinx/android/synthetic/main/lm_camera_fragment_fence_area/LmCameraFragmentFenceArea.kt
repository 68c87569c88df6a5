/*
 * Gives an Activity or a Fragment typed access to the children of the fence-area layout, with one
 * property per widget id. Each public getter casts its receiver to AndroidExtensionsBase and calls
 * findViewByIdCached on it, passing the receiver itself, an R.id constant and the expected class,
 * then returns the result under the declared type. Eighteen ids are covered, and each appears in
 * three forms built the same way: a private one on AndroidExtensionsBase and public ones on
 * Activity and on Fragment. No fields are declared here, so any state lives behind
 * findViewByIdCached, and nothing in this file requires a call order.
 */
package kotlinx.android.synthetic.main.lm_camera_fragment_fence_area

import android.app.Activity
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.drabevan.module.camera.R
import com.google.android.material.appbar.AppBarLayout
import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.VideoCardView

/**
 * The private AndroidExtensionsBase forms need no cast, because findViewByIdCached is reached on
 * the receiver directly. Being private, they can be read only from code in this file.
 */
private val AndroidExtensionsBase.card_view: VideoCardView
  get() = findViewByIdCached(this, R.id.card_view, VideoCardView::class.java)

private val AndroidExtensionsBase.clObject: ConstraintLayout
  get() = findViewByIdCached(this, R.id.clObject, ConstraintLayout::class.java)

private val AndroidExtensionsBase.framelayout: FrameLayout
  get() = findViewByIdCached(this, R.id.framelayout, FrameLayout::class.java)

/**
 * public_appbar and public_toolbar have the same names as View extensions in the detection-setting
 * view package. The receiver type and the caller's imports decide which lookup runs.
 */
private val AndroidExtensionsBase.public_appbar: AppBarLayout
  get() = findViewByIdCached(this, R.id.public_appbar, AppBarLayout::class.java)

private val AndroidExtensionsBase.public_nav: ImageView
  get() = findViewByIdCached(this, R.id.public_nav, ImageView::class.java)

private val AndroidExtensionsBase.public_toolbar: Toolbar
  get() = findViewByIdCached(this, R.id.public_toolbar, Toolbar::class.java)

private val AndroidExtensionsBase.public_toolbar_back: FrameLayout
  get() = findViewByIdCached(this, R.id.public_toolbar_back, FrameLayout::class.java)

private val AndroidExtensionsBase.public_toolbar_right: TextView
  get() = findViewByIdCached(this, R.id.public_toolbar_right, TextView::class.java)

private val AndroidExtensionsBase.public_toolbar_title: TextView
  get() = findViewByIdCached(this, R.id.public_toolbar_title, TextView::class.java)

/**
 * space and view2 are typed as plain View, so callers get only View members. Asking for a narrower
 * class would mean changing both the declared type and the class argument.
 */
private val AndroidExtensionsBase.space: View
  get() = findViewByIdCached(this, R.id.space, View::class.java)

/**
 * Though named as switches, switchEntry and switchExit are looked up and typed as CheckBox, so
 * their checked state comes through CheckBox's CompoundButton members.
 */
private val AndroidExtensionsBase.switchEntry: CheckBox
  get() = findViewByIdCached(this, R.id.switchEntry, CheckBox::class.java)

private val AndroidExtensionsBase.switchExit: CheckBox
  get() = findViewByIdCached(this, R.id.switchExit, CheckBox::class.java)

private val AndroidExtensionsBase.tvDirection: TextView
  get() = findViewByIdCached(this, R.id.tvDirection, TextView::class.java)

private val AndroidExtensionsBase.tvDirectionNotice: TextView
  get() = findViewByIdCached(this, R.id.tvDirectionNotice, TextView::class.java)

private val AndroidExtensionsBase.tvHuman: TextView
  get() = findViewByIdCached(this, R.id.tvHuman, TextView::class.java)

private val AndroidExtensionsBase.tvPet: TextView
  get() = findViewByIdCached(this, R.id.tvPet, TextView::class.java)

private val AndroidExtensionsBase.tvSetFence: TextView
  get() = findViewByIdCached(this, R.id.tvSetFence, TextView::class.java)

private val AndroidExtensionsBase.view2: View
  get() = findViewByIdCached(this, R.id.view2, View::class.java)

/**
 * The Activity forms cast with as, and the compiler does not check that cast. An Activity that
 * does not implement AndroidExtensionsBase makes the cast throw ClassCastException before any
 * lookup happens. The uncast this is then passed again as the first argument, so the helper both
 * runs on the Activity and receives it as that argument.
 */
public val Activity.card_view: VideoCardView
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.card_view, VideoCardView::class.java)

public val Activity.clObject: ConstraintLayout
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.clObject, ConstraintLayout::class.java)

public val Activity.framelayout: FrameLayout
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.framelayout, FrameLayout::class.java)

public val Activity.public_appbar: AppBarLayout
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.public_appbar, AppBarLayout::class.java)

public val Activity.public_nav: ImageView
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.public_nav, ImageView::class.java)

public val Activity.public_toolbar: Toolbar
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.public_toolbar, Toolbar::class.java)

/**
 * public_toolbar_back is a FrameLayout and public_nav is an ImageView. If either widget's type
 * changes in the layout, the matching edit is needed on all three receiver forms of that property.
 */
public val Activity.public_toolbar_back: FrameLayout
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.public_toolbar_back, FrameLayout::class.java)

public val Activity.public_toolbar_right: TextView
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.public_toolbar_right, TextView::class.java)

public val Activity.public_toolbar_title: TextView
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.public_toolbar_title, TextView::class.java)

public val Activity.space: View
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.space, View::class.java)

public val Activity.switchEntry: CheckBox
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.switchEntry, CheckBox::class.java)

public val Activity.switchExit: CheckBox
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.switchExit, CheckBox::class.java)

public val Activity.tvDirection: TextView
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tvDirection, TextView::class.java)

public val Activity.tvDirectionNotice: TextView
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tvDirectionNotice, TextView::class.java)

public val Activity.tvHuman: TextView
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tvHuman, TextView::class.java)

public val Activity.tvPet: TextView
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tvPet, TextView::class.java)

public val Activity.tvSetFence: TextView
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tvSetFence, TextView::class.java)

public val Activity.view2: View
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.view2, View::class.java)

/**
 * The Fragment forms repeat the Activity ones id for id with the same cast, so a Fragment subclass
 * must also implement AndroidExtensionsBase, or each read throws ClassCastException. Kotlin
 * resolves extensions by the static receiver type, so a reference typed as Fragment always reaches
 * these rather than the Activity versions.
 */
public val Fragment.card_view: VideoCardView
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.card_view, VideoCardView::class.java)

public val Fragment.clObject: ConstraintLayout
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.clObject, ConstraintLayout::class.java)

public val Fragment.framelayout: FrameLayout
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.framelayout, FrameLayout::class.java)

public val Fragment.public_appbar: AppBarLayout
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.public_appbar, AppBarLayout::class.java)

public val Fragment.public_nav: ImageView
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.public_nav, ImageView::class.java)

public val Fragment.public_toolbar: Toolbar
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.public_toolbar, Toolbar::class.java)

public val Fragment.public_toolbar_back: FrameLayout
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.public_toolbar_back, FrameLayout::class.java)

public val Fragment.public_toolbar_right: TextView
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.public_toolbar_right, TextView::class.java)

public val Fragment.public_toolbar_title: TextView
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.public_toolbar_title, TextView::class.java)

public val Fragment.space: View
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.space, View::class.java)

public val Fragment.switchEntry: CheckBox
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.switchEntry, CheckBox::class.java)

public val Fragment.switchExit: CheckBox
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.switchExit, CheckBox::class.java)

/**
 * tvDirection, tvDirectionNotice, tvHuman, tvPet and tvSetFence are all TextView lookups that
 * differ only in id. Swapping two of those ids compiles and returns the wrong widget.
 */
public val Fragment.tvDirection: TextView
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tvDirection, TextView::class.java)

public val Fragment.tvDirectionNotice: TextView
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tvDirectionNotice, TextView::class.java)

public val Fragment.tvHuman: TextView
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tvHuman, TextView::class.java)

public val Fragment.tvPet: TextView
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tvPet, TextView::class.java)

public val Fragment.tvSetFence: TextView
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tvSetFence, TextView::class.java)

/**
 * view2 closes the set. To follow the same pattern, a new layout id would get all three forms
 * here: private, Activity and Fragment.
 */
public val Fragment.view2: View
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.view2, View::class.java)
