package kotlinx.android.synthetic.main.lm_camera_closeup_notice_dialog.view

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.cytavel.kace.KaceViewUtils

/**
 * These take any View as receiver and need no AndroidExtensionsBase cast. They use the same ids as
 * the Activity and Fragment getters of the same names.
 */
public val View.btn_bottom: Button
    inline get() = KaceViewUtils.findViewById(this,
        2131427563, android.widget.Button::class.java) as android.widget.Button

public val View.dialog_container: FrameLayout
    inline get() = KaceViewUtils.findViewById(this,
        2131427881, android.widget.FrameLayout::class.java) as
        android.widget.FrameLayout

public val View.ivBack: ImageView
    inline get() = KaceViewUtils.findViewById(this,
        2131428243, android.widget.ImageView::class.java) as
        android.widget.ImageView

public val View.tvKnow: TextView
    inline get() = KaceViewUtils.findViewById(this,
        2131429734, android.widget.TextView::class.java) as
        android.widget.TextView

public val View.tvNotice: TextView
    inline get() = KaceViewUtils.findViewById(this,
        2131429744, android.widget.TextView::class.java) as
        android.widget.TextView

public val View.tvTitle: TextView
    inline get() = KaceViewUtils.findViewById(this,
        2131429776, android.widget.TextView::class.java) as
        android.widget.TextView

public val View.view: ImageView
    inline get() = KaceViewUtils.findViewById(this,
        2131430387, android.widget.ImageView::class.java) as
        android.widget.ImageView
