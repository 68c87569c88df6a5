/*
 * Gives Activity and Fragment receivers typed access to the iv_face and tv_face views of the car
 * item layout. Each public getter casts its receiver to AndroidExtensionsBase and reads a private
 * property that calls findViewByIdCached.
 */
package kotlinx.android.synthetic.main.lm_camera_fragment_aqara_gallery_player_car_item

import com.drabevan.module.camera.R

/**
 * Private, so only the public getters below reach it. The receiver passes itself as the first
 * argument together with the id and class.
 */
private val com.cytavel.kace.AndroidExtensionsBase.iv_face: android.widget.ImageView
  get() =this.findViewByIdCached(this, com.drabevan.module.camera.R.id.iv_face, 
      android.widget.ImageView::class.java)

private val com.cytavel.kace.AndroidExtensionsBase.tv_face: android.widget.TextView
  get() =this.findViewByIdCached(this, com.drabevan.module.camera.R.id.tv_face, android.widget.TextView::class.java)

/**
 * The cast needs the Activity to implement AndroidExtensionsBase; otherwise every read throws
 * ClassCastException. The same rule holds for the Fragment getters.
 */
public val android.app.Activity.iv_face: android.widget.ImageView
  get() = (this as com.cytavel.kace.AndroidExtensionsBase).iv_face

public val android.app.Activity.tv_face: android.widget.TextView
  get() = (this as com.cytavel.kace.AndroidExtensionsBase).tv_face

public val androidx.fragment.app.Fragment.iv_face: android.widget.ImageView
  get() = (this as com.cytavel.kace.AndroidExtensionsBase).iv_face

public val androidx.fragment.app.Fragment.tv_face: android.widget.TextView
  get() = (this as com.cytavel.kace.AndroidExtensionsBase).tv_face
