/*
 * Finds the four pairing-layout widgets beneath any View by passing it, the id and the expected
 * class to KaceViewUtils.findViewById, so these properties also work on an inflated root.
 */
package kotlinx.android.synthetic.main.lm_device_function_matter_fragment_device_pairing_main.view

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.hjq.bar.TitleBar
import com.cytavel.kace.KaceViewUtils
import com.drabevan.sdk.device.function.R

public inline val View.lay_connected: LinearLayout
    get() = KaceViewUtils.findViewById(this, R.id.lay_connected, LinearLayout::class.java)

public inline val View.lay_matter_pair_code: LinearLayout
    get() = KaceViewUtils.findViewById(this, R.id.lay_matter_pair_code, LinearLayout::class.java)

/**
 * The association list view package has the same name and id, so star-importing both packages
 * makes this property ambiguous in Kotlin.
 */
public inline val View.title_bar: TitleBar
    get() = KaceViewUtils.findViewById(this, R.id.title_bar, TitleBar::class.java)

public inline val View.tv_connected_count: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_connected_count, TextView::class.java)
