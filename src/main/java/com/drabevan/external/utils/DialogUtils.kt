/*
 * Places a Dialog, or the dialog of a DialogFragment, over the on-screen bounds of an anchor
 * fragment's view, and can dim that area with a black mask view added to the activity's content
 * FrameLayout. The extension functions all go through the single DialogUtils.INSTANCE, so maskView
 * and alphaBgAnimator are shared by every dialog and only one mask is tracked at a time. For a
 * DialogFragment the work waits for each onResume. compatDialogFragmentInner hides the dialog's
 * decor view and posts a runnable that measures both views, writes the window position and size
 * from a CompatDialogBuilder and clamps the content height. The same runnable adds the mask with a
 * fade-in and installs a dismiss listener that undoes it all.
 */
package com.drabevan.external.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.drabevan.arms.lifecycle.delegate.getApp
import com.drabevan.external.R
import com.drabevan.external.utils.DialogUtils.CompatDialogBuilder
import com.drabevan.external.utils.log.Logs
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * Lays the dialog out at once and returns the same dialog for chaining.
 */
fun Dialog.compatDialog(
    fragment: Fragment, builder: CompatDialogBuilder
): Dialog {
    return this.apply {
        DialogUtils.INSTANCE.compatPadDialog(this, fragment, builder)
    }
}

/**
 * Leaves the dialog untouched when isPad is false; the default asks isTablet() at call time.
 */
fun Dialog.compatDialogIfTablet(
    fragment: Fragment, builder: CompatDialogBuilder, isPad: Boolean = isTablet()
): Dialog {
    if (!isPad) {
        return this
    }
    return this.apply {
        DialogUtils.INSTANCE.compatPadDialog(this, fragment, builder)
    }
}

/**
 * Only registers a lifecycle observer here; the window is laid out on each later onResume of the
 * dialog fragment.
 */
fun DialogFragment.compatDialog(
    fragment: Fragment, builder: CompatDialogBuilder
): DialogFragment {
    return this.apply {
        DialogUtils.INSTANCE.compatPadDialog(this, fragment, builder)
    }
}

/**
 * Same gate as the Dialog variant, returning the fragment unchanged when isPad is false.
 */
fun DialogFragment.compatDialogIfTablet(
    fragment: Fragment, builder: CompatDialogBuilder, isPad: Boolean = isTablet()
): DialogFragment {
    if (!isPad) {
        return this
    }
    return this.apply {
        DialogUtils.INSTANCE.compatPadDialog(this, fragment, builder)
    }
}

/**
 * @desc Dialog弹窗工具类
 */
class DialogUtils {
    /**
     * The one mask currently tracked; every new layout removes the previous mask before creating
     * another, so two dialogs laid out together share this slot.
     */
    private var maskView: View? = null
    /**
     * Alpha a mask starts from and fades back to; nothing in this class changes it from 0.
     */
    var startAlpha: Float = 0.0f
        private set
    /**
     * Fade-in target; createMaskView overwrites it with a non-negative dimAlpha, and the value
     * carries over to later masks.
     */
    var viewAlpha: Float = 0.3f
    /**
     * Fade length in milliseconds for both show and dismiss, unless the animator's isZeroDuration
     * is set.
     */
    var animDuration: Int = 300

    /**
     * Non-null from addView until a dismiss fade ends; while it is set, removeView hands removal
     * to it instead of removing the view itself.
     */
    private var alphaBgAnimator: AlphaBgAnimator? = null
    /**
     * Alpha updates, except the last, are skipped until the value has moved by at least this much. Fading from 0 to
     * 0.3 therefore takes about six visible steps.
     */
    val stepSize: Float = 0.05f

    private val TAG = DialogUtils::class.java.name

