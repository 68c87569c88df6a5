/*
 * Exposes the guide image item's CardView and ImageView as non-null properties on Fragment and
 * Activity. Each getter casts the receiver to AndroidExtensionsBase and resolves a fixed R.id with
 * findViewByIdCached. The file-private AndroidExtensionsBase getters repeat these lookups without
 * the cast.
 */
package kotlinx.android.synthetic.main.lm_camera_guide_image_item

import android.app.Activity
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R

public inline val Fragment.cvGuideImage: CardView
  get() {
    // A Fragment that does not implement AndroidExtensionsBase makes this cast throw
    // ClassCastException.
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.cvGuideImage, CardView::class.java)
  }

public inline val Activity.cvGuideImage: CardView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.cvGuideImage, CardView::class.java)
  }

public inline val Fragment.ivGuideImage: ImageView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.ivGuideImage, ImageView::class.java)
  }

public inline val Activity.ivGuideImage: ImageView
  get() {
    val base = this as AndroidExtensionsBase
    return base.findViewByIdCached(base, R.id.ivGuideImage, ImageView::class.java)
  }

/**
 * Only this file can call it. It makes the same findViewByIdCached call as the public getters when
 * the receiver is already an AndroidExtensionsBase.
 */
private inline val AndroidExtensionsBase.cvGuideImage: CardView
  get() = findViewByIdCached(this, R.id.cvGuideImage, CardView::class.java)

private inline val AndroidExtensionsBase.ivGuideImage: ImageView
  get() = findViewByIdCached(this, R.id.ivGuideImage, ImageView::class.java)
