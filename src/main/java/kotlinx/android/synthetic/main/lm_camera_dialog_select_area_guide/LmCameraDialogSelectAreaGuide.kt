/*
 * Gives Activities and AndroidX Fragments typed properties for the seven views of a select-area
 * guide layout: a confirm text, an image, four tip texts and a title. Each public getter casts its
 * receiver to AndroidExtensionsBase and asks findViewByIdCached for the view with the matching
 * R.id and class, passing that same receiver as the first argument. The receiver must therefore
 * implement AndroidExtensionsBase. Private versions declared directly on AndroidExtensionsBase
 * make the same call without a cast, and the view package offers the same names on View.
 */
package kotlinx.android.synthetic.main.lm_camera_dialog_select_area_guide

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R

private val AndroidExtensionsBase.confirm: TextView
    get() = findViewByIdCached(this, R.id.confirm, TextView::class.java)

private val AndroidExtensionsBase.img: ImageView
    get() = findViewByIdCached(this, R.id.img, ImageView::class.java)

private val AndroidExtensionsBase.tip_0: TextView
    get() = findViewByIdCached(this, R.id.tip_0, TextView::class.java)

private val AndroidExtensionsBase.tip_1: TextView
    get() = findViewByIdCached(this, R.id.tip_1, TextView::class.java)

private val AndroidExtensionsBase.tip_2: TextView
    get() = findViewByIdCached(this, R.id.tip_2, TextView::class.java)

private val AndroidExtensionsBase.tip_3: TextView
    get() = findViewByIdCached(this, R.id.tip_3, TextView::class.java)

private val AndroidExtensionsBase.tv_title: TextView
    get() = findViewByIdCached(this, R.id.tv_title, TextView::class.java)

/**
 * The cast is not checked at compile time, so reading this from an Activity that does not
 * implement AndroidExtensionsBase throws ClassCastException at the cast.
 */
public val Activity.confirm: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.confirm, TextView::class.java)

public val Activity.img: ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.img, ImageView::class.java)

/**
 * tip_0 to tip_3 follow one pattern and differ only in R.id. Adding another tip means one more
 * property for each receiver type here and one more in the View package.
 */
public val Activity.tip_0: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tip_0, TextView::class.java)

public val Activity.tip_1: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tip_1, TextView::class.java)

public val Activity.tip_2: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tip_2, TextView::class.java)

public val Activity.tip_3: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tip_3, TextView::class.java)

public val Activity.tv_title: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_title, TextView::class.java)

/**
 * Fragment getters mirror the Activity ones. A Fragment that is not an AndroidExtensionsBase
 * throws ClassCastException here, and the lookup itself is left entirely to findViewByIdCached.
 */
public val androidx.fragment.app.Fragment.confirm: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.confirm, TextView::class.java)

public val androidx.fragment.app.Fragment.img: ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.img, ImageView::class.java)

public val androidx.fragment.app.Fragment.tip_0: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tip_0, TextView::class.java)

public val androidx.fragment.app.Fragment.tip_1: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tip_1, TextView::class.java)

public val androidx.fragment.app.Fragment.tip_2: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tip_2, TextView::class.java)

public val androidx.fragment.app.Fragment.tip_3: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tip_3, TextView::class.java)

public val androidx.fragment.app.Fragment.tv_title: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_title, TextView::class.java)
