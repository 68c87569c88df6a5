/*
 * Offers the same eleven accessor names as extensions on View, for finding these ids within a
 * given view tree. Each getter passes the receiver, the id and the expected class to
 * KaceViewUtils.findViewById, so no cast is needed. Because these are extension properties, the
 * lookup runs again on every read.
 */
package kotlinx.android.synthetic.main.lm_camera_associate_card_list.view

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView

import com.drabevan.module.camera.R
import com.google.android.material.appbar.AppBarLayout
import com.cytavel.kace.KaceViewUtils

/**
 * These accessors are public and inline, so the call to KaceViewUtils is expanded at each use. The
 * receiver view is passed as the first argument.
 */
public val View.ll_empty: LinearLayout?
    inline get() {
        return KaceViewUtils.findViewById(this, R.id.ll_empty, LinearLayout::class.java)
    }

public val View.ll_toolbar_right: FrameLayout?
    inline get() {
        return KaceViewUtils.findViewById(this, R.id.ll_toolbar_right, FrameLayout::class.java)
    }

public val View.public_appbar: AppBarLayout?
    inline get() {
        return KaceViewUtils.findViewById(this, R.id.public_appbar, AppBarLayout::class.java)
    }

public val View.public_nav: ImageView?
    inline get() {
        return KaceViewUtils.findViewById(this, R.id.public_nav, ImageView::class.java)
    }

public val View.public_toolbar: Toolbar?
    inline get() {
        return KaceViewUtils.findViewById(this, R.id.public_toolbar, Toolbar::class.java)
    }

public val View.public_toolbar_back: FrameLayout?
    inline get() {
        return KaceViewUtils.findViewById(this, R.id.public_toolbar_back, FrameLayout::class.java)
    }

public val View.public_toolbar_title: TextView?
    inline get() {
        return KaceViewUtils.findViewById(this, R.id.public_toolbar_title, TextView::class.java)
    }

/**
 * An Activity is not a View, so these names do not clash with the Activity forms. They apply only
 * when called on an explicit view.
 */
public val View.recycler_view: RecyclerView?
    inline get() {
        return KaceViewUtils.findViewById(this, R.id.recycler_view, RecyclerView::class.java)
    }

public val View.tv_commit: TextView?
    inline get() {
        return KaceViewUtils.findViewById(this, R.id.tv_commit, TextView::class.java)
    }

public val View.tv_count: TextView?
    inline get() {
        return KaceViewUtils.findViewById(this, R.id.tv_count, TextView::class.java)
    }

public val View.tv_hint: TextView?
    inline get() {
        // The last View accessor: it returns a nullable TextView, and callers must check for null.
        return KaceViewUtils.findViewById(this, R.id.tv_hint, TextView::class.java)
    }
