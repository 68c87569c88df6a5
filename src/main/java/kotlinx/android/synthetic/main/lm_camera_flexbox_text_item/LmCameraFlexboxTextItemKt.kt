/*
 * Exposes the tv_text_item ShapeTextView to an Activity or Fragment by casting the receiver to
 * AndroidExtensionsBase and calling its findViewByIdCached with the id and expected class.
 */
package kotlinx.android.synthetic.main.lm_camera_flexbox_text_item

import android.app.Activity
import androidx.fragment.app.Fragment
import com.hjq.shape.view.ShapeTextView
import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R

private val AndroidExtensionsBase.tv_text_item: ShapeTextView
    get() = findViewByIdCached(this, R.id.tv_text_item, ShapeTextView::class.java)

public val Activity.tv_text_item: ShapeTextView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_text_item, ShapeTextView::class.java)
    }

/**
 * The Fragment itself is cast, not its host Activity, so the Fragment class must extend
 * AndroidExtensionsBase.
 */
public val Fragment.tv_text_item: ShapeTextView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.tv_text_item, ShapeTextView::class.java)
    }
