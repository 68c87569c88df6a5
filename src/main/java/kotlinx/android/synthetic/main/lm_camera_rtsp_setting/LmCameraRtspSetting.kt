/*
 * Gives Activity and Fragment code typed property access to views looked up by the R.id constants
 * named below, with one set of properties per view id. Each set has three members: a private
 * inline property on AndroidExtensionsBase that calls findViewByIdCached with the receiver, the id
 * and the expected Java class, and public Activity and Fragment properties that cast their
 * receiver to AndroidExtensionsBase and read the private one. Because the private property is
 * inline, its body is copied into both public getters, so each lookup is written in only one
 * place. No property has a backing field, so every read runs its getter and the lookup call again.
 * An Activity or Fragment that reads these properties must implement AndroidExtensionsBase, or the
 * cast throws ClassCastException.
 */
package kotlinx.android.synthetic.main.lm_camera_rtsp_setting

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.appbar.AppBarLayout
import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R

/**
 * Every private member in this file follows this pattern. It is an extension on
 * AndroidExtensionsBase, so it can reach findViewByIdCached directly. Being private, it can only
 * be used inside this file. Code elsewhere has to go through the public Activity or Fragment
 * property.
 */
private inline val AndroidExtensionsBase.layout_content: ConstraintLayout
  get() {
    // The receiver appears twice: once as the object the call is made on, and once as the first
    // argument. The Class argument names the type the call should return, and it must stay the
    // same as the property's declared type. If the layout widget changes class, the declared type
    // and this argument must change together.
    return this.findViewByIdCached(this, R.id.layout_content, ConstraintLayout::class.java)
  }

/**
 * Public entry point for Activity code. Its getter has no field behind it, so holding the returned
 * view in a local variable avoids running the lookup again inside loops or repeated handlers.
 */
public val Activity.layout_content: ConstraintLayout
  get() {
    // The cast is needed because the private property is declared on AndroidExtensionsBase, not on
    // Activity. Kotlin's "as" throws ClassCastException at runtime if this Activity does not
    // implement that type. No compile-time check is made.
    return (this as AndroidExtensionsBase).layout_content
  }

/**
 * Fragment variant of the same property. The cast below is applied to the Fragment object itself,
 * not to its host Activity. This means the Fragment class, not only its Activity, must implement
 * AndroidExtensionsBase.
 */
public val Fragment.layout_content: ConstraintLayout
  get() {
    // After the cast, the inlined private getter passes this same Fragment as the first argument
    // of findViewByIdCached. The lookup is therefore made against the Fragment, not its Activity.
    return (this as AndroidExtensionsBase).layout_content
  }

/**
 * Same three-member pattern as layout_content, here for an ImageView. Only the declared type and
 * the Class argument differ between sets. Any new id added to this file can copy this block and
 * change those three spots: the id, the type and the Class object.
 */
private inline val AndroidExtensionsBase.iv_rtsp_switch: ImageView
  get() {
    // ImageView::class.java is passed so the result is typed for image calls such as
    // setImageResource without a cast at the call site.
    return this.findViewByIdCached(this, R.id.iv_rtsp_switch, ImageView::class.java)
  }

/**
 * Reading iv_rtsp_switch from an Activity repeats the cast and the lookup on every access. A click
 * listener set once on the returned view does not need the property to be read again.
 */
public val Activity.iv_rtsp_switch: ImageView
  get() {
    return (this as AndroidExtensionsBase).iv_rtsp_switch
  }

public val Fragment.iv_rtsp_switch: ImageView
  get() {
    return (this as AndroidExtensionsBase).iv_rtsp_switch
  }

/**
 * Typed only as View, the most general widget type, so callers get View methods such as
 * setVisibility. They would need their own cast for anything more specific.
 */
private inline val AndroidExtensionsBase.rtsp_switch_divide_line: View
  get() {
    // Asking for View::class.java places no narrower type requirement on what the layout holds
    // under this id.
    return this.findViewByIdCached(this, R.id.rtsp_switch_divide_line, View::class.java)
  }

public val Activity.rtsp_switch_divide_line: View
  get() {
    return (this as AndroidExtensionsBase).rtsp_switch_divide_line
  }

public val Fragment.rtsp_switch_divide_line: View
  get() {
    return (this as AndroidExtensionsBase).rtsp_switch_divide_line
  }

/**
 * First of five row containers in this file: default, resolution, user_name, password and address.
 * Each row has its own ConstraintLayout and a matching family of child accessors whose ids end in
 * that row's suffix.
 */
private inline val AndroidExtensionsBase.constraintLayout_default: ConstraintLayout
  get() {
    // Returned as ConstraintLayout, so callers can, for example, set a click listener on the whole
    // row container rather than on its children.
    return this.findViewByIdCached(this, R.id.constraintLayout_default, ConstraintLayout::class.java)
  }

public val Activity.constraintLayout_default: ConstraintLayout
  get() {
    return (this as AndroidExtensionsBase).constraintLayout_default
  }

public val Fragment.constraintLayout_default: ConstraintLayout
  get() {
    return (this as AndroidExtensionsBase).constraintLayout_default
  }

/**
 * Each row family repeats the same kinds of children. These include iv_icon, tv_sub_title_suffix,
 * sub_divider, group_sub_divider, pole_left, iv_divide_line, tv_sub_title and tv_right_desc. Most
 * rows also have iv_right. Only the suffix of the id differs from row to row.
 */
private inline val AndroidExtensionsBase.iv_icon_default: ImageView
  get() {
    return this.findViewByIdCached(this, R.id.iv_icon_default, ImageView::class.java)
  }

