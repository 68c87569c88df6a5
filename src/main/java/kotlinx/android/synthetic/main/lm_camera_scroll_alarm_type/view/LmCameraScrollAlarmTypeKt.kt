/*
 * Adds seven TextView properties to any View, each looking up one child by a tv_type_* id from
 * com.anke.largemodel.R through KaceViewUtils.findViewById, which receives the receiver view, the
 * id and TextView::class.java.
 */
package kotlinx.android.synthetic.main.lm_camera_scroll_alarm_type.view

import android.view.View
import android.widget.TextView

import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.R

/**
 * There is no backing field, so every read calls KaceViewUtils.findViewById again with this view
 * as its first argument, and nothing is kept between reads.
 */
public val View.tvTypeAuto: TextView
    get() = KaceViewUtils.findViewById(this, com.anke.largemodel.R.id.tv_type_auto, TextView::class.java)

public val View.tvTypeCry: TextView
    get() = KaceViewUtils.findViewById(this, com.anke.largemodel.R.id.tv_type_cry, TextView::class.java)

public val View.tvTypeFace: TextView
    get() = KaceViewUtils.findViewById(this, com.anke.largemodel.R.id.tv_type_face, TextView::class.java)

public val View.tvTypeHuman: TextView
    get() = KaceViewUtils.findViewById(this, com.anke.largemodel.R.id.tv_type_human, TextView::class.java)

public val View.tvTypeMove: TextView
    get() = KaceViewUtils.findViewById(this, com.anke.largemodel.R.id.tv_type_move, TextView::class.java)

public val View.tvTypePet: TextView
    get() = KaceViewUtils.findViewById(this, com.anke.largemodel.R.id.tv_type_pet, TextView::class.java)

public val View.tvTypeVoice: TextView
    get() = KaceViewUtils.findViewById(this, com.anke.largemodel.R.id.tv_type_voice, TextView::class.java)
