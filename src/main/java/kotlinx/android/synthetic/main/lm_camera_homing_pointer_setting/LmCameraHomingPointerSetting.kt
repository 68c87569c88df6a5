/*
 * Exposes each view of one layout as a typed getter on Activity and on Fragment, thirty-nine views
 * in all. Every public getter casts its receiver to AndroidExtensionsBase and forwards to a
 * file-private inline twin of the same name. That twin passes the receiver, a resource id from
 * R.id and the expected view class to findViewByIdCached. The private layer is the only place
 * where ids and classes are paired, so the Activity and Fragment layers only forward calls. Eleven
 * view families come in three variants suffixed _custom, _default and _set_pointer, and six more
 * getters cover the public_ views, which have no variant.
 */
package kotlinx.android.synthetic.main.lm_camera_homing_pointer_setting

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment

import com.google.android.material.appbar.AppBarLayout
import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R

/**
 * Synthetic view accessors for the lm_camera_homing_pointer_setting layout, backed by the kace view cache.
 */

// Cached lookups shared by the Activity and Fragment accessors below.
@Suppress("NOTHING_TO_INLINE") private inline fun AndroidExtensionsBase.getConstraintLayout_custom(): ConstraintLayout = findViewByIdCached(this, R.id.constraintLayout_custom, ConstraintLayout::class.java)

/**
 * The Suppress annotation only silences Kotlin's warning about inline functions that take no
 * lambda parameter, so removing it changes nothing at runtime; the _default getter mirrors the
 * _custom one above, differing only in the id.
 */
@Suppress("NOTHING_TO_INLINE") private inline fun AndroidExtensionsBase.getConstraintLayout_default(): ConstraintLayout = findViewByIdCached(this, R.id.constraintLayout_default, ConstraintLayout::class.java)

/**
 * A new variant needs a private getter here plus matching Activity and Fragment wrappers below;
 * the private getters cannot be called from outside this file, so a getter with no wrapper is
 * unreachable.
 */
@Suppress("NOTHING_TO_INLINE") private inline fun AndroidExtensionsBase.getConstraintLayout_set_pointer(): ConstraintLayout = findViewByIdCached(this, R.id.constraintLayout_set_pointer, ConstraintLayout::class.java)

/**
 * The class argument passed to findViewByIdCached matches the declared return type in every getter
 * of this file, here the ConstraintLayout Group helper rather than a ViewGroup; a new getter
 * should keep that pairing.
 */
@Suppress("NOTHING_TO_INLINE") private inline fun AndroidExtensionsBase.getGroup_sub_divider_custom(): Group = findViewByIdCached(this, R.id.group_sub_divider_custom, Group::class.java)

@Suppress("NOTHING_TO_INLINE") private inline fun AndroidExtensionsBase.getGroup_sub_divider_default(): Group = findViewByIdCached(this, R.id.group_sub_divider_default, Group::class.java)

/**
 * Every family keeps the same order of custom, default, then set_pointer, which makes a missing
 * variant easy to spot when scanning the triplets.
 */
@Suppress("NOTHING_TO_INLINE") private inline fun AndroidExtensionsBase.getGroup_sub_divider_set_pointer(): Group = findViewByIdCached(this, R.id.group_sub_divider_set_pointer, Group::class.java)

/**
 * The divider-line family is typed as ImageView, so callers can set drawables or tint without
 * casting.
 */
@Suppress("NOTHING_TO_INLINE") private inline fun AndroidExtensionsBase.getIv_divide_line_custom(): ImageView = findViewByIdCached(this, R.id.iv_divide_line_custom, ImageView::class.java)

@Suppress("NOTHING_TO_INLINE") private inline fun AndroidExtensionsBase.getIv_divide_line_default(): ImageView = findViewByIdCached(this, R.id.iv_divide_line_default, ImageView::class.java)

@Suppress("NOTHING_TO_INLINE") private inline fun AndroidExtensionsBase.getIv_divide_line_set_pointer(): ImageView = findViewByIdCached(this, R.id.iv_divide_line_set_pointer, ImageView::class.java)

/**
 * The icon family follows the same three-variant pattern, with one id per variant and ImageView
 * throughout.
 */