public val Activity.iv_icon_default: ImageView
  get() {
    return (this as AndroidExtensionsBase).iv_icon_default
  }

public val Fragment.iv_icon_default: ImageView
  get() {
    return (this as AndroidExtensionsBase).iv_icon_default
  }

/**
 * tv_title_resolution is declared among the default row's members. Declaration order in this file
 * has no effect on any lookup, because each property resolves only the single id written in its
 * own getter.
 */
private inline val AndroidExtensionsBase.tv_title_resolution: TextView
  get() {
    return this.findViewByIdCached(this, R.id.tv_title_resolution, TextView::class.java)
  }

public val Activity.tv_title_resolution: TextView
  get() {
    return (this as AndroidExtensionsBase).tv_title_resolution
  }

public val Fragment.tv_title_resolution: TextView
  get() {
    return (this as AndroidExtensionsBase).tv_title_resolution
  }

/**
 * Resolves tv_sub_title_suffix_default as a TextView, so text changes go straight through the
 * returned view.
 */
private inline val AndroidExtensionsBase.tv_sub_title_suffix_default: TextView
  get() {
    return this.findViewByIdCached(this, R.id.tv_sub_title_suffix_default, TextView::class.java)
  }

public val Activity.tv_sub_title_suffix_default: TextView
  get() {
    return (this as AndroidExtensionsBase).tv_sub_title_suffix_default
  }

public val Fragment.tv_sub_title_suffix_default: TextView
  get() {
    return (this as AndroidExtensionsBase).tv_sub_title_suffix_default
  }

/**
 * sub_divider_default is typed as a plain View, while iv_divide_line_default below is an
 * ImageView. The two divider-like ids in a row are exposed with different types because of the
 * Class arguments they pass.
 */
private inline val AndroidExtensionsBase.sub_divider_default: View
  get() {
    return this.findViewByIdCached(this, R.id.sub_divider_default, View::class.java)
  }

public val Activity.sub_divider_default: View
  get() {
    return (this as AndroidExtensionsBase).sub_divider_default
  }

public val Fragment.sub_divider_default: View
  get() {
    return (this as AndroidExtensionsBase).sub_divider_default
  }

/**
 * Group is the ConstraintLayout helper that applies its visibility to the views it references.
 * This accessor returns the helper itself, not the referenced views. Changing its visibility
 * affects every view it references.
 */
private inline val AndroidExtensionsBase.group_sub_divider_default: Group
  get() {
    // Group::class.java is the androidx.constraintlayout Group imported above. The layout must use
    // that class under this id for the requested type to match.
    return this.findViewByIdCached(this, R.id.group_sub_divider_default, Group::class.java)
  }

/**
 * Activity access to the default row's Group. Like every public property here, it relies on the
 * Activity being an AndroidExtensionsBase.
 */
public val Activity.group_sub_divider_default: Group
  get() {
    return (this as AndroidExtensionsBase).group_sub_divider_default
  }

public val Fragment.group_sub_divider_default: Group
  get() {
    return (this as AndroidExtensionsBase).group_sub_divider_default
  }

/**
 * pole_left_default is exposed as a plain View, so only general View operations such as visibility
 * and layout parameters are available without casting.
 */
private inline val AndroidExtensionsBase.pole_left_default: View
  get() {
    return this.findViewByIdCached(this, R.id.pole_left_default, View::class.java)
  }

public val Activity.pole_left_default: View
  get() {
    return (this as AndroidExtensionsBase).pole_left_default
  }

public val Fragment.pole_left_default: View
  get() {
    return (this as AndroidExtensionsBase).pole_left_default
  }

/**
 * Returned as an ImageView, unlike sub_divider_default, which is a plain View.
 */
private inline val AndroidExtensionsBase.iv_divide_line_default: ImageView
  get() {
    return this.findViewByIdCached(this, R.id.iv_divide_line_default, ImageView::class.java)
  }

public val Activity.iv_divide_line_default: ImageView
  get() {
    return (this as AndroidExtensionsBase).iv_divide_line_default
  }

public val Fragment.iv_divide_line_default: ImageView
  get() {
    return (this as AndroidExtensionsBase).iv_divide_line_default
  }

/**
 * TextView accessor for the default row's sub-title text. It sits next to
 * tv_sub_title_suffix_default, which uses a separate id and returns a separate view.
 */
private inline val AndroidExtensionsBase.tv_sub_title_default: TextView
  get() {
    return this.findViewByIdCached(this, R.id.tv_sub_title_default, TextView::class.java)
  }

public val Activity.tv_sub_title_default: TextView
  get() {
    return (this as AndroidExtensionsBase).tv_sub_title_default
  }

public val Fragment.tv_sub_title_default: TextView
  get() {
    return (this as AndroidExtensionsBase).tv_sub_title_default
  }

/**
 * tv_right_desc_default is a TextView, so text set on it goes straight through the returned view
 * without a cast.
 */
private inline val AndroidExtensionsBase.tv_right_desc_default: TextView
  get() {
    return this.findViewByIdCached(this, R.id.tv_right_desc_default, TextView::class.java)
  }

public val Activity.tv_right_desc_default: TextView
  get() {
    return (this as AndroidExtensionsBase).tv_right_desc_default
  }

public val Fragment.tv_right_desc_default: TextView
  get() {
    return (this as AndroidExtensionsBase).tv_right_desc_default
  }

