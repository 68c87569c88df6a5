/*
 * Binds the base picker dialog's title, left and right text views, the center and custom
 * containers, and the custom text view to typed properties on Activity and Fragment. Every public
 * getter casts its receiver to AndroidExtensionsBase and calls findViewByIdCached with the
 * receiver, an id from the camera module's R class and the expected class, then returns whatever
 * that call yields. The six Activity getters and the six Fragment getters match id for id. A new
 * widget therefore needs an entry in both groups and in the view subpackage.
 */
package kotlinx.android.synthetic.main.lm_camera_layout_base_picker_dialog

import android.app.Activity
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R

private val AndroidExtensionsBase.fl_custom_layout: FrameLayout
    get() = findViewByIdCached(this, R.id.fl_custom_layout, FrameLayout::class.java)

private val AndroidExtensionsBase.layout_center_view: FrameLayout
    get() = findViewByIdCached(this, R.id.layout_center_view, FrameLayout::class.java)

private val AndroidExtensionsBase.tv_custom: TextView
    get() = findViewByIdCached(this, R.id.tv_custom, TextView::class.java)

private val AndroidExtensionsBase.tv_dialog_left: TextView
    get() = findViewByIdCached(this, R.id.tv_dialog_left, TextView::class.java)

private val AndroidExtensionsBase.tv_dialog_right: TextView
    get() = findViewByIdCached(this, R.id.tv_dialog_right, TextView::class.java)

private val AndroidExtensionsBase.tv_dialog_title: TextView
    get() = findViewByIdCached(this, R.id.tv_dialog_title, TextView::class.java)

/**
 * NOTHING_TO_INLINE silences the inline warning. EXTENSION_SHADOWED_BY_MEMBER covers receivers
 * that already declare a member with this name; in that case the member is used and this getter is
 * never reached.
 */
@Suppress(
    "NOTHING_TO_INLINE",
    "EXTENSION_SHADOWED_BY_MEMBER",
    "DeprecatedCallableAddReplaceWith"
)
/**
 * Because the getter is inline, the id and class are copied into each call site, so callers must
 * be recompiled after either one changes.
 */
public inline val Activity.tv_dialog_left: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_dialog_left, TextView::class.java)

@Suppress(
    "NOTHING_TO_INLINE",
    "EXTENSION_SHADOWED_BY_MEMBER",
    "DeprecatedCallableAddReplaceWith"
)
public inline val Activity.tv_dialog_right: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_dialog_right, TextView::class.java)

@Suppress(
    "NOTHING_TO_INLINE",
    "EXTENSION_SHADOWED_BY_MEMBER",
    "DeprecatedCallableAddReplaceWith"
)
public inline val Activity.tv_dialog_title: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_dialog_title, TextView::class.java)

@Suppress(
    "NOTHING_TO_INLINE",
    "EXTENSION_SHADOWED_BY_MEMBER",
    "DeprecatedCallableAddReplaceWith"
)
/**
 * Both container getters ask for FrameLayout. If a container's widget type changes in the layout,
 * the class literal and the property type must change together.
 */
public inline val Activity.layout_center_view: FrameLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.layout_center_view, FrameLayout::class.java)

@Suppress(
    "NOTHING_TO_INLINE",
    "EXTENSION_SHADOWED_BY_MEMBER",
    "DeprecatedCallableAddReplaceWith"
)
public inline val Activity.fl_custom_layout: FrameLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.fl_custom_layout, FrameLayout::class.java)

@Suppress(
    "NOTHING_TO_INLINE",
    "EXTENSION_SHADOWED_BY_MEMBER",
    "DeprecatedCallableAddReplaceWith"
)
/**
 * tv_custom is looked up by its own id with the Activity as receiver, not through
 * fl_custom_layout.
 */
public inline val Activity.tv_custom: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_custom, TextView::class.java)

@Suppress(
    "NOTHING_TO_INLINE",
    "EXTENSION_SHADOWED_BY_MEMBER",
    "DeprecatedCallableAddReplaceWith"
)
/**
 * The Fragment getters follow the same pattern with the Fragment as receiver. A Fragment that does
 * not implement AndroidExtensionsBase makes the as cast throw ClassCastException.
 */
public inline val Fragment.tv_dialog_left: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_dialog_left, TextView::class.java)

@Suppress(
    "NOTHING_TO_INLINE",
    "EXTENSION_SHADOWED_BY_MEMBER",
    "DeprecatedCallableAddReplaceWith"
)
public inline val Fragment.tv_dialog_right: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_dialog_right, TextView::class.java)

@Suppress(
    "NOTHING_TO_INLINE",
    "EXTENSION_SHADOWED_BY_MEMBER",
    "DeprecatedCallableAddReplaceWith"
)
public inline val Fragment.tv_dialog_title: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_dialog_title, TextView::class.java)

@Suppress(
    "NOTHING_TO_INLINE",
    "EXTENSION_SHADOWED_BY_MEMBER",
    "DeprecatedCallableAddReplaceWith"
)
public inline val Fragment.layout_center_view: FrameLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.layout_center_view, FrameLayout::class.java)

@Suppress(
    "NOTHING_TO_INLINE",
    "EXTENSION_SHADOWED_BY_MEMBER",
    "DeprecatedCallableAddReplaceWith"
)
public inline val Fragment.fl_custom_layout: FrameLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.fl_custom_layout, FrameLayout::class.java)

@Suppress(
    "NOTHING_TO_INLINE",
    "EXTENSION_SHADOWED_BY_MEMBER",
    "DeprecatedCallableAddReplaceWith"
)
/**
 * This is the last getter in the Fragment group; its Activity counterpart is the tv_custom getter
 * above, and both must keep the same id and class.
 */
public inline val Fragment.tv_custom: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_custom, TextView::class.java)
