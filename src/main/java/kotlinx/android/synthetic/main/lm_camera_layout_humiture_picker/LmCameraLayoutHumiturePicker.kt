/*
 * Exposes the three WheelView widgets of the humiture_picker layout to Activity and Fragment code
 * as typed extension properties. Each public getter casts its receiver to AndroidExtensionsBase
 * and calls findViewByIdCached with that object, the wheel's id and WheelView::class.java. The
 * private AndroidExtensionsBase variants make the same call from the base. No value is stored in
 * the property, so every read repeats the lookup.
 */
package kotlinx.android.synthetic.main.lm_camera_layout_humiture_picker

import android.app.Activity
import androidx.fragment.app.Fragment
import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R
import com.drabevan.module.camera.ui.dialog.wheel.WheelView

private val AndroidExtensionsBase.wheel_view_condition: WheelView
    get() = findViewByIdCached(this, R.id.wheel_view_condition, WheelView::class.java)

val Activity.wheel_view_condition: WheelView
    get() {
        // A host that does not implement AndroidExtensionsBase throws ClassCastException here on
        // first access, not at compile time.
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.wheel_view_condition, WheelView::class.java)
    }

val Fragment.wheel_view_condition: WheelView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.wheel_view_condition, WheelView::class.java)
    }

private val AndroidExtensionsBase.wheel_view_name: WheelView
    get() = findViewByIdCached(this, R.id.wheel_view_name, WheelView::class.java)

val Activity.wheel_view_name: WheelView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.wheel_view_name, WheelView::class.java)
    }

val Fragment.wheel_view_name: WheelView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.wheel_view_name, WheelView::class.java)
    }

private val AndroidExtensionsBase.wheel_view_value: WheelView
    get() = findViewByIdCached(this, R.id.wheel_view_value, WheelView::class.java)

val Activity.wheel_view_value: WheelView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.wheel_view_value, WheelView::class.java)
    }

val Fragment.wheel_view_value: WheelView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.wheel_view_value, WheelView::class.java)
    }
