/*
 * Exposes the child views of one layout as extension properties on any View: each getter passes
 * the receiver, an R.id constant and the expected class to KaceViewUtils.findViewById and returns
 * its result typed as that class.
 */
package kotlinx.android.synthetic.main.lm_camera_layout_volume_cell.view

import android.view.View
import android.widget.TextView

import com.cytavel.kace.KaceViewUtils
import com.drabevan.commonui.seekbar.CommonSeekBar
import com.drabevan.module.camera.R

public val View.iv_indic: View
    inline get() = KaceViewUtils.findViewById<View>(this, R.id.iv_indic,
    View::class.java)

/**
 * Typed as CommonSeekBar rather than plain View, so callers get the seek bar's own API without a
 * cast.
 */
public val View.seek_bar: CommonSeekBar
    inline get() = KaceViewUtils.findViewById<CommonSeekBar>(this, R.id.seek_bar,
    CommonSeekBar::class.java)

public val View.tv_left: TextView
    inline get() = KaceViewUtils.findViewById<TextView>(this, R.id.tv_left,
    TextView::class.java)

public val View.tv_right: TextView
    inline get() = KaceViewUtils.findViewById<TextView>(this, R.id.tv_right,
    TextView::class.java)

public val View.view_line_bottom: View
    inline get() = KaceViewUtils.findViewById<View>(this, R.id.view_line_bottom,
    View::class.java)

public val View.view_line_top: View
    inline get() = KaceViewUtils.findViewById<View>(this, R.id.view_line_top,
    View::class.java)
