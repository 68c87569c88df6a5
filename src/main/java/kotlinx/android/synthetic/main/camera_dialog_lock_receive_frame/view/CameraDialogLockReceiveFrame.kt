/*
 * Offers the same fifteen names as View extensions, for code that holds an inflated view rather
 * than an Activity or Fragment. Each getter passes its receiver, the id and the expected class to
 * KaceViewUtils.findViewById on every read. This package differs from the Activity and Fragment
 * one, so a caller imports the set it needs, and the receiver type selects the getter.
 */
package kotlinx.android.synthetic.main.camera_dialog_lock_receive_frame.view

import android.view.View
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView

import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.R

/**
 * There is no cast here, so any View can be the receiver, and that view is what KaceViewUtils.findViewById is
 * given. Each id must equal the one used for the same name in the Activity and Fragment getters.
 */
public val View.activity_start_time: TextView
  get() = KaceViewUtils.findViewById(this, R.id.activity_start_time, TextView::class.java)

public val View.close: TextView
  get() = KaceViewUtils.findViewById(this, R.id.close, TextView::class.java)

public val View.connect_success_time: TextView
  get() = KaceViewUtils.findViewById(this, R.id.connect_success_time, TextView::class.java)

public val View.first_I_frame_time: TextView
  get() = KaceViewUtils.findViewById(this, R.id.first_I_frame_time, TextView::class.java)

public val View.first_I_frame: TextView
  get() = KaceViewUtils.findViewById(this, R.id.first_I_frame, TextView::class.java)

public val View.first_frame_time: TextView
  get() = KaceViewUtils.findViewById(this, R.id.first_frame_time, TextView::class.java)

public val View.first_frame: TextView
  get() = KaceViewUtils.findViewById(this, R.id.first_frame, TextView::class.java)

public val View.first_render_frame_time: TextView
  get() = KaceViewUtils.findViewById(this, R.id.first_render_frame_time, TextView::class.java)

public val View.first_render_frame_no: TextView
  get() = KaceViewUtils.findViewById(this, R.id.first_render_frame_no, TextView::class.java)

/**
 * Both the receiver and the result are View here, so header_divider offers no narrower type than
 * View.
 */
public val View.header_divider: View
  get() = KaceViewUtils.findViewById(this, R.id.header_divider, View::class.java)

/**
 * header must keep LinearLayout in step with the Activity and Fragment forms, or the two packages
 * would give different types for one id.
 */
public val View.header: LinearLayout
  get() = KaceViewUtils.findViewById(this, R.id.header, LinearLayout::class.java)

/**
 * This returns ListView, as the same name does in the other package, so code moved between a
 * Fragment and its view keeps the same type.
 */
public val View.list: ListView
  get() = KaceViewUtils.findViewById(this, R.id.list, ListView::class.java)

public val View.session_success_time: TextView
  get() = KaceViewUtils.findViewById(this, R.id.session_success_time, TextView::class.java)

public val View.start_connect_time: TextView
  get() = KaceViewUtils.findViewById(this, R.id.start_connect_time, TextView::class.java)

public val View.start_session_time: TextView
  get() = KaceViewUtils.findViewById(this, R.id.start_session_time, TextView::class.java)
