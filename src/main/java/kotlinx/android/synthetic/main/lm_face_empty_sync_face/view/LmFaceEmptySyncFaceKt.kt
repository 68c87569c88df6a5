/*
 * Provides the same three widget lookups as View extensions. Each id is resolved from the
 * receiving view through KaceViewUtils.findViewById.
 */
package kotlinx.android.synthetic.main.lm_face_empty_sync_face.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.facemanager.R

/**
 * These property names also exist as View extensions in the import-face view package. Importing
 * both packages into one file makes the references ambiguous.
 */
public val View.empty_image: ImageView
    public inline get() = KaceViewUtils.findViewById(this, R.id.empty_image, ImageView::class.java)

public val View.empty_text: TextView
    public inline get() = KaceViewUtils.findViewById(this, R.id.empty_text, TextView::class.java)

public val View.retry_button: TextView
    public inline get() = KaceViewUtils.findViewById(this, R.id.retry_button, TextView::class.java)
