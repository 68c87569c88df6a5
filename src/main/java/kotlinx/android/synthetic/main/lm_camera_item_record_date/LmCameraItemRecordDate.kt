/*
 * Exposes the two TextViews with ids tv_landscape_date_name and tv_portrait_date_name on Activity
 * and Fragment receivers, with matching private properties on AndroidExtensionsBase. Each public
 * getter casts its receiver to AndroidExtensionsBase and passes that same object, the id and the
 * TextView class to findViewByIdCached, returning its result unchanged. Any reuse of earlier
 * lookups is decided inside findViewByIdCached, since nothing is stored here. The Activity or
 * Fragment must implement AndroidExtensionsBase, or the cast fails.
 */
package kotlinx.android.synthetic.main.lm_camera_item_record_date

import android.app.Activity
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
 * Private twin of the public getters below. They cannot call it, because a public inline getter is
 * copied into callers' code and Kotlin bars such a body from using private declarations.
 */
private val AndroidExtensionsBase.tv_landscape_date_name: TextView
  get() = findViewByIdCached(this, R.id.tv_landscape_date_name, TextView::class.java)

@Suppress("UNCHECKED_CAST",
    "NOTHING_TO_INLINE",
    "PLATFORM_CLASS_MAPPED_TO_KOTLIN",
    "PRIVATE_TYPEALIAS_WITH_NON_PUBLIC_EXPANSION",
    "EXPOSED_TYPE_ALIAS_EXPANSION"
)
private val AndroidExtensionsBase.tv_portrait_date_name: TextView
  get() = findViewByIdCached(this, R.id.tv_portrait_date_name, TextView::class.java)

public inline val Activity.tv_landscape_date_name: TextView
  get() {
    // `as` throws ClassCastException when this Activity does not implement AndroidExtensionsBase,
    // so the getter only works in classes that do.
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.tv_landscape_date_name, TextView::class.java)
  }

public inline val Activity.tv_portrait_date_name: TextView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.tv_portrait_date_name, TextView::class.java)
  }

/**
 * Same lookup as the Activity getter. The Fragment object itself, not a view inside it, is what
 * gets handed to findViewByIdCached.
 */
public inline val Fragment.tv_landscape_date_name: TextView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.tv_landscape_date_name, TextView::class.java)
  }

public inline val Fragment.tv_portrait_date_name: TextView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.tv_portrait_date_name, TextView::class.java)
  }
