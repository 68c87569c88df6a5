/*
 * Gives Activity and Fragment receivers typed access to six views by ids from the facemanager
 * module's R class: three ImageViews, two TextViews and one RelativeLayout. Private inline
 * properties on AndroidExtensionsBase perform each lookup through its findViewByIdCached. The
 * public Activity and Fragment properties only cast the receiver and read the private property of
 * the same name, so all lookup logic sits in the private set.
 */
package kotlinx.android.synthetic.main.lm_face_add_face_fragment

import android.app.Activity
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.facemanager.R

/**
 * The receiver is passed both as the lookup target and as its first argument; the id and class
 * decide which view is returned and its static type.
 */
private inline val AndroidExtensionsBase.`face_header`: ImageView
  get() {
    return (this.findViewByIdCached(this, R.id.face_header, ImageView::class.java));
  }

/**
 * Passing RelativeLayout::class.java types the result as RelativeLayout, so the layout must
 * declare this id with a compatible view class.
 */
private inline val AndroidExtensionsBase.`face_upload_container`: RelativeLayout
  get() {
    return (this.findViewByIdCached(this, R.id.face_upload_container, RelativeLayout::class.java));
  }

private inline val AndroidExtensionsBase.`name_right_arrow`: ImageView
  get() {
    return (this.findViewByIdCached(this, R.id.name_right_arrow, ImageView::class.java));
  }

private inline val AndroidExtensionsBase.`nick_name`: TextView
  get() {
    return (this.findViewByIdCached(this, R.id.nick_name, TextView::class.java));
  }

private inline val AndroidExtensionsBase.`remove_face`: TextView
  get() {
    return (this.findViewByIdCached(this, R.id.remove_face, TextView::class.java));
  }

private inline val AndroidExtensionsBase.`take_photo_icon`: ImageView
  get() {
    return (this.findViewByIdCached(this, R.id.take_photo_icon, ImageView::class.java));
  }

/**
 * The cast throws ClassCastException when the Activity does not implement AndroidExtensionsBase;
 * only such activities can use these properties.
 */
public val Activity.face_header: ImageView
  get() {
    return (this as AndroidExtensionsBase).`face_header`
  }

public val Activity.face_upload_container: RelativeLayout
  get() {
    return (this as AndroidExtensionsBase).`face_upload_container`
  }

public val Activity.name_right_arrow: ImageView
  get() {
    return (this as AndroidExtensionsBase).`name_right_arrow`
  }

public val Activity.nick_name: TextView
  get() {
    return (this as AndroidExtensionsBase).`nick_name`
  }

public val Activity.remove_face: TextView
  get() {
    return (this as AndroidExtensionsBase).`remove_face`
  }

public val Activity.take_photo_icon: ImageView
  get() {
    return (this as AndroidExtensionsBase).`take_photo_icon`
  }

/**
 * Fragments are held to the same rule: a Fragment not implementing AndroidExtensionsBase fails at
 * the cast on first read.
 */
public val Fragment.face_header: ImageView
  get() {
    return (this as AndroidExtensionsBase).`face_header`
  }

public val Fragment.face_upload_container: RelativeLayout
  get() {
    return (this as AndroidExtensionsBase).`face_upload_container`
  }

public val Fragment.name_right_arrow: ImageView
  get() {
    return (this as AndroidExtensionsBase).`name_right_arrow`
  }

public val Fragment.nick_name: TextView
  get() {
    return (this as AndroidExtensionsBase).`nick_name`
  }

public val Fragment.remove_face: TextView
  get() {
    return (this as AndroidExtensionsBase).`remove_face`
  }

public val Fragment.take_photo_icon: ImageView
  get() {
    return (this as AndroidExtensionsBase).`take_photo_icon`
  }
