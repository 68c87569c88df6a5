/*
 * Reads the event list, event time text and container from any View receiver through
 * KaceViewUtils.findViewById, passing the receiver, the id and the expected class. In this
 * package, container is expected to be a LinearLayout.
 */
package kotlinx.android.synthetic.main.lm_camera_layout_camera_event_details_pop.view

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.R

public inline val View.rv_events: RecyclerView
    get() = KaceViewUtils.findViewById(this, R.id.rv_events, RecyclerView::class.java)

public inline val View.tv_event_time: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_event_time, TextView::class.java)

public inline val View.container: LinearLayout
    get() = KaceViewUtils.findViewById(this, R.id.container, LinearLayout::class.java)