/**
 * Start of the resolution row. Its accessors mirror the default row's with the _resolution suffix,
 * and it adds iv_right_resolution.
 */
private inline val AndroidExtensionsBase.constraintLayout_resolution: ConstraintLayout
  get() {
    // Resolves the resolution row container with the same ConstraintLayout Class argument used for
    // the default row container.
    return this.findViewByIdCached(this, R.id.constraintLayout_resolution, ConstraintLayout::class.java)
  }

public val Activity.constraintLayout_resolution: ConstraintLayout
  get() {
    return (this as AndroidExtensionsBase).constraintLayout_resolution
  }

public val Fragment.constraintLayout_resolution: ConstraintLayout
  get() {
    return (this as AndroidExtensionsBase).constraintLayout_resolution
  }

/**
 * Icon ImageView for the resolution row. It shares the ImageView Class argument with the icon
 * accessors of every other row.
 */
private inline val AndroidExtensionsBase.iv_icon_resolution: ImageView
  get() {
    return this.findViewByIdCached(this, R.id.iv_icon_resolution, ImageView::class.java)
  }

public val Activity.iv_icon_resolution: ImageView
  get() {
    return (this as AndroidExtensionsBase).iv_icon_resolution
  }

public val Fragment.iv_icon_resolution: ImageView
  get() {
    return (this as AndroidExtensionsBase).iv_icon_resolution
  }

/**
 * Declared inside the resolution row's block, like tv_title_resolution inside the default row's
 * block. The id alone decides which view is returned.
 */
private inline val AndroidExtensionsBase.tv_title_user_name: TextView
  get() {
    return this.findViewByIdCached(this, R.id.tv_title_user_name, TextView::class.java)
  }

public val Activity.tv_title_user_name: TextView
  get() {
    return (this as AndroidExtensionsBase).tv_title_user_name
  }

public val Fragment.tv_title_user_name: TextView
  get() {
    return (this as AndroidExtensionsBase).tv_title_user_name
  }

/**
 * Suffix TextView of the resolution row. It is a different id from tv_sub_title_resolution further
 * down.
 */
private inline val AndroidExtensionsBase.tv_sub_title_suffix_resolution: TextView
  get() {
    return this.findViewByIdCached(this, R.id.tv_sub_title_suffix_resolution, TextView::class.java)
  }

public val Activity.tv_sub_title_suffix_resolution: TextView
  get() {
    return (this as AndroidExtensionsBase).tv_sub_title_suffix_resolution
  }

public val Fragment.tv_sub_title_suffix_resolution: TextView
  get() {
    return (this as AndroidExtensionsBase).tv_sub_title_suffix_resolution
  }

/**
 * Divider of the resolution row, typed as a plain View like the other sub_divider accessors.
 */
private inline val AndroidExtensionsBase.sub_divider_resolution: View
  get() {
    return this.findViewByIdCached(this, R.id.sub_divider_resolution, View::class.java)
  }

public val Activity.sub_divider_resolution: View
  get() {
    return (this as AndroidExtensionsBase).sub_divider_resolution
  }

public val Fragment.sub_divider_resolution: View
  get() {
    return (this as AndroidExtensionsBase).sub_divider_resolution
  }

/**
 * Group helper of the resolution row. Setting its visibility changes every view that the Group
 * references in the layout.
 */
private inline val AndroidExtensionsBase.group_sub_divider_resolution: Group
  get() {
    return this.findViewByIdCached(this, R.id.group_sub_divider_resolution, Group::class.java)
  }

public val Activity.group_sub_divider_resolution: Group
  get() {
    return (this as AndroidExtensionsBase).group_sub_divider_resolution
  }

public val Fragment.group_sub_divider_resolution: Group
  get() {
    return (this as AndroidExtensionsBase).group_sub_divider_resolution
  }

/**
 * Left pole of the resolution row, exposed as a plain View.
 */
private inline val AndroidExtensionsBase.pole_left_resolution: View
  get() {
    return this.findViewByIdCached(this, R.id.pole_left_resolution, View::class.java)
  }

public val Activity.pole_left_resolution: View
  get() {
    return (this as AndroidExtensionsBase).pole_left_resolution
  }

public val Fragment.pole_left_resolution: View
  get() {
    return (this as AndroidExtensionsBase).pole_left_resolution
  }

/**
 * Divide-line ImageView of the resolution row.
 */
private inline val AndroidExtensionsBase.iv_divide_line_resolution: ImageView
  get() {
    return this.findViewByIdCached(this, R.id.iv_divide_line_resolution, ImageView::class.java)
  }

public val Activity.iv_divide_line_resolution: ImageView
  get() {
    return (this as AndroidExtensionsBase).iv_divide_line_resolution
  }

public val Fragment.iv_divide_line_resolution: ImageView
  get() {
    return (this as AndroidExtensionsBase).iv_divide_line_resolution
  }

/**
 * Sub-title TextView of the resolution row.
 */
private inline val AndroidExtensionsBase.tv_sub_title_resolution: TextView
  get() {
    return this.findViewByIdCached(this, R.id.tv_sub_title_resolution, TextView::class.java)
  }

public val Activity.tv_sub_title_resolution: TextView
  get() {
    return (this as AndroidExtensionsBase).tv_sub_title_resolution
  }

public val Fragment.tv_sub_title_resolution: TextView
  get() {
    return (this as AndroidExtensionsBase).tv_sub_title_resolution
  }

/**
 * Trailing ImageView of the resolution row. Code that changes its image, or listens for clicks on
 * it, reads this property.
 */
