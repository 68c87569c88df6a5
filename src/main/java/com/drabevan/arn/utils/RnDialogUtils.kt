/*
 * Places a translucent modal dialog window against a fragment's view on screen and lays a black
 * mask view over the activity content, fading the mask in and out. showDialog positions the window
 * in a post callback once views are measured, creates the mask, and lets addView attach it and
 * start the fade-in. Dismissal runs through removeView, which hands off to AlphaBgAnimator to fade
 * the mask out and detach it. The host, the mask and the latest animator live in shared fields, so
 * one dialog and one mask are tracked at a time.
 */
package com.drabevan.arn.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import com.drabevan.arn.pkgs.ahtranslucentmodal.TranslucentModalHostView
import java.lang.ref.WeakReference

object RnDialogUtils {

    /**
     * Weak references, so the cache does not keep the host view or the mask alive; get() may
     * return null once they are collected or cleared.
     */
    private var cacheMaskView: WeakReference<View?> = WeakReference(null)
    private var cacheDialogContainer: WeakReference<TranslucentModalHostView?> = WeakReference(null)

    /**
     * Fade length in milliseconds. The mask fades between startAlpha and viewAlpha.
     */
    private const val animDuration = 200
    private const val startAlpha = 0f
    private const val viewAlpha = 0.3f

    /**
     * Set by addView and never cleared afterwards, so once a mask has been shown, every removeView
     * call goes through this animator.
     */
    private var alphaBgAnimator: AlphaBgAnimator? = null

    /**
     * Does nothing unless context is an Activity with a content container. The removeView call
     * first fades out whatever mask the current animator targets. The new mask is then added only
     * if it is not already a child, with a fresh animator that starts it transparent and fades it
     * in. Any failure detaches the mask again.
     */
    private fun addView(context: Context) {
        if (context is Activity) {
            val decorView = context.window.decorView
            val contentView = decorView.findViewById<ViewGroup>(android.R.id.content) ?: return
            try {
                removeView(context, cacheMaskView.get())
                val view = cacheMaskView.get() ?: return
                if (contentView.indexOfChild(view) == -1) {
                    contentView.addView(view)
                    alphaBgAnimator = AlphaBgAnimator(
                        view,
                        animDuration,
                        viewAlpha,
                    ).apply {
                        initAnimator()
                    }
                    alphaBgAnimator?.animateShow()
                }
            } catch (t: Throwable) {
                removeView(context, cacheMaskView.get())
                t.printStackTrace()
            }
        }
    }

    /**
     * Builds a black view at the given width and height that starts fully transparent. Its
     * FrameLayout gravity sets where it sits inside the content container, not the fragment's
     * screen position.
     */
    @Deprecated("use the other createMaskView")
    private fun createMaskView(context: Context, width: Int, height: Int, gravity: Int): View {
        return View(context).apply {
            setBackgroundColor(Color.BLACK)
            alpha = startAlpha
            val params = FrameLayout.LayoutParams(width, height)
            params.gravity = gravity
            layoutParams = params
        }
    }

    /**
     * When an animator exists, the view argument is ignored: the animator's own target is faded
     * out and removed when the fade ends, and the call returns. Only without an animator is the
     * view removed at once. A null context does nothing.
     */
    private fun removeView(context: Context?, view: View?) {
        if (context == null) return
        if (alphaBgAnimator != null) {
            alphaBgAnimator?.animateDismiss(context)
            return
        }
        if (context is Activity && view != null) {
            val decorView = context.window.decorView
            val contentView = decorView.findViewById<ViewGroup>(android.R.id.content) ?: return
            try {
                view.clearAnimation()
                contentView.removeView(view)
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }
    }

    /**
     * Removes the mask at once without the fade and clears both cached references. The mask
     * reference is cleared only if the mask still had a parent.
     */
    fun dismissDialog() {
        cacheDialogContainer.get()?.dialog?.dismiss()
        cacheDialogContainer.clear()
        if (cacheMaskView.get()?.parent != null) {
            (cacheMaskView.get()?.parent as ViewGroup).removeView(cacheMaskView.get())
            cacheMaskView.clear()
        }
    }

    /**
     * Returns false when no host is cached, when the host has been collected, or when it has no
     * dialog.
     */
    fun isDialogShow(): Boolean {
        return cacheDialogContainer.get()?.dialog?.isShowing ?: false
    }

    /**
     * Does not close the dialog itself; it hands the dialog to the host's close listener, and
     * nothing happens if that listener is null.
     */
    fun requestCloseDialog() {
        cacheDialogContainer.get()?.onRequestCloseListener?.onRequestClose(cacheDialogContainer.get()?.dialog)
    }

    /**
     * Replaces any dialog already showing, since only one host is cached.
     */
    fun showDialog(dialogContainer: TranslucentModalHostView, fragment: Fragment, gravity: Int) {
        if (isDialogShow()) {
            dismissDialog()
        }

        dialogContainer.dialog?.setCanceledOnTouchOutside(true)
        cacheDialogContainer = WeakReference(dialogContainer)
        val dialog = dialogContainer.dialog
        val window = dialog?.window
        window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND) // 不背景变暗

        val params = window?.attributes
        // Returns early if the fragment has no view. By that point the host is already cached and
        // dimming is already cleared.
        val fragmentView = fragment.view ?: return

        val decorView = window?.decorView
        // Kept hidden until the post block has positioned the window, so the window does not first
        // appear at its default place.
        decorView?.visibility = View.INVISIBLE

        // While showing, the window consumes touch events and routes each touch-down through
        // onRequestClose rather than dismissing directly.
        decorView?.setOnTouchListener { _, event ->
            if (isDialogShow()) {
                if (event.action == MotionEvent.ACTION_DOWN) {
                    requestCloseDialog()
                }
                true
            } else {
                false
            }
        }

        // Posted so it runs after layout, when the fragment view and the decor have measured sizes
        // and a screen location.
        decorView?.post {
            val location = IntArray(2)
            fragmentView.getLocationOnScreen(location)
            val width = fragmentView.measuredWidth
            val height = fragmentView.measuredHeight
            var currentHeight = decorView.measuredHeight

            window?.setGravity(Gravity.TOP or Gravity.START)
            params?.x = location[0]
            // Aligns the window's bottom with the fragment view's bottom, if the window keeps its
            // measured height. A view at y = 200 with height 100 and a decor 800 high gives y =
            // -500, so the window spans -500 to 300.
            params?.y = location[1] + height - currentHeight
            params?.width = width
            window?.attributes = params

            fragment.context?.let { itemContext ->
                removeView(itemContext, cacheMaskView.get())
                // The old mask is released before a new one is built at the fragment view's width
                // and height. Clicking the new mask dismisses the dialog and fades the mask out.
                cacheMaskView = WeakReference(
                    createMaskView(itemContext, width, height, gravity),
                ).apply {
                    get()?.setOnClickListener {
                        dialogContainer.dialog?.dismiss()
                        removeView(itemContext, cacheMaskView.get())
                    }
                }
                addView(itemContext)
            }
            decorView.visibility = View.VISIBLE
            // Registered only once the post block runs, so a dismiss that happens before then does
            // not reach removeView through this listener.
            dialogContainer.dialog?.setOnDismissListener {
                removeView(fragment.context, cacheMaskView.get())
            }
        }
    }

