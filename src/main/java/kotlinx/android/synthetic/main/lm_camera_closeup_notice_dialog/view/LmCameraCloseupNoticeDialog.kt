/*
 * Offers the same closeup notice dialog views as the Activity and Fragment file, but on any View
 * receiver, for code that holds the dialog's view instead of its host. Each inline getter calls
 * KaceViewUtils.findViewById with the receiver, the id and the expected class, then casts the
 * result. The cast throws if the result is null or of another type.
 */
package kotlinx.android.synthetic.main.lm_camera_closeup_notice_dialog.view

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.R

/**
 * btn_bottom must be a Button or a subclass of it in the layout; any other widget class fails the
 * cast.
 */
public val View.btn_bottom: Button
    inline get() = KaceViewUtils.findViewById(this,
        R.id.btn_bottom, android.widget.Button::class.java) as android.widget.Button

public val View.dialog_container: FrameLayout
    inline get() = KaceViewUtils.findViewById(this,
        R.id.dialog_container, android.widget.FrameLayout::class.java) as
        android.widget.FrameLayout

public val View.ivBack: ImageView
    inline get() = KaceViewUtils.findViewById(this,
        R.id.ivBack, android.widget.ImageView::class.java) as
        android.widget.ImageView

public val View.tvKnow: TextView
    inline get() = KaceViewUtils.findViewById(this,
        R.id.tvKnow, android.widget.TextView::class.java) as
        android.widget.TextView

public val View.tvNotice: TextView
    inline get() = KaceViewUtils.findViewById(this,
        R.id.tvNotice, android.widget.TextView::class.java) as
        android.widget.TextView

public val View.tvTitle: TextView
    inline get() = KaceViewUtils.findViewById(this,
        R.id.tvTitle, android.widget.TextView::class.java) as
        android.widget.TextView

public val View.view: ImageView
    inline get() = KaceViewUtils.findViewById(this,
        R.id.view, android.widget.ImageView::class.java) as
        android.widget.ImageView
