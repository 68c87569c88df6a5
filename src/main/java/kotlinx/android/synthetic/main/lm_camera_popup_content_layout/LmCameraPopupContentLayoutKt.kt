/*
 * Gives activities and fragments typed access to the views of the camera popup content layout: a
 * tip text, up and down arrow images, a close icon and the content container. Each public getter
 * casts its receiver to AndroidExtensionsBase and inlines a private getter that calls
 * findViewByIdCached with the id and expected class. A receiver that does not implement that
 * interface therefore fails with a ClassCastException. Nothing here stores state.
 */
package kotlinx.android.synthetic.main.lm_camera_popup_content_layout

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R

@get:JvmName(name = "getDown_arrow")
private inline val AndroidExtensionsBase.down_arrow: ImageView
  get() {
    return findViewByIdCached(this, R.id.down_arrow, ImageView::class.java)
  }

@get:JvmName(name = "getIv_close")
private inline val AndroidExtensionsBase.iv_close: ImageView
  get() {
    return findViewByIdCached(this, R.id.iv_close, ImageView::class.java)
  }

@get:JvmName(name = "getLl_content")
private inline val AndroidExtensionsBase.ll_content: LinearLayout
  get() {
    return findViewByIdCached(this, R.id.ll_content, LinearLayout::class.java)
  }

@get:JvmName(name = "getTip_text")
private inline val AndroidExtensionsBase.tip_text: TextView
  get() {
    return findViewByIdCached(this, R.id.tip_text, TextView::class.java)
  }

/**
 * up_arrow and down_arrow are separate ImageView ids. This file sets no visibility on them, so the
 * caller decides which arrow shows.
 */
@get:JvmName(name = "getUp_arrow")
private inline val AndroidExtensionsBase.up_arrow: ImageView
  get() {
    return findViewByIdCached(this, R.id.up_arrow, ImageView::class.java)
  }

@get:JvmName(name = "getTip_text")
val Activity.tip_text: TextView
  get() {
    return (this as AndroidExtensionsBase).tip_text
  }

@get:JvmName(name = "getUp_arrow")
val Activity.up_arrow: ImageView
  get() {
    return (this as AndroidExtensionsBase).up_arrow
  }

@get:JvmName(name = "getDown_arrow")
val Activity.down_arrow: ImageView
  get() {
    return (this as AndroidExtensionsBase).down_arrow
  }

@get:JvmName(name = "getIv_close")
val Activity.iv_close: ImageView
  get() {
    return (this as AndroidExtensionsBase).iv_close
  }

@get:JvmName(name = "getLl_content")
val Activity.ll_content: LinearLayout
  get() {
    return (this as AndroidExtensionsBase).ll_content
  }

/**
 * The Fragment getters match the Activity ones one for one. Their repeated JvmName values are
 * legal because the receiver type is part of each JVM signature.
 */
@get:JvmName(name = "getTip_text")
val Fragment.tip_text: TextView
  get() {
    return (this as AndroidExtensionsBase).tip_text
  }

@get:JvmName(name = "getUp_arrow")
val Fragment.up_arrow: ImageView
  get() {
    return (this as AndroidExtensionsBase).up_arrow
  }

@get:JvmName(name = "getDown_arrow")
val Fragment.down_arrow: ImageView
  get() {
    return (this as AndroidExtensionsBase).down_arrow
  }

@get:JvmName(name = "getIv_close")
val Fragment.iv_close: ImageView
  get() {
    return (this as AndroidExtensionsBase).iv_close
  }

@get:JvmName(name = "getLl_content")
val Fragment.ll_content: LinearLayout
  get() {
    return (this as AndroidExtensionsBase).ll_content
  }
