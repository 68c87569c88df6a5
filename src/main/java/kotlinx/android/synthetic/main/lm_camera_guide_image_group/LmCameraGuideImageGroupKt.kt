/*
 * Exposes the image-group layout's title text and image container as non-null properties on
 * Fragment and Activity. Each getter casts the receiver to AndroidExtensionsBase and resolves a
 * fixed R.id with findViewByIdCached. The file-private AndroidExtensionsBase getters do the same
 * lookups without the cast.
 */
package kotlinx.android.synthetic.main.lm_camera_guide_image_group

import android.app.Activity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R

public inline val Fragment.imagesInGroupContainer: LinearLayout
  get() {
    // Throws ClassCastException when the Fragment does not implement AndroidExtensionsBase. No
    // other lookup is tried.
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.imagesInGroupContainer, LinearLayout::class.java)
  }

public inline val Activity.imagesInGroupContainer: LinearLayout
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.imagesInGroupContainer, LinearLayout::class.java)
  }

public inline val Fragment.tvGroupTitle: TextView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.tvGroupTitle, TextView::class.java)
  }

public inline val Activity.tvGroupTitle: TextView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.tvGroupTitle, TextView::class.java)
  }

/**
 * Private, so only code in this file can call it. The receiver is already the base, so no cast is
 * involved.
 */
private inline val AndroidExtensionsBase.imagesInGroupContainer: LinearLayout
  get() = findViewByIdCached(this, R.id.imagesInGroupContainer, LinearLayout::class.java)

private inline val AndroidExtensionsBase.tvGroupTitle: TextView
  get() = findViewByIdCached(this, R.id.tvGroupTitle, TextView::class.java)
