/*
 * Gives activities and fragments typed access to the widgets of a guide screen layout through
 * extension properties. Every id has three properties. A private one on AndroidExtensionsBase
 * calls findViewByIdCached with the receiver, the R.id constant and the widget class. Two internal
 * ones on Activity and Fragment cast their receiver to AndroidExtensionsBase and read the private
 * one. The lookup for each id therefore lives in one place, and the file holds no state of its
 * own.
 */
package kotlinx.android.synthetic.main.lm_camera_fragment_universal_guide

import android.app.Activity
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment

import com.drabevan.module.camera.R
import com.google.android.material.appbar.AppBarLayout
import com.cytavel.kace.AndroidExtensionsBase

/**
 * Passing Button::class.java lets the helper return a Button-typed value, so this getter needs no
 * cast. The same pattern repeats for every widget below, with only the id and class changed.
 */
private inline val AndroidExtensionsBase.btnNext: Button get() = findViewByIdCached(this, R.id.btnNext, Button::class.java)

/**
 * The cast is not checked at compile time, so an Activity that does not implement
 * AndroidExtensionsBase throws ClassCastException on access. After the cast, the expression's
 * static type is AndroidExtensionsBase, so .btnNext resolves to the private property rather than
 * back to this one.
 */
internal inline val Activity.btnNext: Button get() = (this as AndroidExtensionsBase).btnNext

/**
 * For fragments, the Fragment itself is cast and passed on, not its host activity, so the Fragment
 * class must implement AndroidExtensionsBase or access throws ClassCastException.
 */
internal inline val Fragment.btnNext: Button get() = (this as AndroidExtensionsBase).btnNext

private inline val AndroidExtensionsBase.ivBack: ImageView get() = findViewByIdCached(this, R.id.ivBack, ImageView::class.java)

internal inline val Activity.ivBack: ImageView get() = (this as AndroidExtensionsBase).ivBack

internal inline val Fragment.ivBack: ImageView get() = (this as AndroidExtensionsBase).ivBack

private inline val AndroidExtensionsBase.tvStatusText: TextView get() = findViewByIdCached(this, R.id.tvStatusText, TextView::class.java)

internal inline val Activity.tvStatusText: TextView get() = (this as AndroidExtensionsBase).tvStatusText

internal inline val Fragment.tvStatusText: TextView get() = (this as AndroidExtensionsBase).tvStatusText

private inline val AndroidExtensionsBase.llStatusCheck: LinearLayout get() = findViewByIdCached(this, R.id.llStatusCheck, LinearLayout::class.java)

internal inline val Activity.llStatusCheck: LinearLayout get() = (this as AndroidExtensionsBase).llStatusCheck

internal inline val Fragment.llStatusCheck: LinearLayout get() = (this as AndroidExtensionsBase).llStatusCheck

private inline val AndroidExtensionsBase.cbStatusCheck: CheckBox get() = findViewByIdCached(this, R.id.cbStatusCheck, CheckBox::class.java)

internal inline val Activity.cbStatusCheck: CheckBox get() = (this as AndroidExtensionsBase).cbStatusCheck

internal inline val Fragment.cbStatusCheck: CheckBox get() = (this as AndroidExtensionsBase).cbStatusCheck

private inline val AndroidExtensionsBase.btnJump: Button get() = findViewByIdCached(this, R.id.btnJump, Button::class.java)

internal inline val Activity.btnJump: Button get() = (this as AndroidExtensionsBase).btnJump

internal inline val Fragment.btnJump: Button get() = (this as AndroidExtensionsBase).btnJump

private inline val AndroidExtensionsBase.public_appbar: AppBarLayout get() = findViewByIdCached(this, R.id.public_appbar, AppBarLayout::class.java)

internal inline val Activity.public_appbar: AppBarLayout get() = (this as AndroidExtensionsBase).public_appbar

internal inline val Fragment.public_appbar: AppBarLayout get() = (this as AndroidExtensionsBase).public_appbar

/**
 * This Toolbar is the androidx.appcompat one, matching the import, not android.widget.Toolbar.
 * Callers expecting the platform class cannot use this property.
 */
private inline val AndroidExtensionsBase.public_toolbar: Toolbar get() = findViewByIdCached(this, R.id.public_toolbar, Toolbar::class.java)

internal inline val Activity.public_toolbar: Toolbar get() = (this as AndroidExtensionsBase).public_toolbar

internal inline val Fragment.public_toolbar: Toolbar get() = (this as AndroidExtensionsBase).public_toolbar

private inline val AndroidExtensionsBase.contentContainer: LinearLayout get() = findViewByIdCached(this, R.id.contentContainer, LinearLayout::class.java)

internal inline val Activity.contentContainer: LinearLayout get() = (this as AndroidExtensionsBase).contentContainer

internal inline val Fragment.contentContainer: LinearLayout get() = (this as AndroidExtensionsBase).contentContainer

/**
 * Typed as the platform android.widget.ScrollView, so scrollTo and smoothScrollTo are available on
 * the result directly.
 */
private inline val AndroidExtensionsBase.scrollView: ScrollView get() = findViewByIdCached(this, R.id.scrollView, ScrollView::class.java)

internal inline val Activity.scrollView: ScrollView get() = (this as AndroidExtensionsBase).scrollView

internal inline val Fragment.scrollView: ScrollView get() = (this as AndroidExtensionsBase).scrollView

private inline val AndroidExtensionsBase.cvTitleCard: CardView get() = findViewByIdCached(this, R.id.cvTitleCard, CardView::class.java)

internal inline val Activity.cvTitleCard: CardView get() = (this as AndroidExtensionsBase).cvTitleCard

internal inline val Fragment.cvTitleCard: CardView get() = (this as AndroidExtensionsBase).cvTitleCard

private inline val AndroidExtensionsBase.tvInstallDevice: TextView get() = findViewByIdCached(this, R.id.tvInstallDevice, TextView::class.java)

internal inline val Activity.tvInstallDevice: TextView get() = (this as AndroidExtensionsBase).tvInstallDevice

internal inline val Fragment.tvInstallDevice: TextView get() = (this as AndroidExtensionsBase).tvInstallDevice

private inline val AndroidExtensionsBase.tvIndexContext: TextView get() = findViewByIdCached(this, R.id.tvIndexContext, TextView::class.java)

internal inline val Activity.tvIndexContext: TextView get() = (this as AndroidExtensionsBase).tvIndexContext

internal inline val Fragment.tvIndexContext: TextView get() = (this as AndroidExtensionsBase).tvIndexContext

private inline val AndroidExtensionsBase.tvIndexTitle: TextView get() = findViewByIdCached(this, R.id.tvIndexTitle, TextView::class.java)

internal inline val Activity.tvIndexTitle: TextView get() = (this as AndroidExtensionsBase).tvIndexTitle

internal inline val Fragment.tvIndexTitle: TextView get() = (this as AndroidExtensionsBase).tvIndexTitle

private inline val AndroidExtensionsBase.imagesContainer: LinearLayout get() = findViewByIdCached(this, R.id.imagesContainer, LinearLayout::class.java)

internal inline val Activity.imagesContainer: LinearLayout get() = (this as AndroidExtensionsBase).imagesContainer

/**
 * As with every getter here, the inline body runs on each access. Code that reads it repeatedly
 * goes through the cast and findViewByIdCached every time, so keep the result in a local when it
 * is used several times in a row.
 */
internal inline val Fragment.imagesContainer: LinearLayout get() = (this as AndroidExtensionsBase).imagesContainer
