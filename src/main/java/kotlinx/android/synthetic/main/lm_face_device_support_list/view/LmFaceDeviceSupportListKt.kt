/*
 * Gives any View typed access to the children of a supported-device list entry. Each read calls
 * KaceViewUtils.findViewById with the receiver, an id and the expected class, and repeats that
 * call on every access.
 */
package kotlinx.android.synthetic.main.lm_face_device_support_list.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.facemanager.R

/**
 * Typed as ConstraintLayout, so callers can use its layout-specific members without casting.
 */
public val View.clContent: ConstraintLayout
	get() = KaceViewUtils.findViewById(this, R.id.clContent, ConstraintLayout::class.java)

public val View.ivDevice: ImageView
	get() = KaceViewUtils.findViewById(this, R.id.ivDevice, ImageView::class.java)

public val View.tvHead: TextView
	get() = KaceViewUtils.findViewById(this, R.id.tvHead, TextView::class.java)

public val View.tvName: TextView
	get() = KaceViewUtils.findViewById(this, R.id.tvName, TextView::class.java)
