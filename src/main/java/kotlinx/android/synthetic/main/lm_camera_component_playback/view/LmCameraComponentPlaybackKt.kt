package kotlinx.android.synthetic.main.lm_camera_component_playback.view

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.R

/**
 * These are computed getters, so KaceViewUtils.findViewById runs on each read. The ids equal those of the
 * Activity and Fragment getters of the same names.
 */
public val View.layout_time_shift_container: FrameLayout
    get() = KaceViewUtils.findViewById(this, R.id.layout_time_shift_container, FrameLayout::class.java)

public val View.ll_item_album: LinearLayout
    get() = KaceViewUtils.findViewById(this, R.id.ll_item_album, LinearLayout::class.java)

public val View.ll_item_sdcard_tip: LinearLayout
    get() = KaceViewUtils.findViewById(this, R.id.ll_item_sdcard_tip, LinearLayout::class.java)

public val View.ll_item_sdcard_tip_close: ImageView
    get() = KaceViewUtils.findViewById(this, R.id.ll_item_sdcard_tip_close, ImageView::class.java)

public val View.tv_album_name: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_album_name, TextView::class.java)
