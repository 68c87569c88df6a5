/*
 * Exposes the same eight view ids as the Activity and Fragment file, but as extensions on View.
 * The same property names are declared in both packages, so the import a caller picks decides
 * which receiver type applies.
 */
package kotlinx.android.synthetic.main.lm_camera_dialog_album_face_rename.view

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.cytavel.kace.KaceViewUtils
import com.drabevan.commonui.ClearableEditText
import com.drabevan.module.camera.R

/**
 * These work on any View receiver, such as a dialog's root, with no AndroidExtensionsBase cast.
 * Each call passes the id and the expected class to KaceViewUtils.findViewById.
 */
val View.tv_title: TextView get() = KaceViewUtils.findViewById(this, R.id.tv_title, TextView::class.java)
val View.tv_sub_content: TextView get() = KaceViewUtils.findViewById(this, R.id.tv_sub_content, TextView::class.java)
val View.rv_face_list: RecyclerView get() = KaceViewUtils.findViewById(this, R.id.rv_face_list, RecyclerView::class.java)
val View.btn_confirm: Button get() = KaceViewUtils.findViewById(this, R.id.btn_confirm, Button::class.java)
val View.btn_cancel: Button get() = KaceViewUtils.findViewById(this, R.id.btn_cancel, Button::class.java)
val View.tv_desc: TextView get() = KaceViewUtils.findViewById(this, R.id.tv_desc, TextView::class.java)
/**
 * Typed as the project's ClearableEditText, the only lookup here whose class is not a platform or
 * AndroidX widget.
 */
val View.edt_rename: ClearableEditText get() = KaceViewUtils.findViewById(this, R.id.edt_rename, ClearableEditText::class.java)
val View.iv_face: ImageView get() = KaceViewUtils.findViewById(this, R.id.iv_face, ImageView::class.java)
