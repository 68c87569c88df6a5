/*
 * Resolves the two sub-event text views from any View receiver, such as a row's root, via
 * KaceViewUtils.findViewById. Each read makes a fresh call.
 */
package kotlinx.android.synthetic.main.lm_camera_item_view_multi_tag_info_sub_events.view

import com.drabevan.module.camera.R

val <T : android.view.View> T.tvDevicePosition: android.widget.TextView
    get () = com.cytavel.kace.KaceViewUtils.findViewById(this, com.drabevan.module.camera.R.id.tvDevicePosition, android.widget.TextView::class.java)

val <T : android.view.View> T.tvEventInfo: android.widget.TextView
    get () = com.cytavel.kace.KaceViewUtils.findViewById(this, com.drabevan.module.camera.R.id.tvEventInfo, android.widget.TextView::class.java)