@Suppress("NOTHING_TO_INLINE") private inline fun AndroidExtensionsBase.getIv_icon_custom(): ImageView = findViewByIdCached(this, R.id.iv_icon_custom, ImageView::class.java)

@Suppress("NOTHING_TO_INLINE") private inline fun AndroidExtensionsBase.getIv_icon_default(): ImageView = findViewByIdCached(this, R.id.iv_icon_default, ImageView::class.java)

@Suppress("NOTHING_TO_INLINE") private inline fun AndroidExtensionsBase.getIv_icon_set_pointer(): ImageView = findViewByIdCached(this, R.id.iv_icon_set_pointer, ImageView::class.java)

/**
 * The iv_right family resolves ImageView ids that are separate from the icon family, so changing
 * one never affects the other.
 */
@Suppress("NOTHING_TO_INLINE") private inline fun AndroidExtensionsBase.getIv_right_custom(): ImageView = findViewByIdCached(this, R.id.iv_right_custom, ImageView::class.java)

@Suppress("NOTHING_TO_INLINE") private inline fun AndroidExtensionsBase.getIv_right_default(): ImageView = findViewByIdCached(this, R.id.iv_right_default, ImageView::class.java)

@Suppress("NOTHING_TO_INLINE") private inline fun AndroidExtensionsBase.getIv_right_set_pointer(): ImageView = findViewByIdCached(this, R.id.iv_right_set_pointer, ImageView::class.java)

/**
 * The pole_left family is typed as plain View, so a caller that needs a subtype must cast the
 * result itself; the View class is also what findViewByIdCached receives.
 */
@Suppress("NOTHING_TO_INLINE") private inline fun AndroidExtensionsBase.getPole_left_custom(): View = findViewByIdCached(this, R.id.pole_left_custom, View::class.java)

@Suppress("NOTHING_TO_INLINE") private inline fun AndroidExtensionsBase.getPole_left_default(): View = findViewByIdCached(this, R.id.pole_left_default, View::class.java)

@Suppress("NOTHING_TO_INLINE") private inline fun AndroidExtensionsBase.getPole_left_set_pointer(): View = findViewByIdCached(this, R.id.pole_left_set_pointer, View::class.java)

/**
 * The public_ getters carry no variant suffix, so there is exactly one getter per id, unlike the
 * eleven suffixed families.
 */
@Suppress("NOTHING_TO_INLINE") private inline fun AndroidExtensionsBase.getPublic_appbar(): AppBarLayout = findViewByIdCached(this, R.id.public_appbar, AppBarLayout::class.java)

/**
 * The public_nav id is typed as ImageView, the same widget class used by the iv_ families.
 */
@Suppress("NOTHING_TO_INLINE") private inline fun AndroidExtensionsBase.getPublic_nav(): ImageView = findViewByIdCached(this, R.id.public_nav, ImageView::class.java)

/**
 * The Toolbar here is the androidx.appcompat class selected by the import, so swapping that import
 * changes both the return type and the class passed to the lookup.
 */
@Suppress("NOTHING_TO_INLINE") private inline fun AndroidExtensionsBase.getPublic_toolbar(): Toolbar = findViewByIdCached(this, R.id.public_toolbar, Toolbar::class.java)

/**
 * public_toolbar_back is typed as FrameLayout, which lets a caller attach children or click
 * handling to the container without casting.
 */
@Suppress("NOTHING_TO_INLINE") private inline fun AndroidExtensionsBase.getPublic_toolbar_back(): FrameLayout = findViewByIdCached(this, R.id.public_toolbar_back, FrameLayout::class.java)

/**
 * public_toolbar_right and public_toolbar_title both resolve to TextView and differ only in their
 * ids.
 */
@Suppress("NOTHING_TO_INLINE") private inline fun AndroidExtensionsBase.getPublic_toolbar_right(): TextView = findViewByIdCached(this, R.id.public_toolbar_right, TextView::class.java)

@Suppress("NOTHING_TO_INLINE") private inline fun AndroidExtensionsBase.getPublic_toolbar_title(): TextView = findViewByIdCached(this, R.id.public_toolbar_title, TextView::class.java)

/**
 * The sub_divider family is plain View, like pole_left, and each of its three ids is separate from
 * the Group ids of group_sub_divider.
 */
