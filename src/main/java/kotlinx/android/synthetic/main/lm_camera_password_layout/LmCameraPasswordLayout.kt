/*
 * Exposes the password layout's views as read-only extension properties, each found by resource id
 * and expected widget class through findViewByIdCached of AndroidExtensionsBase. The same
 * seventeen names are declared three times. The internal getters on Activity and Fragment cast
 * their receiver to AndroidExtensionsBase before the call, while the private getters on
 * AndroidExtensionsBase call it directly. None of the properties holds a field, so every read goes
 * through findViewByIdCached again with the receiver passed as its first argument.
 */
package kotlinx.android.synthetic.main.lm_camera_password_layout

import android.app.Activity
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R
import com.drabevan.module.camera.ui.TCodeEditText
import com.drabevan.module.camera.ui.titlebar.TitleBar

/**
 * The cast uses Kotlin's as, so reading this on an Activity that does not implement
 * AndroidExtensionsBase throws ClassCastException before any lookup happens. The same Activity is
 * then passed again as the first argument.
 */
internal val Activity.auth_code_layout: FrameLayout
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.auth_code_layout, FrameLayout::class.java)

/**
 * The seven FrameLayout getters differ only in the id they pass. Since the class argument and the
 * property type are the same, changing a widget's type in the layout means changing both here.
 */
internal val Activity.code_fifth_layout: FrameLayout
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.code_fifth_layout, FrameLayout::class.java)

internal val Activity.code_four_layout: FrameLayout
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.code_four_layout, FrameLayout::class.java)

internal val Activity.code_one_layout: FrameLayout
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.code_one_layout, FrameLayout::class.java)

internal val Activity.code_six_layout: FrameLayout
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.code_six_layout, FrameLayout::class.java)

internal val Activity.code_three_layout: FrameLayout
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.code_three_layout, FrameLayout::class.java)

internal val Activity.code_two_layout: FrameLayout
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.code_two_layout, FrameLayout::class.java)

/**
 * The six et_code getters return the module's TCodeEditText, so callers use that type directly.
 * Their suffixes one, two, three, four, fifth and six are the id names exactly as written, and
 * each getter must pass the id matching its property name.
 */
internal val Activity.et_code_fifth: TCodeEditText
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.et_code_fifth, TCodeEditText::class.java)

internal val Activity.et_code_four: TCodeEditText
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.et_code_four, TCodeEditText::class.java)

internal val Activity.et_code_one: TCodeEditText
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.et_code_one, TCodeEditText::class.java)

internal val Activity.et_code_six: TCodeEditText
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.et_code_six, TCodeEditText::class.java)

internal val Activity.et_code_three: TCodeEditText
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.et_code_three, TCodeEditText::class.java)

internal val Activity.et_code_two: TCodeEditText
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.et_code_two, TCodeEditText::class.java)

/**
 * Resolves to the module's TitleBar from the ui.titlebar package rather than a platform widget.
 */
internal val Activity.title_bar: TitleBar
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.title_bar, TitleBar::class.java)

/**
 * The last three Activity getters are plain TextViews. Text or visibility set on them applies to
 * whatever view findViewByIdCached returns for that id.
 */
internal val Activity.tv_autocode_error: TextView
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_autocode_error, TextView::class.java)

internal val Activity.tv_set_pwd: TextView
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_set_pwd, TextView::class.java)

internal val Activity.tv_set_pwd_tips: TextView
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_set_pwd_tips, TextView::class.java)

/**
 * These private copies take an AndroidExtensionsBase receiver, so they need no cast and cannot
 * throw ClassCastException. Being private, they can be reached only from code inside this file.
 */
private val AndroidExtensionsBase.auth_code_layout: FrameLayout
  get() = findViewByIdCached(this, R.id.auth_code_layout, FrameLayout::class.java)

private val AndroidExtensionsBase.code_fifth_layout: FrameLayout
  get() = findViewByIdCached(this, R.id.code_fifth_layout, FrameLayout::class.java)

private val AndroidExtensionsBase.code_four_layout: FrameLayout
  get() = findViewByIdCached(this, R.id.code_four_layout, FrameLayout::class.java)

private val AndroidExtensionsBase.code_one_layout: FrameLayout
  get() = findViewByIdCached(this, R.id.code_one_layout, FrameLayout::class.java)

private val AndroidExtensionsBase.code_six_layout: FrameLayout
  get() = findViewByIdCached(this, R.id.code_six_layout, FrameLayout::class.java)

private val AndroidExtensionsBase.code_three_layout: FrameLayout
  get() = findViewByIdCached(this, R.id.code_three_layout, FrameLayout::class.java)

