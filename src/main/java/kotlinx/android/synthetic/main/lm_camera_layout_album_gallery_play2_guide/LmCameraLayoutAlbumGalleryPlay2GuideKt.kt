/*
 * Provides the guide layout's image and text widgets as properties on Activity and Fragment. Each
 * getter casts its receiver to AndroidExtensionsBase and hands the receiver, the resource id and
 * the widget class to findViewByIdCached, so the result is whatever that lookup returns. The view
 * subpackage declares the same names for View receivers, and the import together with the receiver
 * type decides which getter applies.
 */
package kotlinx.android.synthetic.main.lm_camera_layout_album_gallery_play2_guide

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R

private val AndroidExtensionsBase.image: ImageView
    get() = findViewByIdCached(this, R.id.image, ImageView::class.java)

private val AndroidExtensionsBase.text: TextView
    get() = findViewByIdCached(this, R.id.text, TextView::class.java)

@Suppress(
    "NOTHING_TO_INLINE",
    "EXTENSION_SHADOWED_BY_MEMBER",
    "DeprecatedCallableAddReplaceWith"
)
/**
 * The cast throws ClassCastException when this Activity does not implement AndroidExtensionsBase,
 * and the same rule holds for every getter below.
 */
public inline val Activity.image: ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.image, ImageView::class.java)

@Suppress(
    "NOTHING_TO_INLINE",
    "EXTENSION_SHADOWED_BY_MEMBER",
    "DeprecatedCallableAddReplaceWith"
)
public inline val Activity.text: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.text, TextView::class.java)

@Suppress(
    "NOTHING_TO_INLINE",
    "EXTENSION_SHADOWED_BY_MEMBER",
    "DeprecatedCallableAddReplaceWith"
)
/**
 * Fragment getters pass the Fragment itself as the lookup source, not its root view.
 */
public inline val Fragment.image: ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.image, ImageView::class.java)

@Suppress(
    "NOTHING_TO_INLINE",
    "EXTENSION_SHADOWED_BY_MEMBER",
    "DeprecatedCallableAddReplaceWith"
)
public inline val Fragment.text: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.text, TextView::class.java)
