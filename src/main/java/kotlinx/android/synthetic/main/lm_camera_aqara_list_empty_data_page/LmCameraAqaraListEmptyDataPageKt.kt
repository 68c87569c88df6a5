/*
 * Gives Activity and Fragment receivers typed access to the empty data page's button, image and
 * tips text, all through AndroidExtensionsBase.findViewByIdCached with the receiver, the id and
 * the class. The public getters first cast the receiver to AndroidExtensionsBase. The host must
 * implement that type, or the read throws ClassCastException.
 */
package kotlinx.android.synthetic.main.lm_camera_aqara_list_empty_data_page

import android.app.Activity
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R

/**
 * These private forms are for receivers already typed as AndroidExtensionsBase, so they need no
 * cast. Outside this file only the Activity, Fragment and View versions can be reached.
 */
private val AndroidExtensionsBase.btn_click: Button
    get() = findViewByIdCached(this, R.id.btn_click, Button::class.java)

private val AndroidExtensionsBase.iv_empty_data: ImageView
    get() = findViewByIdCached(this, R.id.iv_empty_data, ImageView::class.java)

private val AndroidExtensionsBase.tv_tips: TextView
    get() = findViewByIdCached(this, R.id.tv_tips, TextView::class.java)

public val Activity.btn_click: Button
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.btn_click, Button::class.java)

public val Activity.iv_empty_data: ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_empty_data, ImageView::class.java)

public val Activity.tv_tips: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_tips, TextView::class.java)

public val Fragment.btn_click: Button
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.btn_click, Button::class.java)

public val Fragment.iv_empty_data: ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_empty_data, ImageView::class.java)

public val Fragment.tv_tips: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_tips, TextView::class.java)
