/*
 * Mirrors the same five widget properties for a plain View receiver. Each getter hands the view,
 * id and widget class to KaceViewUtils.findViewById and keeps no reference between reads.
 */
package kotlinx.android.synthetic.main.lm_camera_force_upgrade.view

import android.view.View
import com.drabevan.module.camera.R

/**
 * These names match the Activity and Fragment properties in the parent package, and the import at
 * the call site decides which one is used.
 */
public val View.barrier: androidx.constraintlayout.widget.Barrier
    get() = com.cytavel.kace.KaceViewUtils.findViewById(this, R.id.barrier, androidx.constraintlayout.widget.Barrier::class.java)

public val View.cancel: android.widget.Button
    get() = com.cytavel.kace.KaceViewUtils.findViewById(this, R.id.cancel, android.widget.Button::class.java)

public val View.confirm: android.widget.Button
    get() = com.cytavel.kace.KaceViewUtils.findViewById(this, R.id.confirm, android.widget.Button::class.java)

public val View.tv_subtitle: android.widget.TextView
    get() = com.cytavel.kace.KaceViewUtils.findViewById(this, R.id.tv_subtitle, android.widget.TextView::class.java)

public val View.tv_title: android.widget.TextView
    get() = com.cytavel.kace.KaceViewUtils.findViewById(this, R.id.tv_title, android.widget.TextView::class.java)
