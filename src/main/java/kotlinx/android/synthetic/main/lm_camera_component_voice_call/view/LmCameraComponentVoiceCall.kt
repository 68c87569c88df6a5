/*
 * Gives any View typed, nullable accessors for the children of the voice-call component layout.
 * Each accessor resolves its id through KaceViewUtils.findViewById on the receiver view at the
 * moment it is read. The properties store nothing, so every read calls the lookup again. The
 * receiver must be a view whose hierarchy holds these ids for a result to be expected.
 */
package kotlinx.android.synthetic.main.lm_camera_component_voice_call.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.hjq.shape.layout.ShapeConstraintLayout
import com.hjq.shape.view.ShapeImageView
import com.cytavel.kace.KaceViewUtils
import com.drabevan.module.camera.R

/**
 * Typed as ShapeConstraintLayout rather than a plain layout, so callers get that class's API
 * without a cast. The result is nullable and must be checked before use.
 */
public val View.cl_root_layout: ShapeConstraintLayout?
    get() = KaceViewUtils.findViewById(this, com.lianming.module.camera.R.id.cl_root_layout, ShapeConstraintLayout::class.java)

public val View.iv_voice_clown: ImageView?
    get() = KaceViewUtils.findViewById(this, com.lianming.module.camera.R.id.iv_voice_clown, ImageView::class.java)

/**
 * The hang-up control is the only image child typed as ShapeImageView. The other voice images come
 * back as plain ImageView.
 */
public val View.iv_voice_hangup: ShapeImageView?
    get() = KaceViewUtils.findViewById(this, com.lianming.module.camera.R.id.iv_voice_hangup, ShapeImageView::class.java)

public val View.iv_voice_origin: ImageView?
    get() = KaceViewUtils.findViewById(this, com.lianming.module.camera.R.id.iv_voice_origin, ImageView::class.java)

public val View.iv_voice_robot: ImageView?
    get() = KaceViewUtils.findViewById(this, com.lianming.module.camera.R.id.iv_voice_robot, ImageView::class.java)

public val View.iv_voice_uncle: ImageView?
    get() = KaceViewUtils.findViewById(this, com.lianming.module.camera.R.id.iv_voice_uncle, ImageView::class.java)

/**
 * The two tip texts stand apart from the four per-voice labels that follow. Those labels pair by
 * suffix with the four ImageView accessors above (clown, origin, robot, uncle).
 */
public val View.tv_voice_call_tips: TextView?
    get() = KaceViewUtils.findViewById(this, com.lianming.module.camera.R.id.tv_voice_call_tips, TextView::class.java)

public val View.tv_voice_change_tips: TextView?
    get() = KaceViewUtils.findViewById(this, com.lianming.module.camera.R.id.tv_voice_change_tips, TextView::class.java)

public val View.tv_voice_clown: TextView?
    get() = KaceViewUtils.findViewById(this, com.lianming.module.camera.R.id.tv_voice_clown, TextView::class.java)

public val View.tv_voice_origin: TextView?
    get() = KaceViewUtils.findViewById(this, com.lianming.module.camera.R.id.tv_voice_origin, TextView::class.java)

public val View.tv_voice_robot: TextView?
    get() = KaceViewUtils.findViewById(this, com.lianming.module.camera.R.id.tv_voice_robot, TextView::class.java)

public val View.tv_voice_uncle: TextView?
    get() = KaceViewUtils.findViewById(this, com.lianming.module.camera.R.id.tv_voice_uncle, TextView::class.java)
