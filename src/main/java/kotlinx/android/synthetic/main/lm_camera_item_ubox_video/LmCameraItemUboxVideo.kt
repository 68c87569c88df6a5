/*
 * Exposes five views by id (a CheckBox, two ImageViews and two TextViews) on Activity and Fragment
 * receivers, plus matching private properties on AndroidExtensionsBase. Every public getter
 * follows one path: it casts the receiver to AndroidExtensionsBase, then hands that object, the
 * R.id value and the expected class to findViewByIdCached and returns the result as is. No state
 * is kept in this file, so each read goes back to findViewByIdCached. iv_icon is also declared in
 * the lm_camera_item_view_event_ruler package, so the import at the use site picks which
 * declaration applies.
 */
package kotlinx.android.synthetic.main.lm_camera_item_ubox_video

import android.app.Activity
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R

@Suppress("UNCHECKED_CAST",
    "NOTHING_TO_INLINE",
    "PLATFORM_CLASS_MAPPED_TO_KOTLIN",
    "PRIVATE_TYPEALIAS_WITH_NON_PUBLIC_EXPANSION",
    "EXPOSED_TYPE_ALIAS_EXPANSION"
)
/**
 * Private lookups on AndroidExtensionsBase. The public inline getters repeat the same call because
 * an inlined public body cannot reference a private member.
 */
private val AndroidExtensionsBase.checkbox: CheckBox
  get() = findViewByIdCached(this, R.id.checkbox, CheckBox::class.java)

@Suppress("UNCHECKED_CAST",
    "NOTHING_TO_INLINE",
    "PLATFORM_CLASS_MAPPED_TO_KOTLIN",
    "PRIVATE_TYPEALIAS_WITH_NON_PUBLIC_EXPANSION",
    "EXPOSED_TYPE_ALIAS_EXPANSION"
)
private val AndroidExtensionsBase.iv_display: ImageView
  get() = findViewByIdCached(this, R.id.iv_display, ImageView::class.java)

@Suppress("UNCHECKED_CAST",
    "NOTHING_TO_INLINE",
    "PLATFORM_CLASS_MAPPED_TO_KOTLIN",
    "PRIVATE_TYPEALIAS_WITH_NON_PUBLIC_EXPANSION",
    "EXPOSED_TYPE_ALIAS_EXPANSION"
)
private val AndroidExtensionsBase.iv_icon: ImageView
  get() = findViewByIdCached(this, R.id.iv_icon, ImageView::class.java)

@Suppress("UNCHECKED_CAST",
    "NOTHING_TO_INLINE",
    "PLATFORM_CLASS_MAPPED_TO_KOTLIN",
    "PRIVATE_TYPEALIAS_WITH_NON_PUBLIC_EXPANSION",
    "EXPOSED_TYPE_ALIAS_EXPANSION"
)
private val AndroidExtensionsBase.tv_desc: TextView
  get() = findViewByIdCached(this, R.id.tv_desc, TextView::class.java)

@Suppress("UNCHECKED_CAST",
    "NOTHING_TO_INLINE",
    "PLATFORM_CLASS_MAPPED_TO_KOTLIN",
    "PRIVATE_TYPEALIAS_WITH_NON_PUBLIC_EXPANSION",
    "EXPOSED_TYPE_ALIAS_EXPANSION"
)
private val AndroidExtensionsBase.tv_time: TextView
  get() = findViewByIdCached(this, R.id.tv_time, TextView::class.java)

/**
 * The cast throws ClassCastException if the Activity is not an AndroidExtensionsBase, and nothing
 * checks this before the cast.
 */
public inline val Activity.checkbox: CheckBox
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.checkbox, CheckBox::class.java)
  }

public inline val Activity.iv_display: ImageView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.iv_display, ImageView::class.java)
  }

public inline val Activity.iv_icon: ImageView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.iv_icon, ImageView::class.java)
  }

public inline val Activity.tv_desc: TextView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.tv_desc, TextView::class.java)
  }

public inline val Activity.tv_time: TextView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.tv_time, TextView::class.java)
  }

/**
 * For a Fragment receiver, the Fragment object after the cast is both the target of
 * findViewByIdCached and its first argument.
 */
public inline val Fragment.checkbox: CheckBox
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.checkbox, CheckBox::class.java)
  }

public inline val Fragment.iv_display: ImageView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.iv_display, ImageView::class.java)
  }

public inline val Fragment.iv_icon: ImageView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.iv_icon, ImageView::class.java)
  }

public inline val Fragment.tv_desc: TextView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.tv_desc, TextView::class.java)
  }

/**
 * This is the last getter. Adding a view for this layout means adding a private property plus
 * Activity and Fragment getters here, and a View getter in the .view package, all with the same id
 * and class.
 */
public inline val Fragment.tv_time: TextView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.tv_time, TextView::class.java)
  }
