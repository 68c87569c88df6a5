/*
 * Looks up the item layout's three text widgets under any View, passing the view, the id and the
 * class to KaceViewUtils.findViewById, so no Activity or Fragment is needed.
 */
package kotlinx.android.synthetic.main.lm_device_function_matter_fragment_association_list_item.view

import android.view.View
import android.widget.TextView

import com.cytavel.kace.KaceViewUtils
import com.drabevan.sdk.device.function.R

public inline val View.tv_name: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_name, TextView::class.java)

public inline val View.tv_remove: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_remove, TextView::class.java)

public inline val View.tv_sub_name: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_sub_name, TextView::class.java)
