/*
 * Adds typed accessors to any View for the ids of a camera guide screen, so code holding a root
 * view can reach its buttons, checkbox, containers, app bar, toolbar, scroll view and text views
 * by name. Every getter passes the receiver, an R.id value and the expected class to
 * KaceViewUtils.findViewById, and returns that result as the declared type.
 */
package kotlinx.android.synthetic.main.lm_camera_fragment_universal_guide.view

import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView

import com.drabevan.module.camera.R
import com.google.android.material.appbar.AppBarLayout

/**
 * An extension property has no backing field, so this lookup runs again on every read; code that
 * reads it many times can keep the result in a local.
 */
val View.btnJump : Button
    get() = com.cytavel.kace.KaceViewUtils.findViewById(this, R.id.btnJump, Button::class.java)

val View.btnNext : Button
    get() = com.cytavel.kace.KaceViewUtils.findViewById(this, R.id.btnNext, Button::class.java)

/**
 * The class argument matches the declared type, so a change to one of them must also be made to
 * the other.
 */
val View.cbStatusCheck : CheckBox
    get() = com.cytavel.kace.KaceViewUtils.findViewById(this, R.id.cbStatusCheck, CheckBox::class.java)

val View.contentContainer : LinearLayout
    get() = com.cytavel.kace.KaceViewUtils.findViewById(this, R.id.contentContainer, LinearLayout::class.java)

val View.cvTitleCard : CardView
    get() = com.cytavel.kace.KaceViewUtils.findViewById(this, R.id.cvTitleCard, CardView::class.java)

val View.imagesContainer : LinearLayout
    get() = com.cytavel.kace.KaceViewUtils.findViewById(this, R.id.imagesContainer, LinearLayout::class.java)

val View.ivBack : ImageView
    get() = com.cytavel.kace.KaceViewUtils.findViewById(this, R.id.ivBack, ImageView::class.java)

val View.llStatusCheck : LinearLayout
    get() = com.cytavel.kace.KaceViewUtils.findViewById(this, R.id.llStatusCheck, LinearLayout::class.java)

val View.public_appbar : AppBarLayout
    get() = com.cytavel.kace.KaceViewUtils.findViewById(this, R.id.public_appbar, AppBarLayout::class.java)

val View.public_toolbar : Toolbar
    get() = com.cytavel.kace.KaceViewUtils.findViewById(this, R.id.public_toolbar, Toolbar::class.java)

val View.scrollView : ScrollView
    get() = com.cytavel.kace.KaceViewUtils.findViewById(this, R.id.scrollView, ScrollView::class.java)

val View.tvIndexContext : TextView
    get() = com.cytavel.kace.KaceViewUtils.findViewById(this, R.id.tvIndexContext, TextView::class.java)

val View.tvIndexTitle : TextView
    get() = com.cytavel.kace.KaceViewUtils.findViewById(this, R.id.tvIndexTitle, TextView::class.java)

val View.tvInstallDevice : TextView
    get() = com.cytavel.kace.KaceViewUtils.findViewById(this, R.id.tvInstallDevice, TextView::class.java)

/**
 * None of these properties is tied to a layout: each one searches whatever View it is called on,
 * so the receiver must be a view tree that holds this id.
 */
val View.tvStatusText : TextView
    get() = com.cytavel.kace.KaceViewUtils.findViewById(this, R.id.tvStatusText, TextView::class.java)
