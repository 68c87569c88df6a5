package kotlinx.android.synthetic.main.lm_camera_force_upgrade.view

import android.view.View

/**
 * The ids match the Activity and Fragment getters for this layout, so keep them in step. The
 * receiver is a View, so no cast is involved.
 */
public val View.barrier: androidx.constraintlayout.widget.Barrier
    get() = com.cytavel.kace.KaceViewUtils.findViewById(this, 2131427502, androidx.constraintlayout.widget.Barrier::class.java)

public val View.cancel: android.widget.Button
    get() = com.cytavel.kace.KaceViewUtils.findViewById(this, 2131427616, android.widget.Button::class.java)

public val View.confirm: android.widget.Button
    get() = com.cytavel.kace.KaceViewUtils.findViewById(this, 2131427797, android.widget.Button::class.java)

public val View.tv_subtitle: android.widget.TextView
    get() = com.cytavel.kace.KaceViewUtils.findViewById(this, 2131430243, android.widget.TextView::class.java)

public val View.tv_title: android.widget.TextView
    get() = com.cytavel.kace.KaceViewUtils.findViewById(this, 2131430271, android.widget.TextView::class.java)
