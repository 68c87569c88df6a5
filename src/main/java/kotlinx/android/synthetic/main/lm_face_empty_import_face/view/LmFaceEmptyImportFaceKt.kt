/*
 * Exposes five widgets as extension properties on any View. Each getter passes the receiver, a
 * module R.id and the expected widget class to KaceViewUtils.findViewById.
 */
package kotlinx.android.synthetic.main.lm_face_empty_import_face.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.facemanager.R

/**
 * The getters are inline, so their bodies are copied into each caller. Changing an id or a widget
 * type here only takes effect after those callers are recompiled.
 */
public val View.empty_image: ImageView
    public inline get() = KaceViewUtils.findViewById(this, R.id.empty_image, ImageView::class.java)

public val View.empty_text: TextView
    public inline get() = KaceViewUtils.findViewById(this, R.id.empty_text, TextView::class.java)

public val View.empty_text2: TextView
    public inline get() = KaceViewUtils.findViewById(this, R.id.empty_text2, TextView::class.java)

public val View.retry_button: TextView
    public inline get() = KaceViewUtils.findViewById(this, R.id.retry_button, TextView::class.java)

public val View.tv_add_and_import: TextView
    public inline get() = KaceViewUtils.findViewById(this, R.id.tv_add_and_import, TextView::class.java)
