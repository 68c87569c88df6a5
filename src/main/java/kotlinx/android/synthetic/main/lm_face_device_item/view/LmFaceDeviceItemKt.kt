/*
 * Gives any View typed access to the children of a device list item. Each read calls
 * KaceViewUtils.findViewById with the receiver, the id and the expected class, so the receiver
 * does not need to be an AndroidExtensionsBase.
 */
package kotlinx.android.synthetic.main.lm_face_device_item.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.facemanager.R

public val View.check_state: ImageView
	get() = KaceViewUtils.findViewById(this, R.id.check_state, ImageView::class.java)

public val View.item_name: TextView
	get() = KaceViewUtils.findViewById(this, R.id.item_name, TextView::class.java)

public val View.off_line: TextView
	get() = KaceViewUtils.findViewById(this, R.id.off_line, TextView::class.java)