private inline val AndroidExtensionsBase.iv_right_resolution: ImageView
  get() {
    return this.findViewByIdCached(this, R.id.iv_right_resolution, ImageView::class.java)
  }

public val Activity.iv_right_resolution: ImageView
  get() {
    return (this as AndroidExtensionsBase).iv_right_resolution
  }

public val Fragment.iv_right_resolution: ImageView
  get() {
    return (this as AndroidExtensionsBase).iv_right_resolution
  }

/**
 * Trailing description TextView of the resolution row.
 */
private inline val AndroidExtensionsBase.tv_right_desc_resolution: TextView
  get() {
    return this.findViewByIdCached(this, R.id.tv_right_desc_resolution, TextView::class.java)
  }

public val Activity.tv_right_desc_resolution: TextView
  get() {
    return (this as AndroidExtensionsBase).tv_right_desc_resolution
  }

public val Fragment.tv_right_desc_resolution: TextView
  get() {
    return (this as AndroidExtensionsBase).tv_right_desc_resolution
  }

/**
 * Start of the user_name row, built from the same set of accessor kinds and types as the
 * resolution row.
 */
private inline val AndroidExtensionsBase.constraintLayout_user_name: ConstraintLayout
  get() {
    // The Class argument and declared type match ConstraintLayout here, as they do for every row
    // container in this file.
    return this.findViewByIdCached(this, R.id.constraintLayout_user_name, ConstraintLayout::class.java)
  }

public val Activity.constraintLayout_user_name: ConstraintLayout
  get() {
    return (this as AndroidExtensionsBase).constraintLayout_user_name
  }

public val Fragment.constraintLayout_user_name: ConstraintLayout
  get() {
    return (this as AndroidExtensionsBase).constraintLayout_user_name
  }

/**
 * Icon ImageView of the user_name row.
 */
private inline val AndroidExtensionsBase.iv_icon_user_name: ImageView
  get() {
    return this.findViewByIdCached(this, R.id.iv_icon_user_name, ImageView::class.java)
  }

public val Activity.iv_icon_user_name: ImageView
  get() {
    return (this as AndroidExtensionsBase).iv_icon_user_name
  }

public val Fragment.iv_icon_user_name: ImageView
  get() {
    return (this as AndroidExtensionsBase).iv_icon_user_name
  }

/**
 * tv_title_password is declared here, inside the user_name block. This follows the same placement
 * seen for the other tv_title accessors and has no effect on which view is found.
 */
private inline val AndroidExtensionsBase.tv_title_password: TextView
  get() {
    return this.findViewByIdCached(this, R.id.tv_title_password, TextView::class.java)
  }

public val Activity.tv_title_password: TextView
  get() {
    return (this as AndroidExtensionsBase).tv_title_password
  }

public val Fragment.tv_title_password: TextView
  get() {
    return (this as AndroidExtensionsBase).tv_title_password
  }

/**
 * Suffix TextView of the user_name row.
 */
private inline val AndroidExtensionsBase.tv_sub_title_suffix_user_name: TextView
  get() {
    return this.findViewByIdCached(this, R.id.tv_sub_title_suffix_user_name, TextView::class.java)
  }

public val Activity.tv_sub_title_suffix_user_name: TextView
  get() {
    return (this as AndroidExtensionsBase).tv_sub_title_suffix_user_name
  }

public val Fragment.tv_sub_title_suffix_user_name: TextView
  get() {
    return (this as AndroidExtensionsBase).tv_sub_title_suffix_user_name
  }

/**
 * Divider of the user_name row, typed as a plain View.
 */
private inline val AndroidExtensionsBase.sub_divider_user_name: View
  get() {
    return this.findViewByIdCached(this, R.id.sub_divider_user_name, View::class.java)
  }

public val Activity.sub_divider_user_name: View
  get() {
    return (this as AndroidExtensionsBase).sub_divider_user_name
  }

public val Fragment.sub_divider_user_name: View
  get() {
    return (this as AndroidExtensionsBase).sub_divider_user_name
  }

/**
 * Group helper of the user_name row. Visibility set on it applies to the views it references.
 */
private inline val AndroidExtensionsBase.group_sub_divider_user_name: Group
  get() {
    return this.findViewByIdCached(this, R.id.group_sub_divider_user_name, Group::class.java)
  }

public val Activity.group_sub_divider_user_name: Group
  get() {
    return (this as AndroidExtensionsBase).group_sub_divider_user_name
  }

public val Fragment.group_sub_divider_user_name: Group
  get() {
    return (this as AndroidExtensionsBase).group_sub_divider_user_name
  }

/**
 * Left pole View of the user_name row.
 */
private inline val AndroidExtensionsBase.pole_left_user_name: View
  get() {
    return this.findViewByIdCached(this, R.id.pole_left_user_name, View::class.java)
  }

public val Activity.pole_left_user_name: View
  get() {
    return (this as AndroidExtensionsBase).pole_left_user_name
  }

public val Fragment.pole_left_user_name: View
  get() {
    return (this as AndroidExtensionsBase).pole_left_user_name
  }

/**
 * Divide-line ImageView of the user_name row.
 */
private inline val AndroidExtensionsBase.iv_divide_line_user_name: ImageView
  get() {
    return this.findViewByIdCached(this, R.id.iv_divide_line_user_name, ImageView::class.java)
  }

public val Activity.iv_divide_line_user_name: ImageView
  get() {
    return (this as AndroidExtensionsBase).iv_divide_line_user_name
  }