    /**
     * Fades one view's alpha between startAlpha and endAlpha while holding the view only weakly.
     */
    class AlphaBgAnimator(
        view: View?,
        var animationDuration: Int,
        var endAlpha: Float,
    ) {
        var targetViewRf: WeakReference<View?> = WeakReference(view)
        /**
         * Set only while a dismiss animation runs; animateShow does not touch it.
         */
        var animating = false
        /**
         * When true, both animations finish immediately.
         */
        var isZeroDuration = false

        /**
         * Ignored while a dismiss is already running. The context is captured for the end
         * callback, which removes the target from the activity content; with a non-Activity
         * context the target stays attached.
         */
        fun animateDismiss(context: Context) {
            if (animating) return
            val animator =
                ValueAnimator.ofFloat(endAlpha, startAlpha).apply {
                    var nextAlphaBackground = endAlpha
                    addUpdateListener {
                        // Applies a frame only when alpha has dropped more than 0.01 since the
                        // last applied value, or has reached 0. Small steps are skipped, but the
                        // final value always lands: starting from 0.3, 0.295 is skipped and 0.285
                        // applied.
                        if (nextAlphaBackground - it.animatedValue as Float > 0.01f || it.animatedValue as Float <= 0) {
                            targetViewRf.get()?.alpha = it.animatedValue as Float
                            nextAlphaBackground = it.animatedValue as Float
                        }
                    }

                    addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)
                            if (context is Activity) {
                                val decorView = context.window.decorView
                                val contentView =
                                    decorView.findViewById<ViewGroup>(android.R.id.content)
                                val maskView = this@AlphaBgAnimator.targetViewRf.get()
                                if (contentView != null && maskView != null) {
                                    try {
                                        maskView.clearAnimation()
                                        contentView.removeView(maskView)
                                    } catch (t: Throwable) {
                                        t.printStackTrace()
                                    }
                                }
                            }

                            // Cleared after removal so later dismiss calls run again.
                            animating = false
                        }

                        override fun onAnimationStart(animation: Animator) {
                            super.onAnimationStart(animation)
                            animating = true
                        }
                    })
                }
            animator.interpolator = FastOutSlowInInterpolator()
            animator.duration = if (isZeroDuration) 0 else animationDuration.toLong()
            animator.start()
        }

        fun animateShow() {
            val animator =
                ValueAnimator.ofFloat(startAlpha, endAlpha).apply {
                    var nextAlphaBackground = startAlpha
                    addUpdateListener {
                        // Uses the same throttling as the fade-out, but rising; reaching endAlpha
                        // always applies the last value.
                        if (it.animatedValue as Float - nextAlphaBackground > 0.01f || it.animatedValue as Float >= endAlpha) {
                            targetViewRf.get()?.alpha = it.animatedValue as Float
                            nextAlphaBackground = it.animatedValue as Float
                        }
                    }
                }
            animator.interpolator = FastOutSlowInInterpolator()
            animator.duration = if (isZeroDuration) 0 else animationDuration.toLong()
            animator.start()
        }

        fun initAnimator() {
            // Starts the target transparent so the fade-in does not jump from its previous alpha.
            targetViewRf.get()?.alpha = startAlpha
        }
    }
}
