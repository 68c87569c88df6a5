/*
 * Resolves the same ids as the Activity and Fragment accessors, but on any View, through
 * KaceViewUtils.findViewById on every read. The JvmName repeats the other file's name without a
 * clash because the two files sit in different packages and so become different Java classes.
 */
@file:JvmName("LmCameraVideosEmptyKt")

package kotlinx.android.synthetic.main.lm_camera_videos_empty.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.R

public val View.fl_container: ConstraintLayout
    get() = KaceViewUtils.findViewById(this, R.id.fl_container, ConstraintLayout::class.java)

public val View.iv_empty_data: ImageView
    get() = KaceViewUtils.findViewById(this, R.id.iv_empty_data, ImageView::class.java)

public val View.tv_action: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_action, TextView::class.java)

public val View.tv_tips: TextView
    get() = KaceViewUtils.findViewById(this, R.id.tv_tips, TextView::class.java)