public val Fragment.iv_divide_line_user_name: ImageView
  get() {
    return (this as AndroidExtensionsBase).iv_divide_line_user_name
  }

/**
 * Sub-title TextView of the user_name row.
 */
private inline val AndroidExtensionsBase.tv_sub_title_user_name: TextView
  get() {
    return this.findViewByIdCached(this, R.id.tv_sub_title_user_name, TextView::class.java)
  }

public val Activity.tv_sub_title_user_name: TextView
  get() {
    return (this as AndroidExtensionsBase).tv_sub_title_user_name
  }

public val Fragment.tv_sub_title_user_name: TextView
  get() {
    return (this as AndroidExtensionsBase).tv_sub_title_user_name
  }

/**
 * Trailing ImageView of the user_name row.
 */
private inline val AndroidExtensionsBase.iv_right_user_name: ImageView
  get() {
    return this.findViewByIdCached(this, R.id.iv_right_user_name, ImageView::class.java)
  }

public val Activity.iv_right_user_name: ImageView
  get() {
    return (this as AndroidExtensionsBase).iv_right_user_name
  }

public val Fragment.iv_right_user_name: ImageView
  get() {
    return (this as AndroidExtensionsBase).iv_right_user_name
  }

/**
 * Trailing description TextView of the user_name row.
 */
private inline val AndroidExtensionsBase.tv_right_desc_user_name: TextView
  get() {
    return this.findViewByIdCached(this, R.id.tv_right_desc_user_name, TextView::class.java)
  }

public val Activity.tv_right_desc_user_name: TextView
  get() {
    return (this as AndroidExtensionsBase).tv_right_desc_user_name
  }

public val Fragment.tv_right_desc_user_name: TextView
  get() {
    return (this as AndroidExtensionsBase).tv_right_desc_user_name
  }

/**
 * Start of the password row. It has the same members as the user_name row, with the _password
 * suffix.
 */
private inline val AndroidExtensionsBase.constraintLayout_password: ConstraintLayout
  get() {
    return this.findViewByIdCached(this, R.id.constraintLayout_password, ConstraintLayout::class.java)
  }

public val Activity.constraintLayout_password: ConstraintLayout
  get() {
    return (this as AndroidExtensionsBase).constraintLayout_password
  }

public val Fragment.constraintLayout_password: ConstraintLayout
  get() {
    return (this as AndroidExtensionsBase).constraintLayout_password
  }

/**
 * Icon ImageView of the password row.
 */
private inline val AndroidExtensionsBase.iv_icon_password: ImageView
  get() {
    return this.findViewByIdCached(this, R.id.iv_icon_password, ImageView::class.java)
  }

public val Activity.iv_icon_password: ImageView
  get() {
    return (this as AndroidExtensionsBase).iv_icon_password
  }

public val Fragment.iv_icon_password: ImageView
  get() {
    return (this as AndroidExtensionsBase).iv_icon_password
  }

/**
 * tv_title_address is declared inside the password block. As with the other tv_title accessors,
 * only its own id matters for the lookup.
 */
private inline val AndroidExtensionsBase.tv_title_address: TextView
  get() {
    return this.findViewByIdCached(this, R.id.tv_title_address, TextView::class.java)
  }

public val Activity.tv_title_address: TextView
  get() {
    return (this as AndroidExtensionsBase).tv_title_address
  }

public val Fragment.tv_title_address: TextView
  get() {
    return (this as AndroidExtensionsBase).tv_title_address
  }

/**
 * Suffix TextView of the password row.
 */
private inline val AndroidExtensionsBase.tv_sub_title_suffix_password: TextView
  get() {
    return this.findViewByIdCached(this, R.id.tv_sub_title_suffix_password, TextView::class.java)
  }

public val Activity.tv_sub_title_suffix_password: TextView
  get() {
    return (this as AndroidExtensionsBase).tv_sub_title_suffix_password
  }

public val Fragment.tv_sub_title_suffix_password: TextView
  get() {
    return (this as AndroidExtensionsBase).tv_sub_title_suffix_password
  }

/**
 * Divider View of the password row.
 */
private inline val AndroidExtensionsBase.sub_divider_password: View
  get() {
    return this.findViewByIdCached(this, R.id.sub_divider_password, View::class.java)
  }

public val Activity.sub_divider_password: View
  get() {
    return (this as AndroidExtensionsBase).sub_divider_password
  }

public val Fragment.sub_divider_password: View
  get() {
    return (this as AndroidExtensionsBase).sub_divider_password
  }

/**
 * Group helper of the password row.
 */
private inline val AndroidExtensionsBase.group_sub_divider_password: Group
  get() {
    return this.findViewByIdCached(this, R.id.group_sub_divider_password, Group::class.java)
  }

public val Activity.group_sub_divider_password: Group
  get() {
    return (this as AndroidExtensionsBase).group_sub_divider_password
  }

public val Fragment.group_sub_divider_password: Group
  get() {
    return (this as AndroidExtensionsBase).group_sub_divider_password
  }

/**
 * Left pole View of the password row.
 */
private inline val AndroidExtensionsBase.pole_left_password: View
  get() {
    return this.findViewByIdCached(this, R.id.pole_left_password, View::class.java)
  }

public val Activity.pole_left_password: View
  get() {
    return (this as AndroidExtensionsBase).pole_left_password
  }

public val Fragment.pole_left_password: View
  get() {
    return (this as AndroidExtensionsBase).pole_left_password
  }

/**
 * Divide-line ImageView of the password row.
 */
