/*
 * Gives any View typed properties for the children of the detection-setting layout. Each getter
 * passes its receiver, an R.id constant and the expected widget class to
 * KaceViewUtils.findViewById and returns that result. No state is kept in this file, so the
 * properties can be read in any order and on any View reference.
 */
package kotlinx.android.synthetic.main.lm_camera_fragment_detection_setting.view

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView

import com.drabevan.module.camera.R
import com.google.android.material.appbar.AppBarLayout
import com.cytavel.kace.KaceViewUtils

/**
 * None of these getters has a backing field, so every read repeats the KaceViewUtils.findViewById call with
 * this view as receiver. The class argument sets the declared non-null return type.
 */
public val View.btnLater: Button
  get() = KaceViewUtils.findViewById(this, R.id.btnLater, 
    Button::class.java)

/**
 * Each property pairs one id with one class, so changing a widget's type in the layout means
 * editing both the declared type and the class argument on that property.
 */
public val View.btnNext: Button
  get() = KaceViewUtils.findViewById(this, R.id.btnNext, 
    Button::class.java)

public val View.ivBack: ImageView
  get() = KaceViewUtils.findViewById(this, R.id.ivBack, 
    ImageView::class.java)

public val View.public_appbar: AppBarLayout
  get() = KaceViewUtils.findViewById(this, R.id.public_appbar, 
    AppBarLayout::class.java)

public val View.public_toolbar: Toolbar
  get() = KaceViewUtils.findViewById(this, R.id.public_toolbar, 
    Toolbar::class.java)

/**
 * rvDetectionEvents and rvRecordPush share the RecyclerView type and differ only in id, so
 * swapping the two ids still compiles but returns the other list.
 */
public val View.rvDetectionEvents: RecyclerView
  get() = KaceViewUtils.findViewById(this, R.id.rvDetectionEvents, 
    RecyclerView::class.java)

public val View.rvRecordPush: RecyclerView
  get() = KaceViewUtils.findViewById(this, R.id.rvRecordPush, 
    RecyclerView::class.java)

public val View.scrollView: NestedScrollView
  get() = KaceViewUtils.findViewById(this, R.id.scrollView, 
    NestedScrollView::class.java)

public val View.tvDetectionEventsTitle: TextView
  get() = KaceViewUtils.findViewById(this, R.id.tvDetectionEventsTitle, 
    TextView::class.java)

public val View.tvRecordPushTitle: TextView
  get() = KaceViewUtils.findViewById(this, R.id.tvRecordPushTitle, 
    TextView::class.java)

/**
 * tvTitle, like the other two TextView properties, is typed as TextView. Callers therefore get
 * only TextView members unless they cast.
 */
public val View.tvTitle: TextView
  get() = KaceViewUtils.findViewById(this, R.id.tvTitle, 
    TextView::class.java)
