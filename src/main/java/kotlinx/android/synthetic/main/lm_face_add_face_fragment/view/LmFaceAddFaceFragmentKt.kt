/*
 * Exposes the same six ids as the Activity and Fragment variants as extension properties on any
 * View, each calling KaceViewUtils.findViewById with the receiver, the id and the expected class,
 * with no AndroidExtensionsBase cast involved.
 */
package kotlinx.android.synthetic.main.lm_face_add_face_fragment.view

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.facemanager.R

/**
 * With no backing field, this getter and the five below repeat the lookup on every read, so store
 * the result when it is needed more than once.
 */
public val View.face_header: ImageView
  get() {
    return KaceViewUtils.findViewById(this, R.id.face_header, ImageView::class.java);
  }

public val View.face_upload_container: RelativeLayout
  get() {
    return KaceViewUtils.findViewById(this, R.id.face_upload_container, RelativeLayout::class.java);
  }

public val View.name_right_arrow: ImageView
  get() {
    return KaceViewUtils.findViewById(this, R.id.name_right_arrow, ImageView::class.java);
  }

public val View.nick_name: TextView
  get() {
    return KaceViewUtils.findViewById(this, R.id.nick_name, TextView::class.java);
  }

public val View.remove_face: TextView
  get() {
    return KaceViewUtils.findViewById(this, R.id.remove_face, TextView::class.java);
  }

public val View.take_photo_icon: ImageView
  get() {
    return KaceViewUtils.findViewById(this, R.id.take_photo_icon, ImageView::class.java);
  }
