/*
 * Gives the widgets of the closeup dialog layout three sets of extension properties over the same
 * eighteen ids: a private set on AndroidExtensionsBase and public sets on Activity and Fragment.
 * The Activity and Fragment getters cast their receiver to AndroidExtensionsBase and call its
 * findViewByIdCached. They pass that same receiver as the first argument, along with one R.id
 * constant and the expected widget class. The cast succeeds only when the receiver is an
 * AndroidExtensionsBase; on any other Activity or Fragment, every property read throws
 * ClassCastException. How the lookup works, and whether it keeps anything between reads, is
 * decided inside findViewByIdCached, not here.
 */
package kotlinx.android.synthetic.main.lm_camera_closeup_dialog

import android.app.Activity
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R

/**
 * The receiver already is an AndroidExtensionsBase, so these getters call findViewByIdCached
 * without a cast. Because they are private, they can only be read inside this file.
 */
private val AndroidExtensionsBase.clCloseUp: ConstraintLayout
    get() {
        return findViewByIdCached<ConstraintLayout>(this, R.id.clCloseUp, ConstraintLayout::class.java)
    }

private val AndroidExtensionsBase.clHuman: ConstraintLayout
    get() {
        return findViewByIdCached<ConstraintLayout>(this, R.id.clHuman, ConstraintLayout::class.java)
    }

private val AndroidExtensionsBase.clObject: ConstraintLayout
    get() {
        return findViewByIdCached<ConstraintLayout>(this, R.id.clObject, ConstraintLayout::class.java)
    }

private val AndroidExtensionsBase.clPet: ConstraintLayout
    get() {
        return findViewByIdCached<ConstraintLayout>(this, R.id.clPet, ConstraintLayout::class.java)
    }

/**
 * Every id in the private set reappears in the Activity and Fragment sets. Renaming or retyping
 * one widget therefore means editing three getters, which must stay consistent with each other.
 */
private val AndroidExtensionsBase.dialog_container: FrameLayout
    get() {
        return findViewByIdCached<FrameLayout>(this, R.id.dialog_container, FrameLayout::class.java)
    }

private val AndroidExtensionsBase.ivBack: ImageView
    get() {
        return findViewByIdCached<ImageView>(this, R.id.ivBack, ImageView::class.java)
    }

/**
 * Requested as Switch, while switchHuman and switchPet below are requested as CheckBox. All three
 * are CompoundButton subclasses, so isChecked and setOnCheckedChangeListener work on each of them.
 */
private val AndroidExtensionsBase.switchCloseUp: Switch
    get() {
        return findViewByIdCached<Switch>(this, R.id.switchCloseUp, Switch::class.java)
    }

/**
 * Requested as CheckBox, not Switch, despite the shared prefix. Switch-only methods are not
 * available through this property.
 */
private val AndroidExtensionsBase.switchHuman: CheckBox
    get() {
        return findViewByIdCached<CheckBox>(this, R.id.switchHuman, CheckBox::class.java)
    }

/**
 * Same class choice as switchHuman: CheckBox.
 */
private val AndroidExtensionsBase.switchPet: CheckBox
    get() {
        return findViewByIdCached<CheckBox>(this, R.id.switchPet, CheckBox::class.java)
    }

private val AndroidExtensionsBase.tvCloseUp: TextView
    get() {
        return findViewByIdCached<TextView>(this, R.id.tvCloseUp, TextView::class.java)
    }

private val AndroidExtensionsBase.tvHuman: TextView
    get() {
        return findViewByIdCached<TextView>(this, R.id.tvHuman, TextView::class.java)
    }

/**
 * tvHumanNotice and tvPetNotice are separate ids from tvNotice, so each notice text is reached
 * through its own property.
 */
private val AndroidExtensionsBase.tvHumanNotice: TextView
    get() {
        return findViewByIdCached<TextView>(this, R.id.tvHumanNotice, TextView::class.java)
    }

private val AndroidExtensionsBase.tvKnow: TextView
    get() {
        return findViewByIdCached<TextView>(this, R.id.tvKnow, TextView::class.java)
    }

private val AndroidExtensionsBase.tvNotice: TextView
    get() {
        return findViewByIdCached<TextView>(this, R.id.tvNotice, TextView::class.java)
    }

private val AndroidExtensionsBase.tvPet: TextView
    get() {
        return findViewByIdCached<TextView>(this, R.id.tvPet, TextView::class.java)
    }

private val AndroidExtensionsBase.tvPetNotice: TextView
    get() {
        return findViewByIdCached<TextView>(this, R.id.tvPetNotice, TextView::class.java)
    }

private val AndroidExtensionsBase.tvTitle: TextView
    get() {
        return findViewByIdCached<TextView>(this, R.id.tvTitle, TextView::class.java)
    }

/**
 * Typed as plain View, so callers that need a narrower class must cast the result themselves.
 */
private val AndroidExtensionsBase.view2: View
    get() {
        return findViewByIdCached<View>(this, R.id.view2, View::class.java)
    }