    companion object {
        @JvmStatic
        val INSTANCE by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            DialogUtils()
        }
    }

    /**
     * Collects layout options; for the size fields a value of -1, or any value not above 0, means
     * use the measured size or apply no limit.
     */
    class CompatDialogBuilder {
        var hasStatusBar: Boolean = false
            private set
        var xOffset: Int = 0
            private set
        var yOffset: Int = 0
            private set
        /**
         * Compared both by exact value in compatDialogFragmentInner's when and as a bit mask for
         * bottom anchoring, so combined values such as Gravity.BOTTOM or Gravity.START take the
         * default branch.
         */
        var gravity: Int = Gravity.BOTTOM
            private set
        var dimEnable: Boolean = true
            private set
        var dimAlpha: Float = 0.3f
            private set

        var outsideCancelTouchable: Boolean = true
            private set
        var targetDialogWidth: Int = -1
            private set
        var targetDialogHeight: Int = -1
            private set
        var minHeight = -1
            private set
        var maxHeight = -1
            private set

        /**
         * 通过OnPreDrawListener限制dialog内容view的最大高度，默认为屏幕高度的80%
         */
        fun maxHeight(maxHeight: Int = (getApp().resources.displayMetrics.heightPixels * 0.8).roundToInt()): CompatDialogBuilder {
            // With the default on a 2340-pixel-high screen, 2340 * 0.8 = 1872 is stored.
            this.maxHeight = maxHeight
            return this
        }

        /**
         * dialog在x方向上的偏移量
         */
        fun xOffset(xOffset: Int): CompatDialogBuilder {
            this.xOffset = xOffset
            return this
        }

        /**
         * dialog在y方向上的偏移量
         */
        fun yOffset(yOffset: Int): CompatDialogBuilder {
            this.yOffset = yOffset
            return this
        }

        fun gravity(gravity: Int): CompatDialogBuilder {
            this.gravity = gravity
            return this
        }

        fun dimEnable(dimEnable: Boolean): CompatDialogBuilder {
            this.dimEnable = dimEnable
            return this
        }

        fun dimAlpha(dimAlpha: Float): CompatDialogBuilder {
            this.dimAlpha = dimAlpha
            return this
        }

        /**
         * 点击alpha area非dialog区可关闭
         */
        fun outsideCancelTouchable(outsideCancelTouchable: Boolean): CompatDialogBuilder {
            this.outsideCancelTouchable = outsideCancelTouchable
            return this
        }

        fun targetDialogWidth(targetDialogWidth: Int): CompatDialogBuilder {
            this.targetDialogWidth = targetDialogWidth
            return this
        }

        fun targetDialogHeight(targetDialogHeight: Int): CompatDialogBuilder {
            this.targetDialogHeight = targetDialogHeight
            return this
        }

        /**
         * 设置dialog内容view的最小高度
         */
        fun minHeight(minHeight: Int): CompatDialogBuilder {
            this.minHeight = minHeight
            return this
        }

        fun hasStatusBar(hasStatusBar: Boolean): CompatDialogBuilder {
            // When true, the status-bar height is subtracted from y in every branch that measures
            // from the top.
            this.hasStatusBar = hasStatusBar
            return this
        }
    }

    /**
     * 获取anchor(fragment)view的位置和尺寸，然后设置dialog的x，y、宽高
     */
    fun compatPadDialog(dialog: Dialog, fragment: Fragment, builder: CompatDialogBuilder) {
        // Runs the layout immediately with no DialogFragment, so dismissing only closes the dialog
        // and removes the mask.
        compatDialogFragmentInner(dialog, null, fragment, builder)
    }

    /**
     * 通过fragment的view获取位置信息
     * @param positionType 遮罩view的gravity
     */
    @Deprecated("只支持在bottom显示的dialog，使用compatPadDialog代替")
    fun showDialog(dialog: Dialog, fragment: Fragment, outsideCancelTouchable: Boolean, positionType: Int) {
        // Deprecated path: puts the dialog's bottom on the fragment view's bottom and uses
        // positionType as the mask gravity.
        handleDialogFragment(dialog, null, fragment, outsideCancelTouchable, positionType)
    }

    /**
     * @desc Dialogfragment 在onResume时处理其dialog
     */
    fun compatPadDialog(
        dialogFragment: DialogFragment,
        fragment: Fragment,
        builder: CompatDialogBuilder
    ) {
        // Each resume removes the previous mask and lays the dialog out again, so returning to the
        // screen re-measures against the current fragment view.
        dialogFragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                runCatching { removeView(fragment.context, maskView) }
                maskView = null
                // When the fragment has no dialog, this resume only clears the mask.
                dialogFragment.dialog?.also {
                    compatDialogFragmentInner(it, dialogFragment, fragment, builder)
                }
                super.onResume(owner)
            }

            // Removes the mask and detaches this observer, ending the work for this dialog
            // fragment.
            override fun onDestroy(owner: LifecycleOwner) {
                super.onDestroy(owner)
                runCatching { removeView(fragment.context, maskView) }
                maskView = null
                dialogFragment.lifecycle.removeObserver(this)
            }
        })
    }

    /**
     * @desc Dialogfragment 在onResume时处理其dialog
     */
    @Deprecated("只支持在bottom显示的dialogFragment，使用compatPadDialog代替")
    fun showDialog(
        dialogFragment: DialogFragment,
        fragment: Fragment,
        outsideCancelTouchable: Boolean,
        positionType: Int
    ) {
        // Same resume and destroy handling as compatPadDialog, but the layout goes through
        // handleDialogFragment.
        dialogFragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                removeView(fragment.context, maskView)
                maskView = null
                dialogFragment.dialog?.also {
                    handleDialogFragment(it, dialogFragment, fragment, outsideCancelTouchable, positionType)
                }
                super.onResume(owner)
            }

            override fun onDestroy(owner: LifecycleOwner) {
                super.onDestroy(owner)
                removeView(fragment.context, maskView)
                maskView = null
                dialogFragment.lifecycle.removeObserver(this)
            }
        })
    }

    /**
     * @param positionType 遮罩view的gravity
     */
    @Deprecated("只支持在bottom显示，使用compatDialogFragmentInner代替")
    private fun handleDialogFragment(
        dialog: Dialog,
        dialogFragment: DialogFragment?,
        fragment: Fragment,
        outsideCancelTouchable: Boolean,
        positionType: Int
    ) {
        // The != false test also treats a null activity as true, so a detached fragment returns
        // here; for example, activity null gives null != false, which is true.
        if (fragment.activity?.isFinishing != false || fragment.activity?.isDestroyed != false) {
            return
        }
        val dlWindow = dialog.window
        // The system dim over the whole screen is turned off; dimming comes only from the mask
        // over the fragment area.
        dlWindow?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        val dlWindowAttr = dlWindow?.attributes
        val fragmentLayout = fragment.view ?: return
        //window.decorView必须在setContentView之后获取
        val decorView = dlWindow?.decorView
        dialog.setCanceledOnTouchOutside(outsideCancelTouchable)
        // Hidden until the posted runnable has positioned the window, so the dialog is not seen at
        // its default place.
        decorView?.visibility = View.INVISIBLE

        //点击透明区域监听
        if (outsideCancelTouchable) {
            // Replaces any click listener on the fragment view; after one tap it is cleared again.
            fragment.view?.setOnClickListener {
                decorView?.visibility = View.GONE
                removeView(fragment.context, maskView)
                dialog.dismiss()
                fragment.view?.setOnClickListener(null)
            }
        }
        // Posted so the decor view has been measured before its height is read.
        decorView?.post(object : Runnable {
            override fun run() {
                val fragmentLayoutURL = IntArray(2)
                fragmentLayout.getLocationOnScreen(fragmentLayoutURL)
                val layoutWidth = fragmentLayout.measuredWidth
                val layoutHeight = fragmentLayout.measuredHeight
                val dialogHeight = decorView.measuredHeight

                dlWindow?.setGravity(Gravity.START or Gravity.TOP)
                dlWindowAttr?.x = fragmentLayoutURL[0]
                // Bottom edges align: a fragment at y 100 with height 900 and a 300-pixel dialog
                // gives y = 700.
                dlWindowAttr?.y = fragmentLayoutURL[1] + layoutHeight - dialogHeight
                dlWindowAttr?.width = layoutWidth
                dlWindow?.attributes = dlWindowAttr

                fragment.context?.let { context ->
                    removeView(context, maskView)
                    //添加背景
                    maskView = createMaskView(context, layoutWidth, layoutHeight, positionType)
                    // Tapping the mask dismisses the dialog and removes the mask.
                    maskView?.setOnClickListener {
                        dialog.dismiss()
                        removeView(context, maskView)
                    }
                    addView(context)
                }
                decorView.visibility = View.VISIBLE
                // Replaces any dismiss listener already set on the dialog, and also dismisses the
                // owning fragment, if any, allowing state loss.
                dialog.setOnDismissListener {
                    dialogFragment?.dismissAllowingStateLoss()
                    removeView(fragment.context, maskView)
                    maskView = null
                }
            }
        })
    }

    /**
     * 根据builder计算dialog相对fragment view的位置和尺寸，并按需添加遮罩
     */
    private fun compatDialogFragmentInner(
        dialog: Dialog,
        dialogFragment: DialogFragment?,
        fragment: Fragment,
        builder: CompatDialogBuilder
    ) {
        // Same activity check as handleDialogFragment: a null, finishing or destroyed activity
        // stops the layout.
        if (fragment.activity?.isFinishing != false || fragment.activity?.isDestroyed != false) {
            return
        }
        val dlWindow = dialog.window
        dlWindow?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        val dlWindowAttr = dlWindow?.attributes
        val fragmentLayout = fragment.view ?: return
        //window.decorView必须在setContentView之后获取
        //dialogLayout渲染完成之后触发
        val decorView = dlWindow?.decorView
        dialog.setCanceledOnTouchOutside(builder.outsideCancelTouchable)
        decorView?.visibility = View.INVISIBLE

        //点击透明区域监听
        if (builder.outsideCancelTouchable) {
            // A tap on the fragment view outside the dialog hides, unmasks and dismisses it, then
            // clears this listener.
            fragment.view?.setOnClickListener {
                decorView?.visibility = View.GONE
                removeView(fragment.context, maskView)
                dialog.dismiss()
                fragment.view?.setOnClickListener(null)
            }
        }
        // Kept outside the runnable so the dismiss listener can unregister the pre-draw listener
        // it installs.
        var maxHeightListener: ViewTreeObserver.OnPreDrawListener? = null
        decorView?.post(object : Runnable {
            override fun run() {
                val fragmentLayoutURL = IntArray(2)
                val activityDecorViewURL = IntArray(2)
                // The activity decor's screen position lets the mask's x be expressed relative to
                // the activity window.
                fragment.activity?.window?.decorView?.getLocationOnScreen(activityDecorViewURL)
                fragmentLayout.getLocationOnScreen(fragmentLayoutURL)
                val layoutWidth = fragmentLayout.measuredWidth
                val layoutHeight = fragmentLayout.measuredHeight
                val dialogHeight = decorView.measuredHeight
                val dialogWidth = decorView.measuredWidth
                // Drops the previous mask before this layout adds its own.
                removeView(fragment.context, maskView)
                // Only gravities that hold all Gravity.BOTTOM bits anchor the window to the
                // bottom, where y counts up from the screen's bottom edge; LEFT, RIGHT, TOP and
                // CENTER anchor to the top.
                if ((builder.gravity and Gravity.BOTTOM) == Gravity.BOTTOM) {
                    dlWindow?.setGravity(Gravity.BOTTOM or Gravity.START)
                } else {
                    dlWindow?.setGravity(Gravity.TOP or Gravity.START)
                }
                val statusH = if (builder.hasStatusBar) StatusBarCompat.getStatusBarHeight(fragment.context) else 0
                // Exact matches only: Gravity.START, Gravity.END and combined values fall to the
                // else branch.
                when (builder.gravity) {
                    Gravity.LEFT -> {
                        dlWindowAttr?.x = fragmentLayoutURL[0] + builder.xOffset
                        dlWindowAttr?.y = fragmentLayoutURL[1] - statusH + builder.yOffset
                        // LEFT sizes the window from the dialog's measured width, while TOP below
                        // uses the fragment view's width.
                        dlWindowAttr?.width = if (builder.targetDialogWidth > 0) builder.targetDialogWidth else dialogWidth
                        if (builder.targetDialogHeight > 0) {
                            dlWindowAttr?.height = builder.targetDialogHeight
                        }
                    }
                    Gravity.TOP -> {
                        dlWindowAttr?.x = fragmentLayoutURL[0] + builder.xOffset
                        dlWindowAttr?.y = fragmentLayoutURL[1] - statusH + builder.yOffset
                        dlWindowAttr?.width = if (builder.targetDialogWidth > 0) builder.targetDialogWidth else layoutWidth
                        if (builder.targetDialogHeight > 0) {
                            dlWindowAttr?.height = builder.targetDialogHeight
                        }
                    }
                    Gravity.RIGHT -> {
                        val realDialogW = if (builder.targetDialogWidth > 0) builder.targetDialogWidth else dialogWidth
                        // Right edges align: fragment x 0, width 1000 and a 400-pixel dialog give
                        // x = 600.
                        dlWindowAttr?.x = fragmentLayoutURL[0] + builder.xOffset + layoutWidth - realDialogW
                        dlWindowAttr?.y = fragmentLayoutURL[1] - statusH + builder.yOffset
                        dlWindowAttr?.width = realDialogW
                        if (builder.targetDialogHeight > 0) {
                            dlWindowAttr?.height = builder.targetDialogHeight
                        }
                    }
                    Gravity.CENTER -> {
                        val realDialogW = if (builder.targetDialogWidth > 0) builder.targetDialogWidth else dialogWidth
                        // A non-positive target height falls back to the measured dialog height.
                        val realDialogH = builder.targetDialogHeight.takeIf { it > 0 } ?: dialogHeight
                        // For example, fragment x 0, width 1000 and dialog width 600 give x = 200.
                        // For y, fragment top 100, height 900, dialog 300 and status 60 give 100 -
                        // 60 + (900 - 300) / 2 = 340.
                        dlWindowAttr?.x = fragmentLayoutURL[0] + ((layoutWidth - realDialogW) / 2f).toInt() + builder.xOffset

                        dlWindowAttr?.y = (fragmentLayoutURL[1] - statusH
                                + ((layoutHeight - realDialogH) / 2f).toInt()
                                + builder.yOffset)
                        dlWindowAttr?.width = realDialogW
                        dlWindowAttr?.height = realDialogH
                    }
                    else -> {
                        // Default branch, covering BOTTOM and any combined gravity.
                        dlWindowAttr?.x = fragmentLayoutURL[0] + builder.xOffset
                        val metrics = DisplayMetrics()
                        // Stays at 0 when the activity or display is unavailable, which the y
                        // calculation checks.
                        fragment.activity?.windowManager?.defaultDisplay?.getRealMetrics(metrics)
                        val deviceScreenH = metrics.heightPixels
                        val relayDialogH = if (builder.targetDialogHeight > 0) builder.targetDialogHeight else dialogHeight
                        var navHeight = 0
                        // A failed resource lookup is logged and leaves the navigation bar height
                        // at 0.
                        runCatching {
                            val res = fragment.resources
                            val resId = res.getIdentifier("navigation_bar_height", "dimen", "android")
                            navHeight = if (resId > 0) {
                                res.getDimensionPixelSize(resId)
                            } else 0
                        }.exceptionOrNull()?.also {
                            Logs.d(TAG, "obtain navigationBarHeight:${it.message}")
                        }
                        // For bottom anchoring, y is the gap from the fragment view's bottom to
                        // the screen bottom, less the navigation bar: screen 2400, nav 120, top
                        // 200 and height 1800 give 280, and the result is never below 0.
                        dlWindowAttr?.y = if ((builder.gravity and Gravity.BOTTOM) != Gravity.BOTTOM) fragmentLayoutURL[1] - statusH + builder.yOffset
                        else if (deviceScreenH == 0) fragmentLayoutURL[1] + builder.yOffset
                        else max(
                            0,
                            deviceScreenH - navHeight - fragmentLayoutURL[1] - layoutHeight + builder.yOffset
                        )
                        dlWindowAttr?.width = if (builder.targetDialogWidth > 0) builder.targetDialogWidth else layoutWidth
                        if (builder.targetDialogHeight > 0) {
                            // relayDialogH equals the target height here, so only an explicit
                            // height is applied.
                            dlWindowAttr?.height = relayDialogH
                        }
                    }
                }

                // Position and size take effect only when the attributes are written back to the
                // window.
                dlWindow?.attributes = dlWindowAttr
                // 优先取drag_root_container的子view，否则取content的子view
                val dialogContentView = (dlWindow?.decorView?.findViewById<ViewGroup>(R.id.drag_root_container)
                    ?: dlWindow?.decorView?.findViewById<ViewGroup>(android.R.id.content))
                    ?.getChildAt(0)
                dialogContentView?.also { contentView ->
                    if (builder.minHeight > 0) {
                        contentView.minimumHeight = builder.minHeight
                    }
                    if (builder.maxHeight > 0) {
                        // Before each draw, a content view taller than maxHeight gets that height
                        // and the frame is skipped so layout reruns; for example, measured 2000
                        // with max 1600 sets 1600, after which draws go ahead. A view without
                        // layout params is never clamped.
                        maxHeightListener = object : ViewTreeObserver.OnPreDrawListener {
                            override fun onPreDraw(): Boolean {
                                // 更新 maxHeight
                                if (contentView.measuredHeight > builder.maxHeight) {
                                    contentView.layoutParams?.let {
                                        it.height = builder.maxHeight
                                        contentView.layoutParams = it
                                        contentView.requestLayout()
                                        return@onPreDraw false
                                    }
                                }
                                return true
                            }
                        }.also {
                            contentView.viewTreeObserver.addOnPreDrawListener(it)
                        }
                    }
                }

                // The mask is added only when dimming is on; it spans the fragment view's size,
                // sits at that view's x relative to the activity's decor view, and its y is always
                // 0.
                if (builder.dimEnable) {
                    fragment.context?.let { context ->
                        //添加背景
                        maskView = createMaskView(
                            context,
                            layoutWidth,
                            layoutHeight,
                            builder.dimAlpha,
                            fragmentLayoutURL[0] - activityDecorViewURL[0],
                            0
                        )
                        // Tapping the mask dismisses the dialog and removes the mask.
                        maskView?.setOnClickListener {
                            dialog.dismiss()
                            removeView(context, maskView)
                        }
                        addView(context)
                    }
                }
                decorView.visibility = View.VISIBLE
                // Replaces any earlier dismiss listener: unregisters the height clamp, dismisses
                // the owning fragment allowing state loss, and removes and forgets the mask.
                dialog.setOnDismissListener {
                    dialogContentView?.also { contentView ->
                        maxHeightListener?.also { listener ->
                            runCatching {
                                contentView.viewTreeObserver.removeOnPreDrawListener(
                                    listener
                                )
                            }
                        }
                    }
                    dialogFragment?.dismissAllowingStateLoss()
                    removeView(fragment.context, maskView)
                    maskView = null
                }
            }
        })
    }

    /**
     * Starts fully transparent and places the view by FrameLayout gravity; addView fades it up to
     * viewAlpha.
     */
    @Deprecated("use the other createMaskView")
    private fun createMaskView(context: Context, layoutWidth: Int, layoutHeight: Int, gravity: Int): View {
        return View(context).apply {
            setBackgroundColor(Color.BLACK)
            alpha = 0f
            layoutParams = FrameLayout.LayoutParams(layoutWidth, layoutHeight).apply {
                this.gravity = gravity
            }
        }
    }

    private fun createMaskView(
        context: Context,
        layoutWidth: Int,
        layoutHeight: Int,
        alpha: Float,
        offsetX: Int,
        offsetY: Int
    ): View {
        return View(context).apply {
            setBackgroundColor(Color.BLACK)
            // Side effect on shared state: a negative alpha keeps the previous viewAlpha, so
            // dimAlpha -1 after a 0.3 mask gives 0.3 again.
            viewAlpha = if (alpha < 0) viewAlpha else alpha
            // Starts at startAlpha; the fade in addView raises it.
            this@apply.alpha = startAlpha
            layoutParams = FrameLayout.LayoutParams(layoutWidth, layoutHeight)
            x = offsetX.toFloat()
            y = offsetY.toFloat()
        }
    }

    /**
     * Only an Activity context can receive the mask; it goes into the window's content FrameLayout
     * and gets a fresh AlphaBgAnimator that fades it in.
     */
    private fun addView(context: Context) {
        (context as? Activity)?.also { activity ->
            activity.window?.also {
                val contentView = it.decorView.findViewById<FrameLayout>(android.R.id.content)
                contentView?.also { contentParent ->
                    runCatching {
                        // Clears any mask still held by a previous animator before adding this
                        // one.
                        removeView(context, maskView)
                        maskView?.also { currentView ->
                            if (contentParent.indexOfChild(currentView) == -1) {
                                contentParent.addView(currentView)
                                alphaBgAnimator = AlphaBgAnimator(currentView, animDuration, viewAlpha)
                                alphaBgAnimator?.initAnimator()
                                alphaBgAnimator?.animateShow()
                            }
                        }
                    }.exceptionOrNull()
                        ?.also {
                            // On any failure the mask is removed again and the error printed.
                            removeView(context, maskView)
                            it.printStackTrace()
                        }
                }
            }
        }
    }

    /**
     * A null context does nothing. While an animator exists, the given view is ignored and the
     * animator's own view fades out with zero duration; otherwise the view is removed from the
     * content FrameLayout directly.
     */
    private fun removeView(context: Context?, view: View?) {
        if (context == null) {
            return
        }
        if (alphaBgAnimator != null) {
            alphaBgAnimator?.isZeroDuration = true
            alphaBgAnimator?.animateDismiss(context)
            return
        }
        (context as? Activity)?.also { activity ->
            val contentView =
                activity.window.decorView.findViewById<ViewGroup>(android.R.id.content)
            if (contentView != null && view != null) {
                runCatching {
                    view.clearAnimation()
                    contentView.removeView(view)
                }.exceptionOrNull()?.printStackTrace()
            }
        }
    }

    /**
     * Inner class so it can read startAlpha and stepSize and clear the outer alphaBgAnimator when
     * a dismiss fade ends.
     */
    inner class AlphaBgAnimator(var targetView: View?, var animationDuration: Int, var endAlpha: Float) {
        /**
         * True between the start and end of a dismiss fade; animateDismiss returns early while it
         * is set.
         */
        var animating: Boolean = false
        /**
         * Only removeView sets this, so every dismiss fade reached through it runs with zero
         * duration.
         */
        var isZeroDuration: Boolean = false
        fun initAnimator() {
            targetView?.alpha = startAlpha
        }

        fun animateShow() {
            val animator = ValueAnimator.ofFloat(startAlpha, endAlpha)
            var lastFloat = startAlpha
            animator.addUpdateListener { valueAnimator ->
                targetView?.also {
                    val floatValue = valueAnimator.animatedValue as Float
                    // Updates are throttled by stepSize, but the last frame always applies, so the
                    // mask ends exactly at endAlpha.
                    if (abs(lastFloat - floatValue) >= stepSize || valueAnimator.animatedFraction >= 1f) {
                        lastFloat = floatValue
                        it.alpha = valueAnimator.animatedValue as Float
                    }
                }
            }
            animator.interpolator = FastOutSlowInInterpolator()
            animator.duration = if (isZeroDuration) 0 else animationDuration.toLong()
            animator.start()
        }

        fun animateDismiss(context: Context) {
            if (animating) {
                return
            }
            val animator = ValueAnimator.ofFloat(endAlpha, startAlpha)
            var lastFloat = endAlpha
            // Fade-out frames apply when alpha has dropped by more than 0.01 or has reached
            // startAlpha.
            animator.addUpdateListener { valueAnimator ->
                if (lastFloat - (valueAnimator.animatedValue as Float) > 0.01f ||
                    (valueAnimator.animatedValue as Float) <= startAlpha
                ) {
                    targetView?.also {
                        it.alpha = valueAnimator.animatedValue as Float
                        lastFloat = valueAnimator.animatedValue as Float
                    }
                }
            }
            animator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    (context as? Activity)?.also { activity ->
                        val contentView =
                            activity.window.decorView.findViewById<ViewGroup>(android.R.id.content)
                        if (contentView != null) {
                            targetView?.also {
                                runCatching {
                                    it.clearAnimation()
                                    contentView.removeView(it)
                                }.exceptionOrNull()?.printStackTrace()
                            }
                        }
                    }
                    // Clearing the outer reference makes later removeView calls remove views
                    // directly and lets addView create a new animator.
                    targetView = null
                    alphaBgAnimator = null
                    animating = false
                }

                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)
                    animating = true
                }
            })

            animator.interpolator = FastOutSlowInInterpolator()
            animator.duration = if (isZeroDuration) 0 else animationDuration.toLong()
            animator.start()
        }

        /**
         * Sets alpha at once with no animation.
         */
        fun applyAlpha(alpha: Float) {
            targetView?.alpha = alpha
        }
    }
}
