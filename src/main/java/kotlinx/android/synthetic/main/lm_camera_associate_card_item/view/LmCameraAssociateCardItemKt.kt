/*
 * Offers the card item's six child views on any View receiver. Each getter calls
 * KaceViewUtils.findViewById with the id and the expected class on every read, with no
 * AndroidExtensionsBase cast.
 */
package kotlinx.android.synthetic.main.lm_camera_associate_card_item.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.cytavel.kace.KaceViewUtils
import com.evririo.aqara.common.ui.loading.SpinView
import com.drabevan.module.camera.R

public val View.container: ConstraintLayout
    get() = KaceViewUtils.findViewById(this, R.id.container, ConstraintLayout::class.java)

public val View.iv_main: ImageView
    get() = KaceViewUtils.findViewById(this, R.id.iv_main, ImageView::class.java)

public val View.iv_select: ImageView
    get() = KaceViewUtils.findViewById(this, R.id.iv_select, ImageView::class.java)

public val View.sv_loading_right: SpinView
    get() = KaceViewUtils.findViewById(this, R.id.sv_loading_right, SpinView::class.java)

public val View.tv_subtitle: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_subtitle, TextView::class.java)

/**
 * This tv_title is typed as TextView, unlike the EditText tv_title of the alert dialog package.
 */
public val View.tv_title: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_title, TextView::class.java)