@Suppress("NOTHING_TO_INLINE") private inline fun AndroidExtensionsBase.getSub_divider_custom(): View = findViewByIdCached(this, R.id.sub_divider_custom, View::class.java)

@Suppress("NOTHING_TO_INLINE") private inline fun AndroidExtensionsBase.getSub_divider_default(): View = findViewByIdCached(this, R.id.sub_divider_default, View::class.java)

@Suppress("NOTHING_TO_INLINE") private inline fun AndroidExtensionsBase.getSub_divider_set_pointer(): View = findViewByIdCached(this, R.id.sub_divider_set_pointer, View::class.java)

/**
 * The tv_right_desc family returns TextView for each variant; all TextView getters share one class
 * argument, so only the id tells them apart.
 */
@Suppress("NOTHING_TO_INLINE") private inline fun AndroidExtensionsBase.getTv_right_desc_custom(): TextView = findViewByIdCached(this, R.id.tv_right_desc_custom, TextView::class.java)

@Suppress("NOTHING_TO_INLINE") private inline fun AndroidExtensionsBase.getTv_right_desc_default(): TextView = findViewByIdCached(this, R.id.tv_right_desc_default, TextView::class.java)

@Suppress("NOTHING_TO_INLINE") private inline fun AndroidExtensionsBase.getTv_right_desc_set_pointer(): TextView = findViewByIdCached(this, R.id.tv_right_desc_set_pointer, TextView::class.java)

/**
 * The tv_sub_title family and the tv_sub_title_suffix family below are separate ids, so text
 * written to one leaves the other unchanged.
 */
@Suppress("NOTHING_TO_INLINE") private inline fun AndroidExtensionsBase.getTv_sub_title_custom(): TextView = findViewByIdCached(this, R.id.tv_sub_title_custom, TextView::class.java)

@Suppress("NOTHING_TO_INLINE") private inline fun AndroidExtensionsBase.getTv_sub_title_default(): TextView = findViewByIdCached(this, R.id.tv_sub_title_default, TextView::class.java)

@Suppress("NOTHING_TO_INLINE") private inline fun AndroidExtensionsBase.getTv_sub_title_set_pointer(): TextView = findViewByIdCached(this, R.id.tv_sub_title_set_pointer, TextView::class.java)

/**
 * The suffix family repeats the three-variant scheme with its own ids.
 */
@Suppress("NOTHING_TO_INLINE") private inline fun AndroidExtensionsBase.getTv_sub_title_suffix_custom(): TextView = findViewByIdCached(this, R.id.tv_sub_title_suffix_custom, TextView::class.java)

@Suppress("NOTHING_TO_INLINE") private inline fun AndroidExtensionsBase.getTv_sub_title_suffix_default(): TextView = findViewByIdCached(this, R.id.tv_sub_title_suffix_default, TextView::class.java)

@Suppress("NOTHING_TO_INLINE") private inline fun AndroidExtensionsBase.getTv_sub_title_suffix_set_pointer(): TextView = findViewByIdCached(this, R.id.tv_sub_title_suffix_set_pointer, TextView::class.java)

/**
 * The tv_title family is the final suffixed family before the Activity wrappers begin.
 */
@Suppress("NOTHING_TO_INLINE") private inline fun AndroidExtensionsBase.getTv_title_custom(): TextView = findViewByIdCached(this, R.id.tv_title_custom, TextView::class.java)

@Suppress("NOTHING_TO_INLINE") private inline fun AndroidExtensionsBase.getTv_title_default(): TextView = findViewByIdCached(this, R.id.tv_title_default, TextView::class.java)

/**
 * This is the last private getter; each public wrapper below names exactly one of these
 * thirty-nine functions.
 */
@Suppress("NOTHING_TO_INLINE") private inline fun AndroidExtensionsBase.getTv_title_set_pointer(): TextView = findViewByIdCached(this, R.id.tv_title_set_pointer, TextView::class.java)

/**
 * The explicit cast makes the call resolve to the private AndroidExtensionsBase extension; without
 * it, Kotlin would bind the call to this Activity extension itself and recurse until the stack
 * overflows. If the Activity does not implement AndroidExtensionsBase, the as cast throws
 * ClassCastException at call time instead of returning null.
 */
