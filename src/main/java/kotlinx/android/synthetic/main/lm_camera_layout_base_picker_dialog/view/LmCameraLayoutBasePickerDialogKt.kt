/*
 * Repeats the picker dialog's six widget properties for any View receiver. Each read calls
 * KaceViewUtils.findViewById with the receiver, the id and the class. No cast is needed, unlike
 * the Activity and Fragment versions, because the helper takes a plain View.
 */
package kotlinx.android.synthetic.main.lm_camera_layout_base_picker_dialog.view

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.R

public inline val View.tv_dialog_left: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_dialog_left, TextView::class.java)

public inline val View.tv_dialog_right: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_dialog_right, TextView::class.java)

public inline val View.tv_dialog_title: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_dialog_title, TextView::class.java)

public inline val View.layout_center_view: FrameLayout
    get() = KaceViewUtils.findViewById(this, R.id.layout_center_view, FrameLayout::class.java)

/**
 * fl_custom_layout and layout_center_view are separate ids, although both resolve as FrameLayout.
 */
public inline val View.fl_custom_layout: FrameLayout
    get() = KaceViewUtils.findViewById(this, R.id.fl_custom_layout, FrameLayout::class.java)

public inline val View.tv_custom: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_custom, TextView::class.java)
