/*
 * Gives any View typed, nullable shortcuts to ten child views of the guide-welcome layout. Each
 * getter calls KaceViewUtils.findViewById with the receiver, an R.id and the class to expect. None
 * of these properties has a backing field, so every read repeats the call, and callers keep the
 * result in a local when they use it several times.
 */
@file:JvmName("LmCameraFragmentGuideWelcomeKt")

package kotlinx.android.synthetic.main.lm_camera_fragment_guide_welcome.view

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import com.drabevan.module.camera.R
import com.google.android.material.appbar.AppBarLayout
import com.cytavel.kace.KaceViewUtils

public val View.btnFinishInstallDevice: Button?
    get() = KaceViewUtils.findViewById(this, R.id.btnFinishInstallDevice, Button::class.java)

public val View.btnStartInstallDevice: Button?
    get() = KaceViewUtils.findViewById(this, R.id.btnStartInstallDevice, Button::class.java)

public val View.ivGuard: TextView?
    get() = KaceViewUtils.findViewById(this, R.id.ivGuard, TextView::class.java)

public val View.ivWelcomLager: ImageView?
    get() = KaceViewUtils.findViewById(this, R.id.ivWelcomLager, ImageView::class.java)

/**
 * AppBarLayout comes from the Material library, so the view under public_appbar must be of that
 * class to match the requested type.
 */
public val View.public_appbar: AppBarLayout?
    get() = KaceViewUtils.findViewById(this, R.id.public_appbar, AppBarLayout::class.java)

/**
 * Toolbar here is the AndroidX AppCompat class, not android.widget.Toolbar, so the layout's view
 * under public_toolbar must be that class.
 */
public val View.public_toolbar: Toolbar?
    get() = KaceViewUtils.findViewById(this, R.id.public_toolbar, Toolbar::class.java)

public val View.tvUseDescribe: TextView?
    get() = KaceViewUtils.findViewById(this, R.id.tvUseDescribe, TextView::class.java)

public val View.tvUseDevice: TextView?
    get() = KaceViewUtils.findViewById(this, R.id.tvUseDevice, TextView::class.java)

public val View.tv_guide_jump_All: TextView?
    get() = KaceViewUtils.findViewById(this, R.id.tv_guide_jump_All, TextView::class.java)

/**
 * viewHead asks for the base View class, so any widget placed under that id meets the requested
 * type.
 */
public val View.viewHead: View?
    get() = KaceViewUtils.findViewById(this, R.id.viewHead, View::class.java)
