/*
 * Gives any View typed access to child views by id. Each extension property, every time it is
 * read, passes its receiver, one layout id from R and the expected widget class to
 * KaceViewUtils.findViewById, and returns that call's result. Nothing is stored here between
 * reads, so the properties can be read in any order. The declared types are non-null, so callers
 * do no null check.
 */
package kotlinx.android.synthetic.main.lm_camera_fragment_guide_install2.view

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView

import com.drabevan.module.camera.R
import com.google.android.material.appbar.AppBarLayout
import com.cytavel.kace.KaceViewUtils

/**
 * The class argument always matches the declared property type. Every property below repeats this
 * pattern with its own id and class.
 */
public val View.btnJump: Button
    get() = KaceViewUtils.findViewById(this, R.id.btnJump, Button::class.java)

public val View.btnNext: Button
    get() = KaceViewUtils.findViewById(this, R.id.btnNext, Button::class.java)

public val View.cv_on_battery: CardView
    get() = KaceViewUtils.findViewById(this, R.id.cv_on_battery, CardView::class.java)

public val View.cv_on_power: CardView
    get() = KaceViewUtils.findViewById(this, R.id.cv_on_power, CardView::class.java)

public val View.ivBack: ImageView
    get() = KaceViewUtils.findViewById(this, R.id.ivBack, ImageView::class.java)

public val View.public_appbar: AppBarLayout
    get() = KaceViewUtils.findViewById(this, R.id.public_appbar, AppBarLayout::class.java)

public val View.public_toolbar: Toolbar
    get() = KaceViewUtils.findViewById(this, R.id.public_toolbar, Toolbar::class.java)

public val View.tvIndexContext: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tvIndexContext, TextView::class.java)

public val View.tvIndexTitle: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tvIndexTitle, TextView::class.java)

public val View.tvInstallDevice: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tvInstallDevice, TextView::class.java)

public val View.tv_on_battery: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_on_battery, TextView::class.java)

public val View.tv_on_power: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_on_power, TextView::class.java)
