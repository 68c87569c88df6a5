/*
 * Offers the same six screen widgets as plain View extensions, for code that holds an inflated
 * root view rather than an Activity or Fragment.
 */
package kotlinx.android.synthetic.main.lm_face_image_fragment.view

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.google.android.material.appbar.AppBarLayout
import com.drabevan.module.player.zoomlayout.ZoomImageView
import com.drabevan.module.facemanager.R

/**
 * findViewById searches this view and its descendants on every read. A missing id throws
 * NullPointerException against the non-null type, and a widget of another class throws
 * ClassCastException.
 */
public val View.iv_car_image: ZoomImageView
    get() = findViewById(R.id.iv_car_image)

public val View.public_appbar: AppBarLayout
    get() = findViewById(R.id.public_appbar)

public val View.public_nav: ImageView
    get() = findViewById(R.id.public_nav)

public val View.public_toolbar: Toolbar
    get() = findViewById(R.id.public_toolbar)

public val View.public_toolbar_back: FrameLayout
    get() = findViewById(R.id.public_toolbar_back)

public val View.public_toolbar_title: TextView
    get() = findViewById(R.id.public_toolbar_title)
