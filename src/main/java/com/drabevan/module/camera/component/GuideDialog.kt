/*
 * Shows a guide dialog with text, either a static image or a Lottie animation, and a confirm
 * button. Chained setters store their values and update the views when they can be found.
 * onViewCreated applies the stored text, image and animation, and connects the button to
 * confirmListener. The image setter and the animation setter each make their own view visible and
 * hide the other one. A stored resource id of 0 means no resource.
 */
package com.drabevan.module.camera.component

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.airbnb.lottie.LottieAnimationView
import com.drabevan.external.manager.load
import com.drabevan.module.camera.R

class GuideDialog : PadDialogFragment() {
    override fun isImmersionBarEnabled() = false
    override fun getDimAmount() = 0.0f
    override fun getResLayout() = R.layout.layout_dialog_guide
    /**
     * Touches outside the dialog do not cancel it.
     */
    override fun isCanceledOnTouchOutside() = false

    private var content = ""

    private fun setContentText(content: String) {
        this.content = content
        findViewByIdCached(this, R.id.tv_guide_content, TextView::class.java)?.text = this.content
    }

    fun setContent(title: String) = apply {
        setContentText(title)
    }

    private var imageResId: Int = 0
    /**
     * Once the views exist, whichever of this and setLottieFileFileResId ran last decides which
     * view is visible.
     */
    private fun applyImageResId(imageResId: Int) {
        this.imageResId = imageResId
        findViewByIdCached(this, R.id.iv_guide, ImageView::class.java)?.run {
            load(this@GuideDialog.imageResId)
            visibility = View.VISIBLE
        }
        findViewByIdCached(this, R.id.lottie_guide, LottieAnimationView::class.java)?.run {
            visibility = View.GONE
        }
    }

    fun setImageResId(res: Int) = apply {
        applyImageResId(res)
    }

    private var lottieFileFileResId: Int = 0
    /**
     * Only stores the id and switches visibility; the animation is loaded and started in
     * onViewCreated.
     */
    private fun setLottieFileFileResId(res: Int) {
        this.lottieFileFileResId = res
        findViewByIdCached(this, R.id.lottie_guide, LottieAnimationView::class.java)?.run {
            visibility = View.VISIBLE
        }
        findViewByIdCached(this, R.id.iv_guide, ImageView::class.java)?.run {
            visibility = View.GONE
        }
    }

    fun setLottieFileResId(res: Int) = apply {
        setLottieFileFileResId(res)
    }

    private var confirmListener: OnClickListener? = null

    /**
     * Assigned in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var lottieGuide: LottieAnimationView

    private var subTitle = ""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lottieGuide = view.findViewById(R.id.lottie_guide)
        findViewByIdCached(this, R.id.btn_confirm, Button::class.java)!!.setOnClickListener { _ ->
            confirmListener?.onClick(this)
        }

        findViewByIdCached(this, R.id.tv_guide_content, TextView::class.java)!!.text = content

        // Zero means no image was set, so the image view keeps its layout content.
        if (imageResId != 0) {
            findViewByIdCached(this, R.id.iv_guide, ImageView::class.java)!!.load(imageResId)
        }
        // The animation is loaded and played only when a nonzero raw resource id was stored before
        // the view was created.
        if (lottieFileFileResId != 0) {
            lottieGuide.setAnimation(lottieFileFileResId)
            lottieGuide.playAnimation()
        }
    }

    override fun onResume() {
        super.onResume()
        dialog?.run {
            // Turning off cancelable on the dialog stops the back key from closing it.
            setCancelable(false)
        }

    }

    fun setConfirmClickListener(onClickListener: OnClickListener) = apply {
        confirmListener = onClickListener
    }

    /**
     * As a fun interface it accepts a Kotlin lambda in setConfirmClickListener.
     */
    fun interface OnClickListener {
        fun onClick(dialog: DialogFragment)
    }
}
