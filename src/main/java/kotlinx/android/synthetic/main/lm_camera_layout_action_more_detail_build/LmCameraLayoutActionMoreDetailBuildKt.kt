/*
 * Exposes the ll_container LinearLayout on Activity and Fragment receivers. Both getters cast the
 * receiver to AndroidExtensionsBase and call its findViewByIdCached with the receiver itself, the
 * id and the class, so the Activity or Fragment must implement that type.
 */
package kotlinx.android.synthetic.main.lm_camera_layout_action_more_detail_build

import android.app.Activity
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R

private val AndroidExtensionsBase.ll_container: LinearLayout
    get() = findViewByIdCached(this, R.id.ll_container, LinearLayout::class.java)

@Suppress(
    "NOTHING_TO_INLINE",
    "EXTENSION_SHADOWED_BY_MEMBER",
    "DeprecatedCallableAddReplaceWith"
)
/**
 * The as cast throws ClassCastException when this Activity does not implement
 * AndroidExtensionsBase.
 */
public inline val Activity.ll_container: LinearLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ll_container, LinearLayout::class.java)

@Suppress(
    "NOTHING_TO_INLINE",
    "EXTENSION_SHADOWED_BY_MEMBER",
    "DeprecatedCallableAddReplaceWith"
)
public inline val Fragment.ll_container: LinearLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ll_container, LinearLayout::class.java)
