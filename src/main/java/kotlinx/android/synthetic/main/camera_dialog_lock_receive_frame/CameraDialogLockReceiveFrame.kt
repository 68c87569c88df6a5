/*
 * Exposes fifteen widget ids from R as typed extension properties, so Activity and Fragment code
 * can write a name such as close instead of looking the view up by id. None of the getters has a
 * backing field, so each one runs on every read. Each getter casts the receiver to
 * AndroidExtensionsBase, then passes the receiver, the id and the expected widget class to
 * findViewByIdCached. The cast needs the Activity or Fragment to implement AndroidExtensionsBase;
 * otherwise the read throws ClassCastException. Each name has three forms, for an Activity, a
 * Fragment and a file-private AndroidExtensionsBase receiver, and all three pass the same id and
 * class.
 */
package kotlinx.android.synthetic.main.camera_dialog_lock_receive_frame

import android.app.Activity
import android.view.View
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.module.camera.R

/**
 * The class argument and the declared type must stay in step: both are TextView here, and changing
 * only one would make the getter's type and the requested class disagree.
 */
public val Activity.activity_start_time: TextView
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.activity_start_time, TextView::class.java)

/**
 * This does the same lookup as the Activity form. The object cast and passed is the Fragment
 * itself, not its host activity or its root view, so the Fragment class must also implement
 * AndroidExtensionsBase.
 */
public val Fragment.activity_start_time: TextView
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.activity_start_time, TextView::class.java)

/**
 * This form is private to this file, so code outside it never sees it. The receiver is already
 * typed as AndroidExtensionsBase, so no cast is made and no ClassCastException can arise here.
 */
private val AndroidExtensionsBase.activity_start_time: TextView
  get() = findViewByIdCached(this, R.id.activity_start_time, TextView::class.java)

/**
 * Like every name here, close is looked up again on each access; a caller that stores the result
 * in a local keeps the view returned by that one lookup.
 */
public val Activity.close: TextView
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.close, TextView::class.java)

public val Fragment.close: TextView
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.close, TextView::class.java)

private val AndroidExtensionsBase.close: TextView
  get() = findViewByIdCached(this, R.id.close, TextView::class.java)

public val Activity.connect_success_time: TextView
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.connect_success_time, TextView::class.java)

public val Fragment.connect_success_time: TextView
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.connect_success_time, TextView::class.java)

private val AndroidExtensionsBase.connect_success_time: TextView
  get() = findViewByIdCached(this, R.id.connect_success_time, TextView::class.java)

public val Activity.first_I_frame_time: TextView
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.first_I_frame_time, TextView::class.java)

public val Fragment.first_I_frame_time: TextView
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.first_I_frame_time, TextView::class.java)

private val AndroidExtensionsBase.first_I_frame_time: TextView
  get() = findViewByIdCached(this, R.id.first_I_frame_time, TextView::class.java)

public val Activity.first_I_frame: TextView
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.first_I_frame, TextView::class.java)

public val Fragment.first_I_frame: TextView
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.first_I_frame, TextView::class.java)

private val AndroidExtensionsBase.first_I_frame: TextView
  get() = findViewByIdCached(this, R.id.first_I_frame, TextView::class.java)

public val Activity.first_frame_time: TextView
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.first_frame_time, TextView::class.java)

public val Fragment.first_frame_time: TextView
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.first_frame_time, TextView::class.java)

private val AndroidExtensionsBase.first_frame_time: TextView
  get() = findViewByIdCached(this, R.id.first_frame_time, TextView::class.java)

public val Activity.first_frame: TextView
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.first_frame, TextView::class.java)

public val Fragment.first_frame: TextView
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.first_frame, TextView::class.java)

private val AndroidExtensionsBase.first_frame: TextView
  get() = findViewByIdCached(this, R.id.first_frame, TextView::class.java)

public val Activity.first_render_frame_time: TextView
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.first_render_frame_time, TextView::class.java)

public val Fragment.first_render_frame_time: TextView
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.first_render_frame_time, TextView::class.java)

private val AndroidExtensionsBase.first_render_frame_time: TextView
  get() = findViewByIdCached(this, R.id.first_render_frame_time, TextView::class.java)

/**
 * first_render_frame_no and first_render_frame_time are separate ids, so renaming one in the
 * layout affects only its own three getters.
 */
public val Activity.first_render_frame_no: TextView
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.first_render_frame_no, TextView::class.java)

public val Fragment.first_render_frame_no: TextView
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.first_render_frame_no, TextView::class.java)

private val AndroidExtensionsBase.first_render_frame_no: TextView
  get() = findViewByIdCached(this, R.id.first_render_frame_no, TextView::class.java)

/**
 * header_divider is typed as plain View, so callers get only View members, and the requested class
 * is View::class.java to match.
 */
public val Activity.header_divider: View
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.header_divider, View::class.java)

public val Fragment.header_divider: View
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.header_divider, View::class.java)

private val AndroidExtensionsBase.header_divider: View
  get() = findViewByIdCached(this, R.id.header_divider, View::class.java)

/**
 * header asks for LinearLayout. If the layout element under this id changes kind, the class
 * argument and the return type must change together, here and in the view package.
 */
public val Activity.header: LinearLayout
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.header, LinearLayout::class.java)

public val Fragment.header: LinearLayout
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.header, LinearLayout::class.java)

private val AndroidExtensionsBase.header: LinearLayout
  get() = findViewByIdCached(this, R.id.header, LinearLayout::class.java)

/**
 * list is the only name that returns a ListView. Its Fragment and private forms below repeat the
 * same class.
 */
public val Activity.list: ListView
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.list, ListView::class.java)

public val Fragment.list: ListView
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.list, ListView::class.java)

private val AndroidExtensionsBase.list: ListView
  get() = findViewByIdCached(this, R.id.list, ListView::class.java)

public val Activity.session_success_time: TextView
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.session_success_time, TextView::class.java)

public val Fragment.session_success_time: TextView
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.session_success_time, TextView::class.java)

private val AndroidExtensionsBase.session_success_time: TextView
  get() = findViewByIdCached(this, R.id.session_success_time, TextView::class.java)

public val Activity.start_connect_time: TextView
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.start_connect_time, TextView::class.java)

public val Fragment.start_connect_time: TextView
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.start_connect_time, TextView::class.java)

private val AndroidExtensionsBase.start_connect_time: TextView
  get() = findViewByIdCached(this, R.id.start_connect_time, TextView::class.java)

public val Activity.start_session_time: TextView
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.start_session_time, TextView::class.java)

public val Fragment.start_session_time: TextView
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.start_session_time, TextView::class.java)

private val AndroidExtensionsBase.start_session_time: TextView
  get() = findViewByIdCached(this, R.id.start_session_time, TextView::class.java)
