/*
 * Exposes the event list, event time text and container of the event details pop layout on
 * Fragment and Activity hosts. Each public getter casts its receiver to AndroidExtensionsBase,
 * throwing ClassCastException if the host does not implement it. It then reads a private inline
 * property that calls findViewByIdCached with the receiver, the id and the class.
 */
package kotlinx.android.synthetic.main.lm_camera_layout_camera_event_details_pop

import android.app.Activity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R

public val Fragment.rv_events: RecyclerView
    get() = (this as AndroidExtensionsBase).rv_events

public val Activity.rv_events: RecyclerView
    get() = (this as AndroidExtensionsBase).rv_events

private inline val AndroidExtensionsBase.rv_events: RecyclerView
    get() = findViewByIdCached(this, R.id.rv_events, RecyclerView::class.java)

public val Fragment.tv_event_time: TextView
    get() = (this as AndroidExtensionsBase).tv_event_time

public val Activity.tv_event_time: TextView
    get() = (this as AndroidExtensionsBase).tv_event_time

private inline val AndroidExtensionsBase.tv_event_time: TextView
    get() = findViewByIdCached(this, R.id.tv_event_time, TextView::class.java)

public val Fragment.container: LinearLayout
    get() = (this as AndroidExtensionsBase).container

public val Activity.container: LinearLayout
    get() = (this as AndroidExtensionsBase).container

/**
 * Here container is typed LinearLayout, while the card event pop package declares a container on
 * the same receivers typed ConstraintLayout. The imported package decides which class is expected.
 */
private inline val AndroidExtensionsBase.container: LinearLayout
    get() = findViewByIdCached(this, R.id.container, LinearLayout::class.java)
