/*
 * Gives Fragments and Activities typed access to the views of the camera module's local videos
 * item layout. Each public property casts its receiver to AndroidExtensionsBase and reads a
 * private inline property, which calls findViewByIdCached with the camera module's id and the
 * expected class. The Fragment and Activity variants therefore share one lookup definition per
 * view.
 */
package kotlinx.android.synthetic.main.lm_local_videos_item_data

import android.app.Activity
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R
import com.drabevan.module.camera.ui.RoundImageView

/**
 * Being private and inline, this getter's body is copied into the Fragment and Activity getters
 * below, so outside code cannot call it on an AndroidExtensionsBase directly.
 */
private inline val AndroidExtensionsBase.tv_description_hint: TextView
    get() = findViewByIdCached(this, R.id.tv_description_hint, TextView::class.java)

/**
 * The cast is unchecked at compile time: a Fragment that does not implement AndroidExtensionsBase
 * throws ClassCastException on the first read instead of returning null.
 */
val Fragment.tv_description_hint: TextView
    get() = (this as AndroidExtensionsBase).tv_description_hint

val Activity.tv_description_hint: TextView
    get() = (this as AndroidExtensionsBase).tv_description_hint

private inline val AndroidExtensionsBase.iv_description_icon: ImageView
    get() = findViewByIdCached(this, R.id.iv_description_icon, ImageView::class.java)

val Fragment.iv_description_icon: ImageView
    get() = (this as AndroidExtensionsBase).iv_description_icon

val Activity.iv_description_icon: ImageView
    get() = (this as AndroidExtensionsBase).iv_description_icon

private inline val AndroidExtensionsBase.iv_icon: RoundImageView
    get() = findViewByIdCached(this, R.id.iv_icon, RoundImageView::class.java)

val Fragment.iv_icon: RoundImageView
    get() = (this as AndroidExtensionsBase).iv_icon

val Activity.iv_icon: RoundImageView
    get() = (this as AndroidExtensionsBase).iv_icon

private inline val AndroidExtensionsBase.tv_title: TextView
    get() = findViewByIdCached(this, R.id.tv_title, TextView::class.java)

val Fragment.tv_title: TextView
    get() = (this as AndroidExtensionsBase).tv_title

val Activity.tv_title: TextView
    get() = (this as AndroidExtensionsBase).tv_title

private inline val AndroidExtensionsBase.checkbox: CheckBox
    get() = findViewByIdCached(this, R.id.checkbox, CheckBox::class.java)

val Fragment.checkbox: CheckBox
    get() = (this as AndroidExtensionsBase).checkbox

val Activity.checkbox: CheckBox
    get() = (this as AndroidExtensionsBase).checkbox