private inline val AndroidExtensionsBase.iv_divide_line_password: ImageView
  get() {
    return this.findViewByIdCached(this, R.id.iv_divide_line_password, ImageView::class.java)
  }

public val Activity.iv_divide_line_password: ImageView
  get() {
    return (this as AndroidExtensionsBase).iv_divide_line_password
  }

public val Fragment.iv_divide_line_password: ImageView
  get() {
    return (this as AndroidExtensionsBase).iv_divide_line_password
  }

/**
 * Sub-title TextView of the password row.
 */
private inline val AndroidExtensionsBase.tv_sub_title_password: TextView
  get() {
    return this.findViewByIdCached(this, R.id.tv_sub_title_password, TextView::class.java)
  }

public val Activity.tv_sub_title_password: TextView
  get() {
    return (this as AndroidExtensionsBase).tv_sub_title_password
  }

public val Fragment.tv_sub_title_password: TextView
  get() {
    return (this as AndroidExtensionsBase).tv_sub_title_password
  }

/**
 * Trailing ImageView of the password row.
 */
private inline val AndroidExtensionsBase.iv_right_password: ImageView
  get() {
    return this.findViewByIdCached(this, R.id.iv_right_password, ImageView::class.java)
  }

public val Activity.iv_right_password: ImageView
  get() {
    return (this as AndroidExtensionsBase).iv_right_password
  }

public val Fragment.iv_right_password: ImageView
  get() {
    return (this as AndroidExtensionsBase).iv_right_password
  }

/**
 * Trailing description TextView of the password row.
 */
private inline val AndroidExtensionsBase.tv_right_desc_password: TextView
  get() {
    return this.findViewByIdCached(this, R.id.tv_right_desc_password, TextView::class.java)
  }

public val Activity.tv_right_desc_password: TextView
  get() {
    return (this as AndroidExtensionsBase).tv_right_desc_password
  }

public val Fragment.tv_right_desc_password: TextView
  get() {
    return (this as AndroidExtensionsBase).tv_right_desc_password
  }

/**
 * Start of the address row, the last of the five row families in this file.
 */
private inline val AndroidExtensionsBase.constraintLayout_address: ConstraintLayout
  get() {
    return this.findViewByIdCached(this, R.id.constraintLayout_address, ConstraintLayout::class.java)
  }

public val Activity.constraintLayout_address: ConstraintLayout
  get() {
    return (this as AndroidExtensionsBase).constraintLayout_address
  }

public val Fragment.constraintLayout_address: ConstraintLayout
  get() {
    return (this as AndroidExtensionsBase).constraintLayout_address
  }

/**
 * Icon ImageView of the address row.
 */
private inline val AndroidExtensionsBase.iv_icon_address: ImageView
  get() {
    return this.findViewByIdCached(this, R.id.iv_icon_address, ImageView::class.java)
  }

public val Activity.iv_icon_address: ImageView
  get() {
    return (this as AndroidExtensionsBase).iv_icon_address
  }

public val Fragment.iv_icon_address: ImageView
  get() {
    return (this as AndroidExtensionsBase).iv_icon_address
  }

/**
 * Suffix TextView of the address row.
 */
private inline val AndroidExtensionsBase.tv_sub_title_suffix_address: TextView
  get() {
    return this.findViewByIdCached(this, R.id.tv_sub_title_suffix_address, TextView::class.java)
  }

public val Activity.tv_sub_title_suffix_address: TextView
  get() {
    return (this as AndroidExtensionsBase).tv_sub_title_suffix_address
  }

public val Fragment.tv_sub_title_suffix_address: TextView
  get() {
    return (this as AndroidExtensionsBase).tv_sub_title_suffix_address
  }

/**
 * Divider View of the address row.
 */
private inline val AndroidExtensionsBase.sub_divider_address: View
  get() {
    return this.findViewByIdCached(this, R.id.sub_divider_address, View::class.java)
  }

public val Activity.sub_divider_address: View
  get() {
    return (this as AndroidExtensionsBase).sub_divider_address
  }

public val Fragment.sub_divider_address: View
  get() {
    return (this as AndroidExtensionsBase).sub_divider_address
  }

/**
 * Group helper of the address row.
 */
private inline val AndroidExtensionsBase.group_sub_divider_address: Group
  get() {
    return this.findViewByIdCached(this, R.id.group_sub_divider_address, Group::class.java)
  }

public val Activity.group_sub_divider_address: Group
  get() {
    return (this as AndroidExtensionsBase).group_sub_divider_address
  }

public val Fragment.group_sub_divider_address: Group
  get() {
    return (this as AndroidExtensionsBase).group_sub_divider_address
  }

/**
 * Left pole View of the address row.
 */
private inline val AndroidExtensionsBase.pole_left_address: View
  get() {
    return this.findViewByIdCached(this, R.id.pole_left_address, View::class.java)
  }

public val Activity.pole_left_address: View
  get() {
    return (this as AndroidExtensionsBase).pole_left_address
  }

public val Fragment.pole_left_address: View
  get() {
    return (this as AndroidExtensionsBase).pole_left_address
  }

/**
 * Divide-line ImageView of the address row.
 */
private inline val AndroidExtensionsBase.iv_divide_line_address: ImageView
  get() {
    return this.findViewByIdCached(this, R.id.iv_divide_line_address, ImageView::class.java)
  }

public val Activity.iv_divide_line_address: ImageView
  get() {
    return (this as AndroidExtensionsBase).iv_divide_line_address
  }

public val Fragment.iv_divide_line_address: ImageView
  get() {
    return (this as AndroidExtensionsBase).iv_divide_line_address
  }