/**
 * The receiver is cast twice, once as the call target and once as the first argument. Both casts
 * apply to the same object, so they either both pass or both fail on the first read.
 */
public val Activity.clCloseUp: ConstraintLayout
    get() {
        return (this as AndroidExtensionsBase).findViewByIdCached<ConstraintLayout>(this as AndroidExtensionsBase,
                R.id.clCloseUp, ConstraintLayout::class.java)
    }

public val Activity.clHuman: ConstraintLayout
    get() {
        return (this as AndroidExtensionsBase).findViewByIdCached<ConstraintLayout>(this as AndroidExtensionsBase,
                R.id.clHuman, ConstraintLayout::class.java)
    }

public val Activity.clObject: ConstraintLayout
    get() {
        return (this as AndroidExtensionsBase).findViewByIdCached<ConstraintLayout>(this as AndroidExtensionsBase,
                R.id.clObject, ConstraintLayout::class.java)
    }

public val Activity.clPet: ConstraintLayout
    get() {
        return (this as AndroidExtensionsBase).findViewByIdCached<ConstraintLayout>(this as AndroidExtensionsBase,
                R.id.clPet, ConstraintLayout::class.java)
    }

/**
 * Same name and id as the private dialog_container, but public and bound to Activity. Which of the
 * two a call resolves to depends on the static type of the receiver.
 */
public val Activity.dialog_container: FrameLayout
    get() {
        return (this as AndroidExtensionsBase).findViewByIdCached<FrameLayout>(this as AndroidExtensionsBase,
                R.id.dialog_container, FrameLayout::class.java)
    }

public val Activity.ivBack: ImageView
    get() {
        return (this as AndroidExtensionsBase).findViewByIdCached<ImageView>(this as AndroidExtensionsBase,
                R.id.ivBack, ImageView::class.java)
    }

/**
 * The Activity set keeps the same classes as the private set: Switch here, CheckBox for
 * switchHuman and switchPet.
 */
public val Activity.switchCloseUp: Switch
    get() {
        return (this as AndroidExtensionsBase).findViewByIdCached<Switch>(this as AndroidExtensionsBase,
                R.id.switchCloseUp, Switch::class.java)
    }

/**
 * CheckBox, to match the private switchHuman. If the widget changes to a Switch, every copy of
 * this getter has to change with it.
 */
public val Activity.switchHuman: CheckBox
    get() {
        return (this as AndroidExtensionsBase).findViewByIdCached<CheckBox>(this as AndroidExtensionsBase,
                R.id.switchHuman, CheckBox::class.java)
    }

public val Activity.switchPet: CheckBox
    get() {
        return (this as AndroidExtensionsBase).findViewByIdCached<CheckBox>(this as AndroidExtensionsBase,
                R.id.switchPet, CheckBox::class.java)
    }

public val Activity.tvCloseUp: TextView
    get() {
        return (this as AndroidExtensionsBase).findViewByIdCached<TextView>(this as AndroidExtensionsBase,
                R.id.tvCloseUp, TextView::class.java)
    }

public val Activity.tvHuman: TextView
    get() {
        return (this as AndroidExtensionsBase).findViewByIdCached<TextView>(this as AndroidExtensionsBase,
                R.id.tvHuman, TextView::class.java)
    }

public val Activity.tvHumanNotice: TextView
    get() {
        return (this as AndroidExtensionsBase).findViewByIdCached<TextView>(this as AndroidExtensionsBase,
                R.id.tvHumanNotice, TextView::class.java)
    }

/**
 * Each TextView getter in this set differs only in its id. Swapping two ids still compiles and
 * silently returns the other label.
 */
public val Activity.tvKnow: TextView
    get() {
        return (this as AndroidExtensionsBase).findViewByIdCached<TextView>(this as AndroidExtensionsBase,
                R.id.tvKnow, TextView::class.java)
    }

public val Activity.tvNotice: TextView
    get() {
        return (this as AndroidExtensionsBase).findViewByIdCached<TextView>(this as AndroidExtensionsBase,
                R.id.tvNotice, TextView::class.java)
    }

public val Activity.tvPet: TextView
    get() {
        return (this as AndroidExtensionsBase).findViewByIdCached<TextView>(this as AndroidExtensionsBase,
                R.id.tvPet, TextView::class.java)
    }

public val Activity.tvPetNotice: TextView
    get() {
        return (this as AndroidExtensionsBase).findViewByIdCached<TextView>(this as AndroidExtensionsBase,
                R.id.tvPetNotice, TextView::class.java)
    }

public val Activity.tvTitle: TextView
    get() {
        return (this as AndroidExtensionsBase).findViewByIdCached<TextView>(this as AndroidExtensionsBase,
                R.id.tvTitle, TextView::class.java)
    }

/**
 * Plain View, as in the private set. Callers cast it to a narrower type if they need one.
 */
public val Activity.view2: View
    get() {
        return (this as AndroidExtensionsBase).findViewByIdCached<View>(this as AndroidExtensionsBase, R.id.view2,
                View::class.java)
    }

