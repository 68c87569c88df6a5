/*
 * Exposes the sub-event row's two text views on an Activity or Fragment. Each getter casts the
 * receiver to AndroidExtensionsBase and calls findViewByIdCached through a private inline getter.
 */
package kotlinx.android.synthetic.main.lm_camera_item_view_multi_tag_info_sub_events

import com.drabevan.module.camera.R

// Shared lookups through the cached view finder of the Activity or Fragment
private inline val com.cytavel.kace.AndroidExtensionsBase.tvDevicePosition: android.widget.TextView
    get () = findViewByIdCached(this, com.drabevan.module.camera.R.id.tvDevicePosition, android.widget.TextView::class.java)

private inline val com.cytavel.kace.AndroidExtensionsBase.tvEventInfo: android.widget.TextView
    get () = findViewByIdCached(this, com.drabevan.module.camera.R.id.tvEventInfo, android.widget.TextView::class.java)

/**
 * The Activity and Fragment getters share the private lookups, so each id and class is written
 * once. A receiver that is not an AndroidExtensionsBase fails with ClassCastException.
 */
val android.app.Activity.tvDevicePosition: android.widget.TextView
    get () = (this as com.cytavel.kace.AndroidExtensionsBase).tvDevicePosition

val android.app.Activity.tvEventInfo: android.widget.TextView
    get () = (this as com.cytavel.kace.AndroidExtensionsBase).tvEventInfo

val androidx.fragment.app.Fragment.tvDevicePosition: android.widget.TextView
    get () = (this as com.cytavel.kace.AndroidExtensionsBase).tvDevicePosition

val androidx.fragment.app.Fragment.tvEventInfo: android.widget.TextView
    get () = (this as com.cytavel.kace.AndroidExtensionsBase).tvEventInfo
