package kotlinx.android.synthetic.main.lm_device_function_matter_fragment_association_list.view

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.hjq.bar.TitleBar
import com.cytavel.kace.KaceViewUtils
import com.drabevan.sdk.device.function.common.widgets.views.DeviceFunctionErrorStateView
import com.drabevan.sdk.device.function.R

/**
 * Each getter passes its receiver, an id and the expected widget class to KaceViewUtils.findViewById, so the
 * result depends on which view it is called on.
 */
public inline val View.error_state: DeviceFunctionErrorStateView
    get() = KaceViewUtils.findViewById(this, R.id.error_state, DeviceFunctionErrorStateView::class.java)

public inline val View.rv_items: RecyclerView
    get() = KaceViewUtils.findViewById(this, R.id.rv_items, RecyclerView::class.java)

public inline val View.title_bar: TitleBar
    get() = KaceViewUtils.findViewById(this, R.id.title_bar, TitleBar::class.java)

public inline val View.tv_remove_all_brand: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_remove_all_brand, TextView::class.java)

public inline val View.tv_tips: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_tips, TextView::class.java)
