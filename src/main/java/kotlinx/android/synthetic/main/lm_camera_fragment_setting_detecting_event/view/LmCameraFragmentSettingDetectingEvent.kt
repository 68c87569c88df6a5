package kotlinx.android.synthetic.main.lm_camera_fragment_setting_detecting_event.view

import android.view.View
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.cytavel.kace.KaceViewUtils
import com.drabevan.commonui.recycleview.SlideRecyclerView
import com.drabevan.module.camera.ui.titlebar.TitleBar

/**
 * Each access to these inline getters calls KaceViewUtils.findViewById again with the receiver View, so keep
 * the result in a local when it is used several times in a row.
 */
internal inline val View.view2: View get() = KaceViewUtils.findViewById(this, 2131430388, View::class.java)

internal inline val View.switch_human_sence: Switch get() = KaceViewUtils.findViewById(this, 2131429541, Switch::class.java)

internal inline val View.tvCloseAllNotice: TextView get() = KaceViewUtils.findViewById(this, 2131429699, TextView::class.java)

internal inline val View.clLocaIdentify: ConstraintLayout get() = KaceViewUtils.findViewById(this, 2131427727, ConstraintLayout::class.java)

internal inline val View.tvLocaIdentify: TextView get() = KaceViewUtils.findViewById(this, 2131429738, TextView::class.java)

internal inline val View.tvLocaIdentifyNotice: TextView get() = KaceViewUtils.findViewById(this, 2131429739, TextView::class.java)

internal inline val View.clUnLockAI: ConstraintLayout get() = KaceViewUtils.findViewById(this, 2131427734, ConstraintLayout::class.java)

internal inline val View.tv_ai_identify: TextView get() = KaceViewUtils.findViewById(this, 2131429817, TextView::class.java)

internal inline val View.tv_ai_identify_notice: TextView get() = KaceViewUtils.findViewById(this, 2131429818, TextView::class.java)

internal inline val View.ivAiLimit: ImageView get() = KaceViewUtils.findViewById(this, 2131428242, ImageView::class.java)

internal inline val View.recyclerView: SlideRecyclerView get() = KaceViewUtils.findViewById(this, 2131429205, SlideRecyclerView::class.java)

internal inline val View.switch_mobile_sence: Switch get() = KaceViewUtils.findViewById(this, 2131429542, Switch::class.java)

/**
 * Despite the name pairing it with switch_mobile_sence, this is an ImageView, not a Switch, so it
 * has no checked state to read or toggle.
 */
internal inline val View.switch_mobile_sence2: ImageView get() = KaceViewUtils.findViewById(this, 2131429543, ImageView::class.java)

internal inline val View.tv_mobile_sence: TextView get() = KaceViewUtils.findViewById(this, 2131430037, TextView::class.java)

internal inline val View.tv_human_sence: TextView get() = KaceViewUtils.findViewById(this, 2131429980, TextView::class.java)

internal inline val View.tv_identifying_auxiliary_references: TextView get() = KaceViewUtils.findViewById(this, 2131429983, TextView::class.java)

internal inline val View.title_bar: TitleBar get() = KaceViewUtils.findViewById(this, 2131429646, TitleBar::class.java)
