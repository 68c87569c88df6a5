/*
 * Exposes each view of the lm_camera_fragment_preinstall_g400 layout as an extension function on
 * View, so code holding a view can fetch a typed child with a call such as root.getBtnNext().
 * Every function passes its receiver, a resource id from the camera module's R class, and the
 * declared result type's Java class to KaceViewUtils.findViewById. No result is stored here, so
 * each call repeats the lookup.
 */
package kotlinx.android.synthetic.main.lm_camera_fragment_preinstall_g400.view

import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.core.widget.NestedScrollView

import com.drabevan.module.camera.R
import com.google.android.material.appbar.AppBarLayout
import com.cytavel.kace.KaceViewUtils

/**
 * The receiver is handed straight to the lookup, so the result depends on which view the call is
 * made on, and a view fetched once can be kept in a local instead of calling again.
 */
public fun View.getBottomButtonContainer(): LinearLayout =
    KaceViewUtils.findViewById(this, R.id.bottomButtonContainer, LinearLayout::class.java)

public fun View.getBtnNext(): Button = KaceViewUtils.findViewById(this, R.id.btnNext, Button::class.java)

public fun View.getCbStatusCheck(): CheckBox = KaceViewUtils.findViewById(this, R.id.cbStatusCheck,
    CheckBox::class.java)

public fun View.getCvPreInstallImage(): CardView = KaceViewUtils.findViewById(this, R.id.cvPreInstallImage,
    CardView::class.java)

public fun View.getCvTitleCard(): CardView = KaceViewUtils.findViewById(this, R.id.cvTitleCard, CardView::class.java)

public fun View.getIvBack(): ImageView = KaceViewUtils.findViewById(this, R.id.ivBack, ImageView::class.java)

public fun View.getIvPreInstallImage(): ImageView = KaceViewUtils.findViewById(this, R.id.ivPreInstallImage,
    ImageView::class.java)

/**
 * R.id.public_appbar and R.id.public_toolbar are also read by the preset position list accessors
 * from the same R class, so both layouts share these ids.
 */
public fun View.getPublic_appbar(): AppBarLayout = KaceViewUtils.findViewById(this, R.id.public_appbar,
    AppBarLayout::class.java)

public fun View.getPublic_toolbar(): Toolbar = KaceViewUtils.findViewById(this, R.id.public_toolbar, Toolbar::class.java)

public fun View.getScrollView(): NestedScrollView = KaceViewUtils.findViewById(this, R.id.scrollView,
    NestedScrollView::class.java)

public fun View.getTvDescription(): TextView = KaceViewUtils.findViewById(this, R.id.tvDescription, TextView::class.java)

public fun View.getTvSubTitle(): TextView = KaceViewUtils.findViewById(this, R.id.tvSubTitle, TextView::class.java)

public fun View.getTvTitle(): TextView = KaceViewUtils.findViewById(this, R.id.tvTitle, TextView::class.java)
