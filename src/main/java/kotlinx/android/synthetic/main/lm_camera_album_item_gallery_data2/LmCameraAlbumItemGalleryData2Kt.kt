/*
 * Gives Activity and Fragment receivers typed access to the seven views of the
 * lm_camera_album_item_gallery_data2 layout. Each public getter casts its receiver to
 * AndroidExtensionsBase and reads the matching private property. That property passes the
 * receiver, the view id and the expected class to findViewByIdCached. None of the properties has a
 * backing field, so the lookup runs on every read. The receiver must implement
 * AndroidExtensionsBase, or the cast throws ClassCastException.
 */
package kotlinx.android.synthetic.main.lm_camera_album_item_gallery_data2

import android.app.Activity
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R
import com.drabevan.module.camera.ui.RoundImageView
import com.drabevan.module.camera.ui.RoundProgressBar

/**
 * This property is private and inline, so only the getters in this file use it, and its body is
 * copied into each of them. The class argument sets the type of the returned view.
 */
private inline val AndroidExtensionsBase.checkbox: CheckBox
    get() {
        return findViewByIdCached(this, R.id.checkbox, CheckBox::class.java)
    }

private inline val AndroidExtensionsBase.fl_state: FrameLayout
    get() {
        return findViewByIdCached(this, R.id.fl_state, FrameLayout::class.java)
    }

private inline val AndroidExtensionsBase.iv_icon: RoundImageView
    get() {
        return findViewByIdCached(this, R.id.iv_icon, RoundImageView::class.java)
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

private inline val AndroidExtensionsBase.tv_time_tips: TextView
    get() {
        return findViewByIdCached(this, R.id.tv_time_tips, TextView::class.java)
    }

/**
 * The unchecked as-cast is the only gate: an Activity that does not implement
 * AndroidExtensionsBase fails here with ClassCastException before any lookup happens.
 */
val Activity.checkbox: CheckBox
    get() {
        return (this as AndroidExtensionsBase).checkbox
    }

val Activity.fl_state: FrameLayout
    get() {
        return (this as AndroidExtensionsBase).fl_state
    }

val Activity.iv_icon: RoundImageView
    get() {
        return (this as AndroidExtensionsBase).iv_icon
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

val Activity.tv_time_tips: TextView
    get() {
        return (this as AndroidExtensionsBase).tv_time_tips
    }

/**
 * The Fragment getters reuse the same private properties as the Activity getters, so a change to
 * how an id is looked up is made once per view.
 */
val Fragment.checkbox: CheckBox
    get() {
        return (this as AndroidExtensionsBase).checkbox
    }

val Fragment.fl_state: FrameLayout
    get() {
        return (this as AndroidExtensionsBase).fl_state
    }

val Fragment.iv_icon: RoundImageView
    get() {
        return (this as AndroidExtensionsBase).iv_icon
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

val Fragment.tv_time_tips: TextView
    get() {
        return (this as AndroidExtensionsBase).tv_time_tips
    }
