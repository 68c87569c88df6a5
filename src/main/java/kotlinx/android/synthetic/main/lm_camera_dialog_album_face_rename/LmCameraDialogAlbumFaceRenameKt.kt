/*
 * Gives an Activity or a Fragment typed access to the widgets of the album face rename layout.
 * Each public property casts its receiver to AndroidExtensionsBase and reads the private getter of
 * the same name. That getter passes the receiver, an R.id and the expected view class to
 * findViewByIdCached. Because of the cast, any Activity or Fragment that does not implement
 * AndroidExtensionsBase throws ClassCastException on first access.
 */
package kotlinx.android.synthetic.main.lm_camera_dialog_album_face_rename

import android.app.Activity
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.commonui.ClearableEditText
import com.drabevan.module.camera.R

/**
 * These getters are private and inline, so their bodies are copied into the public getters below.
 * Those public getters read the property through an AndroidExtensionsBase-typed expression, so
 * this overload is chosen rather than the Activity or Fragment one, and the getter does not call
 * itself.
 */
private inline val AndroidExtensionsBase.tv_title: TextView get() = findViewByIdCached(this, R.id.tv_title, TextView::class.java)
private inline val AndroidExtensionsBase.tv_sub_content: TextView get() = findViewByIdCached(this, R.id.tv_sub_content, TextView::class.java)
private inline val AndroidExtensionsBase.rv_face_list: RecyclerView get() = findViewByIdCached(this, R.id.rv_face_list, RecyclerView::class.java)
private inline val AndroidExtensionsBase.btn_confirm: Button get() = findViewByIdCached(this, R.id.btn_confirm, Button::class.java)
private inline val AndroidExtensionsBase.btn_cancel: Button get() = findViewByIdCached(this, R.id.btn_cancel, Button::class.java)
private inline val AndroidExtensionsBase.tv_desc: TextView get() = findViewByIdCached(this, R.id.tv_desc, TextView::class.java)
private inline val AndroidExtensionsBase.edt_rename: ClearableEditText get() = findViewByIdCached(this, R.id.edt_rename, ClearableEditText::class.java)
private inline val AndroidExtensionsBase.iv_face: ImageView get() = findViewByIdCached(this, R.id.iv_face, ImageView::class.java)
/**
 * Every Activity property here has a Fragment twin with the same id and class, so both hosts
 * resolve a given widget the same way.
 */
val Activity.tv_title: TextView get() = (this as AndroidExtensionsBase).tv_title
val Activity.tv_sub_content: TextView get() = (this as AndroidExtensionsBase).tv_sub_content
val Activity.rv_face_list: RecyclerView get() = (this as AndroidExtensionsBase).rv_face_list
val Activity.btn_confirm: Button get() = (this as AndroidExtensionsBase).btn_confirm
val Activity.btn_cancel: Button get() = (this as AndroidExtensionsBase).btn_cancel
val Activity.tv_desc: TextView get() = (this as AndroidExtensionsBase).tv_desc
val Activity.edt_rename: ClearableEditText get() = (this as AndroidExtensionsBase).edt_rename
val Activity.iv_face: ImageView get() = (this as AndroidExtensionsBase).iv_face
/**
 * The Fragment set repeats the Activity set property for property. A new view id must be added
 * here, to the Activity set and to the private getters to be reachable from both hosts.
 */
val Fragment.tv_title: TextView get() = (this as AndroidExtensionsBase).tv_title
val Fragment.tv_sub_content: TextView get() = (this as AndroidExtensionsBase).tv_sub_content
val Fragment.rv_face_list: RecyclerView get() = (this as AndroidExtensionsBase).rv_face_list
val Fragment.btn_confirm: Button get() = (this as AndroidExtensionsBase).btn_confirm
val Fragment.btn_cancel: Button get() = (this as AndroidExtensionsBase).btn_cancel
val Fragment.tv_desc: TextView get() = (this as AndroidExtensionsBase).tv_desc
val Fragment.edt_rename: ClearableEditText get() = (this as AndroidExtensionsBase).edt_rename
val Fragment.iv_face: ImageView get() = (this as AndroidExtensionsBase).iv_face
