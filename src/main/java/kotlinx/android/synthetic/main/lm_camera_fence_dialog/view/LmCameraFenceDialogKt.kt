package kotlinx.android.synthetic.main.lm_camera_fence_dialog.view

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.cytavel.kace.KaceViewUtils

/**
 * A View receiver needs no cast, so any View works. The ids match the Activity and Fragment
 * accessors of the same names.
 */
public inline val View.btn_cancel: Button
    get() = KaceViewUtils.findViewById(this, 2131427566, Button::class.java)

public inline val View.btn_confirm: Button
    get() = KaceViewUtils.findViewById(this, 2131427569, Button::class.java)

public inline val View.dialog_container: FrameLayout
    get() = KaceViewUtils.findViewById(this, 2131427881, FrameLayout::class.java)

public inline val View.imageView: ImageView
    get() = KaceViewUtils.findViewById(this, 2131428196, ImageView::class.java)

public inline val View.tvAreaNotice: TextView
    get() = KaceViewUtils.findViewById(this, 2131429696, TextView::class.java)

public inline val View.tvTitle: TextView
    get() = KaceViewUtils.findViewById(this, 2131429776, TextView::class.java)
