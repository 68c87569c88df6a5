package kotlinx.android.synthetic.main.lm_camera_album_item_gallery_data.view

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.R
import com.drabevan.module.camera.ui.RoundImageView
import com.drabevan.module.camera.ui.RoundProgressBar

/**
 * These resolve the same ids from any View receiver, for code that holds the item's root View
 * instead of an Activity or Fragment. Each read repeats the KaceViewUtils.findViewById call.
 */
public val View.checkbox: CheckBox
  get() = KaceViewUtils.findViewById(this, R.id.checkbox, CheckBox::class.java)

public val View.iv_icon: RoundImageView
  get() = KaceViewUtils.findViewById(this, R.id.iv_icon, RoundImageView::class.java)

public val View.iv_typ_icon: ImageView
  get() = KaceViewUtils.findViewById(this, R.id.iv_typ_icon, ImageView::class.java)

public val View.progress_bar: RoundProgressBar
  get() = KaceViewUtils.findViewById(this, R.id.progress_bar, RoundProgressBar::class.java)

public val View.tv_title: TextView
  get() = KaceViewUtils.findViewById(this, R.id.tv_title, TextView::class.java)