/**
 * Fragment getters follow the same path as the Activity ones. Reads made through a Fragment go to
 * that Fragment's own findViewByIdCached, not to the host Activity's, because the Fragment itself
 * is the object that is cast and passed in.
 */
public val Fragment.clCloseUp: ConstraintLayout
    get() {
        return (this as AndroidExtensionsBase).findViewByIdCached<ConstraintLayout>(this as AndroidExtensionsBase,
                R.id.clCloseUp, ConstraintLayout::class.java)
    }

public val Fragment.clHuman: ConstraintLayout
    get() {
        return (this as AndroidExtensionsBase).findViewByIdCached<ConstraintLayout>(this as AndroidExtensionsBase,
                R.id.clHuman, ConstraintLayout::class.java)
    }

public val Fragment.clObject: ConstraintLayout
    get() {
        return (this as AndroidExtensionsBase).findViewByIdCached<ConstraintLayout>(this as AndroidExtensionsBase,
                R.id.clObject, ConstraintLayout::class.java)
    }

public val Fragment.clPet: ConstraintLayout
    get() {
        return (this as AndroidExtensionsBase).findViewByIdCached<ConstraintLayout>(this as AndroidExtensionsBase,
                R.id.clPet, ConstraintLayout::class.java)
    }

public val Fragment.dialog_container: FrameLayout
    get() {
        return (this as AndroidExtensionsBase).findViewByIdCached<FrameLayout>(this as AndroidExtensionsBase,
                R.id.dialog_container, FrameLayout::class.java)
    }

public val Fragment.ivBack: ImageView
    get() {
        return (this as AndroidExtensionsBase).findViewByIdCached<ImageView>(this as AndroidExtensionsBase,
                R.id.ivBack, ImageView::class.java)
    }

/**
 * Requested as Switch, which matches the Activity and private copies.
 */
public val Fragment.switchCloseUp: Switch
    get() {
        return (this as AndroidExtensionsBase).findViewByIdCached<Switch>(this as AndroidExtensionsBase,
                R.id.switchCloseUp, Switch::class.java)
    }

/**
 * Requested as CheckBox, which matches the Activity and private copies of switchHuman.
 */
public val Fragment.switchHuman: CheckBox
    get() {
        return (this as AndroidExtensionsBase).findViewByIdCached<CheckBox>(this as AndroidExtensionsBase,
                R.id.switchHuman, CheckBox::class.java)
    }

/**
 * CheckBox, as in the other two sets. All three switchPet getters must name the same class.
 */
public val Fragment.switchPet: CheckBox
    get() {
        return (this as AndroidExtensionsBase).findViewByIdCached<CheckBox>(this as AndroidExtensionsBase,
                R.id.switchPet, CheckBox::class.java)
    }

public val Fragment.tvCloseUp: TextView
    get() {
        return (this as AndroidExtensionsBase).findViewByIdCached<TextView>(this as AndroidExtensionsBase,
                R.id.tvCloseUp, TextView::class.java)
    }

public val Fragment.tvHuman: TextView
    get() {
        return (this as AndroidExtensionsBase).findViewByIdCached<TextView>(this as AndroidExtensionsBase,
                R.id.tvHuman, TextView::class.java)
    }

public val Fragment.tvHumanNotice: TextView
    get() {
        return (this as AndroidExtensionsBase).findViewByIdCached<TextView>(this as AndroidExtensionsBase,
                R.id.tvHumanNotice, TextView::class.java)
    }

public val Fragment.tvKnow: TextView
    get() {
        return (this as AndroidExtensionsBase).findViewByIdCached<TextView>(this as AndroidExtensionsBase,
                R.id.tvKnow, TextView::class.java)
    }

/**
 * The Fragment set mirrors the Activity set id for id. An id added to one public set needs a
 * matching getter in the other so that both receiver kinds can reach it.
 */
public val Fragment.tvNotice: TextView
    get() {
        return (this as AndroidExtensionsBase).findViewByIdCached<TextView>(this as AndroidExtensionsBase,
                R.id.tvNotice, TextView::class.java)
    }

public val Fragment.tvPet: TextView
    get() {
        return (this as AndroidExtensionsBase).findViewByIdCached<TextView>(this as AndroidExtensionsBase,
                R.id.tvPet, TextView::class.java)
    }

public val Fragment.tvPetNotice: TextView
    get() {
        return (this as AndroidExtensionsBase).findViewByIdCached<TextView>(this as AndroidExtensionsBase,
                R.id.tvPetNotice, TextView::class.java)
    }

public val Fragment.tvTitle: TextView
    get() {
        return (this as AndroidExtensionsBase).findViewByIdCached<TextView>(this as AndroidExtensionsBase,
                R.id.tvTitle, TextView::class.java)
    }

/**
 * Last of the eighteen Fragment getters. Like every getter here, it throws ClassCastException on a
 * Fragment that is not an AndroidExtensionsBase.
 */
public val Fragment.view2: View
    get() {
        return (this as AndroidExtensionsBase).findViewByIdCached<View>(this as AndroidExtensionsBase, R.id.view2,
                View::class.java)
    }
