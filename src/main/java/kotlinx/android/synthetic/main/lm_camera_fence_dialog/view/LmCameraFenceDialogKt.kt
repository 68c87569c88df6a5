/*
 * Typed accessors for the six fence dialog views on any View receiver. Each read calls
 * KaceViewUtils.findViewById with that view, the R.id constant and the expected class, so no
 * AndroidExtensionsBase cast is involved.
 */
package kotlinx.android.synthetic.main.lm_camera_fence_dialog.view

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.R

public inline val View.btn_cancel: Button
    get() = KaceViewUtils.findViewById(this, R.id.btn_cancel, Button::class.java)

public inline val View.btn_confirm: Button
    get() = KaceViewUtils.findViewById(this, R.id.btn_confirm, Button::class.java)

/**
 * Typed as FrameLayout, so callers can use container methods such as addView on the result without
 * a cast.
 */
public inline val View.dialog_container: FrameLayout
    get() = KaceViewUtils.findViewById(this, R.id.dialog_container, FrameLayout::class.java)

public inline val View.imageView: ImageView
    get() = KaceViewUtils.findViewById(this, R.id.imageView, ImageView::class.java)

public inline val View.tvAreaNotice: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tvAreaNotice, TextView::class.java)

public inline val View.tvTitle: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tvTitle, TextView::class.java)
