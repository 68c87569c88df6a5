/*
 * Provides the same seven guide views as View extensions, for code that holds the inflated root
 * view rather than an Activity or Fragment. Each getter calls KaceViewUtils.findViewById with the
 * receiver, id and class, so no cast to AndroidExtensionsBase is needed.
 */
package kotlinx.android.synthetic.main.lm_camera_dialog_select_area_guide.view

import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.R

/**
 * Because the getter is inline, its body is copied into each caller, so changing the id or type
 * here needs callers to be recompiled.
 */
public inline val android.view.View.confirm: android.widget.TextView get() = KaceViewUtils.findViewById(this, R.id.confirm, android.widget.TextView::class.java)

public inline val android.view.View.img: android.widget.ImageView get() = KaceViewUtils.findViewById(this, R.id.img, android.widget.ImageView::class.java)

public inline val android.view.View.tip_0: android.widget.TextView get() = KaceViewUtils.findViewById(this, R.id.tip_0, android.widget.TextView::class.java)

public inline val android.view.View.tip_1: android.widget.TextView get() = KaceViewUtils.findViewById(this, R.id.tip_1, android.widget.TextView::class.java)

public inline val android.view.View.tip_2: android.widget.TextView get() = KaceViewUtils.findViewById(this, R.id.tip_2, android.widget.TextView::class.java)

public inline val android.view.View.tip_3: android.widget.TextView get() = KaceViewUtils.findViewById(this, R.id.tip_3, android.widget.TextView::class.java)

public inline val android.view.View.tv_title: android.widget.TextView get() = KaceViewUtils.findViewById(this, R.id.tv_title, android.widget.TextView::class.java)
