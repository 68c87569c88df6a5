/*
 * Supplies the same seven widgets as View extensions, for code that holds an inflated view rather
 * than an Activity or Fragment. Each inline getter passes the receiver, id and class to
 * KaceViewUtils.findViewById.
 */
package kotlinx.android.synthetic.main.lm_face_fragment_face_recognition_support.view

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import com.google.android.material.appbar.AppBarLayout
import com.cytavel.kace.KaceViewUtils
import com.drabevan.commonui.recycleview.SlideRecyclerView
import com.drabevan.module.facemanager.R

/**
 * Unlike the Activity and Fragment getters, these make no cast. Any View can be the receiver
 * without risk of ClassCastException.
 */
public val View.public_appbar: AppBarLayout
    public inline get() = KaceViewUtils.findViewById(this, R.id.public_appbar, AppBarLayout::class.java)

public val View.public_nav: ImageView
    public inline get() = KaceViewUtils.findViewById(this, R.id.public_nav, ImageView::class.java)

public val View.public_toolbar: Toolbar
    public inline get() = KaceViewUtils.findViewById(this, R.id.public_toolbar, Toolbar::class.java)

public val View.public_toolbar_back: FrameLayout
    public inline get() = KaceViewUtils.findViewById(this, R.id.public_toolbar_back, FrameLayout::class.java)

public val View.public_toolbar_title: TextView
    public inline get() = KaceViewUtils.findViewById(this, R.id.public_toolbar_title, TextView::class.java)

/**
 * Because the getters are inline, callers compile against SlideRecyclerView and R.id.rvLivingRoom
 * directly. Renaming either requires those callers to be rebuilt.
 */
public val View.rvLivingRoom: SlideRecyclerView
    public inline get() = KaceViewUtils.findViewById(this, R.id.rvLivingRoom, SlideRecyclerView::class.java)

public val View.tvNotice: TextView
    public inline get() = KaceViewUtils.findViewById(this, R.id.tvNotice, TextView::class.java)
