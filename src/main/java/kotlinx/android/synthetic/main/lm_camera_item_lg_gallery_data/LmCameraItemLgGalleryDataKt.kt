/*
 * Lets Activities and Fragments reach the four children of the gallery data item by property name.
 * Each public Activity or Fragment getter casts its receiver to AndroidExtensionsBase and forwards
 * to one private getter per id. That getter calls findViewByIdCached with the receiver, the id and
 * the expected class. Sending both receiver kinds through the private getters keeps a single
 * lookup definition for each id.
 */
package kotlinx.android.synthetic.main.lm_camera_item_lg_gallery_data

import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R

/**
 * Private, so code outside this file cannot use it and must go through the typed Activity and
 * Fragment wrappers below.
 */
private val AndroidExtensionsBase.iv_check: android.widget.ImageView
        get() = findViewByIdCached(this, R.id.iv_check, android.widget.ImageView::class.java)

/**
 * The result is typed as the module's RoundImageView, so callers get its own members without a
 * cast.
 */
private val AndroidExtensionsBase.iv_icon: com.drabevan.module.camera.ui.RoundImageView
        get() = findViewByIdCached(this, R.id.iv_icon, com.drabevan.module.camera.ui.RoundImageView::class.java)

private val AndroidExtensionsBase.iv_typ_icon: android.widget.ImageView
        get() = findViewByIdCached(this, R.id.iv_typ_icon, android.widget.ImageView::class.java)

private val AndroidExtensionsBase.progress_bar: com.drabevan.module.camera.ui.RoundProgressBar
        get() = findViewByIdCached(this, R.id.progress_bar, com.drabevan.module.camera.ui.RoundProgressBar::class.java)

/**
 * Reading this from an Activity that does not implement AndroidExtensionsBase fails with
 * ClassCastException before any lookup runs.
 */
val android.app.Activity.iv_check: android.widget.ImageView
        get() {
            return (this as AndroidExtensionsBase).iv_check
        }

val android.app.Activity.iv_icon: com.drabevan.module.camera.ui.RoundImageView
        get() {
            return (this as AndroidExtensionsBase).iv_icon
        }

val android.app.Activity.iv_typ_icon: android.widget.ImageView
        get() {
            return (this as AndroidExtensionsBase).iv_typ_icon
        }

val android.app.Activity.progress_bar: com.drabevan.module.camera.ui.RoundProgressBar
        get() {
            return (this as AndroidExtensionsBase).progress_bar
        }

val androidx.fragment.app.Fragment.iv_check: android.widget.ImageView
        get() {
            return (this as AndroidExtensionsBase).iv_check
        }

val androidx.fragment.app.Fragment.iv_icon: com.drabevan.module.camera.ui.RoundImageView
        get() {
            return (this as AndroidExtensionsBase).iv_icon
        }

val androidx.fragment.app.Fragment.iv_typ_icon: android.widget.ImageView
        get() {
            return (this as AndroidExtensionsBase).iv_typ_icon
        }

val androidx.fragment.app.Fragment.progress_bar: com.drabevan.module.camera.ui.RoundProgressBar
        get() {
            return (this as AndroidExtensionsBase).progress_bar
        }
