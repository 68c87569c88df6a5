package kotlinx.android.synthetic.main.lm_face_device_support_list.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.cytavel.kace.KaceViewUtils

/**
 * Any View can be the receiver. The ids must match the Activity and Fragment getters of this
 * layout.
 */
public val View.clContent: ConstraintLayout
	get() = KaceViewUtils.findViewById(this, 2131427723, ConstraintLayout::class.java)

public val View.ivDevice: ImageView
	get() = KaceViewUtils.findViewById(this, 2131428250, ImageView::class.java)

public val View.tvHead: TextView
	get() = KaceViewUtils.findViewById(this, 2131429727, TextView::class.java)

public val View.tvName: TextView
	get() = KaceViewUtils.findViewById(this, 2131429740, TextView::class.java)
