/*
 * Looks up the six motion detection area views under a given View, such as an inflated layout
 * root. Each getter calls KaceViewUtils.findViewById with the view, the id and the expected class.
 */
package kotlinx.android.synthetic.main.fragment_motion_detection_area.view

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.AqaraCameraCardView
import com.drabevan.module.camera.ui.titlebar.TitleBar
import com.drabevan.module.camera.widget.SenceAreaView2
import com.drabevan.module.camera.R

/**
 * Unlike the Activity and Fragment getters, these accept any View receiver. They involve no
 * AndroidExtensionsBase cast, so they cannot throw ClassCastException at that step.
 */
public fun View.getArea_container(): RelativeLayout = KaceViewUtils.findViewById(this, R.id.area_container, RelativeLayout::class.java)
public fun View.getCard_view(): AqaraCameraCardView = KaceViewUtils.findViewById(this, R.id.card_view, AqaraCameraCardView::class.java)
public fun View.getIv_rect(): ImageView = KaceViewUtils.findViewById(this, R.id.iv_rect, ImageView::class.java)
public fun View.getSence_area_view(): SenceAreaView2 = KaceViewUtils.findViewById(this, R.id.sence_area_view, SenceAreaView2::class.java)
public fun View.getTitle_bar(): TitleBar = KaceViewUtils.findViewById(this, R.id.title_bar, TitleBar::class.java)
public fun View.getTv_tip(): TextView = KaceViewUtils.findViewById(this, R.id.tv_tip, TextView::class.java)
