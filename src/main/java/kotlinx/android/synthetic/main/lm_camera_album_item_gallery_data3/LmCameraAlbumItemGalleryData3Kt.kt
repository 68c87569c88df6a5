/*
 * Gives Activity and Fragment receivers typed access to the eleven views of the
 * lm_camera_album_item_gallery_data3 layout. It adds content, iv_play_state, tv_open_info and
 * tv_sub_content to the seven ids that the data2 accessors cover. Each public getter casts its
 * receiver to AndroidExtensionsBase and reads a private property, which passes the receiver, id
 * and class to findViewByIdCached. With no backing field, the lookup runs on every read. If a file
 * star-imports both the data2 and data3 packages, the shared names become ambiguous at the call
 * site, so a file should import only one.
 */
package kotlinx.android.synthetic.main.lm_camera_album_item_gallery_data3

import android.app.Activity
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R
import com.drabevan.module.camera.ui.RoundImageView
import com.drabevan.module.camera.ui.RoundProgressBar

/**
 * This property is private and inline: only the getters below reach it, and each of them gets the
 * findViewByIdCached call copied in rather than calling this property.
 */
private inline val AndroidExtensionsBase.checkbox: CheckBox
    get() {
        return findViewByIdCached(this, R.id.checkbox, CheckBox::class.java)
    }

/**
 * This accessor is typed as ConstraintLayout, the one container type in this layout. It is
 * separate from tv_content and tv_sub_content, which are TextViews.
 */
private inline val AndroidExtensionsBase.content: ConstraintLayout
    get() {
        return findViewByIdCached(this, R.id.content, ConstraintLayout::class.java)
    }

private inline val AndroidExtensionsBase.fl_state: FrameLayout
    get() {
        return findViewByIdCached(this, R.id.fl_state, FrameLayout::class.java)
    }

private inline val AndroidExtensionsBase.iv_icon: RoundImageView
    get() {
        return findViewByIdCached(this, R.id.iv_icon, RoundImageView::class.java)
    }

private inline val AndroidExtensionsBase.iv_play_state: ImageView
    get() {
        return findViewByIdCached(this, R.id.iv_play_state, ImageView::class.java)
    }

private inline val AndroidExtensionsBase.iv_type_icon_portrait: ImageView
    get() {
        return findViewByIdCached(this, R.id.iv_type_icon_portrait, ImageView::class.java)
    }

private inline val AndroidExtensionsBase.progress_bar: RoundProgressBar
    get() {
        return findViewByIdCached(this, R.id.progress_bar, RoundProgressBar::class.java)
    }

private inline val AndroidExtensionsBase.tv_content: TextView
    get() {
        return findViewByIdCached(this, R.id.tv_content, TextView::class.java)
    }

/**
 * tv_open_info and tv_sub_content are ids the data2 layout lacks. They follow the same lookup path
 * as every other TextView here.
 */
private inline val AndroidExtensionsBase.tv_open_info: TextView
    get() {
        return findViewByIdCached(this, R.id.tv_open_info, TextView::class.java)
    }

private inline val AndroidExtensionsBase.tv_sub_content: TextView
    get() {
        return findViewByIdCached(this, R.id.tv_sub_content, TextView::class.java)
    }

private inline val AndroidExtensionsBase.tv_time_tips: TextView
    get() {
        return findViewByIdCached(this, R.id.tv_time_tips, TextView::class.java)
    }

/**
 * The as-cast throws ClassCastException when the Activity does not implement
 * AndroidExtensionsBase, and nothing is looked up in that case.
 */
val Activity.checkbox: CheckBox
    get() {
        return (this as AndroidExtensionsBase).checkbox
    }

val Activity.content: ConstraintLayout
    get() {
        return (this as AndroidExtensionsBase).content
    }

val Activity.fl_state: FrameLayout
    get() {
        return (this as AndroidExtensionsBase).fl_state
    }

val Activity.iv_icon: RoundImageView
    get() {
        return (this as AndroidExtensionsBase).iv_icon
    }

val Activity.iv_play_state: ImageView
    get() {
        return (this as AndroidExtensionsBase).iv_play_state
    }

val Activity.iv_type_icon_portrait: ImageView
    get() {
        return (this as AndroidExtensionsBase).iv_type_icon_portrait
    }

val Activity.progress_bar: RoundProgressBar
    get() {
        return (this as AndroidExtensionsBase).progress_bar
    }

val Activity.tv_content: TextView
    get() {
        return (this as AndroidExtensionsBase).tv_content
    }

val Activity.tv_open_info: TextView
    get() {
        return (this as AndroidExtensionsBase).tv_open_info
    }

val Activity.tv_sub_content: TextView
    get() {
        return (this as AndroidExtensionsBase).tv_sub_content
    }

val Activity.tv_time_tips: TextView
    get() {
        return (this as AndroidExtensionsBase).tv_time_tips
    }

/**
 * The Fragment getters share the private properties with the Activity getters and follow the same
 * cast rule: a Fragment that does not implement AndroidExtensionsBase throws here.
 */
val Fragment.checkbox: CheckBox
    get() {
        return (this as AndroidExtensionsBase).checkbox
    }

val Fragment.content: ConstraintLayout
    get() {
        return (this as AndroidExtensionsBase).content
    }

val Fragment.fl_state: FrameLayout
    get() {
        return (this as AndroidExtensionsBase).fl_state
    }

val Fragment.iv_icon: RoundImageView
    get() {
        return (this as AndroidExtensionsBase).iv_icon
    }

val Fragment.iv_play_state: ImageView
    get() {
        return (this as AndroidExtensionsBase).iv_play_state
    }

val Fragment.iv_type_icon_portrait: ImageView
    get() {
        return (this as AndroidExtensionsBase).iv_type_icon_portrait
    }

val Fragment.progress_bar: RoundProgressBar
    get() {
        return (this as AndroidExtensionsBase).progress_bar
    }

val Fragment.tv_content: TextView
    get() {
        return (this as AndroidExtensionsBase).tv_content
    }

val Fragment.tv_open_info: TextView
    get() {
        return (this as AndroidExtensionsBase).tv_open_info
    }

val Fragment.tv_sub_content: TextView
    get() {
        return (this as AndroidExtensionsBase).tv_sub_content
    }

/**
 * Like every accessor here, this one returns the declared type with no null check in this file, so
 * whatever findViewByIdCached does for a missing id passes through unchanged.
 */
val Fragment.tv_time_tips: TextView
    get() {
        return (this as AndroidExtensionsBase).tv_time_tips
    }
