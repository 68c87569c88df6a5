/*
 * Exposes the cancel and start text views of a download action popup to Activities and AndroidX
 * Fragments. Public getters cast the receiver to AndroidExtensionsBase and request the view from
 * findViewByIdCached by id and class. The private pair on AndroidExtensionsBase does the same
 * without a cast.
 */
package kotlinx.android.synthetic.main.lm_camera_download_action_popup

import android.app.Activity
import android.widget.TextView
import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R

private val AndroidExtensionsBase.tv_cancel: TextView
    get() = findViewByIdCached(this, R.id.tv_cancel, TextView::class.java)

private val AndroidExtensionsBase.tv_start: TextView
    get() = findViewByIdCached(this, R.id.tv_start, TextView::class.java)

public val Activity.tv_cancel: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_cancel, TextView::class.java)

public val Activity.tv_start: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_start, TextView::class.java)

/**
 * A Fragment receiver must implement AndroidExtensionsBase; otherwise reading tv_cancel or
 * tv_start throws ClassCastException.
 */
public val androidx.fragment.app.Fragment.tv_cancel: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_cancel, TextView::class.java)

public val androidx.fragment.app.Fragment.tv_start: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_start, TextView::class.java)
