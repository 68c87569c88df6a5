/*
 * Exposes the widgets of the fence-area layout as read-only extension properties on any View, so
 * code holding a View can write view.tvSetFence instead of looking the child up by id. Each getter
 * is inline and stores nothing. Every read expands at the call site into a fresh call to the
 * lookup helper with the receiver, the widget's id and the expected class, so each repeated read
 * repeats the search.
 */
package kotlinx.android.synthetic.main.lm_camera_fragment_fence_area.view

import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout

import com.drabevan.module.camera.R
import com.google.android.material.appbar.AppBarLayout
import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.VideoCardView

/**
 * This card_view is typed as VideoCardView, while the flip-preview packages map the same
 * R.id.card_view to a different card class. Which type a call site gets depends only on which
 * package it imports.
 */
public val View.card_view: VideoCardView
 inline get() = KaceViewUtils.findViewById(this, R.id.card_view, VideoCardView::class.java)


public val View.clObject: ConstraintLayout
 inline get() = KaceViewUtils.findViewById(this, R.id.clObject, ConstraintLayout::class.java)


public val View.framelayout: FrameLayout
 inline get() = KaceViewUtils.findViewById(this, R.id.framelayout, FrameLayout::class.java)


public val View.public_appbar: AppBarLayout
 inline get() = KaceViewUtils.findViewById(this, R.id.public_appbar, AppBarLayout::class.java)


public val View.public_nav: ImageView
 inline get() = KaceViewUtils.findViewById(this, R.id.public_nav, ImageView::class.java)


public val View.public_toolbar: Toolbar
 inline get() = KaceViewUtils.findViewById(this, R.id.public_toolbar, Toolbar::class.java)


public val View.public_toolbar_back: FrameLayout
 inline get() = KaceViewUtils.findViewById(this, R.id.public_toolbar_back, FrameLayout::class.java)


public val View.public_toolbar_right: TextView
 inline get() = KaceViewUtils.findViewById(this, R.id.public_toolbar_right, TextView::class.java)


public val View.public_toolbar_title: TextView
 inline get() = KaceViewUtils.findViewById(this, R.id.public_toolbar_title, TextView::class.java)


/**
 * space and view2 are typed as plain View, so callers must cast them to reach any subclass
 * methods.
 */
public val View.space: View
 inline get() = KaceViewUtils.findViewById(this, R.id.space, View::class.java)


/**
 * switchEntry and switchExit are looked up as CheckBox despite their names, so code that reads or
 * sets their state goes through the CheckBox API.
 */
public val View.switchEntry: CheckBox
 inline get() = KaceViewUtils.findViewById(this, R.id.switchEntry, CheckBox::class.java)


public val View.switchExit: CheckBox
 inline get() = KaceViewUtils.findViewById(this, R.id.switchExit, CheckBox::class.java)


public val View.tvDirection: TextView
 inline get() = KaceViewUtils.findViewById(this, R.id.tvDirection, TextView::class.java)


public val View.tvDirectionNotice: TextView
 inline get() = KaceViewUtils.findViewById(this, R.id.tvDirectionNotice, TextView::class.java)


public val View.tvHuman: TextView
 inline get() = KaceViewUtils.findViewById(this, R.id.tvHuman, TextView::class.java)


public val View.tvPet: TextView
 inline get() = KaceViewUtils.findViewById(this, R.id.tvPet, TextView::class.java)


public val View.tvSetFence: TextView
 inline get() = KaceViewUtils.findViewById(this, R.id.tvSetFence, TextView::class.java)


public val View.view2: View
 inline get() = KaceViewUtils.findViewById(this, R.id.view2, View::class.java)