public fun Activity.getConstraintLayout_custom(): ConstraintLayout = (this as AndroidExtensionsBase).getConstraintLayout_custom()

/**
 * This wrapper works like the one above; only the id-specific private getter differs, so the cast
 * precondition holds for every Activity getter in this file.
 */
public fun Activity.getConstraintLayout_default(): ConstraintLayout = (this as AndroidExtensionsBase).getConstraintLayout_default()

public fun Activity.getConstraintLayout_set_pointer(): ConstraintLayout = (this as AndroidExtensionsBase).getConstraintLayout_set_pointer()

/**
 * The Activity getter returns the ConstraintLayout Group unchanged, so callers see the same type
 * the private getter declares.
 */
public fun Activity.getGroup_sub_divider_custom(): Group = (this as AndroidExtensionsBase).getGroup_sub_divider_custom()

public fun Activity.getGroup_sub_divider_default(): Group = (this as AndroidExtensionsBase).getGroup_sub_divider_default()

public fun Activity.getGroup_sub_divider_set_pointer(): Group = (this as AndroidExtensionsBase).getGroup_sub_divider_set_pointer()

/**
 * Wrapper names copy the private names exactly; renaming one side without the other would make the
 * cast call fail to compile instead of silently resolving elsewhere.
 */
public fun Activity.getIv_divide_line_custom(): ImageView = (this as AndroidExtensionsBase).getIv_divide_line_custom()

public fun Activity.getIv_divide_line_default(): ImageView = (this as AndroidExtensionsBase).getIv_divide_line_default()

public fun Activity.getIv_divide_line_set_pointer(): ImageView = (this as AndroidExtensionsBase).getIv_divide_line_set_pointer()

public fun Activity.getIv_icon_custom(): ImageView = (this as AndroidExtensionsBase).getIv_icon_custom()

public fun Activity.getIv_icon_default(): ImageView = (this as AndroidExtensionsBase).getIv_icon_default()

public fun Activity.getIv_icon_set_pointer(): ImageView = (this as AndroidExtensionsBase).getIv_icon_set_pointer()

public fun Activity.getIv_right_custom(): ImageView = (this as AndroidExtensionsBase).getIv_right_custom()

public fun Activity.getIv_right_default(): ImageView = (this as AndroidExtensionsBase).getIv_right_default()

public fun Activity.getIv_right_set_pointer(): ImageView = (this as AndroidExtensionsBase).getIv_right_set_pointer()

/**
 * A caller that needs more than View must cast the result itself.
 */
public fun Activity.getPole_left_custom(): View = (this as AndroidExtensionsBase).getPole_left_custom()

public fun Activity.getPole_left_default(): View = (this as AndroidExtensionsBase).getPole_left_default()

public fun Activity.getPole_left_set_pointer(): View = (this as AndroidExtensionsBase).getPole_left_set_pointer()

/**
 * The public_ wrappers for Activity start here, six getters in the same order as the private ones.
 */
public fun Activity.getPublic_appbar(): AppBarLayout = (this as AndroidExtensionsBase).getPublic_appbar()

public fun Activity.getPublic_nav(): ImageView = (this as AndroidExtensionsBase).getPublic_nav()

public fun Activity.getPublic_toolbar(): Toolbar = (this as AndroidExtensionsBase).getPublic_toolbar()

/**
 * This wrapper passes through the FrameLayout type with no extra cast, because the private getter
 * already returns it.
 */
public fun Activity.getPublic_toolbar_back(): FrameLayout = (this as AndroidExtensionsBase).getPublic_toolbar_back()

public fun Activity.getPublic_toolbar_right(): TextView = (this as AndroidExtensionsBase).getPublic_toolbar_right()

public fun Activity.getPublic_toolbar_title(): TextView = (this as AndroidExtensionsBase).getPublic_toolbar_title()

/**
 * The sub_divider wrappers return plain View, matching the private declarations.
 */
public fun Activity.getSub_divider_custom(): View = (this as AndroidExtensionsBase).getSub_divider_custom()

public fun Activity.getSub_divider_default(): View = (this as AndroidExtensionsBase).getSub_divider_default()

