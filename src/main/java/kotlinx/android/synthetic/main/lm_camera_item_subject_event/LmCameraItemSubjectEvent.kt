/*
 * Provides the CommonCell with id cell_item from an Activity or Fragment. The getter casts the
 * receiver to AndroidExtensionsBase and calls findViewByIdCached with that base, the id and the
 * class. The private AndroidExtensionsBase property makes the same call for code in this file.
 */
package kotlinx.android.synthetic.main.lm_camera_item_subject_event

import android.app.Activity

import androidx.fragment.app.Fragment

import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.commonui.cell.CommonCell
import com.drabevan.module.camera.R

@Suppress("UNCHECKED_CAST",
    "NOTHING_TO_INLINE",
    "PLATFORM_CLASS_MAPPED_TO_KOTLIN",
    "PRIVATE_TYPEALIAS_WITH_NON_PUBLIC_EXPANSION",
    "EXPOSED_TYPE_ALIAS_EXPANSION"
)
private val AndroidExtensionsBase.cell_item: CommonCell
  get() = findViewByIdCached(this, R.id.cell_item, CommonCell::class.java)

/**
 * Being public and inline, this body is copied into each caller, so changing the id or the type
 * means rebuilding those callers.
 */
public inline val Activity.cell_item: CommonCell
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.cell_item, CommonCell::class.java)
  }

public inline val Fragment.cell_item: CommonCell
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.cell_item, CommonCell::class.java)
  }
