/*
 * Gives any View typed accessors for the child views of one gallery item layout. Each accessor
 * passes the receiver, a layout id and the expected class to KaceViewUtils.findViewById. Because
 * the properties are inline, every read expands at the call site into a new lookup, and this file
 * stores nothing between reads. Code that uses the same view many times in one method can keep it
 * in a local.
 */
package kotlinx.android.synthetic.main.lm_camera_album_item_gallery_data3.view

import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.R
import com.drabevan.module.camera.ui.RoundImageView
import com.drabevan.module.camera.ui.RoundProgressBar

public inline val View.checkbox: CheckBox
    @JvmName(name = "getCheckbox")
    get() = KaceViewUtils.findViewById(this, R.id.checkbox, CheckBox::class.java)

public inline val View.content: ConstraintLayout
    @JvmName(name = "getContent")
    get() = KaceViewUtils.findViewById(this, R.id.content, ConstraintLayout::class.java)

public inline val View.fl_state: FrameLayout
    @JvmName(name = "getFl_state")
    get() = KaceViewUtils.findViewById(this, R.id.fl_state, FrameLayout::class.java)

/**
 * Declared as the module's RoundImageView rather than a plain ImageView, so callers can use its
 * members without a cast. The class argument has to match the declared type.
 */
public inline val View.iv_icon: RoundImageView
    @JvmName(name = "getIv_icon")
    get() = KaceViewUtils.findViewById(this, R.id.iv_icon, RoundImageView::class.java)

public inline val View.iv_play_state: ImageView
    @JvmName(name = "getIv_play_state")
    get() = KaceViewUtils.findViewById(this, R.id.iv_play_state, ImageView::class.java)

public inline val View.iv_type_icon_portrait: ImageView
    @JvmName(name = "getIv_type_icon_portrait")
    get() = KaceViewUtils.findViewById(this, R.id.iv_type_icon_portrait, ImageView::class.java)

/**
 * Typed as RoundProgressBar. If the layout changes this view's class, both the declared type and
 * the class argument here must change with it.
 */
public inline val View.progress_bar: RoundProgressBar
    @JvmName(name = "getProgress_bar")
    get() = KaceViewUtils.findViewById(this, R.id.progress_bar, RoundProgressBar::class.java)

public inline val View.tv_content: TextView
    @JvmName(name = "getTv_content")
    get() = KaceViewUtils.findViewById(this, R.id.tv_content, TextView::class.java)

public inline val View.tv_open_info: TextView
    @JvmName(name = "getTv_open_info")
    get() = KaceViewUtils.findViewById(this, R.id.tv_open_info, TextView::class.java)

public inline val View.tv_sub_content: TextView
    @JvmName(name = "getTv_sub_content")
    get() = KaceViewUtils.findViewById(this, R.id.tv_sub_content, TextView::class.java)

/**
 * Follows the same pattern as the properties above it: one id and one expected class, with the
 * result returned straight from the lookup.
 */
public inline val View.tv_time_tips: TextView
    @JvmName(name = "getTv_time_tips")
    get() = KaceViewUtils.findViewById(this, R.id.tv_time_tips, TextView::class.java)