public fun Activity.getSub_divider_set_pointer(): View = (this as AndroidExtensionsBase).getSub_divider_set_pointer()

public fun Activity.getTv_right_desc_custom(): TextView = (this as AndroidExtensionsBase).getTv_right_desc_custom()

public fun Activity.getTv_right_desc_default(): TextView = (this as AndroidExtensionsBase).getTv_right_desc_default()

public fun Activity.getTv_right_desc_set_pointer(): TextView = (this as AndroidExtensionsBase).getTv_right_desc_set_pointer()

/**
 * The sub-title and suffix wrappers call separate private getters, each with its own id.
 */
public fun Activity.getTv_sub_title_custom(): TextView = (this as AndroidExtensionsBase).getTv_sub_title_custom()

public fun Activity.getTv_sub_title_default(): TextView = (this as AndroidExtensionsBase).getTv_sub_title_default()

public fun Activity.getTv_sub_title_set_pointer(): TextView = (this as AndroidExtensionsBase).getTv_sub_title_set_pointer()

public fun Activity.getTv_sub_title_suffix_custom(): TextView = (this as AndroidExtensionsBase).getTv_sub_title_suffix_custom()

public fun Activity.getTv_sub_title_suffix_default(): TextView = (this as AndroidExtensionsBase).getTv_sub_title_suffix_default()

public fun Activity.getTv_sub_title_suffix_set_pointer(): TextView = (this as AndroidExtensionsBase).getTv_sub_title_suffix_set_pointer()

public fun Activity.getTv_title_custom(): TextView = (this as AndroidExtensionsBase).getTv_title_custom()

public fun Activity.getTv_title_default(): TextView = (this as AndroidExtensionsBase).getTv_title_default()

/**
 * This is the last Activity wrapper; the Fragment block below repeats all thirty-nine with a
 * different receiver.
 */
public fun Activity.getTv_title_set_pointer(): TextView = (this as AndroidExtensionsBase).getTv_title_set_pointer()

/**
 * The Fragment receiver is the androidx.fragment class from the import, so framework
 * android.app.Fragment instances do not get these getters. As with Activity, the Fragment must
 * also implement AndroidExtensionsBase, or the as cast throws ClassCastException, and removing the
 * cast would turn the call into self-recursion.
 */
public fun Fragment.getConstraintLayout_custom(): ConstraintLayout = (this as AndroidExtensionsBase).getConstraintLayout_custom()

public fun Fragment.getConstraintLayout_default(): ConstraintLayout = (this as AndroidExtensionsBase).getConstraintLayout_default()

public fun Fragment.getConstraintLayout_set_pointer(): ConstraintLayout = (this as AndroidExtensionsBase).getConstraintLayout_set_pointer()

/**
 * The Fragment getter returns the same Group the private layer resolves, with no Fragment-specific
 * handling.
 */
public fun Fragment.getGroup_sub_divider_custom(): Group = (this as AndroidExtensionsBase).getGroup_sub_divider_custom()

public fun Fragment.getGroup_sub_divider_default(): Group = (this as AndroidExtensionsBase).getGroup_sub_divider_default()

public fun Fragment.getGroup_sub_divider_set_pointer(): Group = (this as AndroidExtensionsBase).getGroup_sub_divider_set_pointer()

public fun Fragment.getIv_divide_line_custom(): ImageView = (this as AndroidExtensionsBase).getIv_divide_line_custom()

public fun Fragment.getIv_divide_line_default(): ImageView = (this as AndroidExtensionsBase).getIv_divide_line_default()

public fun Fragment.getIv_divide_line_set_pointer(): ImageView = (this as AndroidExtensionsBase).getIv_divide_line_set_pointer()

/**
 * The icon wrappers for Fragment are identical in shape to the Activity ones; only the receiver
 * type differs.
 */
public fun Fragment.getIv_icon_custom(): ImageView = (this as AndroidExtensionsBase).getIv_icon_custom()

public fun Fragment.getIv_icon_default(): ImageView = (this as AndroidExtensionsBase).getIv_icon_default()

public fun Fragment.getIv_icon_set_pointer(): ImageView = (this as AndroidExtensionsBase).getIv_icon_set_pointer()

