/*
 * Gives any View six Button properties, each resolved by KaceViewUtils.findViewById with the
 * receiver, an id from the module's R and Button::class.java. The getters store nothing, so each
 * read performs the lookup again.
 */
package kotlinx.android.synthetic.main.lm_camera_component_camera_mode.view

import android.view.View
import android.widget.Button
import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.R

val View.btn_cruise: Button
get() = KaceViewUtils.findViewById(this, R.id.btn_cruise, Button::class.java)

val View.btn_face_detection: Button
get() = KaceViewUtils.findViewById(this, R.id.btn_face_detection, Button::class.java)

val View.btn_gesture_recognition: Button
get() = KaceViewUtils.findViewById(this, R.id.btn_gesture_recognition, Button::class.java)

val View.btn_more: Button
get() = KaceViewUtils.findViewById(this, R.id.btn_more, Button::class.java)

val View.btn_people_tracking: Button
get() = KaceViewUtils.findViewById(this, R.id.btn_people_tracking, Button::class.java)

val View.btn_pet_tracking: Button
get() = KaceViewUtils.findViewById(this, R.id.btn_pet_tracking, Button::class.java)