/**
 * Sub-title TextView of the address row.
 */
private inline val AndroidExtensionsBase.tv_sub_title_address: TextView
  get() {
    return this.findViewByIdCached(this, R.id.tv_sub_title_address, TextView::class.java)
  }

public val Activity.tv_sub_title_address: TextView
  get() {
    return (this as AndroidExtensionsBase).tv_sub_title_address
  }

public val Fragment.tv_sub_title_address: TextView
  get() {
    return (this as AndroidExtensionsBase).tv_sub_title_address
  }

/**
 * Trailing ImageView of the address row.
 */
private inline val AndroidExtensionsBase.iv_right_address: ImageView
  get() {
    return this.findViewByIdCached(this, R.id.iv_right_address, ImageView::class.java)
  }

public val Activity.iv_right_address: ImageView
  get() {
    return (this as AndroidExtensionsBase).iv_right_address
  }

public val Fragment.iv_right_address: ImageView
  get() {
    return (this as AndroidExtensionsBase).iv_right_address
  }

/**
 * Trailing description TextView of the address row. It closes the address row family.
 */
private inline val AndroidExtensionsBase.tv_right_desc_address: TextView
  get() {
    return this.findViewByIdCached(this, R.id.tv_right_desc_address, TextView::class.java)
  }

public val Activity.tv_right_desc_address: TextView
  get() {
    return (this as AndroidExtensionsBase).tv_right_desc_address
  }

public val Fragment.tv_right_desc_address: TextView
  get() {
    return (this as AndroidExtensionsBase).tv_right_desc_address
  }

/**
 * A second ConstraintLayout Group, not tied to any single row by its id. As with the row Groups,
 * the helper is returned rather than the views it references.
 */
private inline val AndroidExtensionsBase.content_group: Group
  get() {
    return this.findViewByIdCached(this, R.id.content_group, Group::class.java)
  }

public val Activity.content_group: Group
  get() {
    return (this as AndroidExtensionsBase).content_group
  }

public val Fragment.content_group: Group
  get() {
    return (this as AndroidExtensionsBase).content_group
  }

/**
 * TextView accessor, separate from the ImageView behind iv_rtsp_switch. The two are distinct ids
 * and distinct views.
 */
private inline val AndroidExtensionsBase.tv_rtsp_switch: TextView
  get() {
    return this.findViewByIdCached(this, R.id.tv_rtsp_switch, TextView::class.java)
  }

public val Activity.tv_rtsp_switch: TextView
  get() {
    return (this as AndroidExtensionsBase).tv_rtsp_switch
  }

public val Fragment.tv_rtsp_switch: TextView
  get() {
    return (this as AndroidExtensionsBase).tv_rtsp_switch
  }

/**
 * TextView looked up by tv_rtsp_top_tip. Text or visibility changes made through it apply to that
 * one view.
 */
private inline val AndroidExtensionsBase.tv_rtsp_top_tip: TextView
  get() {
    return this.findViewByIdCached(this, R.id.tv_rtsp_top_tip, TextView::class.java)
  }

public val Activity.tv_rtsp_top_tip: TextView
  get() {
    return (this as AndroidExtensionsBase).tv_rtsp_top_tip
  }

public val Fragment.tv_rtsp_top_tip: TextView
  get() {
    return (this as AndroidExtensionsBase).tv_rtsp_top_tip
  }

/**
 * Returns the RecyclerView only. A RecyclerView shows no items until a layout manager and an
 * adapter are set on it, and nothing in this file sets either.
 */
private inline val AndroidExtensionsBase.recycler_view_link: RecyclerView
  get() {
    // RecyclerView::class.java refers to the androidx.recyclerview class imported above. The
    // layout must use that class under this id.
    return this.findViewByIdCached(this, R.id.recycler_view_link, RecyclerView::class.java)
  }

public val Activity.recycler_view_link: RecyclerView
  get() {
    return (this as AndroidExtensionsBase).recycler_view_link
  }

public val Fragment.recycler_view_link: RecyclerView
  get() {
    return (this as AndroidExtensionsBase).recycler_view_link
  }

/**
 * LinearLayout under ll_note, returned with its LinearLayout type so orientation and child calls
 * need no cast.
 */
private inline val AndroidExtensionsBase.ll_note: LinearLayout
  get() {
    return this.findViewByIdCached(this, R.id.ll_note, LinearLayout::class.java)
  }

public val Activity.ll_note: LinearLayout
  get() {
    return (this as AndroidExtensionsBase).ll_note
  }

public val Fragment.ll_note: LinearLayout
  get() {
    return (this as AndroidExtensionsBase).ll_note
  }

/**
 * Title TextView for the note area, looked up separately from the numbered note lines that follow.
 */
private inline val AndroidExtensionsBase.tv_note_title: TextView
  get() {
    return this.findViewByIdCached(this, R.id.tv_note_title, TextView::class.java)
  }

public val Activity.tv_note_title: TextView
  get() {
    return (this as AndroidExtensionsBase).tv_note_title
  }

public val Fragment.tv_note_title: TextView
  get() {
    return (this as AndroidExtensionsBase).tv_note_title
  }

/**
 * First of five numbered note TextViews, tv_note_1 through tv_note_5. Each has its own property
 * and id, and nothing here offers indexed access, so code that works on all five must name each
 * property.
 */
private inline val AndroidExtensionsBase.tv_note_1: TextView
  get() {
    return this.findViewByIdCached(this, R.id.tv_note_1, TextView::class.java)
  }

