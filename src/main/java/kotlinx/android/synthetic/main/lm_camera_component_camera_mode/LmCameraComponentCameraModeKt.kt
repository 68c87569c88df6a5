/*
 * Exposes six Button lookups, keyed by ids from the module's R, on Activity and Fragment
 * receivers, plus private copies of the same names on AndroidExtensionsBase. Every public getter
 * casts its receiver to AndroidExtensionsBase and calls findViewByIdCached with the receiver, the
 * id and Button::class.java. A caller's Activity or Fragment must therefore implement that type;
 * if it does not, the cast throws ClassCastException at the first read. No getter has a backing
 * field, so each read calls findViewByIdCached again.
 */
package kotlinx.android.synthetic.main.lm_camera_component_camera_mode

import android.app.Activity
import android.widget.Button
import androidx.fragment.app.Fragment
import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R

/**
 * Private, so visible only inside this file. The suppression silences the warning raised when a
 * member of AndroidExtensionsBase with the same name would win over this extension at call sites.
 */
@Suppress("EXTENSION_SHADOWED_BY_MEMBER")
private val AndroidExtensionsBase.btn_cruise: Button
get() = findViewByIdCached(this, R.id.btn_cruise, Button::class.java)

@Suppress("EXTENSION_SHADOWED_BY_MEMBER")
private val AndroidExtensionsBase.btn_face_detection: Button
get() = findViewByIdCached(this, R.id.btn_face_detection, Button::class.java)

@Suppress("EXTENSION_SHADOWED_BY_MEMBER")
private val AndroidExtensionsBase.btn_gesture_recognition: Button
get() = findViewByIdCached(this, R.id.btn_gesture_recognition, Button::class.java)

@Suppress("EXTENSION_SHADOWED_BY_MEMBER")
private val AndroidExtensionsBase.btn_more: Button
get() = findViewByIdCached(this, R.id.btn_more, Button::class.java)

@Suppress("EXTENSION_SHADOWED_BY_MEMBER")
private val AndroidExtensionsBase.btn_people_tracking: Button
get() = findViewByIdCached(this, R.id.btn_people_tracking, Button::class.java)

@Suppress("EXTENSION_SHADOWED_BY_MEMBER")
private val AndroidExtensionsBase.btn_pet_tracking: Button
get() = findViewByIdCached(this, R.id.btn_pet_tracking, Button::class.java)

/**
 * The receiver is passed twice: once, cast, as the object the method is called on, and once as its
 * first argument.
 */
val Activity.btn_cruise: Button
get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.btn_cruise, Button::class.java)

val Activity.btn_face_detection: Button
get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.btn_face_detection, Button::class.java)

val Activity.btn_gesture_recognition: Button
get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.btn_gesture_recognition, Button::class.java)

val Activity.btn_more: Button
get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.btn_more, Button::class.java)

val Activity.btn_people_tracking: Button
get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.btn_people_tracking, Button::class.java)

val Activity.btn_pet_tracking: Button
get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.btn_pet_tracking, Button::class.java)

/**
 * Same lookup as the Activity version. Same-named properties on Activity and Fragment can coexist
 * because Kotlin picks the extension by the receiver's static type.
 */
val Fragment.btn_cruise: Button
get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.btn_cruise, Button::class.java)

val Fragment.btn_face_detection: Button
get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.btn_face_detection, Button::class.java)

val Fragment.btn_gesture_recognition: Button
get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.btn_gesture_recognition, Button::class.java)

val Fragment.btn_more: Button
get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.btn_more, Button::class.java)

val Fragment.btn_people_tracking: Button
get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.btn_people_tracking, Button::class.java)

val Fragment.btn_pet_tracking: Button
get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.btn_pet_tracking, Button::class.java)