private val AndroidExtensionsBase.code_two_layout: FrameLayout
  get() = findViewByIdCached(this, R.id.code_two_layout, FrameLayout::class.java)

/**
 * Looks up the same six TCodeEditText ids as the Activity getters, but on the
 * AndroidExtensionsBase receiver itself.
 */
private val AndroidExtensionsBase.et_code_fifth: TCodeEditText
  get() = findViewByIdCached(this, R.id.et_code_fifth, TCodeEditText::class.java)

private val AndroidExtensionsBase.et_code_four: TCodeEditText
  get() = findViewByIdCached(this, R.id.et_code_four, TCodeEditText::class.java)

private val AndroidExtensionsBase.et_code_one: TCodeEditText
  get() = findViewByIdCached(this, R.id.et_code_one, TCodeEditText::class.java)

private val AndroidExtensionsBase.et_code_six: TCodeEditText
  get() = findViewByIdCached(this, R.id.et_code_six, TCodeEditText::class.java)

private val AndroidExtensionsBase.et_code_three: TCodeEditText
  get() = findViewByIdCached(this, R.id.et_code_three, TCodeEditText::class.java)

private val AndroidExtensionsBase.et_code_two: TCodeEditText
  get() = findViewByIdCached(this, R.id.et_code_two, TCodeEditText::class.java)

/**
 * Like the Activity version, the class argument here must stay TitleBar to match the declared
 * type.
 */
private val AndroidExtensionsBase.title_bar: TitleBar
  get() = findViewByIdCached(this, R.id.title_bar, TitleBar::class.java)

private val AndroidExtensionsBase.tv_autocode_error: TextView
  get() = findViewByIdCached(this, R.id.tv_autocode_error, TextView::class.java)

private val AndroidExtensionsBase.tv_set_pwd: TextView
  get() = findViewByIdCached(this, R.id.tv_set_pwd, TextView::class.java)

/**
 * Last of the private group; its id and type match the internal tv_set_pwd_tips getters above and
 * below.
 */
private val AndroidExtensionsBase.tv_set_pwd_tips: TextView
  get() = findViewByIdCached(this, R.id.tv_set_pwd_tips, TextView::class.java)

/**
 * The Fragment getters mirror the Activity ones. The Fragment must implement AndroidExtensionsBase
 * or the cast throws, and the Fragment itself is passed as the first argument to
 * findViewByIdCached.
 */
internal val Fragment.auth_code_layout: FrameLayout
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.auth_code_layout, FrameLayout::class.java)

internal val Fragment.code_fifth_layout: FrameLayout
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.code_fifth_layout, FrameLayout::class.java)

internal val Fragment.code_four_layout: FrameLayout
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.code_four_layout, FrameLayout::class.java)

internal val Fragment.code_one_layout: FrameLayout
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.code_one_layout, FrameLayout::class.java)

internal val Fragment.code_six_layout: FrameLayout
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.code_six_layout, FrameLayout::class.java)

internal val Fragment.code_three_layout: FrameLayout
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.code_three_layout, FrameLayout::class.java)

internal val Fragment.code_two_layout: FrameLayout
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.code_two_layout, FrameLayout::class.java)

/**
 * Same TCodeEditText ids as the other two groups. Changing an id or widget type in one group
 * without the others leaves the three receivers resolving different things under one name.
 */
internal val Fragment.et_code_fifth: TCodeEditText
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.et_code_fifth, TCodeEditText::class.java)

internal val Fragment.et_code_four: TCodeEditText
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.et_code_four, TCodeEditText::class.java)

internal val Fragment.et_code_one: TCodeEditText
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.et_code_one, TCodeEditText::class.java)

internal val Fragment.et_code_six: TCodeEditText
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.et_code_six, TCodeEditText::class.java)

internal val Fragment.et_code_three: TCodeEditText
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.et_code_three, TCodeEditText::class.java)

internal val Fragment.et_code_two: TCodeEditText
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.et_code_two, TCodeEditText::class.java)

/**
 * Returns the TitleBar through the Fragment receiver, with the same cast precondition as every
 * Fragment getter here.
 */
internal val Fragment.title_bar: TitleBar
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.title_bar, TitleBar::class.java)

internal val Fragment.tv_autocode_error: TextView
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_autocode_error, TextView::class.java)

internal val Fragment.tv_set_pwd: TextView
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_set_pwd, TextView::class.java)

/**
 * Final getter of the Fragment group. Each of its seventeen getters has a same-named counterpart
 * in the Activity group and the private group above.
 */
internal val Fragment.tv_set_pwd_tips: TextView
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_set_pwd_tips, TextView::class.java)