public val Activity.tv_note_1: TextView
  get() {
    return (this as AndroidExtensionsBase).tv_note_1
  }

public val Fragment.tv_note_1: TextView
  get() {
    return (this as AndroidExtensionsBase).tv_note_1
  }

/**
 * Second numbered note TextView, with the same pattern as tv_note_1.
 */
private inline val AndroidExtensionsBase.tv_note_2: TextView
  get() {
    return this.findViewByIdCached(this, R.id.tv_note_2, TextView::class.java)
  }

public val Activity.tv_note_2: TextView
  get() {
    return (this as AndroidExtensionsBase).tv_note_2
  }

public val Fragment.tv_note_2: TextView
  get() {
    return (this as AndroidExtensionsBase).tv_note_2
  }

/**
 * Third numbered note TextView.
 */
private inline val AndroidExtensionsBase.tv_note_3: TextView
  get() {
    return this.findViewByIdCached(this, R.id.tv_note_3, TextView::class.java)
  }

public val Activity.tv_note_3: TextView
  get() {
    return (this as AndroidExtensionsBase).tv_note_3
  }

public val Fragment.tv_note_3: TextView
  get() {
    return (this as AndroidExtensionsBase).tv_note_3
  }

/**
 * Fourth numbered note TextView.
 */
private inline val AndroidExtensionsBase.tv_note_4: TextView
  get() {
    return this.findViewByIdCached(this, R.id.tv_note_4, TextView::class.java)
  }

public val Activity.tv_note_4: TextView
  get() {
    return (this as AndroidExtensionsBase).tv_note_4
  }

public val Fragment.tv_note_4: TextView
  get() {
    return (this as AndroidExtensionsBase).tv_note_4
  }

/**
 * Fifth and last numbered note TextView in this file.
 */
private inline val AndroidExtensionsBase.tv_note_5: TextView
  get() {
    return this.findViewByIdCached(this, R.id.tv_note_5, TextView::class.java)
  }

public val Activity.tv_note_5: TextView
  get() {
    return (this as AndroidExtensionsBase).tv_note_5
  }

public val Fragment.tv_note_5: TextView
  get() {
    return (this as AndroidExtensionsBase).tv_note_5
  }

/**
 * The ids with the public_ prefix form the toolbar block. This one returns the Material
 * AppBarLayout imported from com.google.android.material.appbar.
 */
private inline val AndroidExtensionsBase.public_appbar: AppBarLayout
  get() {
    return this.findViewByIdCached(this, R.id.public_appbar, AppBarLayout::class.java)
  }

public val Activity.public_appbar: AppBarLayout
  get() {
    return (this as AndroidExtensionsBase).public_appbar
  }

public val Fragment.public_appbar: AppBarLayout
  get() {
    return (this as AndroidExtensionsBase).public_appbar
  }

/**
 * Typed as the androidx.appcompat Toolbar, not android.widget.Toolbar. The Class argument below
 * asks for the appcompat class, so both must stay in step with the widget used in the layout.
 */
private inline val AndroidExtensionsBase.public_toolbar: Toolbar
  get() {
    // Passing the appcompat Toolbar class keeps the returned view compatible with
    // AppCompatActivity.setSupportActionBar, which takes that type.
    return this.findViewByIdCached(this, R.id.public_toolbar, Toolbar::class.java)
  }

public val Activity.public_toolbar: Toolbar
  get() {
    return (this as AndroidExtensionsBase).public_toolbar
  }

public val Fragment.public_toolbar: Toolbar
  get() {
    return (this as AndroidExtensionsBase).public_toolbar
  }

/**
 * ImageView accessor for public_nav, separate from the public_toolbar_back container below.
 */
private inline val AndroidExtensionsBase.public_nav: ImageView
  get() {
    return this.findViewByIdCached(this, R.id.public_nav, ImageView::class.java)
  }

public val Activity.public_nav: ImageView
  get() {
    return (this as AndroidExtensionsBase).public_nav
  }

public val Fragment.public_nav: ImageView
  get() {
    return (this as AndroidExtensionsBase).public_nav
  }

/**
 * Returned as a FrameLayout rather than a generic View, so FrameLayout-specific calls need no cast
 * at the call site.
 */
private inline val AndroidExtensionsBase.public_toolbar_back: FrameLayout
  get() {
    return this.findViewByIdCached(this, R.id.public_toolbar_back, FrameLayout::class.java)
  }

public val Activity.public_toolbar_back: FrameLayout
  get() {
    return (this as AndroidExtensionsBase).public_toolbar_back
  }

public val Fragment.public_toolbar_back: FrameLayout
  get() {
    return (this as AndroidExtensionsBase).public_toolbar_back
  }

/**
 * TextView accessor for public_toolbar_title. It is the last view resolved in this file.
 */
private inline val AndroidExtensionsBase.public_toolbar_title: TextView
  get() {
    return this.findViewByIdCached(this, R.id.public_toolbar_title, TextView::class.java)
  }

/**
 * Activity access to the title TextView. Like every public Activity property here, it performs the
 * cast and a fresh lookup on each read.
 */
public val Activity.public_toolbar_title: TextView
  get() {
    return (this as AndroidExtensionsBase).public_toolbar_title
  }

/**
 * Fragment access to the title TextView. The Fragment itself must implement AndroidExtensionsBase
 * for the cast inside this getter to succeed.
 */
public val Fragment.public_toolbar_title: TextView
  get() {
    return (this as AndroidExtensionsBase).public_toolbar_title
  }
