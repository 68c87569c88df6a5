/*
 * Exposes widgets of the camera module, looked up by R.id constants, as typed extension properties
 * on View. Each getter is inline and passes the receiver, the id and the expected widget class to
 * KaceViewUtils.findViewById, and the file holds no state of its own.
 */
package kotlinx.android.synthetic.main.lm_camera_fragment_setting_detecting_event.view

import android.view.View
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.cytavel.kace.KaceViewUtils
import com.drabevan.commonui.recycleview.SlideRecyclerView
import com.drabevan.module.camera.R
import com.drabevan.module.camera.ui.titlebar.TitleBar

/**
 * Each access to these inline getters calls KaceViewUtils.findViewById again with the receiver View, so keep
 * the result in a local when it is used several times in a row.
 */
internal inline val View.view2: View get() = KaceViewUtils.findViewById(this, R.id.view2, View::class.java)

/**
 * Typed as Switch, so callers get checked-state methods and listeners without a cast of their own,
 * and the class argument matches this declared type.
 */
internal inline val View.switch_human_sence: Switch get() = KaceViewUtils.findViewById(this, R.id.switch_human_sence, Switch::class.java)

internal inline val View.tvCloseAllNotice: TextView get() = KaceViewUtils.findViewById(this, R.id.tvCloseAllNotice, TextView::class.java)

internal inline val View.clLocaIdentify: ConstraintLayout get() = KaceViewUtils.findViewById(this, R.id.clLocaIdentify, ConstraintLayout::class.java)

internal inline val View.tvLocaIdentify: TextView get() = KaceViewUtils.findViewById(this, R.id.tvLocaIdentify, TextView::class.java)

internal inline val View.tvLocaIdentifyNotice: TextView get() = KaceViewUtils.findViewById(this, R.id.tvLocaIdentifyNotice, TextView::class.java)

internal inline val View.clUnLockAI: ConstraintLayout get() = KaceViewUtils.findViewById(this, R.id.clUnLockAI, ConstraintLayout::class.java)

internal inline val View.tv_ai_identify: TextView get() = KaceViewUtils.findViewById(this, R.id.tv_ai_identify, TextView::class.java)

internal inline val View.tv_ai_identify_notice: TextView get() = KaceViewUtils.findViewById(this, R.id.tv_ai_identify_notice, TextView::class.java)

internal inline val View.ivAiLimit: ImageView get() = KaceViewUtils.findViewById(this, R.id.ivAiLimit, ImageView::class.java)

/**
 * Returns the module's SlideRecyclerView type rather than a plain RecyclerView, so callers can use
 * its own members without casting.
 */
internal inline val View.recyclerView: SlideRecyclerView get() = KaceViewUtils.findViewById(this, R.id.recyclerView, SlideRecyclerView::class.java)

internal inline val View.switch_mobile_sence: Switch get() = KaceViewUtils.findViewById(this, R.id.switch_mobile_sence, Switch::class.java)

/**
 * Despite the switch-like id, the declared type is ImageView, so Switch checked-state APIs are not
 * available through this property. It is separate from switch_mobile_sence, which is a Switch.
 */
internal inline val View.switch_mobile_sence2: ImageView get() = KaceViewUtils.findViewById(this, R.id.switch_mobile_sence2, ImageView::class.java)

internal inline val View.tv_mobile_sence: TextView get() = KaceViewUtils.findViewById(this, R.id.tv_mobile_sence, TextView::class.java)

internal inline val View.tv_human_sence: TextView get() = KaceViewUtils.findViewById(this, R.id.tv_human_sence, TextView::class.java)

internal inline val View.tv_identifying_auxiliary_references: TextView get() = KaceViewUtils.findViewById(this, R.id.tv_identifying_auxiliary_references, TextView::class.java)

/**
 * TitleBar is the camera module's own ui.titlebar class, so the class passed to the lookup is that
 * custom type.
 */
internal inline val View.title_bar: TitleBar get() = KaceViewUtils.findViewById(this, R.id.title_bar, TitleBar::class.java)