public fun Fragment.getIv_right_custom(): ImageView = (this as AndroidExtensionsBase).getIv_right_custom()

public fun Fragment.getIv_right_default(): ImageView = (this as AndroidExtensionsBase).getIv_right_default()

public fun Fragment.getIv_right_set_pointer(): ImageView = (this as AndroidExtensionsBase).getIv_right_set_pointer()

/**
 * pole_left again comes back as plain View, so a caller that needs more must cast it.
 */
public fun Fragment.getPole_left_custom(): View = (this as AndroidExtensionsBase).getPole_left_custom()

public fun Fragment.getPole_left_default(): View = (this as AndroidExtensionsBase).getPole_left_default()

public fun Fragment.getPole_left_set_pointer(): View = (this as AndroidExtensionsBase).getPole_left_set_pointer()

/**
 * The public_ wrappers for Fragment mirror the six Activity ones and resolve the same ids.
 */
public fun Fragment.getPublic_appbar(): AppBarLayout = (this as AndroidExtensionsBase).getPublic_appbar()

public fun Fragment.getPublic_nav(): ImageView = (this as AndroidExtensionsBase).getPublic_nav()

/**
 * This wrapper returns the appcompat Toolbar, the same class the private getter passes to the
 * lookup.
 */
public fun Fragment.getPublic_toolbar(): Toolbar = (this as AndroidExtensionsBase).getPublic_toolbar()

public fun Fragment.getPublic_toolbar_back(): FrameLayout = (this as AndroidExtensionsBase).getPublic_toolbar_back()

public fun Fragment.getPublic_toolbar_right(): TextView = (this as AndroidExtensionsBase).getPublic_toolbar_right()

public fun Fragment.getPublic_toolbar_title(): TextView = (this as AndroidExtensionsBase).getPublic_toolbar_title()

public fun Fragment.getSub_divider_custom(): View = (this as AndroidExtensionsBase).getSub_divider_custom()

public fun Fragment.getSub_divider_default(): View = (this as AndroidExtensionsBase).getSub_divider_default()

public fun Fragment.getSub_divider_set_pointer(): View = (this as AndroidExtensionsBase).getSub_divider_set_pointer()

/**
 * The right-description wrappers forward to TextView getters keyed only by id.
 */
public fun Fragment.getTv_right_desc_custom(): TextView = (this as AndroidExtensionsBase).getTv_right_desc_custom()

public fun Fragment.getTv_right_desc_default(): TextView = (this as AndroidExtensionsBase).getTv_right_desc_default()

public fun Fragment.getTv_right_desc_set_pointer(): TextView = (this as AndroidExtensionsBase).getTv_right_desc_set_pointer()

public fun Fragment.getTv_sub_title_custom(): TextView = (this as AndroidExtensionsBase).getTv_sub_title_custom()

public fun Fragment.getTv_sub_title_default(): TextView = (this as AndroidExtensionsBase).getTv_sub_title_default()

public fun Fragment.getTv_sub_title_set_pointer(): TextView = (this as AndroidExtensionsBase).getTv_sub_title_set_pointer()

/**
 * The suffix wrappers for Fragment keep the custom, default, set_pointer order used throughout.
 */
public fun Fragment.getTv_sub_title_suffix_custom(): TextView = (this as AndroidExtensionsBase).getTv_sub_title_suffix_custom()

public fun Fragment.getTv_sub_title_suffix_default(): TextView = (this as AndroidExtensionsBase).getTv_sub_title_suffix_default()

public fun Fragment.getTv_sub_title_suffix_set_pointer(): TextView = (this as AndroidExtensionsBase).getTv_sub_title_suffix_set_pointer()

public fun Fragment.getTv_title_custom(): TextView = (this as AndroidExtensionsBase).getTv_title_custom()

public fun Fragment.getTv_title_default(): TextView = (this as AndroidExtensionsBase).getTv_title_default()

/**
 * This last Fragment wrapper completes the set, so each of the thirty-nine ids has a private
 * getter, an Activity getter and a Fragment getter.
 */
public fun Fragment.getTv_title_set_pointer(): TextView = (this as AndroidExtensionsBase).getTv_title_set_pointer()
