/*
 * Lets Activities and Fragments reach the root, check icon and title of the local gallery title
 * item. Each public getter casts its receiver to AndroidExtensionsBase and forwards to a private
 * getter, which calls findViewByIdCached with the receiver, the id and the expected class.
 */
package kotlinx.android.synthetic.main.lm_camera_item_lg_local_gallery_title

import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R

/**
 * Despite the fl_ prefix, this is typed as a LinearLayout.
 */
private val AndroidExtensionsBase.fl_root: android.widget.LinearLayout
        get() = findViewByIdCached(this, R.id.fl_root, android.widget.LinearLayout::class.java)

/**
 * The gallery data package declares public iv_check properties with the same name, type and
 * R.id.iv_check lookup. Which one a caller gets depends on the package it imports.
 */
private val AndroidExtensionsBase.iv_check: android.widget.ImageView
        get() = findViewByIdCached(this, R.id.iv_check, android.widget.ImageView::class.java)

private val AndroidExtensionsBase.tv_title: android.widget.TextView
        get() = findViewByIdCached(this, R.id.tv_title, android.widget.TextView::class.java)

val android.app.Activity.fl_root: android.widget.LinearLayout
        get() {
            return (this as AndroidExtensionsBase).fl_root
        }

val android.app.Activity.iv_check: android.widget.ImageView
        get() {
            return (this as AndroidExtensionsBase).iv_check
        }

val android.app.Activity.tv_title: android.widget.TextView
        get() {
            return (this as AndroidExtensionsBase).tv_title
        }

val androidx.fragment.app.Fragment.fl_root: android.widget.LinearLayout
        get() {
            return (this as AndroidExtensionsBase).fl_root
        }

val androidx.fragment.app.Fragment.iv_check: android.widget.ImageView
        get() {
            return (this as AndroidExtensionsBase).iv_check
        }

val androidx.fragment.app.Fragment.tv_title: android.widget.TextView
        get() {
            return (this as AndroidExtensionsBase).tv_title
        }
